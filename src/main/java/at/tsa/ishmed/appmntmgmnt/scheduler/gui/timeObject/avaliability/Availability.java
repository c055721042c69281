/*
 * Holds one availability block of a resource's schedule. Timing, position and background come from
 * TimeObject, and this class adds a description, a priority, font settings and a menu ID. The two
 * main constructors differ only in whether the end is given as a duration or as a to-time. Each
 * stores the extra fields and then, if no background color string was passed, sets both the
 * background Color and its string to the fixed value E1EFEE. The copy constructor rebuilds the
 * base from the source's getters and copies the extra fields one by one.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

public class Availability extends TimeObject {

	private static final long	serialVersionUID	= -2307833405713133825L;

	private String				description;
	
	/**
	 * Priority value kept as given; the controller's short addAvailabilities overload passes 700.
	 */
	private int					prio;
	
	private String				fontName;
	private int					fontSize;
	/**
	 * Bold, italic and color are kept as strings, not as boolean or Color, and may be empty; the
	 * controller's short overload passes empty strings for all three.
	 */
	private String				fontBold;
	private String				fontItalic;
	private String				fontColor;

	public Availability(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			int theDuration,
			String theDescription,
			int thePrio,
			String theBackGroundColor,
			String theFontName,
			int theFontSize,
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			String theMenuID,
			Helper helper) throws Exception {
        
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theBackGroundColor, helper);

		this.description = theDescription;
		this.prio = thePrio;
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColor = theFontColor;
		// menuID is not declared in this class, so it is inherited from TimeObject; it may be
		// null, since the controller's short overload passes null.
		this.menuID = theMenuID;
		
        // The default is applied after super(), so it replaces whatever the base made of a null or
        // empty color string; setting both the Color and the string keeps the two consistent.
        if((theBackGroundColor == null) || (theBackGroundColor.equals(""))) {
            setBackground(getHelper().getColor("E1EFEE", false));
            setBackGroundColorString("E1EFEE");
        }
	}
	
	public Availability(
			String theColID,
			String theResID,
			String theKey,
			String theTimeFrom,
			String theTimeTo,
			String theDescription,
			int thePrio,
			String theBackGroundColor,
			String theFontName,
			int theFontSize,
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			String theMenuID,
			Helper helper) throws Exception {
        
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theBackGroundColor, helper);

		this.description = theDescription;
		this.prio = thePrio;
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColor = theFontColor;
		this.menuID = theMenuID;
		
        if((theBackGroundColor == null) || (theBackGroundColor.equals(""))) {
            setBackground(getHelper().getColor("E1EFEE", false));
            setBackGroundColorString("E1EFEE");
        }
	}
	
    /**
     * Always uses the base constructor that takes a duration, even when the source was built from
     * a to-time. No default-color check is done here; the source's color string is passed on as
     * is.
     */
    public Availability(Availability ava) throws Exception {
        super(ava.getColID(), ava.getResID(), ava.getKey(), ava.getTimeFrom(), 
        		ava.getDuration(), ava.getBackGroundColorString(), ava.getHelper());

		this.description = ava.description;
		this.prio = ava.prio;
		this.fontName = ava.fontName;
		this.fontSize = ava.fontSize;
		this.fontBold = ava.fontBold;
		this.fontItalic = ava.fontItalic;
		this.fontColor = ava.fontColor;
		this.menuID = ava.menuID;
	}

    
	/**
	 * Prints the base fields through super.toString() and then this class's fields, one per line;
	 * menuID is not included.
	 */
	public String toString() {
		return new StringBuffer("\nAvailability:").append(
					super.toString()).append("\ndescription: ").append(
							description).append("\nprio: ").append(prio).append(
						"\nfontName: ").append(fontName).append("\nfontSize: ").append(
						fontSize).append("\nfontBold: ").append(fontBold).append(
						"\nfontItalic: ").append(fontItalic).append("\nfontColor: ").append(
						fontColor).toString();
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFontBold() {
		return fontBold;
	}

	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	/**
	 * Drops only the string fields declared in this class; prio, fontSize and menuID keep their
	 * values, and nothing in the base class is released.
	 */
	public void free()
	{
		description = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColor = null;
	}
}
