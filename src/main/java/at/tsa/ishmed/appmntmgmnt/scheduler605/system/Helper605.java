/*
 * Adapts Helper604 for this scheduler version: the selection step appends only the appointment and
 * progress selection elements. Events are logged, then passed to fireEventInt in test mode or
 * otherwise to the scheduler.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl;
import at.tsa.ishmed.appmntmgmnt.scheduler604.system.Helper604;

import org.w3c.dom.Document;

public class Helper605 extends Helper604 {

	public Helper605 (SchedulerProperty theSchedulerProperty, Scheduler theScheduler){
		super(theSchedulerProperty,theScheduler);
	}

	protected void makeSelResAlls(Document doc){
		appendSelAppmntsElement(doc);
		appendSelProgressesElement(doc);
	}	
	

	public void fireEvent(String eventName, String data){
		logInfo("Helper fireEvent: "+eventName+" Data: "+data);
		// Outside test mode the scheduler must be a SchedulerControlImpl, or the cast throws
		// ClassCastException.
		if (test){ 
			fireEventInt(eventName, data);
		}else{
			((SchedulerControlImpl)scheduler).fireEvent(eventName,data);
		}	
	}

}
