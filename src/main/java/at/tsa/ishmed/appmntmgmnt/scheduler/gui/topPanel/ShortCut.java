/*
 * Describes one keyboard shortcut as Ctrl and Shift flags, a key number and a function code, and
 * turns them into a Swing KeyStroke while it is being constructed. Constructors take the modifier
 * flags either as booleans or as strings, where "X" in any case means on and any other text means
 * off. Each constructor sets the fields and then calls createKeyStroke, which translates the key
 * number through getKeyId and adds the modifier masks. The setters do not rebuild the KeyStroke,
 * so fields changed later leave getKst unchanged.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * It stores all information for created Shortcut <br>
 * - Combination of presses buttons
 * 			- Strg
 * 			- Shift
 * 			- normal letter
 * - FCode for geting the right calendar action functionality
 * 
 * 
 */
public class ShortCut {
	
	/**
	 * If strg button is activate with this shortcut 
	 */
	private boolean strg =false;
	/**
	 * If shift button is activate with this shortcut
	 */
	private boolean shift =false;
	/**
	 * Normal letter (nummer) button is used or special letter
	 */
	private int key =-1;
	/**
	 * FCode of functionality 	
	 */
	private String fCode ="";
	/**
	 * KeyStroke - final code of buttons
	 */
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
	/**
	 * Without the extra boolean, the KeyStroke is built to fire on key release.
	 */
	public ShortCut(boolean theStrg, boolean theShift, int theKey, String theFCode ){
		setStrg(theStrg);
		setShift(theShift);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke();		
	}
	public ShortCut(boolean theStrg, boolean theShift, int theKey, String theFCode, boolean pressedReleased ){
		setStrg(theStrg);
		setShift(theShift);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke(pressedReleased);		
	}
	public ShortCut(String theStrg, String theShift, int theKey, String theFCode ){
		// equalsIgnoreCase is called on the argument, so a null string throws
		// NullPointerException; "x" and "X" both turn the flag on.
		if( theStrg.equalsIgnoreCase("X") )
		 	setStrg(true);
		else
			setStrg(false);
		
		if( theShift.equalsIgnoreCase("X") )
			setShift(true);
		else
			setShift(false);
	
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke();		
	}
	public ShortCut(String theStrg, String theShift, int theKey, String theFCode, boolean presstReleased ){
		if( theStrg.equalsIgnoreCase("X") )
		 	setStrg(true);
		else
			setStrg(false);
		if( theShift.equalsIgnoreCase("X") )
			setShift(true);
		else
			setShift(false);
	
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke(presstReleased);		
	}
	
	/**
	 * The boolean goes to the onKeyRelease parameter of KeyStroke.getKeyStroke: true fires on
	 * release and false on press. For example, strg and shift both true give CTRL_MASK|SHIFT_MASK.
	 */
	private void createKeyStroke( boolean presstReleased ){
		
		int keyE = getKeyId(key);
		
		if( strg && shift )
			kst = KeyStroke.getKeyStroke(keyE, KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK , presstReleased );
		else if( strg )
			kst = KeyStroke.getKeyStroke(keyE, KeyEvent.CTRL_MASK , presstReleased );
		else if( shift )
			kst = KeyStroke.getKeyStroke(keyE, KeyEvent.SHIFT_MASK , presstReleased );
		else
			kst = KeyStroke.getKeyStroke(keyE, 0 , presstReleased );
	}
	private void createKeyStroke(){
		createKeyStroke( true );
	}
	/**
	 * Maps the stored number to a KeyEvent code: 0 gives VK_0, 1 to 12 give VK_F1 to VK_F12, and
	 * the letters G, T and V are mapped to F, G and P. For example, key 5 gives VK_F5 and key VK_T
	 * gives VK_G. Letter codes start at 65, so they cannot clash with 0 to 12.
	 */
	private int getKeyId( int key ){
		
		int keyE = -1;
		
		if( key == 0 )
			keyE =  KeyEvent.VK_0;	
		else if( key == 1 )	
			keyE =  KeyEvent.VK_F1;
		else if( key == 2 )
			keyE =  KeyEvent.VK_F2;
		else if( key == 3 )
			keyE =  KeyEvent.VK_F3;
		else if( key == 4 )
			keyE =  KeyEvent.VK_F4;
		else if( key == 5 )
			keyE =  KeyEvent.VK_F5;
		else if( key == 6 )
			keyE =  KeyEvent.VK_F6;
		else if( key == 7 )
			keyE =  KeyEvent.VK_F7;
		else if( key == 8 )
			keyE =  KeyEvent.VK_F8;
		else if( key == 9 )
			keyE =  KeyEvent.VK_F9;
		else if( key == 10 )
			keyE =  KeyEvent.VK_F10;
		else if( key == 11 )
			keyE =  KeyEvent.VK_F11;
		else if( key == 12 )
			keyE =  KeyEvent.VK_F12;
		else if( key == KeyEvent.VK_G )
			keyE =  KeyEvent.VK_F;
		else if( key == KeyEvent.VK_T )
			keyE =  KeyEvent.VK_G;
		else if( key == KeyEvent.VK_V )
			keyE =  KeyEvent.VK_P;
		
		// Any key number not listed above comes back as -1.
		return 	keyE;
	}
	/**
	 * Built once during construction; setKey, setStrg and setShift do not change it.
	 */
	public KeyStroke getKst() {
		return kst;
	}
	/**
	 * Afterwards getFCode and getKst return null.
	 */
	public void free() {
		fCode = null;
		kst = null;
	}
}
