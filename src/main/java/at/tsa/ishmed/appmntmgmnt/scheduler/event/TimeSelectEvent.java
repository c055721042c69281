package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * A time was selected. The listener method ID is the event code -2550 of Helper.fireEvent.
 */
public class TimeSelectEvent extends EventBase
{
	public static final int ID = SchedulerProperty.TIMESELECT;

	public TimeSelectEvent(Object pSource)
	{
		this(pSource, "");
	}

	public TimeSelectEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
