package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

/**
 * Klasse, die die Eigenschaften des Titels und der Beschriftungen repräsentiert  
 */

public class Titel { 

	/** Anzuzeigende Beschreibung*/
	private String description;
	
	/** Fontname*/
	private String fontName;
	
	/** Bold-Flag*/
	private String fontBold;
	
	/** Italic-Flag*/
	private String fontItalic;
	
	/** Zuordnungswert für Color*/
	private String fontColorString;
	
	/** Defaultwert für Fontgröße beim Titel = 15 */
	private int fontSize;
	
	/** Eigentlicher Font Object */  
	private Font font;
	
	/** Farbe für den Font*/
	private Color fontColor;
	
	/**
	 * Kept after construction, but only the constructors call it.
	 */
	private Helper helper;
	
	/**
	 * Konstruktor der Klasse 
	 * @param description
	 * @param fontName FontName
	 * @param fontSize Fontgröße
	 * @param fontBold Bold-Flag
	 * @param fontItalic Italic-Flag
	 * @param fontColorString Zuordnungswert für Color
	 * @param helpCl Helper
	 */
	public Titel(String description, 
			String fontName, 
			int fontSize, 
			String fontBold, 
			String fontItalic, 
			String fontColorString,
			Helper helpCl) {
		
		// helpCl must not be null, since it builds the Font and the Color below. Font and color
		// are derived only in the constructors. Later calls to setFontName, setFontSize,
		// setFontBold, setFontItalic or setFontColorString change the stored strings but not
		// getFont() or getFontColor().
		setDescription(description);
		setFontName(fontName);
		setFontSize(fontSize);
		setFontBold(fontBold);
		setFontItalic(fontItalic);
		setFontColorString(fontColorString);
		
		//Helper for Booleanumwandlung 'T'/'F' --> true/false
		helper = helpCl;
		//Font erzeugen
		setFont(helper.getFont(fontName,fontSize,helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic)));
	
		//Color ermitteln
		setFontColor(helper.getColor(fontColorString, true));
		
	}
	
	// Konstruktor mit Defaultwerten
	public Titel(Helper helpCl) {
		
		setDescription("");
		// helpCl is used here before helper is assigned, so it must be non-null from the first
		// line.
		setFontName(helpCl.getDefaultTitelFontName());
		setFontSize(15);
		setFontBold(""); // nicht bold
		setFontItalic(""); // nicht italic
		setFontColorString("");
		
		
		//Helper for Booleanumwandlung 'T'/'F' --> true/false
		helper = helpCl;
		//Font erzeugen
		setFont(helper.getFont(getFontName(),getFontSize(),helper.getBooleanValue(getFontBold()), helper.getBooleanValue(getFontItalic())));
	
		//Color ermitteln
		setFontColor(helper.getColor(fontColorString, true));
		
	}
	
	// Konstruktor mit Beschreibung und Defaultwerten
	public Titel(Helper helpCl, String descrtption) {
		
		// Same defaults as Titel(Helper). Only the description differs.
		setDescription(descrtption);
		setFontName(helpCl.getDefaultTitelFontName());
		setFontSize(15);
		setFontBold("");    // nicht bold
		setFontItalic("");  // nicht italic
		setFontColorString("");
		
		
		//Helper for Booleanumwandlung 'T'/'F' --> true/false
		helper = helpCl;
		//Font erzeugen
		setFont(helper.getFont(getFontName(),getFontSize(),helper.getBooleanValue(getFontBold()), helper.getBooleanValue(getFontItalic())));
	
		//Color ermitteln
		setFontColor(helper.getColor(fontColorString, true));
		
	}
	
	
	
	
	/**
	 * Konstruktor der Klasse
	 * @param description
	 * @param fontName FontName, bei null oder Leer wird der Default-Titelfont verwendet
	 * @param fontSize Fontgröße, bei 0 wird 15 verwendet
	 * @param fontBold Bold-Flag
	 * @param fontItalic Italic-Flag
	 * @param fontColorString Zuordnungswert für Color
	 * @param isSchedTitel wird derzeit nicht ausgewertet
	 * @param helpCl Helper
	 */
	public Titel(String description, 
			String fontName, 
			int fontSize, 
			String fontBold, 
			String fontItalic, 
			String fontColorString,
			boolean isSchedTitel,
			Helper helpCl) {
		
		// Only a null or empty name and a size of exactly 0 fall back to the defaults. A negative
		// size is passed on unchanged.
		setDescription(description);		
		
		//Wenn übergebener String null oder Leer --> setzen auf default
		if ((fontName == null) || (fontName.equals(""))) {			
			setFontName(helpCl.getDefaultTitelFontName());
		} else		
		setFontName(fontName);
		
		
		//Wenn übergebene Größe 0, dann wird default übernommen
		if (fontSize == 0){		
			setFontSize(15);
		} else
		setFontSize(fontSize);
		
		
		setFontBold(fontBold);
		setFontItalic(fontItalic);
		setFontColorString(fontColorString);
		
		//Helper for Booleanumwandlung 'T'/'F' --> true/false
		helper = helpCl;
		
		//Font erzeugen
		setFont(helper.getFont(getFontName(),getFontSize(),helper.getBooleanValue(getFontBold()), helper.getBooleanValue(getFontItalic())));
	
		//Color ermitteln
		setFontColor(helper.getColor(getFontColorString(), true));
		
	}


	
	////////////////////////////////////////////////////////////////
	
	/**
	 * Getter Funktion for fontColor
	 * @return the fontColor
	 */
	public Color getFontColor() {
		return fontColor;
	}
	
	/**
	 * Setter Funktion for fontColor
	 * @param fontColor
	 */
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}
	
	/**
	 * Getter Funktion vom Font Object
	 * @return the font
	 */
	public Font getFont() {
		return font;
	}
	
	/**
	 * Setter Funktion for font
	 * @param font the Font to set
	 */
	public void setFont(Font font) {
		this.font = font;
	}
	
	/**
	 * Getter Funktion for fontBold
	 * @return the fontBold
	 */
	public String getFontBold() {
		return fontBold;
	}
	
	/**
	 * Setter Funktion for fontBold
	 * @param fontBold the fontBold to set
	 */
	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;		
	}
	
	/**
	 * Getter Funktion for fontColorString
	 * @return the fontColorString
	 */
	public String getFontColorString() {
		return fontColorString;
	}
	
	/**
	 * Setter Funktion for fontColorString
	 * @param fontColorString the fontColorString to set
	 */
	public void setFontColorString(String fontColorString) {
		this.fontColorString = fontColorString;		
	}
	
	/**
	 * Getter Funktion for fontItalic
	 * @return the fontItalic
	 */
	public String getFontItalic() {
		return fontItalic;
	}
	
	/**
	 * Setter Funktion for fontItalic
	 * @param fontItalic the fontItalic to set
	 */
	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;		
	}
	
	/**
	 * Getter Funktion for fontName
	 * @return the fontName
	 */
	public String getFontName() {
		return fontName;
	}
	
	/**
	 * Setter Funktion for fontName
	 * @param fontName the fontName to set
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;		
	}
	
	/**
	 * Getter Funktion for fontSize
	 * @return the fontSize
	 */
	public int getFontSize() {
		return fontSize;
	}
	
	/**
	 * Setter Funktion for fontSize
	 * @param fontSize the fontSize to set
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;		
	}
	
	/**
	 * Getter Funktion for Description
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Setter Funktion for description
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		//Für den Fall, dass der übergebene String leer bzw. null ist bekommt description eine 'T'
		if ((description == null) || (description.equals(""))) {
			this.description = "T";
		} //end if
		
		this.description = description;		
	}
	
	///////////////////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nTitel");		
		sb.append("\nDescriprion: ");
		sb.append(getDescription());
		sb.append("\nFont: ");
		// Throws NullPointerException when font is null, for example after free() or if the helper
		// returned no Font.
		sb.append(getFont().toString());
		sb.append("\nFontSize: ");
		sb.append(getFontSize());
		
		return new String(sb);
	}
	
	public void free() {
		// After this, toString() throws NullPointerException.
		description = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		font = null;
		fontColor = null;
		helper = null;
	}
	
}//end class Titel
