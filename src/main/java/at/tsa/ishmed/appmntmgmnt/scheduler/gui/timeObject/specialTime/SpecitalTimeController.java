/*
 * Holds special-time components grouped by resource ID, each ID mapping to an ArrayList of
 * SpecialTime objects. One constructor fills the map from the child elements of an XML node, and
 * the other starts empty for later add calls. Each add method builds a SpecialTime and appends it
 * to its resource's list. An add that fails writes a message to schedulerProperty.error rather
 * than throwing. Entries can be removed one object at a time, by priority across all resources, or
 * all at once; free drops the map entirely.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpecitalTimeController {
	/**
	 * Keys are resource ID strings and values are ArrayLists of SpecialTime, kept in the order
	 * they were added per resource.
	 */
	protected HashMap hm = null;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;

	/**
	 * Each child of node is one special time, and its own children are read by tag name. An
	 * exception while reading stops the loop, so entries added before it stay in the map and later
	 * ones are skipped.
	 */
	public SpecitalTimeController(Node node, SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap();
		try {
			NodeList nodeList = node.getChildNodes();
			for(int i = 0; i < nodeList.getLength(); i ++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
				// The "du" value is read as an int, so this call picks the overload that takes a
				// start time plus a duration.
				addSpecialTimes(helper.getNodeValueS(nodeList2, "ci"),
						helper.getNodeValueS(nodeList2, "ri"),
						helper.getNodeValueS(nodeList2, "sk"),
						helper.getNodeValueS(nodeList2, "tf"),
                        helper.getNodeValueI(nodeList2, "du"),
                        helper.getNodeValueS(nodeList2, "dc"),
						helper.getNodeValueI(nodeList2, "pr"),
						helper.getNodeValueS(nodeList2, "bg"),
						helper.getNodeValueS(nodeList2, "fn"),
						helper.getNodeValueI(nodeList2, "fs"),
						helper.getNodeValueS(nodeList2, "fb"),
						helper.getNodeValueS(nodeList2, "fi"),
						helper.getNodeValueS(nodeList2, "fc"),
						helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch(Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	// constructor
	public SpecitalTimeController(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap();
	}// end constructor

	public HashMap getAll() {
		return hm;
	}// end getAll

	/**
	 * Only the first element equal to spT is removed. The break matters because remove shifts the
	 * list and size would then be stale. An unknown resID returns silently, and a list emptied
	 * here stays in the map.
	 */
	public void removeSpecialTime(SpecialTime spT, String resID) {
		ArrayList vectorSpecialTimes = (ArrayList) hm.get(resID);
		if (vectorSpecialTimes==null) return;
		int size = vectorSpecialTimes.size();
		for (int i = 0; i < size; i++) {
			SpecialTime specialTime = (SpecialTime) vectorSpecialTimes.get(i);
			if (specialTime.equals(spT)) {
				vectorSpecialTimes.remove(specialTime);
				break;
			}
		}
	}// end removeSpecialTime

	/*
	 * toString: output for debugging the contents of hashMap hm, each entry of the
	 * hashMap holds a list with the special times of one resource
	 */
	public String toString() {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(hm);
		stringbuffer.append("TreeMap");
		return (new String(stringbuffer));
	}// end method toString

	/*
	 * removeAll: remove the hashMap for the special times
	 */
	public void removeAll() {
		// A new map takes the place of the old one. Lists already handed out by getAll or
		// getAllSpecialTimes keep their contents.
		hm = null;
		hm = new HashMap();
	}// end method removeAll

	/*
	 * addSpecialTimes: add a special time to the hashMap
	 */
	public void addSpecialTimes(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		try {
			// The list for a resource is created on first use.
			ArrayList vectorSpecialTimes = (ArrayList) hm.get(theResID);
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList();
				hm.put(theResID, vectorSpecialTimes);
			}// end if
			// If the SpecialTime constructor throws, the list created just above is already in the
			// map, so an empty list can remain for that resource.
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio,
					theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID,
					schedulerProperty, helper));

		} catch (Exception ex) {
			schedulerProperty
					.error.append(
							new StringBuffer("private add_SpecialTimes: ").append(ex.toString()).append(
									".\n").toString());
		}
	}// end addSpecialTimes

	/*
	 * addSpecialTimes: add a special time to the hashMap
	 */
	public void addSpecialTimes(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		try {
			ArrayList vectorSpecialTimes = (ArrayList) hm.get(theResID);
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList();
				hm.put(theResID, vectorSpecialTimes);
			}// end if
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey, theTimeFrom, theTimeTo, theDescription, thePrio,
					theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID,
					schedulerProperty, helper));
		} catch (Exception ex) {
			schedulerProperty
					.error.append(
							new StringBuffer("private add_SpecialTimes: ").append(ex.toString()).append(
									".\n").toString());
		}
	}// end addSpecialTimes

	/*
	 * getAllSpecialTimes: get all special times of a resource
	 */
	public ArrayList getAllSpecialTimes(String resID) {
		// Returns the live list, so changes by the caller affect this controller. Returns null for
		// a resource that has no entries.
		return (ArrayList) hm.get(resID);
	}// end getAllSpecialTimes

	/**
	 * Counts resources, including those whose lists are empty, not individual special times.
	 */
	public int getSize() {
		return hm.size();
	}// end getSize

	public boolean isEmpty() {
		return hm.isEmpty();
	}// end isEmpty

	/*
	 * removeSpecialTimes: remove the special times
	 */
	public void removeSpecialTimes(int thePrio) {
		if (schedulerProperty.trace)
			helper.trace("begin removeSpecialTimes");
		// delete all special times of certain prio
		// DELIVERED TO METHOD
		// 1= to delete special times of PRIO 1 (non-working-time/holiday)
		// 2= to delete special times of PRIO 2 (due date)
		if ((hm == null) || (hm.isEmpty())) {
			if (schedulerProperty.trace)
				helper.trace("end removeSpecialTimes, schedulerProperty.specialTimes is null or empty");
			return;
		}

		SpecialTime specialTime = null;
		for (Iterator it = hm.values().iterator(); it.hasNext();) {
			ArrayList vectorSpecialTimes  = (ArrayList)it.next();
			if (vectorSpecialTimes == null || vectorSpecialTimes.isEmpty()) {
				continue;
			}
			int sizeOfArrayList = vectorSpecialTimes.size();
			// Walking backwards keeps remove(i) from shifting elements not yet visited. Example
			// with prios [1,2,1] and thePrio 1: i=2 is removed giving [1,2], i=1 is kept, and i=0
			// is removed, leaving [2].
			for(int i = sizeOfArrayList - 1; i >= 0; i--) {
				specialTime = (SpecialTime) vectorSpecialTimes.get(i);
				// Lists emptied here stay in the map, so getSize and isEmpty still count their
				// resources.
				if (specialTime.getPrio() == thePrio)
					vectorSpecialTimes.remove(i);
			}
		}

		if (schedulerProperty.trace)
			helper.trace("end removeSpecialTimes");
	}// end method removeSpecialTimes

	/*
	 * addSpecialTimes: add a special time of pattern to the hashMap
	 */
	public void addSpecialTimes(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			Pattern pattern) {
		try {
			ArrayList vectorSpecialTimes = (ArrayList) hm.get(theResID);
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList();
				hm.put(theResID, vectorSpecialTimes);
			}// end if
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey, theTimeFrom, theDuration, pattern,
					schedulerProperty, helper));
		} catch (Exception ex) {
			schedulerProperty
					.error.append(
							new StringBuffer("private add_SpecialTimes: ").append(ex.toString()).append(
									".\n").toString());
		}
	}// end addSpecialTimes

	public void free() {
		// The map is cleared before being dropped, so anything else still holding it also sees it
		// empty. The helper reference is kept.
		if (hm != null) hm.clear();
		hm = null;
		schedulerProperty = null;
	}
}
