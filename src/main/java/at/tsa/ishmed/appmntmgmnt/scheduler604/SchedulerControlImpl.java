/*
 * Hosts a Scheduler inside the framework's ControlImpl panel and bridges calls in both directions.
 * The constructor creates the Scheduler with this control as its argument, hands it the inherited
 * logger, places it in the centre of a BorderLayout and registers this object as its listener.
 * Property and method calls from the framework are passed to the Scheduler. Every Scheduler
 * callback is passed on through fireEvent under its own method name.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import com.ishmed.base.Control;
import com.ishmed.base.ControlImpl;

import java.awt.BorderLayout;

import javax.swing.Icon;

import org.w3c.dom.Node;

public class SchedulerControlImpl extends ControlImpl implements SchedulerListenerI
{
  private static final long serialVersionUID = -986665258544485369L;
  
  protected Scheduler scheduler;

  public SchedulerControlImpl() 
  {
    super();
    setLayout(new BorderLayout());
    scheduler = new Scheduler(this);
    scheduler.setLogger(log);
    add(scheduler,BorderLayout.CENTER);
    scheduler.addSchedulerListener(this);
  }

  public String getVersionInfo()
  {
    return scheduler.getVersion();
  }

  public String callMethod(String methodName, String params)
  {
    // Prints the method name to standard output before delegating; the Scheduler's result is
    // returned unchanged.
    System.out.println(methodName);
    return scheduler.callMethod(methodName, params);
  }

  protected void fireEvent(String eventName, String params)
  {
    super.fireEvent(eventName, params);
  }

  protected Icon getIcon(String iconName)
  {
    return super.getIcon(iconName);
  }

  public String getProperty(String propertyName)
  {
    return scheduler.getProperty(propertyName);
  }

  protected Node getRootNode(String data) throws Exception
  {
    return super.getRootNode(data);
  }

  public void initialize(String params)
  {
    super.initialize(params);
  }

  public void setControlBase(Control controlBase)
  {
    super.setControlBase(controlBase);
  }

  public void setProperty(String propertyName, String value)
  {
    // Prints the property name to standard output; the value itself is not printed.
    System.out.println(propertyName);
    scheduler.setProperty(propertyName, value);
  }

  public void controlReady(String arg)
  {
	// The event name equals the callback name, matching the listener method names declared in
	// SchedulerBeanInfo.
	fireEvent("controlReady", arg);
  }
  
  public void handleContextMenu(String arg)
  {
	fireEvent("handleContextMenu", arg);
  }
  
  public void handleFunctionSelected(String arg)
  {
	fireEvent("handleFunctionSelected", arg);
  } 

  public void handleGotFocus(String arg)
  {
	fireEvent("handleGotFocus", arg);
  }
  
  public void handleRegcardChanged(String arg)
  {
	fireEvent("handleRegcardChanged", arg); 
  }
  
  public void handleScrollBack(String arg)
  {
	fireEvent("handleScrollBack", arg);
  }
  
  public void handleScrollForward(String arg)
  {
	fireEvent("handleScrollForward", arg); 
  }
  
  public void handleTimeChange(String arg)
  {
	fireEvent("handleTimeChange", arg);
  
  }
  
  public void handleTimeSelect(String arg)
  {
	fireEvent("handleTimeSelect", arg); 
  }
  
}
