package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLayeredPane;

/**
 * Base class for the schedule scale in the top of the calendar panel.
 * Has general elements that are used by subclasses.
 */
public class TopScale extends JLayeredPane {	
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 7937172202184684129L;
	
	
	/**
	 * Scale title font
	 */
	protected Font titleFont;
	/**
	 * {@link SchedulerProperty}
	 */
	protected SchedulerProperty schedulerProperty;
	/**
	 * {@link Helper}
	 */
	protected Helper helper;
	
	/**
	 * JLayeredPane paints higher layer numbers above lower ones, so TOP_LAYER (3) covers
	 * RESOURS_LAYER (1).
	 */
	public static final Integer RESOURS_LAYER = new Integer(1 );
	public static final Integer TOP_LAYER = new Integer(3 );
	
	public TopScale(			
			SchedulerProperty theSchedulerProperty,
			Helper theHelper
			){
		
		 schedulerProperty = theSchedulerProperty;
		 helper = theHelper;
		 
		 // A null family name makes Font fall back to its default family, in bold at 11 points.
		 titleFont = new Font( null, Font.BOLD, 11);
		  
		 setOpaque( false );
		 setFocusable( Flag.focus  );
	 	setDoubleBuffered(true);
		// Must come after schedulerProperty is assigned, because it reads heightOfDayBased from
		// it. A null property throws here.
		refresh( schedulerProperty.heightOfDayBased );	
	}
	
	public void setVisibilityOfTimeScale( boolean visible ){
		setVisible( visible );
	}

	public void refresh(int height) {
		// Keeps the current width and changes only the preferred height. Before the first layout
		// the width is still 0.
		setPreferredSize( new Dimension( getSize().width,height) );
	}

	public Color getBackgroundColor(){
		return getBackground();
	}
	/**
	 * @return Returns the helper.
	 */
	public Helper getHelper() {
		return helper;
	}
	/**
	 * @param helper The helper to set.
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
	}
	/**
	 * @return Returns the schedulerProperty.
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}
	/**
	 * @param schedulerProperty The schedulerProperty to set.
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}
	
	
	/**
	 * @return Returns the titleFont.
	 */
	public Font getTitleFont() {
		return titleFont;
	}
	/**
	 * @param titleFont The titleFont to set.
	 */
	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}
	
	
	/**
	 * After this, refresh(schedulerProperty.heightOfDayBased) and the getters no longer have a
	 * property, helper or font to use.
	 */
	public void free(){
		titleFont = null;
		schedulerProperty = null;
		helper = null;
	}
}
