/*
 * Tabbed pane that is double-buffered, takes its focusability from Flag.focus in every
 * constructor, and paints its tooltips with the scheduler tooltip background.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.JTabbedPane;
import javax.swing.JToolTip;

public class DefaultJTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	public DefaultJTabbedPane() {
		super();
		init();
	}
	
	public DefaultJTabbedPane(int tabPlacement) {
		super(tabPlacement);
		init();
	}
	
	public DefaultJTabbedPane(int tabPlacement, int tabLayoutPolicy) {
		super(tabPlacement, tabLayoutPolicy);
		init();
	}

	private void init() {
		setDoubleBuffered(true);
		setFocusable(Flag.focus);
	}
	
	public JToolTip createToolTip() {
		// Each tooltip this pane creates is enabled and given TOOLTIPBACKGROUND.
		JToolTip tt = super.createToolTip();
		tt.setEnabled(true);
		tt.setBackground(SchedulerProperty.TOOLTIPBACKGROUND);
		return tt;
	}
	
	public void free() {
		// Removes all tabs.
		removeAll();
	}
	
}
