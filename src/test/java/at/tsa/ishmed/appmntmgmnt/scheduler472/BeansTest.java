/*
 * Drives the Scheduler472 and Scheduler600 beans directly. Each test builds GuiRowSet tables with
 * the static row helpers, hands them to the bean's setters, calls update and then reads the bean's
 * containers back to see what was stored and what is on screen. Calls on a shown bean run on the
 * event thread through show, showTestData or invokeAndWait, and settle drains the event queue
 * before any assertion about layout or visibility. Beans that are never shown are driven straight
 * from the test thread.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler472;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600;

import com.sap.guiservices.dataprovider.GuiRowSet;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The 4.72 and 6.00 beans with their test data, fed with the GUI host's tables,
 * and the list of a slot that holds more appointments than fit.
 */
public class BeansTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own frame, which
	 * tearDown disposes.
	 */
	private final JFrame frame = new JFrame();

	@After
	public void tearDown() {
		frame.dispose();
	}

	/** Shows the bean; like every call of the host below, on the event thread, which paints it. */
	private <T extends Scheduler472> T show(T bean) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Emptying the content pane first leaves only this bean in the frame;
			// testBothBeansShowTheirTestData shows two beans one after the other in the same
			// frame.
			frame.getContentPane().removeAll();
			frame.setSize(900, 700);
			frame.getContentPane().add(bean);
			frame.setVisible(true);
		});
		return bean;
	}

	/** Shows the bean filled with its own test data and drawn. */
	private <T extends Scheduler472> T showTestData(T bean) throws Exception {
		show(bean);
		// test fills the bean with its built-in data and update draws it, both in one event-thread
		// job so no paint falls between them.
		SwingUtilities.invokeAndWait(() -> {
			bean.test();
			bean.update();
		});
		settle();
		return bean;
	}

	/**
	 * An empty invokeAndWait returns only after every event queued before it has run; the second
	 * call also covers events that those events queued, such as layout or repaint work posted
	 * during update.
	 */
	private static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Builds one row per array, addressing rows and columns from 1 and storing every value as a
	 * String; called with no arguments it yields a table with no rows.
	 */
	static GuiRowSet table(String[]... rows) {
		GuiRowSet table = new GuiRowSet();
		for (int i = 0; i < rows.length; i++) {
			table.setIndex(i + 1);
			table.newRow();
			for (int c = 0; c < rows[i].length; c++)
				table.setColumnValue(c + 1, rows[i][c]);
		}
		return table;
	}

	/**
	 * Row for resource ri in column ci, described as "Raum " plus ri; every other field is the
	 * same for each resource.
	 */
	static String[] res(String ci, String ri) {
		return new String[] { ci, ri, "O", "Raum " + ri, "", "15", "", "", "0", "", "", "000000" };
	}

	/**
	 * Row for an appointment of resource ri in column ci; key is written into two fields, and from
	 * and to are hhmmss times, so "080000" to "090000" is one hour.
	 */
	static String[] app(String ci, String ri, String key, String from, String to) {
		return new String[] { ci, ri, key, key, from, to, "X", "Termin " + key, "1", "99FFFF", "", "0", "", "", "000000", "" };
	}

	@Test
	public void testBothBeansShowTheirTestData() throws Exception {
		Scheduler472 bean = showTestData(new Scheduler472());
		// The Scheduler472 test data holds four columns, and resource "8" of column "4" and
		// appointment "20" must be on screen after update.
		assertEquals(4, bean.getColCon().getSize());
		assertTrue(bean.getResCon().getResource("4", "8").isShowing());
		assertTrue(bean.getAppCon().getAppointment("20").isShowing());

		Scheduler600 bean600 = showTestData(new Scheduler600());
		assertTrue(bean600.getColCon().getSize() > 1);
		assertTrue(bean600.getResCon().getResource("1", "1").isShowing());
	}

	@Test
	public void testTablesInAndSelectionOut() throws Exception {
		Scheduler600 bean = show(new Scheduler600());
		// All tables are set in one event-thread job and drawn by a single update; the
		// availabilities table is given empty.
		SwingUtilities.invokeAndWait(() -> {
			bean.set_ColTitles(table(new String[] { "1", "Mo", "", "0", "", "", "000000" },
					new String[] { "2", "Di", "", "0", "", "", "000000" }));
			bean.set_Resources(table(res("1", "R1"), res("1", "R2"), res("2", "R3")));
			bean.set_Appointments(table(app("1", "R1", "A1", "080000", "090000"),
					app("2", "R3", "A2", "093000", "100000"), app("2", "RX", "A3", "100000", "110000")));
			bean.set_Availabilities(table());
			bean.update();
		});
		settle();
		TimeResource r1 = (TimeResource) bean.getResCon().getResource("1", "R1");
		Appointment a1 = bean.getAppCon().getAppointment("A1");
		assertTrue(a1.isShowing());
		// A1 must be drawn inside the component of its own resource R1, not just somewhere on the
		// panel.
		assertEquals(r1, SwingUtilities.getAncestorOfClass(TimeResource.class, a1));
		assertTrue(bean.getAppCon().getAppointment("A2").isShowing());
		// An appointment of a resource that the tables do not hold is kept but not shown.
		assertFalse(bean.getAppCon().getAppointment("A3").isShowing());
		assertNull(bean.getResCon().getResource("2", "RX"));

		GuiRowSet selection = table(new String[] { "old" });
		SwingUtilities.invokeAndWait(() -> {
			// The holder table is set before the selection; the keys then arrive as A2, A1 and one
			// that matches no appointment.
			bean.set_Sel_Appmnts_Itab(selection);
			bean.set_Sel_Appmnts(table(new String[] { "A2" }, new String[] { "A1" }, new String[] { "unknown" }));
		});
		assertEquals(2, selection.getRowCount() + 1);
		GuiRowSet out = bean.get_Sel_Appmnts().getDataAsRowSet();
		// Only the two known keys come back, in the order they were given.
		assertEquals(2, out.getRowCount());
		out.setIndex(1);
		assertEquals("A2", out.getColumnItem(1));
		out.setIndex(2);
		assertEquals("A1", out.getColumnItem(1));
		// Once cleared, the selection is handed out empty.
		SwingUtilities.invokeAndWait(bean::unselect_All_Appmnts);
		assertEquals(0, bean.get_Sel_Appmnts().getDataAsRowSet().getRowCount());
	}

	@Test
	public void testCrowdedSlotOpensTheAppointmentList() throws Exception {
		Scheduler472 bean = showTestData(new Scheduler472());
		TimeResource res = (TimeResource) bean.getResCon().getResource("4", "8");
		// The test data crowds resource "8" of column "4" enough for it to carry a sign for more
		// appointments.
		assertNotNull(res.getSignForMoreAppointments());
		SignForMoreAppointments sign = (SignForMoreAppointments) res.getSignForMoreAppointments().get(0);
		java.awt.Component panel = bean.getSchedulerTimePanel();
		// Click point at the centre of the first sign, its x shifted by the resource's x within
		// the panel.
		Point p = new Point(res.getX() + sign.getX() + sign.getWidth() / 2, sign.getY() + sign.getHeight() / 2);
		// The whole move, press, release and click sequence is sent, each as one left-button
		// click, so a handler on any of these events sees it.
		for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_CLICKED }) {
			MouseEvent me = new MouseEvent(panel, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1);
			// Each event is dispatched on the event thread and waited for, which keeps them in
			// order.
			SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(me));
		}
		settle();
		AppointmentList list = bean.getSchedulerProperty().appointmentList;
		assertNotNull(list);
		assertTrue(list.isVisible());
		// The list's table has one row per entry in the sign's appointment's
		// getCorrespondigAppointments.
		assertEquals(sign.getAppointment().getCorrespondigAppointments().size(),
				((AppointmentList.JTableAppointmentsModel) findTable(list).getModel()).getRowCount());
		// tearDown disposes only the test frame, so the list is closed here.
		list.dispose();
	}

	/**
	 * Depth-first search of the component tree; returns the first JTable in component order, or
	 * null if there is none.
	 */
	private static javax.swing.JTable findTable(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JTable)
				return (javax.swing.JTable) child;
			if (child instanceof java.awt.Container) {
				javax.swing.JTable t = findTable((java.awt.Container) child);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void testTablesChangeRemoveMenusCardsAndComments() throws Exception {
		Scheduler600 bean = show(new Scheduler600());
		// Built by hand rather than with table because the first column must hold an Integer:
		// regCards is looked up by Integer.valueOf(1), and table stores only Strings.
		GuiRowSet cards = new GuiRowSet();
		cards.newRow();
		cards.setColumnValue(1, Integer.valueOf(1));
		cards.setColumnValue(2, "CARD1");
		cards.setColumnValue(3, "Eins");
		SwingUtilities.invokeAndWait(() -> {
			bean.set_ColTitles(table(new String[] { "1", "Mo", "", "0", "", "", "000000" }));
			bean.set_Resources(table(res("1", "R1"), res("1", "R2")));
			bean.set_Appointments(table(app("1", "R1", "A1", "080000", "090000"),
					app("1", "R1", "A2", "100000", "110000")));
			// change_Appointments moves A1 to resource R2 at 08:30 to 09:30 and
			// remove_Appointments drops A2, both acting on appointments set earlier in the same
			// job.
			bean.change_Appointments(table(app("1", "R2", "A1", "083000", "093000")));
			bean.remove_Appointments(table(app("1", "R1", "A2", "100000", "110000")));
			bean.set_Menus(table(new String[] { "M", "Planen", "PLAN" }));
			bean.setRegLabels(cards);
			bean.set_Comments(table(new String[] { "R1", "Notiz", "", "", "0", "", "", "000000", "" }));
			bean.update();
		});
		settle();
		assertNull(bean.getAppCon().getAppointment("A2"));
		Appointment a1 = bean.getAppCon().getAppointment("A1");
		assertEquals("R2", a1.getResID());
		assertTrue(a1.getTimeFrom().startsWith("0830"));
		assertEquals(1, ((java.util.Vector) bean.getSchedulerProperty().menus.get("M")).size());
		assertEquals("CARD1", ((at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard) bean.getSchedulerProperty().regCards.get(Integer.valueOf(1))).getRegCardID());
		assertEquals("Notiz", bean.getComCon().getComment("R1").getDescription());
		// An empty error text means none of the tables above left a recorded error.
		assertEquals("", bean.getSchedulerProperty().error.toString());
	}

	/**
	 * Row for a special time of resource res in column "1"; key is written twice and prio is
	 * passed on as given, the rest fixed.
	 */
	static String[] spt(String res, String key, String from, String to, String prio) {
		return new String[] { "1", res, key, from, to, key, prio, "FDE1B9", "", "0", "", "", "000000", "" };
	}

	/**
	 * Duration of the first time object in the list, which the tests read as minutes.
	 */
	static int duration(java.util.List list) {
		return ((at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject) list.get(0)).getDuration();
	}

	@Test
	public void testSpecialTimesTakeOneRouteEachAndAreasReachGetData() throws Exception {
		// This bean is never shown; tables set from the test thread are still sorted into its
		// containers.
		Scheduler600 bean = new Scheduler600();
		bean.set_ColTitles(table(new String[] { "1", "Mo", "", "0", "", "", "000000" }));
		bean.set_Resources(table(res("1", "R1"), res("1", "R2")));
		// The three rows differ in key, times and priority, and each is expected in exactly one of
		// the three containers checked below.
		bean.add_SpecialTimes(table(spt("R1", "AV", "080000", "120000", "700"), spt("R1", "OF", "090000", "093000", "900"),
				spt("R1", "ST", "100000", "103000", "800")));
		assertEquals(1, ((java.util.List) bean.getAvaCon().getAll().get("R1")).size());
		assertEquals(1, bean.getAppOffCon().getAllSpecialTimes("R1").size());
		assertEquals(1, bean.getSpTCon().getAllSpecialTimes("R1").size());

		bean.set_Sel_FocusAreas(table(new String[] { "R1", "0900", "30" }));
		// get_data writes the area as its resource padded to 30 characters, a semicolon and the
		// time widened from "0900" to "090000".
		String data = bean.get_data();
		assertTrue(data, data.contains(String.format("%-30s", "R1") + ";090000"));
		// The areas' table lists them by resource, one row each.
		bean.set_Sel_Areas_Itab(table());
		// R2 is given before R1 yet R1 comes out as row 1, and R2's "1000" comes out as "100000".
		bean.set_Sel_FocusAreas(table(new String[] { "R2", "1000", "15" }, new String[] { "R1", "0900", "30" }));
		GuiRowSet areas = bean.get_Sel_FocusAreas().getDataAsRowSet();
		assertEquals(2, areas.getRowCount());
		areas.setIndex(1);
		assertEquals(String.format("%-30s", "R1"), areas.getColumnItem(1));
		areas.setIndex(2);
		assertEquals("100000", areas.getColumnItem(2));
	}

	@Test
	public void testTableTimesGiveMinutes() throws Exception {
		Scheduler472 bean = new Scheduler472();
		bean.set_ColTitles(table(new String[] { "1", "Mo", "", "0", "", "", "000000" }));
		bean.set_Resources(table(res("1", "R1"), res("1", "R2")));
		bean.set_Availabilities(table(new String[] { "1", "R1", "080000", "120000", "FFFFFF" }));
		bean.add_SpecialTimes(table(spt("R2", "ST", "095500", "103000", "800")));
		// 080000 to 120000 is four hours, 240 minutes.
		assertEquals(4 * 60, duration((java.util.List) bean.getAvaCon().getAll().get("R1")));
		// 095500 to 103000 is 35 minutes, so a start off the quarter hour keeps its exact minutes.
		assertEquals(35, duration(bean.getSpTCon().getAllSpecialTimes("R2")));
	}

	@Test
	public void testLogFilesLieBesideTheHostsTraceFile() throws Exception {
		// The log is expected in the directory of the host's trace file, named errorlog.txt.
		java.io.File log = new java.io.File(new java.io.File(com.sap.platin.util.T.raceFileName()).getParentFile(),
				"errorlog.txt");
		// Deleting first means the file read below holds only what this run wrote.
		log.delete();
		Scheduler472 bean = new Scheduler472();
		bean.test();
		bean.getHelper().logData();
		String text = new String(java.nio.file.Files.readAllBytes(log.toPath()), "ISO-8859-1");
		assertTrue(text, text.contains("Appointment Daten:"));
	}
}
