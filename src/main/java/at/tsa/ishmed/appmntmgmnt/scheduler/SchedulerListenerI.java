package at.tsa.ishmed.appmntmgmnt.scheduler;

import java.util.EventListener;

/**
 * Listener of the scheduler. Helper.fireEvent calls one method for each event code, with the
 * event data as an XML string.
 */
public interface SchedulerListenerI extends EventListener {

	public void controlReady(String pArg);

	public void handleContextMenu(String pArg);

	public void handleFunctionSelected(String pArg);

	public void handleGotFocus(String pArg);

	public void handleRegcardChanged(String pArg);

	public void handleScrollBack(String pArg);

	public void handleScrollForward(String pArg);

	public void handleTimeChange(String pArg);

	public void handleTimeSelect(String pArg);
}
