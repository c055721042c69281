package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * A right click asks for the context menu. The listener method ID is the event code -2601 of Helper.fireEvent.
 */
public class ContextMenuEvent extends EventBase
{
	public static final int ID = SchedulerProperty.CONTEXTMENU;

	public ContextMenuEvent(Object pSource, String pArg)
	{
		super(pSource, ID, pArg);
	}
}
