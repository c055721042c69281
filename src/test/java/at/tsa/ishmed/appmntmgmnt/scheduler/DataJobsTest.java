/*
 * Checks that data passed through the string API turns into laid-out components: resources placed
 * by column, appointments sized by duration and then changed or removed, and availabilities,
 * special times and offers sorted into their containers and removed by priority. Each test sets
 * data, calls UPDATE and then reads components back from the scheduler's containers, using the
 * columns and resources that ControlTestBase sets up.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The 7.1 control's data through WinControl's string API: resources and column titles,
 * appointments, availabilities, offers and special times.
 */
public class DataJobsTest extends ControlTestBase {

	@Test
	public void testResourcesInTheirColumnsAndMaxCol() throws Exception {
		// The resources from setUp are laid out by this UPDATE; the positions and sizes checked
		// below come from it.
		call("UPDATE", null);
		Resource r1 = s.getResCon().getResource(C1, R1), r2 = s.getResCon().getResource(C1, R2);
		Resource r3 = s.getResCon().getResource(C2, R3);
		assertTrue(r1.isShowing() && r2.isShowing() && r3.isShowing());
		assertTrue(xOnScreen(r1) < xOnScreen(r2));
		assertTrue(xOnScreen(r2) < xOnScreen(r3));
		// Column 1 holds two resources, column 2 one, in equal column widths.
		assertEquals(r3.getWidth(), r1.getWidth() + r2.getWidth(), 2);
		// Resources are looked up by column and ID together, so R1, which only belongs to C1, is
		// not found under C2.
		assertNull(s.getResCon().getResource(C2, R1));

		set("maxCol", "1");
		// With maxCol 1, only the first column is shown after UPDATE; R3 in C2 still exists but is
		// no longer showing.
		call("UPDATE", null);
		assertTrue(s.getResCon().getResource(C1, R1).isShowing());
		assertFalse(s.getResCon().getResource(C2, R3).isShowing());
	}

	@Test
	public void testAppointmentsSetChangedRemovedAndDayBased() throws Exception {
		set("appointments", xml("app", app(C1, R1, "K1", "090000", "0030", "", "Eins"),
				app(C1, R1, "K2", "093000", "0060", "", "Zwei"), app(C2, R3, "K3", "", "0000", "X", "Ganztags")));
		// K3 has an empty start time, a duration of 0000 and <tm>X</tm>; with the day-based area
		// switched on, it is expected inside the day panel's parent rather than the time grid.
		call("showDBA", "1");
		call("UPDATE", null);
		Appointment k1 = s.getAppCon().getAppointment("K1"), k2 = s.getAppCon().getAppointment("K2");
		assertTrue(k1.isShowing() && k2.isShowing());
		// 09:00 to 09:30 is half as high as 09:30 to 10:30, and K2 starts where K1 ends.
		assertEquals(2 * k1.getHeight(), k2.getHeight(), 2);
		assertEquals(k1.getY() + k1.getHeight(), k2.getY(), 1);
		Appointment day = s.getAppCon().getAppointment("K3");
		assertTrue(day.isShowing());
		assertTrue(SwingUtilities.isDescendingFrom(day, s.getSchedulerDayPanel().getParent()));

		// Changing K1 moves it to R2 at 10:00 with a new text; the key stays K1.
		call("changeAppointments", xml("app", app(C1, R2, "K1", "100000", "0030", "", "Eins neu")));
		// An unknown key in the removal list is passed on purpose; the call must not fail, and
		// only K2 is removed.
		call("removeAppointments", xml("app", "<tk>K2</tk>", "<tk>unknown</tk>"));
		call("UPDATE", null);
		assertNull(s.getAppCon().getAppointment("K2"));
		k1 = s.getAppCon().getAppointment("K1");
		assertEquals(R2, k1.getResID());
		assertEquals("Eins neu", k1.getDescription());
		assertTrue(k1.isShowing());
		// The change took K1 away from R1: once removed, no copy of it is left.
		call("removeAppointments", xml("app", "<tk>K1</tk>"));
		assertNull(s.getAppCon().getAppointment("K1"));
		// Without another UPDATE, the removed appointment is no longer shown either.
		assertFalse(k1.isShowing());
	}

	@Test
	public void testAvailabilitiesAndSpecialTimes() throws Exception {
		set("availabilities", xml("ava", spt(C1, R1, "A1", "080000", "0120", "700", "offen"),
				spt(C1, R2, "A2", "100000", "0060", "700", "offen")));
		// S1 has priority 800 and ends up among R1's special times, while S2 with priority 900
		// ends up among the offers under R3, as the checks below show.
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S1", "090000", "0030", "800", "Programm"),
				spt(C2, R3, "S2", "110000", "0030", "900", "Angebot")));
		call("UPDATE", null);
		// getAll() is a map from resource ID to an ArrayList of availabilities; R1 holds A1 only.
		ArrayList a1 = (ArrayList) s.getAvaCon().getAll().get(R1);
		assertEquals(1, a1.size());
		Availability ava = (Availability) a1.get(0);
		assertTrue(ava.isShowing());
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		assertEquals(1, s.appOfferCon.getAllSpecialTimes(R3).size());

		// Only the daily program (800), offers (900) and availabilities (700) are removed by priority.
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S4", "100000", "0030", "500", "Pause")));
		// Removing priority 800 takes S1 away, which leaves S4 as the only special time of R1.
		call("removeSpecialTimes", "800");
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		// Priority 500 is not removed this way, so S4 stays and the count is still 1.
		call("removeSpecialTimes", "500");
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S3", "090000", "0030", "500", "Pause")));
		// Clearing drops every special time, including those of priority 500, and R1's entry is
		// then null rather than an empty list.
		call("clearSpecialTimes", null);
		assertNull(s.getSpTCon().getAllSpecialTimes(R1));
		call("clearAppmntoffers", null);
		assertTrue(s.appOfferCon.getAll().isEmpty());
	}
}
