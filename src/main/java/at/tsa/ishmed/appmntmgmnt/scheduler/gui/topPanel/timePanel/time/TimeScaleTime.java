package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JLayeredPane;
import javax.swing.JSeparator;

/** 
 * this class represent scale in the hour panel.
 */
public class TimeScaleTime extends JLayeredPane {

	private static final long serialVersionUID = -1240469123037197866L;
	
	protected Font hourFont;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected JSeparator jSeparator;
	
	protected Image i;
	
	protected BufferedImage bi;
	
	public TimeScaleTime(SchedulerProperty theSchedulerProperty, Helper theHelper) {
		super();
		this.schedulerProperty = theSchedulerProperty;
		this.helper = theHelper;
		
		// A null font name gives the logical "Default" font family.
		hourFont = new Font(null, Font.BOLD, 11);
		
		// This writes a default colour into the shared property object, so every other user of
		// that object sees it too.
		if (schedulerProperty.colorTimeScaleTime == null){
			schedulerProperty.colorTimeScaleTime = helper.getColor("FFFFFF",false);
		}

		setOpaque(false);

		setFocusable(Flag.focus);

		setDoubleBuffered(true);

	}

	/** this method paints the time scale */
	public void paintComponent(Graphics g) {
			  
		/* store the previous values */
		Font saveFont = g.getFont();
		// The incoming font and colour are saved so labels and the next paint use the caller's
		// settings after each coloured line.
		Color saveColor = g.getColor();
		
		/* initial value */
		int width = getSize().width;
		int height = getSize().height;

		g.setColor(schedulerProperty.colorTimeScaleTime);
		// The panel is non-opaque but fills its own area, so the scale colour always covers
		// whatever lies behind it.
		g.fillRect(0, 0, width, height);
		g.setColor(saveColor);

		int heightForPainting = 0;
		int beginOfLineOfHour = 0;
		int beginOfLineOfMinute = 20;
		int beginOfHour = 2;
		int beginOfMinutes = 20;
		int distance = 2;

		int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
		String minuteToPrint = "00";
		int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
		int minuMinuteInterval = 0;
		boolean first = true;

		// get the current minute interval
		minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
		// multiple minuteInterval with timeIntervalOfScheduler
		minuteToPrint = new Integer(minuMinuteInterval * schedulerProperty.timeIntervalScale).toString();

		// Integer.toString(0) gives "0", and it is changed to "00" so the full-hour check below
		// matches. Other single-digit values are not padded.
		if (minuteToPrint.equals("0"))
			minuteToPrint = "00";

		// The end hour is included, so a range ending at 17:00 still draws a row block for hour
		// 17.
		for (int i = helper.getHour(schedulerProperty.limitStartTime); i <= helper.getHour(schedulerProperty.limitEndTime); i++) {

			g.setColor(schedulerProperty.colorLine);
			g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
			g.setColor(saveColor);

			/* print the hour */
			g.setFont(hourFont);
			// The hour text is drawn only on rows that start exactly on the hour; if the start
			// time is mid-hour, the first block shows only its minutes.
			if (minuteToPrint.equals("00"))
				g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			/* print the minutes after the hour */
			g.setFont(saveFont);
			g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			// Every row moves down by intervalHeight, and drawing is not limited to the
			// component's height.
			heightForPainting += schedulerProperty.intervalHeight;

			// the first time the minuteInterval should be smaler
			if (first)
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
			else
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);

			// paint all minutes from hour which are greater zero.
			for (int j = 0; j < minuteInterval - 1; j++) {
				/* advance to the next minute value */
				minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);

				/* draw a dashed line for the minute */
				g.setColor(schedulerProperty.colorLine);
				// Dashes are 2 px long and repeat every 6 px, starting at x = 20, so they do not
				// cross the hour labels.
				for (int l = beginOfLineOfMinute; l < width; l = l + distance * 3) {
					g.drawLine(l, heightForPainting, l + distance, heightForPainting);
				}
				g.setColor(saveColor);

				/* draw the number */
				g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

				/* set up for next step */
				heightForPainting += schedulerProperty.intervalHeight;
			}
			first = false;
			// Each later hour starts on the full hour, so its hour label is drawn.
			minuteToPrint = "00";

		}


	}
	
	
	/**
	 * This paints the same scale as paintComponent, using the same steps and the same rules.
	 */
	public void paintVertical(Graphics g) {

		/* store the previous values */
		Font saveFont = g.getFont();
		Color saveColor = g.getColor();

		/* initial value */
		int width = getSize().width;
		int height = getSize().height;

		g.setColor(schedulerProperty.colorTimeScaleTime);
		g.fillRect(0, 0, width, height);
		g.setColor(saveColor);

		int heightForPainting = 0;
		int beginOfLineOfHour = 0;
		int beginOfLineOfMinute = 20;
		int beginOfHour = 2;
		int beginOfMinutes = 20;
		int distance = 2;

		int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
		String minuteToPrint = "00";
		int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
		int minuMinuteInterval = 0;
		boolean first = true;

		// get the current minute interval
		minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
		// multiple minuteInterval with timeIntervalOfScheduler
		minuteToPrint = new Integer(minuMinuteInterval * schedulerProperty.timeIntervalScale).toString();

		if (minuteToPrint.equals("0"))
			minuteToPrint = "00";

		for (int i = helper.getHour(schedulerProperty.limitStartTime); i <= helper.getHour(schedulerProperty.limitEndTime); i++) {

			g.setColor(schedulerProperty.colorLine);
			g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
			g.setColor(saveColor);

			/* print the hour */
			g.setFont(hourFont);
			if (minuteToPrint.equals("00"))
				g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			/* print the minutes after the hour */
			g.setFont(saveFont);
			g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			heightForPainting += schedulerProperty.intervalHeight;

			// the first time the minuteInterval should be smaler
			if (first)
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
			else
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);

			// paint all minutes from hour which are greater zero.
			for (int j = 0; j < minuteInterval - 1; j++) {
				/* advance to the next minute value */
				minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);

				/* draw a dashed line for the minute */
				g.setColor(schedulerProperty.colorLine);
				for (int l = beginOfLineOfMinute; l < width; l = l + distance * 3) {
					g.drawLine(l, heightForPainting, l + distance, heightForPainting);
				}
				g.setColor(saveColor);

				/* draw the number */
				g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

				/* set up for next step */
				heightForPainting += schedulerProperty.intervalHeight;
			}
			first = false;
			minuteToPrint = "00";

		}

	}
	
	
	
	/**
	 * This paints the same scale as paintComponent; rows are still laid out top to bottom by
	 * intervalHeight.
	 */
	public void paintHorizontal(Graphics g) {

		/* store the previous values */
		Font saveFont = g.getFont();
		Color saveColor = g.getColor();

		/* initial value */
		int width = getSize().width;
		int height = getSize().height;

		g.setColor(schedulerProperty.colorTimeScaleTime);
		g.fillRect(0, 0, width, height);
		g.setColor(saveColor);

		int heightForPainting = 0;
		int beginOfLineOfHour = 0;
		int beginOfLineOfMinute = 20;
		int beginOfHour = 2;
		int beginOfMinutes = 20;
		int distance = 2;

		int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
		String minuteToPrint = "00";
		int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
		int minuMinuteInterval = 0;
		boolean first = true;

		// get the current minute interval
		minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
		// multiple minuteInterval with timeIntervalOfScheduler
		minuteToPrint = new Integer(minuMinuteInterval * schedulerProperty.timeIntervalScale).toString();

		if (minuteToPrint.equals("0"))
			minuteToPrint = "00";

		for (int i = helper.getHour(schedulerProperty.limitStartTime); i <= helper.getHour(schedulerProperty.limitEndTime); i++) {

			g.setColor(schedulerProperty.colorLine);
			g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
			g.setColor(saveColor);

			/* print the hour */
			g.setFont(hourFont);
			if (minuteToPrint.equals("00"))
				g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			/* print the minutes after the hour */
			g.setFont(saveFont);
			g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

			heightForPainting += schedulerProperty.intervalHeight;

			// the first time the minuteInterval should be smaler
			if (first)
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
			else
				minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);

			// paint all minutes from hour which are greater zero.
			for (int j = 0; j < minuteInterval - 1; j++) {
				/* advance to the next minute value */
				minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);

				/* draw a dashed line for the minute */
				g.setColor(schedulerProperty.colorLine);
				for (int l = beginOfLineOfMinute; l < width; l = l + distance * 3) {
					g.drawLine(l, heightForPainting, l + distance, heightForPainting);
				}
				g.setColor(saveColor);

				/* draw the number */
				g.drawString(" " + minuteToPrint, beginOfMinutes, heightForPainting + (schedulerProperty.intervalHeight / 2) + distance);

				/* set up for next step */
				heightForPainting += schedulerProperty.intervalHeight;
			}
			first = false;
			minuteToPrint = "00";

		}

	}
	
	/**
	 * After free the component must not be painted again, because painting dereferences
	 * schedulerProperty and helper.
	 */
	public void free(){
		this.hourFont = null;
		this.schedulerProperty = null;
		this.helper = null;
		this.jSeparator = null;
		this.i = null;
		this.bi = null;
	}
}
