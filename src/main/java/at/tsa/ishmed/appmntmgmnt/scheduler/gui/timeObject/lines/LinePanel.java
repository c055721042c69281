/*
 * Draws a see-through hatched area for a scheduler time object. setLines draws diagonal lines in
 * the line color into an off-screen ARGB image sized to the current bounds, and paintComponent
 * only copies that image onto the panel. setLines must therefore run after the panel has its size,
 * and again after each resize. free releases the image and references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Dieses JPanel wird verwendet um eine schraffierte Flaeche darzustellen.
 */
public class LinePanel extends TimeObject
{
	private static final long serialVersionUID = 9180664245843010369L;
	private Color lineColor = Color.GREEN;
	private SchedulerProperty schedulerProperty;
	BufferedImage image; 	

	public LinePanel( String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theLineColor, SchedulerProperty theSchedulerProperty, Helper theHelper ) throws Exception
	{
		super( theColID, theResID, theKey, theTimeFrom, theDuration, theLineColor, theHelper );

		setOpaque( false );
		// The hatch color is taken from the background color the superclass holds, not passed in
		// separately.
		lineColor = getBackGround();
		setDoubleBuffered( true );

		schedulerProperty = theSchedulerProperty;
		int i = schedulerProperty.beginShowDay;
		++i;
	}

	public LinePanel( String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theLineColorString, Color theLineColor, SchedulerProperty theSchedulerProperty, Helper theHelper ) throws Exception
	{
		super( theColID, theResID, theKey, theTimeFrom, theDuration, theLineColorString, theLineColor, theHelper );

		setOpaque( false );
		lineColor = theLineColor;
		setDoubleBuffered( true );

		schedulerProperty = theSchedulerProperty;
		int i = schedulerProperty.beginShowDay;
		++i;
	}
	
	public void paintComponent( Graphics g ) {
		  g.drawImage( image, 0, 0, this );
	}

	public void setLines() {
		Color saveCol;
		int width = getBounds().width;
		int height = getBounds().height;
	  
		// With zero width or height no new image is created, so any earlier image stays.
		if ( width>0 && height>0 ) {
			image = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB  );
			Graphics g = image.getGraphics();
		  
			saveCol = g.getColor();
			if ( lineColor != null ) {
				g.setColor( lineColor );
			}
	
			// Bestimmung, wie weit die Linien voneinander entfernt sein sollen
			int distance = (height/5);
	
			// Bestimmung, wie stark der Winkel der Linien sein soll
			// abhaengig von der Breite
			int neigung = (width/3);
	
			// Line spacing is a fifth of the height, kept within 5 to 20 pixels; for example, a
			// height of 10 gives 2, which is raised to 5.
			if ( distance < 5 ) {
				distance = 5;
			} else if ( distance > 20 ) {
				distance = 20;
			}
	  
			int heightForPainting = -(neigung);
		  
			// The line count is the larger of height and width. For example, width 90 and height
			// 30 give spacing 6 and slope 30, so 90 lines are drawn, the first running from y 0 on
			// the left to -30 on the right, each later one shifted down 6.
			if ( height < width ) {
				height = width;
			}
		  
			for( int j=0; j<height; ++j ) {
				g.drawLine( 0, heightForPainting+(neigung), width, heightForPainting );
				heightForPainting = heightForPainting+distance;
			}
		  
			// Restores the drawing color and releases the image's Graphics once drawing is done.
			g.setColor( saveCol );
			g.dispose();
		}
	}	

	public void free() {
		super.free();
		lineColor = null;
		schedulerProperty = null;
		image = null;
	}
}
