package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * The scroll-forward button was pressed. The listener method ID is the event code -2551 of Helper.fireEvent.
 */
public class ScrollForwardEvent extends EventBase
{
	public static final int ID = SchedulerProperty.SCROLLFORWARD;

	public ScrollForwardEvent(Object pSource)
	{
		this(pSource, "");
	}

	public ScrollForwardEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
