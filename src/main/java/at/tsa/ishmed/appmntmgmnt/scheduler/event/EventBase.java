package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import java.util.EventObject;

/**
 * An event carrying a listener method ID and a string argument. The argument is never null.
 */
public abstract class EventBase extends EventObject
{

	/** the gListenerMethodID of this EventBase object */
	private int gListenerMethodID = 0;

	/** the gArg of this EventBase object */
	private String gArg = ""; 
	

	/**
	 * constructor of class EventBase
	 * @param pSource Object
	 * @param pListenerMethodID int
	 * @param pArg String
	 */	
	public EventBase(Object pSource, int pListenerMethodID, String pArg)
	{
		// call the constructor of the superclass
		super(pSource);
		
		// set the gListenerMethodID property
		gListenerMethodID = pListenerMethodID;

		// set the gArg property
		setArg(pArg);
		
	} //EventBase constructor


	/**
	 * returns the gListenerMethodID property
	 * @return int
	 */
	public int getListenerMethodID()
	{
		return gListenerMethodID;
		
	} //getListenerMethodID


	/**
	 * sets the gArg property
	 * @param pArg String
	 */
	public void setArg(String pArg)
	{
		// set the gArg property
		gArg = (pArg == null ? "" : pArg);
		
	} //setArg


	/**
	 * returns the gArg property
	 * @return String
	 */
	public String getArg()
	{
		// Never null: both the constructor and setArg store "" in place of null.
		return gArg;
		
	} //getArg

	
	
} //class EventBase
