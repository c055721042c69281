package at.tsa.ishmed.appmntmgmnt.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler604.ControlFixture;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 2 to 8 of the 7.1 control through WinControl's string API: resources and column titles,
 * appointments, availabilities, marks, patterns, offers and special times.
 */
public class DataJobsTest {

	static final String XML = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
	static final String C1 = "20070101", C2 = "20070102";
	static final String R1 = "R1", R2 = "R2", R3 = "R3";

	ControlFixture control;
	Scheduler s;

	static String xml(String root, String... items) {
		StringBuilder sb = new StringBuilder(XML).append('<').append(root).append('>');
		for (String item : items)
			sb.append("<a>").append(item).append("</a>");
		return sb.append("</").append(root).append('>').toString();
	}

	static String res(String ci, String ri, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><oi>O</oi><dc>" + dc
				+ "</dc><ts>15</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>" + dc + "</tp>";
	}

	static String app(String ci, String ri, String tk, String tf, String du, String tm, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><ti>1</ti><tk>" + tk + "</tk><tf>" + tf + "</tf><du>" + du
				+ "</du><mv>1</mv><dc>" + dc + "</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi>"
				+ "<fc></fc><tm>" + tm + "</tm><mi>M</mi>";
	}

	static String spt(String ci, String ri, String sk, String tf, String du, String pr, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><sk>" + sk + "</sk><tf>" + tf + "</tf><du>" + du + "</du><dc>" + dc
				+ "</dc><pr>" + pr + "</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>M</mi>";
	}

	@Before
	public void setUp() throws Exception {
		control = new ControlFixture();
		s = control.scheduler();
		set("limitStartTime", "080000");
		set("limitEndTime", "120000");
		set("timeIntervalScale", "15");
		set("colTitles", xml("col", "<ci>" + C1 + "</ci><dc>Mo</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>",
				"<ci>" + C2 + "</ci><dc>Di</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>"));
		set("resources", xml("res", res(C1, R1, "Raum 1"), res(C1, R2, "Raum 2"), res(C2, R3, "Raum 3")));
	}

	@After
	public void tearDown() {
		control.close();
	}

	void set(String name, String value) {
		control.win.setProperty(name, value);
	}

	String call(String name, String value) throws Exception {
		String re = control.win.callMethod(name, value);
		control.settle();
		return re;
	}

	int xOnScreen(Resource r) {
		return SwingUtilities.convertPoint(r, 0, 0, control.win).x;
	}

	@Test
	public void testResourcesInTheirColumnsAndMaxCol() throws Exception {
		call("UPDATE", null);
		Resource r1 = s.getResCon().getResource(C1, R1), r2 = s.getResCon().getResource(C1, R2);
		Resource r3 = s.getResCon().getResource(C2, R3);
		assertTrue(r1.isShowing() && r2.isShowing() && r3.isShowing());
		assertTrue(xOnScreen(r1) < xOnScreen(r2));
		assertTrue(xOnScreen(r2) < xOnScreen(r3));
		// Column 1 holds two resources, column 2 one, in equal column widths.
		assertEquals(r3.getWidth(), r1.getWidth() + r2.getWidth(), 2);
		assertNull(s.getResCon().getResource(C2, R1));

		set("maxCol", "1");
		call("UPDATE", null);
		assertTrue(s.getResCon().getResource(C1, R1).isShowing());
		assertFalse(s.getResCon().getResource(C2, R3).isShowing());
	}

	@Test
	public void testAppointmentsSetChangedRemovedAndDayBased() throws Exception {
		set("appointments", xml("app", app(C1, R1, "K1", "090000", "0030", "", "Eins"),
				app(C1, R1, "K2", "093000", "0060", "", "Zwei"), app(C2, R3, "K3", "", "0000", "X", "Ganztags")));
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

		call("changeAppointments", xml("app", app(C1, R2, "K1", "100000", "0030", "", "Eins neu")));
		call("removeAppointments", xml("app", "<tk>K2</tk>", "<tk>unknown</tk>"));
		call("UPDATE", null);
		assertNull(s.getAppCon().getAppointment("K2"));
		k1 = s.getAppCon().getAppointment("K1");
		assertEquals(R2, k1.getResID());
		assertEquals("Eins neu", k1.getDescription());
		assertTrue(k1.isShowing());
	}

	@Test
	public void testAvailabilitiesAndSpecialTimes() throws Exception {
		set("availabilities", xml("ava", spt(C1, R1, "A1", "080000", "0120", "700", "offen"),
				spt(C1, R2, "A2", "100000", "0060", "700", "offen")));
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S1", "090000", "0030", "800", "Programm"),
				spt(C2, R3, "S2", "110000", "0030", "900", "Angebot")));
		call("UPDATE", null);
		ArrayList a1 = (ArrayList) s.getAvaCon().getAll().get(R1);
		assertEquals(1, a1.size());
		Availability ava = (Availability) a1.get(0);
		assertTrue(ava.isShowing());
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		assertEquals(1, s.appOfferCon.getAllSpecialTimes(R3).size());

		// Only the daily program (800), offers (900) and availabilities (700) are removed by priority.
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S4", "100000", "0030", "500", "Pause")));
		call("removeSpecialTimes", "800");
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		call("removeSpecialTimes", "500");
		assertEquals(1, s.getSpTCon().getAllSpecialTimes(R1).size());
		call("addSpecialTimes", xml("spt", spt(C1, R1, "S3", "090000", "0030", "500", "Pause")));
		call("clearSpecialTimes", null);
		assertNull(s.getSpTCon().getAllSpecialTimes(R1));
		call("clearAppmntoffers", null);
		assertTrue(s.appOfferCon.getAll().isEmpty());
	}
}
