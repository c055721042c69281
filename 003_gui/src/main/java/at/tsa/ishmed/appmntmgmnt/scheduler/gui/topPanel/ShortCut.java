/*
 * Builds a Swing KeyStroke from a key number and Ctrl and Shift flags, and keeps it together with
 * a function code. Each constructor stores the fields first and then builds the keystroke, so the
 * flags and key must be set before that step. Without an onKeyRelease argument, the keystroke
 * fires on key release.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ShortCut {
    /**
     * Ctrl flag, turned into CTRL_DOWN_MASK when the keystroke is built.
     */
    private boolean strg = false;
    private boolean shift = false;
    /**
     * Key number as translated by getKeyId, not a KeyEvent code; it is -1 until set.
     */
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

    public ShortCut(boolean newSTRG, boolean newSHIFT, int newKey, String newFCode) {
        setStrg(newSTRG);
        setShift(newSHIFT);
        setKey(newKey);
        setFCode(newFCode);
        createKeyStroke();
    }

    public ShortCut(boolean newSTRG, boolean newSHIFT, int newKey, String newFCode,
                    boolean onKeyRelease) {
        setStrg(newSTRG);
        setShift(newSHIFT);
        setKey(newKey);
        setFCode(newFCode);
        createKeyStroke(onKeyRelease);
    }

    /**
     * A flag given as a string counts as set only for "X" in either case; any other text clears
     * it, and null throws NullPointerException.
     */
    public ShortCut(String newSTRG, String newSHIFT, int newKey, String newFCode) {
        if (newSTRG.equalsIgnoreCase("X")) {
            setStrg(true);
        } else
            setStrg(false);
        if (newSHIFT.equalsIgnoreCase("X")) {
            setShift(true);
        } else
            setShift(false);

        setKey(newKey);
        setFCode(newFCode);
        createKeyStroke();
    }

    public ShortCut(String newSTRG, String newSHIFT, int newKey, String newFCode,
                    boolean onKeyRelease) {
        if (newSTRG.equalsIgnoreCase("X")) {
            setStrg(true);
        } else
            setStrg(false);
        if (newSHIFT.equalsIgnoreCase("X")) {
            setShift(true);
        } else
            setShift(false);

        setKey(newKey);
        setFCode(newFCode);
        createKeyStroke(onKeyRelease);
    }

    /**
     * Adding the two masks equals OR-ing them, since they are distinct bits.
     */
    private void createKeyStroke(boolean onKeyRelease) {
        int k = getKeyId(key);
        if (strg && shift)
            kst = KeyStroke.getKeyStroke(k, InputEvent.SHIFT_DOWN_MASK
                    + InputEvent.CTRL_DOWN_MASK, onKeyRelease);
        else if (strg)
            kst = KeyStroke.getKeyStroke(k, InputEvent.CTRL_DOWN_MASK,
                    onKeyRelease);
        else if (shift)
            kst = KeyStroke.getKeyStroke(k, InputEvent.SHIFT_DOWN_MASK,
                    onKeyRelease);
        else
            kst = KeyStroke.getKeyStroke(k, 0, onKeyRelease);
    }

    /**
     * Defaults to a keystroke that fires on key release.
     */
    private void createKeyStroke() {
        createKeyStroke(true);
    }

    /**
     * Maps 0 to VK_0, 1 to 12 to F1 to F12, and 71, 84 and 86 to VK_F, VK_G and VK_P; every other
     * number yields -1.
     */
    private int getKeyId(int taste) {
        int k = -1;
        if (taste == 0)
            k = KeyEvent.VK_0;
        else if (taste == 1)
            k = KeyEvent.VK_F1;
        else if (taste == 2)
            k = KeyEvent.VK_F2;
        else if (taste == 3)
            k = KeyEvent.VK_F3;
        else if (taste == 4)
            k = KeyEvent.VK_F4;
        else if (taste == 5)
            k = KeyEvent.VK_F5;
        else if (taste == 6)
            k = KeyEvent.VK_F6;
        else if (taste == 7)
            k = KeyEvent.VK_F7;
        else if (taste == 8)
            k = KeyEvent.VK_F8;
        else if (taste == 9)
            k = KeyEvent.VK_F9;
        else if (taste == 10)
            k = KeyEvent.VK_F10;
        else if (taste == 11)
            k = KeyEvent.VK_F11;
        else if (taste == 12)
            k = KeyEvent.VK_F12;
        else if (taste == 71)
            k = KeyEvent.VK_F;
        else if (taste == 84)
            k = KeyEvent.VK_G;
        else if (taste == 86)
            k = KeyEvent.VK_P;
        return k;
    }

    /**
     * The keystroke reflects the fields at construction, because the setters do not rebuild it.
     */
    public KeyStroke getKst() {
        return kst;
    }

    /**
     * Releases the function code and keystroke; the flags and key keep their values.
     */
    public void free() {
        fCode = null;
        kst = null;
    }

    @Override
    public String toString() {
        return "ShortCunt: /nfCode: " + fCode + "/nfKey: " + key +
                "/nKeyStroke: " + kst.toString() + "/nShift: " + shift +
                "/nSTRG: " + strg;
    }

}
