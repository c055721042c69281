/*
 * Base for the scheduler's read-only text areas: a transparent, word-wrapping JTextArea that shows
 * a context menu built from DOM nodes and a custom tooltip drawn on the scheduler's comment
 * layered pane. mouseClickedRight records the click point, sets popupOn and fires CONTEXTMENU
 * through the helper. createKontextMenu then stores the item list and showPopupMenu builds a fresh
 * JDefaultPopupMenu from it. Choosing an item writes its function code into the shared
 * SchedulerProperty and fires FUNCTIONSELECTED. The shared popupOn flag links the popup and the
 * tooltip: while it is true, tooltips are suppressed and the mouse handlers leave the tip alone.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import org.w3c.dom.NodeList;

public class BaseJArea extends JTextArea 
						implements ActionListener, MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 470019979087061074L;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected JDefaultPopupMenu popup;
	/**
	 * Location, relative to this area, where the popup opens; set from the last right-click in
	 * mouseClickedRight.
	 */
	protected int popupX = 0;
	protected int popupY = 0;
	protected Scheduler scheduler;
	/* MouseEvents */
	protected MouseEvent mouseEvent;
	/**
	 * Stays -1 until the first press, then holds MouseEvent.getButton() of the latest press.
	 */
	protected int mouseButton = -1;
	/**
	 * Menu definition kept by createKontextMenu for makePopupMenu; the child nodes of each item
	 * carry a "dc" display text and an "fc" function code.
	 */
	private NodeList nodeList;

	public BaseJArea(SchedulerProperty theSchedulerProperty, Helper theHelper, Scheduler theScheduler){
		super();
		this.scheduler = theScheduler;
		this.schedulerProperty = theSchedulerProperty;
		this.helper = theHelper;
		// MouseListener
		if(this.schedulerProperty.print 
				|| this.schedulerProperty.printPreview){
			// In print or print-preview mode no mouse listeners are attached, so the area never
			// reacts to the mouse.
			;
		}else{
			this.addMouseListener(this);		
			// MouseMotionListener 	
			this.addMouseMotionListener(this);
		}
		
		// Design
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setDoubleBuffered(true);
		this.setLayout(null);	
		this.setEditable(false);
		this.setOpaque(false);
	    this.setFocusable(Flag.focus);
	    this.setRequestFocusEnabled(Flag.reFou);
	    
	}
	 
	public void actionPerformed(ActionEvent ae){
		// The cast assumes the source is a JMenuItem, as built in makePopupMenu; functionCode must
		// be stored before the event fires so its handlers read the chosen code.
		this.schedulerProperty.functionCode = ((JMenuItem)ae.getSource()).getActionCommand();
		helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
		this.schedulerProperty.popupOn = false;
	}
	
	public void createKontextMenu (NodeList nodeList) {
	    // A null list leaves the stored list and any open popup unchanged.
	    if(nodeList == null) return;
	    this.nodeList = nodeList;
	    // Passing false forces a new menu instead of reusing the old one.
	    showPopupMenu(false);
	}
	
	protected void makePopupMenu() {
		for(int x=0; x<this.nodeList.getLength(); x++) {
			NodeList nodeList2 = this.nodeList.item(x).getChildNodes();
			String text = helper.getNodeValueS(nodeList2, "dc");
			String fCode = helper.getNodeValueS(nodeList2, "fc");
			// A "dc" of "-", ignoring surrounding spaces, becomes a separator, and its "fc" is
			// ignored.
			if(text.trim().equals("-")) {
				popup.addSeparator();
			} else {
				JMenuItem menuItem = new JMenuItem(text);
				menuItem.setSize(20,200);
				menuItem.setActionCommand(fCode);
				// In print modes items get no listener, so choosing one does nothing.
				if(this.schedulerProperty.print||this.schedulerProperty.printPreview)
					;
				else
					menuItem.addActionListener(this);
				menuItem.setEnabled(true);
				menuItem.setFocusable(true);
				popup.add(menuItem);
			}
		}
	}
	
	/**
	 * With old true the existing popup is shown again without rebuilding, so popup must be
	 * non-null; with false any visible popup is hidden first and a new one is filled. If the menu
	 * ends up with no components, for example an empty list, the popup is dropped and popupOn
	 * cleared so tooltips work again; a list of only "-" entries still shows, since separators
	 * count as components.
	 */
	protected void showPopupMenu(boolean old) {
		if(!old) {			
			if((this.popup != null) && this.popup.isVisible()){
				hidePopup();
			}
			this.popup = new JDefaultPopupMenu(schedulerProperty, this);
			makePopupMenu();
		}
		if(popup.getComponentCount() == 0) {
			popup = null;
			schedulerProperty.popupOn = false;
			return;
		}
		popup.show(this, popupX, popupY);
		popup.requestFocus();
		popup.validate();
		popup.repaint();
		this.schedulerProperty.popupOn = true;
	}
	
	/**
	 * Reopens the current popup at the last click point without rebuilding; popup must not be
	 * null.
	 */
	protected void showPopupMenuAgan() {
		this.popup.show(this, popupX, popupY);
		this.schedulerProperty.popupOn = true;
		this.popup.show(this, popupX, popupY);
	}

	
	/**
	 * The menu itself appears only once createKontextMenu is called with the item list; when
	 * newMenu is false only the coordinates are recorded.
	 */
	protected void mouseClickedRight(MouseEvent me) {
		popupX = me.getX();
		popupY = me.getY();
		if(this.schedulerProperty.newMenu){
			setTargetArea();
			this.schedulerProperty.popupOn = true;
			helper.fireEvent(SchedulerProperty.CONTEXTMENU);
		}
	}
	
	/**
	 * Overridable hook that records FUNCTIONTIME as where the function was raised, before
	 * CONTEXTMENU fires.
	 */
	protected void setTargetArea() {
		this.schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONTIME;
	}
	
	public Helper getHelper() {
		return this.helper;
	}
	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	public JPopupMenu getPopup() {
		return this.popup;
	}
	public void setPopup(JDefaultPopupMenu menu) {
		this.popup = menu;
	}
	
	public SchedulerProperty getSchedulerProperty(){
		return this.schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty){
		this.schedulerProperty=schedulerProperty;
	}

	/** *********************************  Tooltip  ********************************* */
	
	protected void showTipWindow(String text){
		// Empty or null text hides the tip; while a popup is open, new text is ignored. mouseEvent
		// must already hold an event, which every mouse handler stores.
		if((text==null) || text.equals("")){
			hideTipWindow();
			return;
		}else if(this.schedulerProperty.popupOn)
			return;
		// Example: a mouse at (50, 30) with firstXOfResource 100 gives x = 60, then 60 + 100 + 4 =
		// 164 after getXForTooltip.
		int x = this.mouseEvent.getX()+10;
		int y = this.mouseEvent.getY();
		y = getYAbsoulut(y);
		scheduler.getJLayeredPaneComment().showTipWindow(text, getXForTooltip(x), y );
		scheduler.getJLayeredPaneComment().tipShowing = true;
	}
	
	protected int getXForTooltip(int x) {
		return x+this.schedulerProperty.firstXOfResource+4;
	}

	protected void hideTipWindow(){
		scheduler.getJLayeredPaneComment().hideTipWindow();
	}
	
	//////#################  MOUSE-EVENTS  ###################  /////////////////////
    
	protected int getYAbsoulut(int y){
		return y;
	}
	
	/**
	 * Because super is not called, the text never reaches Swing's ToolTipManager; the custom tip
	 * window is shown or hidden at once instead.
	 */
	public void setToolTipText(String text){
		showTipWindow(text);
	}
	
	/**
	 * Clears popupOn and drops the reference, so the next showPopupMenu(false) builds a new menu.
	 */
	public void hidePopup(){
		if(popup != null){  
			while (popup.isVisible()) {
				popup.setVisible(false);
			}
			schedulerProperty.popupOn = false;
			popup = null; 
			}
	}
	
	/**
	 * MouseListener
	 */
	public void mouseClicked(MouseEvent me) {
		// The scheduler learns whether this click was a right click (BUTTON3); every click then
		// closes both the tip and the popup.
		mouseEvent = me;
		// if right mouse click!
		if(me.getButton() == MouseEvent.BUTTON3){
	       scheduler.setMouseRicht(true);
	    }else{
	    	scheduler.setMouseRicht(false);
	    }
		hideTipWindow();
		hidePopup();
	}
	/**
	 * MouseListener
	 */
	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		mouseButton = me.getButton();
		if(!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	/**
	 * MouseListener
	 */
	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		// Focus goes back to the scheduler after each release.
		scheduler.requestFocus();
		if(!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	/**
	 * MouseMotionListener
	 */
	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		if(!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	/**
	 * MouseListener
	 */
	public void mouseEntered(MouseEvent me) {
		mouseEvent = me;
	}
	/**
	 * MouseListener
	 */
	public void mouseExited(MouseEvent me) {
		mouseEvent = me;
		if(!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	/**
	 * MouseMotionListener
	 */
	public void mouseMoved(MouseEvent me) {
		// Syncs the scheduler's Ctrl flag with the modifier state in the event; when Ctrl is found
		// released, the flag is cleared and prepareFireKeyEvent runs.
		mouseEvent = me;
		if(scheduler.isCtrlPressed()) {
			if(!me.isControlDown()) {
				scheduler.setCtrlPressed(false);
				scheduler.prepareFireKeyEvent();
			}

		}
	}
	
	/**
	 * After free every reference is null, so this area must not get any further events or calls.
	 */
	public void free() {
		schedulerProperty = null;
		helper = null;
		if(popup != null)
			popup.free();
		popup = null;
		scheduler = null;
		mouseEvent = null;
		nodeList = null;			
		removeAll();
	}
}
