package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

public class SelArea {
	
	protected String resID;
	protected String timeFrom;
	protected int duration = 0;
	protected int area = 0;
		
	/**
	 * Unlike the other constructor, timeFrom is stored as given, without cutting it to four
	 * characters.
	 */
	public SelArea(
		String theResID,
	 	String theTimeFrom,
	 	int theDuration, 
	 	int area  
		){
			resID = theResID;
			timeFrom = theTimeFrom;
			duration = theDuration;
			this.area = area;
	}
	public SelArea(
		String theResID,
		String theTimeFrom,
	 	String theTimeTo, 
	 	int area  
		)throws Exception{
		
			resID = theResID;
			timeFrom = theTimeFrom;
			// Keeps the first four characters, e.g. "083000" becomes "0830". Empty input becomes
			// "0". A non-empty string shorter than four characters throws
			// StringIndexOutOfBoundsException, and non-digits make parseInt throw.
			if( theTimeFrom.length() > 0 )
				timeFrom = theTimeFrom.substring(0,4);
			else timeFrom = "0";
				
			if( theTimeTo.length() > 0 )
				theTimeTo = theTimeTo.substring(0,4);
			else theTimeTo = "0";
			
			int timeFromInt = Integer.parseInt(timeFrom);
			int timeToInt = Integer.parseInt(theTimeTo);
		
			// Equal times are allowed and give duration 0. Only a start after the end is rejected.
			if( timeFromInt > timeToInt )
				throw new Exception( new StringBuffer("Beginnzeit ").append(timeFrom)
								.append(" größer als Endzeit ")
								.append(theTimeTo).append("ResourceID: ").append(resID).toString() ); 		
			
			// Duration is the difference in minutes of the two four-digit clock values, e.g. "0830" to
			// "0915" gives 555 - 510 = 45.
			setDuration( (timeToInt / 100 * 60 + timeToInt % 100) - (timeFromInt / 100 * 60 + timeFromInt % 100) );
			
			this.area = area;
	}	
	
	public String toString(){
		return new StringBuffer("\n")
				.append("SelArea:\n")
				.append("resID: ")
				.append(resID).append("\n")
				.append("timeFrom: ").append(timeFrom).append("\n")
				.append("duration: ").append(duration).append("\n")
				.append("Area: ").append(area).toString();
		
	}
	
	/**
	 * @return Returns the duration.
	 */
	public int getDuration() {
		return duration;
	}
	/**
	 * @param duration The duration to set.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * @return Returns the resID.
	 */
	public String getResID() {
		return resID;
	}
	/**
	 * @param resID The resID to set.
	 */
	public void setResID(String resID) {
		this.resID = resID;
	}
	/**
	 * @return Returns the timeFrom.
	 */
	public String getTimeFrom() {
		return timeFrom;
	}
	/**
	 * @param timeFrom The timeFrom to set.
	 */
	public void setTimeFrom(String timeFrom) {
		this.timeFrom = timeFrom;
	}
	/**
	 * Returns area from where this object is added
	 * @return Returns the area.
	 */
	public int getArea() {
		return area;
	}
	/**
	 * Sets area from where this object is added
	 * @param area The area to set.
	 */
	public void setArea(int area) {
		this.area = area;
	}
	/**
	 * After this, toString prints "null" for both fields.
	 */
	public void free() {
		resID = null; 
		timeFrom = null;
	}	
}
