package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * An appointment was moved or resized. The listener method ID is the event code -2554 of Helper.fireEvent.
 */
public class TimeChangeEvent extends EventBase
{
	public static final int ID = SchedulerProperty.TIMECHANGE;

	public TimeChangeEvent(Object pSource)
	{
		this(pSource, "");
	}

	public TimeChangeEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
