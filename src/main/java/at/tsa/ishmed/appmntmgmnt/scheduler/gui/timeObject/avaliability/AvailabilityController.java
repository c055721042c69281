/*
 * Keeps availability blocks grouped by resource ID in a HashMap whose values are ArrayLists of
 * Availability. Blocks come either from an XML node or from the addAvailabilities overloads. For
 * the XML node, each child's subnodes are read by short tag names and turned into one
 * Availability. Every path except putAvailability ends in the private addAvailabilitie, which
 * files the block under its own getResID(). getAll and getAvailabilityForRes return the live map
 * and lists, so callers that change them change this controller. After free, lookups, removals and
 * size checks throw NullPointerException.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AvailabilityController {

	/**
	 * Raw HashMap from resource ID string to ArrayList of Availability. A key's list is created on
	 * the first add, and the removal methods never delete a key, so a list can stay in the map
	 * while empty.
	 */
	private HashMap tm = null;
	
    private SchedulerProperty schedulerProperty;
    private Helper helper;

	public AvailabilityController(Node pNode, SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		tm = new HashMap();
		try	{
			NodeList nodeList = pNode.getChildNodes();
			// Builds one Availability per child node from that child's own subnodes. An exception
			// on any node ends the loop: the nodes already added stay, the later ones are skipped,
			// and the trace is printed.
			for(int i = 0; i < nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();

				addAvailabilitie(
						new Availability(
								helper.getNodeValueS(nodeList2, "ci"),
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
		                		helper.getNodeValueS(nodeList2, "mi"),
		                		helper));        
			}
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
	
	/**
	 * Starts with an empty map, for callers that add blocks one at a time.
	 */
	public AvailabilityController(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		tm = new HashMap();
	}
	
	/**
	 * Files ava under the resID passed in, which may differ from ava.getResID(), whereas
	 * addAvailabilitie uses the block's own ID. Duplicates are kept.
	 */
	public void putAvailability(String resID, Availability ava) {

		ArrayList vectorAvailability = (ArrayList) tm.get(resID);

		if (null == vectorAvailability) {
			vectorAvailability = new ArrayList();
			tm.put(resID, vectorAvailability);
		}

		vectorAvailability.add(ava);
	}

	public HashMap getAll() {
		return tm;
	}
	
	/**
	 * The trimmed argument is compared case-insensitively with each block's getKey(), across the
	 * lists of all resources, not just one.
	 */
	public boolean removeAvailability(String resID) {
		
		Iterator it = tm.values().iterator();
		while (it.hasNext()) {
			ArrayList vectorAvailabilitys = (ArrayList) it.next();
			if (vectorAvailabilitys != null && !vectorAvailabilitys.isEmpty()) {
				int sizeOfArrayList = vectorAvailabilitys.size();
				// Walks each list backward and returns true after the first removal, so other
				// blocks with the same key remain. Example: keys [A, B, a] and argument " a "
				// removes only the third entry.
				for (int i = (sizeOfArrayList-1); i >= 0; i--) {
					Availability ava = (Availability) vectorAvailabilitys.get(i);
					resID = resID.trim();
					if (ava.getKey().equalsIgnoreCase(resID)) {
						vectorAvailabilitys.remove(ava);
						return true;
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Searches and removes with equals; a missing list or no match leaves everything unchanged.
	 */
	public void removeAppointment(Availability availability, String resID) {
		ArrayList vectorAvailabilitys = (ArrayList) tm.get(resID);

		if (null == vectorAvailabilitys) {
			return;
		}
		int size = vectorAvailabilitys.size();
		for (int i = 0; i < size; i++) {
			Availability avai = (Availability) vectorAvailabilitys.get(i);
			if (availability.equals(avai)) {
				vectorAvailabilitys.remove(availability);
				// Needed because size was read before the removal; continuing the loop would index
				// past the shortened list.
				break;
			}
		}
	}

	/**
	 * Appends the class name and the map's own toString with no separator between them.
	 */
	public String toString() {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(tm);
		stringbuffer.append("TreeMap");

		return new String(stringbuffer);
	}

	/**
	 * Installs a new empty map; a map returned earlier by getAll keeps its contents.
	 */
	public void removeAll() {
		tm = null;
		tm = new HashMap();
	}

	/**
	 * Builds the block from a duration. If the Availability constructor throws, the error is
	 * printed and nothing is added.
	 */
	public void addAvailabilities(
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
			String theMenuID) {
		
        try {
			addAvailabilitie(new Availability(theColID, theResID, theKey,
			        theTimeFrom, theDuration, theDescription, thePrio,
			        theBackGroundColor, theFontName, theFontSize,
			        theFontBold, theFontItalic, theFontColor, theMenuID,
			        helper));
		}
        catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addAvailabilities(Availability availa) {
		addAvailabilitie(availa);
	}
	
	/**
	 * Failures while filing are not thrown but appended to schedulerProperty.error. When
	 * schedulerProperty.trace is set, trace lines are written before and, through finally, after.
	 */
	private void addAvailabilitie(Availability availa) {
		try {
			if(schedulerProperty.trace) helper.trace("begin private set_Availabilities2");	

			ArrayList vectorAvailabilities = (ArrayList) tm.get(availa.getResID());
			if (vectorAvailabilities == null) {
				vectorAvailabilities = new ArrayList();
				tm.put(availa.getResID(), vectorAvailabilities);
			}
			vectorAvailabilities.add(availa);
		}
		catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("private set_Availabilities2: ").append(
																ex.toString()).append(".\n").toString());
		}
		finally {
			if(schedulerProperty.trace) helper.trace("end private set_Availabilities2");				
		}
	}
	
	/**
	 * Returns the live list, or null when nothing was ever filed under resID.
	 */
	public ArrayList getAvailabilityForRes(String resID) {
		return (ArrayList) tm.get(resID);
	}
	
	/**
	 * Counts resources, including those whose list is empty, not blocks.
	 */
	public int getSize() {
		return tm.size();
	}
	
	public boolean  isEmpty() {
		return tm.isEmpty();
	}

	/**
	 * Short form with a to-time: description, bold, italic and color are empty, prio is 700, the
	 * font is schedulerProperty.fontDefault at size 10, and menuID is null.
	 */
	public void addAvailabilities(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			String theTimeTo,
			String theBackGroundColor) {
		
        try {
			addAvailabilitie(new Availability(theColID, theResID, theKey,
			        theTimeFrom, theTimeTo, "", 700, theBackGroundColor,
			        schedulerProperty.fontDefault, 10, "", "", "", null,
			        helper));
		}
        catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addAvailabilities(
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
			String theMenuID) {
		try
		{
			addAvailabilitie(new Availability(theColID, theResID, theKey,
					theTimeFrom, theTimeTo, theDescription, thePrio,
					theBackGroundColor, theFontName, theFontSize,
					theFontBold, theFontItalic, theFontColor, theMenuID,
					helper));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void free()
	{
		// The null check lets free run twice without failing.
		if(tm != null) {
			tm.clear();
		}
		
	    tm           = null;
	    schedulerProperty = null;
        helper       = null;
	}

}
