/*
 * Transparent layered pane that holds one bordered label in POPUP_LAYER and uses it as a shared
 * tooltip for scheduler components. showTipWindow measures the text with a JToolTip, flips the
 * label left when it would pass the right edge, and moves it up when it would pass below the
 * visible rectangle. oldToolTip caches the last text, so repeated calls with the same text only
 * move the label. Callers set the public tipShowing flag, and hideTipWindow hides the label only
 * while it is set.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;

public class GroundLayeredPane extends JLayeredPane {

	private static final long serialVersionUID = 1692956488411375322L;
	private JLabel toolTipLable = new JLabel();
	public boolean tipShowing = false;
	String oldToolTip = null;
	JToolTip tip;

	public GroundLayeredPane() {
		super();
		this.setOpaque(false);
		this.setDoubleBuffered(true);
		this.add(toolTipLable, JLayeredPane.POPUP_LAYER);
		toolTipLable.setBorder(BorderFactory.createLineBorder(Color.black));
		toolTipLable.setEnabled(false);
		toolTipLable.setOpaque(true);
		toolTipLable.setBackground(SchedulerProperty.TOOLTIPBACKGROUND);
		toolTipLable.setFocusable(false);
		toolTipLable.setDoubleBuffered(true);
	    this.setFocusable(Flag.focus);
	    this.setRequestFocusEnabled(Flag.reFou);
	}

	public void showTipWindow(String text, int x, int y) {

		Rectangle sBounds = this.getBounds();
	    Rectangle view = this.getVisibleRect();

	    if((text==null) || text.equals("")){
			hideTipWindow();
			return;
		}
		// Same text as before: only reposition the existing label.
		if(oldToolTip != null && oldToolTip.equals(text)){
			Dimension size = toolTipLable.getSize();
			// On this path a right-edge overflow shifts left by width + 10 and skips the bottom
			// check; otherwise the bottom is clamped.
			if (x+size.width > sBounds.width) {
	            x -= (size.width+10);
	        }else{
	        	int tipHeight = y + size.height;
		        int groundHeight = view.y+view.height;
		        if(tipHeight > groundHeight){
		        	// Example: y 480, height 30, visible area from 0 with height 500 gives
		        	// tipHeight 510 and offset -10, so y becomes 470.
		        	int tippH = groundHeight - tipHeight;
		        	y = y + tippH;
		        }
	        }
			toolTipLable.setLocation(x,y);
			toolTipLable.setVisible(true);
			return;
		}
		toolTipLable.setText(text);
		oldToolTip = text;

		// The JToolTip is never shown; it supplies only the preferred size and font for the label.
		tip = createToolTip();
		tip.setTipText(text);
		Dimension size = tip.getPreferredSize();

        if (x+size.width > sBounds.width) {
            // Example: x 900, width 120 and pane width 1000 overflow, so x becomes 900 - 131 =
            // 769.
            x -= (size.width+11);
        }
        // A y above the pane's top is raised to sBounds.y.
        if (y < sBounds.y) {
        	y = sBounds.y;
        } else {
            int tipHeight = y + size.height;
            int groundHeight = view.y + view.height;
            if(tipHeight > groundHeight){
            	int tippH = groundHeight - tipHeight;
            	y = y + tippH;
            }
        }
        toolTipLable.setVisible(true);
        toolTipLable.setFont(tip.getFont());
        toolTipLable.setBounds(x, y, size.width, size.height);
    }

	/**
	 * Always resets tipShowing, even when the label was not visible.
	 */
	public void hideTipWindow() {
		if(tipShowing)
			toolTipLable.setVisible(false);
		tipShowing = false;
	}

	/**
	 * Dropping the label means showTipWindow must not be called after free.
	 */
	public void free(){
		toolTipLable = null;
		oldToolTip = null;
		tip = null;
		removeAll();
	}
}
