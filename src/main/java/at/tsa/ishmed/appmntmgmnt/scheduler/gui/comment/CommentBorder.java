package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Holds one Comment in the centre, with a 1-pixel line in colorLine on the right edge. The colour,
 * focusable and request-focus settings are read only when the border is built.
 */
public class CommentBorder extends JComponent
{

	/**
	 * 
	 * <b>Hinweis:</b>
	 * <p>Wird verwendet für CommentBorder.<p>
	 */
	private static final long serialVersionUID = 3875542710061817313L;

	/** the resource ID of this CommentBorder object */
	private String resID;

	/** the schedulerProperty of this CommentBorder object */
	private SchedulerProperty schedulerProperty;

	
	/**
	 * constructor of class CommentBorder
	 * @param theSchedulerProperty SchedulerProperty
	 */
	public CommentBorder(SchedulerProperty theSchedulerProperty)
	{
		// set the schedulerProperty property
		schedulerProperty = theSchedulerProperty;

		// set the double buffering
		this.setDoubleBuffered(true);

		// set the layout
		this.setLayout(new BorderLayout());

		// make the border and set it for output
		this.setBorder(BorderFactory
                .createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));

		// set the focusable property
		this.setFocusable(Flag.focus);
		
		// set the request focus enabled property
		this.setRequestFocusEnabled(Flag.reFou);
		
		// set the double buffering control
		this.setDoubleBuffered(true);
		
	} //CommentBorder constructor


	/**
	 * sets the comment
	 * @param theComment Comment
	 */
	public void setComment(Comment theComment)
	{
		// A null comment is ignored. Otherwise the comment becomes a child and is linked back to
		// this border, which is the link its tooltip position relies on.
		if (theComment == null)
			return;
		
		// simply set the comment into this border
		add(theComment, BorderLayout.CENTER);
		
		// set the commentBorder property of the comment
		theComment.setCommentBorder(this);
		
	} //setComment


	/**
	 * returns the resID
	 * @return String
	 */
	public String getResID()
	{
		return resID;
		
	} //getResID


	/**
	 * sets the resID
	 * @param resID String - ID of this resource
	 */
	public void setResID(String resID)
	{
		this.resID = resID;
		
	} //setResID


	/**
	 * returns the schedulerProperty
	 * @return SchedulerProperty
	 */
	public SchedulerProperty getSchedulerProperty()
	{
		return schedulerProperty;
		
	} //getSchedulerProperty


	/**
	 * sets the schedulerProperty
	 * @param schedulerProperty SchedulerProperty
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty)
	{
		this.schedulerProperty = schedulerProperty;
		
	} //setSchedulerProperty


	/**
	 * safe way of gc
	 */
	public void free()
	{
		resID = null;
		// Does not remove the child comment from this container.
		schedulerProperty = null;
	}

	
} //class CommentBorder
