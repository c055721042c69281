/*
 * Resource column that lays out time marks. setObjects walks a list and handles only type 7
 * entries whose marks are not yet added. If a mark has two or more corresponding objects, the
 * whole linked group is gathered into the shared allTimeMark list by recursion. The helper sorts
 * that group, and a copy is stored back on the mark. The resulting list, or a one-element list
 * holding the mark itself, is sorted and passed to calculateCorrespO with x 0 and the column width
 * plus one.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.timeMark.TimeMark;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

	public class TimeMarkRessource extends Resource
	{
		private static final long serialVersionUID = -7755722693547695849L;
		
		/**
		 * Scratch list shared by setObjects and getAllCorrespondingArrayLists. It is cleared
		 * before each gathering and serves as the set of appointments already visited.
		 */
		protected  ArrayList allTimeMark = new ArrayList();	
		protected boolean trace;
		protected Helper helper;
		protected SchedulerProperty schedulerProperty;



		public TimeMarkRessource(String theColID, String theResID,String theOrgID, String theDescription,
				 int theTimeScale, String theBackGroundColor, String theFontName,
				 int theFontSize, String theFontBold, String theFontItalic,
				 String theFontColor, String toolTipText, Scheduler theScheduler,
				 Helper theHelper, SchedulerProperty theSchedulerProperty)
		{
			super(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName,
					 theFontSize, theFontBold, theFontItalic,  theFontColor, toolTipText, theScheduler);
			helper = theHelper;
			schedulerProperty = theSchedulerProperty;
			setLayout(null);
		}
		
		protected void setObjects(ArrayList theArrayList, int type)
		{
			Iterator it = theArrayList.iterator();
			TimeObject timeBaseObject;
			ArrayList correspondingObjects;
			int x, sizeApp;
			while (it.hasNext())
			{
				timeBaseObject = (TimeObject)it.next();
				// type 7 denotes time mark objects
				if (type == 7 && !((TimeMark)timeBaseObject).isReallyOrVirtualAdded())
				{
					correspondingObjects = ((TimeMark)timeBaseObject).getCorrespondigObjects();
					if (correspondingObjects != null && !correspondingObjects.isEmpty())
					{
						sizeApp = correspondingObjects.size();
						if (sizeApp > 1)
						{
							// Clearing first keeps the group of an earlier mark from leaking into
							// this one.
							allTimeMark.clear();
							getAllCorrespondingArrayLists(correspondingObjects);
							// From here correspondingObjects and allTimeMark are the same list, so
							// the sort below also reorders allTimeMark. The mark itself keeps its
							// own copy.
							allTimeMark = helper.sortAllCorrespondingArrayLists(allTimeMark);
							correspondingObjects = allTimeMark;
							((TimeMark)timeBaseObject).setCorrespondigObjects(new ArrayList(allTimeMark));
						}
						
						// The natural-order sort needs mutually comparable elements, or it throws
						// ClassCastException.
						Collections.sort(correspondingObjects);
						x = 0;
						calculateCorrespO(correspondingObjects, x, getBounds().width - x + 1);
					}
					else
					{
						// A mark without corresponding objects is laid out alone, as a one-element
						// list of itself.
						x = 0;
						correspondingObjects = new ArrayList();
						correspondingObjects.add(timeBaseObject);
						calculateCorrespO(correspondingObjects, x, getBounds().width - x + 1);
					}
				}
			}
		}
		
		
		private void calculateCorrespO(ArrayList correspondigObjects, int x, int width)
		{
		}
		
		/**
		 * Appends every appointment reachable through getCorrespondigAppointments to allTimeMark,
		 * depth first. The contains check stops cycles: if A lists B and B lists A, A is added, B
		 * is added, and A is then skipped. Null entries are skipped, and any element that is not
		 * an Appointment throws ClassCastException.
		 */
		protected void getAllCorrespondingArrayLists(ArrayList theObjekts)
		{
			if (trace) helper.trace("Resource: begin getAllCorrespondingArrayLists");
			Iterator it = theObjekts.iterator();
			Appointment appointment;
			ArrayList corrApps;
			while (it.hasNext())
			{
				appointment = (Appointment)it.next();
				if (appointment != null && !allTimeMark.contains(appointment))
				{
					allTimeMark.add(appointment);
					corrApps = appointment.getCorrespondigAppointments();
					if (corrApps != null && !corrApps.isEmpty())
					{
						getAllCorrespondingArrayLists(corrApps);
					}
				}
			}
			if (trace) helper.trace("Resource: end getAllCorrespondingArrayLists");
		}
		

		
		/**
		 * allTimeMark is null afterwards, so setObjects must not be called again on this instance.
		 */
		public void free()
		{
			if (allTimeMark != null) allTimeMark.clear();
			allTimeMark = null;
			this.helper = null;
			this.schedulerProperty = null;
		}	
}
