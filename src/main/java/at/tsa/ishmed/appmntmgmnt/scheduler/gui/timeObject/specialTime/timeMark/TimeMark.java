/*
 * Provides a SpecialTime subclass whose three constructors pass every argument unchanged to the
 * superclass, so all time and display handling lives there. Callers choose between a start time
 * with a duration, a start time with a duration and a Pattern, or a start time with an end time.
 * On top of that it holds a flag, read through isReallyOrVirtualAdded, and a list of related
 * objects that callers attach with setCorrespondigObjects and release with free().
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.timeMark;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

/**
 * Extends SpecialTime
 *
 */
public class TimeMark extends SpecialTime{
	
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -2935944888742676498L;
	
	/**
	 * If TimeMark is really added<br>
	 * OR<br>
	 * If virtual TimeMark was added
	 */
	private  boolean reallyOrVirtualAdded = false;
	
	/**
	 * Contains all child Times
	 */
	private ArrayList correspondigObjects;
	
	/**
	 * Creates a TimeMark from timeFrom and duration
	 */
	public TimeMark(
		String theColID,
		String theResID,
		String theKey,
		String theTimeFrom,
		int theDuration,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theMenuID,
		SchedulerProperty theSchedulerProperty,
		Helper theHelper
	     ) throws Exception{
	     
		// Nothing is stored in this class, so the related-objects list stays null until
		// setCorrespondigObjects is called.
		super(
			  theColID,
			  theResID,
			  theKey,
			  theTimeFrom,
			  theDuration,
			  theDescription,
			  thePrio,
			  theBackGroundColor,
			  theFontName,
			  theFontSize,
			  theFontBold,
			  theFontItalic,
			  theFontColor,
			  theMenuID,
			  theSchedulerProperty,
			  theHelper);
		
	     
	}
	public TimeMark(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			int   theDuration,
	 		Pattern pattern,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper
		     ) throws Exception{
		     
			// Takes its display settings from a Pattern instead of separate colour, font and menu
			// arguments.
			super(
				  theColID,
				  theResID,
				  theKey,
				  theTimeFrom,				  
				  theDuration,
				  pattern,
				  theSchedulerProperty,
				  theHelper);
			
		     
		}
	public TimeMark(
		String theColID,
		String theResID,
		String theKey,
		String theTimeFrom,
		String theTimeTo,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theMenuID,
		SchedulerProperty theSchedulerProperty,
		Helper theHelper
	     ) throws Exception{
	     
		// Takes an end time instead of a duration; any conversion or range check between the two
		// times is done in SpecialTime.
		super(
			  theColID,
			  theResID,
			  theKey,
			  theTimeFrom,
			  theTimeTo,
			  theDescription,
			  thePrio,
			  theBackGroundColor,
			  theFontName,
			  theFontSize,
			  theFontBold,
			  theFontItalic,
			  theFontColor,
			  theMenuID,
			  theSchedulerProperty,
			  theHelper);			
	     
	}	
	/**
	 * If TimeMark is really added<br>
	 * OR<br>
	 * If virtual TimeMark was added
	 */
	public boolean isReallyOrVirtualAdded(){
		// The flag starts as false.
		return reallyOrVirtualAdded;
	}
	public ArrayList getCorrespondigObjects() {
		// Returns the stored list itself, not a copy, so changes made by the caller show up here;
		// it is null before a list is set and after free().
		return correspondigObjects;
	}
	public void setCorrespondigObjects(ArrayList correspondigObjects) {
		// Keeps the reference as given; the raw ArrayList does not check element types.
		this.correspondigObjects = correspondigObjects;
	}
	public void free() {
		// The null check lets free() run before any list was set, or a second time. clear()
		// empties the shared list itself, so other holders of the same reference also see it
		// empty.
		if( correspondigObjects != null )
			correspondigObjects.clear();
		correspondigObjects = null;
	}
	
}
