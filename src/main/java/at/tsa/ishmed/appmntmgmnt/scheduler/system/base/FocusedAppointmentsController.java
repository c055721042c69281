package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class contains all appointments of the
 * focused areas.
 *
 */
public class FocusedAppointmentsController {
	
	private static final long serialVersionUID = -1736567754674511208L;
	
	/** Liste aller fokusierten Appointments */
	public ArrayList focusedAppointments;
	
	/**
	 * day and time count the day-based and time-based entries. The isA...AppIn checks read these
	 * counters instead of scanning the list, so they stay correct only while the list is changed
	 * through addfocusedApp, remove, clear and removeall.
	 */
	private int day = 0;
	
	private int time = 0;
	
	/**
	 * Konstruktor der Klasse.
	 */
	public FocusedAppointmentsController() {
		focusedAppointments = new ArrayList();
	}

	/**
	 * Konstruktor der Klasse.
	 */
	public FocusedAppointmentsController(ArrayList focusApps) {
		// The counters are set from the appointments the given list already holds.
		focusedAppointments = focusApps;
		Iterator x = focusApps.iterator();
		while (x.hasNext()) {
			if (((Appointment) x.next()).isDayBased())
				day++;
			else
				time++;
		}
	}

	/**
	 * Loescht alle Objekte aus der Liste.
	 */
	public void removeall() {
		focusedAppointments = new ArrayList();
		day = 0;
		time = 0;
	}

	/**
	 * Gibt zurueck, ob die Liste leer ist.
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		return focusedAppointments.isEmpty();
	}

	/**
	 * Gibt die Anzahl der Objekte zurueck.
	 * 
	 * @return int
	 */
	public int getSize() {
		return focusedAppointments.size();
	}

	/**
	 * Gibt alle Objekte als ArrayList zurueck.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getAll() {
		return focusedAppointments;
	}

	/**
	 * Fuegt ein Objekt hinzu.
	 * 
	 * @param app
	 */
	public void addfocusedApp(Appointment app) {
		// The duplicate check comes before counting, so adding an equal appointment again changes
		// neither the list nor the counters. app must not be null.
		if (!focusedAppointments.contains(app)) {
			if (app.isDayBased())
				day++;
			else
				time++;
			focusedAppointments.add(app);
		}
		
	}

	/**
	 * Loescht ein ausgewaehltes Objekt aus der Liste.
	 * 
	 * @param app
	 */
	public void remove(Appointment app) {
		Iterator x = focusedAppointments.iterator();
		while (x.hasNext()) {
			Appointment comp = null;
			comp = (Appointment) x.next();

            // Matches by equals or by equal key, so a different instance with the same key removes
            // the stored one. Null entries are skipped, and only the first match is removed. app
            // must not be null once the list has a non-null entry.
            if (comp != null &&  (comp.equals(app) || comp.getKey().equals(app.getKey())) ) {
				x.remove();
				if (app.isDayBased()) 
					day--;
				else
					time--;
				return;
			}
		}
	}

	/**
	 * Loescht alle Inhalte aus der Liste.
	 */
	public void clear() {
		focusedAppointments.clear();
		day = 0;
		time = 0;		
	}

	/**
	 * Gibt zurueck, ob sich die App in der Liste befindet
	 * @param app
	 * @return boolean
	 */
	public boolean contains(Appointment app) {
		// Unlike remove, this matches by equals only, not by key.
		return focusedAppointments.contains(app);
	}

	/**
	 * Gibt das Appointment an der Stelle index zurueck.
	 * 
	 * @param index
	 * @return Appointment
	 */
	public Appointment get(int index) {
		return (Appointment) focusedAppointments.get(index);
	}

	/**
	 * Gibt zurueck, ob mind. 1 DayBased App in der Liste ist.
	 * 
	 * @return boolean
	 */
	public boolean isADayBasedAppIn() {
		if (day > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Gibt zurueck, ob mind. 1 TimeBased App in der Liste ist.
	 * 
	 * @return boolean
	 */
	public boolean isATimeBasedAppIn() {
		if (time > 0) {
			return true;
		}
		return false;
	}
	

	/**
	 * Loescht den Inhalt aller Atribute
	 *
	 */
	public void free() {
		// The counters are left unchanged. Until removeall() sets a new list, any call that
		// touches the list throws NullPointerException.
		focusedAppointments = null;
	}
}
