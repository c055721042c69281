package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppointmentsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JToolTip;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

public class SchedulerTopPanel extends BaseJArea   {
	private static final long serialVersionUID = 3247328960986498283L;
	protected TimeObject currentTimeBaseObject;
	protected Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
	protected Cursor cursorMove = new Cursor (Cursor.MOVE_CURSOR);
	protected Cursor cursorSResize = new Cursor (Cursor.S_RESIZE_CURSOR);

	protected boolean mousePressedOnAppointmentFlag;
	protected boolean mouseDragged;
	protected boolean resourceMarked = false;
	protected boolean mouseClicked = false;
	protected int xSave;
	protected int ySave;
	protected int clickCount = 0;
	protected MyTimer myTimer = null;
	protected boolean doFireEvent = false;
	protected boolean removeEntryFrom = true;
	protected boolean area = false;
	protected Cursor cursorNot = null;
	protected int xOld;
	protected int yOld;

	public static int toolTipInterval = 5;

	protected boolean newSelected = false;
	protected boolean stopt = false;
	protected boolean compShow = true;
	protected TopArea sArea;
	protected ArrayList areas = new ArrayList();
	protected boolean moveAreaMode = false;
	protected boolean resizeAreaMode = false;
	protected Resource currentMarkedResource = null;
	protected int oldDragX = 0;
	protected int oldDragY = 0;
	protected boolean tipShowing = false;

	protected Appointment appointmentSign;
	protected Resource resourceSign;
	public JLabel toolTipLable = new JLabel();
	String oldToolTip = null;
    
		protected boolean timeAreaMenuMode = false;
	protected boolean moreAppMenuMode = false;
	protected long timeofFire=0;


	/**
	*
	*@param theScheduler Scheduler the SchedulerObject
	*@param theSchedulerProperty SchedulerProperty the SchedulerProperty
	*@param theHelper Helper the Helper class for event handling in the application
	*/
	public SchedulerTopPanel(Scheduler theScheduler, SchedulerProperty theSchedulerProperty,
		Helper theHelper){
		
		super(theSchedulerProperty, theHelper, theScheduler);
		// The custom cursor's hotspot is at (10,10) in the image.
		cursorNot = getToolkit().createCustomCursor(new ImageIcon(getClass().getResource("/at/tsa/ishmed/appmntmgmnt/scheduler/images/not.gif")).getImage(), new Point(10,10),"CursorNot");

		myTimer = new MyTimer(300);
		setOpaque(false);
		// The tooltip label sits on the popup layer so it draws above appointment borders.
		add(toolTipLable, JLayeredPane.POPUP_LAYER);

		toolTipLable.setBorder(BorderFactory.createLineBorder(Color.black));
		toolTipLable.setOpaque(true);
		toolTipLable.setBackground(SchedulerProperty.TOOLTIPBACKGROUND);
		toolTipLable.setFocusable(Flag.focus);
		toolTipLable.setEnabled(true); 

	}
	

	/**
	*
	*@return TimeObject the current selected TimeObject
	*/
	public TimeObject getCurrentTimeBaseObject(){
		return currentTimeBaseObject;
	}

	/**
	*
	*@param currentTimeBaseObject TimeObject the current selected TimeBaseObject
	*/
	public void setCurrentTimeBaseObject(TimeObject currentTimeBaseObject){
		this.currentTimeBaseObject = currentTimeBaseObject;
	}

	/**
	*
	*@return boolean true the mouse is clicked inside the TopPanel
	*/
	public boolean isMouseClicked(){
		return mouseClicked;
	}

	
	/**
	*
	*@param mouseClicked boolean the flag of mouseClicked
	*/
	public void setMouseClicked(boolean mouseClicked){
		this.mouseClicked = mouseClicked;
	}


	/**
	*
	*@return boolean true when the mouse is dragged
	*/
	public boolean isMouseDragged(){
		return mouseDragged;
	}

	/**
	*
	*@param mouseDragged boolean the flag of mouseDragged
	*/
	public void setMouseDragged(boolean mouseDragged){
		this.mouseDragged = mouseDragged;
	}


	/**
	*
	*@return boolean true mouse was pressed on an appointment
	*/
	public boolean isMousePressedOnAppointmentFlag(){
		return mousePressedOnAppointmentFlag;
	}

	/**
	*
	*@param mousePressedOnAppointmentFlag boolean the flag of mousePressedOnAppointmentFlag
	*/
	public void setMousePressedOnAppointmentFlag(boolean mousePressedOnAppointmentFlag){
		this.mousePressedOnAppointmentFlag = mousePressedOnAppointmentFlag;
	}

	/**
	*
	*@return boolean true a Resource is marked
	*/
	public boolean isResourceMarked(){
		return resourceMarked;
	}

	/**
	*
	*@param resourceMarked boolean the flag of resourceMarked
	*/
	public void setResourceMarked(boolean resourceMarked){
		this.resourceMarked = resourceMarked;
	}

	/**
	*
	*@param me MouseEvent the MouseEvent object
	*/
	 public void mouseMoved(MouseEvent me){

	  	// Hover handling is skipped while a popup is open. Otherwise any drag or resize mode ends
	  	// on plain movement.
	  	if(schedulerProperty.popupOn){
			return;
		}
		super.mouseMoved(me);

		mouseDragged = false;
		resizeAreaMode = false;
		moveAreaMode = false;
	 }

	 protected void clearFocusedAppointments(){
		FocusedAppointmentsController fAC = scheduler.getFoAppCon();
		int size = fAC.getSize();
		// Appointments are deselected before the list is cleared, so no item keeps its selected
		// state. The key list is cleared as well.
		for (int i=0; i<size; i++){
			fAC.get(i).setSelected(false);
		}
		fAC.clear();
		scheduler.getFoAppKCon().clear();
	 }

	protected boolean isAppointmentFocused(Appointment app){
		FocusedAppointmentsController fAC = scheduler.getFoAppCon();
		if (fAC.getSize()== 0){
			return false;
		}
		int size = fAC.getSize();
		Appointment appointment= null;
		for (int i=0; i<size; i++){
			appointment = fAC.get(i);
			// Keys are compared ignoring case.
			if (appointment.getKey().equalsIgnoreCase(app.getKey())){
				return true;
			}
		}
		return false;
	}

	
	/**
	 * removes the appointment selection
         *
	 */
	protected void removeAppointmentSelection(){
		FocusedAppointmentsController fAC = scheduler.getFoAppCon();
		if (fAC.isEmpty()){
			return;
		}
		int size = fAC.getSize();
		Appointment appointment= null;
		// Runs in reverse because each remove shrinks the controller.
		for (int i=size-1; i>=0; i--){
			 appointment = fAC.get(i);
			appointment.setSelected(false);
			appointment.setHasBorder(false);
			fAC.remove(appointment);
		}
	} 

	
	/**
	 * removes an appointment border
         *
	 */
	public void removeAppointmentBorder(){
		AppointmentBorderController aBC = scheduler.getAppBorderCon();
		ArrayList appBorderList = aBC.getAppointmentBorders();
		if(appBorderList == null){
			return;
		}

		int size = appBorderList.size();
		setInMulitAppMode(false);
		AppointmentBorder appBorder = null;
		// Counting down keeps the remaining indices valid if removeAppBorder shrinks the same list
		// that getAppointmentBorders returned.
		for(int i=size-1; i>=0; i--){
			appBorder = (AppointmentBorder)appBorderList.get(i);
			appBorder.getAppointment().setHasBorder(false);
			appBorder.getAppointment().setSelected(false);

			remove(appBorder);
			aBC.removeAppBorder(appBorder);
			
			if(!appBorder.getAppointment().isDayBased()){
				scheduler.getSchedulerTimePanel().remove(appBorder);
			}
			if(removeEntryFrom){
				removeEntryFromFocusedAppointmentIDs(appBorder.getAppointment().getKey());
				}
			appBorder = null;
		}

		removeAllApps();
		aBC.setAppBorder(null);
		scheduler.getHeaderScheduler().showAppointmentInfo(false);
			scheduler.getTimeScale().repaint();
		// removeEntryFrom false suppresses focused-ID cleanup for one call only. The flag is
		// switched back to true here, so callers must clear it again before each call that should
		// keep the IDs.
		if(removeEntryFrom){
			schedulerProperty.focusedAppointmentKey="";
		}else{
			removeEntryFrom = true;
		}
	}

	
	/**
	 * removes an appointmentborder for an appointment
	 *@param theAppointment Appointment the appointment which has the border which should be removed
	 */
	public void removeAppointmentBorderForAppointment(Appointment theAppointment){
		
		// The appointment must currently have a border; otherwise this throws. At the end, every
		// border in the controller is discarded, not only this one.
		AppointmentBorder appBorder = theAppointment.getAppointmentBorder();
		appBorder.getAppointment().setHasBorder(false);
		appBorder.getAppointment().setSelected(false);

		remove(appBorder);
		scheduler.getAppBorderCon().removeAppBorder(appBorder);
		removeEntryFromFocusedAppointmentIDs(appBorder.getAppointment().getKey());
		invalidate();
		repaint();
	
		if(!appBorder.getAppointment().isDayBased()){
			scheduler.getSchedulerTimePanel().remove(appBorder);
		}
	
		appBorder = null;
		scheduler.getAppBorderCon().removeAll();
	}


	
	/**
	 * adds the appointment ID to the ID list of selected appointment IDs
	 *@param theAppointmentID String the appointment ID
	 */
	protected void addEntryToFocusedAppointmentIDs(String theAppointmentID){
		// IDs are stored trimmed.
		theAppointmentID = theAppointmentID.trim();
		scheduler.getFoAppKCon().addfocusedID(theAppointmentID);
	}


	
	/**
	 * removes the appointment ID from the ID list of selected appointment IDs
	 *@param theAppointmentID String the appointment ID
	 */
	protected void removeEntryFromFocusedAppointmentIDs(String theAppointmentID){
		if(!scheduler.getFoAppKCon().isEmpty()){
			scheduler.getFoAppKCon().remove(theAppointmentID);
		}
	}


	/**
	 * fires an event
	 *@param theResource Resource the Resource
	 *@param me MouseEvent the MouseEvent
	 *@param xToTake int x-coordinate to use instead of the event's one, -1 for none
	 *@param yToTake int y-coordinate to use instead of the event's one, -1 for none
	 */
	protected void fireTimeChangeEvent(Resource theResource, MouseEvent me, int xToTake, int yToTake){
		// With no event, xToTake and yToTake are used as given, even -1. With an event, each
		// non-negative override replaces its event coordinate. For example, an event at (100,20)
		// with overrides (-1,40) gives (100,40).
		int x = xToTake;
		int y = yToTake;
		if (me != null){
			x = me.getX();
			y = me.getY();
			if (xToTake > -1){
				x = xToTake;
			}
			if (yToTake >-1){
				y = yToTake;
			}
		}
		schedulerProperty.selectedSpecialTimeKey = getSpTKeyAt(x,y, theResource);
            
		// Requires appointmentForManipulation to be set, normally by setAppointmentBorder; a null
		// value throws here.
		schedulerProperty.selectedAppointmentKey = schedulerProperty.appointmentForManipulation.getKey();
		addEntryToFocusedAppointmentIDs(schedulerProperty.appointmentForManipulation.getKey());
		schedulerProperty.xxTime = schedulerProperty.appointmentForManipulation.getTimeFrom();
		schedulerProperty.endTime = schedulerProperty.appointmentForManipulation.getTimeTo();
		setTargetArea();
		helper.fireEvent(SchedulerProperty.TIMECHANGE);
	}
	
	/**
	 * Called if the mouse is moved on an appointment
	 * @param theAppointment Appointment the appointment
	 * @param me MouseEvent the MouseEvent
	 */
	protected void mouseMovedOnAppointment(Appointment theAppointment, MouseEvent me){
		setCursor(cursorDefault);
		String dayDate = helper.getDayDate(theAppointment.getColID(), theAppointment.getResID());
		showFollowingToolTipForAppointment(dayDate, theAppointment.getDescription());
	}


	
	/**
	 * Called if the right mouse button was clicked on a appointment
	 * @param theAppointment Appointment the appointment
	 * @param theResource Resource the Resource
	 * @param me MouseEvent the MouseEvent
	 */
	protected void mouseClickedRightOnAppointment(Appointment theAppointment,
			Resource theResource, MouseEvent me) {
		// Any existing border is dropped first, so only one stays selected. That call also clears
		// focused IDs unless removeEntryFrom is false.
		if(scheduler.getAppBorderCon().getAppBorder() != null){
				removeAppointmentBorder();
		}
		// Only available and movable appointments get a border and join the focused appointment
		// list; others only have their ID recorded.
		if(theAppointment.isAvailable()&&theAppointment.isMovable()){
				setAppointmentBorder(theAppointment, theResource, false, me.getX(), me.getY());
				scheduler.getFoAppCon().addfocusedApp(theAppointment);
		}else{
				addEntryToFocusedAppointmentIDs(theAppointment.getKey());
		}
		schedulerProperty.selectedAppointmentKey = theAppointment.getKey();
		// newMenu hands off to mouseClickedRight. Otherwise a popup is built from the object's
		// menu IDs, and the object is remembered as current.
		if(schedulerProperty.newMenu){
			mouseClickedRight(me);
		}else{
			createPopupMenu(theAppointment, me);
			currentTimeBaseObject = theAppointment;
		}

	}

	protected void mouseClickedRightOnAppOffer(AppointmentOffer theAppOffer, SpecialTime theSpecialTime,
			MouseEvent me){

		if(scheduler.getAppBorderCon().getAppBorder() != null){
				removeAppointmentBorder();
		}
		if(theSpecialTime != null){
			schedulerProperty.selectedSpecialTimeKey = theSpecialTime.getKey();
		}

		schedulerProperty.xxTime = theAppOffer.getTimeFrom();
		schedulerProperty.endTime = theAppOffer.getTimeTo();

		if(schedulerProperty.newMenu){
			mouseClickedRight(me);
		}else{
			createPopupMenu(theAppOffer, me);
			currentTimeBaseObject = theAppOffer;
		}

	}

	protected void mouseClickedRightOnAvailability(Availability availability, MouseEvent me) {
		schedulerProperty.selectedSpecialTimeKey = availability.getKey();
		if(schedulerProperty.newMenu){
			mouseClickedRight(me);
		}else{
			createPopupMenu(availability, me);
			currentTimeBaseObject = availability;
		}

	}

        
	protected void mouseClickedRightOnSpecialTime(SpecialTime specialTime, MouseEvent me) {
			
		schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
		if(schedulerProperty.newMenu){
			mouseClickedRight(me);
		}else{
			createPopupMenu(specialTime, me);
			currentTimeBaseObject = specialTime;
		}

	}
		
	protected void mouseClickedRightOnAppointmentOffer(AppointmentOffer appointmentOffer, MouseEvent me) {
			
		schedulerProperty.selectedSpecialTimeKey = appointmentOffer.getKey();
		if(schedulerProperty.newMenu){
			mouseClickedRight(me);
		}else{
			createPopupMenu(appointmentOffer, me);
			currentTimeBaseObject = appointmentOffer;
		}

	}
		

	/**
	 * Displays a border for an appointment
	 * @param theAppointment Appointment the appointment
	 * @param theResource Resource the Resource
	 * @param showInfo boolean true appointment informations will be updated
	 * @param x int the x-coordinat of the appointment
	 * @param y int the y-coordinat of the appointment
	 */
	protected void setAppointmentBorder(Appointment theAppointment, Resource theResource, boolean showInfo, int x, int y){
		

		// The appointment's x is relative to its resource, so the resource's x is added. Resource
		// 120 plus appointment 5 places the border at 125.
		int xOfResource = theResource.getBounds().x;
		AppointmentBorder appointmentBorder = new AppointmentBorder(schedulerProperty,
			theAppointment);
			appointmentBorder.setBounds(theAppointment.getBounds().x + xOfResource,
				theAppointment.getBounds().y,
				theAppointment.getBounds().width,
				theAppointment.getBounds().height);

		add(appointmentBorder);
		// The press point is stored here and in the controller as the drag origin.
		xOld = x;
		yOld = y;
		AppointmentBorderController aBC = scheduler.getAppBorderCon();
		aBC.setOldXOldyFromDay(xOld, yOld);
		addEntryToFocusedAppointmentIDs(theAppointment.getKey());
		aBC.addAppBorderFromDay(appointmentBorder, appointmentBorder.getBounds(), x, y);

		theAppointment.setHasBorder(true);
		theAppointment.setSelected(true);
		theAppointment.setAppointmentBorder(appointmentBorder);


		schedulerProperty.appointmentForManipulation = theAppointment;
		repaint();
		
		if(showInfo){
			setAppointmentInfo(theAppointment.getBounds().x + xOfResource, theAppointment.getBounds().y);
		}
	}

	
	/**
	 * Returns the ID of the corresponding Column of the x-coordinate
	 * @param x int the horizontal coordinate
	 * @return String the ID of the Column
	 */
	protected String getColumnID(int x){
		if((scheduler.getColCon() == null) || (scheduler.getColCon().getAll().isEmpty())){
			return "";
		}

		Iterator iterator = scheduler.getColCon().getAll().entrySet().iterator();
		Map.Entry entryColumn = null;
		Column column = null;
		// x below 1 is treated as 1, so clicks at the left edge still hit the first column.
		if(x < 1){
			x = 1;
		}
		while(iterator.hasNext()){
			entryColumn = (Map.Entry)iterator.next();
			column = (Column)entryColumn.getValue();
			// Both column edges are inclusive, so a boundary x returns whichever adjacent column
			// the iteration reaches first. An empty string means no column matched or no columns
			// exist.
			if((x >= column.getBounds().x) &&
				(x <= (column.getBounds().x + column.getBounds().width))){
				return column.getColID();
			}
		}
		return "";

	}

	/**
	 * resets the background of the Resource
	 * @param theResource the Resource
	 */
	 protected void resetResourceBackGround(Resource theResource){
		if(theResource != null){
			theResource.setSelected(false);
		}
		// The day scale is repainted only when day-based appointments are shown.
		if(schedulerProperty.showDayBasedApp){
			scheduler.getDayScale().repaint();
		}
		scheduler.getTimeScale().repaint();

	}

	 /**
	 * resets the background of the Resource
	 */
	 public void resetResourceBackGround(){

	}

	/**
	 * gets the TimeObject for a Mouse event
	 * @param me MouseEvent the MouseEvent
	 * @param theTimeBaseObjects ArrayList objects for time scale or day scale
	 * @param theResource Resource the Resource
	 * @return TimeBaseObject the TimeBaseObject which was clicked
	 */
   	protected TimeObject getTimeBaseObject(MouseEvent me, ArrayList theTimeBaseObjects, Resource theResource){
		int x = me.getX();
		int y = me.getY();
		return getTimeBaseObject(x, y, theTimeBaseObjects, theResource);
	}

	/**
	 * gets the TimeObject for a Mouse event
	 * @param me MouseEvent the MouseEvent
	 * @param theTimeBaseObjects ArrayList objects for time
	 * @param theResource Resource the Resource
	 * @return TimeBaseObject the TimeBaseObject which was clicked, null no TimeObject found
	 */
   	protected TimeObject getTimeBaseObject(MouseEvent me, TreeMap theTimeBaseObjects, Resource theResource){
		int x = me.getX();
		int y = me.getY();
		if(theTimeBaseObjects == null){
			return null;
		}
		ArrayList timeObject = (ArrayList)theTimeBaseObjects.get(theResource.getResID());
		return getTimeBaseObject(x, y, timeObject, theResource);
	}


	/**
	 * gets the TimeObject for a position at the TopArea
	 * @param x int the horizontal coordinate
	 * @param y int the vertical coordinate
	 * @param theTimeBaseObjects TreeMap objects
	 * @param theResource Resource the Resource
	 * @return TimeBaseObject the TimeBaseObject which was clicked, null no TimeObject found
	 */
   	protected TimeObject getTimeBaseObject(int x, int y, TreeMap theTimeBaseObjects, Resource theResource){
		if(theTimeBaseObjects == null){
			return null;
		}
		ArrayList timeObject = (ArrayList)theTimeBaseObjects.get(theResource.getResID());
		return getTimeBaseObject(x, y, timeObject, theResource);
	}

	/**
	 * gets the TimeObject for a position at the TopArea
	 * @param x int the horizontal coordinate
	 * @param y int the vertical coordinate
	 * @param theTimeBaseObjects ArrayList objects
	 * @param theResource Resource the Resource
	 * @return TimeBaseObject the TimeBaseObject which was clicked, null no TimeObject found
	 */
   	protected TimeObject getTimeBaseObject(int x, int y, ArrayList theTimeBaseObjects, Resource theResource){

		if(theResource == null){
			return null;
		}
		int xOfResource = theResource.getBounds().x;
		if((theTimeBaseObjects == null) || (theTimeBaseObjects.isEmpty())){
			return null;
		}
		TimeObject timeBaseObject = null;
		int timeY = 0;
		int xInTimeScale = 0;
		int size = theTimeBaseObjects.size();
		for(int i=0; i<size; i++){
			timeBaseObject = (TimeObject)theTimeBaseObjects.get(i);
			timeY = timeBaseObject.getBounds().y;
			// Object bounds are relative to their resource horizontally but not vertically.
			// Resource x 120 plus object x 5 gives 125 in panel coordinates. The first match in
			// list order wins.
			xInTimeScale = timeBaseObject.getBounds().x + xOfResource;

			if(((y >= timeY) && (y <= (timeY + timeBaseObject.getBounds().height))) &&
				(x >= xInTimeScale) && (x <= (xInTimeScale + timeBaseObject.getBounds().width))){

				return timeBaseObject;

			}
		}
		return null;
	}

	/**
	 * 
	 * @param theResource Resource the Resource
	 * @return boolean true an availability exists for an appointment
	 */
	protected boolean isAvailable(Resource theResource){
		if(schedulerProperty.appointmentForManipulation == null){
			return false;
		}
		// True whenever the resource has at least one availability entry; times are not compared.
		ArrayList availi = theResource.getAvailability();
		if((availi == null) || (availi.isEmpty())){
			return false;

		}
		return true;
	}

	protected void showFollowingToolTip(String text){

		if (text == null){
			return;
		}

		// StringTokenizer skips empty tokens, so blank lines vanish. "<br>" goes only between
		// lines, so "a\n\nb" becomes "a<br>b".
		StringTokenizer stLineFeed = new StringTokenizer(text, "\n");
		StringBuffer descBuffer = new StringBuffer();
		int count = stLineFeed.countTokens();
		int i=0;
		String htmlText = null;
		while (stLineFeed.hasMoreTokens()){
			if (i+1 == count){
                descBuffer.append(stLineFeed.nextToken());
            } else {
				descBuffer.append(new StringBuffer(String.valueOf(stLineFeed.nextToken())).append("<br>").toString());
            }
			++i;
		}
		htmlText = descBuffer.toString();

		text = new StringBuffer("<html><font face=\"").
				append(UIManager.getFont("ToolTip.font").getName()).
				append("\" size=\"-1\">").
				append(htmlText).append("</font></html>").toString();
		showTipWindow(text);

	}

	/**
	*sets the tooltip with the descriptions of all day based appointments of the appointment's resource
	*
	* @param dayDate String the day shown as tooltip header
	* @param appointment Appointment the appointment
	*/
	protected void showFollowingToolTipForAppointment(String dayDate, Appointment appointment){
		// Lists all day-based appointments of the resource, one per line. This uses the standard
		// Swing tooltip, not the tooltip label.
		StringBuffer descBuffer = new StringBuffer();
		Iterator it = scheduler.getAppCon().getDayBasedAppointment(appointment.getResID()).iterator();
		boolean first = true;
		Appointment app = null;
		while (it.hasNext()){
			app = (Appointment)it.next();
			if (first == false){
                descBuffer.append("<br>");
            } else {
				first = false;
            }
			descBuffer.append(app.getDescription());
		}
		String htmlText = new StringBuffer(String.valueOf(dayDate)).append("<hr>").append(descBuffer.toString()).toString();
		String text = new StringBuffer("<html><font face=\"").
				append(UIManager.getFont("ToolTip.font").getName()).
				append("\" size=\"-1\">").
				append(htmlText).append("</font></html>").toString();
		setToolTipText(text);
	}

	protected void showFollowingToolTipForAppointment(String time, String desc){

		// A null desc throws here. A null time is rendered as the text "null".
		StringTokenizer stLineFeed = new StringTokenizer(desc, "\n");
		StringBuffer descBuffer = new StringBuffer();
		int count = stLineFeed.countTokens();
		int i=0;
		String htmlText = null;
		while (stLineFeed.hasMoreTokens()){
			if (i+1 == count){
                descBuffer.append(stLineFeed.nextToken());
            } else {
				descBuffer.append(new StringBuffer(String.valueOf(stLineFeed.nextToken())).append("<br>").toString());
            }
			++i;
		}

		htmlText = new StringBuffer(String.valueOf(time)).append("<hr>").append(descBuffer.toString()).toString();
		String text = new StringBuffer("<html><font face=\"").append(UIManager.getFont("ToolTip.font").getName()).
				append("\" size=\"-1\">").
				append(htmlText).append("</font>").append("</html>").toString();

		showTipWindow(text);

	}

	/**
	*sets the position of the appointment info; does nothing here
	*
	* @param x int the x-coordinate
	* @param y int the y-coordinate
	*/
	public void setAppointmentInfo(int x, int y){
	}


	public class MyTimer implements ActionListener{
		private Timer t;

		public MyTimer(int delayTime){
			super();
			t = new Timer(delayTime, this);
			t.setRepeats(false);
		}


		public void start(){
			t.start();
		}

		public boolean isRunning(){
			return t.isRunning();
		}

		/**
		*When ActionEvent is recognized
		*
		* @param ae ActionEvent the ActionEvent 
		*/
		 public void actionPerformed(ActionEvent ae){
			if(!doFireEvent){
				clickCount = 0;
				return;
			}
			// More than one click before the 300 ms single-shot timer expires fires -2550;
			// otherwise -2558 fires. When doFireEvent is false, the click count is discarded and
			// nothing fires.
			if(clickCount > 1){
				setTargetArea();
				helper.fireEvent(SchedulerProperty.TIMESELECT);
			}
			else{
				setTargetArea();
				helper.fireEvent(SchedulerProperty.GOTFOCUS);
			}

			clickCount = 0;
			doFireEvent = false;
		}
	}

	/**
	*
	*@param appointmentTemp Appointment the selected Appointment
	*/
	 protected void removeAppointmentSelectionFocus(Appointment appointmentTemp){

		// Acts only when no appointment is given; a non-null appointment leaves the selection
		// unchanged.
		if((scheduler.getAppBorderCon().getAppBorder() != null) && (appointmentTemp == null)){
			removeAppointmentBorder();
		}
		if(appointmentTemp == null){
			removeAppointmentSelection();
			scheduler.getFoAppCon().clear();
			scheduler.getFoAppKCon().clear();
		}
	}

	/**
	* fires an event for the focused appointments, at least 500 ms after the last one
	*/
	public void prepareFireEvent(){
		// Fires only if focused IDs exist, the right mouse button is not flagged, and at least 500
		// ms have passed since timeofFire. For example, timeofFire 1000 and now 1400 gives 400, so
		// nothing fires. timeofFire is not updated here.
		if(scheduler.getFoAppKCon().getSize() > 0){
				long currTime = System.currentTimeMillis();
			currTime -= timeofFire;
			if(currTime >= 500 && !scheduler.isMouseRicht()){
				helper.fireEvent(SchedulerProperty.GOTFOCUS);
			}
		}

	}


	/**
	* removes the appointment borders
	*@param clear boolean true the focused appointments are cleared as well
	*/
	public void unselectAllAppmnts(boolean clear){

		// Focused state is cleared only on request. Here the key becomes null, whereas
		// removeAppointmentBorder sets it to "".
		removeAppointmentBorder();
		if(clear){
			if(!scheduler.getFoAppCon().isEmpty()){
				scheduler.getFoAppCon().clear();
			}
			scheduler.getFoAppKCon().clear();
			schedulerProperty.focusedAppointmentKey = null;
		}
	}



	/**
	* the mouse enters the location of the appointmenbBorder
	* 
	*/
	protected void setSelectedAppBorder(AppointmentBorder appointmentBorder, MouseEvent me){
		mousePressedOnAppointmentFlag = true;
		scheduler.getAppBorderCon().setAppBorder(appointmentBorder);
		xOld = me.getX();
		yOld =me.getY();
		scheduler.getAppBorderCon().setOldXOldyFromTime(xOld, yOld);
		appointmentBorder.setRelativ(me.getX(), me.getY());
	}

	/**
	* adds a new AppointmentBorder to the day panel
	* 
	*/
	public void addBorder(AppointmentBorder appBorder, Rectangle rec){
	}


	
	/**
	 * moves the appointment borders to the given position
	 */
	public void changeLocalistion(int x, int y, int difX, int difY){
		ArrayList comp = getAppComponent();
		int count = comp.size();
		boolean relativ = false;
		if(relativ){

			AppointmentBorder appBorder = null;
			Rectangle rec = null;
			Iterator it = comp.iterator();

			while(it.hasNext()){
				appBorder = (AppointmentBorder)it.next();
				appBorder.setBorderRed();

				rec = appBorder.getBounds();
				rec.y = rec.y + difY;
				rec.x = rec.x + difX;
				appBorder.setLocation(rec.x, rec.y);
			}
			
		}
		else{

			if(count == 1){
				Object o = comp.get(0);

				if(o instanceof AppointmentBorder){
					AppointmentBorder appBorder = (AppointmentBorder)o;
					appBorder.setBorderRed();

					// A single border is moved by changeLocalistionOfAppointmentBorder, which does
					// nothing in this class.
					changeLocalistionOfAppointmentBorder(appBorder, x, y, difX, difY);
				}
			}
			else if(count > 1){
				// Several borders are cascaded from 15 px above-left of the point, 5 px apart. At
				// (100,200), three borders land at (85,185), (90,190) and (95,195). Each border's
				// previous position is stored via setRelativ before moving.
				int newX = x - 15;
				int newY = y - 15;
				int decrement = 5;
				int height = 10;
				// Border height follows dayBasedMode: "2" uses heightOfAppDayBased, any other
				// value uses heightOfDayBased.
				if(schedulerProperty.dayBasedMode.equals("2")){
					height = schedulerProperty.heightOfAppDayBased;
				}else{
					height = schedulerProperty.heightOfDayBased;
				}
				if(count > 2){
					count = 2;
				}
				AppointmentBorder appBorder = null;
				Rectangle rec = null;
				Iterator it = comp.iterator();
				while(it.hasNext()){
					appBorder = (AppointmentBorder)it.next();
					appBorder.setBorderRed();
					rec = appBorder.getBounds();
					appBorder.setRelativ(rec.x, rec.y);
					appBorder.setBounds(newX, newY, rec.width, height);

					newX += decrement;
					newY += decrement;
				}
			}	
		}
	}


	protected void changeLocalistionOfAppointmentBorder(AppointmentBorder appBorder, int x, int y, int difX, int difY){
	}
	
	/**
	 * gets the SpecialTime key
	 * @param x int the x-coordinat
	 * @param y int the y-coordinat
	 * @param resource Resource the Resource
	 * @return String the SpecialTime key
	 */
	protected String getSpTKeyAt(int x, int y, Resource resource){
		ArrayList timeObject = (ArrayList)scheduler.getAvaCon().getAll().get(resource.getResID());
		Availability ava = (Availability)getTimeBaseObject(x, y, timeObject, resource);
		return (ava != null) ? ava.getKey(): "";
	}


	/**
	 * gets the Boolean removeEntryFrom
	 * @return boolean true removes the entry from the ID list
	 */
	public boolean isRemoveEntryFrom(){
		return removeEntryFrom;
	}

	/**
	 * sets the Boolean removeEntryFrom
	 * @param removeEntryFrom boolean true removes the entry from the ID list
	 */
	public void setRemoveEntryFrom(boolean removeEntryFrom){
		this.removeEntryFrom = removeEntryFrom;
	}

	/**
	 * returns true if the CTRLKEY was pressed
	 */
	protected boolean isCtrlPressed(){
		return scheduler.isCtrlPressed();
	}

	
	/**
	 * sets the isCTRLEKEYPressed-flag
	 *@param isCtrlPressed boolean the flag for a CTRL Key
	 */
	protected void setCtrlPressed(boolean isCtrlPressed) {
		scheduler.setCtrlPressed(isCtrlPressed);
	}

	/**
	 * returns true if the SHIFTKEY was pressed
	 */
	protected boolean isShiftPressed(){
		return scheduler.isShiftPressed();
	}

	/**
	 * sets the isSHIFTKEYPressed-flag
	 *@param isShiftPressed boolean the flag for a SHIFT Key
	 */
	protected void setShiftPressed(boolean isShiftPressed) {
		scheduler.setShiftPressed(isShiftPressed);
	}

	public void setSelAreas(){
		// Requires sArea to be non-null. getSelArea and getSelAreas return null in this class, so
		// nothing happens unless a subclass overrides them.
		SelArea selArea = getSelArea(sArea.getResource(), sArea, true);
		ArrayList selAreas = getSelAreas(sArea, true);
		if(selAreas != null){
			if(schedulerProperty.startAreas == null){
				schedulerProperty.startAreas = new TreeMap();
			}
			if(schedulerProperty.focusedAreas == null){
				schedulerProperty.focusedAreas = new TreeMap();	
			}
			if(!schedulerProperty.startAreas.isEmpty()){
				schedulerProperty.startAreas.clear();
			}
			if(!schedulerProperty.focusedAreas.isEmpty()){
				schedulerProperty.focusedAreas.clear();
			}

			int size = selAreas.size();
			// The SelArea is kept on sArea only when exactly one was found; otherwise it is set to
			// null.
			sArea.setSelArea((size == 1) ? (SelArea)selAreas.get(0): null);
			for(int i=0; i<size; i++){
				selArea = (SelArea)selAreas.get(i);
				// The same SelArea objects go into both startAreas and focusedAreas, grouped by
				// resource ID.
				addSelArea(schedulerProperty.startAreas, selArea, selArea.getResID());
				addSelArea(schedulerProperty.focusedAreas, selArea, selArea.getResID());
			}
		}
	}

	protected SelArea getSelArea(Resource theResource, TopArea theArea, boolean decrement){
		return null;
	}

	
	protected ArrayList getSelAreas(TopArea theArea, boolean decrement){
		return null;
	}

	protected void addSelArea(TreeMap theTreeMap, SelArea theSelArea, String theResID){
		// Lists are created lazily per resource ID; adding the same SelArea twice stores it twice.
		ArrayList vector = (ArrayList)theTreeMap.get(theResID);
		if(vector == null){
			vector = new ArrayList();
			theTreeMap.put(theResID, vector);
		}
		vector.add(theSelArea);
	}


	protected void mousePressedOnTimeArea(Resource theResource, TopArea theArea, MouseEvent me){
		SelArea selArea = getSelArea(theResource, theArea, false);

		// Requires sArea to be non-null; the press point is stored on it.
		sArea.setRelativ(me.getX(), me.getY());
		if(selArea != null){
			if(schedulerProperty.startAreas == null){
				schedulerProperty.startAreas = new TreeMap();
			}
		}
	}


	/**
	 * Side effect: each tested area is stored in sArea. After a hit, sArea is the area under the
	 * point. After a miss it is the last area in the list. Bounds are inclusive on all four edges,
	 * so a point on a shared edge matches the earlier list entry.
	 */
	protected boolean isMouseOverTimeArea(int x, int y, ArrayList areas){
		if((areas == null) || (areas.isEmpty())){
			return false;
		}

		int size = areas.size();
		int xOfTimeArea = 0;
		int yOfTimeArea = 0;

		for(int i=0; i<size; i++){
			sArea = (TopArea)areas.get(i);
			xOfTimeArea = sArea.getBounds().x;
			yOfTimeArea = sArea.getBounds().y;

			if((x >= xOfTimeArea) &&
				(x <= (xOfTimeArea + sArea.getBounds().width)) &&
				(y >= yOfTimeArea) &&
				(y <= (yOfTimeArea + sArea.getBounds().height))){
				return true;
			}
		}
		return false;
	}

	
 	/**
  	 * removes the appointment borders and clears the focused appointments
   	 */
  	protected void removeAppBorderMouseRight(){
   		// Forced to true so this removal also drops the focused IDs, even if a caller had
   		// suppressed that.
   		removeEntryFrom = true;
    	removeAppointmentBorder();
		clearFocusedAppointments();
	}



	protected void removeAreas(ArrayList areas){
		if((areas != null) && (!areas.isEmpty())){
			int size = areas.size();
			for(int i=size-1; i>=0; i--){
			 	sArea = (TopArea)areas.get(i);
				remove(sArea);
				areas.remove(sArea);
			}
			sArea = null;
			areas = new ArrayList();
			Component[] comp = getComponents();
			int count = getComponentCount();
			for(int i=0; i<count; i++){
				if(comp[i] instanceof TopArea){
					remove(comp[i]);
				}
			}


			// This also removes every AppointmentBorder, not only TopAreas. The removeAll override
			// above re-adds the tooltip label.
			removeAll();


			if((schedulerProperty.focusedAreas != null) && (!schedulerProperty.focusedAreas.isEmpty())){
				schedulerProperty.focusedAreas.clear();
			}
			if((schedulerProperty.startAreas != null) && (!schedulerProperty.startAreas.isEmpty())){
				schedulerProperty.startAreas.clear();
			}
			repaint();
		}else{
			Component[] comp = getComponents();
			int count = getComponentCount();
			for(int i=0; i<count; i++){
				if(comp[i] instanceof TopArea){
					remove(comp[i]);
				}
			}
			areas = null;
			sArea = null;
		}
	}



	public TopArea getSArea(){
		return sArea;
	}

	public void setSArea(TopArea s){
		sArea = s;
	}

	/**
	 * super.removeAll drops every child, including the tooltip label, so the label is added back
	 * to the popup layer afterwards. Areas becomes null here, so readers of getAreas must handle
	 * null; addAraeas recreates the list.
	 */
	public void removeAll(){
		super.removeAll();
		if(sArea != null){
			sArea = null;
		}
		areas = null;
		if(toolTipLable != null){
			add(toolTipLable, JLayeredPane.POPUP_LAYER);
		}

	}
	public void removeAllApps(){

		Component[] comp = getComponents();
		int count = getComponentCount();
		for(int i=0; i<count; i++){
			if(comp[i] instanceof AppointmentBorder){
				AppointmentBorder appBorder = (AppointmentBorder)comp[i];
				// Hidden before removal so nothing stays painted until the repaint.
				appBorder.setVisible(false);
				remove(appBorder);
			}
		}
		repaint();
	}

	/**
	* Return true if MULITAPPMODE
	* 
	* @return boolean true if MULITAPPMODE
	*/
	public boolean isInMulitAppMode(){
	 	return schedulerProperty.inMulitAppMode;
	}

	public void setInMulitAppMode(boolean inMulitAppMode){
		schedulerProperty.inMulitAppMode = inMulitAppMode;
	}


	protected Resource getResourceForAppointmetnSelected(){
		Resource sourceRes = null;
		// Requires appointmentForManipulation to be set. Day-based appointments are looked up in
		// the day resource container.
		if(schedulerProperty.appointmentForManipulation.isDayBased()){
			sourceRes = scheduler.getResDayCon().getResource(schedulerProperty.appointmentForManipulation.getColID(), schedulerProperty.appointmentForManipulation.getResID());
		}else{
			sourceRes = scheduler.getResCon().getResource(schedulerProperty.appointmentForManipulation.getColID(), schedulerProperty.appointmentForManipulation.getResID());
		}
		return sourceRes;
	}

	protected ArrayList getAreas(){
		return areas;
	}

	public void setAreas(ArrayList areas){
		this.areas = areas;
	}

	public void addAraeas(TopArea area){
		if(areas == null){
			areas = new ArrayList();
		}
		areas.add(area);
	}


	protected void showTipWindow(String text){
		int x;
		int y;
		Rectangle view;
		
		Rectangle sBounds = getBounds();

   		view = getVisibleRect();

		if((text == null) || (text.equals(""))){
			hideTipWindow();
			return;
		}

		// Relies on the inherited mouseEvent field holding the latest event; it must be set before
		// this call. The tip starts 10 px right of the cursor.
		x = mouseEvent.getX() + 10;
		y = mouseEvent.getY();
		
		// For repeated text, only the position is recomputed, using the label's current size
		// instead of a new preferred size.
		if((oldToolTip != null) && (oldToolTip.equals(text))){
			Dimension size = toolTipLable.getSize();
			if((x + size.width) > sBounds.width){
				x = x -size.width - 10;
			}
			if(y < sBounds.y){
				y = sBounds.y;
			}else if((y + size.height) > (view.y + view.height)){
				y -= size.height;
			}
			toolTipLable.setBounds(x, y, size.width, size.height);
			return;
		}
		
		hideTipWindow();
		toolTipLable.setText(text);
		JToolTip tip = createToolTip();
		tip.setTipText(text);
		Dimension size = tip.getPreferredSize();
		// If the tip would overflow the panel width, it flips to the left of the cursor. Cursor x
		// 500, width 200, panel 600: x 510 + 200 > 600, so x = 510 - 200 - 11 = 299.
		if((x + size.width) > sBounds.width){
			x = x - size.width - 11;
		}
		if(y < sBounds.y){
			y = sBounds.y;
		}
		else if((y + size.height) > (view.y + view.height)){
			int viewHeight = ((y + size.height) - (view.y + view.height));
			y -= viewHeight; 
		}
		toolTipLable.setVisible(true);
		toolTipLable.setFont(tip.getFont());
		toolTipLable.setBounds(x, y, size.width, size.height);
		tipShowing = true;
	}


	public void hideTipWindow(){
		// The label is hidden only if it was shown. The flag is reset in every case.
		if(tipShowing){
			toolTipLable.setVisible(false);

		}
		tipShowing = false;
	}



	public void valueChanged(ListSelectionEvent lse){
		Appointment selectedAppointment = schedulerProperty.appointmentList.getAppointment();
		if(selectedAppointment != null){
			// Requires appointmentSign and resourceSign to be set before the list is shown.
			// Rearranging happens only when a different appointment, compared ignoring case, was
			// picked.
			if(!selectedAppointment.getKey().equalsIgnoreCase(appointmentSign.getKey())){
				arrangeAppointments(resourceSign, appointmentSign, selectedAppointment);
			}
		}
		schedulerProperty.appointmentList.setVisible(false);
		schedulerProperty.showMoreAppsMode = false;
		// Restores the header buttons, colours and panel background saved when the show-mode panel
		// was opened.
		if(schedulerProperty.panelShowMode != null){
				remove(schedulerProperty.panelShowMode);
				schedulerProperty.panelShowMode = null;
				scheduler.getHeaderScheduler().enableButtonBack(schedulerProperty.enableButtonBack);
				scheduler.getHeaderScheduler().enableButtonForward(schedulerProperty.enableButtonForward);
				
				schedulerProperty.colorOfHeader = schedulerProperty.colorSaveOfHeader;
				scheduler.getJLayeredPaneComment().setBackground(schedulerProperty.colorBackgrClose);
				scheduler.getHeaderScheduler().repaint();
		}
		setBackground(schedulerProperty.colorSaveOfPanelTop);
		setOpaque(false);
		repaint();		

	}



	private void arrangeAppointments(Resource theResource, Appointment theOldAppointment, Appointment newFirstAppointment){
		try{
			TimeResource res = null;
			// Only time-based resources are rearranged; other resources leave the list untouched.
			if(theResource instanceof TimeResource){
				res = (TimeResource)theResource;
			}else{
				return;

			}
			String oldFirstAppointment = theOldAppointment.getKey();
			if(schedulerProperty.firstVisibleAppsVector == null){
				schedulerProperty.firstVisibleAppsVector = new Vector();

			}
		
			int size = schedulerProperty.firstVisibleAppsVector.size();
			// The exact-match remove runs first. The loop then removes the first remaining key
			// that matches ignoring case. The new key is appended only if it is not already
			// present by exact match.
			schedulerProperty.firstVisibleAppsVector.remove(oldFirstAppointment);
			size = schedulerProperty.firstVisibleAppsVector.size();
			for(int i=0; i<size; i++){
				if(((String)schedulerProperty.firstVisibleAppsVector.get(i)).equalsIgnoreCase(oldFirstAppointment)){
					schedulerProperty.firstVisibleAppsVector.remove(i);
					break;
				}
			}

			if(!schedulerProperty.firstVisibleAppsVector.contains(newFirstAppointment.getKey())){
				schedulerProperty.firstVisibleAppsVector.add(newFirstAppointment.getKey());
			}

			theResource.setAppointments(scheduler.getAppCon().getTimeBasedAppointment(theResource.getResID()));


			scheduler.getCorrespondingAppointments(theResource.getAppointments());

			res.resetAppointments(theOldAppointment);

			
			theResource.setAppointments();
			
			scheduler.getTimeScale().repaint();

		}catch(Exception ex){
			ex.printStackTrace();
		}


		
	}



	/**
	 * creates a popup menu
	 *@param timeObject TimeObject the timeObject
	 *@param me MouseEvent the MouseEvent
	 */
	protected void createPopupMenu(TimeObject timeObject, MouseEvent me){
		String menuID1 = timeObject.getMenuID();
		String menuID2 = timeObject.getMenuID2();
		String menuID3 = timeObject.getMenuID3();
		createPopupMenu(menuID1, menuID2, menuID3, me);
	}


	/**
	 * creates a popup menu
	 *@param theMenuID1 String the menu ID
	 *@param theMenuID2 String the menu ID
	 *@param theMenuID3 String the menu ID
	 *@param me MouseEvent the MouseEvent
	 */
	protected void createPopupMenu(String theMenuID1, String theMenuID2, String theMenuID3, MouseEvent me){
		// With no menus at all, no popup is built. If menus exist but none of the three IDs match,
		// an empty popup is still shown.
		if((schedulerProperty.menus == null) || (schedulerProperty.menus.isEmpty())){
			return;
		}
			
		boolean menuAdded = false;
		popup = new JDefaultPopupMenu(schedulerProperty, this);
		if((theMenuID1 != null) && (theMenuID1.length() > 0)){
			// A separator goes before a group only if the group just before it added items. Empty
			// or missing groups return false, so a group that follows an empty one gets no
			// separator even if an earlier group had items.
			menuAdded = addMenuItem((Vector)schedulerProperty.menus.get(theMenuID1),  menuAdded);
		}
		if((theMenuID2 != null) && (theMenuID2.length() > 0)){
			menuAdded = addMenuItem((Vector)schedulerProperty.menus.get(theMenuID2),  menuAdded);
		}
		if((theMenuID3 != null) && (theMenuID3.length() > 0)){
			menuAdded = addMenuItem((Vector)schedulerProperty.menus.get(theMenuID3),  menuAdded);
		}

		popupX = me.getX();
		popupY = me.getY();
		showPopupMenu(true);
	}

	
	/**
	 * addes menu items
	 *@param menus Vector containing the menu items
	 *@param addSepperator boolean true separator to be added
	 *@return boolean
	 */
	protected boolean addMenuItem(Vector menus, boolean addSepperator){
		if((menus == null) || (menus.size() <= 0)){
			return false;
		}
		if(addSepperator){
			popup.addSeparator();
		}
		int size = menus.size();
		Menu menu = null;

		for(int i=0; i<size; i++){
			menu = (Menu)menus.get(i);
			if(menu != null){
				// A description that trims to "-" becomes a separator. Null entries are skipped.
				if(menu.getDesc().trim().equals("-")){
					popup.addSeparator();
				}
				else{
					JMenuItem menuItem =  new JMenuItem(menu.getDesc());
					menuItem.setActionCommand(menu.getFCode());
					// In print mode items get no listener, so choosing them does nothing.
					if(!schedulerProperty.print){
						menuItem.addActionListener(this);
					}
					popup.add(menuItem);
				}
			}
		}
		return true;
	}


	
	protected ArrayList getAppComponent(){
		ArrayList al = new ArrayList();
		Component[] comp = getComponents();
		int count = getComponentCount();
		for(int i=0; i<count; i++){
			if(comp[i] instanceof AppointmentBorder){
				al.add(comp[i]);
			}
		}
		return al;

	}

	public void free(){
		// This re-adds the tooltip label. After free, myTimer is null and must not be used.
		removeAll();
		if(currentTimeBaseObject != null){
			currentTimeBaseObject.free();
		}
		currentTimeBaseObject =null;
		cursorDefault = null;
		cursorMove = null;
		cursorSResize = null;
		myTimer = null;
		cursorNot = null;
		if(sArea != null){
			sArea.free();
		}
		sArea = null;
		if(areas != null){
			areas.clear();
		}	
		areas =null;	
		currentMarkedResource = null;
	}
}
