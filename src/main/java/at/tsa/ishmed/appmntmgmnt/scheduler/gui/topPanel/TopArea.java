package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class TopArea extends JLabel {
	
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -159786443702991289L;
	/**
	 * starting x-Position of panel off creatgion
	 */
	public int xAtConstruction;
	/**
	 * starting y-Position of panel off creatgion
	 */
	public int yAtConstruction;
	/**
	 * width, of panel off creation
	 */
	public int widthConstrution;

	public int timeConstrution;
		
	/**
	 * x-position by moving, (relativ by cursor - screeen)
	 */
	private int xRelativ = 0;
	/**
	 * y-position by moving, (relativ by cursor - screeen)
	 */
	private int yRelativ = 0;
	
	/**
	 * Resource of this area
	 */
	protected Resource resource = null;
	/**
	 * If TopAre has SelAreea as well signaled
	 */
	protected SelArea selArea = null;

	/**
	 * Area from where this object is added
	 */
	protected int areaFrom = 0;
		
	private SchedulerProperty schedulerProperty;
	
	/**
	 * theSchedulerProperty must not be null, since it is read right away for the background color.
	 */
	public TopArea( int x, int y, int width, SchedulerProperty theSchedulerProperty,int areaFrom ){
		
		xAtConstruction = x;
		yAtConstruction = y;
		widthConstrution = width;
		schedulerProperty = theSchedulerProperty;		
		
	    setBorder(BorderFactory.createLineBorder(Color.BLACK,2));	
	    // The label shows with a 2-pixel black border over this background.
	    setBackground( schedulerProperty.colorOfResourceAtAppmntMovement);
	    setAreaFrom( areaFrom);
	    setDoubleBuffered( true );  
	    setFocusable( Flag.focus );
	    // A JLabel is not opaque by default. Without this the background color set above would
	    // never be painted.
	    setOpaque( true );
	}	
	public int getXAtConstruction() {
		return xAtConstruction;
	}
	public int getYAtConstruction() {
		return yAtConstruction;
	}
	public Resource getResource() {
		return resource;
	}
	public void setResource(Resource resource) {
		this.resource = resource;
	}
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}
	
	public SelArea getSelArea() {
		return selArea;
	}
	public void setSelArea(SelArea selArea) {
		this.selArea = selArea;
	}


	/**
	 * 
	 * @param xRelativ x-position by moving, (relativ by cursor - screeen)
	 * @param yRelativ y-position by moving, (relativ by cursor - screeen)
	 */
	public void setRelativ(int xRelativ, int yRelativ) {
		// Stores the cursor's offset from the label's current top-left corner, e.g. cursor x 120
		// with bounds.x 100 gives xRelativ 20. The coordinates passed in must be in the same space
		// as getBounds, the parent's.
		this.yRelativ = yRelativ - getBounds().y;
		this.xRelativ = xRelativ - getBounds().x;
	}
	public int getYRelativ() {
		return yRelativ;
	}
	/**
	 * @return Returns the areaFrom.
	 */
	public int getAreaFrom() {
		return areaFrom;
	}
	/**
	 * @param areaFrom The areaFrom to set.
	 */
	public void setAreaFrom(int areaFrom) {
		this.areaFrom = areaFrom;
	}
	public int getXRelativ() {
		return xRelativ;
	}
	/**
	 * Only drops the references. The Resource and SelArea themselves are not freed here.
	 */
	public void free() {
		resource = null;
		selArea = null;
	}
	
	

}
