package at.tsa.ishmed.appmntmgmnt.scheduler.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;

/**
 * A registration card identified by index and ID. Its description may be given directly or copied
 * from its inscription.
 */
public class RegCard
{

	protected int regCardIndex;
	protected String regCardID;
	protected String description;
	protected Titel inscription;


	/**
	 * constructor of class RegCard
	 * @param theRegCardIndex int - index of the registration card
	 * @param theRegCardID String - ID of the registration card
	 * @param theDescription String - description the registration card
	 * @param inscription Titel - the inscription of this card
	 */
	public RegCard(int theRegCardIndex, String theRegCardID, String theDescription, Titel inscription)
	{
		// call the constructor of the super class
		super();
		
		// assign the properties
		regCardIndex = theRegCardIndex;
		regCardID = theRegCardID;
		description = theDescription;
		// Here the description and the inscription are set independently, so they can disagree.
		this.inscription = inscription;
		
	} //RegCard constructor


	/**
	 * constructor of class RegCard, the description is read out of the inscription
	 * @param theRegCardIndex int - index of the registration card
	 * @param theRegCardID String - ID of the registration card
	 * @param theInscription Titel - the inscription of this card
	 */
	public RegCard(int theRegCardIndex, String theRegCardID, Titel theInscription)
	{
		// call the constructor of the super class
		super();
		
		// assign the properties
		regCardIndex = theRegCardIndex;
		regCardID = theRegCardID;
		inscription = theInscription;
		// The inscription must not be null. Its description is copied once, so later changes to
		// the inscription do not reach this card.
		setDescription(inscription.getDescription());
		
	} //RegCard constructor


	/**
	 * returns an output for class RegCard
	 * @return output String
	 */
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
	     sb.append("\nRegCard:");
	     sb.append("\nregCardIndex: ");
	     sb.append(regCardIndex);
	     sb.append("\nregCardID: ");
	     sb.append(regCardID);
	     sb.append("\ndescription: ");
	     sb.append(description);
	     // The inscription is left out of this output.
	     return new String(sb);
		
	} //toString


	/**
	 * returns the description of this card
	 * @return String
	 */
	public String getDescription()
	{
		return description;
		
	} //getDescription


	/**
	 * sets the description
	 * @param description - the description
	 */
	public void setDescription(String description)
	{
		this.description = description;
		
	} //setDescription


	/**
	 * returns the regCardID
	 * @return String
	 */
	public String getRegCardID()
	{
		return regCardID;
		
	} //getRegCardID


	/**
	 * sets the regCardID
	 * @param regCardID String - ID of this card
	 */
	public void setRegCardID(String regCardID)
	{
		this.regCardID = regCardID;
		
	} //setRegCardID


	/**
	 * returns the regCardIndex
	 * @return int
	 */
	public int getRegCardIndex()
	{
		return regCardIndex;
		
	} //getRegCardIndex


	/**
	 * sets the regCardIndex
	 * @param regCardIndex int - index of this card
	 */
	public void setRegCardIndex(int regCardIndex)
	{
		this.regCardIndex = regCardIndex;
		
	} //setRegCardIndex


	/**
	 * returns the inscription
	 * @return Titel
	 */
	public Titel getInscription()
	{
		return inscription;
		
	} //getInscription


	/**
	 * sets the inscription
	 * @param inscription Titel - the inscription of this card
	 */
	public void setInscription(Titel inscription)
	{
		// Does not update the description. Call setDescription as well if the two should match.
		this.inscription = inscription;
		
	} //setInscription


	/**
	 * safe way of gc
	 */
	public void free()
	{
		// regCardIndex is an int and keeps its value.
		regCardID = null;
		description = null;
		inscription = null;
	}

	
} //class RegCard
