package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * The control or an appointment got the focus. The listener method ID is the event code -2558 of Helper.fireEvent.
 */
public class GotFocusEvent extends EventBase
{
	public static final int ID = SchedulerProperty.GOTFOCUS;

	public GotFocusEvent(Object pSource)
	{
		this(pSource, "");
	}

	public GotFocusEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
