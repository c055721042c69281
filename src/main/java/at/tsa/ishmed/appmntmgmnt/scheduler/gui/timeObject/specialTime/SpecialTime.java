package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;

/**
 * A scheduler time block with a description and its own font. The font and colour strings are kept
 * as given, while their parsed forms go to the component's foreground and font.
 */
public class SpecialTime extends TimeObject {
	private static final long serialVersionUID = 2226540249807539573L;
	protected String description; // description of object
	protected int prio; // prio of object
	private String fontName; // name of Font
	private int fontSize; // size of Font
	private String fontBold; // bold for Font
	private String fontItalic; // italic for Font
	private String fontColor; // color of Font
	
	protected SchedulerProperty schedulerProperty; // reference to scheduler property
	protected boolean showDescription; // flag for show description on scheduler
	protected boolean paintBorderLine;

	/*
	 * constructor to create a special time object from a start time and a duration
	 */
	public SpecialTime(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
					   String theDescription, int thePrio, String theBackGroundColor, String theFontName,
					   int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
					   String theMenuID, SchedulerProperty theSchedulerProperty,
					   Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theBackGroundColor, theHelper);
		setDescription(theDescription);
		prio = thePrio;
		fontName = theFontName;
		fontSize = theFontSize;
		fontBold = theFontBold;
		fontItalic = theFontItalic;
		fontColor = theFontColor;
		schedulerProperty = theSchedulerProperty;
		menuID = theMenuID;
		// This must run after schedulerProperty is set, because getColor falls back to its default
		// colours on an empty or unparsable string.
		setForeground(getColor(theFontColor, true));
		setFont(helper.getFont(theFontName, theFontSize, getBooleanValue(theFontBold), getBooleanValue(theFontItalic)));
		// This runs last and always resets showDescription to true and paintBorderLine to false,
		// whatever the constructor did before.
		initComponent();
	} // end constructor SpecialTime

	/*
	 * constructor to create a special time object from a pattern
	 */
	public SpecialTime(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
					   Pattern pattern, SchedulerProperty theSchedulerProperty,
					   Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theDuration, pattern.getBackGroundColorString(),
				pattern.getBackGroundColor(), theHelper);
		setDescription(new String(pattern.getDescription()));
		prio = pattern.getPrio();
		fontName = new String(pattern.getFontName());
		fontSize = pattern.getFontSize();
		fontBold = new String(pattern.getFontBold());
		fontItalic = new String(pattern.getFontItalic());
		fontColor = new String(pattern.getFontColorString());
		menuID = pattern.getMenuID();
		schedulerProperty = theSchedulerProperty;
		// The colour and flags already parsed by the pattern are used, so getColor and
		// getBooleanValue are not applied here.
		setForeground(pattern.getFontColor());
		setFont(helper.getFont(fontName, fontSize, pattern.isBold(), pattern.isItalic()));
		initComponent();
	} // end constructor SpecialTime for patterns

	/*
	 * constructor to create a special time object from a start time and an end time
	 */
	public SpecialTime(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo,
					   String theDescription, int thePrio, String theBackGroundColor, String theFontName,
					   int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
					   String theMenuID, SchedulerProperty theSchedulerProperty,
					   Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theBackGroundColor, theHelper);
		setDescription(theDescription);
		prio = thePrio;
		fontName = theFontName;
		fontSize = theFontSize;
		fontBold = theFontBold;
		fontItalic = theFontItalic;
		fontColor = theFontColor;
		menuID = theMenuID;
		schedulerProperty = theSchedulerProperty;
		setForeground(getColor(theFontColor, true));
		setFont(helper.getFont(theFontName, theFontSize, getBooleanValue(theFontBold), getBooleanValue(theFontItalic)));
		initComponent();
	} // end constructor SpecialTime

	/*
	 * toString: output for debugging
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("\nSpecialTime:");
		buffer.append(super.toString());
		buffer.append("\ndescription: ").append(description);
		buffer.append("\nprio: ").append(prio);
		buffer.append("\nfontName: ").append(fontName);
		buffer.append("\nfontSize: ").append(fontSize);
		buffer.append("\nfontBold: ").append(fontBold);
		buffer.append("\nfontItalic: ").append(fontItalic);
		buffer.append("\nfontColor: ").append(fontColor);
		return buffer.toString();
	}// end method toString

	/*
	 * paintComponent: paint stuff on the special time object
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Appointments get neither the description nor the border line from this method.
		if (!(this instanceof Appointment)) {
			int y = 12; // start position of first row (not calculated)
			g.setColor(getForeground());
			g.setFont(getFont());
			// When the block starts above the visible top and this is not a print, the text moves
			// down to stay in view. For example, currentTopY 200 and bounds.y 150 give y = 62.
			// When printing, it stays at 12.
			if ((schedulerProperty.currentTopY > this.getBounds().y) && !schedulerProperty.print) {
				y = schedulerProperty.currentTopY - this.getBounds().y + 12;
			}
			if (showDescription) {
				drawLine(g, description, 0, y); // draw description
			}
			if (paintBorderLine) { // draw border
				g.setColor(schedulerProperty.colorLine);
				g.drawLine(0, 0, this.getBounds().width, 0); // top
				g.drawLine(0, this.getBounds().height - 1, this.getBounds().width, this.getBounds().height - 1); // bottom
				g.drawLine(0, 0, 0, this.getBounds().height); // left
				g.drawLine(this.getBounds().width - 1, 0, this.getBounds().width - 1, this.getBounds().height); // right
			}
		}
	} // paintComponent

	/*
	 * drawLine: draw stuff on the special time object
	 */
	protected int drawLine(Graphics g, String s, int c, int y) {
		int x = calulateXForDescription();
		int step = 12; // distance between rows (not calculated)
		int width = this.getBounds().width; // width of this object
		String row = null;
		String firstRow = null;
		String secRow = null;
		String gesRow = null;
		g.setColor(getForeground());
		g.setFont(getFont());
		int count3 = c;
		int size = g.getFont().getSize();
		size /= 2;
		String lineContent = s; // get content of current line
		int length;
		// The character capacity assumes each glyph is half the font size wide. For example, width
		// 120 and font size 12 allow 20 characters. A font size below 2 makes the divisor 0 and
		// throws ArithmeticException.
		if (lineContent.length() > (width / size)) {
			// Only spaces split here, and each word that fits is drawn on its own row.
			StringTokenizer strAnzeige = new StringTokenizer(lineContent, " "); // cut the content
																				// into tokens
			boolean modal = true; // modal = true - even element //modal = false - odd element
			while (strAnzeige.hasMoreTokens()) {
				row = strAnzeige.nextToken();
				if (modal == true) {
					modal = false;
				} else { // zaehler ungerade
					modal = true;
				}
				if (row.startsWith(" ")) { // if there are spaces
					length = row.length();
					row = row.substring(1, length);
				}
				if (row.length() > (width / size)) { // if row can not be shown on calendar in one line
					// The default delimiters also split on tabs and line feeds, so a long token is
					// broken there. Its pieces are drawn two per row when the pair fits, otherwise
					// one per row. A single piece longer than the capacity is drawn unbroken.
					StringTokenizer strAnzeige2 = new StringTokenizer(row); // cut the content into tokens
					while (strAnzeige2.hasMoreTokens()) {
						firstRow = strAnzeige2.nextToken(); // get first token
						if (strAnzeige2.hasMoreTokens()) { // get second token
							secRow = strAnzeige2.nextToken();
							gesRow = firstRow + " " + secRow; // create whole row
							if (gesRow.length() <= (width / size)) { // if row can be shown on 1 line
								g.drawString(gesRow, x, y + (count3 * (step))); // print
								count3++; // go to next line
							} else { // if row can not be shown on 1 line
								g.drawString(firstRow, x, y + (count3 * (step))); // print first row
								count3++; // go to next row
								g.drawString(secRow, x, y + (count3 * (step))); // print second row
								count3++; // go to next line
							}
						} else { // if there are no more tokens
							g.drawString(firstRow, x, y + (count3 * (step))); // draw first row
							count3++; // goto next line
						}
					}
				} else { // if row can be shown on 1 line
					g.drawString(row, x, y + (count3 * (step))); // print
					count3++; // go to next line
				}
			}
			return count3;
		} else { // if the complete lineContent can be shown in 1 line
			g.drawString(s, x, y + (count3 * (step))); // draw the complete line
			count3++;
			return count3;
		}
	} // end drawLine

	/*
	 * calulateXForDescription: calculate the x offset of the description
	 */
	protected int calulateXForDescription() {
		return 3;
	}

	/*
	 * getDescription: get description
	 */
	public String getDescription() {
		return description;
	}// end getDescription

	/*
	 * setDescription: set description, carriage returns are replaced by line feeds
	 */
	public void setDescription(String description) {
		char x[] = { '\r' };
		this.description = description.replaceAll(new String(x), "\n");
	}// end setDescription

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

	public boolean isPaintBorderLine() {
		return paintBorderLine;
	}

	public void setPaintBorderLine(boolean paintBorderLine) {
		this.paintBorderLine = paintBorderLine;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public boolean isShowDescription() {
		return showDescription;
	}

	public void setShowDescription(boolean showDescription) {
		this.showDescription = showDescription;
	}

	private void initComponent() {
		showDescription = true;
		paintBorderLine = false;
		setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
	}

	/*
	 * getColor: parse a hex color string in BGR (or BGRA) byte order, falls back to the default color
	 */
	private java.awt.Color getColor(String theColor, boolean font) {
		if (theColor.trim().length() == 0) {
			return font ? schedulerProperty.colorFontDefault : schedulerProperty.colorDefault;
		} else {
			try {
				int len = theColor.length();
				int color[] = new int[len / 2];
				for (int pos = 0; pos < len; pos += 2) {
					color[pos/2] = Integer.decode(new StringBuffer("0x").append(theColor.substring(pos, pos + 2)).toString());
				}

				return len == 6 ? new java.awt.Color(color[2], color[1], color[0]) : new java.awt.Color(color[2],
						color[1], color[0], color[3]);
			} catch (Exception ex) {
				return font ? schedulerProperty.colorFontDefault : schedulerProperty.colorDefault;
			}
		}
	}

	/*
	 * private getBooleanValue: get the boolean value out of string, true for "X" or "1"
	 */
	private boolean getBooleanValue(String theBooleanString) {
		return theBooleanString.trim().equalsIgnoreCase("X") || theBooleanString.trim().equals("1") ? true : false;
	}

	/**
	 * Clears references so they can be collected. Painting a non-appointment afterwards fails,
	 * since schedulerProperty is null.
	 */
	public void free() {
		super.free();
		description = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColor = null;
		schedulerProperty = null;
	}
}
