/*
 * Handles mouse input on the time grid of the scheduler, where resources sit side by side
 * horizontally and vertical pixels map to minutes through the pixelToMinute and minuteToPixel
 * tables of SchedulerProperty. mousePressed decides whether a press starts a Shift time-area
 * selection, grabs a movable appointment by wrapping it in an AppointmentBorder, or clears the
 * selection. mouseDragged then resizes or moves the area, or moves or resizes the border.
 * mouseReleased commits through mouseReleasedOnTimeAreaAtMoving, mouseReleasedInResizeMode or
 * mouseReleasedInMoveMode. State is shared through fields here and in the superclass (sArea,
 * appointmentBorder, resizeMode, the area mode flags, mousePressedOnAppointmentFlag) and through
 * schedulerProperty.appointmentForManipulation, so the press must run before drag and release for
 * a change to take effect; mouseMoved and mouseClicked drive cursors, tooltips, the
 * more-appointments signs, double-click selection and context menus.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppointmentsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler472.AppointmentList;
import at.tsa.ishmed.appmntmgmnt.scheduler472.SignForMoreAppointments;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class SchedulerTimePanel extends SchedulerTopPanel {

    private static final long serialVersionUID = 318021959114414013L;

    /**
     * Set by mouseMovedOnAppointment or mouseMovedOnMarks when the pointer sits on the bottom edge
     * of an item. mouseDragged and mouseReleased read it to choose resize over move, and
     * mouseReleased clears it at the end of every release.
     */
    private boolean resizeMode;
    /**
     * The border currently grabbed on this panel. It is created in setAppointmentBorder or
     * setSinglSelected, or taken over in setSelectedAppBorder, setAppToTimeArea and addBorder. It
     * is set back to null by removeAllAppointmentBorder, and most drag and release paths stop
     * early while it is null.
     */
    private AppointmentBorder appointmentBorder = null;
    /**
     * The availability under the appointment at press time, captured in the four-argument
     * setAppointmentBorder. When it is non-null, mouseReleasedInResizeMode clamps an end dragged
     * past getAvailableTimeTo to that limit instead of snapping to the timescale.
     */
    private Availability availabilityForAppointmentForManipulation = null;
    /**
     * Set together with xSave and ySave when an appointment is pressed. mouseReleasedInMoveMode
     * uses it to treat a release on exactly the press pixel as a plain click that moves nothing,
     * and clears it there.
     */
    private boolean mouseClicked = false;
    /**
     * The last minute that fell on the grid of the item under the pointer. Tooltips repeat it
     * while the pointer is between grid lines; 0 means nothing has been stored yet, and in that
     * case no time is repeated.
     */
    private int saveMinuteInt;
    /**
     * The day-panel resource under the grabbed appointment. It is looked up only when
     * showDayBasedApp is on and is copied into schedulerProperty.resourceAtAppDayMovement.
     */
    private DayResource resourceForAppoDayForManipulation = null;
    /**
     * True while a more-appointments sign shows its hover icon. It keeps mouseMoved from setting
     * the icon and repainting on every move, and tells it to restore the arrow icons once the
     * pointer leaves the sign.
     */
    private boolean buttonIconSet = false;
    /**
     * The resource that was under the pointer on the previous mouseMoved, compared by reference so
     * a resource change can reset the hover icon of the old one.
     */
    private TimeResource resourceSave = null;

    public SchedulerTimePanel(
            Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper) {
        super(theScheduler, theSchedulerProperty, theHelper);
    }

    /**
     * Works through hits in priority order: a more-appointments sign, then a visible appointment,
     * then an offer or a special time lying over an availability, then a plain availability, and
     * last a described mark. Each hit sets its own tooltip and returns; falling through clears the
     * tooltip.
     */
    public void mouseMoved(MouseEvent me) {

        // While a popup menu is open, hover feedback is suppressed entirely.
        if (schedulerProperty.popupOn) {
            return;
        }
        super.mouseMoved(me);
        // The cursor goes back to default on every move. Only the appointment and mark handlers
        // below set the resize cursor again, and only at a bottom edge.
        setCursor(cursorDefault);
        int meX = me.getX();
        int meY = me.getY();

        if (schedulerProperty.popupOn) {
            setToolTipText(null);
            return;
        }

        // The day panel's cursor is reset as well, so a move cursor left there by a drag into the
        // day strip does not remain.
        if (schedulerProperty.showDayBasedApp) {
            scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
        }

        // Resize mode is recomputed from scratch on each move and stays off unless the pointer is
        // on an appointment or mark edge.
        resizeMode = false;
        TimeResource resource = getResourceAt(meX, meY);
        if (resource != null) {

            // When the pointer enters another resource while the old one still shows a hover icon,
            // that old resource's signs are switched back to the arrow icon before the reference
            // is replaced.
            if (resource != resourceSave) {
                if (buttonIconSet
                        && resourceSave.getSignForMoreAppointments() != null
                        && resourceSave.getSignForMoreAppointments().size() > 0) {
                    setSignsToArrowIcon(resourceSave);
                }
                resourceSave = resource;
            }

            SignForMoreAppointments sign = getSignForMoreAppointments(me, resource);

            // On a sign the icon and tooltip are set only once per visit, guarded by
            // buttonIconSet. The method returns either way, so no appointment or availability
            // tooltip replaces the sign's tooltip.
            if (sign != null) {
                if (!buttonIconSet) {
                    sign.setImageMoreIcon(true);
                    setToolTipText(schedulerProperty.toolTipForAppList);

                    buttonIconSet = true;
                    scheduler.getTimeScale().repaint();
                }
                return;
            }

            // The pointer is on the resource but not on a sign, so a hover icon left from an
            // earlier move is undone here.
            if (buttonIconSet
                    && resource.getSignForMoreAppointments() != null
                    && resource.getSignForMoreAppointments().size() > 0) {
                setSignsToArrowIcon(resource);
                scheduler.getTimeScale().repaint();
            }

            Appointment appointment = scheduler.getAppointmentAt(meX, meY);
            Availability availability = scheduler.getAvailabilityAt(meX, meY);
            // Invisible appointments are skipped, so the availability or special time beneath them
            // provides the tooltip instead.
            if (appointment != null && appointment.isVisible()) {
                mouseMovedOnAppointment(appointment, resource, me);
                return;
            } else {
                // An appointment offer only shows the availability time. With no availability
                // underneath, the tooltip is cleared and the mark check below still runs.
                AppointmentOffer appointmentOffer = scheduler.getAppointmentOfferAt(meX, meY);
                if (appointmentOffer != null) {
                    if (availability != null) {
                        mouseMovedOnAvailability(availability, me, resource);
                        return;
                    }
                    setToolTipText(null);
                } else {
                    SpecialTime specialTime = null;
                    specialTime = scheduler.getSpecialTimeAt(meX, meY);
                    // A special time gets its own tooltip only when it lies inside an
                    // availability; otherwise the plain availability case is tried.
                    if (specialTime != null && availability != null) {
                        mouseMovedOnSpezialTime(specialTime, me, resource);
                        return;
                    } else {
                        if (availability != null) {
                            mouseMovedOnAvailability(availability, me, resource);
                            return;
                        }
                    }
                }
            }
            // Marks are the last fallback. They count only when the resource has a mark slot and
            // the mark under the pointer has a description that is not blank after trimming.
            if (resource.isMarkSlotSetted()) {
                MarkSlot markSlot = getMmarkSlotAt(meX, meY);
                SpecialTime specialTimeForMark =
                        (SpecialTime)
                                getTimeBaseObjectFromMarkSlot(
                                        me,
                                        schedulerProperty.specialTimesForMark,
                                        resource,
                                        markSlot);

                if (specialTimeForMark != null
                        && specialTimeForMark.getDescription().trim().length() > 0) {
                    mouseMovedOnMarks(specialTimeForMark, resource, me);
                    return;
                }
            }
        }
        setToolTipText(null);
    }

    /**
     * Commits a dragged time area. The area is moved onto the resource under the drop x and
     * snapped to that resource's timescale. focusedAreas is then rebuilt with a single SelArea,
     * and FUNCTIONSELECTED is fired with the moving-area function code.
     */
    private void mouseReleasedOnTimeAreaAtMoving(TopArea theTimeArea, int x, int y) {
        // A drop in the day strip is handed to the day panel, which places the area there instead.
        if (schedulerProperty.showDayBasedApp && isMouseOnDayArea(y)) {
            scheduler.getSchedulerDayPanel().mouseReleasedOnTimeAreaMovingInDayArea(x);
            return;
        }

        // Only x decides the resource, so 0 is passed for y.
        TimeResource resource = getResourceAt(x, 0);
        if (resource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }
        // The area takes the drop resource first, because the SelArea below is built from
        // sArea.getResource().
        theTimeArea.setResource(resource);
        // The start comes from the area's current top edge and is rounded to the resource's
        // timescale before it is turned back into pixels.
        Object newTimeFrom = getTimeObjectAtY(sArea.getBounds().y);
        int newTimeFromInt = 0;
        if (newTimeFrom != null) {
            newTimeFromInt =
                    helper.calculateTimeToTimeScaleInt((Integer) newTimeFrom, resource.getTimeScale());
        }
        // minuteToPixel holds fractional pixel rows. The fraction is scaled to two digits and
        // rounded up only above 50: for example, 123.75 gives a remainder of 75 and y1 of 124,
        // while 123.25 gives 25 and stays at 123.
        float timeFromFloat =
                (Float) schedulerProperty.minuteToPixel.get(new Integer(newTimeFromInt));
        int timeFromRemainder = (int) ((timeFromFloat - (int) timeFromFloat) * 100);
        int y1 = ((timeFromRemainder) > 50) ? (int) timeFromFloat + 1 : (int) timeFromFloat;

        // The area snaps to the resource's x and width and keeps its own height.
        sArea.setBounds(resource.getBounds().x, y1, resource.getBounds().width, sArea.getBounds().height);

        SelArea selArea = getSelArea(sArea.getResource(), theTimeArea, false);

        if (selArea != null) {
            // focusedAreas is created lazily and emptied, so after a move it holds only the moved
            // area, keyed by its resource ID.
            if (schedulerProperty.focusedAreas == null) {
                schedulerProperty.focusedAreas = new TreeMap();
            }
            if (!schedulerProperty.focusedAreas.isEmpty()) {
                schedulerProperty.focusedAreas.clear();
            }
            addSelArea(
                    schedulerProperty.focusedAreas,
                    selArea,
                    sArea.getResource().getResID());
            // The function code and the target area are stored on the shared property object
            // before fireEvent, so both are in place when the event is raised.
            schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
            setTargetArea();
            helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
        }
    }



    /**
     * Turns the pixel span of a time area into a SelArea for one resource. The start comes from
     * the top edge and the end from the bottom edge, or from one pixel above it when decrement is
     * true. The duration is end minus start in minutes, taken through the helper's time-string
     * conversion; for example, a top at minute 480 and a bottom at minute 540 give 60. A null
     * resource gives null.
     */
    protected SelArea getSelArea(Resource theResource, TopArea theTimeArea, boolean decrement) {
        if (theResource == null) {
            return null;
        }
        SelArea selArea = null;

        Object timeFrom = getTimeObjectAtY(theTimeArea.getBounds().y);
        Object timeTo;

        if (decrement) {
            timeTo = getTimeObjectAtY(theTimeArea.getBounds().y + (theTimeArea.getBounds().height - 1));
        } else {
            timeTo = getTimeObjectAtY(theTimeArea.getBounds().y + theTimeArea.getBounds().height);
        }

        if (timeFrom != null && timeTo != null) {
            int timeFromInt = ((Integer) timeFrom).intValue();
            String timeFromString = helper.getTimeOfMinutes(timeFromInt);
            int timeToInt = ((Integer) timeTo).intValue();
            String timeToString = helper.getTimeOfMinutes(timeToInt);
            int duration =
                    helper.getMinutesOfTime(timeToString) - helper.getMinutesOfTime(timeFromString);
            selArea = new SelArea(theResource.getResID(), timeFromString, duration, 1);
            return selArea;
        }

        return selArea;
    }

    /**
     * Uses the same time span as getSelArea but returns one SelArea per resource covered by sArea.
     * The horizontal extent comes from sArea, not from theTimeArea. If no times are found, the
     * list is empty.
     */
    protected ArrayList getSelAreas(TopArea theTimeArea, boolean decrement) {
        ArrayList selAreas = new ArrayList();
        SelArea selArea = null;

        Object timeFrom = getTimeObjectAtY(theTimeArea.getBounds().y);
        Object timeTo;

        if (decrement) {
            timeTo = getTimeObjectAtY(theTimeArea.getBounds().y + (theTimeArea.getBounds().height - 1));
        } else {
            timeTo = getTimeObjectAtY(theTimeArea.getBounds().y + theTimeArea.getBounds().height);
        }

        if (timeFrom != null && timeTo != null) {
            int timeFromInt = ((Integer) timeFrom).intValue();
            String timeFromString = helper.getTimeOfMinutes(timeFromInt);
            int timeToInt = ((Integer) timeTo).intValue();
            String timeToString = helper.getTimeOfMinutes(timeToInt);
            int duration =
                    helper.getMinutesOfTime(timeToString) - helper.getMinutesOfTime(timeFromString);
            // The scan starts two pixels inside the left edge and stops two pixels inside the
            // right edge, which keeps it off the area's outer edge pixels.
            int x1 = sArea.getBounds().x + 2;
            int x2 = x1 + sArea.getBounds().width - 4;
            TimeResource resource = null;
            // This local variable is separate from the field of the same name and only tracks the
            // previous resource within this scan.
            TimeResource resourceSave = null;
            for (int i = x1; i <= x2; i++) {
                resource = getResourceAt(i, 0);
                // Resources are compared by reference, so consecutive x values on the same
                // resource add nothing. An area spanning two resources yields exactly two entries,
                // in left-to-right order.
                if (resource != resourceSave) {
                    selArea = new SelArea(resource.getResID(), timeFromString, duration, 1);
                    selAreas.add(selArea);
                    resourceSave = resource;
                }
            }
            return selAreas;
        }
        return selAreas;
    }

    /**
     * Records the press point for click detection and then chooses what to do. An appointment that
     * already has a border, pressed without Ctrl, or one that is not available, just has its
     * existing border re-grabbed. Otherwise a plain press drops the other focus and creates a
     * fresh border. Ctrl on an appointment that already has a border removes it from the
     * multi-selection.
     */
    private void mousePressedOnAppointment(
            TimeResource theResource, Appointment theAppointment, MouseEvent me) {

        mouseClicked = true;
        xSave = me.getX();
        ySave = me.getY();

        // Because of operator precedence this reads as (bordered and no Ctrl) or not available. An
        // unavailable appointment without a border therefore gets no new border here.
        if ((theAppointment.getHasBorder() && !isCtrlPressed() || !theAppointment.isAvailable())) {
            if (theAppointment.getHasBorder()) {
                setSelectedAppBorder(theAppointment.getAppointmentBorder(), me);
            }
        } else {
            FocusedAppointmentsController fAC = scheduler.getFoAppCon();
            // Without Ctrl, every earlier focused appointment and border is dropped, so only this
            // appointment ends up focused.
            if (!isCtrlPressed() && !fAC.isEmpty()) {
                removeAllAppointmentBorder();
                fAC.clear();
            }
            AppointmentBorder appBor = theAppointment.getAppointmentBorder();
            // Ctrl on an appointment that already has a border toggles it off: its border,
            // focused-ID entry, controller entry and selection focus are removed.
            if (theAppointment.getHasBorder() && appBor != null && isCtrlPressed()) {
                removeAppointmentBorderForAppointment(theAppointment);
                if (scheduler.getFoAppKCon() != null) {
                    removeEntryFromFocusedAppointmentIDs(theAppointment.getKey());
                }
                fAC.remove(theAppointment);
                removeAppointmentSelectionFocus(theAppointment);
                // Once fewer than two focused keys remain, multi-appointment mode ends.
                if (scheduler.getFoAppKCon().getSize() < 2) {
                    setInMulitAppMode(false);
                }
            } else {
                setAppointmentBorder(
                        theAppointment,
                        theResource,
                        xSave,
                        ySave);
            }
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void mouseReleasedInResizeMode(MouseEvent me) {
        // Commits a drag of the bottom edge. The new end comes from the pointer y. An end beyond
        // the available end is clamped to that end when an availability was captured at press
        // time, and otherwise is snapped to the timescale. An end at or before the start cancels
        // the resize. After a change, the resource's appointments are refreshed and a time-change
        // event fires.
        Appointment app = appointmentBorder.getAppointment();
        TimeResource res = (TimeResource) scheduler.getResCon().getResource(app.getColID(), app.getResID());

        // If the resource for the appointment's column and resource IDs no longer exists, the
        // borders are dropped and nothing is changed.
        if (res == null) {
            removeAllAppointmentBorder();
            return;
        }

        Object newEndTime = getTimeObjectAtY(me.getY());
        if (newEndTime != null) {
            int newEndTimeInt = ((Integer) newEndTime).intValue();
            String newTimeTo = helper.getTimeOfMinutes(newEndTimeInt);
            // When the snapped end string equals the current end, nothing further happens and the
            // border stays in place.
            if (!schedulerProperty.appointmentForManipulation.getTimeTo().equals(newTimeTo)) {
                // For example, with an available end of 720 and the pointer at minute 750, the end
                // becomes 720 when an availability was captured; otherwise 750 is snapped to the
                // resource's timescale.
                if (newEndTimeInt > schedulerProperty.appointmentForManipulation.getAvailableTimeTo()) {
                    if (availabilityForAppointmentForManipulation != null) {
                        schedulerProperty.appointmentForManipulation.setTimeTo(
                                helper.getTimeOfMinutes(
                                        schedulerProperty.appointmentForManipulation.getAvailableTimeTo()));
                        schedulerProperty.appointmentForManipulation.setBounds(
                                schedulerProperty.appointmentForManipulation.getBounds());
                    } else {
                        schedulerProperty.appointmentForManipulation.setTimeTo(
                                helper.calculateTimeToTimeScale(newEndTimeInt, res.getTimeScale(), false));
                        schedulerProperty.appointmentForManipulation.setBounds(
                                schedulerProperty.appointmentForManipulation.getBounds());
                    }
                } else {
                    // The numeric value of the end time string is compared with the start's
                    // integer form. An end at or before the start drops the border and the
                    // selection and leaves the appointment as it was.
                    int internTime = new Integer(newTimeTo).intValue();
                    if (internTime
                            <= schedulerProperty.appointmentForManipulation.getTimeFromInt()) {
                        removeAllAppointmentBorder();
                        removeAppointmentSelection();
                        return;
                    }
                    schedulerProperty.appointmentForManipulation.setTimeTo(
                            helper.calculateTimeToTimeScale(
                                    newEndTimeInt, res.getTimeScale(), false));
                    schedulerProperty.appointmentForManipulation.setBounds(
                            schedulerProperty.appointmentForManipulation.getBounds());
                }

                // The resource's appointment list is refreshed before the repaint. The event is
                // fired at one pixel inside the resource's left edge and at the appointment's top.
                scheduler.getCorrespondingAppointments(res.getAppointments());
                res.setAppointments();
                scheduler.getTimeScale().repaint();
                fireTimeChangeEvent(
                        res,
                        me,
                        res.getBounds().x + 1,
                        schedulerProperty.appointmentForManipulation.getBounds().y);

                // removeEntryFrom is cleared before the border removal, as in every other commit
                // path of this class.
                removeEntryFrom = false;
                removeAllAppointmentBorder();
                removeAppointmentSelection();
            }
        }
    }

    /**
     * Commits a dragged appointment in this order. A drop in the day strip goes to the day panel,
     * and resource highlighting is reset. A release on the press pixel, or off any resource,
     * counts as a click. A drop outside any availability reselects the appointment where it was.
     * Otherwise the new start is computed, the appointment is moved between resources if needed,
     * and a time-change event fires.
     */
    private void mouseReleasedInMoveMode(TimeResource theResource, MouseEvent me) {
        int x = me.getX();
        int y = me.getY();
        // A drop in the day strip is handled only while the border controller holds a border list.
        // The day panel takes the appointment, and both panels reset their highlighting.
        if (isMouseOnDayArea(me.getY()) && scheduler.getAppBorderCon().getAppointmentBorders() != null) {
            SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
            sDP.setAppToDayResource(me.getX());
            removeEntryFrom = false;
            removeAllAppointmentBorder();
            sDP.setRemoveEntryFrom(false);
            resetResourceBackGround(schedulerProperty.resourceAtAppTimeMovement);
            sDP.resetResourceBackGround(me.getX());
            return;
        } else if (theResource == null || resourceMarked) {
            if (resourceMarked) {
                resetResourceBackGround(currentMarkedResource);
                resourceMarked = false;
            }
            scheduler.getTimeScale().repaint();
        }

        // For example, a press and a release both at (100, 200) return here without moving
        // anything and clear the click flag.
        if ((theResource == null
                || (theResource != null
                && mouseClicked
                && x == xSave
                && y == ySave))
        ) {
            mouseClicked = false;
            return;
        }

        if (theResource != null && theResource.getBackground() != theResource.getOriginalBackColor()) {
            resetResourceBackGround(theResource);
            resourceMarked = false;
            scheduler.getTimeScale().repaint();
        }

        // calcYForAppBorder subtracts the grab offset to get the border's top. A top at or above 0
        // is pushed down: y 10 with offset 15 gives -5, so y becomes 15 and the top lands on 0.
        int checkY = calcYForAppBorder(schedulerProperty.appointmentForManipulation.getAppointmentBorder(), y);

        if (checkY < 1) {
            checkY *= -1;
            y += checkY;
        }

        // The availability test uses the border's top. With no availability there, the border is
        // removed and setSinglSelected gives the appointment a fresh border at its unchanged
        // times.
        if (!isAvailable(theResource, x, y) && appointmentBorder != null) {
            Appointment app = appointmentBorder.getAppointment();
            if (appointmentBorder != null) {
                removeAllAppointmentBorder();
            }
            setSinglSelected(app, false);
            return;
        }

        // After this removal the field is null, so the event call below receives the raw y from
        // calcYForAppBorder. The start time itself is computed from the appointment's own border
        // reference.
        if (appointmentBorder != null) {
            removeAllAppointmentBorder();
        }
        Object newBeginTime =
                getTimeObjectAtY(calcYForAppBorder(schedulerProperty.appointmentForManipulation.getAppointmentBorder(), y));
        if (newBeginTime != null) {
            int newBeginTimeInt = ((Integer) newBeginTime).intValue();
            String newTimeFrom = null;
            // With the timescale on, the start is snapped to it. Without it, the start of the
            // special time under the border's top is used, and the snapped time is used only when
            // there is no special time.
            if (schedulerProperty.useTimeScal) {
                newTimeFrom = helper.calculateTimeToTimeScale(newBeginTimeInt, theResource.getTimeScale(), false);
            } else { // Specialtime
                int newY = calcYForAppBorder(schedulerProperty.appointmentForManipulation.getAppointmentBorder(), y);
                int newX = me.getX();
                newTimeFrom = calculateFromTimeSpecialtime(newX, newY, theResource);
            }
            Resource sourceRes = getResourceForAppointmetnSelected(); // get sourceResource

            // The appointment is rewritten only when its start or its resource actually changes.
            if (!schedulerProperty.appointmentForManipulation.getTimeFrom().equals(newTimeFrom)
                    || theResource != sourceRes) {
                int duration = schedulerProperty.appointmentForManipulation.getDuration();
                // The end is start plus the stored duration: a start of minute 540 with a duration
                // of 30 gives an end of 570, turned back into a time string by the helper.
                String newTimeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(newTimeFrom) + duration);
                // The integer forms are parsed directly from the helper's time strings, so these
                // strings must be digit-only.
                newBeginTimeInt = Integer.parseInt(newTimeFrom);
                int newEndTimeInt = Integer.parseInt(newTimeTo);

                schedulerProperty.appointmentForManipulation.setColID(getColumnID(x));
                schedulerProperty.appointmentForManipulation.setResID(theResource.getResID());
                schedulerProperty.appointmentForManipulation.setTimeFrom(newTimeFrom);
                schedulerProperty.appointmentForManipulation.setTimeFromInt(newBeginTimeInt);
                schedulerProperty.appointmentForManipulation.setTimeToInt(newEndTimeInt);
                schedulerProperty.appointmentForManipulation.setTimeTo(newTimeTo);
                schedulerProperty.appointmentForManipulation.setReallyOrVirtualAdded(false);
                schedulerProperty.appointmentForManipulation.setVisible(false);
                schedulerProperty.appointmentForManipulation.setDayBased(false);
                // On a cross-resource move the appointment is removed from the source both locally
                // and in the scheduler and added to the target. Both resources then reload their
                // time-based lists from the appointment controller and are refreshed.
                if (theResource != sourceRes) {
                    sourceRes.removeAppointment(schedulerProperty.appointmentForManipulation);
                    scheduler.removeAppointment(sourceRes, schedulerProperty.appointmentForManipulation);
                    scheduler.addAppointment(theResource, schedulerProperty.appointmentForManipulation);
                    sourceRes.setAppointments(scheduler.getAppCon().getTimeBasedAppointment(sourceRes.getResID()));
                    scheduler.getCorrespondingAppointments(sourceRes.getAppointments());
                    sourceRes.setAppointments();
                    theResource.setAppointments(scheduler.getAppCon().getTimeBasedAppointment(theResource.getResID()));
                    scheduler.getCorrespondingAppointments(theResource.getAppointments());
                    theResource.setAppointments();
                } else {
                    scheduler.getCorrespondingAppointments(theResource.getAppointments());
                    theResource.setAppointments();
                }
                fireTimeChangeEvent(
                        theResource, me, -1, calcYForAppBorder(appointmentBorder, y));
            }
        }
        if (appointmentBorder != null && !isCtrlPressed()) {
            removeEntryFrom = false;
            removeAllAppointmentBorder();
        }
        // The manipulation selection is cleared at the end of every path that gets this far.
        removeAppointmentSelection();
    }

    /**
     * Takes one appointment out of the selection. Its flags are cleared, its border is removed
     * from this panel and from the border controller, and its key is dropped from the focused IDs.
     * The appointment must already have a border, because the first line reads it.
     */
    public void removeAppointmentBorderForAppointment(Appointment theAppointment) {

        AppointmentBorder appBorder = theAppointment.getAppointmentBorder();
        appBorder.getAppointment().setHasBorder(false);
        appBorder.getAppointment().setSelected(false);
        remove(appBorder);

        scheduler.getAppBorderCon().removeAppBorder(appBorder);
        removeEntryFromFocusedAppointmentIDs(appBorder.getAppointment().getKey());
        appBorder = null;
        // invalidate and repaint make the removed border component disappear from the panel.
        invalidate();
        repaint();
        appointmentBorder = null;
    }

    /**
     * Maps a pixel row to minutes through pixelToMinute. Negative rows are read as row 0, and rows
     * without an entry give 60 * 24 = 1440.
     */
    private int getTimeAtYInt(int y) {
        Object timeObject = null;
        int ind = y;

        if (ind < 0) {
            ind = 0;
        }
        timeObject = schedulerProperty.pixelToMinute.get(new Integer(ind));

        if (timeObject == null) {
            timeObject = new Integer(60 * 24);
        }
        if (timeObject != null) {
            return ((Integer) timeObject).intValue();
        }
        return 0;
    }

    /**
     * Does the same lookup as getTimeAtYInt but returns the boxed value. Because of the 1440
     * fallback the result is never null.
     */
    private Object getTimeObjectAtY(int y) {
        Object time = null;
        int ind = y;

        if (ind < 0) {
            ind = 0;
        }
        time = schedulerProperty.pixelToMinute.get(new Integer(ind));

        if (time == null) {
            time = new Integer(60 * 24);
        }
        return time;
    }


    /**
     * Gives drag feedback while resizing. A pointer at or above the border's top is ignored.
     * Otherwise the header shows the new end, in the closed colour once past the available end,
     * and the border is stretched so its bottom follows the pointer.
     */
    private void resizeAppointment(TimeResource theResource, MouseEvent me) {
        int y = me.getY();

        if (appointmentBorder == null || !(y > appointmentBorder.getBounds().y)) {
            return;
        }

        appointmentBorder.setVisible(true);

        // This lookup has no clamping or fallback, so a row missing from pixelToMinute skips the
        // header update but still resizes the border.
        Object minuteObject = schedulerProperty.pixelToMinute.get(new Integer(me.getY()));

        if (minuteObject != null) {
            int minuteInt = ((Integer) minuteObject).intValue();

            Appointment app = appointmentBorder.getAppointment();
            int appTimeFrom = helper.getMinutesOfTime(app.getTimeFrom());
            int scallTimeTo = getTimeAtYInt(y);

            // The shown end never comes before the start: a start of 600 with the pointer at
            // minute 580 shows 600.
            if (appTimeFrom > scallTimeTo) {
                scallTimeTo = appTimeFrom;
            }

            String timeTo =
                    helper.calculateTimeToTimeScale(scallTimeTo, theResource.getTimeScale(), true);

            scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(schedulerProperty.appointmentForManipulation.getTimeFrom()), timeTo,
                    (minuteInt > schedulerProperty.appointmentForManipulation.getAvailableTimeTo() ? schedulerProperty.colorBackgrClose
                            : schedulerProperty.appointmentForManipulation.getBackground()));
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
        }

        if (appointmentBorder != null) {

            // The new height is height + (y - bottom), which equals y - top. For example, top 100,
            // height 40 and y 170 give height 70 and bottom 170.
            appointmentBorder.setBounds(
                    appointmentBorder.getBounds().x,
                    appointmentBorder.getBounds().y,
                    appointmentBorder.getBounds().width,
                    appointmentBorder.getBounds().height
                            + (y
                            - (appointmentBorder.getBounds().y + (appointmentBorder.getBounds().height))));
        }

        repaint();
    }

    /**
     * Recomputes the Shift selection between its anchor (xAtConstruction, yAtConstruction,
     * timeConstrution) and the pointer. A click gives a 2-pixel stub at the anchor. Without the
     * timescale, an edge snaps to the special time under the pointer. Otherwise the edge snaps
     * through minuteToPixel. The header then shows the covered times, or is hidden when there is
     * no resource.
     */
    private void resizeTimeArea(int x, int y, TimeResource theResource, boolean isClick) {

        resizeAreaMode = true;
        int xAtConstruction = sArea.xAtConstruction;
        int yAtConstruction = sArea.yAtConstruction;
        int xNew = 0;
        int yNew = 0;
        int heightNew = 0;
        int timeTo = 0;
        int timeFrom = 0;

        // The left edge is whichever is further left, the anchor or the pointer.
        if (x < xAtConstruction) {
            xNew = x;
        } else {
            xNew = xAtConstruction;
        }

        if (isClick) {
            yNew = yAtConstruction;
            heightNew = 2;
            timeTo = sArea.timeConstrution;
            timeFrom = timeTo;
        } else {

            SpecialTime sp = null;
            if (!schedulerProperty.useTimeScal) {
                sp = (SpecialTime) getTimeBaseObject(x, y, scheduler.getSpTCon().getAllSpecialTimes(theResource.getResID()), theResource);
                if (sp != null) {
                    yNew = sp.getY();
                    // Dragging above the anchor puts the top on the special time's top. The start
                    // becomes the special time's start and the end stays at the anchor time.
                    if (y < yAtConstruction) {
                        heightNew = yAtConstruction - yNew;
                        timeTo = sArea.timeConstrution;
                        timeFrom = helper.getMinutesOfTime(sp.getTimeFrom());
                    } else {
                        // Dragging below the anchor ends the area on the special time's last pixel
                        // row and takes the special time's end as the end time.
                        int z = sp.getY() + sp.getHeight() - 1;
                        yNew = yAtConstruction;
                        heightNew = z - yAtConstruction;
                        timeTo = helper.getMinutesOfTime(sp.getTimeTo());
                        timeFrom = sArea.timeConstrution;
                    }
                }
            }
            if (schedulerProperty.useTimeScal || sp == null) {

                if (y < yAtConstruction) {
                    // The pointer is clamped to row 1 when it is above the panel's top.
                    if (y <= 0) {
                        y = 1;
                    }
                    // Dragging up snaps the new start with calculateTimeToTimeScaleInt. For
                    // example, an anchor at row 300 and a snapped row of 240 give top 240 and
                    // height 60.
                    int hallo =
                            helper.calculateTimeToTimeScaleInt(
                                    getTimeAtYInt(y), theResource.getTimeScale());
                    int newestY =
                            ((Float) schedulerProperty.minuteToPixel.get(new Integer(hallo))).intValue();
                    yNew = newestY;
                    heightNew = yAtConstruction - newestY;
                    timeTo = sArea.timeConstrution;
                    timeFrom = hallo;
                } else {
                    // Dragging down snaps the new end with calculateTimeToToTimeScaleInt, and the
                    // height runs from the anchor down to that row.
                    int hallo =
                            helper.calculateTimeToToTimeScaleInt(
                                    getTimeAtYInt(y), theResource.getTimeScale());
                    int newestY =
                            ((Float) schedulerProperty.minuteToPixel.get(new Integer(hallo))).intValue();

                    yNew = yAtConstruction;
                    heightNew = newestY - yAtConstruction;
                    timeTo = hallo;
                    timeFrom = sArea.timeConstrution;
                }
            }
        }
        // The bounds pass through setBoundsImmediatelyForTimeArea, so the width covers whole
        // resources.
        setBoundsImmediatelyForTimeArea(xNew, yNew, heightNew, theResource);

        int hight = getHeight();

        // Scrolling is asked for only while y is inside the panel's height.
        if (hight > y) {
            scrollRectToVisible(new Rectangle(new Point(x, y)));
        }

        if (theResource != null) {

            String timeFromString = "";
            String timeToString = "";

            timeFromString = helper.getTimeForInfo(timeFrom);
            timeToString = helper.getTimeForInfo(timeTo);
            scheduler.getHeaderScheduler().setAppointmentInfo(timeFromString, timeToString, schedulerProperty.colorOfResourceAtAppmntMovement);
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
        } else {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
        }
    }

    /**
     * Spans the area over whole resources. If the anchor and the end are on the same resource, the
     * area takes that resource's x and width. If they differ, the span runs from the left one's x
     * to the right one's right edge; they are swapped when the anchor lies right of x. For
     * example, x 100 with width 80 and x 260 with width 80 give width 240.
     */
    private void setBoundsImmediatelyForTimeArea(int x, int y, int height, TimeResource resourceAtEnd) {
        int areaX = sArea.getXAtConstruction();
        TimeResource resourceAtBegin = getResourceAt(areaX, 0);

        // If either side has no resource under it, the area is left unchanged.
        if (resourceAtBegin == null || resourceAtEnd == null) {
            return;
        }

        if (resourceAtBegin == resourceAtEnd) {
            sArea.setBounds(resourceAtBegin.getX(), y, resourceAtBegin.getBounds().width, height);
        } else {
            if (areaX > x) {
                TimeResource resourceToChange = resourceAtBegin;
                resourceAtBegin = resourceAtEnd;
                resourceAtEnd = resourceToChange;
            }

            sArea.setBounds(
                    resourceAtBegin.getBounds().x,
                    y,
                    resourceAtEnd.getBounds().x + resourceAtEnd.getBounds().width - resourceAtBegin.getBounds().x,
                    height);
        }
    }

    /**
     * Does the same spanning for release, using the pointer x. It also grows the height by one
     * pixel and records the resource, which is null when several resources are covered.
     */
    private void setBoundsImmediatelyForTimeArea(int x) {
        TimeResource resourceAtBegin = getResourceAt(sArea.getXAtConstruction(), 0);
        TimeResource resourceAtEnd = getResourceAt(x, 0);

        if (resourceAtBegin == null || resourceAtEnd == null) {
            return;
        }

        if (resourceAtBegin == resourceAtEnd) {
            sArea.setResource(resourceAtBegin);
            sArea.setBounds(
                    resourceAtBegin.getBounds().x, sArea.getBounds().y, resourceAtBegin.getBounds().width, sArea.getBounds().height + 1);
        } else {
            // Which resource is leftmost is decided here by comparing the resources' x positions,
            // not by the anchor.
            if (resourceAtBegin.getBounds().x > resourceAtEnd.getBounds().x) {
                TimeResource resourceToChange = resourceAtBegin;
                resourceAtBegin = resourceAtEnd;
                resourceAtEnd = resourceToChange;
            }

            // A null resource marks a multi-resource area. mouseDragged only moves areas whose
            // resource is set.
            sArea.setResource(null);
            sArea.setBounds(
                    resourceAtBegin.getBounds().x,
                    sArea.getBounds().y,
                    resourceAtEnd.getBounds().x + resourceAtEnd.getBounds().width - resourceAtBegin.getBounds().x,
                    sArea.getBounds().height + 1);
        }
    }

    /**
     * Drags an area tied to a single resource. The bottom is kept within currentHeightOfTimeScale,
     * the viewport scrolls to follow, and the area is clamped inside the control minus the
     * scrollbar and snapped to the resource under the pointer. The header shows the snapped start
     * and start plus the SelArea duration. Over the day strip, the area is hidden and the day
     * panel takes over.
     */
    private void moveTimeArea(MouseEvent me, TimeResource theResource) {

        if (theResource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }

        setCursor(cursorMove);
        if (schedulerProperty.showDayBasedApp) {
            scheduler.getSchedulerDayPanel().setCursor(cursorMove);
        }
        int x = me.getX();
        int y = me.getY();

        int yNew = y;
        int top = sArea.getBounds().y;
        int bottom = top + sArea.getBounds().height;
        int yOfRectangle = 0;
        boolean noScroll = false;

        // When the bottom would pass the scale while moving down, the top is pulled up. For
        // example, scale 1000, top 950 and height 80 give bottom 1030, so yNew = 950 + (1000 -
        // 1030 + 1) = 921. Scrolling is skipped in that case.
        if (bottom > (int) schedulerProperty.currentHeightOfTimeScale && y > top) {
            yNew = top + ((int) schedulerProperty.currentHeightOfTimeScale - bottom + 1);
            noScroll = true;
        }

        if (!isMouseOnDayArea(me.getY()) && !noScroll) {
            JViewport vP = scheduler.getJScrollPaneScheduler().getViewport();

            // The offsets are measured from the top of the visible rectangle, as
            // JViewport.scrollRectToVisible reads them. A negative y scrolls up, and a y below the
            // view height scrolls down.
            if (top < vP.getViewRect().y) {
                yOfRectangle = top - vP.getViewRect().y;
            }

            if (sArea.getBounds().height < vP.getViewRect().height) {
                if (bottom > vP.getViewRect().y + vP.getViewRect().height) {
                    yOfRectangle = bottom - vP.getViewRect().y;
                }
            } else {
                if (y > vP.getViewRect().height) {
                    yOfRectangle = y - vP.getViewRect().y;
                }
            }
            vP.scrollRectToVisible(new Rectangle(0, yOfRectangle, 0, 0));
        }

        // While outside the day strip, any day areas are dropped and the time area is made visible
        // again.
        if (!isMouseOnDayArea(y)) {
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setVisibleAreas(false);
                scheduler.getSchedulerDayPanel().removeDayAreas();
                sArea.setVisible(true);
            }
            int leftBorder = theResource.getBounds().x;
            int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
            int newY = y;
            if (noScroll) {
                newY = yNew;
            } else {
                // Subtracting the grab offset keeps the pointer at the same spot inside the area.
                newY = y - sArea.getYRelativ();
            }

            if (newY < 0) {
                newY = 0;
            }

            if (leftBorder < 1) {
                leftBorder = 1;
            }

            // The right edge is clamped to the start of the time scale. For example, with a
            // control width of 800 and a scrollbar of 16 the limit is 784, so an area 100 wide at
            // left 700 moves to 684.
            if (leftBorder + sArea.getBounds().width > xOfTimeScale) {
                leftBorder = xOfTimeScale - sArea.getBounds().width;
            }

            // An area wider than the available room cannot be placed, so the move is dropped.
            if (leftBorder < 0 || leftBorder + sArea.getBounds().width > xOfTimeScale) {
                return;
            }
            sArea.setBounds(leftBorder, newY, theResource.getBounds().width, sArea.getBounds().height);
            moveAreaMode = true;

            Object newBeginTime = getTimeObjectAtY(newY);
            int newBeginTimeInt = 0;
            if (newBeginTime != null) {
                newBeginTimeInt = ((Integer) newBeginTime).intValue();
            }
            // The start shown in the header is snapped to the resource's timescale. The header is
            // only updated when the area carries a SelArea.
            newBeginTimeInt =
                    helper.calculateTimeToTimeScaleInt(newBeginTimeInt, theResource.getTimeScale());
            if (sArea.getSelArea() != null) {
                int newEndTimeInt = newBeginTimeInt + sArea.getSelArea().getDuration();
                if (newBeginTimeInt >= 0) {
                    scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(newBeginTimeInt), helper.getTimeForInfo(newEndTimeInt), schedulerProperty.colorOfResourceAtAppmntMovement);
                    scheduler.getHeaderScheduler().showAppointmentInfo(true);
                }
            }
        } else if (schedulerProperty.showDayBasedApp) {
            sArea.setVisible(false);
            scheduler.getSchedulerDayPanel().moveTimeAreaInDayArea(x);
            moveAreaMode = true;
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void moveAppointment(TimeResource theResource, MouseEvent me) {

        // Gives drag feedback for moving the grabbed appointment or appointments. It scrolls the
        // viewport, clamps horizontally and moves the border, or moves all borders through
        // changeLocalistion when the controller holds several timers. It then highlights the
        // target resource and shows header info, or uses the day-panel resource over the day
        // strip. Nothing happens without a resource or border, or while Ctrl is held.
        if (theResource == null || appointmentBorder == null || isCtrlPressed()) {
            return;
        }
        setCursor(cursorMove);
        SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
        if (schedulerProperty.showDayBasedApp) {
            sDP.setCursor(cursorMove);
        }

        int x = me.getX();
        int y = me.getY();

        int yNew = y;
        int top = appointmentBorder.getBounds().y;
        int bottom = top + appointmentBorder.getBounds().height;
        int yOfRectangle = 0;
        boolean noScroll = false;

        // The left edge follows the pointer minus the grab offset stored when the border was
        // grabbed.
        int leftBorder = x - appointmentBorder.getXRelativ();
        int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
        int newY = 0;
        if (noScroll) {
            newY = yNew;
        } else {
            newY = y - appointmentBorder.getYRelativ();
        }

        if (!isMouseOnDayArea(me.getY()) && !noScroll) {
            JViewport vP = scheduler.getJScrollPaneScheduler().getViewport();
            int recY = vP.getViewRect().y;

            // Above the view the scroll target is a negative offset. Below it, 10 extra pixels are
            // added so some room shows under the border.
            if (top < vP.getViewRect().y) {
                yOfRectangle = top - recY;
            } else {
                if (appointmentBorder.getBounds().height < vP.getViewRect().height) {
                    if (bottom > vP.getViewRect().y + vP.getViewRect().height) {
                        yOfRectangle = (bottom - vP.getViewRect().y) + 10;
                    }
                } else {
                    if (y > vP.getViewRect().height) {
                        yOfRectangle = (y - vP.getViewRect().y) + 10;
                    }
                }
            }
            vP.scrollRectToVisible(new Rectangle(0, yOfRectangle, 0, 0));
        }

        // A left edge below 0 becomes 1, and a border that then still does not fit between 1 and
        // the time scale is not moved.
        if (leftBorder < 0) {
            leftBorder = 1;
        }

        if (leftBorder + appointmentBorder.getBounds().width > xOfTimeScale) {
            leftBorder = xOfTimeScale - appointmentBorder.getBounds().width;
        }

        if (leftBorder < 1 || leftBorder + appointmentBorder.getBounds().width > xOfTimeScale) {
            return;
        }

        AppointmentBorderController aBC = scheduler.getAppBorderCon();
        if (appointmentBorder != null) {
            aBC.newBorderFromTime(me.getX(), me.getY());
            // With several borders, each event moves them by the delta since the previous event.
            // For example, 100,200 then 110,215 gives 10,15; xOld and yOld are updated so the next
            // delta is incremental.
            if (aBC.getAppBorderTimers().size() > 1) {
                int difX = x - xOld;
                int difY = y - yOld;
                changeLocalistion(x, y, difX, difY);
                xOld = x;
                yOld = y;
            } else {
                appointmentBorder.setBounds(
                        leftBorder,
                        newY,
                        appointmentBorder.getBounds().width,
                        appointmentBorder.getBounds().height);
            }
        }

        // Over the day strip the day panel highlights and describes its resource, and the time
        // resource's highlight is reset. Otherwise the reverse happens.
        if (isMouseOnDayArea(me.getY())) {
            aBC.setDayVisible(true);
            sDP.changResourceBackGround(me.getX());
            sDP.setDayAppointmentInfo(me.getX());
            resetResourceBackGround(theResource);
        } else {
            aBC.setTimeVisible(true);
            changeResourceBackGround(theResource);
            setTimeAppointmentInfo(x, y, theResource);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().resetResourceBackGround();
            }
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void mouseMovedOnAvailability(Availability theAvailability, MouseEvent me, TimeResource theResource) {
        // The tooltip shows the snapped minute only when it is a multiple of the availability's
        // own timescale. Between multiples the saved minute is repeated. For example, with a scale
        // of 15, minute 495 is shown and saved (495 % 15 = 0), and minute 500 repeats 495.
        int minuteInt =
                helper.calculateTimeToTimeScaleInt(getTimeAtYInt(me.getY()), theResource.getTimeScale());

        if (minuteInt % theAvailability.getTimeScale() == 0) {
            showFollowingToolTip(helper.getTimeForInfo(minuteInt));
            saveMinuteInt = minuteInt;
        } else if (saveMinuteInt > 0) {
            showFollowingToolTip(helper.getTimeForInfo(saveMinuteInt));
        }
    }


    /**
     * Inside an availability, a special time follows the availability rule when the timescale is
     * on, and otherwise always shows the special time's start. With no availability, the tooltip
     * is cleared.
     */
    private void mouseMovedOnSpezialTime(SpecialTime theSpezialTime, MouseEvent me, TimeResource theResource) {
        Availability availability = scheduler.getAvailabilityAt(me.getX(), me.getY());
        if (availability == null) {
            setToolTipText(null);
        } else {
            if (schedulerProperty.useTimeScal) {
                mouseMovedOnAvailability(availability, me, theResource);
            } else {
                int minuteInt = helper.getMinutesOfTime(theSpezialTime.getTimeFrom());
                showFollowingToolTip(helper.getTimeForInfo(minuteInt));
                saveMinuteInt = minuteInt;
            }
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void mouseMovedOnAppointment(Appointment theAppointment, TimeResource theResource, MouseEvent me) {
        // Sets the resize cursor when the pointer is within one pixel of the bottom of a movable,
        // available appointment. For example, with top 300 and height 60, rows 359 to 361 qualify.
        // Then it builds the tooltip: the start time plus the description inside the bookable
        // window, or only the description outside it.
        int x = me.getX();
        int y = me.getY();
        int timeFromPix = theAppointment.getTimeFromPix();
        int diff = y - timeFromPix;

        if (theAppointment.isAvailable()
                && theAppointment.isMovable()
                && diff >= theAppointment.getBounds().height - 1
                && diff <= theAppointment.getBounds().height + 1) {

            setCursor(cursorSResize);
            resizeMode = true;
        } else {
            setCursor(cursorDefault);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            resizeMode = false;
        }

        int minutOfX = getTimeAtYInt(y);

        int minuteInt = helper.calculateTimeToTimeScaleInt(minutOfX, theResource.getTimeScale());
        int minSpAvFrom = 0;
        int minSpAvTo = 0;

        // Without the timescale, the window is the special time under the pointer. Failing that,
        // it runs from the snapped minute to the appointment's available end.
        if (!schedulerProperty.useTimeScal) {
            SpecialTime spTime = scheduler.getSpecialTimeAt(x, y);
            if (spTime != null) {
                minSpAvFrom = helper.getMinutesOfTime(spTime.getTimeFrom());
                minSpAvTo = helper.getMinutesOfTime(spTime.getTimeTo());
            } else {
                minSpAvFrom =
                        helper.calculateTimeToTimeScaleInt(getTimeAtYInt(y), theResource.getTimeScale());
                minSpAvTo = theAppointment.getAvailableTimeTo();
            }

        } else {
            minSpAvFrom = minuteInt;
            minSpAvTo = theAppointment.getAvailableTimeTo();
        }
        // The window is widened by one minute on each side, and only available appointments get a
        // time in their tooltip.
        if (!(minutOfX < minSpAvFrom - 1 || minutOfX > minSpAvTo + 1)
                && theAppointment.isAvailable()) {

            if (!schedulerProperty.useTimeScal) {
                showFollowingToolTipForAppointment(helper.getTimeForInfo(minSpAvFrom), theAppointment.getDescription());
                saveMinuteInt = minuteInt;
            } else {
                if (minuteInt % theAppointment.getTimeScale() == 0) {
                    showFollowingToolTipForAppointment(helper.getTimeForInfo(minuteInt), theAppointment.getDescription());
                    saveMinuteInt = minuteInt;
                } else if (saveMinuteInt > 0) {
                    showFollowingToolTipForAppointment(helper.getTimeForInfo(saveMinuteInt), theAppointment.getDescription());
                }
            }
        } else if (minuteInt % theAppointment.getTimeScale() == 0) {
            showFollowingToolTip(theAppointment.getDescription());
            saveMinuteInt = minuteInt;
        } else if (saveMinuteInt > 0) {
            showFollowingToolTip(theAppointment.getDescription());
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void mouseMovedOnMarks(SpecialTime theMark, TimeResource theResource, MouseEvent me) {
        // Uses the same one-pixel bottom-edge test as for appointments, but requires the mark to
        // be displayable. The tooltip shows the snapped grid minute and the mark's description,
        // repeating the saved minute between grid lines.
        int timeFromPix = theMark.getTimeFromPix();
        int diff = me.getY() - timeFromPix;

        if (theMark.isDisplayable()
                && diff >= theMark.getBounds().height - 1
                && diff <= theMark.getBounds().height + 1) {

            setCursor(cursorSResize);
            resizeMode = true;
        } else {
            setCursor(cursorDefault);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            resizeMode = false;
        }
        if (theMark.isDisplayable()) {
            int minuteInt =
                    helper.calculateTimeToTimeScaleInt(getTimeAtYInt(me.getY()), theResource.getTimeScale());
            if (minuteInt % theMark.getTimeScale() == 0) {
                showFollowingToolTipForAppointment(helper.getTimeForInfo(minuteInt), theMark.getDescription());
                saveMinuteInt = minuteInt;
            } else if (saveMinuteInt > 0) {
                showFollowingToolTipForAppointment(helper.getTimeForInfo(saveMinuteInt), theMark.getDescription());
            }
        }
    }

    /**
     * @categorie GUI Methods
     */
    private void mouseClickedRightOnSpecialTimeForMark(
            SpecialTime specialTimeForMark, MouseEvent me) {

        // The special-time key is cleared so the menu applies only to the mark. The new menu goes
        // through mouseClickedRight; the old popup is built from the mark's menu ID and remembers
        // the mark as the current object.
        schedulerProperty.selectedSpecialTimeKey = null;
        schedulerProperty.selectedMarkKey = specialTimeForMark.getKey();

        if (schedulerProperty.newMenu) {
            mouseClickedRight(me);
        } else {
            createPopupMenu(specialTimeForMark.getMenuID(), null, null, me);
            currentTimeBaseObject = specialTimeForMark;
        }
    }

    protected void setAppointmentBorder(
            Appointment theAppointment, Resource theResource, boolean showInfo, int x, int y) {

        // Appointment bounds are relative to their resource, so the resource's x is added to place
        // the border in panel coordinates.
        int xOfResource = theResource.getBounds().x;

        appointmentBorder = new AppointmentBorder(schedulerProperty, theAppointment);
        appointmentBorder.setBounds(
                theAppointment.getBounds().x + xOfResource,
                theAppointment.getBounds().y,
                theAppointment.getBounds().width,
                theAppointment.getBounds().height);
        add(appointmentBorder);

        // xOld and yOld become the baseline for the first drag delta, and (x, y) becomes the grab
        // offset inside the border.
        xOld = x;
        yOld = y;
        scheduler.getAppBorderCon().setOldXOldyFromTime(xOld, yOld);
        scheduler.getAppBorderCon().addAppBorderFromTime(appointmentBorder, appointmentBorder.getBounds());
        addEntryToFocusedAppointmentIDs(theAppointment.getKey());
        theAppointment.setSelected(true);
        theAppointment.setHasBorder(true);
        theAppointment.setAppointmentBorder(appointmentBorder);
        appointmentBorder.setRelativ(x, y);
        repaint();

        if (showInfo) {
            setTimeAppointmentInfo(theAppointment.getBounds().x + xOfResource, theAppointment.getBounds().y);
        }
    }

    /**
     * Looks up the resource at x within the column that lies at x.
     */
    protected TimeResource getResource(int x) {
        return getResource(x, getColumnID(x));
    }

    /**
     * @categorie util
     */
    private TimeResource getResource(int x, String theColID) {
        // Scans the column's resources in list order for the first one whose x range contains x,
        // with both edges included. For example, with resources at 0 to 100 and 100 to 200, x 100
        // returns the first. Returns null when there is no controller, no resources or no match.
        if (scheduler.getResCon() == null) {
            return null;
        }

        if (scheduler.getResCon().getAll().isEmpty()) {
            return null;
        }

        ArrayList resources = scheduler.getResCon().getAllResource(theColID);

        if (resources == null || resources.isEmpty()) {
            return null;
        }

        int size = resources.size();

        TimeResource resource;

        for (int i = 0; i < size; i++) {
            resource = (TimeResource) resources.get(i);
            if (x >= resource.getBounds().x
                    && x <= resource.getBounds().x + resource.getBounds().width) {
                return resource;
            }
        }

        return null;
    }

    /**
     * @categorie util
     */
    private TimeObject getTimeBaseObjectFromMarkSlot(
            MouseEvent me, TreeMap theTimeBaseObjects, TimeResource resource, MarkSlot markSlot) {
        // Mark objects are grouped in the TreeMap by the mark slot's resource ID. Their bounds are
        // relative to the resource, so x is shifted by the resource's x. Edges are inclusive and
        // the first match wins.
        if (markSlot == null) {
            return null;
        }
        int x = me.getX();
        int y = me.getY();

        int xOfResource = resource.getBounds().x;

        if (theTimeBaseObjects == null || theTimeBaseObjects.isEmpty()) {
            return null;
        }

        ArrayList timeBaseObjects = (ArrayList) theTimeBaseObjects.get(markSlot.getResID());
        if (timeBaseObjects == null || timeBaseObjects.isEmpty()) {
            return null;
        }

        int size = timeBaseObjects.size();

        TimeObject timeBaseObject;

        for (int i = 0; i < size; i++) {

            timeBaseObject = (TimeObject) timeBaseObjects.get(i);
            int xInTimeScale = timeBaseObject.getBounds().x + xOfResource;

            if (y >= timeBaseObject.getBounds().y
                    && y <= timeBaseObject.getBounds().y + timeBaseObject.getBounds().height
                    && x >= xInTimeScale
                    && x <= xInTimeScale + timeBaseObject.getBounds().width) {
                return timeBaseObject;
            }
        }

        return null;
    }

    /**
     * @categorie util
     */
    private boolean isAvailable(TimeResource theResource, int x, int y) {
        // Returns true only while an appointment is being manipulated and an availability lies at
        // x and at the border's top, which is y minus the grab offset.
        if (schedulerProperty.appointmentForManipulation == null) {
            return false;
        }
        int newY = calcYForAppBorder(appointmentBorder, y);
        Availability availability = scheduler.getAvailabilityAt(x, newY);

        if (availability == null) {
            return false;
        }

        return true;
    }

    private boolean isAvailable2(
            Appointment theAppointment, TimeResource theResource, int x, int y) {

        // Unlike isAvailable, this tests the availability at the raw pointer position, with no
        // grab offset.
        if (theAppointment == null) {
            return false;
        }

        Availability availability = scheduler.getAvailabilityAt(x, y);

        if (availability == null) {
            return false;
        }

        return true;
    }

    /**
     * Handles a completed click. Outside the existing time areas, without Shift, a click only
     * removes the areas. Left clicks count towards a double click, and a repeated click on an
     * availability stores the key and start time found there. Otherwise a click on an action-mode
     * sign opens the AppointmentList overlay, and a click on a movable, available appointment
     * makes it the single selection. Right clicks open menus through the old or new menu path.
     */
    public void mouseClicked(MouseEvent me) {
        super.mouseClicked(me);

        timeAreaMenuMode = false;
        moreAppMenuMode = false;

        int x = me.getX();
        int y = me.getY();

        // (x,y) außerhalb von Time-Areas?
        if (getAreas() != null
                && !getAreas().isEmpty()
                && !isMouseOverTimeArea(x, y, getAreas())
                && !isShiftPressed()) {
            removeAreas(getAreas());
            return;
        }

        if (scheduler.getSchedulerDayPanel() != null) {
            scheduler.getSchedulerDayPanel().removeDayAreas();
        }

        mouseDragged = false;

        int button = me.getButton();

        TimeResource resource = getResourceAt(x, y);
        int resX = x;

        Appointment appointmentTemp = scheduler.getAppointmentAt(x, y);

        // A plain left or middle click on empty space drops the borders and all focus.
        if (!isCtrlPressed() && button != MouseEvent.BUTTON3) {
            if (appointmentBorder != null && !(appointmentTemp != null)) {
                removeAllAppointmentBorder();
            }
            FocusedAppointmentsController fAC = scheduler.getFoAppCon();

            if (!fAC.isEmpty() && !(appointmentTemp != null)) {
                removeAppointmentSelection();
                fAC.clear();
                removeAllAppointmentBorder();
                scheduler.getFoAppKCon().clear();
            }
        }

        if (button == MouseEvent.BUTTON1) {
            // clickCount only grows on unmodified left clicks. The superclass timer is started so
            // it can bound the double-click window.
            if (!myTimer.isRunning()) {
                myTimer.start();
            }

            if (!isCtrlPressed()
                    && !isShiftPressed()) {
                clickCount++;
            }

            // repeated click on an availability selects the key and start time under the mouse
            Availability availability = scheduler.getAvailabilityAt(resX, y);
            // A repeated click stores the key of the most specific item under the pointer: an
            // offer first, then a special time, then the availability. xxTime comes from
            // getSelTime.
            if (clickCount > 1
                    && availability != null
                    && !isCtrlPressed()) {

                AppointmentOffer appointmentOffer = scheduler.getAppointmentOfferAt(resX, y);
                if (appointmentOffer != null) {
                    schedulerProperty.selectedSpecialTimeKey = appointmentOffer.getKey();
                } else {
                    SpecialTime specialTime = scheduler.getSpecialTimeAt(resX, y);
                    if (specialTime != null) {
                        schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
                    } else {
                        schedulerProperty.selectedSpecialTimeKey = availability.getKey();
                    }
                }
                doFireEvent = true;
                SpecialTime specialTime = scheduler.getSpecialTimeAt(resX, y);
                schedulerProperty.xxTime =
                        getSelTime(specialTime, resX, y, resource.getTimeScale());

            } else {
                SignForMoreAppointments sign = getSignForMoreAppointments(me, resource);
                if (sign != null && sign.isActionMode()) {
                    appointmentSign = sign.getAppointment();
                    resourceSign = resource;

                    if (appointmentSign != null
                            && appointmentSign.getCorrespondigAppointments() != null
                            && !appointmentSign.getCorrespondigAppointments().isEmpty()) {

                        // The loop climbs from this panel's grandparent to the nearest
                        // JScrollPane. The list is placed 5 pixels inside that scroll pane's left
                        // edge, at half its height on screen.
                        Component component = getParent();

                        while (component != null) {
                            component = component.getParent();
                            if (component instanceof JScrollPane) {
                                break;
                            }
                        }

                        schedulerProperty.appointmentList =
                                new AppointmentList(appointmentSign, scheduler,
                                        this, schedulerProperty, helper);
                        if (component != null) {
                            schedulerProperty.appointmentList.setLocation(
                                    component.getLocationOnScreen().x + 5,
                                    component.getLocationOnScreen().y + component.getBounds().height / 2);
                        }

                        // An opaque DefaultPanel with this panel's bounds covers the grid while
                        // the list is open. The navigation buttons are disabled and
                        // showMoreAppsMode is set. The sign icon is reset so mouseMoved can arm it
                        // again later.
                        schedulerProperty.colorSaveOfPanelTop = getBackground();
                        schedulerProperty.panelShowMode = new DefaultPanel();
                        schedulerProperty.panelShowMode.setBounds(getBounds());
                        schedulerProperty.panelShowMode.setOpaque(true);
                        schedulerProperty.panelShowMode.setBackground(schedulerProperty.colorOfPanelShowMode);
                        add(schedulerProperty.panelShowMode);
                        scheduler.getHeaderScheduler().enableButtonBack(false);
                        scheduler.getHeaderScheduler().enableButtonForward(false);
                        schedulerProperty.colorOfHeader = schedulerProperty.colorOfPanelShowMode;
                        schedulerProperty.appointmentList.setVisible(true);
                        setToolTipText(null);
                        schedulerProperty.showMoreAppsMode = true;
                        sign.setImageMoreIcon(false);
                        buttonIconSet = false;
                        scheduler.getHeaderScheduler().repaint();
                        scheduler.getTimeScale().repaint();
                        scheduler.getJLayeredPaneComment().repaint();
                    }
                } else {
                    Appointment appointment = scheduler.getAppointmentAt(resX, y);

                    // The appointment must be movable and lie in an availability at the pointer,
                    // and no modifier may be held.
                    if (appointment != null
                            && appointment.isMovable()
                            && isAvailable2(appointment, resource, me.getX(), me.getY())
                            && !isCtrlPressed()
                            && !isShiftPressed()
                    ) {
                        doFireEvent = true;
                        unSelectAllAppAndSelectTheAppointment(appointment, resource, me);
                        removeAreas(getAreas());
                        schedulerProperty.focusedAppointmentKey = appointment.getKey();
                    }
                }
            }
        } else if (button == MouseEvent.BUTTON3) {

            if (!schedulerProperty.newMenu) {
                mouseClicktRight(me);
            } else {
                clickCount = 0;
                // A right click inside a time area opens the area menu and ends here.
                if (getAreas() != null
                        && !getAreas().isEmpty()
                        && isMouseOverTimeArea(x, y, getAreas())) {
                    removeAppBorderMouseRight();
                    removeAppointmentSelectionFocus(appointmentTemp);

                    mouseClickedRight(me);
                    return;
                }

                Appointment appointment = scheduler.getAppointmentAt(resX, y);
                SpecialTime specialTime = scheduler.getSpecialTimeAt(resX, y);
                Availability availabilty = scheduler.getAvailabilityAt(resX, y);

                if (appointment != null) {
                    // With more than one appointment focused, including this one, the
                    // multi-selection menu opens instead of the single-appointment menu.
                    if (scheduler.getFoAppCon() != null
                            && scheduler.getFoAppCon().getSize() > 1
                            && isAppointmentFocused(appointment)) {

                        mouseClickedRight(me);
                        return;
                    } else {
                        // The key and snapped time of the special time or availability under the
                        // appointment are stored before its menu opens.
                        if (specialTime != null) {
                            schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
                            schedulerProperty.xxTime =
                                    helper.calculateTimeToTimeScale(
                                            getTimeAtYInt(me.getY()), resource.getTimeScale(), false);
                        } else {
                            if (availabilty != null) {
                                schedulerProperty.xxTime =
                                        helper.calculateTimeToTimeScale(
                                                getTimeAtYInt(me.getY()), resource.getTimeScale(), false);
                                schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
                            }
                        }
                        removeAppBorderMouseRight();
                        removeAppointmentSelectionFocus(appointmentTemp);

                        mouseClickedRightOnAppointment(appointment, resource, me);
                        return;
                    }
                } else if (specialTime != null && availabilty != null) {
                    schedulerProperty.xxTime =
                            helper.calculateTimeToTimeScale(getTimeAtYInt(me.getY()), resource.getTimeScale(),
                                    false);
                    removeAppBorderMouseRight();
                    removeAppointmentSelectionFocus(appointmentTemp);

                    mouseClickedRightOnSpecialTime(specialTime, me);
                    return;
                } else if (availabilty != null) {
                    schedulerProperty.xxTime =
                            helper.calculateTimeToTimeScale(getTimeAtYInt(me.getY()), resource.getTimeScale(),
                                    false);
                    removeAppBorderMouseRight();
                    removeAppointmentSelectionFocus(appointmentTemp);

                    mouseClickedRightOnAvailability(availabilty, me);
                } else {
                    removeAppBorderMouseRight();
                    removeAppointmentSelectionFocus(appointmentTemp);
                }

                // The availability path does not return, so a mark under the pointer can still
                // open its own menu afterwards.
                if (resource != null && resource.isMarkSlotSetted()) {
                    MarkSlot markSlot = resource.getMarkSlot();
                    SpecialTime specialTimeForMark =
                            (SpecialTime)
                                    getTimeBaseObjectFromMarkSlot(
                                            me,
                                            schedulerProperty.specialTimesForMark,
                                            resource,
                                            markSlot);
                    if (specialTimeForMark != null) {
                        removeAppointmentSelectionFocus(appointmentTemp);
                        removeAppBorderMouseRight();

                        mouseClickedRightOnSpecialTimeForMark(specialTimeForMark, me);
                        return;
                    }
                }
            }
        }

        transferFocusBackward();
    }

    /**
     * Picks the start time offered at y. Without the timescale, a special time gives its own
     * start. With no special time at y, the scan runs upward from y to the top row the helper
     * gives for the snapped minute. A special time found there makes the slot begin at its end.
     * Otherwise, with no availability at that top row but one at y, the availability's start is
     * used; failing both, the snapped time is returned.
     */
    private String getSelTime(SpecialTime specialTime, int x, int y, int timeScale) {
        if (!schedulerProperty.useTimeScal && specialTime != null) {
            return specialTime.getTimeFrom();
        } else if (specialTime == null) {
            String fromTime = helper.calculateTimeToTimeScale(getTimeAtYInt(y), timeScale, false);
            int min = getHelper().getMinutesOfTime(fromTime);
            Rectangle recNewApp = getHelper().getRecPoint(min, min);

            SpecialTime sp = null;
            for (int i = y; i > recNewApp.y; i--) {
                sp = scheduler.getSpecialTimeAt(x, i);
                if (sp != null) {
                    break;
                }
            }
            if (sp != null) {
                return sp.getTimeTo();
            }

            Availability av = scheduler.getAvailabilityAt(x, recNewApp.y);
            if (av == null) {
                av = scheduler.getAvailabilityAt(x, y);
                if (av != null) {
                    return av.getTimeFrom();
                }
            }
            return fromTime;
        } else {
            String fromTime = helper.calculateTimeToTimeScale(getTimeAtYInt(y), timeScale, false);
            return fromTime;
        }
    }

    /**
     * The old popup path checks in order: time areas, then an appointment (choosing the day or
     * time multi-selection menu when several are focused), an offer, a special time inside an
     * availability, and a plain availability. Last comes the mark slot, which the offer and
     * availability paths still reach because they do not return.
     */
    private void mouseClicktRight(MouseEvent me) {
        moveAreaMode = false;
        resizeAreaMode = false;
        int x = me.getX();
        int y = me.getY();

        TimeResource resource = getResourceAt(x, y);
        int resX = x;

        Appointment appointmentTemp = scheduler.getAppointmentAt(x, y);

        clickCount = 0;
        if (getAreas() != null && !getAreas().isEmpty() && isMouseOverTimeArea(x, y, getAreas())) {
            removeAppBorderMouseRight();
            removeAppointmentSelectionFocus(appointmentTemp);
            timeAreaMenuMode = true;
            createPopupMenu(schedulerProperty.functionCodeForTimeArea, null, null, me);
            return;
        }

        Appointment appointment = scheduler.getAppointmentAt(resX, y);
        SpecialTime specialTime = scheduler.getSpecialTimeAt(resX, y);
        Availability availabilty = scheduler.getAvailabilityAt(resX, y);
        AppointmentOffer offer = scheduler.getAppointmentOfferAt(resX, y);
        if (appointment != null) {
            if (scheduler.getFoAppCon() != null
                    && scheduler.getFoAppCon().getSize() > 1
                    && isAppointmentFocused(appointment)) {

                moreAppMenuMode = true;
                if (scheduler.getFoAppCon().isADayBasedAppIn()) {
                    createPopupMenu(
                            schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay, null, null, me);
                } else {
                    createPopupMenu(
                            schedulerProperty.functionCodeForMoreFocusedAppointments, null, null, me);
                }
                return;
            } else {
                setMenuIDs(appointment, specialTime, availabilty, resource, y);
                removeAppointmentSelectionFocus(appointmentTemp);

                mouseClickedRightOnAppointment(appointment, resource, me);
                return;
            }
        } else if (offer != null) {
            setMenuIDs(offer, specialTime, availabilty, resource, y);
            removeAppointmentSelectionFocus(appointmentTemp);

            mouseClickedRightOnAppOffer(offer, specialTime, me);
        } else if (specialTime != null && availabilty != null) {
            setMenuIDs(specialTime, specialTime, availabilty, resource, y);
            removeAppointmentSelectionFocus(appointmentTemp);

            mouseClickedRightOnSpecialTime(specialTime, me);
            return;
        } else if (availabilty != null) {
            setMenuIDs(availabilty, null, availabilty, resource, y);
            removeAppointmentSelectionFocus(appointmentTemp);

            mouseClickedRightOnAvailability(availabilty, me);
        } else {
            removeAppBorderMouseRight();
            removeAppointmentSelectionFocus(appointmentTemp);
        }

        if (resource != null && resource.isMarkSlotSetted()) {
            MarkSlot markSlot = resource.getMarkSlot();
            SpecialTime specialTimeForMark =
                    (SpecialTime)
                            getTimeBaseObjectFromMarkSlot(
                                    me, schedulerProperty.specialTimesForMark, resource, markSlot);

            if (specialTimeForMark != null) {
                removeAppointmentSelectionFocus(appointmentTemp);

                removeAppBorderMouseRight();
                mouseClickedRightOnSpecialTimeForMark(specialTimeForMark, me);
                return;
            }
        }

    }

    /**
     * Chains menu IDs onto the clicked object. menuID2 and menuID3 are reset first. With a special
     * time, menuID2 gets its menu unless the object is that special time, and menuID3 gets the
     * availability's menu. With only an availability, menuID2 gets it. For example, an appointment
     * over a special time over an availability carries all three menus. selectedSpecialTimeKey and
     * xxTime are also set.
     */
    protected void setMenuIDs(TimeObject object, SpecialTime specialTime, Availability availabilty, Resource resource, int y) {
        object.setMenuID2(null);
        object.setMenuID3(null);
        if (specialTime != null) {

            schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
            schedulerProperty.xxTime =
                    getSelTime(specialTime, specialTime.getX(), y, resource.getTimeScale());
            if (object != specialTime)
                object.setMenuID2(specialTime.getMenuID());
            if (availabilty != null)
                object.setMenuID3(availabilty.getMenuID());
        } else if (availabilty != null) {
            schedulerProperty.xxTime =
                    helper.calculateTimeToTimeScale(getTimeAtYInt(y), resource.getTimeScale(), false);
            schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
            if (object != availabilty)
                object.setMenuID2(availabilty.getMenuID());
        }
        removeAppBorderMouseRight();
    }

    public void mousePressed(MouseEvent me) {
        super.mousePressed(me);

        // Records the modifier keys and marks the time grid as the target area before any branch
        // reads them.
        schedulerProperty.popupOn = false;

        setCtrlPressed(me.isControlDown());
        setShiftPressed(me.isShiftDown());

        setTargetArea();

        int x = me.getX();
        int y = me.getY();
        // (x,y) außerhalb von Time-Areas?
        if (getAreas() != null
                && !getAreas().isEmpty()
                && (!isMouseOverTimeArea(x, y, getAreas())
                && me.getButton() == MouseEvent.BUTTON3
                ||
                !isMouseOverTimeArea(x, y, getAreas()) && !isShiftPressed())) {
            removeAreas(getAreas());
        }

        if (scheduler.getSchedulerDayPanel() != null) {
            scheduler.getSchedulerDayPanel().removeDayAreas();
        }
        mouseDragged = false;

        // Right and middle presses stop here, after the area cleanup above. mouseButton comes from
        // the superclass.
        if (mouseButton == MouseEvent.BUTTON3 || mouseButton == MouseEvent.BUTTON2) {
            return;
        }
        mousePressedOnAppointmentFlag = false;

        // Falls auf  eine TimeArea geklickt wurde.
        TimeResource resource = getResourceAt(x, y);
        // Appointment bounds are relative to their resource, so the lookup on the resource uses x
        // minus the resource's x.
        int resX = resource != null ? x - resource.getX() : x;
        if (isMouseOverTimeArea(x, y, getAreas())) {

            if (resource != null && sArea != null) {
                setInMulitAppMode(false);
                mousePressedOnTimeArea(resource, sArea, me);

                return;
            }
            return;
        } else if (isShiftPressed()) { // Falls Shift gedrückt....
            if (resource == null) {
                return;
            }

            if (appointmentBorder != null) {
                removeAllAppointmentBorder();
            }

            clearFocusedAppointments();

            int newTimeFromInt = 0;
            boolean hasTime = false;
            if (!schedulerProperty.useTimeScal) {
                SpecialTime sp = scheduler.getSpecialTimeAt(x, y);
                if (sp != null) {
                    newTimeFromInt = helper.getMinutesOfTime(sp.getTimeFrom());
                    hasTime = true;
                }
            }
            if (!hasTime) {
                Object newTimeFrom = getTimeObjectAtY(y);

                if (newTimeFrom != null) {
                    newTimeFromInt =
                            helper.calculateTimeToTimeScaleInt((Integer) newTimeFrom, resource.getTimeScale());
                }
            }

            // With no area yet, a new 2-pixel area is anchored at the rounded row of the start
            // minute, with the resource's width. timeConstrution is set to the start, and area is
            // set so resizeTimeArea treats this as a click.
            if (sArea == null) {

                if (schedulerProperty.showDayBasedApp) {
                    scheduler.getSchedulerDayPanel().removeDayAreas();
                }

                float timeFromFloat = 0F;
                SpecialTime sp = null;
                if (!schedulerProperty.useTimeScal) {
                    sp = scheduler.getSpecialTimeAt(x, y);
                    if (sp != null) {
                        timeFromFloat = sp.getY();
                    }
                }

                if (schedulerProperty.useTimeScal || sp == null) {
                    timeFromFloat =
                            ((Float) schedulerProperty.minuteToPixel.get(new Integer(newTimeFromInt))).floatValue();
                }
                // The fractional row is rounded the same way as in
                // mouseReleasedOnTimeAreaAtMoving: up only above .50.
                int timeFromRemainder = (int) ((timeFromFloat - (int) timeFromFloat) * 100);
                int y1 = ((timeFromRemainder) > 50) ? (int) timeFromFloat + 1 : (int) timeFromFloat;

                int areaX = resource.getX();
                int areaWidth = resource.getWidth();

                sArea = new TopArea(areaX, y1, areaWidth, schedulerProperty, 1);
                sArea.setBounds(areaX, y1, areaWidth, 2);
                sArea.timeConstrution = newTimeFromInt;
                add(sArea);
                addAraeas(sArea);
                area = true;
            }
            resizeTimeArea(x, y, resource, area);
            area = false;
            return;
        } else { // für ein Klick außerhalb von einem sArea oder Time-Area....
            Appointment appointment = resource != null ? resource.getAppointmentAt(resX, y) : null;

            if (appointment != null && appointment.isMovable()) {

                // Other borders are removed when Ctrl is not held and multi mode is off, or when
                // this appointment has no border yet and Ctrl is not held.
                if (!(scheduler.getAppBorderCon().getAppointmentBorders() == null)
                        && !scheduler.getAppBorderCon().getAppointmentBorders().isEmpty()
                        && scheduler.getAppBorderCon().getSize() > 0
                        && (!isCtrlPressed() && !isInMulitAppMode()
                        || !appointment.getHasBorder() && !isCtrlPressed())) {
                    removeAllAppointmentBorder();
                }

                // Only the first press of a click sequence grabs the appointment. A later press
                // just drops the border without Ctrl.
                if (me.getClickCount() == 1) {

                    FocusedAppointmentsController fAC = scheduler.getFoAppCon();

                    // Pressing an unfocused appointment without Ctrl unselects and forgets every
                    // focused one.
                    if (!isAppointmentFocused(appointment) && !isCtrlPressed() && !fAC.isEmpty()) {
                        int size = fAC.getSize();

                        for (int i = 0; i < size; i++) {
                            fAC.get(i).setSelected(false);
                        }
                        fAC.clear();
                    }

                    if (fAC.isEmpty() && !isCtrlPressed() && !isInMulitAppMode()) {
                        scheduler.getFoAppKCon().clear();
                    }
                    mousePressedOnAppointment(resource, appointment, me);
                } else {
                    if (appointmentBorder != null && !isCtrlPressed()) {
                        removeAllAppointmentBorder();
                    }
                }
            } else if (appointment != null && appointmentBorder != null && !appointment.isMovable()) {
                removeAllAppointmentBorder();
            } else if (appointment == null && !isCtrlPressed() && !isInMulitAppMode()) {
                mousePressedOnAppointmentFlag = false;
                removeAllAppointmentBorder();
            }
        }
    }

    /**
     * Ends a press-and-drag. With a time area and the pointer on an area or the day strip, Shift
     * or resize mode finishes the resize and its SelAreas, and a move commits through
     * mouseReleasedOnTimeAreaAtMoving. With a grabbed border and an actual drag, the resize or
     * move commits. In every case the mode flags are cleared and the header info is hidden.
     */
    public void mouseReleased(MouseEvent me) {
        super.mouseReleased(me);

        int x = me.getX();
        int y = me.getY();

        setCursor(cursorDefault);
        if (schedulerProperty.showDayBasedApp) {
            scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
        }
        mousePressedOnAppointmentFlag = false;

        if (sArea != null) {
            if ((isMouseOverTimeArea(x, y, getAreas()) || isMouseOnDayArea(y))) {

                if ((isShiftPressed() || resizeAreaMode) && !(me.getButton() == MouseEvent.BUTTON3)) {

                    TimeResource resource = getResourceAt(x, y);
                    resizeTimeArea(x, y, resource, area);
                    setBoundsImmediatelyForTimeArea(x);
                    setSelAreas();
                } else {
                    if (moveAreaMode) {
                        mouseReleasedOnTimeAreaAtMoving(sArea, x, y);
                    }
                }

                resizeAreaMode = false;
                moveAreaMode = false;
                scheduler.getHeaderScheduler().showAppointmentInfo(false);

                return;
            } else {
                if (isShiftPressed() || resizeAreaMode) {
                    setSelAreas();
                }
            }
        }
        if (appointmentBorder != null) {
            // With several appointments focused and the release outside the day strip, no single
            // commit runs; only a real drag resets the highlight and drops the borders.
            if (!(scheduler.getFoAppCon() == null)
                    && scheduler.getFoAppCon().getSize() > 1
                    && !(isMouseOnDayArea(me.getY()))) {
                if (mouseDragged) {
                    resetResourceBackGround();
                    removeAllAppointmentBorder();
                }
                return;
            }


            // A border is committed only after an actual drag. A press and release without
            // dragging leaves it selected.
            if (mouseDragged) {
                TimeResource resource = getResourceAt(x, me.getY());
                if (resizeMode) {
                    mouseReleasedInResizeMode(me);
                } else {
                    mouseReleasedInMoveMode(resource, me);
                }
                scheduler.getHeaderScheduler().showAppointmentInfo(false);
                mouseDragged = false;
            } else {
                mouseDragged = false;
            }
        }
        if (resizeMode) {
            resizeMode = false;
        }
        if (resizeAreaMode) {
            resizeAreaMode = false;
        }
        if (moveAreaMode) {
            moveAreaMode = false;
        }
        scheduler.getHeaderScheduler().showAppointmentInfo(false);
    }

    /**
     * Dispatches left-button drags, and only when the position changed. Shift with an area resizes
     * it. An area tied to one resource moves. Otherwise a grabbed appointment resizes or moves,
     * unless several are focused while the day strip is off.
     */
    public void mouseDragged(MouseEvent me) {
        super.mouseDragged(me);

        int x = me.getX();
        int y = me.getY();

        if (!(x != oldDragX || y != oldDragY)) {
            return;
        }

        if (!(mouseButton == MouseEvent.BUTTON3) && !(mouseButton == MouseEvent.NOBUTTON)) {
            if (!(mouseButton == MouseEvent.BUTTON2)) {
                super.mouseDragged(me);
                oldDragX = x;
                oldDragY = y;

                // A pointer past the right edge is pulled 5 pixels inside the panel.
                if (x > getWidth()) {
                    x = getWidth() - 5;
                }
                TimeResource resource = getResourceAt(x, y);

                if (isShiftPressed() && sArea != null) {
                    int widht = getSize().width;
                    int count = 0;

                    // Off any resource, the search steps one pixel at a time, leftwards when x is
                    // at or past the width and rightwards otherwise, until a resource is found.
                    if (widht <= x) {
                        x = widht - 1;
                        count = -1;
                    } else {
                        count = 1;
                    }

                    while (resource == null && x <= widht) {
                        resource = getResourceAt(x, y);
                        x += count;
                    }

                    if (resource != null) {
                        resizeTimeArea(x, y, resource, false);
                    }
                } else {

                    if (sArea != null && sArea.getResource() != null) {
                        moveTimeArea(me, resource);
                    } else {
                        if (!isCtrlPressed()) {
                            if (mousePressedOnAppointmentFlag) {

                                mouseDragged = true;

                                if (appointmentBorder != null) {
                                    // The border turns red as soon as the appointment is actually
                                    // dragged.
                                    appointmentBorder.setBorderRed();
                                }
                                if (resizeMode) {
                                    resizeAppointment(resource, me);
                                } else {
                                    if (isCtrlPressed()
                                            || scheduler.getFoAppCon().getAll() != null
                                            && scheduler.getFoAppCon().getSize() > 1
                                            && !schedulerProperty.showDayBasedApp) {
                                        mouseDragged = false;
                                    } else {
                                        moveAppointment(resource, me);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void unselectAllAreas() {
        removeAreas(getAreas());
    }

    public void setAppointmentInfo(int x, int y) {
        setTimeAppointmentInfo(x, y);
    }

    /**
     * Resets every border, focus and multi mode, then reuses the press logic so the clicked
     * appointment becomes the only selected one.
     */
    private void unSelectAllAppAndSelectTheAppointment(
            Appointment appointment, TimeResource resource, MouseEvent me) {

        removeAllAppointmentBorder();
        if (!scheduler.getFoAppCon().isEmpty()) {
            scheduler.getFoAppCon().clear();
        }
        scheduler.getFoAppKCon().clear();
        setInMulitAppMode(false);

        mousePressedOnAppointment(resource, appointment, me);
    }

    /**
     * Makes app the only focused appointment with a fresh border. The border position is taken as
     * the baseline, and no grab offset is recorded. The flag keeps the next drag or release
     * working on it, and the resources used by movement highlighting are stored.
     */
    private void setSinglSelected(Appointment app, boolean showInfo) {

        FocusedAppointmentsController fAC = scheduler.getFoAppCon();
        if (!fAC.isEmpty()) {
            fAC.clear();
        }

        fAC.addfocusedApp(app);
        mousePressedOnAppointmentFlag = true; // because next mouseMove or released

        schedulerProperty.appointmentForManipulation = app;
        Resource res = getResourceForAppointmetnSelected();
        if (res instanceof TimeResource) {
            schedulerProperty.resourceAtAppTimeMovement = (TimeResource) res;
        }
        schedulerProperty.resourceAtAppDayMovement = resourceForAppoDayForManipulation;

        appointmentBorder = new AppointmentBorder(schedulerProperty, app);

        app.setSelected(true);
        add(appointmentBorder);

        xOld = appointmentBorder.getBounds().x;
        yOld = appointmentBorder.getBounds().y;
        scheduler.getAppBorderCon().setOldXOldyFromTime(xOld, yOld);
        scheduler.getAppBorderCon().addAppBorderFromTime(appointmentBorder, appointmentBorder.getBounds());
        addEntryToFocusedAppointmentIDs(app.getKey());
        app.setHasBorder(true);
        app.setAppointmentBorder(appointmentBorder);
        repaint();

        if (showInfo) {
            setTimeAppointmentInfo(appointmentBorder.getBounds().x, appointmentBorder.getBounds().y);
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
        }
    }

    /**
     * The header shows the start for the border's top, snapped, and the end as start plus
     * duration: 540 and 45 give 585. With no availability, or with several focused keys, the
     * closed colour and a not-allowed cursor are used; otherwise the appointment's background
     * colour is used.
     */
    private void setTimeAppointmentInfo(int x, int y, TimeResource theResource) {
        Object newBeginTime =
                getTimeObjectAtY(calcYForAppBorder(appointmentBorder, y));
        int newBeginTimeInt = 0;
        if (newBeginTime != null) {
            newBeginTimeInt = ((Integer) newBeginTime).intValue();
        }
        newBeginTimeInt =
                helper.calculateTimeToTimeScaleInt(newBeginTimeInt, theResource.getTimeScale());

        int newEndTimeInt = newBeginTimeInt + schedulerProperty.appointmentForManipulation.getDuration();

        if (!isAvailable(theResource, x, y)
                || (isAvailable(theResource, x, y)) && scheduler.getFoAppKCon().getSize() > 1
        ) { // for multi application move
            if (newBeginTimeInt >= 0) {
                scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(newBeginTimeInt),
                        helper.getTimeForInfo(newEndTimeInt),
                        schedulerProperty.colorBackgrClose);
                setCursor(cursorNot);
                if (schedulerProperty.showDayBasedApp) {
                    scheduler.getSchedulerDayPanel().setCursor(cursorNot);
                }
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
        } else {
            if (newBeginTimeInt >= 0) {
                scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(newBeginTimeInt),
                        helper.getTimeForInfo(newEndTimeInt),
                        schedulerProperty.appointmentForManipulation.getBackGround());
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
        }

        scheduler.getHeaderScheduler().repaint();
    }

    public void setTimeAppointmentInfo(int x, int y) {
        setTimeAppointmentInfo(x, y, getResourceAt(x, y));
    }

    /**
     * A resource is highlighted only once. Any previously highlighted resource is reset first, and
     * the new one is remembered as the marked movement resource.
     */
    private void changeResourceBackGround(TimeResource theResource) {
        if (theResource.getBackground() !=
                schedulerProperty.colorOfResourceAtAppmntMovement) {
            if (schedulerProperty.resourceAtAppTimeMovement != null) {
                resetResourceBackGround(
                        schedulerProperty.resourceAtAppTimeMovement);
            }
            theResource.setSelected(true);
            currentMarkedResource = theResource;
            resourceMarked = true;
            schedulerProperty.resourceAtAppTimeMovement = theResource;
            scheduler.getTimeScale().repaint();
        }
    }

    public void changeResourceBackGround(int x) {
        TimeResource res = getResourceAt(x, 0);
        changeResourceBackGround(res);
    }

    public void resetResourceBackGround() {
        if (schedulerProperty.resourceAtAppTimeMovement != null) {
            resetResourceBackGround(schedulerProperty.resourceAtAppTimeMovement);
        }
    }

    public void resetResourceBackGround(int x) {
        TimeResource res = getResourceAt(x, 0);
        if (res != null) {
            resetResourceBackGround(res);
        }
    }

    protected void setSelectedAppBorder(
            AppointmentBorder appointmentBorder, MouseEvent me) {

        mousePressedOnAppointmentFlag = true; // Don't remove!!!
        scheduler.getAppBorderCon().setAppBorder(appointmentBorder);
        this.appointmentBorder = appointmentBorder;
        xOld = me.getX();
        yOld = me.getY();
        scheduler.getAppBorderCon().setOldXOldyFromTime(xOld, yOld);
        appointmentBorder.setRelativ(me.getX(), me.getY());
        appointmentBorder.getAppointment().getBounds();
    }

    /**
     * Pointer y minus the grab offset gives the border's top: pointer 230 with offset 15 gives
     * 215. Without a border, y is returned unchanged.
     */
    private int calcYForAppBorder(AppointmentBorder appBorder, int y) {
        if (appBorder == null) {
            return y;
        }
        return y - appBorder.getYRelativ();
    }

    /**
     * Handles a drop from the day strip onto the time grid. With several border timers, only the
     * highlight is reset. Otherwise the controller's border is taken with a fixed grab offset of
     * 15,15 and the availability is checked. If the start or resource changes, the appointment
     * moves from its old day or time resource to this time resource, both are refreshed, and an
     * event fires.
     */
    public void setAppToTimeArea(int x, int y) {

        if ((!(scheduler.getAppBorderCon().getAppointmentBorders() == null))
                && scheduler.getAppBorderCon().getAppBorderTimers().size() > 1) {
            resetResourceBackGround();
            return;
        }

        appointmentBorder = scheduler.getAppBorderCon().getAppBorder();
        TimeResource timeRes = getResourceAt(x, y);

        if (timeRes == null) {
            return;
        }
        // A grab offset of 15 matches the y - 15 used below for the start time and the viewport
        // check.
        appointmentBorder.setYRelativ(15);
        appointmentBorder.setXRelativ(15);

        if (!isAvailable(timeRes, x, y) && appointmentBorder != null) {
            Appointment app = appointmentBorder.getAppointment();
            if (appointmentBorder != null) {
                removeAllAppointmentBorder();
                resetResourceBackGround(schedulerProperty.resourceAtAppDayMovement);
            }
            setSinglSelected(app, false);
            return;
        }

        Object newBeginTime =
                getTimeObjectAtY(y - 15);
        int vieY =
                scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;
        // A drop whose border top would sit above the visible area is ignored.
        if (vieY > y - 15) {
            return;
        }
        if (newBeginTime != null) {
            int newBeginTimeInt = ((Integer) newBeginTime).intValue();

            String newTimeFrom = helper.calculateTimeToTimeScale(newBeginTimeInt, timeRes.getTimeScale(), false);
            if (!schedulerProperty.appointmentForManipulation.getTimeFrom().equals(newTimeFrom)
                    || timeRes != getResourceForAppointmetnSelected()) {
                int duration = schedulerProperty.appointmentForManipulation.getDuration();
                String newTimeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(newTimeFrom) + duration);

                String colID = schedulerProperty.appointmentForManipulation.getColID();
                String resID = schedulerProperty.appointmentForManipulation.getResID();
                // The old placement is read before the setters overwrite it, so the old resource
                // can be found in the day or time controller.
                boolean dayBased = schedulerProperty.appointmentForManipulation.isDayBased();
                newBeginTimeInt = Integer.parseInt(newTimeFrom);
                int newEndTimeInt = Integer.parseInt(newTimeTo);

                schedulerProperty.appointmentForManipulation.setColID(getColumnID(x));
                schedulerProperty.appointmentForManipulation.setResID(timeRes.getResID());
                schedulerProperty.appointmentForManipulation.setTimeFrom(newTimeFrom);
                schedulerProperty.appointmentForManipulation.setTimeTo(newTimeTo);
                schedulerProperty.appointmentForManipulation.setTimeFromInt(newBeginTimeInt);
                schedulerProperty.appointmentForManipulation.setTimeToInt(newEndTimeInt);
                schedulerProperty.appointmentForManipulation.setReallyOrVirtualAdded(false);
                schedulerProperty.appointmentForManipulation.setVisible(false);
                schedulerProperty.appointmentForManipulation.setDayBased(false);

                Resource res;
                if (dayBased) {
                    res = scheduler.getResDayCon().getResource(colID, resID);
                } else {
                    res = scheduler.getResCon().getResource(colID, resID);
                }

                scheduler.removeAppointment(res, schedulerProperty.appointmentForManipulation);

                scheduler.addAppointment(timeRes, schedulerProperty.appointmentForManipulation);
                if (dayBased) {
                    res.setAppointments(
                            scheduler.getAppCon().getDayBasedAppointment(res.getResID()));
                } else {
                    res.setAppointments(
                            scheduler.getAppCon().getTimeBasedAppointment(res.getResID()));
                }
                resetResourceBackGround(res);
                scheduler.getCorrespondingAppointments(res.getAppointments());
                res.setAppointments();
                timeRes.setAppointments(
                        scheduler.getAppCon().getTimeBasedAppointment(timeRes.getResID()));
                scheduler.getCorrespondingAppointments(timeRes.getAppointments());
                timeRes.setAppointments();
                resetResourceBackGround(timeRes);

                fireTimeChangeEvent(timeRes, null, x, calcYForAppBorder(appointmentBorder, y));
            }
        }

        if (appointmentBorder != null) {
            removeEntryFrom = false;
            removeAllAppointmentBorder();
        }
    }

    /**
     * The border height comes from the appointment's duration. The caller's rectangle is changed
     * in place before it is applied.
     */
    public void addBorder(AppointmentBorder appBorder, Rectangle rec) {
        if (appBorder == null) {
            return;
        }
        add(appBorder);
        appointmentBorder = appBorder;
        rec.height = helper.getHeight(appBorder.getAppointment().getDuration());
        appBorder.setBounds(rec);
    }

    /**
     * Rows more than 12 pixels above the top of the viewport count as the day strip. For example,
     * with a view top of 400, any y below 388 qualifies. This is always false while day-based
     * appointments are hidden.
     */
    private boolean isMouseOnDayArea(int y) {
        if (!schedulerProperty.showDayBasedApp) {
            return false;
        }
        int vY =
                scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y - 12;
        if (y < vY) {
            return true;
        }
        return false;
    }


    /**
     * Only x is passed on; y does not affect which resource is found.
     */
    private TimeResource getResourceAt(int x, int y) {
        return (TimeResource) scheduler.getResourceAt(x);
    }

    /**
     * @categorie OTHER HELP METHODS
     */
    private MarkSlot getMmarkSlotAt(int x, int y) {
        TimeResource tRes = getResourceAt(x, y);
        if (tRes != null) {
            return tRes.getMarkSlot();
        }
        return null;
    }

    /**
     * @categorie GUI Methods
     */
    public void removeTimeAreas() {
        removeAreas(getAreas());
    }

    /**
     * The superclass removal runs first, then the controller is emptied and the field is cleared,
     * so later paths see no grabbed border.
     */
    public void removeAllAppointmentBorder() {
        removeAppointmentBorder();

        scheduler.getAppBorderCon().removeAll();
        appointmentBorder = null;
    }

    /**
     * The appointment is removed before it is added, so it appears once in the focus list, at the
     * end. With Ctrl and more than one focused key, multi mode starts. The availability and the
     * movement resources at (x, y) are captured for the later commit.
     */
    private void setAppointmentBorder(Appointment appointment, Resource resource, int x, int y) {
        setAppointmentBorder(appointment, resource, false, x, y);
        if (!scheduler.getFoAppCon().isEmpty()) {
            scheduler.getFoAppCon().remove(appointment);
        }
        scheduler.getFoAppCon().addfocusedApp(appointment);

        if (isCtrlPressed() && scheduler.getFoAppKCon().getSize() > 1) {
            setInMulitAppMode(true);
        }
        mousePressedOnAppointmentFlag = true; // because next movement mouses out of rresource
        schedulerProperty.appointmentForManipulation = appointment;

        // The availability lookup takes the panel x.
        availabilityForAppointmentForManipulation = scheduler.getAvailabilityAt(x, y);
        schedulerProperty.resourceAtAppTimeMovement = (TimeResource) getResourceForAppointmetnSelected();

        if (schedulerProperty.showDayBasedApp) {
            resourceForAppoDayForManipulation =
                    scheduler.getSchedulerDayPanel().getResource(x, getColumnID(x));
        }
        schedulerProperty.resourceAtAppDayMovement = resourceForAppoDayForManipulation;
        newSelected = true;
    }

    public void setAppointmentBorder(Appointment appointment) {
        Resource resource =
                scheduler.getResCon().getResource(appointment.getColID(), appointment.getResID());

        // Converts the appointment's resource-relative x into panel coordinates before grabbing
        // it.
        int x = resource.getX() + appointment.getX();
        int y = appointment.getY();

        setAppointmentBorder(appointment, resource, x, y);
    }

    protected void changeLocalistionOfAppointmentBorder(
            AppointmentBorder appBorder, int x, int y, int difX, int difY) {
        appBorder.setBorderRed();
        appBorder.changeLocalisation(x, y);
    }

    public void removeAllApps() {
        super.removeAllApps();
        appointmentBorder = null;
    }

    public AppointmentBorder getAppointmentBorder() {
        return appointmentBorder;
    }

    protected void setTargetArea() {
        schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONTIME;
    }

    /**
     * Converts a view row into a position relative to the viewport and shifts it by the day
     * divider plus 100. For example, y 500, view top 300 and divider 150 give 450.
     */
    protected int getYAbsoulut(int y) {
        Rectangle rec = scheduler.getJScrollPaneScheduler().getViewport().getViewRect();
        y = y - rec.y + scheduler.getDayDividerLocation() + 100;
        return y;
    }

    /**
     * Resets the icon only on action-mode signs, then clears the hover flag and the tooltip.
     */
    private void setSignsToArrowIcon(TimeResource theResource) {
        Iterator it = theResource.getSignForMoreAppointments().iterator();
        SignForMoreAppointments sign;
        while (it.hasNext()) {
            sign = (SignForMoreAppointments) it.next();
            if (sign.isActionMode()) {
                sign.setImageMoreIcon(false);
            }
        }
        buttonIconSet = false;
        setToolTipText(null);
    }

    /**
     * Sign bounds are relative to the resource, so x is shifted by the resource's x. Edges are
     * inclusive and the first matching sign wins; a resource without signs gives null.
     */
    private SignForMoreAppointments getSignForMoreAppointments(MouseEvent me, TimeResource theResource) {
        if (theResource == null
                || theResource.getSignForMoreAppointments() == null
                || theResource.getSignForMoreAppointments().isEmpty()) {
            return null;
        }

        int x = me.getX();
        int y = me.getY();

        int xOfResource = theResource.getBounds().x;

        Iterator it = theResource.getSignForMoreAppointments().iterator();

        SignForMoreAppointments sign;
        int xInTimeScale;

        while (it.hasNext()) {
            sign = (SignForMoreAppointments) it.next();
            xInTimeScale = sign.getBounds().x + xOfResource;

            if (y >= sign.getBounds().y
                    && y <= sign.getBounds().y + sign.getBounds().height
                    && x >= xInTimeScale
                    && x <= xInTimeScale + sign.getBounds().width) {
                return sign;
            }
        }
        return null;
    }

    /**
     * Returns the start of the special time under (x, y). Without one, it returns the minute at y
     * snapped to the resource's timescale.
     */
    private String calculateFromTimeSpecialtime(int x, int y, Resource theResource) {
        SpecialTime specialTime = (SpecialTime) getTimeBaseObject(x, y, scheduler.getSpTCon().getAllSpecialTimes(theResource.getResID()), theResource);
        if (specialTime != null) {
            return specialTime.getTimeFrom();
        } else {
            return helper.calculateTimeToTimeScale(getTimeAtYInt(y), theResource.getTimeScale(), false);
        }
    }

    /**
     * Drops this panel's references to the border, the captured availability and the remembered
     * resources after the superclass has released its own.
     */
    public void free() {
        super.free();
        appointmentBorder = null;
        availabilityForAppointmentForManipulation = null;
        resourceForAppoDayForManipulation = null;
        resourceSave = null;
    }
}
