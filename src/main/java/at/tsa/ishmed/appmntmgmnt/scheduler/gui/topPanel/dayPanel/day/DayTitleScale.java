package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLable;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingConstants;

/** 
 * this class represent the title of the day scale
 */
public class DayTitleScale extends DefaultPanel {

	/**
	 *  serial version uid
	 */
	private static final long serialVersionUID = -1240469123037197866L;


	/**
	 *  instance of the scheduler property
	 */
	private SchedulerProperty schedulerProperty;


	/**
	 *  instance of the helper class 
	 */
	private Helper helper;
	
	/**
	 *  the jtitle  
	 */
	private DefaultLable jtitle;
	
	/**
	 * the titel-object
	 */
	private Titel titel;
	
	

	/**
	 * Constructor
	 * @param theSchedulerProperty - instance of the scheduler property
	 * @param theHelper - instance of the helper class 
	 * @param titel - the title of this panel
	 * @param theScheduler - the scheduler the title label belongs to
	 */
	public DayTitleScale(SchedulerProperty theSchedulerProperty,Helper theHelper, Titel titel, Scheduler theScheduler) {
		
		this.schedulerProperty = theSchedulerProperty;
		// The label is created first because the setBackground override forwards the colour to it.
		jtitle = new DefaultLable(theScheduler);
		helper = theHelper;
		
		// This must run before the next line, which reads the title's font; a null title is
		// replaced by a default here.
		setTitel(titel);
		
		/* set up the look */
		this.setFont(this.titel.getFont());
		// The background is set even though the panel is made non-opaque below; the override also
		// passes the colour to the label.
		this.setBackground(schedulerProperty.colorBackgrClose);
		// The label copies this panel's font, so this call must come after setFont.
		setTitleProperties();
		this.setOpaque(false);
		this.setVisible(true);
		
		this.setPreferredSize(
		        new Dimension(
		                schedulerProperty.firstXOfResource,
		                schedulerProperty.heightOfDayBased));
		
	}


	/**
	 * with the help of this method we can hide the panel
	 * without destroying it.
	 * @param visible - true or false 
	 */
	public void setVisibilityOfTimeScale(boolean visible) {
		setVisible(visible);
	}

	
	/**
	 * get the Backgroundcolor of this panel
	 * @return the Color of this panel
	 */
	public Color getBackgroundColor() {
		return getBackground();
	}
	
	
	/**
	 * set the Background-color of this component
	 * @param color got the new color
	 */
    public void setBackground(Color color) {
        super.setBackground(color);
        
        // the label may not be created yet
        if (jtitle != null){
            jtitle.setBackground(color);
        }
    }
	
	
	/**
	 * set up the title label and add it to this panel
	 */
	private void setTitleProperties() {
	    
		jtitle.setForeground(titel.getFontColor());
		jtitle.setFont(this.getFont());
		jtitle.setText(titel.getDescription());
		jtitle.setHorizontalAlignment(SwingConstants.CENTER);
		jtitle.setApsolutX(0);
		jtitle.setAbsolutY(110);
		// The label is added in the centre of a BorderLayout, so it takes up the whole panel area.
		this.setLayout(new BorderLayout());

	    jtitle.setPreferredSize(
	        new Dimension(
                    schedulerProperty.firstXOfResource,
                    schedulerProperty.heightOfDayBased));
	
		// "Center" is the string value of BorderLayout.CENTER.
		this.add(jtitle, "Center");
		jtitle.setOpaque(false);
	}
	

	
	/* --------------------------------------------------------- */
	/* --- Access-Methods --- */
	/* --------------------------------------------------------- */

	/**
	 * get the Helper
	 * @return the helper
	 */
	public Helper getHelper() {
		return helper;
	}


	/**
	 * set the Helper
	 * @param helper the helper to set
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
	}


	/**
	 * get the SchedulerProperty
	 * @return the schedulerProperty
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}


	/**
	 * set the SchedulerProperty
	 * @param schedulerProperty the schedulerProperty to set
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}


	/**
	 * get the given Titel of the View
	 * @return the titel
	 */
	public Titel getTitel() {
		return titel;
	}


	/**
	 * set the new Titel of the View
	 * @param titel the titel to set
	 */
	public void setTitel(Titel titel) {
	    if (titel == null){
	        // The fallback title calls getHelper(), so in the constructor the helper must be
	        // assigned before setTitel runs.
	        titel = new Titel("T", "", 0, "", "", "", getHelper());
	    }
		this.titel = titel;
	}


	/* --------------------------------------------------------- */
	/* --- Destroy all objects --- */
	/* --------------------------------------------------------- */	
	public void free(){
		super.free();

		this.schedulerProperty = null;
		this.helper = null;
		if (this.jtitle != null){
			// The label is freed before its reference is dropped; setBackground still works
			// afterwards because it checks for null.
			this.jtitle.free();
		}
		this.jtitle = null;
		this.titel = null;
		
	}
	
}
