package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * Text area showing the comment for one resource. A right click opens a popup menu, and a double
 * left click fires the double-click event.
 */
public class Comment extends BaseJArea {

	/**
	 * 
	 * <b>Hinweis:</b>
	 * <p>Wird verwendet für Comment.<p>
	 */
	private static final long serialVersionUID = 470019979087061074L;

	protected String resID;
	protected String description;

	private String backGroundColorString;

	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColor;

	private JComponent commentBorder;

	protected String menuID;
	protected int cWight;
	
	
	/**
	 * constructor of class Comment
	 * @param theResID - id of this comment
	 * @param theDescription - the description of this comment
	 * @param theBackGroundColor - the background color of this comment
	 * @param theFontName - font name
	 * @param theFontSize - font size
	 * @param theFontBold - is the font bold (true/false)
	 * @param theFontItalic - is the font italic (true/false)
	 * @param theFontColor - the font color  of this comment
	 * @param theSchedulerProperty SchedulerProperty
	 * @param scheduler Scheduler
	 * @param theHelper Helper
	 */
	private Comment(String theResID,
							String theDescription,
							String theBackGroundColor,
							String theFontName,
							int theFontSize,
							String theFontBold,
							String theFontItalic,
							String theFontColor,
							SchedulerProperty theSchedulerProperty,
							Scheduler scheduler,
							Helper theHelper)
	{
		// call the constructor of the super class
		super(theSchedulerProperty, theHelper, scheduler);

		this.resID = theResID;
		description = theDescription;
		backGroundColorString = theBackGroundColor;
		fontName = theFontName;
		fontSize = theFontSize;
		fontBold = theFontBold;
		fontItalic = theFontItalic;
		fontColor = theFontColor;
		
		// Font and colours are built from the string fields. Bold and italic arrive as strings and
		// are turned into booleans by the helper.
		setFont(helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic)));
		setForeground(helper.getColor(fontColor, true));
		setBackground(helper.getColor(backGroundColorString, false));
		setText(description);
		
		// The same component is passed as both listener targets.
		addMouseListener(new CommentMouseListener(this, this));

		// special coding for single comments
		this.scheduler.getBackground();
		
	} //Comment constructor


	/**
	 * constructor of class Comment
	 * @param theResID - id of this comment
	 * @param theDescription - the description of this comment
	 * @param theBackGroundColor - the background color of this comment
	 * @param theFontName - font name
	 * @param theFontSize - font size
	 * @param theFontBold - is the font bold (true/false)
	 * @param theFontItalic - is the font italic (true/false)
	 * @param theFontColor - the font color  of this comment
	 * @param theMenuID - menu ID
	 * @param theSchedulerProperty SchedulerProperty
	 * @param scheduler Scheduler
	 * @param theHelper Helper
	 */
	public Comment(String theResID,
						String theDescription,
						String theBackGroundColor,
						String theFontName,
						int theFontSize,
						String theFontBold,
						String theFontItalic,
						String theFontColor,
						String	theMenuID,
						SchedulerProperty theSchedulerProperty,
						Scheduler scheduler,
						Helper theHelper)
	{
		// call the private constructor
		this(theResID, theDescription, theBackGroundColor, theFontName, theFontSize,
				theFontBold, theFontItalic, theFontColor, theSchedulerProperty, scheduler, theHelper);
		// menuID is set only after the private constructor returns, so it is null while the
		// component is being built. The listener reads it only on later clicks.
		menuID = theMenuID;

	} //Comment constructor


	/**
	 * @return this - Kommentar
	 */
	public Comment getComment()
	{
		return this;
	}

	/**
	 * returns an output for class Comment
	 * @return output String
	 */
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
	     sb.append("\nComment:");
	     sb.append("\nresID: ");
	     sb.append(resID);
	     sb.append("\ndescription: ");
	     sb.append(description);
	     sb.append("\nbackGroundColor: ");
	     sb.append(backGroundColorString);
	     sb.append("\nfontName: ");
	     sb.append(fontName);
	     sb.append("\nfontSize: ");
	     sb.append(fontSize);
	     sb.append("\nfontBold: ");
	     sb.append(fontBold);
	     sb.append("\nfontItalic: ");
	     sb.append(fontItalic);
	     sb.append("\nfontColor: ");
	     sb.append(fontColor);
	     return new String(sb);
		
	} //toString


	/**
	 * called by the menu
	 * @param ae ActionEvent
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Old mode maps the action command back to a Menu entry by its description. New mode takes
		// the function code directly from the menu item's action command.
		if (!schedulerProperty.newMenu)
		{
			if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty())
				return;

			// get the vector containing all the menus for this object
			Vector vectorMenus = (Vector) schedulerProperty.menus.get(menuID);
			if (vectorMenus == null || vectorMenus.isEmpty())
				return;

			// get all objects in the menu vector
			int size = vectorMenus.size();
			Menu menu = null;
			for (int i = 0; i < size; i++)
			{
				menu = (Menu) vectorMenus.get(i);
				if (menu == null)
					continue;
				else
				{
					// The first entry that matches wins. The old popup builds items from the
					// description without setting an action command, so the command is the item
					// text.
					if (ae.getActionCommand().equalsIgnoreCase(menu.getDesc()) )
					{
						// The function code and the selected resource are stored before the event
						// fires, so handlers can read them.
						schedulerProperty.functionCode = menu.getFCode();
						schedulerProperty.selectedResIDForComment = resID;
						// press button event
						helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
						
						// reset the popup on property after firing the press button event, because
						//	on press button events the application may open some new windows,
						//	so a disabling the property at the end is useful
						schedulerProperty.popupOn = false;
						return;
					}
				} // else
			} // for
		}
		else
		{
			// New mode only works when the event comes from a JMenuItem; any other source makes
			// this cast fail.
			JMenuItem jmi = (JMenuItem)ae.getSource();
			String actionCode = jmi.getActionCommand();
			schedulerProperty.functionCode = actionCode;
			schedulerProperty.selectedResIDForComment = resID;
			// press button event
			helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
			
			// reset the popup on property after firing the press button event, because
			//	on press button events the application may open some new windows,
			//	so a disabling the property at the end is useful
			schedulerProperty.popupOn = false;
        }
		
	} //actionPerformed


	static class CommentMouseListener extends MouseAdapter {
		
		private Comment comment;
		final Comment outer;
		
		public CommentMouseListener(Comment comment, Comment theComment) {
			this.outer = comment;
			this.comment=theComment;
		}
		
		public void mousePressed(MouseEvent me) {
			// Every press clears popupOn before any click handling runs.
			outer.schedulerProperty.popupOn = false;
		}
		
		
		public void mouseClicked(MouseEvent me) {
			int button = me.getButton();
			int clickCount = me.getClickCount();
			// Each click through this listener writes 3 into functionRaistAt before any event
			// fires.
			outer.setTargetArea();
	
			if (button == MouseEvent.BUTTON1) {
				// Any count above one counts, so a triple click fires the event again.
				if (clickCount > 1) {
					System.out.println("doubleClick");
					outer.schedulerProperty.selectedResIDForComment = outer.resID;
					outer.setTargetArea();
					// mouse double clicked event
					outer.helper.fireEvent(SchedulerProperty.TIMESELECT);
					this.comment.getParent().repaint();
				}
			}
			else if (button == MouseEvent.BUTTON3) {
				// The resource is selected before either popup path runs, so both menu styles see
				// it.
				outer.schedulerProperty.selectedResIDForComment = outer.resID;
				if (outer.schedulerProperty.newMenu) {
					outer.mouseClickedRight(me);
				}
				else {
					// The popup position is kept in this component's own coordinates.
					outer.popupX = me.getX();
					outer.popupY = me.getY();
					outer.makePopupMenuOld();
				}
			}
		}
	}
	

	/**
	 * sets the target area
	 */
	protected void setTargetArea()
	{
        schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONSCOMMENT;
		
	} //setTargetArea


	public void mouseMoved(MouseEvent me)
	{
		mouseEvent = me;

		// An empty description shows no tooltip.
		if (description.equals(""))
			return;
		else {
			// The description goes into the HTML as it is, so any markup in it is rendered. The
			// face comes from the look-and-feel tooltip font, one size smaller.
			String text = new StringBuffer("<html><font face=\"").append(UIManager.getFont("ToolTip.font").getName()).append("\" size=\"-1\">").append(description).append("</font> </html>").toString();
			showTipWindow(text);
		}
		
	} //mouseMoved


	/**
	 * calculates the x-value for the tool tip, i.e. the position +
	 * border of the comment
	 * @param x int
	 * @return int
	 */
	protected int getXForTooltip(int x)
	{
		// get the x of the border
		int newX = commentBorder.getBounds().x;
		
		// Example: border x of 120 and x of 15 gives 135. setCommentBorder must have been called
		// first.
		return (x + newX);
		
	} //getXForTooltip


	/**
	 * sets the comment border: the CommentBorder or the CommentResource that holds the comment
	 * @param commentBorder JComponent
	 */
	public void setCommentBorder(JComponent commentBorder)
	{
		this.commentBorder = commentBorder;
		
	} //setCommentBorder



	/**
	 * old popup (buttons), creates the popup menu
	 */
	protected void makePopupMenuOld()
	{
		// With no menus at all, nothing is built and the current popup stays as it is.
		if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty())
			return;
		
		// The popup is replaced before the menuID lookup. If that lookup finds nothing, the new
		// empty popup is never shown.
		popup = new JDefaultPopupMenu(schedulerProperty, this);
		
		// get the vector containing all the menus for this object
		Vector vectorMenus = (Vector) schedulerProperty.menus.get(menuID);
		if (vectorMenus == null)
			return;

		// get all objects in the menu vector
		int size = vectorMenus.size();
		Menu menu = null;

		// make the output for the menus
		for (int i = 0; i < size; i++)
		{
			menu = (Menu) vectorMenus.get(i);
			if (menu == null)
				continue;
			else
			{
				if (menu.getDesc().trim().equals("-"))
					popup.addSeparator();
				else
				{
					JMenuItem menuItem = new JMenuItem(menu.getDesc());
					// In print mode the items are shown but do nothing when chosen.
					if (!schedulerProperty.print)
						menuItem.addActionListener(this);
					
					popup.add(menuItem);
				}
			} // else
		} // for

		showPopupMenu(true);

	} //makePopupMenuOld


	/**
	 * @return Returns the backGroundColorString.
	 */
	public String getBackGroundColorString() {
		return backGroundColorString;
	}
	/**
	 * @return Returns the commentBorder.
	 */
	public JComponent getCommentBorder() {
		return commentBorder;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the fontBold.
	 */
	public String getFontBold() {
		return fontBold;
	}
	/**
	 * @return Returns the fontColor.
	 */
	public String getFontColor() {
		return fontColor;
	}
	/**
	 * @return Returns the fontItalic.
	 */
	public String getFontItalic() {
		return fontItalic;
	}
	/**
	 * @return Returns the fontName.
	 */
	public String getFontName() {
		return fontName;
	}
	/**
	 * @return Returns the fontSize.
	 */
	public int getFontSize() {
		return fontSize;
	}
	/**
	 * @return Returns the menuID.
	 */
	public String getMenuID() {
		return menuID;
	}
	/**
	 * @return Returns the resID.
	 */
	public String getResID() {
		return resID;
	}

	/**
	 * safe way of gc
	 */
	public void free() {
		this.resID = null;
		this.description = null;
		this.backGroundColorString = null;
		this.fontName = null;
		this.fontBold = null;
		this.fontItalic = null;
		this.fontColor = null;
		// The border's own references are cleared before this comment lets go of it.
		if (this.commentBorder instanceof CommentBorder) {
			((CommentBorder) this.commentBorder).free();
		}
		this.commentBorder = null;
		this.menuID = null;
	}

	/**
	 * @return Returns the cWight.
	 */
	public int getCWight() {
		return cWight;
	}
	
	/**
	 * The height the comment's text takes at its current width.
	 */
	public int getComHeight() {
		return getPreferredSize().height;
	}

	public void setCWight(int wight) {
		cWight = wight;
	}
	
	
} //class Comment
