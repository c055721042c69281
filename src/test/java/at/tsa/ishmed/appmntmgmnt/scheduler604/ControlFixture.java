package at.tsa.ishmed.appmntmgmnt.scheduler604;

import com.ishmed.base.ControlListenerI;
import com.ishmed.base.win.WinControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the 7.1 control the way Main does: WinControl in a frame creates SchedulerControlImpl
 * by its class name. Keeps what the container's listener gets. The host's calls run on the event
 * thread, so that they cannot race the control's own painting.
 */
public class ControlFixture implements ControlListenerI {

	public final JFrame frame = new JFrame();
	public final WinControl win = new WinControl();
	public final List<String> events = new ArrayList<String>();

	public ControlFixture() throws Exception {
		onEdt(() -> {
			frame.setSize(900, 600);
			win.setUsedControl("Scheduler", "at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl", null);
			frame.getContentPane().add(win);
			frame.setVisible(true);
			win.addISHMEDControlListener(this);
			return null;
		});
	}

	public static <T> T onEdt(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<T>(job);
		SwingUtilities.invokeLater(task);
		return task.get();
	}

	public void set(String name, String value) throws Exception {
		onEdt(() -> {
			win.setProperty(name, value);
			return null;
		});
	}

	public String call(String name, String value) throws Exception {
		return onEdt(() -> win.callMethod(name, value));
	}

	public String get(String name) throws Exception {
		return onEdt(() -> win.getProperty(name));
	}

	public Scheduler scheduler() {
		return ((SchedulerControlImpl) win.getComponent(0)).scheduler;
	}

	/** Runs TEST and UPDATE as Main does, and waits until Swing has painted. */
	public ControlFixture test() throws Exception {
		call("TEST", null);
		call("UPDATE", null);
		settle();
		return this;
	}

	public void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	public void close() {
		frame.dispose();
	}

	public void controlReady(String params) {
		events.add("controlReady: " + params);
	}

	public void customEvent(String params) {
		events.add(params);
	}
}
