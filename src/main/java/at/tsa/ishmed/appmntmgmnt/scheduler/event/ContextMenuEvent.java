package at.tsa.ishmed.appmntmgmnt.scheduler.event;

/**
 * A right click asks for the context menu. The listener method ID is the event code -2601 of Helper.fireEvent.
 */
public class ContextMenuEvent extends EventBase
{
	public static final int ID = -2601;

	public ContextMenuEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
