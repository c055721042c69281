package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps LinePanels grouped by resource ID, each list in insertion order.
 */
public class LinePanelController
{
	protected HashMap<String, ArrayList<LinePanel>> tm = null;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;

	/**
	 * Each child of pNode is one entry with the fields ci, ri, sk, tf, du and bg. An exception
	 * stops reading the remaining entries; entries already added stay.
	 */
	public LinePanelController( Node pNode, SchedulerProperty schedulerProperty, Helper helper )
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		this.tm = new HashMap<String, ArrayList<LinePanel>>();

		try
		{
			NodeList nodeList = pNode.getChildNodes();

			for ( int i=0; i<nodeList.getLength(); ++i )
			{
				NodeList nodeList2 = nodeList.item( i ).getChildNodes();

				addLinePanel(
					helper.getNodeValueS( nodeList2, "ci" ),				// colID
					helper.getNodeValueS( nodeList2, "ri" ),				// resID
					helper.getNodeValueS( nodeList2, "sk" ),				// key
					helper.getNodeValueS( nodeList2, "tf" ),      	// timeFrom
					helper.getNodeValueI( nodeList2, "du" ),     	// dauer
					helper.getNodeValueS( nodeList2, "bg" ) );   	// Backgroundfarbe
			}
		}
		catch ( Exception ex )
		{
			ex.printStackTrace( System.out );
		}
	} /* end constructor */

	public LinePanelController( SchedulerProperty schedulerProperty, Helper helper )
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		this.tm = new HashMap<String, ArrayList<LinePanel>>();
	}

	/**
	 * Returns the live map, so changes made through it affect this controller.
	 */
	public HashMap<String, ArrayList<LinePanel>> getAll()
	{
		return tm;
	}

	/**
	 * Removes only the first panel equal to lP. An unknown resource ID is ignored.
	 */
	public void removeSpecialTime( LinePanel lP, String resID ){

		ArrayList<LinePanel> arrayListLine = tm.get( resID );
		if ( arrayListLine == null ) {
			return;
		}
		arrayListLine.remove( lP );
	}

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append( "output for class:\t");
        stringbuffer.append( getClass().getName() );
        stringbuffer.append( tm );
        stringbuffer.append( "TreeMap" );

        return new String( stringbuffer );
    }

    /**
     * Alle Eintraege loeschen
     */
    public void removeAll()
    {
         // Replaces the map instead of clearing it. A map obtained earlier from getAll keeps its
         // old content.
         tm = null;
         tm = new HashMap<String, ArrayList<LinePanel>>();
    }
    
    /**
     * Fuegt fuer die angegebene Ressource ein neues LinePanel hinzu.
     */
    public void addLinePanel(
        String theColID,
        String theResID,
        String theKey,
        String theTimeFrom,
        int theDuration,
        String theLineColor)
    {
        // A failing LinePanel constructor is appended to schedulerProperty.error, not thrown.
        // Because the list is put into the map before construction, an empty list can remain for
        // that resource.
        try
        {
        	// Wenn fuer eine Ressource schon ein LinePanel gesetzt wurde,
        	// dann existiert bereits eine Liste fuer diese Ressource.
        	ArrayList<LinePanel> arrayListLine = tm.get( theResID );

        	// wenn kein Eintrag fuer diese Ressource vorhanden ist, dann mit einer
        	// leeren Liste starten
            if  (  arrayListLine == null )
            {
            	arrayListLine = new ArrayList<LinePanel>();
            	tm.put( theResID, arrayListLine );
            }
            arrayListLine.add(new LinePanel( theColID, theResID, theKey, theTimeFrom, theDuration, theLineColor, schedulerProperty, helper ) );
        }
        catch( Exception ex )
        {
            schedulerProperty.error.append( "private add_SpecialTimes: " + ex.toString() + ".\n" );
        }
    }
    
    /**
     * Fuegt fuer die angegebene Ressource ein neues LinePanel mit der
     * uebergebenen Linienfarbe hinzu.
     */
    public void addLinePanel(
        String theColID,
        String theResID,
        String theKey,
        String theTimeFrom,
        int theDuration,
        String theLineColorString,
        Color theLineColor)
    {
        try
        {
        	// Wenn fuer eine Ressource schon ein LinePanel gesetzt wurde,
        	// dann existiert bereits eine Liste fuer diese Ressource.
        	ArrayList<LinePanel> arrayListLine = tm.get( theResID );

        	// wenn kein Eintrag fuer diese Ressource vorhanden ist, dann mit einer
        	// leeren Liste starten
            if  (  arrayListLine == null )
            {
            	arrayListLine = new ArrayList<LinePanel>();
            	tm.put( theResID, arrayListLine );
            }
            arrayListLine.add(new LinePanel( theColID, theResID, theKey, theTimeFrom, theDuration, theLineColorString ,theLineColor, schedulerProperty, helper ) );
        }
        catch( Exception ex )
        {
            schedulerProperty.error.append( "private add_SpecialTimes: " + ex.toString() + ".\n" );
        }
    }

    /**
     * Returns null when the resource has no entry; the newly created list is discarded.
     */
    public ArrayList<LinePanel> getAllLinePanel( String resID )
    {
        return tm.get( resID );
    }

    /**
     * Counts resources, not panels.
     */
    public int getSize()
    {
        return tm.size();
    }

    public boolean isEmpty()
    {
        return tm.isEmpty();
    }

    /**
     * After free the map is null, and every other method except free would throw a
     * NullPointerException.
     */
    public void free()
    {
        if ( tm != null )
        {
            tm.clear();
        }
        tm = null;
        schedulerProperty = null;
        helper = null;
    }
} /* end class */
