/*
 * Drives the control's interactive features through the string API and synthetic Swing events:
 * pattern slots, register cards and the day-based area, shortcuts, selection and double click,
 * dragging, scroll buttons, comments and their popup menu, marks, focus areas and scrolling.
 * Events are sent on the event dispatch thread with invokeAndWait, then the control is settled.
 * The tests check values read back with control.get and the last entry in control.events.
 * popupItem looks for menu items in open windows first and then in the popups list, which a test
 * must fill beforehand.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler604.ControlFixture;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The 7.1 control's patterns, comments, register cards, the day-based area,
 * shortcuts, selection, drag, scroll buttons, display settings and the state it hands out.
 */
public class UiJobsTest extends ControlTestBase {

	/**
	 * Returns an empty string when no event has been recorded, so startsWith and the assertion
	 * message below never see null.
	 */
	private String lastEvent() {
		return control.events.isEmpty() ? "" : control.events.get(control.events.size() - 1);
	}

	/**
	 * Sends a single left-button event with a click count of 1; invokeAndWait returns only after
	 * the panel has handled it.
	 */
	private void mouse(Component target, int id, Point p, int modifiers) throws Exception {
		MouseEvent me = new MouseEvent(target, id, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false,
				MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(me));
	}

	@Test
	public void testPatternSlotsAndGroupLines() throws Exception {
		set("pattern", xml("pat", "<pi>1</pi><du>20</du><dc>Slot</dc><pr>10</pr><bg>C8DCBE</bg><fn></fn><fs>00</fs>"
				+ "<fb></fb><fi></fi><fc></fc><ga>X</ga><lc>ABABAB</lc><mi>M</mi>"));
		// Pattern 1 has a duration of 20 minutes, so R1's assignment with <rc>3</rc> from 090000
		// should give slots at 0900, 0920 and 0940. R2's assignment refers to pattern 7, which was
		// never set.
		call("addPatternAssign", xml("patass", "<ci>" + C1 + "</ci><ri>" + R1 + "</ri><tf>090000</tf><rc>3</rc><pi>1</pi>",
				"<ci>" + C1 + "</ci><ri>" + R2 + "</ri><tf>090000</tf><rc>2</rc><pi>7</pi>"));
		call("UPDATE", null);
		ArrayList slots = s.getSpTCon().getAllSpecialTimes(R1);
		assertEquals(3, slots.size());
		String[] starts = { "0900", "0920", "0940" };
		for (int i = 0; i < 3; i++) {
			SpecialTime slot = (SpecialTime) slots.get(i);
			assertTrue(slot.getTimeFrom().startsWith(starts[i]));
			assertEquals("Slot", slot.getDescription());
			assertTrue(slot.isShowing());
		}
		// R1 has as many line panels as pattern slots.
		assertEquals(3, s.lpCon.getAllLinePanel(R1).size());
		// A pattern ID that was not set adds nothing.
		assertTrue(s.getSpTCon().getAllSpecialTimes(R2) == null || s.getSpTCon().getAllSpecialTimes(R2).isEmpty());
	}

	@Test
	public void testRegisterCardsAndDayBasedArea() throws Exception {
		set("regLabels", xml("reg", "<rx>1</rx><ri>CARD1</ri><dc>Eins</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>",
				"<rx>2</rx><ri>CARD2</ri><dc>Zwei</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>"));
		set("regNo", "2");
		// Card 2 of 2 is chosen by its ID; the tab index below is zero-based, so it is expected at
		// 1.
		call("switchToRegcard", "CARD2");
		set("dbaHeight", "1500");
		set("dbaTitle", "<title><dc>Ganztags</dc><fn></fn><fs>10</fs><fb></fb><fi></fi><fc></fc></title>");
		call("showDBA", "1");
		call("UPDATE", null);
		assertEquals(2, s.getJTabbedPane().getTabCount());
		assertEquals(1, s.getJTabbedPane().getSelectedIndex());
		assertEquals("CARD2", control.get("regident"));
		assertEquals("1500", control.get("dbaHeight"));
		assertTrue(s.getSchedulerDayPanel().isShowing());

		// Switching tabs as a user would, on the event thread, must update regident and report the
		// change through the handleRegcardChanged event.
		SwingUtilities.invokeAndWait(() -> s.getJTabbedPane().setSelectedIndex(0));
		control.settle();
		assertEquals("CARD1", control.get("regident"));
		assertTrue(lastEvent(), lastEvent().startsWith("handleRegcardChanged: "));
		assertTrue(lastEvent(), lastEvent().contains("CARD1"));

		// After hideDBA and another UPDATE, the day panel is no longer shown.
		call("hideDBA", null);
		call("UPDATE", null);
		assertFalse(s.getSchedulerDayPanel().isShowing());
	}

	@Test
	public void testShortcutChoosesItsFunction() throws Exception {
		set("accelerateFunctions", xml("acc", "<ct>X</ct><sf></sf><fk>5</fk><fc>F_FIVE</fc>",
				"<ct></ct><sf></sf><fk>6</fk><fc></fc>"));
		call("UPDATE", null);
		// The entry with <ct>X</ct> and <fk>5</fk> is expected under Ctrl+F5 on key release, which
		// is what the true argument selects.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_DOWN_MASK, true);
		java.awt.event.ActionListener action = s.getActionForKeyStroke(stroke);
		// The bound action is invoked directly rather than through a key event; it must store the
		// function code and fire handleFunctionSelected.
		action.actionPerformed(new ActionEvent(s, ActionEvent.ACTION_PERFORMED, "F_FIVE"));
		assertEquals("F_FIVE", control.get("functionCode"));
		assertTrue(lastEvent(), lastEvent().startsWith("handleFunctionSelected: "));
		// The second entry has no function code, so F6 gets no binding.
		assertTrue(s.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true)) == null);
	}

	@Test
	public void testSelectionFocusAndUnselect() throws Exception {
		set("appointments", xml("app", app(C1, R1, "K1", "090000", "0030", "", "Eins"),
				app(C1, R2, "KÄ2", "093000", "0030", "", "Zwei")));
		call("UPDATE", null);
		set("selAppmnts", xml("selAppmnts", "<tk>KÄ2</tk>", "<tk>unknown</tk>"));
		// A key beyond ASCII comes back as it is.
		String sel = control.get("selAppmnts");
		assertTrue(sel, sel.contains("<tk>KÄ2</tk>"));
		assertFalse(sel, sel.contains("unknown"));
		set("appFocus", "K1");
		assertEquals("K1", control.get("appFocus"));
		// After unselectAllAppmnts, the previously selected KÄ2 is gone from selAppmnts.
		call("unselectAllAppmnts", null);
		assertFalse(control.get("selAppmnts").contains("KÄ2"));

		// A double click into an open time of R1 selects that time.
		set("availabilities", xml("ava", spt(C1, R1, "A1", "080000", "0240", "700", "offen")));
		call("UPDATE", null);
		Component panel = s.getSchedulerTimePanel();
		// x lies 5 pixels inside R1; y is the pixel for minute 602, which is 10:02, taken from
		// minuteToPixel, or 0 if that minute has no entry.
		Point p = SwingUtilities.convertPoint(s.getResCon().getResource(C1, R1), 5, 0, panel);
		p.y = s.schedulerProperty.minuteToPixel.get(new Integer(10 * 60 + 2)) == null ? 0
				: ((Float) s.schedulerProperty.minuteToPixel.get(new Integer(10 * 60 + 2))).intValue();
		// Two full press, release and click sequences, each with a click count of 1, make up the
		// double click.
		for (int i = 0; i < 2; i++) {
			mouse(panel, MouseEvent.MOUSE_PRESSED, p, 0);
			mouse(panel, MouseEvent.MOUSE_RELEASED, p, 0);
			mouse(panel, MouseEvent.MOUSE_CLICKED, p, 0);
		}
		// The pause and settle give the control time to handle the double click before the event
		// and selected time are read.
		Thread.sleep(500);
		control.settle();
		assertTrue(lastEvent(), lastEvent().startsWith("handleTimeSelect: "));
		// The click at 10:02 inside A1 (08:00 for 240 minutes) is reported as 100000, not as the
		// exact minute.
		assertEquals("100000", control.get("selTime"));
		assertEquals("1", control.get("targetArea"));
	}

	@Test
	public void testDragMovesAnAppointment() throws Exception {
		set("appointments", xml("app", app(C1, R1, "K1", "090000", "0030", "", "Eins")));
		// Appointments move only within open times.
		set("availabilities", xml("ava", spt(C1, R1, "A1", "080000", "0240", "700", "offen")));
		call("UPDATE", null);
		Appointment k1 = s.getAppCon().getAppointment("K1");
		Component panel = s.getSchedulerTimePanel();
		Point start = SwingUtilities.convertPoint(k1, k1.getWidth() / 2, 5, panel);
		// The visible range 08:00 to 12:00 covers 240 minutes, so the scale height divided by 240
		// gives pixels per minute; for a height of 480 that is 2, and the hour-long drag below
		// moves 120 pixels.
		float perMinute = s.schedulerProperty.currentHeightOfTimeScale / (4 * 60);
		Point end = new Point(start.x, start.y + Math.round(60 * perMinute));
		// The move comes before the press, and the drag goes in six equal steps, so the panel sees
		// a continuous drag from K1's top area to one hour lower.
		mouse(panel, MouseEvent.MOUSE_MOVED, start, 0);
		mouse(panel, MouseEvent.MOUSE_PRESSED, start, InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 6; i++)
			mouse(panel, MouseEvent.MOUSE_DRAGGED, new Point(start.x, start.y + (end.y - start.y) * i / 6),
					InputEvent.BUTTON1_DOWN_MASK);
		mouse(panel, MouseEvent.MOUSE_RELEASED, end, 0);
		control.settle();
		assertTrue(lastEvent(), lastEvent().startsWith("handleTimeChange: "));
		// One hour later: 10:00 to 10:30.
		assertEquals("1030", control.get("endTime").substring(0, 4));
	}

	@Test
	public void testScrollButtonsAndDisplaySettings() throws Exception {
		set("intervalHeight", "450");
		set("title", "<title><dc>Plan</dc><fn></fn><fs>10</fs><fb></fb><fi></fi><fc></fc></title>");
		call("enableButtonForward", null);
		call("disableButtonBack", null);
		set("colBackgrOpen", "00FF00");
		call("UPDATE", null);
		// 08:00 to 12:00 in 15 minute rows is 16 rows of at least 30 pixels.
		assertTrue(s.schedulerProperty.currentHeightOfTimeScale >= 16 * 30);
		assertEquals(0, s.schedulerProperty.currentHeightOfTimeScale % 16, 0.01);
		AbstractButton forward = null, back = null;
		// The scroll buttons are told apart only by the text of their icon's toString, which
		// contains arrowright or arrowleft.
		for (Component c : allButtons(s.getHeaderScheduler())) {
			AbstractButton b = (AbstractButton) c;
			if (b.getIcon() != null && b.getIcon().toString().contains("arrowright"))
				forward = b;
			if (b.getIcon() != null && b.getIcon().toString().contains("arrowleft"))
				back = b;
		}
		// Both states come from the enableButtonForward and disableButtonBack calls made before
		// UPDATE.
		assertTrue(forward.isEnabled());
		assertFalse(back.isEnabled());
		AbstractButton f = forward;
		SwingUtilities.invokeAndWait(f::doClick);
		assertTrue(lastEvent(), lastEvent().startsWith("handleScrollForward: "));
		assertEquals("7.1.0", control.get("version"));
		// control.call is used directly here, without settle; get_data returns the handed-out
		// state, which includes functionCode.
		String data = control.call("get_data", null);
		assertTrue(data, data.contains("<functionCode"));
		// The header keeps the host's colour through a second UPDATE.
		call("UPDATE", null);
		// 00FF00 is pure green, which equals Color.GREEN.
		assertEquals(java.awt.Color.GREEN, s.getHeaderScheduler().getBackground());
	}

	/**
	 * Collects buttons at any depth, but does not search inside a button itself because of the
	 * else.
	 */
	private static ArrayList<Component> allButtons(java.awt.Container c) {
		ArrayList<Component> list = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton)
				list.add(child);
			else if (child instanceof java.awt.Container)
				list.addAll(allButtons((java.awt.Container) child));
		}
		return list;
	}

	/**
	 * Showing items in any open window come first; the popups list is the fallback for menus whose
	 * items are not found there, and it is matched without a showing check. Returns null if
	 * neither has the text.
	 */
	private JMenuItem popupItem(String text) {
		for (java.awt.Window w : java.awt.Window.getWindows())
			for (JMenuItem item : items(w))
				if (item.isShowing() && text.equals(item.getText()))
					return item;
		for (JPopupMenu popup : popups)
			for (Component c : popup.getComponents())
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
		return null;
	}

	/**
	 * Filled by the test itself before popupItem is used; JUnit creates a new instance for each
	 * test, so the list starts empty.
	 */
	private final ArrayList<JPopupMenu> popups = new ArrayList<JPopupMenu>();

	/**
	 * Unlike allButtons, this also descends into menu items, since both checks run for every
	 * child.
	 */
	private static ArrayList<JMenuItem> items(java.awt.Container c) {
		ArrayList<JMenuItem> list = new ArrayList<JMenuItem>();
		for (Component child : c.getComponents()) {
			if (child instanceof JMenuItem)
				list.add((JMenuItem) child);
			if (child instanceof java.awt.Container)
				list.addAll(items((java.awt.Container) child));
		}
		return list;
	}

	@Test
	public void testCommentsWithTheirMenu() throws Exception {
		set("menus", xml("menus", "<mi>CM</mi><dc>Kommentar ändern</dc><fc>C_EDIT</fc>", "<mi>CM</mi><dc>-</dc><fc></fc>"));
		set("comments", xml("comment", "<ri>R1</ri><dc>Hallo</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>CM</mi>",
				"<ri>R3</ri><dc>Welt</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>CM</mi>"));
		set("commentHeight", "1500");
		call("enableComments", null);
		call("UPDATE", null);
		Comment comment = s.getComCon().getComment(R1);
		assertTrue(comment.isShowing());
		assertEquals("Hallo", comment.getText());
		// The comment height is read back within 15 of the 1500 that was set.
		assertEquals(1500, Integer.parseInt(control.get("commentHeight")), 15);

		Point p = new Point(5, 5);
		// A single event with a click count of 2 stands for the double click on R1's comment; it
		// must set selResidForComment and fire handleTimeSelect.
		MouseEvent twice = new MouseEvent(comment, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x, p.y, 2,
				false, MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> comment.dispatchEvent(twice));
		assertEquals(R1, control.get("selResidForComment"));
		assertTrue(lastEvent(), lastEvent().startsWith("handleTimeSelect: "));

		MouseEvent right = new MouseEvent(comment, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x, p.y, 1,
				false, MouseEvent.BUTTON3);
		SwingUtilities.invokeAndWait(() -> comment.dispatchEvent(right));
		control.settle();
		// An empty menu is added when the comment has no popup, so the fallback search in
		// popupItem still runs without a null.
		popups.add(comment.getPopup() == null ? new JPopupMenu() : (JPopupMenu) comment.getPopup());
		JMenuItem item = popupItem("Kommentar ändern");
		SwingUtilities.invokeAndWait(item::doClick);
		assertEquals("C_EDIT", control.get("functionCode"));
		assertTrue(lastEvent(), lastEvent().startsWith("handleFunctionSelected: "));

		// The comment object still exists after disableComments and UPDATE; only its showing state
		// changes.
		call("disableComments", null);
		call("UPDATE", null);
		assertFalse(s.getComCon().getComment(R1).isShowing());
	}

	@Test
	public void testMarkIsSelectedByARightClick() throws Exception {
		set("marks", xml("ma", spt(C1, R2, "MK1", "090000", "0030", "600", "Markiert"),
				spt(C1, R2, "MK2", "110000", "0015", "600", "")));
		call("UPDATE", null);
		// Both marks are on R2; the first in its list is MK1 at 09:00.
		TimeResource r2 = (TimeResource) s.getResCon().getResource(C1, R2);
		assertEquals(2, r2.getSpecialTimesForMark().size());
		SpecialTime mark = (SpecialTime) r2.getSpecialTimesForMark().get(0);
		assertTrue(mark.isShowing());
		Component panel = s.getSchedulerTimePanel();
		Point p = SwingUtilities.convertPoint(mark, mark.getWidth() / 2, mark.getHeight() / 2, panel);
		// The right-click sequence is sent to the time panel at the mark's centre, not to the
		// mark, so the panel has to find the mark under the point.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			MouseEvent me = new MouseEvent(panel, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON3);
			SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(me));
		}
		assertEquals("MK1", control.get("selMarkKey"));
	}

	@Test
	public void testFocusAreasScrollAndVisibility() throws Exception {
		set("limitStartTime", "000000");
		set("limitEndTime", "235959");
		set("appointments", xml("app", app(C1, R1, "LATE", "200000", "0030", "", "Abends"),
				app(C1, R2, "EARLY", "030000", "0030", "", "Morgens")));
		call("UPDATE", null);
		set("selFocusAreas", xml("fa", "<ri>R2</ri><tf>0900</tf><du>30</du><ar>1</ar>"));
		// The area the host set holds through an UPDATE.
		call("UPDATE", null);
		String areas = control.get("selFocusAreas");
		// The area is handed back normalised: the resource ID is padded, the start is widened to
		// six digits and the duration to four.
		assertTrue(areas, areas.contains("<ri>R2 ") && areas.contains("<tf>090000</tf><du>0030</du>"));
		// Handed back as read, with the resource ID padded, the area holds through an UPDATE too.
		set("selFocusAreas", areas);
		call("UPDATE", null);
		assertEquals(areas, control.get("selFocusAreas"));
		// After unselectAllAreas, the R2 area is gone.
		call("unselectAllAreas", null);
		assertFalse(control.get("selFocusAreas").contains("R2"));

		javax.swing.JViewport view = s.jScrollPaneScheduler.getViewport();
		Appointment late = s.getAppCon().getAppointment("LATE");
		// Before scrolling, LATE lies outside the visible part of the grid.
		assertFalse(view.getViewRect().contains(view.getViewRect().x, late.getY()));
		call("scrollToApp", "LATE");
		call("UPDATE", null);
		view = s.jScrollPaneScheduler.getViewport();
		late = s.getAppCon().getAppointment("LATE");
		// After scrollToApp and UPDATE, LATE's top edge must lie within the viewport's height.
		assertTrue(view.getViewRect().y <= late.getY() && late.getY() < view.getViewRect().y + view.getHeight());
		// From there, back up to an appointment above the view.
		call("scrollToApp", "EARLY");
		call("UPDATE", null);
		view = s.jScrollPaneScheduler.getViewport();
		Appointment early = s.getAppCon().getAppointment("EARLY");
		assertTrue(view.getViewRect().y <= early.getY() && early.getY() < view.getViewRect().y + view.getHeight());

		// hideSched and showSched toggle the scheduler's own visibility.
		call("hideSched", null);
		assertFalse(s.isVisible());
		call("showSched", null);
		assertTrue(s.isVisible());
	}
}
