/*
 * Panel whose constructors match JPanel's but always make it non-focusable and unable to request
 * focus, whatever the Flag settings.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class DefaultPanle extends JPanel {

	public DefaultPanle(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initiComponent();
	}

	public DefaultPanle(LayoutManager layout) {
		super(layout);
		initiComponent();
	}

	public DefaultPanle(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initiComponent();
	}

	public DefaultPanle() {
		initiComponent();
	}

	private void initiComponent() {
	    // Fixed false for both, unlike DefaultPanel.
	    this.setFocusable(false);
	    this.setRequestFocusEnabled(false);
	}
	private static final long serialVersionUID = -194056606660366973L;

}
