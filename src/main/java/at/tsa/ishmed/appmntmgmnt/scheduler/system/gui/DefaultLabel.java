/*
 * Transparent Swing label bound to a Scheduler, which records the latest mouse event and uses it
 * to show or hide the scheduler's shared tooltip window on scheduler.ground. The label registers
 * itself as its own mouse and motion listener, except when the scheduler property is in print or
 * print-preview mode or the noMouseEvents flag was set (only the three-argument text constructor
 * sets it). Moving the mouse shows the label's own text as a tooltip; pressing, releasing,
 * dragging, clicking or leaving hides it. The absolute offsets convert coordinates local to the
 * label into coordinates on the ground that hosts the tooltip.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

public class DefaultLabel extends JLabel implements MouseListener,
		MouseMotionListener {

	private static final long serialVersionUID = 8798190150476848261L;

	/**
	 * Latest event from any listener method; showTipWindow reads its position and shows nothing
	 * until one has arrived.
	 */
	protected MouseEvent mouseEvent;

	/**
	 * Stays -1 until the first press stores the button number.
	 */
	protected int mouseButton = -1;

	Point preferredLocation;

	protected Scheduler scheduler;

	/**
	 * Offsets added to local mouse coordinates so the tooltip lands at the label's place on the
	 * ground; set through setApsolutX and setAbsolutY.
	 */
	protected int absolutX = 0;

	protected int absolutY = 0;

	protected Helper helper;

	protected boolean noMouseEvents = false;

	public DefaultLabel(Scheduler theScheduler) {
		this.scheduler = theScheduler;
		initComponent();
	}

	public DefaultLabel(String text, Scheduler theScheduler,
			boolean noMouseEventHandling) {
		super(text);
		this.scheduler = theScheduler;
		this.noMouseEvents = noMouseEventHandling;
		initComponent();
	}

	public DefaultLabel(String text, int horizontalAlignment,
			Scheduler theScheduler) {
		super(text, horizontalAlignment);
		this.scheduler = theScheduler;
		initComponent();
	}

	public DefaultLabel(Icon image, Scheduler theScheduler) {
		super(image);
		this.scheduler = theScheduler;
		initComponent();
	}

	public DefaultLabel(Icon image, int horizontalAlignment,
			Scheduler theScheduler) {
		super(image, horizontalAlignment);
		this.scheduler = theScheduler;
		initComponent();
	}

	public DefaultLabel(String text, Icon image, int horizontalAlignment,
			Scheduler theScheduler) {
		super(text, image, horizontalAlignment);
		this.scheduler = theScheduler;
		initComponent();
	}

	private void initComponent() {
		helper = scheduler.getHelper();
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		this.setOpaque(false);
		// Without these listeners the label never tracks the mouse, so it shows no tooltip when
		// printing.
		if ((!scheduler.getSchedulerProperty().print)
				&& (!scheduler.getSchedulerProperty().printPreview)
				&& (!noMouseEvents)) {
			addMouseListener(this);
			addMouseMotionListener(this);
		}
		this.setDoubleBuffered(true);
	}

	protected void showTipWindow(String text, String theFontName) {
		// A null or empty text hides any showing tooltip instead of opening an empty one.
		if ((text == null) || (text.equals(""))) {
			hideTipWindow();
			return;
		}
		if (mouseEvent == null)
			return;
		// The tooltip sits 20 pixels right of the cursor, for example cursor x 10 with absolutX
		// 100 gives 130.
		int x = mouseEvent.getX() + 20;
		int y = mouseEvent.getY();
		y = getYAbsoulut(y);
		String textHtml = helper.buildTooltipText(text, false, theFontName);
		scheduler.ground.showTipWindow(textHtml, getXForTooltip(x), y);
		// The flag lets hideTipWindow skip the ground call when nothing is showing.
		scheduler.ground.tipShowing = true;
	}

	protected int getXForTooltip(int x) {

		return x + absolutX;
	}

	protected void hideTipWindow() {
		if (scheduler.ground.tipShowing)
			scheduler.ground.hideTipWindow();
	}

	protected int getYAbsoulut(int y) {
		return absolutY + y;
	}

	public void setToolTipText(String text, String theFontName) {
		showTipWindow(text, theFontName);
	}

	public void mouseClicked(MouseEvent me) {
		mouseEvent = me;
		// A click moves keyboard focus to the scheduler, not to the label.
		scheduler.requestFocus();
		scheduler.requestFocusInWindow();
		hideTipWindow();

	}

	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		mouseButton = me.getButton();
		hideTipWindow();
	}

	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	public void mouseEntered(MouseEvent me) {
		mouseEvent = me;
	}

	public void mouseExited(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	public void mouseMoved(MouseEvent me) {
		mouseEvent = me;
		// Each move rebuilds the tooltip from the current text and font name, so it follows the
		// cursor.
		showTipWindow(getText(), getFont().getName());
	}

	public void setApsolutX(int x) {
		absolutX = x;
	}

	public void setAbsolutY(int absolutY) {
		this.absolutY = absolutY;
	}

	/**
	 * Afterwards scheduler is null, so the label must not get further mouse events or tooltip
	 * calls.
	 */
	public void free() {
		mouseEvent = null;
		preferredLocation = null;
		scheduler = null;
		removeAll();
	}
}
