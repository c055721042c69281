/*
 * Lays out and drives the strip of all-day (day-based) appointments that sits above the time
 * scale, turning mouse events into appointment selection, dragging appointments between day
 * resources or down into the time panel, Shift-drag area selection over resource columns, and
 * right-click popup menus. A gesture runs in a fixed order: mousePressed stores the Ctrl/Shift
 * state and creates borders or a TopArea, mouseDragged moves them, and mouseReleased commits the
 * move through mouseReleasedInMoveMode or the area handlers. State is shared with the time panel
 * and the base class through the scheduler's AppointmentBorderController and
 * FocusedAppointmentsController and through SchedulerProperty fields such as
 * appointmentForManipulation, resourceAtAppDayMovement and focusedAreas.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppointmentsController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.UIManager;

/**
 * Most of the state used here (sArea, areas, mouseClicked, xSave/ySave, xOld/yOld,
 * oldDragX/oldDragY, the mode flags and cursors) is inherited from SchedulerTopPanel, and each
 * mouse override calls the base handler before its own logic.
 */
public class SchedulerDayPanel extends SchedulerTopPanel
{
    private static final long serialVersionUID = 318021959114414013L;

    public SchedulerDayPanel(Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper)
    {
    	super(theScheduler, theSchedulerProperty, theHelper);
	}

	//$$$$ Start mouseListener
    public void mouseMoved(MouseEvent me)
	{
        // Hit-tests x against the resource columns, then shows the appointment tooltip when a
        // visible appointment is under the pointer, otherwise the date tooltip of the column's
        // availability, otherwise none; while popupOn is set the tooltip is simply cleared.
        super.mouseMoved(me);
		setCursor(cursorDefault);
		
		int x = me.getX();
		int y = me.getY();

		if (schedulerProperty.popupOn)
		{
			setToolTipText(null);
		}
		else
		{
			DayResource resource = getResource(x);

			if (resource == null)
			{
				return;
			}

			// Appointments are searched in resource-local x, e.g. panel x 250 over a resource
			// starting at 200 gives newX 50; y is passed through unchanged.
			int newX = (x - resource.getX());

			Appointment appointment = resource.getAppointmentAt(newX, y);

            // An invisible appointment is treated like empty space, so the availability tooltip is
            // shown instead.
            if (appointment != null && appointment.isVisible())
			{
				mouseMovedOnAppointment(appointment, me);
			}
			else
			{
				Availability availability = resource.getAvailabilityDay();

				if (availability != null)
				{
					mouseMovedOnAvailability(availability, me, resource);
				}
				else
				{
					setToolTipText(null);
				}
			}
		}
	}

	private void mousePressedOnAppointment(DayResource theResource, Appointment theAppointment, MouseEvent me)
	{
		// xSave/ySave hold the press point so mouseReleasedInMoveMode can tell a plain click
		// (release at the same point) from a drag.
		mouseClicked = true;

		xSave = me.getX();
		ySave = me.getY();

        AppointmentBorderController aBC = scheduler.getAppBorderCon();

		// A new border is created only for an available appointment and only when no border is
		// active or Ctrl is held; otherwise the press just re-targets the existing border further
		// down.
		if (
            (aBC.getAppBorder() == null || isCtrlPressed()) && theAppointment.isAvailable()
		)
		{
            FocusedAppointmentsController fAC = scheduler.getFoAppCon();
            // Without Ctrl and with at most one focused appointment, the old single selection is
            // dropped first; with two or more focused the set is kept so pressing one of them can
            // start a group drag.
            if (!isCtrlPressed() && fAC.getSize() <= 1)
			{
				removeAllAppointmentBorder();
                fAC.clear();
			}

            AppointmentBorder appBor = theAppointment.getAppointmentBorder();

			// Ctrl on an appointment that already has a border toggles it off: the border, its
			// focused-ID entry, its focus entry and its selection focus are all removed, and
			// multi-app mode ends once fewer than two keyed focus entries remain.
			if (
				theAppointment.getHasBorder() && appBor != null && isCtrlPressed())
			{
				removeAppointmentBorderForAppointment(theAppointment);
                removeEntryFromFocusedAppointmentIDs(theAppointment.getKey());
                fAC.remove(theAppointment);
                removeAppointmentSelectionFocus(theAppointment);
                if (scheduler.getFoAppKCon().getSize() < 2)
				{
					setInMulitAppMode(false);
				}
			}
			else
			{
                setAppointmentBorder(theAppointment, theResource, xSave, ySave);
			}
		}
        else if (aBC.getAppBorder() != null)
		{
            // With a border already active and no new one created, the clicked appointment's own
            // border becomes the drag target and the press point becomes the drag origin.
            setSelectedAppBorder(theAppointment.getAppointmentBorder(), me);
		}
	}

	/**
	 * Commits an appointment drag on release; there are three outcomes: a drop below the day strip
	 * goes to the time panel, a real move onto another available day resource moves the
	 * appointments there, and anything else only cleans up highlights and borders.
	 */
	private void mouseReleasedInMoveMode(DayResource theResource, MouseEvent me)
	{
		int x = me.getX();
		int y = me.getY();

		SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();

        AppointmentBorderController aBC = scheduler.getAppBorderCon();
		AppointmentBorder appointmentBorder = aBC.getAppBorder();

		// A drop on the time area is handed to SchedulerTimePanel.setAppToTimeArea with translated
		// coordinates, then borders are cleared on both panels and both resource highlights reset;
		// the early return skips all day-resource handling.
		if (isMouseOnTimeArea(y) && appointmentBorder != null)
		{
			// the new Appointment has to show into the timeScale
			sTP.setAppToTimeArea(calculateXForTimePanel(x), calculateYForTimePanle(y));

			removeEntryFrom = false;

			removeAllAppointmentBorder();

			sTP.setRemoveEntryFrom(false);
			sTP.removeAllAppointmentBorder();

			sTP.resetResourceBackGround(x);

            if (schedulerProperty.resourceAtAppDayMovement != null)
            {
                schedulerProperty.resourceAtAppDayMovement.setSelected(false);
            }

			return;
		}

		// A release outside any resource, or after a resource was highlighted during the drag,
		// removes that highlight and repaints the time scale.
		if (theResource == null || resourceMarked)
		{
			if (resourceMarked)
			{
				currentMarkedResource.setSelected(false);
				resourceMarked = false;
			}

            scheduler.getTimeScale().repaint();
		}

		// Continues only for a real move: either the press did not hit an appointment
		// (mouseClicked false) or the pointer left xSave/ySave; an unmoved click falls through to
		// the reset at the end.
		if (theResource != null && (!mouseClicked || x != xSave || y != ySave))
		{
			if (theResource.getBackground() != theResource.getOriginalBackColor())
			{
				theResource.setSelected(false);
				resourceMarked = false;
				scheduler.getDayScale().repaint();
			}

            // check the App for bottom bounds and the top Out Of bounds
            int checkY = y - (schedulerProperty.appointmentForManipulation.getBounds().height / 2) + 1;

            // checkY is the top edge the dragged appointment would get if centred on the pointer,
            // plus one; below 1 the pointer y is pushed down by that amount, e.g. height 20 at y 5
            // gives checkY 5-10+1 = -4, so y becomes 9.
            if(checkY < 1)
            {
                checkY *= -1;
                y += checkY;
            }
			
			// Dropping onto a resource without availability cancels the move: borders are removed
			// and nothing is reassigned.
			if (!isAvailable(theResource))
			{
				if (appointmentBorder != null)
				{
					removeAllAppointmentBorder();
				}

				return;
			}

			Object newDay = getDayObjectAtX(x);

            // Appointments move only when the drop lands on a column with a date and on a resource
            // other than the one the drag started from.
            if (newDay != null && theResource != getResourceForAppointmetnSelected())
			{
				setAppToDayResource(theResource);
                fireTimeChangeEvent(theResource, me, -1, schedulerProperty.appointmentForManipulation.getBounds().y);
                // scroll view if new app out the border
                JViewport vP = scheduler.getJScrollPaneDayBased().getViewport();
                // Scrolls the day viewport when the first moved appointment's bottom lies past the
                // visible height, e.g. view height 100 and new app at y 90 with height 30 gives
                // 120 > 100, so it scrolls to 90 minus the current view y; otherwise beginShowDay
                // is reset to 0.
                int oldFisY = vP.getViewPosition().y;
                int oldFisHiht = vP.getViewRect().height;
                int newFisY = theResource.getYOfFirstNewApp();
                int newFisH = newFisY + theResource.getFirstNewApp().getHeight();
                if (oldFisHiht < newFisH)
                {
                    newFisY -= oldFisY;
                    vP.scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));
                }
                else
                {
                    schedulerProperty.beginShowDay = 0;
                }
            }

			// Without Ctrl the borders are dropped after the drop; with Ctrl they stay so the
			// group selection survives.
			if (
                (appointmentBorder != null) && (!isCtrlPressed())
			)
			{
				removeEntryFrom = false;
				removeAllAppointmentBorder();
			}

			removeAppointmentSelection();

			return;
		}

		// Reached only for an unmoved click or a release outside any resource; resetting
		// mouseClicked keeps the next release from being read as a click on an appointment.
		mouseClicked = false;
	}

	/**
	 * Reverses what setSinglSelected or setAppointmentBorder set up for one appointment: flags
	 * cleared, the border detached from this panel and the controller, and its key removed from
	 * the focused IDs; the appointment must have a border, since the border is dereferenced.
	 */
	public void removeAppointmentBorderForAppointment(Appointment theAppointment)
	{
        AppointmentBorder appBorder = theAppointment.getAppointmentBorder();

		theAppointment.setHasBorder(false);
		theAppointment.setSelected(false);

		remove(appBorder);
		scheduler.getAppBorderCon().removeAppBorder(appBorder);

        removeEntryFromFocusedAppointmentIDs(appBorder.getAppointment().getKey());

		invalidate();
		repaint();
		
		// A time-based appointment's border can also sit in the time panel, so it is removed there
		// as well.
		if (!theAppointment.isDayBased())
		{
			scheduler.getSchedulerTimePanel().remove(appBorder);
		}

		appBorder = null;
	}

	/**
	 * Returns the date of the column under x via helper.getDayDate, or null when no resource is
	 * there.
	 */
	private Object getDayObjectAtX(int x)
	{
		Object day = null;

		int ind = x;

		// Only the column lookup uses the substitute 3 for x below 1; the resource lookup gets the
		// original x, which getResource clamps to 2.
		if (ind < 1)
		{
			ind = 3;
		}

		String colId = getColumnID(ind);
		Resource res = getResource(x, colId);

		if (res != null)
		{
			day = helper.getDayDate(colId, res.getResID());
		}

		return day;
	}


	/**
	 * Stretches sArea from the resource under its start point (getXAtConstruction() + 5) to the
	 * resource under x; when either is missing the area keeps its bounds.
	 */
	private void setBoundsImmediatelyForTimeArea(int x)
	{
		DayResource resourceAtBegin = getResource(sArea.getXAtConstruction() + 5);
		DayResource resourceAtEnd = getResource(x);

		if (resourceAtBegin != null && resourceAtEnd != null)
		{
			// Within one resource the area is bound to it and covers its full bounds; across
			// several the resource is set to null, which other handlers read as a multi-resource
			// area.
			if (resourceAtBegin == resourceAtEnd)
			{
				sArea.setResource(resourceAtBegin);

				int x2 = resourceAtBegin.getBounds().x;
				int widht2 = resourceAtBegin.getBounds().width;
				int height2 = resourceAtBegin.getBounds().height;

				sArea.setBounds(x2, 0, widht2, height2);
			}
			else
			{
				// Begin and end are swapped when dragging leftwards so the span runs left to
				// right, e.g. begin at x 200 width 50 and end at x 100 width 50 gives x 100 width
				// 150.
				if (resourceAtBegin.getBounds().x > resourceAtEnd.getBounds().x)
				{
					DayResource resourceToChange = resourceAtBegin;
					resourceAtBegin = resourceAtEnd;
					resourceAtEnd = resourceToChange;
				}

				sArea.setResource(null);
				int x2 = resourceAtBegin.getBounds().x;
				int widht2 = (resourceAtEnd.getBounds().x + resourceAtEnd.getBounds().width) - resourceAtBegin.getBounds().x;
				int height2 = resourceAtBegin.getBounds().height;

				sArea.setBounds(x2, 0, widht2, height2);
			}
		}
	}


	/**
	 * Moves the active appointment border(s) while dragging and updates the header, cursors and
	 * highlighted drop resource; it does nothing without a resource or an active border, or with
	 * Ctrl held.
	 */
	private void moveAppointment(DayResource theResource, MouseEvent me)
	{
        AppointmentBorder appointmentBorder = scheduler.getAppBorderCon().getAppBorder();

		if (theResource == null || appointmentBorder == null || isCtrlPressed())
		{
			return;
		}

		setCursor(cursorMove);

		SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();
		sTP.setCursor(cursorMove);

		int x = me.getX();
		int y = me.getY();

		// check if the appointemnt out of the top bounds of DayBased
		if (appointmentBorder != null)
		{
			int appBordery = appointmentBorder.getBounds().y;
			int appBorderWidht = appointmentBorder.getBounds().width;
			int appBorderHeight = appointmentBorder.getBounds().height;

			// bottom works out to border y plus height; a border reaching past the current time
			// scale height ignores this drag event.
			int top = appBordery - 1;
			int bottom = top + appBorderHeight + 1;

			if (bottom > (int) schedulerProperty.currentHeightOfTimeScale)
			{
				return;
			}

			// yAtTime is the pointer y in time-panel content coordinates, used for scrolling and
			// the drop check.
			int yAtTime = calculateYForTimePanle(y);
			
			// leftBorder keeps the grab offset, i.e. the border's left edge is the pointer x minus
			// where inside the border it was grabbed.
			int leftBorder = (x - appointmentBorder.getXRelativ());

			// xOfTimeScale is the usable width: control width minus scroll bar width.
			int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;

			// show the selected appointment group in the timeScale panel
			int newY = yAtTime - 15;
			
			// check if the newAppointment Border out of the borders of the TimeScale
			if ((leftBorder + appBorderWidht) > xOfTimeScale)
			{
				// Horizontal clamp, e.g. scale width 800, border width 120 and leftBorder 750
				// gives 680; a negative left edge becomes 1.
				leftBorder = xOfTimeScale - appBorderWidht;
			}

			if (leftBorder < 0)
			{
				leftBorder = 1;
			}

			// After the clamp this holds unless the border is wider than the scale, in which case
			// the border is not moved.
			if ((leftBorder + appBorderWidht) <= xOfTimeScale && appointmentBorder != null)
			{
				AppointmentBorder timeBorder = scheduler.getSchedulerTimePanel().getAppointmentBorder();

                // The time panel is scrolled only while the pointer is below the day strip and its
                // y changed since the last handled drag event.
                if (isMouseOnTimeArea(y) && y != oldDragY)
				{
					scrollTimePanle(timeBorder.getBounds(), newY);
				}

                AppointmentBorderController aBC = scheduler.getAppBorderCon();
                aBC.newBorderFromDay(x, y);

				if (!isMouseOnTimeArea(y))
				{
                    aBC.setDayVisible(true);

                    // With several borders each one is shifted by the delta since the previous
                    // event, e.g. xOld 100 and x 110 give difX 10; a single border is instead
                    // placed at the pointer minus its grab offsets and drawn red.
                    if (aBC.getAppBorderDays().size() > 1)
					{
                        int difX = x - xOld;
                        int difY = y - yOld;
                        
						changeLocalistion(x, y, difX, difY);
                        
                        xOld = x;
						yOld = y;
					}
					else
					{
						newY = y - appointmentBorder.getYRelativ();
						appointmentBorder.setBounds(leftBorder, newY, appBorderWidht, appBorderHeight);
						appointmentBorder.setBorderRed();
					}
				}
				else
				{
                    aBC.setDayVisible(false);
				}
			}

            // Over the time area a drop is refused when the appointment's top (yAtTime - 15) is
            // above the visible top of the time scroll pane: the not-allowed cursor is set and the
            // header shows the closed colour.
            if (isMouseOnTimeArea(y)
               )
			{
				// check if the appointment out of the visible area of timeScale
				int vieY = scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;

				if ((yAtTime - 15) < vieY)
				{
					setCursor(cursorNot);
					sTP.setCursor(cursorNot);

					setDayAppointmentInfo(x, theResource, false);

					return;
				}

				// Otherwise the time panel highlights its resource and shows time info for the
				// pointer, and the day resource highlight is dropped.
				sTP.changeResourceBackGround(calculateXForTimePanel(x));
				sTP.setTimeAppointmentInfo(calculateXForTimePanel(x), calculateYForTimePanle(y));
				theResource.setSelected(false);
			}
			else
			{
				// Over the day strip the header shows the date, the time panel highlight is
				// cleared and the day resource under the pointer becomes the highlighted drop
				// target.
				setDayAppointmentInfo(x, theResource, true);
				sTP.resetResourceBackGround();
				changeResourceBackGround(theResource);
			}
		}
	}

	/**
	 * Tooltip is the date of the availability's column and resource; a null date leaves the
	 * current tooltip unchanged.
	 */
	private void mouseMovedOnAvailability(Availability theAvailability, MouseEvent me, DayResource theResource)
	{
		String toolTip = helper.getDayDate(theAvailability.getColID(), theAvailability.getResID());

		if (toolTip != null)
		{
			showFollowingToolTip(toolTip);
		}
	}

	private DayResource getResource(int x)
	{
		// The column ID is looked up one pixel right of x, while the resource search inside the
		// column uses x itself.
		int x2 = x + 1;

		return getResource(x, getColumnID(x2));
	}

    /**
     * select the Resource by His Pos
     *
     * @param x position
     * @param theColID Spalten_ID
     *
     * @return the Resourcee if Exist Otherwise Null
     */
	public DayResource getResource(int x, String theColID)
	{

        // Returns null when there are no day resources at all or none in the given column.
        if ((scheduler.getResDayCon() == null) || scheduler.getResDayCon().getAll().isEmpty())
        {
			return null;
        }


        ArrayList resources = scheduler.getResDayCon().getAllResource(theColID);

        if((resources == null) || resources.isEmpty())
        {
            return null;
        }

        // x is clamped into the panel: beyond the width it becomes width - 2, below 1 it becomes
        // 2.
        int theWidth = getBounds().width;
        if (x > theWidth)
			x = theWidth - 2;
        
        if (x < 1)
			x = 2;
		
        int size = resources.size();
        
        for ( int i = 0; i < size; i++)
        {
			DayResource resource = (DayResource) resources.get(i);
            int resX = resource.getBounds().x;

			// The hit test includes both edges, so a pixel on the border shared by two resources
			// matches whichever comes first in the list, e.g. resources at 0-100 and 100-200 give
			// x 100 to the first.
			if (x >= resX && x <= resX + resource.getBounds().width)
            {
                return resource;
            }
		}

		return null;
	}

	/**
	 * Builds an HTML tooltip of the date, a horizontal rule and the descriptions of all of the
	 * resource's day-based appointments joined by <br>, wrapped in the tooltip font at size -1;
	 * with no appointments only the date and the rule remain.
	 */
	protected void showFollowingToolTipForAppointment(String dayDate, DayResource resource)
	{
		Appointment app;
		Iterator it = scheduler.getAppCon().getDayBasedAppointment(resource.getResID()).iterator();
		StringBuffer descBuffer = new StringBuffer();
		boolean first = true;

		while (it.hasNext())
		{
			app = (Appointment)it.next();

			if (!first)
			{
				descBuffer.append("<br>");
			}
			else 
			{
				first = false;
			}

			descBuffer.append(app.getDescription());
		}

		// String.valueOf turns a null date into the text null rather than failing.
		String htmlText = new StringBuffer(String.valueOf(dayDate)).append("<hr>").append(descBuffer.toString()).toString();

		String text = new StringBuffer("<html><font face=\"").append(UIManager.getFont("ToolTip.font").getName()).append(
				"\" size=\"-1\">").append(htmlText).append("</font></html>").toString();

		setToolTipText(text);
	}

    public void mouseClicked(MouseEvent me)
	{
        super.mouseClicked(me);
		int x = me.getX();

		int newX = x;
		
        int y = me.getY();
        
		// Clicking outside the existing areas without Shift just discards the areas and ends the
		// click.
		if (getAreas() != null && !getAreas().isEmpty() && !isShiftPressed() && !isMouseOverTimeArea(x, 5, getAreas()))
		{
			removeAreas(getAreas());

			return;
		}

		if (scheduler.getSchedulerTimePanel() != null)
		{
			scheduler.getSchedulerTimePanel().removeTimeAreas();
		}

        mouseDragged = false; 
        
		int button = me.getButton();

        int theWidth = getWidth();
        // Only x beyond the width is pulled in here, to width - 2; getResource clamps small values
        // itself.
        if (x > theWidth)
			newX = theWidth - 2;

        DayResource resource = getResource(newX);

        if (resource == null)
        {
            return;
        }

        int Xnew = newX - resource.getX();
        Appointment appointmentTemp = resource.getAppointmentAt(Xnew, y);

		// A plain left or middle click on empty space clears borders, selection and both focus
		// controllers; Ctrl clicks and right clicks keep the selection for multi-select and menus.
		if (!isCtrlPressed() && button != MouseEvent.BUTTON3)
		{
            if (scheduler.getAppBorderCon().getAppBorder() != null && appointmentTemp == null)
            {
                removeAllAppointmentBorder();
            }

            if (appointmentTemp == null)
            {
                removeAppointmentSelection();
                scheduler.getFoAppCon().clear();
    
                scheduler.getFoAppKCon().clear();
            }
        }

		// clickCount counts left clicks without Ctrl (the timer is started on the first); once
		// above 1 on a column with availability the click acts as a double click on that
		// availability, storing its key with time 0000 and setting doFireEvent.
		if (button == MouseEvent.BUTTON1)
		{
			if (!myTimer.isRunning())
			{
				myTimer.start();
			}

			if (!isCtrlPressed())
			{
				clickCount++;
			}

			Availability availabilty = resource.getAvailabilityDay();

			if (clickCount > 1 && availabilty != null && !isCtrlPressed() && !isShiftPressed())
			{
				schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
				doFireEvent = true;

				schedulerProperty.xxTime = "0000";
			}
			else
			{
                Appointment appointment = resource.getAppointmentAt(Xnew, y);

                // Otherwise a movable appointment on an available resource, clicked without
                // modifiers, becomes the only selection and the focused key.
                if (appointment != null && appointment.isMovable() && isAvailable(resource) && !isCtrlPressed() && !isShiftPressed())
				{
					doFireEvent = true;
                    unSelectAllAppAndSelectTheAppointment(appointment, resource, me);

                    schedulerProperty.focusedAppointmentKey = appointment.getKey();
					schedulerProperty.xxTime = "0000";

				}
			}
		}
		else if (button == MouseEvent.BUTTON3)
		{
			// With newMenu off, mouseClicktRight builds the menus here; with it on, an area, a
			// multi-focus appointment, a single appointment or an availability is handed to the
			// matching base handler, and focus is cleared for every target except the area and
			// multi-focus cases.
			if ( !(schedulerProperty.newMenu) )
		    {
				mouseClicktRight(me);
		    }
			else
			if (getAreas() != null && !getAreas().isEmpty() && isMouseOverTimeArea(x, 5, getAreas()))
			{
                removeAppointmentSelectionFocus(appointmentTemp);
				mouseClickedRight(me);
				return;
			}
			else
			{
                Appointment appointment = resource.getAppointmentAt(Xnew, y);
                Availability availabilty = resource.getAvailabilityDay();

                if (appointment != null)
				{
					// MulitPop menu for App
					if (
                        (scheduler.getFoAppCon().getSize() > 1) && isAppointmentFocused(appointment)
					)
					{
						mouseClickedRight(me);
						return;
					}

					if (availabilty != null)
					{
						schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
					}

					clearFocusedAppointments();

                    removeAppointmentSelectionFocus(appointmentTemp);

					mouseClickedRightOnAppointment(appointment, resource, me);

				}
				else if (availabilty != null)
				{
                    clearFocusedAppointments();

                    removeAppointmentSelectionFocus(appointmentTemp);

					mouseClickedRightOnAvailability(availabilty, me);

				}
				else
				{
					clearFocusedAppointments();

                    removeAppointmentSelectionFocus(appointmentTemp);
				}
			}
		}
	}

    public void mousePressed(MouseEvent me)
	{
        super.mousePressed(me);
		// A press closes the popup state, so mouseMoved shows tooltips again.
		schedulerProperty.popupOn = false;

		// The modifier state is stored once per press and read by the drag and release handlers,
		// so pressing Ctrl mid-drag does not change the gesture.
		setCtrlPressed(me.isControlDown());
		setShiftPressed(me.isShiftDown());

		setTargetArea();

		int meX = me.getX();
        int meY = me.getY();

        // Areas are dropped when the press lands outside them with the right button, or outside
        // them without Shift.
        if (getAreas() != null && !getAreas().isEmpty()
            && ( ((!isMouseOverTimeArea(meX, 5, getAreas())) && me.getButton() == MouseEvent.BUTTON3)
               || (!isMouseOverTimeArea(meX, 5, getAreas())) && !isShiftPressed()
              )
            
          )
        {
 			removeAreas(getAreas());
        }
        
        SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();
		
        if (sTP != null)
        {
            sTP.removeTimeAreas();
        }
		
		mouseDragged = false;

		// mouseButton is set by the base handler; right and middle presses stop here, so only the
		// left button starts selections or drags.
		if (mouseButton == MouseEvent.BUTTON3 || mouseButton == MouseEvent.BUTTON2)
		{
			return;
		}

		mousePressedOnAppointmentFlag = false;

		DayResource resource = getResource(meX);
		
		// A press inside an existing area starts a resize from the pressed resource when Shift is
		// held; without Shift nothing happens here, and a later drag may move the area.
		if (isMouseOverTimeArea(meX, 5, getAreas()))
		{
			if (resource == null || sArea == null)
			{
				return;
			}

			setInMulitAppMode(false);

			if (isShiftPressed())
			{
				mousePressedOnTimeArea(resource, sArea, me);
                resizeDayArea(meX, meY, resource, false);
            }
			return;
		}

        AppointmentBorderController aBC = scheduler.getAppBorderCon();
        
		// Shift starts a new area selection: borders and focus are cleared, and when no area
		// exists a TopArea covering the whole pressed resource column is created, added and
		// recorded; the area flag is true only for this one resizeDayArea call.
		if (isShiftPressed())
		{
			if (resource == null)
			{
				return;
			}

			if (aBC != null)
            {
                removeAllAppointmentBorder();
            }

			clearFocusedAppointments();
			
			if (sArea == null)
			{
				int y = meY;

				if (sTP != null)
				{
					sTP.removeTimeAreas();
				}

				int areaX = resource.getX();
				int areaWidth = resource.getWidth();
				int areaHeigh = resource.getHeight();

				sArea = new TopArea(areaX, y, areaWidth, schedulerProperty, 2);
				sArea.setOpaque(true);

				// max Time for the area
				sArea.setBounds(areaX, y, areaWidth, areaHeigh);
				add(sArea);
				
				if (areas == null)
				{
					areas = new ArrayList();
				}

				areas.add(sArea);
				area = true;
			}

			resizeDayArea(meX, meY, resource, area);
			setCursor(cursorMove);
			area = false;

			return;
		}
		
		if (resource == null)
		{
			return;
		}

		int newX = meX - resource.getX();
		Appointment appointment = resource.getAppointmentAt(newX, meY);

		// Given Java precedence the test is (borders exist, no Ctrl, not multi-app mode) or
		// (appointment has no border and no Ctrl).
		if (appointment != null && appointment.isMovable())
		{
			// remove the Borders if there are ones
			if (
				(aBC.getAppointmentBorders() != null) && aBC.getAppointmentBorders().size() > 0
                && !isCtrlPressed()
                && !isInMulitAppMode()
                || ((!appointment.getHasBorder()) && !isCtrlPressed())
			)
			{
				removeAllAppointmentBorder();
			}
			
			// remove the selection of all others appointments in the other Resources
			// in the case when it is not using the key
			if (me.getClickCount() == 1)
			{
                FocusedAppointmentsController fAC = scheduler.getFoAppCon();

				// Pressing an appointment that is not focused, without Ctrl, deselects every
				// focused appointment before the new selection.
				if (!isAppointmentFocused(appointment) && !isCtrlPressed())
				{
                    if (fAC != null)
                    {
                        int size = fAC.getSize();
    
                        for (int i = 0; i < size; i++)
                        {
                            Appointment temp = fAC.get(i);
                            temp.setSelected(false);
                        }
                        
                        fAC.clear();
                    }
                }

				if (fAC != null && !isCtrlPressed() && !isInMulitAppMode())
				{
                    fAC.clear();
				}
			
				mousePressedOnAppointment(resource, appointment, me);
			}
			else
			{
                // The second press of a double click only drops the active border, and only
                // without Ctrl.
                if (aBC.getAppBorder() != null && !isCtrlPressed())
				{
					removeAllAppointmentBorder();
				}
			}
		}
		else
		{
			// A non-movable appointment pressed outside multi-app mode without Ctrl clears borders
			// and the selection focus.
			if (appointment != null && !appointment.isMovable())
			{
				if (!isInMulitAppMode() && !isCtrlPressed())
				{
					removeAllAppointmentBorder();
								
					// release the selection border
					removeAppointmentSelectionFocus(null);
				}
			}
		}
	}

    /**
     * Restores the cursors on both panels, then finishes an area gesture or, after a drag with an
     * active border, commits the appointment move; the area modes are reset in every case.
     */
    public void mouseReleased(MouseEvent me)
	{
        super.mouseReleased(me);
		int x = me.getX();
		int y = me.getY();

		setCursor(cursorDefault);
		scheduler.getSchedulerTimePanel().setCursor(cursorDefault);

		mousePressedOnAppointmentFlag = false;

		// A release over an area or during an area move ends the area gesture and hides the header
		// info before returning.
		if ((sArea != null && isMouseOverTimeArea(x, 5, getAreas())) || (sArea != null && moveAreaMode))
		{
			// With precedence this is (no Shift and not resizing) or right button or moving; a
			// move is committed through mouseReleasedOnDayAreaAtMoving, while a resize stores the
			// SelAreas and snaps the area bounds.
			if (!isShiftPressed() && !resizeAreaMode || me.getButton() == MouseEvent.BUTTON3 || moveAreaMode)
			{
				if (moveAreaMode)
				{
					mouseReleasedOnDayAreaAtMoving(sArea, x, y);
				}
			}
			else
			{
				mouseReleasedInDayAreaResize(me);

				setSelAreas();

				setBoundsImmediatelyForTimeArea(x);
			}

			resizeAreaMode = false;
            scheduler.getHeaderScheduler().showAppointmentInfo(false);

            return;
		}

		if (sArea != null && (isShiftPressed() || resizeAreaMode))
		{
			setSelAreas();
		}
		
        // mouseDragged is reset on press and set only by the drag handler, so a click without
        // movement never reaches mouseReleasedInMoveMode.
        if (scheduler.getAppBorderCon().getAppBorder() != null)
        {
			if (mouseDragged)
			{
				DayResource resource = getResource(x);
				mouseReleasedInMoveMode(resource, me);
                scheduler.getHeaderScheduler().showAppointmentInfo(false);
            }
			else
			{
				mouseDragged = false;
			}
		}

		if (resizeAreaMode)
		{
			resizeAreaMode = false;
		}

		if (moveAreaMode)
		{
			moveAreaMode = false;
		}
	}

	/**
	 * Dispatches a drag to area resizing (Shift held with an area), area moving (area bound to one
	 * resource) or appointment moving.
	 */
	public void mouseDragged(MouseEvent me)
	{
        super.mouseDragged(me); 
        
        int x = me.getX();
        int y = me.getY();
		
        // Repeated events at the same point are ignored; oldDragX/oldDragY are updated only in the
        // area-move and appointment branches.
        if (x == oldDragX && y == oldDragY)
        {
            return;
        }

        // Only left-button drags are handled.
        if (mouseButton == MouseEvent.BUTTON3 || mouseButton == MouseEvent.NOBUTTON || mouseButton == MouseEvent.BUTTON2)
		{
			return;
		}

        super.mouseDragged(me); 

        // Ctrl drags do nothing, so Ctrl gestures stay selection-only.
        if (isCtrlPressed())
		{
			return;
		}

		DayResource resource = getResource(x);
		
		// When the pointer is past the panel width the search starts at width - 1 and steps left,
		// otherwise it steps right, until a resource is found; if one was found immediately x is
		// unchanged.
		if (isShiftPressed() && sArea != null)
		{
			int widht = getSize().width;
            int count = 0;
            
            if (widht <= x)
            {
                x = widht - 1;
                count = -1;
            }
            else
            {
                count = 1;
            }

            // The loop advances x after each lookup, so x ends one step past the position where
            // the resource was found.
            while ( resource == null && x <= widht )
            {
                resource = getResource(x);
                x += count;
            }
            
            resizeDayArea(x, y, resource, false);
			setCursor(cursorDefault);
		}
		else if (sArea != null && sArea.getResource() != null)
		{
			// An area bound to a single resource is moved to the resource under the pointer.
			moveDayArea(resource, x, y, false);
            oldDragX = x;
            oldDragY = y;
		}
		else
		{
			// The drag is marked for mouseReleased; appointments move only when the press hit an
			// appointment (mousePressedOnAppointmentFlag) and Ctrl is not down.
			mouseDragged = true;

			if (mousePressedOnAppointmentFlag && !me.isControlDown())
			{
				moveAppointment(resource, me);
			}

            oldDragX = x;
            oldDragY = y;
		}
	}

	public void unselectAllAreas()
	{
		removeAreas(getAreas());
	}

    /**
     * unselects all appointments and selects the given one
     */
    private void unSelectAllAppAndSelectTheAppointment(Appointment appointment, DayResource resource, MouseEvent me)
    {
        // Clears borders, both focus controllers and multi-app mode, then reuses the press logic
        // so the border is built exactly as on a mouse press.
        removeAllAppointmentBorder();

        if (!scheduler.getFoAppCon().isEmpty())
        {
            scheduler.getFoAppCon().clear();
        }

        scheduler.getFoAppKCon().clear();

        setInMulitAppMode(false);

        mousePressedOnAppointment(resource, appointment, me);
    }

	/**
	 * Selects one appointment from code: the focus controller holds only app, a new border is
	 * created, added to the panel and registered with the controller, and its position becomes the
	 * drag origin.
	 */
	protected void setSinglSelected(Appointment app, boolean showInfo)
	{
        if (!scheduler.getFoAppCon().isEmpty())
		{
            scheduler.getFoAppCon().clear();
		}

        scheduler.getFoAppCon().addfocusedApp(app);

		mousePressedOnAppointmentFlag = true;

		// Setting the manipulation appointment, its resource and the pressed flag lets a following
		// drag move this appointment.
		schedulerProperty.appointmentForManipulation = app;
		schedulerProperty.resourceAtAppDayMovement = (DayResource)getResourceForAppointmetnSelected();

		AppointmentBorder appointmentBorder = new AppointmentBorder(schedulerProperty, app);
		
		app.setSelected(true);
		
		add(appointmentBorder);

		xOld = appointmentBorder.getBounds().x;
		yOld = appointmentBorder.getBounds().y;

        scheduler.getAppBorderCon().setOldXOldyFromDay(xOld, yOld);

		addEntryToFocusedAppointmentIDs(app.getKey());
        scheduler.getAppBorderCon().addAppBorderFromDay(appointmentBorder,  appointmentBorder.getBounds(), xOld, yOld);

		app.setHasBorder(true);
		app.setAppointmentBorder(appointmentBorder);

		repaint();
		
		if (showInfo)
			setDayAppointmentInfo(appointmentBorder.getBounds().x);
	}

	private void resizeDayArea(int x, int y, DayResource theResource, boolean isClick)
	{
		resizeAreaMode = true;

		// Starting or resizing an area replaces any mark or special-time selection, so both keys
		// are emptied.
		schedulerProperty.selectedMarkKey = "";
		schedulerProperty.selectedSpecialTimeKey = "";

		setBoundsImmediatelyForTimeArea(x);

		invalidate();
		repaint();

		// The header shows the date range from the area's start point to x, or is hidden when x is
		// over no resource.
		if (theResource != null)
		{
			setHeaderInfoForArea(x, sArea.getXAtConstruction());
		}
		else
		{
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		}
	}

	private void mouseReleasedInDayAreaResize(MouseEvent me)
	{
		int x = sArea.getBounds().x + 2;
		int widht = x + sArea.getBounds().width;

		DayResource resource = null;

		while (x <= widht)
		{
			resource = getResource(x);

			if (resource != null)
			{
				x += resource.getBounds().width;
			}

			x++;
		}
	}

	public void setCurrentMarkedResource(DayResource currentMarkedResource)
	{
		this.currentMarkedResource = currentMarkedResource;
	}

	/**
	 * Marks theResource as drop target unless it already shows the movement colour; the previous
	 * target is unselected first, so resourceAtAppDayMovement must be non-null.
	 */
	private void changeResourceBackGround(DayResource theResource)
	{
		if (theResource != null && theResource.getBackground() != schedulerProperty.colorOfResourceAtAppmntMovement)
		{
			schedulerProperty.resourceAtAppDayMovement.setSelected(false);

			theResource.setSelected(true);
			currentMarkedResource = theResource;
			resourceMarked = true;
			schedulerProperty.resourceAtAppDayMovement = theResource;

            scheduler.getDayScale().repaint();
		}
	}

	/**
	 * Takes an x from the time panel; the resource is found one pixel to the left.
	 */
	public void changResourceBackGround(int x)
	{
		changeResourceBackGround(getResourceForTimeX(x));
	}

	/**
	 * Drops the highlight of the current drop target, if there is one.
	 */
	public void resetResourceBackGround()
	{
		if (schedulerProperty.resourceAtAppDayMovement != null)
		{
            schedulerProperty.resourceAtAppDayMovement.setSelected(false);
		}
	}

	/**
	 * With not true and an available resource the header shows the day in the dragged
	 * appointment's colour; otherwise it shows the closed colour and both panels get the
	 * not-allowed cursor; with no date the header only repaints.
	 */
	private void setDayAppointmentInfo(int x, DayResource theResource, boolean not)
	{
		Object day = getDayObjectAtX(x);

		if (isAvailable(theResource) && not)
		{
			if (day != null)
			{
				setHeaderInfo(day.toString(), day.toString(), schedulerProperty.appointmentForManipulation.getBackGround());
			}
		}
		else
		{
			if (day != null)
			{
				setHeaderInfo(day.toString(), day.toString(), schedulerProperty.colorBackgrClose);
				setCursor(cursorNot);
				scheduler.getSchedulerTimePanel().setCursor(cursorNot);
			}
		}

        scheduler.getHeaderScheduler().repaint();
	}

	private void setHeaderInfo(String from, String to, Color color)
	{
		scheduler.getHeaderScheduler().setAppointmentInfo(from, to, color);
		scheduler.getHeaderScheduler().showAppointmentInfo(true);
	}

	/**
	 * Orders the two x values so from is left; both must map to a date, otherwise the header info
	 * is hidden.
	 */
	private void setHeaderInfoForArea(int first, int last)
	{
		if (first > last)
		{
			int copy = first;
			first = last;
			last = copy;
		}

		Object day = getDayObjectAtX(first);
		Object day2 = getDayObjectAtX(last);

		if (day != null && day2 != null)
		{
			setHeaderInfo(day.toString(), day2.toString(), schedulerProperty.colorBackgrClose);
		}
		else
		{
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		}
	}

	public void setDayAppointmentInfo(int x)
	{
		// Both the date and the resource lookups are shifted one pixel to the left of x.
		int x2 = x - 1;

		setDayAppointmentInfo(x2, getResourceForTimeX(x), true);
	}

	/**
	 * Moves every bordered appointment onto dayResource as day-based: times cleared, column and
	 * resource reassigned, moved between resources and registered as new apps, after which the
	 * viewport is scrolled and a time-change event fired.
	 */
	private void setAppToDayResource(DayResource dayResource)
	{
		// Only targets with availabilities take appointments; others leave everything untouched.
		if (dayResource == null || !dayResource.isAvailabilities())
		{
			return;
		}

		dayResource.clearNewApps();

        AppointmentBorderController aBC = scheduler.getAppBorderCon();

		AppointmentController appCon = scheduler.getAppCon();
        Iterator it = aBC.getAppointmentBorders().iterator();

		while (it.hasNext())
		{
            AppointmentBorder appBo = (AppointmentBorder)it.next();
            Appointment app = appBo.getAppointment();
			String colID = app.getColID();
			String resID = app.getResID();
			// dayBased is read before setDayBased(true) because it decides which controller holds
			// the old resource and which appointment list refreshes it.
			boolean dayBased = app.isDayBased();

			app.setTimeFrom("");
			app.setTimeTo("");
			app.setTimeFromInt(0);
			app.setTimeToInt(0);
			app.setDayBased(true);
			app.setReallyOrVirtualAdded(false);
			app.setColID(dayResource.getColID());
			app.setResID(dayResource.getResID());

			Resource res;

			if (dayBased)
			{
				res = scheduler.getResDayCon().getResource(colID, resID);
			}
			else
			{
				res = scheduler.getResCon().getResource(colID, resID);
			}

			// The appointment is taken off its old resource before being added to the target, then
			// both resources reload their lists from the AppointmentController and lay them out
			// again.
			scheduler.removeAppointment(res, app);
			scheduler.addAppointment(dayResource, app);
			
			dayResource.addNewAppsForControl(app);

			if (dayBased)
			{
				res.setAppointments(appCon.getDayBasedAppointment(res.getResID()));
			}
			else
			{
				res.setAppointments(appCon.getTimeBasedAppointment(res.getResID()));
			}

			res.setSelected(false);

			scheduler.getCorrespondingAppointments(res.getAppointments());
			res.setAppointments();

			dayResource.setAppointments(appCon.getDayBasedAppointment(dayResource.getResID()));

			scheduler.getCorrespondingAppointments(dayResource.getAppointments());
			dayResource.setAppointments();
		}

		dayResource.setSelected(false);
		setTargetArea();

        // scroll in the right position
        JViewport vP = scheduler.getJScrollPaneDayBased().getViewport();
        // Scroll target is the first new app's y relative to the current view position, or 0 when
        // its bottom fits in the visible height; getFirstNewApp is dereferenced, so at least one
        // border must have been moved.
        int oldFisY = vP.getViewPosition().y;
        int oldFisH = vP.getVisibleRect().height;
        int newFisY = dayResource.getYOfFirstNewApp();
        int newFisH = newFisY + dayResource.getFirstNewApp().getHeight();
        newFisY -= oldFisY;
        
        if (newFisH < oldFisH)
        {
            newFisY = 0;
        }
        
        // The viewport is first reset to the origin and then moved to the target, with one
        // day-appointment height added when the target is below the old position, e.g. old y 40,
        // app at 120 with height 20, visible 100 gives 80 plus heightOfAppDayBased.
        vP.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
        
        if (oldFisY < newFisY)
        {
            newFisY += schedulerProperty.heightOfAppDayBased;
            vP.scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));
        }
        else
        {
            vP.scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));
        }

        // The fixed 5, 5 arguments stand in for a pointer position since there is no mouse event
        // here.
        fireTimeChangeEvent(dayResource, null, 5, 5);
    }

    public void setAppToDayResource(int x)
	{
		setAppToDayResource(getResourceForTimeX(x));
	}

	/**
	 * Maps a time-panel x to the day resource one pixel to its left.
	 */
	private DayResource getResourceForTimeX(int x)
	{
		int x2 = x - 1;

		return getResource(x2);
	}

	/**
	 * Converts a day-panel y into time-panel content y by removing the day strip height and adding
	 * the time pane's scroll offset.
	 */
	private int calculateYForTimePanle(int y)
	{
		int viewY = 0;

        JViewport vP = scheduler.getJScrollPaneDayBased().getViewport();

		// In mode 2 viewY equals viewYTime, so the day scroll offset cancels; in other modes it is
		// added, e.g. heightOfDayBased 60, y 100, day offset 0 and time offset 200 give 240.
		if (schedulerProperty.dayBasedMode.equals("2"))
		{
			viewY = vP.getViewPosition().y;
		}

		int viewYTime = vP.getViewPosition().y;

		return y - schedulerProperty.heightOfDayBased + viewYTime - viewY
							+ scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;
	}

	/**
	 * The two panels share horizontal coordinates, so x is returned unchanged.
	 */
	private int calculateXForTimePanel(int x)
	{
		return x;
	}

    /**
     * Makes the given border the active drag border and records the press point as drag origin in
     * both the panel and the controller.
     */
    protected void setSelectedAppBorder(AppointmentBorder appointmentBorder, MouseEvent me)
    {
        mousePressedOnAppointmentFlag = true;

        AppointmentBorderController aBC = scheduler.getAppBorderCon();

        aBC.setAppBorder(appointmentBorder);

        xOld = me.getX();
        yOld = me.getY();

        aBC.setOldXOldyFromDay(xOld, yOld);
    }

	/**
	 * A null border is ignored; the border is added to the panel before its bounds are set.
	 */
	public void addBorder(AppointmentBorder appBorder, Rectangle rec)
	{
		if (appBorder == null)
		{
			return;
		}

		add(appBorder);
		appBorder.setBounds(rec);
	}

	/**
	 * True when y lies below the day strip, i.e. over the time area.
	 */
	private boolean isMouseOnTimeArea(int y)
	{
		int visibleHeight = 0;

		// In mode 2 the threshold includes the day scroll offset, e.g. strip height 60 and offset
		// 30 give y > 90.
		if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
		{
			visibleHeight = schedulerProperty.heightOfDayBased
								+ (scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y);
		}
		else
		{
			visibleHeight = schedulerProperty.heightOfDayBased;
		}

		if (y > visibleHeight)
		{
			return true;
		}

		return false;
	}

	private void scrollTimePanle(Rectangle rec, int newY)
	{
        if (scheduler.getJScrollPaneScheduler() == null)
        {
			return;
        }
        
		JScrollPane sp = scheduler.getJScrollPaneScheduler();
        // spY is the current top of the time pane's view.
        int spY = sp.getViewport().getViewRect().y;
        // actual position of the appointment
		int y = newY;
		int spHeight = sp.getViewport().getHeight();
		int y2 = newY + rec.height;
		// check if the y is in the actual view
		int a = spY - 10;
		int b = spY + 10;
		
        // A target within 10 pixels of the top (exclusive) requests a rectangle 100 pixels above
        // the visible area, which scrolls the view upward.
        if ( y > a && y < b)
		{
			scheduler.getJScrollPaneScheduler().getViewport().scrollRectToVisible(new Rectangle(0, -100, 0, 0));
		}
		else
		{
			// overflows the bottom border
			int spY2 = (sp.getHeight() + spY);

			// A border taller than the viewport is checked by its top 15 pixels instead of its
			// full height.
			if (rec.height > spHeight)
			{
				y2 = newY + 15;
			}

			if (y2 > spY2)
			{
				// "new" appointment it out of the boundaries
				int increment = sp.getVerticalScrollBar().getBlockIncrement() + spHeight;
				// When the bottom passes the visible bottom, the view is scrolled down by one
				// block increment plus the viewport height.
				int temp = increment;

				sp.getViewport().scrollRectToVisible(new Rectangle(0, temp, 0, 0));
			}
		}
	}

	/**
	 * Ignores x and y and returns the key of the resource's first availability, or an empty string
	 * when there is none or it is null.
	 */
	protected String getSpTKeyAt(int x, int y, Resource resource)
	{
		if (resource.getAvailability() == null || resource.getAvailability().isEmpty())
		{
			return "";
		}

		Availability ava = (Availability)resource.getAvailability().get(0);

		return ava != null ? ava.getKey() : "";
	}

	/**
	 * Marks the day panel as the origin of the next fired function.
	 */
	protected void setTargetArea()
	{
		schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONDAY;
	}

	//$$$$ End mouseListener

	/**
	 * set the new Dimension if it is in the Day based mode
	 *
	 * @param height
	 */
	public void setNewHeightToDayBorder(int height)
	{
		// Applies a new strip height: in mode 1 every border and area gets height - 5, e.g. 40
		// gives 35; in other modes borders keep their size and only areas shorter than height - 5
		// are grown.
		Component[] comp = getComponents();
		int size = getComponentCount();

		for (int i = 0; i < size; i++)
		{
			Component compSing = comp[i];

			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1") && compSing instanceof AppointmentBorder)
			{
				AppointmentBorder appBorder = (AppointmentBorder)compSing;
				Rectangle rec = appBorder.getBounds();

				appBorder.setBounds(rec.x, rec.y, rec.width, height - 5);
			}

			if (compSing instanceof TopArea)
			{
				TopArea ta = (TopArea)compSing;
				Rectangle rec = ta.getBounds();

				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1"))
				{
					ta.setBounds(rec.x, rec.y, rec.width, height - 5);
				}
				else if (rec.height < (height - 5))
				{
					ta.setBounds(rec.x, rec.y, rec.width, height - 5);
				}
			}
		}
	}

	/**
	 * Snaps sArea to the column of the resource under the pointer with that resource's width; a
	 * null resource hides the header info, and a pointer over the time area is ignored.
	 */
	private void moveDayArea(DayResource theResource, int x, int y, boolean isFromTime)
	{
		if (theResource == null)
		{
			scheduler.getHeaderScheduler().showAppointmentInfo(false);

			return;
		}

		setCursor(cursorMove);

		if (schedulerProperty.showDayBasedApp)
		{
			scheduler.getSchedulerDayPanel().setCursor(cursorMove);
		}

		if (isMouseOnTimeArea(y))
		{
			return;
		}

		// The clamps use the area's current width, while the area is then resized to the
		// resource's width.
		int leftBorder = theResource.getBounds().x;
		int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;

		if (leftBorder < 1)
		{
			leftBorder = 1;
		}

		if ((leftBorder + sArea.getBounds().width) > xOfTimeScale)
		{
			leftBorder = xOfTimeScale - sArea.getBounds().width;
		}

		if (leftBorder < 0 || (leftBorder + sArea.getBounds().width) > xOfTimeScale)
		{
			return;
		}

		sArea.setBounds(leftBorder, 0, theResource.getBounds().width, sArea.getBounds().height);

		moveAreaMode = true;

		// Header info is shown only when the area carries a SelArea or the move comes from the
		// time panel.
		if (sArea.getSelArea() != null || isFromTime)
		{
			setHeaderInfoForArea(x, x);
			scheduler.getHeaderScheduler().showAppointmentInfo(true);
		}
	}

	protected SelArea getSelArea(Resource theResource, TopArea dayArea, boolean decrement)
	{
		if (theResource == null)
		{
			return null;
		}

		SelArea selArea = null;

		int timeFromInt = 0;

		String timeFromString = helper.getTimeOfMinutes(timeFromInt);

		// Builds one SelArea for the resource starting at minute 0; dayArea and decrement do not
		// affect the result, and a null resource gives null.
		selArea = new SelArea(theResource.getResID(), timeFromString, 0, 2);

		return selArea;
	}

	protected ArrayList getSelAreas(TopArea dayArea, boolean decrement)
	{
		ArrayList selAreas = new ArrayList();
		SelArea selArea = null;

		// set all areas
		int x1 = dayArea.getBounds().x + 2;
		int x2 = x1 + dayArea.getBounds().width - 4;

		DayResource resource = null;
		DayResource resourceSave = null;

		// Samples from the area's left edge + 2 to its right edge - 2, skipping ahead by each
		// resource's width, and adds one SelArea with time 0000 per distinct resource; every
		// sampled x must hit a resource, since it is dereferenced.
		for (int i = x1; i <= x2; i++)
		{
			resource = getResource(i);
			i += resource.getWidth();

			if (resource != resourceSave)
			{
				selArea = new SelArea(resource.getResID(), "0000", 0, 2);
				selAreas.add(selArea);
				resourceSave = resource;
			}
		}

		return selAreas;
	}

	/**
	 * Commits an area move: dropping over the time area discards the areas, otherwise the area
	 * snaps to the resource under x and focusedAreas is replaced by its single SelArea before the
	 * moving-area function is fired.
	 */
	private void mouseReleasedOnDayAreaAtMoving(TopArea theDayArea, int x, int y)
	{
		DayResource resource = getResource(x);

		if (resource == null)
		{
			scheduler.getHeaderScheduler().showAppointmentInfo(false);

			return;
		}

		if (isMouseOnTimeArea(y))
		{
			removeAreas(getAreas());

			return;
		}

		theDayArea.setResource(resource);
		sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, sArea.getBounds().height);

		SelArea selArea = getSelArea(sArea.getResource(), theDayArea, false);

		if (selArea != null)
		{
			if (schedulerProperty.focusedAreas == null)
			{
				schedulerProperty.focusedAreas = new TreeMap();
			}

			// focusedAreas is created on first use and emptied so that only the moved area is
			// reported.
			if (!schedulerProperty.focusedAreas.isEmpty())
			{
				schedulerProperty.focusedAreas.clear();
			}

			addSelArea(schedulerProperty.focusedAreas, selArea, sArea.getResource().getResID());

			schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
			setTargetArea();
			helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
		}
	}
	
    /**
     * remove all areas from the day panel
     */
	public void removeDayAreas()
	{
		removeAreas(getAreas());
	}

	public void setVisibleAreas(boolean is)
	{
		if (sArea != null)
		{
			sArea.setVisible(is);
		}
	}

	private void removeAllAppointmentBorder()
	{
		scheduler.getAppBorderCon().removeAll();
	}

	/**
	 * Creates the border through the base overload, then updates focus: without Ctrl the focus
	 * list is replaced, with Ctrl the appointment is added, a duplicate being removed first so it
	 * is held once.
	 */
	protected void setAppointmentBorder(Appointment appointment, Resource resource, int x, int y)
	{
		setAppointmentBorder(appointment, resource, false, x, y);

        // setRelativ stores the grab offset that moveAppointment subtracts from the pointer.
        if (scheduler.getAppBorderCon().getAppBorder() != null)
        {
            scheduler.getAppBorderCon().getAppBorder().setRelativ(x, y);
        }

        FocusedAppointmentsController fAC = scheduler.getFoAppCon();

        if (!isCtrlPressed())
		{
            fAC.clear();
        }

        if (fAC.contains(appointment))
		{
            fAC.remove(appointment);
		}

        fAC.addfocusedApp(appointment);

		// check if it is more seccssefull Appointment for Menu More App
		if (isCtrlPressed() && scheduler.getFoAppKCon().getSize() > 1)
		{
			setInMulitAppMode(true);
		}

		mousePressedOnAppointmentFlag = true;
		schedulerProperty.appointmentForManipulation = appointment;
		// The drop-target resource is taken from the pointer x, so changeResourceBackGround has a
		// previous target to unselect.
		schedulerProperty.resourceAtAppDayMovement = getResource(x);
	}
	
	public void setAppointmentBorder(Appointment appointment)
	{
		Resource resource = scheduler.getResDayCon().getResource(appointment.getColID(), appointment.getResID());
		// Builds a panel x from the resource's x plus the appointment's x; the appointment's
		// resource must exist in the day resource controller.
		int x = resource.getX() + appointment.getX();
		int y = appointment.getY();

		setAppointmentBorder(appointment, resource, x, y);
	}

	/**
	 * Shifts a border in a group drag by difX and sets its top to 20 pixels above the pointer; the
	 * height is the per-appointment height in mode 2 and the full strip height otherwise.
	 */
	protected void changeLocalistionOfAppointmentBorder(AppointmentBorder appBorder, int x, int y, int difX, int difY)
	{
		int height = 10;

		if (schedulerProperty.dayBasedMode.equals("2"))
		{
			height = schedulerProperty.heightOfAppDayBased;
		}
		else
		{
			height = schedulerProperty.heightOfDayBased;
		}

		appBorder.setBorderRed();

		Rectangle rec = appBorder.getBounds();

		rec.y = y - 20;
		rec.x += difX;
		appBorder.setBounds(rec.x, rec.y, rec.width, height);
	}

	/**
	 * Unselects the resource under x, if any.
	 */
	public void resetResourceBackGround(int x)
	{
		DayResource res = getResource(x);
		
		if (res != null)
		{
			res.setSelected(false);
		}
	}

	/**
	 * Follows a time-area drag into the day strip: an area of type 1 is created on first use, then
	 * shown and moved with isFromTime true so the header shows the date.
	 */
	public void moveTimeAreaInDayArea(int x)
	{
		DayResource res = getResource(x);

		if (res != null)
		{
			if (sArea == null)
			{
				sArea = new TopArea(0, x, res.getWidth(), schedulerProperty, 1);
				sArea.setOpaque(true);
				sArea.setBounds(sArea.getXAtConstruction(), sArea.getYAtConstruction(), res.getWidth(), res.getHeight());
				area = true;
				add(sArea);
			}

			sArea.setVisible(true);
			moveDayArea(res, x, 0, true);
		}
	}

	/**
	 * Same commit as mouseReleasedOnDayAreaAtMoving but without the time-area check; sArea must
	 * already exist.
	 */
	public void mouseReleasedOnTimeAreaMovingInDayArea(int x)
	{
		DayResource resource = getResource(x);

		if (resource == null)
		{
			scheduler.getHeaderScheduler().showAppointmentInfo(false);

			return;
		}

		sArea.setResource(resource);
		sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, sArea.getBounds().height);

		// The area always starts at time 0000, since day areas cover whole days.
		SelArea selArea = new SelArea(resource.getResID(), "0000", 0, 2);

		if (schedulerProperty.focusedAreas == null)
		{
			schedulerProperty.focusedAreas = new TreeMap();
		}
		else if (!schedulerProperty.focusedAreas.isEmpty())
		{
			schedulerProperty.focusedAreas.clear();
		}

		addSelArea(schedulerProperty.focusedAreas, selArea, resource.getResID());

		schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
		setTargetArea();
		helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
	}

	/**
	 * Converts y by subtracting the day viewport's top and adding 80, e.g. y 150 with scroll 50
	 * gives 180.
	 */
	protected int getYAbsoulut(int y)
	{
		Rectangle rec = scheduler.getJScrollPaneDayBased().getViewport().getViewRect();
		y = y - rec.y + 80;

		return y;
	}
	
	/**
	 * Builds the right-click popup menus itself: area menu, multi-appointment menu, single
	 * appointment menu or availability menu, in that order of precedence.
	 */
	private void mouseClicktRight(MouseEvent me)
    {
		moveAreaMode = false;

		int x = me.getX();
		int y = me.getY();

		DayResource resource = getResource(x);
        // A resource must lie under x, since it is dereferenced.
        int Xnew = x - resource.getX();
        Appointment appointmentTemp = resource.getAppointmentAt(Xnew, y);

		// A right click resets the left-click counter, so it breaks a double-click sequence.
		clickCount = 0;

		if (getAreas() != null && !getAreas().isEmpty() && isMouseOverTimeArea(x, 5, getAreas()))
		{
            removeAppointmentSelectionFocus(appointmentTemp);

			createPopupMenu(schedulerProperty.functionCodeForDayArea, null, null, me);

			return;
		}

        Appointment appointment = resource.getAppointmentAt(Xnew, y);
        Availability availabilty = resource.getAvailabilityDay();

        if (appointment != null)
		{
			// MulitPop menu for App
			if (
                (scheduler.getFoAppCon() != null && (scheduler.getFoAppCon().getSize() > 1) && isAppointmentFocused(appointment))
			)
			{
				moreAppMenuMode = true;
                // The multi-appointment menu has a separate variant when any time-based
                // appointment is among the focused ones.
                if (scheduler.getFoAppCon().isATimeBasedAppIn())
				{
					createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay, null, null, me);
				}
				else
				{
					createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsDay, null, null, me);
				}

				return;
			}

			// Menu IDs 2 and 3 are cleared before each menu so no earlier value remains; ID 2 is
			// then taken from the column's availability when there is one.
			appointment.setMenuID2(null);
			appointment.setMenuID3(null);

			if (availabilty != null)
			{
				schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
				appointment.setMenuID2(availabilty.getMenuID());
			}

			clearFocusedAppointments();

            removeAppointmentSelectionFocus(appointmentTemp);

			mouseClickedRightOnAppointment(appointment, resource, me);

			return;
		}

		// With no appointment under the pointer, the availability menu opens after its menu IDs 2
		// and 3 are cleared; with neither, only the focus is cleared.
		if (availabilty != null)
		{
			availabilty.setMenuID2(null);
			availabilty.setMenuID3(null);

			clearFocusedAppointments();

            removeAppointmentSelectionFocus(appointmentTemp);

			mouseClickedRightOnAvailability(availabilty, me);

			return;
		}

		clearFocusedAppointments();

        removeAppointmentSelectionFocus(appointmentTemp);

		return;
	}
	
}
