/*
 * Turns Scheduler listener callbacks into events of the GuiEncEventAdaptorBase framework.
 * addAdaptorToSource and removeAdaptorFromSource register this object on the inherited source,
 * which must be a scheduler-package Scheduler or the cast fails. Each callback wraps its String
 * argument in the matching event class and passes it to the private fire. That method finds the
 * callback by reflection and hands the event, method and argument to the inherited fire.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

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

public class SchedulerEncEventAdaptor extends GuiEncEventAdaptorBase implements GuiEncEventSourceI, SchedulerListenerI
{
 /**
  * ID of the event being dispatched: -1 until the first event, afterwards the listener method ID
  * of the most recent one.
  */
 private int currentMethodID = -1;
 public SchedulerEncEventAdaptor()
 {
   super();
 }
   
 public void addAdaptorToSource()
 {
   ((at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler) super.source).addSchedulerListener(this);
 }
   
 public void removeAdaptorFromSource()
 {
   ((at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler) super.source).removeSchedulerListener(this);
 }
 
 public void handleRegcardChanged(String pArg)
 {
  fire( new RegcardChangedEvent(this, pArg), "handleRegcardChanged");
 }
 
 public void handleScrollBack(String pArg)
 {
  fire( new ScrollBackEvent(this, pArg), "handleScrollBack");
 }
 
 public void handleScrollForward(String pArg)
 {
  fire( new ScrollForwardEvent(this, pArg), "handleScrollForward");
 }
 
 public void handleGotFocus(String pArg)
 {
  fire( new GotFocusEvent(this, pArg), "handleGotFocus");
 }
 
 public void handleTimeSelect(String pArg)
 {
  fire( new TimeSelectEvent(this, pArg), "handleTimeSelect");
 }
 
 public void handleTimeChange(String pArg)
 {
  fire( new TimeChangeEvent(this, pArg), "handleTimeChange");
 } 
 
 public void handleFunctionSelected(String pArg)
 {
  fire( new FunctionSelectedEvent(this, pArg), "handleFunctionSelected");
 } 
 
 public void handleContextMenu(String pArg)
 {
  fire( new ContextMenuEvent(this, pArg), "handleContextMenu");
 } 

 /**
  * Ignores the Method argument and reports currentMethodID, so the answer reflects whichever event
  * fire handled last.
  */
 public int getListenerMethodID(Method listenerMethod) 
 {
   return currentMethodID;
 }
 
 public void controlReady(String pArg)
 {
   fire( new ControlReady(this, pArg), "controlReady");
 }
 
 private void fire(EventBase pEvent, String pMethodName)
 {
   try
   {
     // fire event
     Class[] methodArgs = new Class[] 
     {
       (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
     };
     // The event's own argument is passed on as the single String argument of the callback method.
     Object[] args = new Object[] { pEvent.getArg() };
     // Set before the inherited fire runs, so a getListenerMethodID call made during dispatch sees
     // this event's ID.
     currentMethodID = pEvent.getListenerMethodID();
     // getMethod finds only public methods; every callback named here is public and takes one
     // String, matching methodArgs.
     fire (pEvent, this.getClass().getMethod(pMethodName, methodArgs), args);
   }
   catch (Exception ex)
   {
     // errors while dispatching are ignored
   }
 }
 
 private static Class classForName(String name)
 {
   try
   {
     return Class.forName(name);
   }
   catch (ClassNotFoundException e)
   {
     throw new NoClassDefFoundError(e.getMessage());
   }
 }
 
  static Class stringClass;
 
}
