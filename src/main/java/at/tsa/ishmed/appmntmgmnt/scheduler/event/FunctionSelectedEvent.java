package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * A menu entry or shortcut chose a function. The listener method ID is the event code -2570 of Helper.fireEvent.
 */
public class FunctionSelectedEvent extends EventBase
{
	public static final int ID = SchedulerProperty.FUNCTIONSELECTED;

	public FunctionSelectedEvent(Object pSource)
	{
		this(pSource, "");
	}

	public FunctionSelectedEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}

	/**
	 * Carries the event code of another event as its listener method ID.
	 */
	public FunctionSelectedEvent(Object pSource, int pListenerMethodID)
	{
		super(pSource, pListenerMethodID, "");
	}
}
