package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * The scroll-back button was pressed. The listener method ID is the event code -2552 of Helper.fireEvent.
 */
public class ScrollBackEvent extends EventBase
{
	public static final int ID = SchedulerProperty.SCROLLBACK;

	public ScrollBackEvent(Object pSource)
	{
		this(pSource, "");
	}

	public ScrollBackEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
