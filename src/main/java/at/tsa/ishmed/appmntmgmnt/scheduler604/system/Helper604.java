/*
 * Adds logging methods on top of Helper that write through the inherited log only when it is not
 * null, and a fireEvent that logs the event before handing it to the scheduler.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl;

public class Helper604 extends Helper {
  public Helper604(SchedulerProperty theSchedulerProperty, Scheduler theScheduler) {
    super(theSchedulerProperty, theScheduler);
  }

  public void trace(String theText) {
    if (log != null) {
      log.info(theText);
    }
  }

  public void writeLog(String theText) {
    if (log != null) {
      log.info(theText);
    }
  }

  public void writeLogFile(String theText, final boolean showTimeStamp) {
    if (log != null) {
      // With showTimeStamp, the value of getTimeStamp is put directly in front of the text, with
      // no separator added.
      log.info(showTimeStamp ? getTimeStamp() + theText : theText);
    }
  }
  
  /**
   * The scheduler must be a SchedulerControlImpl, or the cast throws a ClassCastException after
   * the log line is already written.
   */
  public void fireEvent(String eventName, String data) {
    logInfo("Helper fireEvent: " + eventName + " Data: " + data);
    ((SchedulerControlImpl) scheduler).fireEvent(
        eventName, data);
  }
  
}
