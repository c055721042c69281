package at.tsa.ishmed.appmntmgmnt.scheduler472;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.ContextMenuEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.ControlReady;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.EventBase;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.FunctionSelectedEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.GotFocusEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.RegcardChangedEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.ScrollBackEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.ScrollForwardEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.TimeChangeEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.TimeSelectEvent;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.lang.reflect.Method;

/**
 * Event adaptor that forwards scheduler events.
 */
public class Scheduler472EncEventAdaptor extends GuiEncEventAdaptorBase
    implements GuiEncEventSourceI, SchedulerListenerI {

    // can't create method IDs itself

    private int currentMethodID = -1;


    public Scheduler472EncEventAdaptor() {
        super();
    } // constructor


    /**
     * source must be a Scheduler, or the cast throws ClassCastException.
     */
    public void addAdaptorToSource() {
        ((Scheduler) source).addSchedulerListener(this);

    } // add


    public void removeAdaptorFromSource() {
        ((Scheduler) source).removeSchedulerListener(this);

    } // remove



    // action and context menu functions


    /**
     * handle anything needed for event type RegcardChangedEvent
     */
    public void handleRegcardChanged(String cardIDPm) {

        // cardIDPm is not stored in the event; listeners get only what the event carries.
        fire(new RegcardChangedEvent(this), "handleRegcardChanged");

    }


    /**
     * handle anything needed for event type ScrollBackEvent
     */
    public void handleScrollBack(String dayPlusPm) {

        fire(new ScrollBackEvent(this), "handleScrollBack");

    }


    /**
     * handle anything needed for event type ScrollForwardEvent
     */
    public void handleScrollForward(String dayPlusPm) {

        fire(new ScrollForwardEvent(this), "handleScrollForward");

    }


    /**
     * handle anything needed for event type GotFocusEvent
     */
    public void handleGotFocus(String timePm) {

        fire(new GotFocusEvent(this), "handleGotFocus");

    }


    /**
     * handle anything needed for event type TimeSelectEvent
     */
    public void handleTimeSelect(String timePm) {

        fire(new TimeSelectEvent(this), "handleTimeSelect");

    }


    /**
     * handle anything needed for event type TimeChangeEvent
     */
    public void handleTimeChange(String timePm) {

        fire(new TimeChangeEvent(this), "handleTimeChange");

    }


    /**
     * handle anything needed for event type FunctionSelectedEvent
     */
    public void handleFunctionSelected(String fctcodePm) {

        fire(new FunctionSelectedEvent(this), "handleFunctionSelected");

    }


    /**
     * handle anything needed for event type ContextMenuEvent
     */
    public void handleContextMenu(String fctcodePm) {

        // Unlike the other handlers, the function code is handed to the event.
        fire(new ContextMenuEvent(this, fctcodePm), "handleContextMenu");

    }


    /**
     * The argument is ignored; the answer is the ID of the event being fired.
     */
    public int getListenerMethodID(Method listenerMethod) {
        return currentMethodID;

    } // getListenerMethodID


    /**
     *  Internal method for fire a control init event
     *  to a register component listener
     */
    public void controlReady(String appointmentTime) {
        fire(new ControlReady(this, appointmentTime), "controlReady");

    } // controlReady


    /**
     *  Fire the event via the named method of this class; errors are ignored.
     *
     *  @param event      the event to be fired
     *  @param methodName the name of the method taking one String argument
     */
    private void fire(EventBase event, String methodName) {
        try {
            Class[] argumentTypes = { String.class };
            // Only event.getArg() reaches the reflected method; the String each handler receives
            // is not passed on.
            Object[] arguments = { event.getArg() };

            // getListenerMethodID returns this stored value, so it must be set before the
            // inherited fire call. It stays -1 until the first fire.
            currentMethodID = event.getListenerMethodID();
            // The lookup uses the runtime class, so the named method must be public, take exactly
            // one String, and may be declared in a subclass. Any exception, including a failed
            // lookup, drops the event silently.
            fire(event,
                getClass().getMethod(methodName, argumentTypes), arguments);

        } catch (Exception ignored) {
        } // try

    } // fire

} // class
