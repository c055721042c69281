/*
 * Opaque label that stands for one timed entry, identified by column id, resource id and trimmed
 * key. Start and end are kept as four-character hhmm strings, their integer forms and a duration
 * in minutes. The first constructor derives the end from start plus duration, and the second
 * derives the duration from start and end. Both of these reject a start later than the end and
 * convert the colour string through the helper. The third takes a ready Color. Pixel positions and
 * time scale are only set through setters.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;

import javax.swing.JLabel;

public class TimeObject extends JLabel
{
		private static final long serialVersionUID = -6264813265051389442L;
		protected String colID;
		protected String resID;
		protected String key;
		/**
		 * The integer forms hold the hhmm digits, not minutes: 0930 becomes 930, so comparisons
		 * order times within one day correctly.
		 */
		protected String timeFrom;
		protected String timeTo;
		protected int timeFromInt;
		protected int timeToInt;
		protected int timeScale;
		
		protected int timeFromPix;
		protected int timeToPix;
		
		private String backGroundColorString;
		private Color backGround;
		protected Helper helper;
		private int duration;
		protected String menuID;
		protected String menuID2  = null;
		protected String menuID3  = null;




	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
					String theBackGroundColor,  Helper theHelper) throws Exception
	{
		colID = theColID;
		resID = theResID;
		// A null key throws NullPointerException here.
		key = theKey.trim();
		helper = theHelper;
		// Only the first four characters are kept, so "093000" becomes "0930". An empty start
		// becomes "0", and a shorter non-empty string throws StringIndexOutOfBoundsException.
		if (theTimeFrom.length() > 0)
		{
			timeFrom = theTimeFrom.substring(0, 4);
		}
		else
		{
			timeFrom = "0";
		}
		// The start is converted to minutes and the duration is added: "0930" with 45 gives 570 +
		// 45 = 615. helper.getTimeOfMinutes must return text that Integer.parseInt accepts below.
		timeTo = helper.getTimeOfMinutes(getMinutesOfTime(timeFrom) + theDuration);

		setDuration(theDuration);
		timeFromInt = Integer.parseInt(timeFrom);
		timeToInt = Integer.parseInt(timeTo);
		// Equal start and end are allowed, so a zero-length entry passes; only a strictly later
		// start throws.
		if (timeFromInt > timeToInt)throw new Exception("Beginnzeit " + timeFrom + " größer als Endzeit " + timeTo + " mit Key " + theKey + ", ColumnID: " + colID + ", ResourceID: " + resID);
		backGroundColorString = theBackGroundColor;
		backGround = theHelper.getColor(backGroundColorString, false);
		initComponent();
	}

	/**
	 * Built from an explicit start and end. The duration here is the difference in minutes:
	 * 0930 to 1015 gives 45, as the start-plus-duration constructor would store.
	 */
	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo,
						String theBackGroundColor,  Helper theHelper) throws Exception
	{
			colID = theColID;
			resID = theResID;
			key = theKey.trim();
			helper = theHelper;
			if (theTimeFrom.length() > 0)
			{
				timeFrom = theTimeFrom.substring(0, 4);
			}
			else
			{
				timeFrom = "0";
			}
			
			// The end string follows the same rules as the start: its first four characters are
			// kept, and empty becomes "0".
			if (theTimeTo.length() > 0)
			{
				timeTo = theTimeTo.substring(0, 4);
			}
			else
			{
				timeTo = "0";
			}
			timeFromInt = Integer.parseInt(timeFrom);
			timeToInt = Integer.parseInt(timeTo);
			if (timeFromInt > timeToInt)throw new Exception("Beginnzeit " + timeFrom + " größer als Endzeit " + timeTo + " mit Key " + theKey + ", ColumnID: " + colID + ", ResourceID: " + resID);
			// The duration is computed after the check, so it is never negative here.
			setDuration(getMinutesOfTime(timeTo) - getMinutesOfTime(timeFrom));
			
			backGroundColorString = theBackGroundColor;
			backGround = theHelper.getColor(backGroundColorString, false);
			initComponent();
	}	
	
	/**
	 * Takes the background Color directly instead of converting theBackGroundColor; the string is
	 * kept only for getBackGroundColorString and toString.
	 */
	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
					String theBackGroundColor,  Color backGroundColor, Helper theHelper) throws Exception
	{
		colID = theColID;
		resID = theResID;
		key = theKey.trim();
		helper = theHelper;
		if (theTimeFrom.length() > 0)
		{
			timeFrom = theTimeFrom.substring(0, 4);
		}
		else
		{
			timeFrom = "0";
		}
		timeFromInt = Integer.parseInt(timeFrom);
		
		timeTo = helper.getTimeOfMinutes(getMinutesOfTime(timeFrom) + theDuration);
		setDuration(theDuration);
		timeToInt = Integer.parseInt(timeTo);
		backGroundColorString = theBackGroundColor;
		backGround = backGroundColor;
		initComponent();
	}

	
	/**
	 * One field per line, starting with a newline; integer and pixel values are left out.
	 */
	public String toString()
	{
		String myString = "";
		myString += "\nTimeObject";
		myString += "\ncolID: " + colID;
		myString += "\nresID: " + resID;
		myString += "\nkey: " + key;
		myString += "\ntimeFrom: " + timeFrom;
		myString += "\ntimeTo: " + timeTo;
		myString += "\nduration: " + duration;	
		myString += "\nbackGroundColor: " + backGroundColorString;
		return myString;
	}
	
	
	public int getDuration()
	{
		return duration;
	}


	/**
	 * Changes only the stored minutes; timeTo and timeToInt stay as they were.
	 */
	public void setDuration(int duration)
	{
		this.duration = duration;
	}	
	
	

	public String getBackGroundColorString()
	{
		return backGroundColorString;
	}


	/**
	 * The colour string is converted with the same helper call the constructors use, so helper
	 * must still be set.
	 */
	public void setBackGroundColorString(String backGroundColorString)
	{
		this.backGroundColorString = backGroundColorString;
		setBackGround(helper.getColor(backGroundColorString, false));
	}


	public String getColID()
	{
		return colID;
	}


	public void setColID(String colID)
	{
		this.colID = colID;
	}


	public String getKey()
	{
		return key;
	}


	public void setKey(String key)
	{
		this.key = key;
	}


	public String getResID()
	{
		return resID;
	}


	public void setResID(String resID)
	{
		this.resID = resID;
	}


	public String getTimeFrom()
	{
		return timeFrom;
	}


	/**
	 * String, integer and pixel setters are independent; a caller that changes the time must
	 * update each matching form itself.
	 */
	public void setTimeFrom(String timeFrom)
	{
		this.timeFrom = timeFrom;
	}


	public int getTimeFromInt()
	{
		return timeFromInt;
	}


	public void setTimeFromInt(int timeFromInt)
	{
		this.timeFromInt = timeFromInt;
	}


	public int getTimeFromPix()
	{
		return timeFromPix;
	}


	public void setTimeFromPix(int timeFromPix)
	{
		this.timeFromPix = timeFromPix;
	}


	public int getTimeScale() {
		return timeScale;
	}


	public void setTimeScale(int timeScaleParam) {
		this.timeScale = timeScaleParam;
	}


	public String getTimeTo()
	{
		return timeTo;
	}


	public void setTimeTo(String timeTo)
	{
		this.timeTo = timeTo;
	}


	public int getTimeToInt()
	{
		return timeToInt;
	}


	public void setTimeToInt(int timeToInt)
	{
		this.timeToInt = timeToInt;
	}

	public int getTimeToPix()
	{
		return timeToPix;
	}


	public void setTimeToPix(int timeToPix)
	{
		this.timeToPix = timeToPix;
	}

	public Color getBackGround() {
		return backGround;
	}


	public void setBackGround(Color backGround) {
		this.backGround = backGround;
	}
	
	public Helper getHelper() {
		return helper;
	}


	public void setHelper(Helper helper) {
		this.helper = helper;
	}	

	
	/**
	 * A JLabel is not opaque by default, so setOpaque(true) is what makes the background colour
	 * visible.
	 */
	private void initComponent()
	{
		setBackground(backGround);
		setOpaque(true);
		setDoubleBuffered(true);
		setFocusable(Flag.focus);
		setFocusCycleRoot(false);
	}
	
	
		
	/**
	 * Converts hhmm text to minutes: "1015" gives 10 * 60 + 15 = 615. Text shorter than four
	 * characters, such as "0", gives 0, and characters after the fourth are ignored.
	 */
	private int getMinutesOfTime(String theTime)
	{
		String hours = "0";
		String minutes = "0";
		if (theTime.length() >= 4)
		{
			hours = theTime.substring(0, 2);
			minutes = theTime.substring(2, 4);
			
		}

		return Integer.parseInt(hours) * 60 + Integer.parseInt(minutes);
	}
	
	
	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}
	
	public String getMenuID2() {
		return menuID2;
	}

	public void setMenuID2(String menuID2) {
		this.menuID2 = menuID2;
	}
	
	public String getMenuID3() {
		return menuID3;
	}

	public void setMenuID3(String menuID3) {
		this.menuID3 = menuID3;
	}

	
	/**
	 * Releases the references held by this object; after this, getters return null and
	 * setBackGroundColorString would throw NullPointerException.
	 */
	public void free()
	{
		this.colID = null;
		this.resID = null;
		this.key = null;
		this.timeFrom = null;
		this.timeTo = null;
		this.backGroundColorString = null;
		this.backGround = null;
		this.helper = null;
		this.menuID = null;
		this.menuID2 = null;
		this.menuID3 = null;
}
	
}
