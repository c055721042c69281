package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * The pane of the time area: the scheduler puts the hour scale, the resources and the time panel
 * into it by layer. Its height is the time from limitStartTime to limitEndTime at intervalHeight
 * pixels for every timeIntervalScale minutes. It is painted in colorTimeScale, which shows through
 * the transparent colour of the hour scale.
 */
public class TimeScale extends TopScale {

	private static final long serialVersionUID = -2383513398742655162L;

	public TimeScale(SchedulerProperty theSchedulerProperty, Helper theHelper) {
		super(theSchedulerProperty, theHelper);
		setBackground(schedulerProperty.colorTimeScale);
		setOpaque(true);
		refresh();
	}

	/**
	 * Sets currentHeightOfTimeScale, maps the minutes to pixels for it and makes it the preferred
	 * height. For example, 07:00 to 17:00 at 21 pixels for 15 minutes gives 840 pixels.
	 */
	public void refresh() {
		schedulerProperty.currentHeightOfTimeScale = (float) schedulerProperty.intervalHeight
				* (schedulerProperty.limitEndTime - schedulerProperty.limitStartTime)
				/ schedulerProperty.timeIntervalScale;
		helper.calcMinuteToPixel();
		refresh((int) schedulerProperty.currentHeightOfTimeScale);
	}
}
