package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * The control is ready. The listener method ID is the event code -2602 of Helper.fireEvent.
 */
public class ControlReady extends EventBase
{
	public static final int ID = SchedulerProperty.CONTROALREADY;

	public ControlReady(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
