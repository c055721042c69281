package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds appointment ID keys in insertion order. It has no duplicates as long as entries are added
 * only through addfocusedID.
 */
public class FocusedAppKeysController {

	private static final long serialVersionUID = 8878685214854671661L;

	/** Liste aller fokusierten Appointments */
	public ArrayList focusedAppointmentIDs;

	/**
	 * Konstruktor der Klasse.
	 */
	public FocusedAppKeysController() {
		focusedAppointmentIDs = new ArrayList();
	}
	
	/**
	 * Konstruktor der Klasse.
	 */
	public FocusedAppKeysController(ArrayList focusApps) {
		// Uses the caller's list directly, so changes through either reference are seen by both.
		// Duplicates already in that list are kept.
		focusedAppointmentIDs = focusApps;
	}

	/**
	 * Loescht alle Objekte aus der Liste.
	 */
	public void removeall() {
		// Replaces the list instead of emptying it, so a list obtained earlier from getAll() or
		// passed to the constructor keeps its entries. clear() empties that shared list instead.
		focusedAppointmentIDs = new ArrayList();
	}

	/**
	 * Gibt zurueck, ob die Liste leer ist.
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		return focusedAppointmentIDs.isEmpty();
	}

	/**
	 * Gibt die Anzahl der Objekte zurueck.
	 * 
	 * @return int
	 */
	public int getSize() {
		return focusedAppointmentIDs.size();
	}

	/**
	 * Gibt alle Objekte als ArrayList zurueck.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getAll() {
		// Returns the live list. Adding to it directly bypasses the duplicate check in
		// addfocusedID.
		return focusedAppointmentIDs;
	}
	
	/**
	 * Gibt den Appointment-ID-Key des ersten selektierten Appointments zurueck
	 * @return String mit dem Appointment-ID-Key des ersten selektierten Appointments
	 */
	public String getFirstSelApp() {
		
		// Returns an empty string, never null, when nothing is focused.
		String resObjID = "";
		
		if (focusedAppointmentIDs.size() > 0) {
			
			resObjID = (String)focusedAppointmentIDs.get(0);
			
		}
		
		return resObjID;
		
	}

	/**
	 * Fuegt ein Objekt hinzu.
	 * 
	 * @param appID
	 */
	public void addfocusedID(String appID) {
		// The duplicate check uses String.equals, so adding the same key twice keeps a single
		// entry.
		if (!focusedAppointmentIDs.contains(appID)) {
			focusedAppointmentIDs.add(appID);
		}
	}

	/**
	 * Loescht ein ausgewaehltes Objekt aus der Liste.
	 * 
	 * @param appID
	 */
	public void remove(String appID) {
		// Removes only the first matching entry. An unknown ID leaves the list unchanged.
		Iterator x = focusedAppointmentIDs.iterator();
		while (x.hasNext()) {
			String comp = null;
			comp = x.next().toString();

			if ((comp == null) || (comp.equals(appID))) {
				x.remove();
				return;
			}
		}
	}

	/**
	 * Loescht alle Inhalte aus der Liste.
	 */
	public void clear() {
		focusedAppointmentIDs.clear();

	}

	/**
	 * Gibt die Appointment-ID-Keys an der Stelle index zurueck.
	 * 
	 * @param index
	 * @return Appointment-ID-Keys
	 */
	public String get(int index) {
		return (String) focusedAppointmentIDs.get(index);
	}
	
	
	public void free() {
		// After this, every method except removeall() throws NullPointerException until a list is
		// set again.
		focusedAppointmentIDs = null;
}

}
