/*
 * Describes a keyboard shortcut bound to a function code: Ctrl and Shift flags plus a numeric key
 * code, from which each constructor builds a Swing KeyStroke. The string constructors treat "X" in
 * any case as set and every other value as not set. The numeric key is translated through getKeyId
 * and the flags choose the modifier mask. The setters must therefore run before createKeyStroke
 * reads the fields.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ShortCut {

	private boolean strg = false;	
	private boolean shift = false;
	private int key = -1;
	private String fCode = "";
	private KeyStroke kst;
		
	public String getFCode() {
		return fCode;
	}

	public void setFCode(String code) {
		fCode = code;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public boolean isShift() {
		return shift;
	}

	public void setShift(boolean shift) {
		this.shift = shift;
	}

	public boolean isStrg() {
		return strg;
	}

	public void setStrg(boolean strg) {
		this.strg = strg;
	}

	

	// Konstruktor
	public ShortCut(boolean isStrg, boolean isShift, int theKey, String theFCode){
		
		setStrg(isStrg);
		setShift(isShift);
		setKey(theKey);
		setFCode(theFCode);

		// KeyStroke erzeugen
		createKeyStroke();

	}
	
	
	public ShortCut(boolean isStrg, boolean isShift, int theKey, String theFCode, boolean pressedReleased){
		
		setStrg(isStrg);
		setShift(isShift);
		setKey(theKey);
		setFCode(theFCode);

		// KeyStroke erzeugen
		createKeyStroke(pressedReleased);

	}
	
	// Konstruktor
	public ShortCut(String isStrg, String isShift, int theKey, String theFCode){
		
		// A null flag string throws NullPointerException here, because equalsIgnoreCase is called
		// on it.
		if (isStrg.equalsIgnoreCase("X"))
			setStrg(true);
		else 
			setStrg(false);
		
		if (isShift.equalsIgnoreCase("X"))
			setShift(true);
		else 
			setShift(false);
		
		setKey(theKey);
		setFCode(theFCode);
		
		// KeyStroke erzeugen
		createKeyStroke();
	}

	// Konstruktor
	public ShortCut(String isStrg, String isShift, int theKey, String theFCode, boolean presstReleased){
		
		if (isStrg.equalsIgnoreCase("X"))
			setStrg(true);
		else 
			setStrg(false);
		
		if (isShift.equalsIgnoreCase("X"))
			setShift(true);
		else 
			setShift(false);
		
		setKey(theKey);
		setFCode(theFCode);
		
		// KeyStroke erzeugen
		createKeyStroke(presstReleased);
	}	
	
	/**
	 * Rebuilds kst from the current strg, shift and key fields; the boolean becomes KeyStroke's
	 * onKeyRelease argument.
	 */
	private void createKeyStroke(boolean presstReleased){
		
		int keyE = getKeyId(key);
		
		// The two masks are separate bits, so their sum equals their bitwise OR; for example strg
		// and shift set with key 5 give F5 with Ctrl and Shift.
		if (strg&&shift) 
			kst = KeyStroke.getKeyStroke(keyE,KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK,presstReleased);	
		else if (strg)   
			kst = KeyStroke.getKeyStroke(keyE,KeyEvent.CTRL_MASK,presstReleased);
		else if (shift)  
			kst = KeyStroke.getKeyStroke(keyE,KeyEvent.SHIFT_MASK,presstReleased);	
		else             
			kst = KeyStroke.getKeyStroke(keyE,0,presstReleased);	
	}
		
	// KeyStroke erzeugen
	private void createKeyStroke(){
		
		// Without an explicit choice the stroke fires on key release, not on key press.
		createKeyStroke(true);
	}
	
	/**
	 * Codes 1 to 12 map to F1 to F12 and code 0 maps to the digit key 0; three further codes map
	 * to letter keys, and any other code gives -1.
	 */
	private int getKeyId(int key){
		int keyE = -1;
		if      (key==0)  keyE = KeyEvent.VK_0;
		else if (key==1)  keyE = KeyEvent.VK_F1;
		else if (key==2)  keyE = KeyEvent.VK_F2;
		else if (key==3)  keyE = KeyEvent.VK_F3;
		else if (key==4)  keyE = KeyEvent.VK_F4;
		else if (key==5)  keyE = KeyEvent.VK_F5;
		else if (key==6)  keyE = KeyEvent.VK_F6;
		else if (key==7)  keyE = KeyEvent.VK_F7;
		else if (key==8)  keyE = KeyEvent.VK_F8;
		else if (key==9)  keyE = KeyEvent.VK_F9;	
		else if (key==10) keyE = KeyEvent.VK_F10;
		else if (key==11) keyE = KeyEvent.VK_F11;
		else if (key==12) keyE = KeyEvent.VK_F12;
		else if (key==71) keyE = KeyEvent.VK_F;
		else if (key==84) keyE = KeyEvent.VK_G;
		else if (key==86) keyE = KeyEvent.VK_P;
		
		return keyE;
	}
	
	public KeyStroke getKst() {
		return kst;
	}

	/**
	 * Only fCode and kst are cleared; the flags and the key code remain.
	 */
	public void free(){
		
		fCode = null;
		kst   = null;
	}	
	
	@Override
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("ShortCunt: ");
		sb.append("\n");
		sb.append("fCode: ");
		sb.append(fCode);
		sb.append("\n");
		sb.append("fKey: ");
		sb.append(key);
		sb.append("\n");
		sb.append("KeyStroke: ");
		sb.append(kst.toString());
		sb.append("\n");
		sb.append("Shift: ");
		sb.append(shift);
		sb.append("\n");
		sb.append("STRG: ");
		sb.append(strg);
		
		return sb.toString();
	}
	
}
