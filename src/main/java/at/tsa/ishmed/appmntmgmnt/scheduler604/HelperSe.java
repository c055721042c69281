package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper.
 */
public class HelperSe extends Helper {
    protected Logger log = null;

    public HelperSe(SchedulerProperty theSchedulerProperty, at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler theScheduler) {
        super(theSchedulerProperty, theScheduler);
    }

     /**
     * Write text to logging.
     *
     * @param theText Text for tracing
     */
    public void trace(String theText) {
        // Tracing, writeLog and writeLogFile all go to the same logger at INFO level.
        log.log(Level.INFO, theText);
    }

    /**
     * Write to log-file.
     *
     * @param theText
     */
    public void writeLog(String theText) {
        log.log(Level.INFO, theText);
    }

    /**
     * Write text to loggingfile.

     * @param theText
     * @param showTimeStamp
     */
    public void writeLogFile(String theText, boolean showTimeStamp) {
        // The timestamp is joined straight onto the text with no separator.
        log.log(Level.INFO, (showTimeStamp ? new StringBuffer(String.valueOf(getTimeStamp())).append(theText).toString() : theText));
    }


}
