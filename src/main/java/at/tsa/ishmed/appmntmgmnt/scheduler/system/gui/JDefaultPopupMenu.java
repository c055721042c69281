/*
 * Double-buffered popup menu that stores the scheduler property and the owning BaseJArea; it is
 * built by BaseJArea.showPopupMenu and released through free.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.JPopupMenu;

public class JDefaultPopupMenu extends JPopupMenu {

	SchedulerProperty schedProperty;
	BaseJArea parent;

	/**
	 *
	 * @param schedProp
	 * @param parent
	 */
	public JDefaultPopupMenu(SchedulerProperty schedProp, BaseJArea parent) {
		super();
		schedProperty = schedProp;
		this.parent = parent;
		this.setDoubleBuffered(true);
	}

	/**
	 *
	 * @param label
	 * @param schedProp
	 * @param parent
	 */
	public JDefaultPopupMenu(String label, SchedulerProperty schedProp, BaseJArea parent) {
		super(label);
		schedProperty = schedProp;
		this.parent = parent;
		this.setDoubleBuffered(true);
	}

	/**
	 * Drops both references and removes all items and separators; BaseJArea.free calls this for
	 * its popup.
	 */
	public void free(){
		schedProperty = null;
		parent = null;
		removeAll();
	}
	private static final long serialVersionUID = -8500723009321347040L;

}
