/*
 * Resource controller whose add factory creates TimeResource columns. Both constructors only
 * delegate to ResourceController. add appends a new TimeResource built from the given display
 * attributes and the controller's scheduler to the caller's list. Trace messages surround the
 * append when tracing is enabled.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class TimeResourceController extends ResourceController
{

	public TimeResourceController(Node pNode, Scheduler scheduler)
	{
		super(pNode, scheduler);
	}
	
	
	public TimeResourceController(Scheduler scheduler)
	{
		super(scheduler);
	}
	
	
	/**
	 * The caller owns vectorResources; each call appends exactly one new TimeResource and never
	 * checks for duplicates.
	 */
	protected void add(ArrayList vectorResources, String theColID, String theResID, String theOrgID, String theDescription, int theTimeScale, String theBackGroundColor,
									  String theFontName, int theFontSize, String theFontBold, String theFontItalic,
									  String theFontColor, String theToolTipText)
	{
			if (schedulerProperty.trace) helper.trace("begin protected add");
			vectorResources.add(new TimeResource(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic,
										  theFontColor, theToolTipText, scheduler));
			if (schedulerProperty.trace) helper.trace("end protected add");
	}
}
