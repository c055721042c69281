package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.TreeMap;

import org.w3c.dom.NodeList;

/**
 * Holds comments keyed by resource ID in a TreeMap, so they iterate in ID order. A null ID cannot
 * be stored.
 */
public class CommentController {

	private TreeMap tm = null;
	private SchedulerProperty schedulerProperty;
	private Scheduler scheduler;
	private Helper helper;


	/**
	 * constructor of class CommentController
	 * @param nodeList NodeList
	 * @param schedulerProperty SchedulerProperty
	 * @param helper Helper
	 * @param scheduler Scheduler
	 */
	public CommentController(NodeList nodeList, SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
		super();
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new TreeMap();
		this.scheduler = scheduler;

		// Any exception stops reading at that node. Comments already added stay, and the trace
		// goes to standard output.
		try {
			for (int i = 0; i < nodeList.getLength(); i++) {

				// liste fuer jedes einzelne comment
				NodeList nl = nodeList.item(i).getChildNodes();

				// Each comment node has child elements with these short tag names; the font size
				// is read as an int.
				String resID_ = helper.getNodeValueS(nl, "ri");
				String description_ = helper.getNodeValueS(nl, "dc");
				String backGroundColor_ = helper.getNodeValueS(nl, "bg");
				String fontName_ = helper.getNodeValueS(nl, "fn");
				int fontSize_ = helper.getNodeValueI(nl, "fs");
				String fontBold_ = helper.getNodeValueS(nl, "fb");
				String fontItalic_ = helper.getNodeValueS(nl, "fi");
				String fontColor_ = helper.getNodeValueS(nl, "fc");
				String menuId_ = helper.getNodeValueS(nl, "mi");

				addComments(	resID_,
								description_,
								backGroundColor_,
								fontName_,
								fontSize_,
								fontBold_,
								fontItalic_,
								fontColor_,
								menuId_);
			}

		}

		catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}


	/**
	 * sonstiger konstruktor
	 *
	 * @param schedulerProperty SchedulerProperty
	 * @param helper Helper
	 * @param scheduler Scheduler
	 */
	public CommentController(SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
		super();
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new TreeMap();
		this.scheduler = scheduler;
	}

	/**
	 * Stores the comment under the given ID, replacing any comment already there. The old one is
	 * not freed.
	 */
	public void putComment(String resID, Comment com) {
		StringBuffer sb = new StringBuffer();
		sb.append(resID );
        Comment c = (Comment)tm.get(resID);
		if (c == null) {
			tm.put(resID, com);
		}
		else {
			tm.remove(resID);
			tm.put(resID,com);
		}
	}

	/**
	 * Returns the live map, not a copy, so callers' changes reach the controller. After removeAll,
	 * the returned map is no longer used by it.
	 */
	public TreeMap getAll() {
		return tm;
	}

	/**
	 * Call this before freeing the comment, because free clears the resID used as the key.
	 */
	public void removeComment(Comment com) {
		// comments are stored under their resource ID
		tm.remove(com.getResID());
	}


	/**
	 * Creates output for class CommentController
	 * @return String
	 */
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(tm);
		stringbuffer.append("TreeMap");
		return new String(stringbuffer);

	} //toString

	/**
	 * Old entries stay reachable through any map obtained earlier from getAll.
	 */
	public void removeAll() {
		tm = null;
		tm = new TreeMap();
	}

	public void addComment(	String theResID,
										String theDescription,
										String theBackGroundColor,
										String theFontName,
										int theFontSize,
										String theFontBold,
										String theFontItalic,
										String theFontColor,
										String theMenuID
										)
	{

		/** the resource ID of this Comment object */
		String resID 	= theResID;

		/** the description of this Comment object */
		String description = theDescription;

		/** the background color of this Comment object */
		String backGroundColor	= theBackGroundColor;

		/** the font name of this Comment object */
		String fontName = theFontName;

		/** the font size of this Comment object */
		int fontSize = theFontSize;

		/** the font bold of this Comment object */
		String fontBold = theFontBold;

		/** the font italic of this Comment object */
		String fontItalic = theFontItalic;

		/** the font color of this Comment object */
		String fontColor = theFontColor;

		String menuID = theMenuID;

		addComments(	resID, description, backGroundColor,
							fontName, fontSize, fontBold, fontItalic, fontColor, menuID);
	}

	private void addComments(	String theResID,
												String theDescription,
												String theBackGroundColor,
												String theFontName,
												int theFontSize,
												String theFontBold,
												String theFontItalic,
												String theFontColor,
												String theMenuID
												)
	{
		if (schedulerProperty.trace)
			helper.trace("begin private set_Comments");

		// A comment already stored under the same ID is replaced without being freed.
		tm.put(theResID, new Comment(theResID,
											theDescription,
											theBackGroundColor,
											theFontName,
											theFontSize,
											theFontBold,
											theFontItalic,
											theFontColor,
											theMenuID,
											schedulerProperty,
											scheduler,
											helper));
		if (schedulerProperty.trace)
			helper.trace("end private set_Comments");

	} //addComments


	/**
	 * returns the entry stored for a comment resource ID
	 * @param resID String - the resource ID
	 * @return ArrayList, the entry stored for the ID or null if nothing
	 *	exists for the ID
	 */
	public ArrayList getAllComment(String resID)
	{
		ArrayList aVec = new ArrayList();

        Object entry = tm.get(resID);
		if (entry == null)
			return null;
		aVec.add(entry);
		return aVec;

	} //getAllComment

	public int getSize() {
		return tm.size();
	}

	public boolean isEmpty() {
		return tm.isEmpty();
	}

	public Comment getComment(String resID) {
		// Returns null when no comment exists for the ID.
		return (Comment)tm.get(resID);
	}

	/**
	 * safe way of gc
	 */
	public void free() {
		// Every map operation fails after this, so the controller must not be used again. The
		// stored comments are not freed.
		this.tm = null;
		this.schedulerProperty = null;
		this.scheduler = null;
		this.helper = null;

	}
}
