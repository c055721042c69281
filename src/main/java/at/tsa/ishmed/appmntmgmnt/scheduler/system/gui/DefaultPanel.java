/*
 * Panel whose constructors match JPanel's and set focusability and request-focus from Flag; free
 * drops the inherited listener list and children.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class DefaultPanel extends JPanel {

	/**
	 * @param isDoubleBuffered
	 */
	public DefaultPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initiComponent();
	}

	public DefaultPanel(LayoutManager layout) {
		super(layout);
		initiComponent();
	}

	public DefaultPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initiComponent();
	}

	public DefaultPanel() {
		initiComponent();
	}

	private void initiComponent() {
	    this.setFocusable(Flag.focus);
	    this.setRequestFocusEnabled(Flag.reFou);
	}
	
	public void free(){
		// Sets JComponent's protected listenerList to null along with clearing children.
		listenerList = null;
		removeAll();
	}
	private static final long serialVersionUID = -194056606660366973L;

}
