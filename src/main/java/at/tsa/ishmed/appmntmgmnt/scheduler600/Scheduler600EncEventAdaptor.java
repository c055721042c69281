/*
 * Adapts Scheduler600 listener callbacks to the event mechanism of its GuiEncEventAdaptorBase base
 * class. It registers itself as the scheduler's listener, and each callback wraps a
 * SchedulerProperty constant in a FunctionSelectedEvent. Every such event is fired through the one
 * method handleFunctionSelected, so receivers tell events apart by that constant rather than by
 * the method. The listener method id of the event being fired is kept in a field that
 * getListenerMethodID returns.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler600;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.EventBase;
import at.tsa.ishmed.appmntmgmnt.scheduler.event.FunctionSelectedEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.lang.reflect.Method;

public class Scheduler600EncEventAdaptor extends GuiEncEventAdaptorBase implements GuiEncEventSourceI ,SchedulerListenerI
{
    /**
     * Listener method id of the event currently or most recently fired; it stays -1 until the
     * first fire.
     */
    private int currentMethodID;

    static Class stringClass;

    public Scheduler600EncEventAdaptor()
    {
        currentMethodID = -1;
    }

    /**
     * Casts the inherited source to Scheduler600, so the adaptor works only with that control;
     * removeAdaptorFromSource undoes this registration.
     */
    public void addAdaptorToSource()
    {
        ((Scheduler600) source).addSchedulerListener(this);
    }

    public void removeAdaptorFromSource()
    {
        ((Scheduler600) source).removeSchedulerListener(this);
    }

    public void handleRegcardChanged(String pArg)
    {
        try
        {
            // pArg is not forwarded; only the event's own argument reaches the fired call.
            // Exceptions are discarded, so a failed fire has no effect on the caller.
            fire(new FunctionSelectedEvent(this, SchedulerProperty.REGCARDCHANGED), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
        	
        }
    }

    public void handleScrollBack(String pArg)
    {
       try
       {
        	fire(new FunctionSelectedEvent(this, SchedulerProperty.SCROLLBACK), "handleFunctionSelected");
       }
       catch(Exception ex)
       {
       	
       }
    }

    public void handleScrollForward(String pArg)
    {
        try
        {
        	fire(new FunctionSelectedEvent(this, SchedulerProperty.SCROLLFORWARD), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
        	
        }
    }

    public void handleGotFocus(String pArg)
    {
        try
        {
        	fire(new FunctionSelectedEvent(this, SchedulerProperty.GOTFOCUS), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
        	
        }
    }

    public void handleTimeSelect(String pArg)
    {
        try
        {
        	fire(new FunctionSelectedEvent(this, SchedulerProperty.TIMESELECT), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
        	
        }
    }

    public void handleTimeChange(String pArg)
    {
        try
        {
        	fire(new FunctionSelectedEvent(this, SchedulerProperty.TIMECHANGE), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
        	
        }
    }

    public void handleFunctionSelected(String pArg)
    {
        try
        {
          	fire(new FunctionSelectedEvent(this, SchedulerProperty.FUNCTIONSELECTED), "handleFunctionSelected");
        }
        catch(Exception ex)
        {
       	
        }
    }
    public void handleContextMenu(String pArg)
    {    
    }

    public void controlReady(String pArg)
    {
    }
    
    /**
     * Looks up this class's public handleFunctionSelected(String) by reflection and passes it,
     * together with the event's argument as the only argument, to the inherited three-argument
     * fire.
     */
    private void fire(EventBase pEvent, String pMethodName)
    {
        try
        {
            Class methodArgs[] = {
                stringClass != null ? stringClass : (stringClass = Class.forName("java.lang.String"))
            };
            Object args[] = {
                pEvent.getArg()
            };
            // Set before the inherited fire so that getListenerMethodID, if it is consulted during
            // that call, reports this event's id.
            currentMethodID = pEvent.getListenerMethodID();
            fire(pEvent, getClass().getMethod(pMethodName, methodArgs), args);
        }
        catch(Exception ex)
        {
           
        }
    }

    /**
     * Ignores listenerMethod: every event is fired through the same method, so the stored id is
     * what distinguishes them.
     */
    public int getListenerMethodID(Method listenerMethod)
    {
        return currentMethodID;
    }
}
