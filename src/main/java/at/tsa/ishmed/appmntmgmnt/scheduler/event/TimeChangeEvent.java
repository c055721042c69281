package at.tsa.ishmed.appmntmgmnt.scheduler.event;

/**
 * An appointment was moved or resized. The listener method ID is the event code -2554 of Helper.fireEvent.
 */
public class TimeChangeEvent extends EventBase
{
	public static final int ID = -2554;

	public TimeChangeEvent(Object pSource)
	{
		this(pSource, "");
	}

	public TimeChangeEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
