package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;

/**
 * Here are the methods for the handling of the appointments. Here are all the fields of the appointments detailed documented.
 */
public class Appointment extends SpecialTime implements Comparable {
	
	private static final long serialVersionUID = -3999651011302034579L;
	/**
	 * indicates whether the appointment is moveable
	 */
	private boolean movable;
	/**
	 * indicates whether the appointment is available
	 */
	private boolean isAvailable = false;
	
	/**
	 * Possible options for appointments that arise from the appointment 
	 * can be linked, this attribute includes the time at which the appointment can be moved/linked
	 */
	private int availableTimeFrom;
	/**
	 * Possible options for appointments that arise from the appointment 
	 * can be linked, this attribute includes the time to which the appointment 
	 * may be moved or linked
	 */
	private int availableTimeTo;
	/**
	 * It is a list of appointments to which the appointment currently attached or 
	 * two appointments could be linked, in any case, this list contains all 
	 * linked appointments.
	 */
	private ArrayList correspondigAppointments;
	/**
	 * This field indicates whether there is a real or virtual appointment
	 */
	private boolean reallyOrVirtualAdded = false;
	
	/**
	 * Default Mouse cursor for this appointment
	 */
	private Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Cursor to resize this appointment
	 */
	private Cursor cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR);
	/**
	 * Contains the earlier deployed information about the edit ability
	 */
	private String movableString;
	
	/**
	 * Contains the information about whether to be highlighted Termins
	 */
	private boolean hasBorder = false;
	/**
	 * This is the description of the appointment border
	 */
	private AppointmentBorder appointmentBorder;
	
	/**
	 * indicates whether the appointment is on a daily basis
	 */
	private boolean isDayBased = false;
	
	private ArrayList appSortProp;
	
	/**
	 * Reference to the bookingscheduler
	 */
	private Scheduler scheduler;
	/**
	 * The appid of the appointment
	 */
	private String appID;
	
	/**
	 * Constructor for the generation of a Recourse specific Appointment from the XML. 
	 * @param theColID Column ID
	 * @param theResID Recourse ID
	 * @param theKey Key (apid possible)
	 * @param theTimeFrom Start time of the appointment
	 * @param theDuration duration of the appointment
	 * @param theMovable editable ability
	 * @param theDescription description of the appointment
	 * @param thePrio Priority (for visualization)
	 * @param theBackGroundColor Background colour of the appointment
	 * @param theFontName Default font name 
	 * @param theFontSize Default font size
	 * @param theFontBold Default boldace
	 * @param theFontItalic Default italic script
	 * @param theFontColor Default font color
	 * @param theDayBased appointment on a daily basis?
	 * @param theMenuID ID of the context-sensitive popup menu
	 * @param theSchedulerProperty Properties of the scheduler
	 * @param theHelper booking planning help functions
	 * @param appSortProp The fields / attributes that are retrieved from the XML
	 * @param theScheduler Reference to the booking scheduler
	 * @throws Exception
	 */
	public Appointment(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			int theDuration,
			String theMovable,
			String theDescription,
			int thePrio,
			String theBackGroundColor, 
			String theFontName, 
			int theFontSize, 
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			boolean theDayBased,
			String theMenuID,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper,
			ArrayList appSortProp,
			Scheduler theScheduler) throws Exception {
		
		super(
				theColID, 
				theResID, 
				theKey, 
				theTimeFrom, 
				theDuration, 
				theDescription, 
				thePrio, 
				"", 
				theFontName, 
				theFontSize, 
				theFontBold, 
				theFontItalic, 
				theFontColor, 
				theMenuID, 
				theSchedulerProperty, 
				theHelper);		
		
		// Both the raw XML value and its parsed boolean are kept: toString prints the raw text,
		// and the behaviour uses the boolean.
		setMovableString(theMovable);		
		setMovable(helper.getBooleanValue(theMovable));	
		setDayBased(theDayBased);
		this.scheduler = theScheduler;
		
	
		// Day-based appointments carry no end time, so the end text is emptied and the numeric end
		// is set to 0.
		if(isDayBased()) {
			setTimeTo("");
			setTimeToInt(0);
		}
		
		setBackground(helper.getColor(theBackGroundColor, false));				
		setBackGround(getBackground());
		// This needs the scheduler properties set up by the super call, because setAppSortProp
		// reads getSchedulerProperty().
		setAppSortProp(appSortProp);
		// This must come after setMovable, because setSelected reads movable. Passing false gives
		// every new appointment the 1-pixel border.
		setSelected(false);
				
	}// end Appointment
	
	/**
	 * sets the Border of the appointment and sets the attribute has border
	 * @param selected
	 */
	public void setSelected(boolean selected) {
		// The 2-pixel border and hasBorder = true apply only when a movable appointment is
		// selected. Every other call leaves a 1-pixel border; deselecting also clears hasBorder.
		if( movable && selected) {
			setBorder(BorderFactory.createLineBorder(Color.BLACK, selected ? 2: 1));
			setHasBorder(selected);
		}else {
			setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
			if(!selected) {
				setHasBorder(false);
			}
		}
	}

	/**
	 * Debug text made of SpecialTime's fields plus the raw movable value, the background colour
	 * string and the day-based flag.
	 */
	public String toString() {
		
		StringBuffer stringbuffer = new StringBuffer();
	    stringbuffer.append("\nAppointment:");	    
	    stringbuffer.append(super.toString());
	    stringbuffer.append("\nmovable: ");	    
	    stringbuffer.append(movableString);
	    stringbuffer.append("\nbackGroundColor: ");
	    stringbuffer.append(getBackGroundColorString());
	    stringbuffer.append("\nDayBased: ");
	    stringbuffer.append(isDayBased);
	    return stringbuffer.toString();
	}
	
	/**
	 * This Methode sets the boarder of the appointment
	 * @param theAppointmentBorder Appointment Border
	 */
	public void setAppointmentBorder(AppointmentBorder theAppointmentBorder) {
		this.appointmentBorder = theAppointmentBorder;
	}
	
	/**
	 * This Methode gets the boarder of the appointment
	 * @return Appointment Border
	 */
	public AppointmentBorder getAppointmentBorder() {
		return this.appointmentBorder;
	}
	
	/**
	 * This methode sets whether the appointment is currently marked
	 * @param theHasBorder true then is the appointment marked
	 */
	public void setHasBorder(boolean theHasBorder) {
		this.hasBorder = theHasBorder;
	}
	
	/**
	 * @return Returns whether the appoinment is currently marked.
	 */
	public boolean getHasBorder() {
		return this.hasBorder;
	}

	/**
	 * @return Returns, whether the appointment is on a daily basis.
	 */
	public boolean isDayBased() {
		return isDayBased;
	}

	/**
	 * Set, whether the appointment is on a daily basis.
	 * @param isDayBased 
	 */
	public void setDayBased(boolean isDayBased) {
		this.isDayBased = isDayBased;
	}
	
	/**
	 * @return Returns, the start time of associated 
	 * appointments (From which it can be created the Termin)
	 */
	public int getAvailableTimeFrom() {
		return availableTimeFrom;
	}

	/**
	 * Set, the start time of associated appointments
	 * @param availableTimeFrom
	 */
	public void setAvailableTimeFrom(int availableTimeFrom) {
		this.availableTimeFrom = availableTimeFrom;
	}

	/**
	 * @return Returns, the end time of associated appointments 
	 * (To which it can be created the Termin)
	 */
	public int getAvailableTimeTo() {
		return availableTimeTo;
	}

	/**
	 * Set, the end time of associated appointments
	 * @param availableTimeTo 
	 */
	public void setAvailableTimeTo(int availableTimeTo) {
		this.availableTimeTo = availableTimeTo;
	}

	/**
	 * @return Returns, the list of possible links.
	 */
	public ArrayList getCorrespondigAppointments() {
		return correspondigAppointments;
	}

	/**
	 * Set, the list of possible links.
	 * @param correspondigAppointments 
	 */
	public void setCorrespondigAppointments(ArrayList correspondigAppointments) {
		this.correspondigAppointments = correspondigAppointments;
	}
	
	/**
	 * @return Returns, the default mouse cursor.
	 */
	public Cursor getCursorDefault() {
		return cursorDefault;
	}

	/**
	 * Set, the default mouse cursor.
	 * @param cursorDefault
	 */
	public void setCursorDefault(Cursor cursorDefault) {
		this.cursorDefault = cursorDefault;
	}

	/**
	 * @return Returns, the south-moved mouse cursor (used for resizing).
	 */
	public Cursor getCursorSResize() {
		return cursorSResize;
	}

	/**
	 * Set, the south-moved mouse cursor (used for resizing).
	 * @param cursorSResize 
	 */
	public void setCursorSResize(Cursor cursorSResize) {
		this.cursorSResize = cursorSResize;
	}

	/**
	 * @return Returns, whether the appointment is available.
	 */
	public boolean isAvailable() {
		return isAvailable;
	}

	/**
	 * Set, whether the appointment is available.
	 * @param isAvailable
	 */
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	/**
	 * @return Returns, whether the appointment is editable.
	 */
	public boolean isMovable() {
		return movable;
	}

	/**
	 * @param movable Set the attribute
	 */
	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	/**
	 * @return Returns the movable string (the XML value)
	 */
	public String getMovableString() {
		return movableString;
	}

	/**
	 * @param movableString Set the XML value
	 */
	public void setMovableString(String movableString) {
		this.movableString = movableString;
	}

	/**
	 * @return Returns, whether the appointment ready appos or virtual appointment is (false virtual).
	 */
	public boolean isReallyOrVirtualAdded() {
		return reallyOrVirtualAdded;
	}

	/**
	 * Set, whether the appointment is a real or virtual appointment.
	 * @param reallyOrVirtualAdded
	 */
	public void setReallyOrVirtualAdded(boolean reallyOrVirtualAdded) {
		this.reallyOrVirtualAdded = reallyOrVirtualAdded;
	}
	
	/**
	 * Paints the appointment and draws its description line by line,
	 * keeping the text visible when the top of the appointment is scrolled away.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);	
		// 12 pixels is the offset of the first text line below the top of the visible part of the
		// appointment.
		int y = 12;
		
		ArrayList lines = new ArrayList();
		g.setColor(getForeground());

		if(isDayBased()) {
			// In day-based mode "2" the text follows the day-based scroll pane. When the viewport
			// top lies below the appointment's top, the text is pushed down by the difference.
			// Example: viewport y 300 and appointment y 250 give y = 50 + 12 = 62.
			if(getSchedulerProperty().dayBasedMode.equalsIgnoreCase("2")) {
				int yS = scheduler.getJScrollPaneDayBased().getViewport().getViewRect().y;
				if(yS > getBounds().y){
					y = ( yS - getBounds().y) + 12;
				}
			}else {
				y = 12;
			}
		}else{
			// Time-based appointments follow currentTopY in the same way, except while printing,
			// where the text always starts at 12.
			if(getSchedulerProperty().currentTopY > getBounds().y && !schedulerProperty.print) {
				y = ( getSchedulerProperty().currentTopY - getBounds().y) + 12;
			}
		}
		
		// StringTokenizer skips empty tokens, so blank lines in the description are not drawn and
		// take no space.
		StringTokenizer stLineFeed = new StringTokenizer(description, "\n");
		while(stLineFeed.hasMoreTokens()) {
			lines.add(stLineFeed.nextToken());
		}
		
		//Draw the description
		int count = lines.size();		
		int count3 = 0;
		int size = g.getFont().getSize();
		size = size / 2;		
		// count3 carries the value drawLine returns into the next call, so each line continues
		// from where the previous one ended.
		for( int j = 0; j < count; j++ ) {
			count3 = drawLine(g, (String) lines.get(j), count3, y);
		}
		
	}

	/**
	 * Forces the vertical offset to 12 for day-based appointments in day-based mode "1". Any
	 * scroll offset computed in paintComponent is ignored there.
	 */
	protected int drawLine(Graphics g, String s, int c, int y) {
		int newY = y;
		if(getSchedulerProperty().dayBasedMode.equalsIgnoreCase("1") && isDayBased()){
			newY = 12;
		}
		return super.drawLine(g, s, c, newY);
	}
	


	/**
	 * Adds a new Highlight related appointment (appointment to newAppointment 
	 * insert a linked appointment / corresponding appointment)
	 */
	public void addCorrespondingApp(Appointment appointment) {

		// On first use the list is created and this appointment is put in first, so a non-empty
		// list always starts with the appointment itself. The recursive call finds the list
		// already there and only adds this.
		if(this.correspondigAppointments == null) {
			this.correspondigAppointments = new ArrayList();
			addCorrespondingApp(this);
		}		
		// contains uses equals, so the same appointment is never listed twice. Passing this
		// appointment again changes nothing.
		if(!this.correspondigAppointments.contains(appointment)){
			this.correspondigAppointments.add(appointment);
		}		
	}
	
	/**
	 * Returns the in this context of the user-defined order of the fields
	 * retrieved from the XML store.
	 */
	public ArrayList getAppSortProp() {
		return appSortProp;
	}

	/**
	 * Adopts the in this context of the user-defined order of the fields
	 * retrieved from the XML store.
	 */
	public void setAppSortProp(ArrayList appSortProp) {
		
		// Without a configured sort sequence, the given list is kept exactly as passed (null
		// included) and shared with the caller.
		if(getSchedulerProperty().appSortSequence == null) {
			this.appSortProp = appSortProp;
			return;
		}else{
			this.appSortProp = new ArrayList();
		}	
		
		// When a sequence is configured but no properties are given, the result is an empty list,
		// not null.
		if(appSortProp == null) return;
		
		Iterator itAl = getSchedulerProperty().appSortSequence.iterator();
		SortSequence sS;
		AppointmentSortProperty aSP;
		Iterator itApps;		
		this.appSortProp = new ArrayList();
		
		// The result follows the order of the scheduler's sort sequence, not the XML order. For
		// each sequence entry, only the first property with the same field is taken, and it gets
		// that entry's sort mode. Properties whose field is not in the sequence are dropped.
		// Example: sequence B, A with properties A, B, C gives B, A.
		while(itAl.hasNext()){
			sS = (SortSequence) itAl.next();
			itApps = appSortProp.iterator();
			while(itApps.hasNext()){
				aSP = (AppointmentSortProperty) itApps.next();
				if(sS.getField().equals(aSP.getField())){					
					// This changes the passed-in property object itself, so the caller's list sees
					// the new sort mode too.
					aSP.setSortMode(sS.getMode());
					this.appSortProp.add(aSP);
					break;
				}											
			}			
		}		
	}
	
	/** 
	 * This method sorts the appointments according to the startzeit and duration. 
	 */	
	@Override
	public int compareTo(Object arg0) {

		// The cast is unchecked, so comparing with anything other than an Appointment throws
		// ClassCastException.
		Appointment app = (Appointment) arg0;
		
		// The primary order is the start time, using timeFrom's own compareTo.
		int ret = this.timeFrom.compareTo(app.timeFrom);
		
		if(ret != 0)
			return ret;
		
		// For equal starts the longer appointment comes first: duration 60 sorts before 30. Equal
		// start and equal duration compare as 0.
		if(this.getDuration() > app.getDuration())
			return -1;
		else if(this.getDuration() < app.getDuration())
			return 1;
		else 
			return 0;
	}

	
	/**
	 * Constructor for a time based appointment with start and end time.
	 */
	public Appointment(
			String theColID,
			String theResID,
			String theAppmentID,
			String theKey,
			String theTimeFrom,
			String theTimeTo,
			String theMovable,
			String theDescription,
			int thePrio,
			String theBackGroundColor, 
			String theFontName, 
			int theFontSize, 
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			String theMenuID,
			SchedulerProperty theSchedulerProperty,
			Helper theHelper,
			Scheduler theScheduler) throws Exception {
		super(
				theColID,
				theResID, 
			    theAppmentID,
				theTimeFrom,
				theTimeTo, 
				theDescription, 
				thePrio, 
				"", 
				theFontName, 
				theFontSize, 
				theFontBold, 
				theFontItalic, 
				theFontColor, 
				theMenuID, 
				theSchedulerProperty, 
				theHelper);
		
		setMovableString(theMovable);		
		setMovable(helper.getBooleanValue(theMovable));					
		// This constructor always builds a time-based appointment with the given end time.
		setDayBased(false);
		this.scheduler = theScheduler;
		
		if(isDayBased()) {
			setTimeTo("");
			setTimeToInt(0);
		}
		
		setBackground(helper.getColor(theBackGroundColor, false));				
		setBackGround(getBackground());
		setAppSortProp(appSortProp);
		setSelected(false);
		// Only this constructor sets appID, and it sets it to the key. Appointments built with the
		// other constructor keep appID null.
		setAppID(theKey);
	}

	/**
	 * @return Returns the appid of the appointment
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * Sets the appid of the appointment
	 * @param appID
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}
	
	/**
	 * Frees all Appointmentattributes. Here you will be cleared
	 * Resources of the appointment.
	 */
	public void free(){
		
		// The lists are cleared before being dropped, so anyone holding the same list objects sees
		// them empty. When no sort sequence was configured, appSortProp is the list the caller
		// passed in.
		if(correspondigAppointments != null)
			correspondigAppointments.clear();
		correspondigAppointments = null;
		cursorDefault = null;
		cursorSResize = null;
		movableString = null;
		if(appointmentBorder != null)
			appointmentBorder.free();
		if(appSortProp != null)
			appSortProp.clear();
		appSortProp = null;
		scheduler = null;
		appID = null;
	}

	
}// end class
