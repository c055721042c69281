/*
 * Provides a transparent, double-buffered layered pane with fixed layer numbers for stacking its
 * children. The constructor stores the scheduler properties and helper and sets a bold 11-point
 * title font. It then applies the preferred height from the day-based height in the properties, so
 * theSchedulerProperty must not be null. refresh can be called again later to change that height.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLayeredPane;

/**<b>Titel:</b> TopScale <br>
 * <b>Beschreibung:</b><br>
 * TopScale ist ein Layer-Panel, wo die Auswahlfelder fuer das Hervorheben von zum Beispiel
 * Dienstraedern.<br>
 * 
 */
public class TopScale extends JLayeredPane {

	private static final long serialVersionUID = 7937172202184684129L;
	
	// Fonts fuer Ressourcentitel
	protected Font    titleFont;	

	// Uebergebene Framedaten
	protected SchedulerProperty schedulerProperty;
	
	// Helperobjekt
	protected Helper helper;
	
	// Definition der Layers - Wie "weit oben" ist TimeScaleElement?
	public static final Integer GROUND_LAYER = new Integer(1);
	/**
	 * JLayeredPane paints higher layer numbers above lower ones, so TOP_LAYER (4) lies over
	 * RESOURS_LAYER (2), which lies over GROUND_LAYER (1).
	 */
	public static final Integer RESOURS_LAYER = new Integer(2);
	public static final Integer TOP_LAYER = new Integer(4);

	
	// Konstruktor
	public TopScale(
				SchedulerProperty theSchedulerProperty,
				Helper theHelper
			){
	
		schedulerProperty = theSchedulerProperty;
		helper = theHelper;
		
		// Font fuer Ressourcentitel setzen
		titleFont = new Font(null,Font.BOLD, 11);

		setOpaque(false);

		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
		refresh(schedulerProperty.heightOfDayBased);
	}

	
	public void setVisibilityOfTimeScale(boolean visible) {
		setVisible(visible);
	}

	public void refresh(int height) {

		// Keeps the current width and changes only the height; before the pane has been laid out,
		// that width is 0.
		this.setPreferredSize(new Dimension(getSize().width, height));
	}
	
	public Color getBackgroundColor(){
		return getBackground();
	}

	// Getter und Setter
	public Helper getHelper() {
		return helper;
	}


	public void setHelper(Helper helper) {
		this.helper = helper;
	}


	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}


	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public Font getTitleFont() {
		return titleFont;
	}


	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}

	// Speicher freimachen
	public void free(){
		
		// After free, the helper and property getters return null.
		titleFont = null;
		schedulerProperty = null;
		helper = null;
		
	}
	
}
