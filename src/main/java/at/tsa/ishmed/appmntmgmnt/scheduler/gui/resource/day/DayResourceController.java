/*
 * Supplies the day-based variant of the resource controller. Both constructors only delegate to
 * ResourceController, one of them with a DOM node, and the overridden add creates a DayResource
 * from one set of column attributes and appends it to the caller's list.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class DayResourceController extends ResourceController
{
    /**
     * Constructor
     * 
     * @param pNode
     *            Node
     */
    public DayResourceController(Node pNode, Scheduler scheduler)
    {
        super(pNode, scheduler);
    }

    /**
     * Constructor
     */
    public DayResourceController(Scheduler scheduler)
    {
        super(scheduler);

    }

    /**
     * Erzeugt eine DayResource und fuegt sie der Liste hinzu
     */
    protected void add(ArrayList vectorResources, String theColID,
            String theResID, String theOrgID, String theDescription, int theTimeScale,
            String theBackGroundColor, String theFontName, int theFontSize,
            String theFontBold, String theFontItalic, String theFontColor,
            String theToolTipText)
    {
        if(schedulerProperty.trace) helper.trace("begin protected add");
        
        // Every value goes to the new resource unchanged together with the scheduler, and the
        // resource is appended to the end of vectorResources.
        vectorResources.add(new DayResource(theColID, theResID, theOrgID,
            theDescription, theTimeScale, theBackGroundColor, theFontName,
            theFontSize, theFontBold, theFontItalic, theFontColor, theToolTipText, scheduler));

        if(schedulerProperty.trace) helper.trace("end protected add");        
    }

}
