/*
 * Holds one selected range of the scheduler: a trimmed resource ID, a start time cut to its first
 * four characters, a duration and an area number. One constructor takes the duration directly. The
 * other derives the duration from an end time and throws if the start is later than the end. Both
 * constructors go through the setters, so trimming and truncation apply in either case.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

/**<b>Titel:</b> SelArea <br>
 * <b>Beschreibung:</b> Auswahlbereich <br>
 * 
 */
public class SelArea {

	// Von bis Datum und ResourceID
	protected String resID = null;
	protected String timeFrom = null;
	protected int duration = 0;
	
	// Bereich in dem sich der ausgewaehlte Bereich befindet
	protected int area = 0;	
	
	// Helperobjekt
	protected Helper helper = null;
		
	// Konstruktor
	public SelArea(
			String theResID,
			String theTimeFrom,
			int   theDuration,
			int   area,
			Helper theHelper){
		
		setResID(theResID);
		setTimeFrom(theTimeFrom);
		setDuration(theDuration);
		setArea(area);
		helper = theHelper;
	}
	
	/**
	 * Start and end strings must be empty or at least four characters long, since both are cut
	 * with substring(0,4); an empty end becomes "0".
	 */
	public SelArea(
			String theResID,
			String theTimeFrom,
			String theTimeTo,
			int   theArea,
			Helper theHelper) throws Exception{
			
		setResID(theResID);
		setTimeFrom(theTimeFrom);

		if (theTimeTo.length()>0)
			theTimeTo = theTimeTo.substring(0,4);
		else
			theTimeTo = "0";
		
		// timeFrom is read from the field rather than the parameter because setTimeFrom has
		// already truncated it.
		int timeFromInt = theHelper.getIntValue(timeFrom);
		int timeToInt   = theHelper.getIntValue(theTimeTo);
		if (timeFromInt>timeToInt) throw new Exception("Beginnzeit "+timeFrom+" größer als Endzeit "+theTimeTo + "ResourceID: "+ resID);
		// The duration is the difference in minutes of the two four-digit clock values.
		setDuration(theHelper.getMinutesOfTime(theTimeTo) - theHelper.getMinutesOfTime(timeFrom));
		setArea(theArea);		
		helper = theHelper;
	}		
			
	@Override
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nSelArea:");
		sb.append("\nresID: ");
		sb.append(resID);
		sb.append("\ntimeFrom: ");
		sb.append(timeFrom);
		sb.append("\nduration: ");
		sb.append(duration);
		sb.append("\nArea: ");
		sb.append(area);
		
		return sb.toString();
	}
	
	// Getter und Setter
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getResID() {
		return resID;
	}

	public void setResID(String resID) {
		this.resID = resID.trim();
	}

	public String getTimeFrom() {
		return timeFrom;
	}

	/**
	 * For example "083000" is stored as "0830", and an empty string is stored as "0".
	 */
	public void setTimeFrom(String theTimeFrom) {
		if (theTimeFrom.length()>0)
			this.timeFrom = theTimeFrom.substring(0,4);
		else 
			this.timeFrom = "0";
	}
	
	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	/**
	 * Only the two strings are cleared; duration and area keep their values.
	 */
	public void free(){
		
		resID = null;
		timeFrom = null;
	}
}
