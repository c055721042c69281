package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * Another register card was chosen. The listener method ID is the event code -2555 of Helper.fireEvent.
 */
public class RegcardChangedEvent extends EventBase
{
	public static final int ID = SchedulerProperty.REGCARDCHANGED;

	public RegcardChangedEvent(Object pSource)
	{
		this(pSource, "");
	}

	public RegcardChangedEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
