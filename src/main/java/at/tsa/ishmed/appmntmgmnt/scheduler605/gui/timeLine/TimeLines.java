/*
 * Builds one TimeLine for each resource node, reading its "ci" and "ri" child values, and all of
 * them share the same time, color, thickness and helper. The color is resolved once and the time
 * string is converted once by the helper when the object is built. Lookups then scan the list in
 * order and compare IDs ignoring case.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.NodeList;

public class TimeLines{
	
	private String time;
	private int timeInt;
	private int thickness;
	private String color;
	private ArrayList<TimeLine> timeLines;
	private Color lineColor;
	private Helper helper;
	
	
	public TimeLines(String theTime, int theThickness, String theColor, NodeList theResources, Helper theHelper) throws Exception {
		time = theTime;
		thickness = theThickness;
		color = theColor;
		helper = theHelper;
		// Resolved a single time and handed to every TimeLine, so all lines here share one Color
		// instance.
		lineColor = theHelper.getColor(color,false);
		timeInt = helper.getMinutesOfTime(time);
		
		timeLines = new ArrayList<TimeLine>();

		// An empty resource list leaves timeLines empty, so hasRessourcID returns false and
		// getTimeLine returns null.
		for (int x=0; x<theResources.getLength(); x++){
			NodeList nodeList2 = theResources.item(x).getChildNodes();
			TimeLine tl = new TimeLine(
				helper.getNodeValueS(nodeList2,"ci"),
				helper.getNodeValueS(nodeList2,"ri"),
				theTime,
				theColor,
				lineColor,
				thickness,
				theHelper);
			timeLines.add(tl);
		}

	}
	
	public boolean hasRessourcID(String theResID){
		boolean has = false;
		TimeLine tl;
		for (Iterator it=timeLines.iterator(); it.hasNext();){
			tl = (TimeLine)it.next();
			// Stops at the first entry whose resource ID matches, ignoring case; a null argument
			// matches nothing.
			if (tl.getResID().equalsIgnoreCase(theResID)){
				has = true;
				break;
			}
		}
		return has;		
	}
	
	/**
	 * Both the column and the resource ID must match, ignoring case; null comes back when none
	 * does, so callers must check for it.
	 */
	public TimeLine getTimeLine(String theColID, String theResID){
		TimeLine ret = null;
		TimeLine tl;
		for (Iterator it=timeLines.iterator(); it.hasNext();){
			tl = (TimeLine)it.next();
			if (tl.getResID().equalsIgnoreCase(theResID)
				&& tl.getColID().equalsIgnoreCase(theColID)){
				ret = tl;
				break;
			}
		}
		return ret;
	}
	
	public int getTimeInt(){
		return timeInt;	
	}
	
	public int getThickness(){
		return thickness;	
	}
	
	/**
	 * Hands out the internal list itself, so changes a caller makes to it also change what the
	 * lookups see.
	 */
	public ArrayList<TimeLine> getTimeLines() {
		return timeLines;
	}
	
	public Color getLineColor(){
		return lineColor;
	}
	
	public String getTimeString(){
		return time;
	}
}
