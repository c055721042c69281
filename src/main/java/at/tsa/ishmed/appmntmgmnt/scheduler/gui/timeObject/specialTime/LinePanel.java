/*
 * Shows a time block as a transparent panel covered with parallel diagonal lines in one color.
 * setLines draws the lines once into a BufferedImage sized to the current bounds, and
 * paintComponent only copies that image. So setLines has to run after the panel has its size, and
 * again after the size changes.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class LinePanel extends TimeObject {

	private static final long	serialVersionUID	= 9180664245843010369L;

	/**
	 * The first constructor takes this color from the base class's background derived from
	 * pLineColor; the second uses the given Color directly.
	 */
	private Color lineColor = Color.GREEN; 

	private SchedulerProperty schedulerProperty;
	
	BufferedImage image;

    public LinePanel(
    		String pColID,
    		String pResID,
    		String pKey,
    		String pTimeFrom,
    		int pDuration,
    		String pLineColor,
    		SchedulerProperty theSchedulerProperty,
    		Helper pHelper)	throws Exception {
	
		super(pColID, pResID, pKey, pTimeFrom, pDuration, pLineColor, pHelper);
		
		setOpaque(false);
		
		// getBackGround returns the Color the base constructor derived from the color string.
		lineColor = getBackGround();
		
		setDoubleBuffered(true);
		
		this.schedulerProperty = theSchedulerProperty;
		
		int i=this.schedulerProperty.beginShowDay+1;
	}
    
    public LinePanel(
    		String pColID,
    		String pResID,
    		String pKey,
    		String pTimeFrom,
    		int pDuration,
    		String pLineColorString,
    		Color pLineColor,
    		SchedulerProperty theSchedulerProperty,
    		Helper pHelper)	throws Exception {
	
		super(pColID, pResID, pKey, pTimeFrom, pDuration, pLineColorString, pLineColor, pHelper);
		
		setOpaque(false);
		
		lineColor = pLineColor;
		
		setDoubleBuffered(true);
		
		this.schedulerProperty = theSchedulerProperty;
		
		int i=this.schedulerProperty.beginShowDay+1;
	}

	public void paintComponent(Graphics g) {
		
		g.drawImage(image , 0 , 0 , this);

	}

	// draws diagonal hatching lines into the image used by paintComponent
	public void setLines() {
		
		int width = getBounds().width;
		int height = getBounds().height;
		
		if (width > 0 && height > 0) {
			image = new BufferedImage(width, height , BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.getGraphics();
			
			Color saveCol = g.getColor();
			if (lineColor != null) {
				g.setColor(lineColor);
			}
			
			// The spacing is a fifth of the height, clamped to 5 to 20 pixels, and neigung, a
			// third of the width, is the vertical rise across each line. Example: width 90 and
			// height 60 give distance 12 and neigung 30. The first line then runs from (0,0) to
			// (90,-30), and each next line starts 12 pixels lower.
			int distance = (height/5);
			int neigung = (width/3);
			if (distance < 5 ){distance=5;}
			else if(distance > 20 ){distance=20;}
			int heightForPainting = (-neigung);

			// The loop draws one line per pass. Raising height to at least width gives enough
			// passes to reach the bottom even though the first lines start above the image; lines
			// past the edge are clipped.
			if (height < width) {height = width;}
			
			for(int j=0; j<height; j++) {
				g.drawLine(0, heightForPainting+neigung, width, heightForPainting);
				heightForPainting += distance;
			}
			g.setColor(saveCol);
			g.dispose();
		}
	}
	
	/**
	 * Calls the base free first, then drops the color, property and cached image. After this, only
	 * a new setLines call would rebuild the image.
	 */
	public void free()
	{
		super.free();
		
		lineColor = null;
		schedulerProperty = null;
		image = null;
	}
}
