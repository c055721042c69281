package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLayeredPane;

public class TopScale extends JLayeredPane {
	private static final long serialVersionUID = 7937172202184684129L;

	protected Font titleFont;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;

	// layers

	public static final Integer GROUND_LAYER = 1;

	public static final Integer RESOURS_LAYER = 2;

	public static final Integer TOP_LAYER = 4;

	// constructor and initializer
	public TopScale(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		// A null family name gives the default font.
		titleFont = new Font(null, Font.BOLD, 11);
		setOpaque(false);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
		// schedulerProperty must not be null here. The width is usually 0 until the pane has been
		// laid out.
		refresh(this.schedulerProperty.heightOfDayBased);
	}

	/**
	 * sets visibility of the time scale.
	 * 
	 * @param visibility
	 *            (boolean) use: true if appear on surface and false if
	 *            disappear from there
	 */
	public void setVisibilityOfTimeScale(boolean visibility) {
		setVisible(visibility);
	}

	/**
	 * refreshes the preferred size after changes.
	 * 
	 * @param higth
	 *            (int) gives size on higth
	 */
	public void refresh(int higth) {
		// Only the height changes. The preferred width follows the current actual width.
		setPreferredSize(new Dimension(getSize().width, higth));
	}

	/**
	 * @return back ground colour
	 */
	public Color getBackgroundColor() {
		return getBackground();
	}

	public Helper getHelper() {
		return helper;
	}

	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public Font getTitleFont() {
		return titleFont;
	}

	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}

	public void free() {
		titleFont = null;
		schedulerProperty = null;
		helper = null;
	}

}
