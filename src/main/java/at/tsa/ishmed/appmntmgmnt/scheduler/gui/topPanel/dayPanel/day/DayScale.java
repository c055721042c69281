/*
 * Sets the preferred height of a top-panel scale: the constructor applies the day-based height,
 * and refresh can later change it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;

/** this class represent the height of the scheduler
 */
public class DayScale extends TopScale {

    private static final long serialVersionUID = 7937172202184684129L;

    public DayScale(SchedulerProperty theSchedulerProperty, Helper theHelper) {
        super(theSchedulerProperty, theHelper);
        refresh(schedulerProperty.heightOfDayBased);
    }

    public void refresh(int height) {
        // Keeps the current width and replaces only the height; before layout, getSize is usually
        // 0 by 0, so the preferred width is 0.
        setPreferredSize(new Dimension(getSize().width, height));


    }


}
