package at.tsa.ishmed.appmntmgmnt.scheduler.event;

/**
 * The scroll-forward button was pressed. The listener method ID is the event code -2551 of Helper.fireEvent.
 */
public class ScrollForwardEvent extends EventBase
{
	public static final int ID = -2551;

	public ScrollForwardEvent(Object pSource)
	{
		this(pSource, "");
	}

	public ScrollForwardEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
