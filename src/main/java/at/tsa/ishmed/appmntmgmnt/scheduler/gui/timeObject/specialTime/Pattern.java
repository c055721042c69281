/*
 * Holds one pattern's settings, which are assigned only in the constructor and never changed
 * afterwards. The constructor converts the colour strings to Color objects and the group, bold and
 * italic strings to booleans through Helper. The getters only return the stored values. For
 * colours and font style, both the raw text and the parsed value are kept, so callers can use
 * either.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;

/**
 * A pattern of special times: the duration of one slot, its priority, description, colours, font
 * and menu. Scheduler.addPatternAssign lays slots of the pattern into a resource; a group
 * appointment pattern also draws a line in lineColor. The colours and the bold and italic flags
 * are parsed once, here.
 */
public class Pattern {

	private int duration;
	private String description;
	private int prio;
	/**
	 * Raw colour text as received; backGroundColor holds its parsed form.
	 */
	private String backGroundColorString;
	private Color backGroundColor;
	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColorString;
	private Color fontColor;
	private boolean groupAppointment;
	private String lineColorString;
	private Color lineColor;
	private String menuID;
	/**
	 * Parsed from the same strings that fontBold and fontItalic keep as text.
	 */
	private boolean bold;
	private boolean italic;

	public Pattern(int thePatternID, int theDuration, String theDescription, int thePrio,
			String theBackGroundColor, String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theMenuID, Helper theHelper) {
		// Passes empty strings for the group appointment flag and the line colour, so Helper's
		// handling of an empty value decides those two fields.
		this(thePatternID, theDuration, theDescription, thePrio, theBackGroundColor, theFontName,
				theFontSize, theFontBold, theFontItalic, theFontColor, "", "", theMenuID, theHelper);
	}

	public Pattern(int thePatternID, int theDuration, String theDescription, int thePrio,
			String theBackGroundColor, String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theGroupAppointment,
			String theLineColor, String theMenuID, Helper theHelper) {
		duration = theDuration;
		description = theDescription;
		prio = thePrio;
		backGroundColorString = theBackGroundColor;
		// The background is parsed with false as getColor's second argument, while font and line
		// colour use true. Keep that flag per field when adding colours.
		backGroundColor = theHelper.getColor(theBackGroundColor, false);
		fontName = theFontName;
		fontSize = theFontSize;
		fontBold = theFontBold;
		fontItalic = theFontItalic;
		fontColorString = theFontColor;
		fontColor = theHelper.getColor(theFontColor, true);
		// Each text flag is converted here once; no getter parses it again.
		groupAppointment = theHelper.getBooleanValue(theGroupAppointment);
		lineColorString = theLineColor;
		lineColor = theHelper.getColor(theLineColor, true);
		menuID = theMenuID;
		bold = theHelper.getBooleanValue(theFontBold);
		italic = theHelper.getBooleanValue(theFontItalic);
	}

	public int getDuration() {
		return duration;
	}

	public String getDescription() {
		return description;
	}

	public int getPrio() {
		return prio;
	}

	public String getBackGroundColorString() {
		return backGroundColorString;
	}

	public Color getBackGroundColor() {
		return backGroundColor;
	}

	public String getFontName() {
		return fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Returns the raw text; isBold gives the parsed flag.
	 */
	public String getFontBold() {
		return fontBold;
	}

	/**
	 * Returns the raw text; isItalic gives the parsed flag.
	 */
	public String getFontItalic() {
		return fontItalic;
	}

	public String getFontColorString() {
		return fontColorString;
	}

	public Color getFontColor() {
		return fontColor;
	}

	public boolean isGroupAppointment() {
		return groupAppointment;
	}

	public String getLineColorString() {
		return lineColorString;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public String getMenuID() {
		return menuID;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}
}
