/*
 * Abstract layered-pane base that stores a column id, a description and font settings as given
 * strings, and resolves them once through the helper into a Font and a Color at construction. The
 * string setters change only the stored strings; the resolved font and colour change only through
 * setFont and setFontColor. free releases everything, including the helper, and removes all
 * children.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLayeredPane;

public abstract class BaseJComponent extends JLayeredPane {
    private String colID;
    private String description;
	private Font font;
	private Color fontColor;
	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColorString;
	protected Helper helper;
	
	/**
	 * Leaves every field null and fontSize 0, with no helper, and does not set double buffering or
	 * focusability.
	 */
	public BaseJComponent(){
	}
	public BaseJComponent(String theColID, String theDescription, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, Helper theHelper){
		this.colID = theColID;
		this.description = theDescription;
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColorString = theFontColor;
		this.helper = theHelper;
        // Bold and italic arrive as strings and are turned into booleans by
        // helper.getBooleanValue, so the helper must not be null here.
        font = helper.getFont(theFontName, theFontSize, helper.getBooleanValue(theFontBold), helper.getBooleanValue(theFontItalic));
		fontColor = helper.getColor(theFontColor, true);
		this.setDoubleBuffered(true);
		this.setFocusable(Flag.focus);
	}
	
	/**
	 * Lists only the configuration strings and size, each on its own line; the result starts with
	 * a newline, and the resolved Font and Color are left out.
	 */
	public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("\n").append("colID: ").append(this.colID);
		sb.append("\n").append("description: ").append(this.description);
		sb.append("\n").append("fontName: ").append(this.fontName);
		sb.append("\n").append("fontSize: ").append(this.fontSize);
		sb.append("\n").append("fontBold: ").append(this.fontBold);
		sb.append("\n").append("fontItalic: ").append(this.fontItalic);
		sb.append("\n").append("fontColorString: ").append(this.fontColorString);
		return sb.toString();
	}
	
	public String getColID(){
		return this.colID;
	}
	public void setColID(String colID){
		this.colID = colID;
	}

	public String getDescription(){
		return this.description;
	}
	public void setDescription(String description){
		this.description = description;
	}

	/**
	 * Overrides Component.getFont and setFont to read and write only this field, so setFont does
	 * not pass the font to the Swing superclass.
	 */
	public Font getFont(){
		return font;
	}

	public void setFont(Font font){
		this.font = font;
	}
	public String getFontBold(){
		return fontBold;
	}
	/**
	 * Changing fontBold, fontItalic, fontName, fontSize or fontColorString does not rebuild font
	 * or fontColor.
	 */
	public void setFontBold(String fontBold){
		this.fontBold = fontBold;
	}

	public Color getFontColor(){
		return fontColor;
	}
	public void setFontColor(Color fontColor){
		this.fontColor = fontColor;
	}
	public String getFontColorString(){
		return fontColorString;
	}
	public void setFontColorString(String fontColorString){
		this.fontColorString = fontColorString;
	}

	public String getFontItalic(){
		return fontItalic;
	}
	public void setFontItalic(String fontItalic){
		this.fontItalic = fontItalic;
	}

	public String getFontName(){
		return fontName;
	}
	public void setFontName(String fontName){
		this.fontName = fontName;
	}

	public int getFontSize(){
		return fontSize;
	}
	public void setFontSize(int fontSize){
		this.fontSize = fontSize;
	}

	public Helper getHelper(){
		return helper;
	}
	public void setHelper(Helper helper){
		this.helper = helper;
	}
	/**
	 * Nulls all references, including helper, so later calls that use the helper fail.
	 */
	public void free() {
		colID = null;
		description = null;
		font = null;
		fontColor = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		helper = null;
		removeAll();
	}
	
}
