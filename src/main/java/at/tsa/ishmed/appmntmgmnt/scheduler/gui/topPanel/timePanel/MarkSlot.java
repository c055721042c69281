package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;

/** this class represent the slot which has a relation to a scheduler
 */
public class MarkSlot extends DefaultPanel
{
	private static final long serialVersionUID = -3163239461111725776L;
	
	/**
	 * The ResID
	 */
	protected String resID;
	
	public MarkSlot(String theResID)
	{
		resID = theResID;
		setBackground(Color.WHITE);
		setOpaque(true);
		// With no layout manager, child components must be given explicit bounds.
		setLayout(null);
	}


	/**
	 * @return the resID
	 */
	public String getResID() {
		return resID;
	}


	/**
	 * @param resID the resID to set
	 */
	public void setResID(String resID) {
		this.resID = resID;
	}
	

	public String toString(){
		return new StringBuffer("\nTime MarkSlot: ")
			.append("ResID:").append(getResID())
			.toString();
	}
	
	
    /**
     * reset all attributes to the default value.
     * This method don't dispose the existing components
     */
	public void free(){
	    super.free();
		// After free, toString prints "null" for the ResID, because StringBuffer appends a null as
		// that text.
		resID = null;
	}	
}
