/*
 * Keeps the line panels of special times grouped by resource ID in a HashMap of ArrayLists of
 * LinePanel. Panels come from an XML node or from the two addLinePanel overloads. For the XML
 * node, each child's subnodes give one panel by short tag names. The overloads differ in whether
 * the color is given only as a string or also as a Color. Both file each panel under theResID and
 * report failures by appending to schedulerProperty.error instead of throwing. The map and shared
 * objects are protected, so subclasses can work on them directly.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LinePanelController {

	/**
	 * Maps resource ID to an ArrayList of LinePanel; getAll and getAllLinePanel hand out these
	 * live objects.
	 */
	protected HashMap tm = null;
	
    protected SchedulerProperty schedulerProperty;

    protected Helper helper;

	public LinePanelController(Node pNode, SchedulerProperty pSchedulerProperty, Helper pHelper) {
		this.schedulerProperty = pSchedulerProperty;
		this.helper = pHelper;
		tm = new HashMap();
		try	{
			NodeList nodeList = pNode.getChildNodes();
			// addLinePanel catches its own construction errors, so the catch below only sees
			// errors outside it, such as reading child values. It prints each one and appends it
			// to schedulerProperty.error, and the remaining nodes are skipped.
			for(int i = 0; i < nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
				addLinePanel(
						helper.getNodeValueS(nodeList2, "ci"),
						helper.getNodeValueS(nodeList2, "ri"),
		                helper.getNodeValueS(nodeList2, "sk"),
		                helper.getNodeValueS(nodeList2, "tf"),
		                helper.getNodeValueI(nodeList2, "du"),
		                helper.getNodeValueS(nodeList2, "bg"));
			}
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
			schedulerProperty.error.append(new StringBuffer("LinePanelController: ").append(ex.toString())
					.append(".\n").toString());
		}
	}

	public LinePanelController(SchedulerProperty pSchedulerProperty, Helper pHelper) {
		this.schedulerProperty = pSchedulerProperty;
		this.helper = pHelper;
		tm = new HashMap();
	}

	public HashMap getAll() {
		return tm;
	}

	/**
	 * Removes only the first element equal to lP. An unknown resID is ignored, and an emptied list
	 * stays in the map.
	 */
	public void removeSpecialTime(LinePanel lP, String resID) {
		ArrayList arrayListLine = (ArrayList) tm.get(resID);

		if (null == arrayListLine) {
			return;
		}
		arrayListLine.remove(lP);
	}

	public String toString() {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(tm);
		stringbuffer.append("TreeMap");

		return new String(stringbuffer);
	}

	/**
	 * Replaces the map with an empty one; a map handed out earlier by getAll keeps its panels.
	 */
	public void removeAll() {
		tm = null;
		tm = new HashMap();
	}

	public void addLinePanel(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			int theDuration,
			String theLineColor) {

		try {
			ArrayList arrayListLine = (ArrayList) tm.get(theResID);

			if (arrayListLine == null) {
				arrayListLine = new ArrayList();
				tm.put(theResID, arrayListLine);
			}
			// The list is put into the map before the panel is built, so a failed construction
			// leaves an empty list under a new resource ID.
			arrayListLine.add(new LinePanel(theColID, theResID, theKey,
					theTimeFrom, theDuration, theLineColor, schedulerProperty,
					helper));
		}
		catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("private add_SpecialTimes: ").append(ex.toString())
					.append(".\n").toString());
		}
	}
	
	/**
	 * The given Color is passed on together with its string, so the panel draws with that Color as
	 * is.
	 */
	public void addLinePanel(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			int theDuration,
			String theLineColorString,
			Color theLineColor) {

		try {
			ArrayList arrayListLine = (ArrayList) tm.get(theResID);

			if (arrayListLine == null) {
				arrayListLine = new ArrayList();
				tm.put(theResID, arrayListLine);
			}
			arrayListLine.add(new LinePanel(theColID, theResID, theKey,
					theTimeFrom, theDuration, theLineColorString, theLineColor,
					schedulerProperty, helper));
		}
		catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("private add_SpecialTimes: ").append(ex.toString())
					.append(".\n").toString());
		}
	}

	/**
	 * Returns null when no panel was ever added for resID.
	 */
	public ArrayList getAllLinePanel(String resID) {
		return (ArrayList) tm.get(resID);
	}

	/**
	 * Counts resources, including those whose list is empty, not panels.
	 */
	public int getSize() {
		return tm.size();
	}

	public boolean  isEmpty() {
		return tm.isEmpty();
	}

	public void free()
	{
		if(tm != null) {
			tm.clear();
		}
		
	    // After this, getAll returns null, and adding, removing, lookup and size calls throw
	    // NullPointerException.
	    tm = null;
	    schedulerProperty = null;
        helper = null;
	}
}
