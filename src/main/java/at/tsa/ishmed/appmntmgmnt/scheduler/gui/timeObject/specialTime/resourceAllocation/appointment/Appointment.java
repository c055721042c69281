/*
 * Represents an appointment in the scheduler as a resource allocation with an extra appointment
 * ID. Each constructor forwards its display data to the matching ResourceAllocation constructor
 * and then sets appID. The forms differ in where appID comes from and in whether a duration or an
 * end time is given. They also differ in whether tooltip settings and sort properties are given.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class Appointment extends ResourceAllocation {

	private static final long serialVersionUID = -3999651011302034579L;

	// Termin-ID
	private String appID = null;
			
	// Konstruktoren	
	public Appointment(
			String         theColID,
			String         theResID,
			String         theKey,
			String         theTimeFrom,
			int            theDuration,
			String         theMovable,
			String         theDescription,
			int            thePrio,
			String         theBackGroundColor,
			String         theFontName,
			int			   theFontSize,
			String         theFontBold,
			String         theFontItalic,
			String         theFontColor,
			boolean        theDayBased,
			String         theMenuID,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper,
			ArrayList<ResourceAllocationSortProperty> appSortProp,
			Scheduler theScheduler,
			String theTooltip) throws Exception {
		// This form has no separate appointment ID: theKey is passed to the superclass and also
		// becomes appID, so both hold the same value.
		super(theColID,
				theResID,
				theKey,     
				theTimeFrom,      
				theDuration,
				theMovable,
				theDescription,   
				thePrio,   
				theBackGroundColor,
				theFontName,
				theFontSize,
				theFontBold,
				theFontItalic,
				theFontColor,
				theDayBased,
				theMenuID,
				theSchedulerProperty,
				theHelper,
				appSortProp,
				theScheduler,
				theTooltip);

		setAppID(theKey);		
	}
	
	/**
	 * Unlike the first form, this one also takes a description type, a tooltip type and a flag to
	 * disable the tooltip.
	 */
	public Appointment(

			String         theColID,
			String         theResID,
			String         theAppmentID,
			String         theKey,
			String         theTimeFrom,
			int            theDuration,
			String         theMovable,
			String         theDescription,
			int            thePrio,
			String         theBackGroundColor,
			String         theFontName,
			int			   theFontSize,
			String         theFontBold,
			String         theFontItalic,
			String         theFontColor,
			boolean        theDayBased,
			String         theMenuID,
			String         theTooltip,
			String         theDescriptioType,
			String         theToolTipType,
			boolean           theToolTipDisabled,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper,
			ArrayList<ResourceAllocationSortProperty> appSortProp,
			Scheduler theScheduler) throws Exception {
		// The superclass parameter order differs from this constructor's: the tooltip, description
		// type and tooltip type come before the properties, and theToolTipDisabled comes after
		// appSortProp.
		super(theColID,
				theResID,
				theKey,     
				theTimeFrom,      
				theDuration,
				theMovable,
				theDescription,   
				thePrio,   
				theBackGroundColor,
				theFontName,
				theFontSize,
				theFontBold,
				theFontItalic,
				theFontColor,
				theDayBased,
				theMenuID,
				theTooltip,
				theDescriptioType,
				theToolTipType,
				theSchedulerProperty,
				theHelper,
				appSortProp,
				theToolTipDisabled,
				theScheduler);

		setAppID(theAppmentID);		
	}
	
	/**
	 * This form gives no day-based flag, tooltip or sort properties, and the superclass
	 * constructor it calls takes none of them.
	 */
	public Appointment(

			String         theColID,
			String         theResID,
			String         theAppmentID,
			String         theKey,
			String         theTimeFrom,
			String         theTimeTo,
			String         theMovable,
			String         theDescription,
			int            thePrio,
			String         theBackGroundColor,
			String         theFontName,
			int			   theFontSize,
			String         theFontBold,
			String         theFontItalic,
			String         theFontColor,
			String         theMenuID,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper,
			Scheduler theScheduler) throws Exception {
		// This form takes an end time instead of a duration. As in the form above, theKey goes to
		// the superclass and theAppmentID becomes appID.
		super(theColID,
				theResID,
				theKey,     
				theTimeFrom,      
				theTimeTo,
				theMovable,
				theDescription,   
				thePrio,   
				theBackGroundColor,
				theFontName,
				theFontSize,
				theFontBold,
				theFontItalic,
				theFontColor,
				theMenuID,
				theSchedulerProperty,
				theHelper,
				theScheduler);

		setAppID(theAppmentID);		
	}
	
	// Getter und Setter
	public String getAppID() {
		return appID;
	}

	/**
	 * No check is made here, so null is accepted and stored.
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}


	// Speicher freimachen
	public void free(){
		
		// The superclass clears its own state first, and then this class clears appID.
		super.free();
		
		appID = null;
	}		
}
