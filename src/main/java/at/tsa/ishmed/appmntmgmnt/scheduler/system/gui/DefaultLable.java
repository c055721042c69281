/*
 * Label that shows its own text as a tooltip on the scheduler's ground pane instead of through
 * Swing's tooltip manager. mouseMoved shows the tip at the pointer, shifted by the
 * absolutX/absolutY offsets, and the other mouse events hide it. In print or print-preview mode no
 * listeners are added, so no tip ever appears. The text is wrapped in HTML using the
 * look-and-feel's tooltip font.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class DefaultLable extends JLabel 
						implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 8798190150476848261L;
	/* MouseEvents */
	protected MouseEvent mouseEvent;
	protected int mouseButton = -1;
	Point preferredLocation;
	protected Scheduler scheduler;
	/**
	 * Offsets added to event coordinates to convert them into ground-pane coordinates; default 0,
	 * set through setApsolutX and setAbsolutY.
	 */
	protected int absolutX=0;
	protected int absolutY=0;

	public DefaultLable(Scheduler theScheduler) {
		super();
		scheduler = theScheduler;
		initComponent();
	}

	public DefaultLable(String text, Scheduler theScheduler) {
		super(text);
		scheduler = theScheduler;
		initComponent();
	}

	public DefaultLable(String text, int horizontalAlignment, Scheduler theScheduler) {
		super(text, horizontalAlignment);
		scheduler = theScheduler;
		initComponent();
	}

	public DefaultLable(Icon image, Scheduler theScheduler) {
		super(image);
		scheduler = theScheduler;
		initComponent();
	}

	public DefaultLable(Icon image, int horizontalAlignment, Scheduler theScheduler) {
		super(image, horizontalAlignment);
		scheduler = theScheduler;
		initComponent();
	}

	public DefaultLable(String text, Icon image, int horizontalAlignment, Scheduler theScheduler) {
		super(text, image, horizontalAlignment);
		scheduler = theScheduler;
		initComponent();
	}

	private void initComponent() {
	  	   this.setFocusable(Flag.focus);
		   this.setRequestFocusEnabled(Flag.reFou);
		   this.setOpaque(false);
		// The scheduler and its property must be non-null when any constructor runs.
		if(scheduler.getSchedulerProperty().print || scheduler.getSchedulerProperty().printPreview){
			;
	   }else{
	       this.addMouseListener(this);
	       this.addMouseMotionListener(this);		
	   }
	   this.setDoubleBuffered(true);
	}
	
	protected void showTipWindow(String text){
		if((text==null) || text.equals("")){
			hideTipWindow();
			return;
		} else if(mouseEvent == null) {
			return;
		}
		// Example: a pointer at (15, 8) with absolutX 200 and absolutY 50 puts the tip at (235,
		// 58).
		int x = this.mouseEvent.getX()+20;
		int y = this.mouseEvent.getY();
		y = getYAbsoulut(y);
		
		// Text is inserted as is, so any markup in the label text is rendered inside the font tag.
		String textHtml = new StringBuffer()
							.append("<html><font face=\"")
							.append(UIManager.getFont("ToolTip.font").getName())
							.append("\" size=\"-1\">")
							.append(text)
							.append("</font> </html>").toString();
		scheduler.ground.showTipWindow(textHtml, getXForTooltip(x), y );
		// The flag has to be set so hideTipWindow will hide the tip.
		scheduler.ground.tipShowing = true;
	}
	
	protected int getXForTooltip(int x) {
		return x+absolutX; 
	}
	
	protected void hideTipWindow(){
		// The ground is asked to hide only while its flag says a tip is showing.
		if(scheduler.ground.tipShowing)
			scheduler.ground.hideTipWindow();
	}

	protected int getYAbsoulut(int y){
		return absolutY+y;
	}

	/**
	 * Overrides JComponent so nothing is registered with the tooltip manager; the tip is shown or
	 * hidden immediately instead.
	 */
	public void setToolTipText(String text){
		showTipWindow(text);
	}
	
	/**
	 * MouseListener
	 */
	public void mouseClicked(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}
	/**
	 * MouseListener
	 */
	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		mouseButton = me.getButton();
		hideTipWindow();
	}
	/**
	 * MouseListener
	 */
	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}
	/**
	 * MouseMotionListener
	 */
	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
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
		hideTipWindow();
	}
	/**
	 * MouseMotionListener
	 */
	public void mouseMoved(MouseEvent me) {
		mouseEvent = me;
		// Every move shows the tip again with the current text; the ground only repositions when
		// the text is unchanged.
		showTipWindow(getText());
	}
		
	public void setApsolutX(int x) {
		absolutX = x;
	}
	
	public void setAbsolutY(int absolutY) {
		this.absolutY = absolutY;
	}

	/**
	 * Clears references; the label must not receive events afterwards.
	 */
	public void free() {
		mouseEvent = null;
		preferredLocation = null;
		scheduler = null;
		removeAll();
	}
}
