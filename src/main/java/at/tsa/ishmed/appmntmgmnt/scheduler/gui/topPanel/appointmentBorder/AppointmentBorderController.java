/*
 * Keeps appointment outlines in step between the scheduler's time panel and, when showDayBasedApp
 * is set, its day-based panel. Each added outline goes into appointmentBorders, listed once per
 * appointment key, and into the time or day list. A copy made with the copy constructor goes onto
 * the other panel, with its y converted between the two panels' coordinate spaces using both
 * scroll positions. During a drag, setOldXOldy* must first record the start point. Each
 * newBorderFrom* call then passes the movement since the previous point to the other panel and
 * stores the new point.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class AppointmentBorderController {

	/**
	 * Every outline added through addAppBorder, without two entries for the same appointment key.
	 */
	private ArrayList appointmentBorders;
	private ArrayList appBorderDays;
	private ArrayList appBorderTimers;
	private Scheduler scheduler;
	/**
	 * Last pointer position; after setOldXOldyFromTime or newBorderFromTime it is in day-panel
	 * coordinates.
	 */
	private int oldX;
	private int oldY;
	/**
	 * Most recently added outline; free releases only this one.
	 */
	private AppointmentBorder appBorder;

	public AppointmentBorderController(Scheduler scheduler){
		this.scheduler = scheduler;
		this.appointmentBorders = new ArrayList();
		this.appBorderDays = new ArrayList();
		this.appBorderTimers = new ArrayList();
	}

	public ArrayList getAppointmentBorders() {
		return appointmentBorders;
	}

	public void setAppointmentBorders(ArrayList appointmentBorders) {
		this.appointmentBorders = appointmentBorders;
	}
	
	public AppointmentBorder getAppBorder() {
		return appBorder;
	}

	public void setAppBorder(AppointmentBorder appBorder) {
		this.appBorder = appBorder;
	}

	public int getSize() {
		return this.appointmentBorders.size();
	}

	public ArrayList getAppBorderDays() {
		return this.appBorderDays;
	}

	public void setAppBorderDays(ArrayList appBorderDays) {
		this.appBorderDays = appBorderDays;
	}
	
	public ArrayList getAppBorderTimers() {
		return this.appBorderTimers;
	}

	public void setAppBorderTimers(ArrayList appBorderTimers) {
		this.appBorderTimers = appBorderTimers;
	}

	public void setOldXOldy(int x, int y) {
		this.oldX = x;
		this.oldY = y;
	}	
	
	/**
	 * The y is converted here so that newBorderFromTime, which also converts, subtracts values
	 * from the same space.
	 */
	public void setOldXOldyFromTime(int x, int y) {
		this.oldX = x;
		this.oldY = calculateYfromTimePanleToDayPanle(y);
	}
	
	public void setOldXOldyFromDay(int x, int y) {
		this.oldX = x;
		this.oldY = y;
	}

	/**
	 * Example: old point (10,50) and new (14,58) after conversion give a movement of (4,8) for the
	 * day panel. Without showDayBasedApp nothing moves and the old point is kept.
	 */
	public void newBorderFromTime(int newX, int newY) {
		if(scheduler.getSchedulerProperty().showDayBasedApp){
			int xDif = 0;
			int yDif = 0;
			newY = calculateYfromTimePanleToDayPanle(newY);
			xDif = newX - this.oldX; 
			yDif = newY - this.oldY;
			this.scheduler.getSchedulerDayPanel().changeLocalistion(newX, newY, xDif, yDif);
			oldX = newX;
			oldY = newY;
		}
	}

	/**
	 * The movement comes from raw day-panel values, and only the position passed to the time panel
	 * is converted, so oldX/oldY stay in day-panel space.
	 */
	public void newBorderFromDay(int newX, int newY) {
		int xDif = 0;
		int yDif = 0;
		xDif = newX - this.oldX; 
		yDif = newY - this.oldY;
		int y = calculateYfromDayPanleToTimePanle(newY);
		scheduler.getSchedulerTimePanel().changeLocalistion(newX, y, xDif, yDif);
		oldX = newX;
		oldY = newY;
	}

	/**
	 * The time outline starts hidden; its day copy gets the same x and width but a y converted
	 * into the day panel.
	 */
	public void addAppBorderFromTime(AppointmentBorder appBorder, Rectangle bounds)	{
		addAppBorder(appBorder, bounds);
		this.appBorder = appBorder;
		appBorderTimers.add(appBorder);
		appBorder.setVisible(false);
		if (scheduler.getSchedulerProperty().showDayBasedApp){
			AppointmentBorder appBorderDay = new AppointmentBorder(appBorder);
			Rectangle rec = new Rectangle(bounds);
			this.appBorderDays.add(appBorderDay);
			rec.y = calculateYfromTimePanleToDayPanle(bounds.y);
			rec.x = bounds.x;
			appBorderDay.setVisible(false);
			scheduler.getSchedulerDayPanel().addBorder(appBorderDay, rec);
		}
	}

	public void addAppBorderFromDay(AppointmentBorder appBorder, Rectangle bounds, int mouseX, int mouseY)	{
		// This changes the caller's rectangle, and addAppBorder stores that same object as
		// recBound, so the stored rectangle keeps the extra pixel.
		bounds.y ++; 
		addAppBorder(appBorder, bounds);
		this.appBorder = appBorder;
		
		Resource res = scheduler.getResDayCon().getResource(appBorder.getAppointment().getColID(), appBorder.getAppointment().getResID());
		// The outline's own bounds are shifted right by the resource column's x, while the day
		// panel receives the unshifted bounds.
		Rectangle rec1 = new Rectangle(res.getX() + bounds.x, bounds.y, bounds.width, bounds.height);
		appBorder.setBounds(rec1);
		appBorderDays.add(appBorder);
		appBorder.setVisible(false);
		if (scheduler.getSchedulerProperty().showDayBasedApp){
			scheduler.getSchedulerDayPanel().addBorder(appBorder, bounds);
			AppointmentBorder appBorderTime = new AppointmentBorder(appBorder);
			appBorderTimers.add(appBorderTime);
			Rectangle rec = new Rectangle();
			// The mouse terms cancel, so rec.x equals bounds.x.
			rec.x = mouseX + (bounds.x - mouseX);
			// the mouse position lies 15 pixels below the top edge of the time border
			rec.y = calculateYfromDayPanleToTimePanle(mouseY) - 15;
			rec.width = bounds.width;
			// The offsets match the placement just above, so a later changeLocalisation keeps the
			// pointer at the same spot inside the time outline.
			appBorderTime.xRelativ = mouseX - bounds.x;
			appBorderTime.yRelativ = 15; 
			appBorderTime.setVisible(false);
			scheduler.getSchedulerTimePanel().addBorder(appBorderTime, rec);
		}
	}

	/**
	 * recBound is updated even when an outline with the same key is already listed, in which case
	 * the list is not changed.
	 */
	private void addAppBorder(AppointmentBorder appBorder, Rectangle bounds) {
		appBorder.setRecBound(bounds);
		if (!contains(appointmentBorders,appBorder))
			appointmentBorders.add(appBorder);
	}

	/**
	 * Example: y 100, time scroll 40, day-based height 60 and day scroll 0 give 100+60+7-40+0 =
	 * 127; without the day panel, 100+3-40 = 63.
	 */
	private int calculateYfromTimePanleToDayPanle(int y) {
		int i = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;
		if (scheduler.getSchedulerProperty().showDayBasedApp){
			int iDay = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
			return y + scheduler.getSchedulerProperty().heightOfDayBased + 7 - i + iDay;
		}
		else
			return y + 3 - i;
	}

	/**
	 * Example with the same values: y 127 gives 127-60+40-0 = 107; without the day panel, y 63
	 * gives 63+3+40 = 106.
	 */
	private int calculateYfromDayPanleToTimePanle(int y) {
		int i = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;
		if (scheduler.getSchedulerProperty().showDayBasedApp){
			int iDay = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
			return y - scheduler.getSchedulerProperty().heightOfDayBased + i - iDay;
		}
		else 
			return y + 3 + i;
	}

	/**
	 * The first removal matches by object identity, since equals is not overridden; the loops then
	 * match by appointment key. Each loop removes at most one entry and clears that appointment's
	 * selection. The day copy is taken off its panel only while showDayBasedApp is set, but it
	 * always leaves the list.
	 */
	public void removeAppBorder(AppointmentBorder appointmentBorder)
	{
		appointmentBorders.remove(appointmentBorder);
		Iterator it = appBorderDays.iterator();
		while (it.hasNext()) {
			final AppointmentBorder appBorder = (AppointmentBorder) it.next();
			if (appointmentBorder.getAppKey().equals(appBorder.getAppKey())){
				if (scheduler.getSchedulerProperty().showDayBasedApp){
					scheduler.getSchedulerDayPanel().remove(appBorder);
					appBorder.getAppointment().setSelected(false);
				}
				it.remove();
				break;
			}
		}
		it = appBorderTimers.iterator();
		while (it.hasNext()) {
			final AppointmentBorder appBorder = (AppointmentBorder) it.next();
			if (appointmentBorder.getAppKey().equals(appBorder.getAppKey()))
			{
				scheduler.getSchedulerTimePanel().remove(appBorder);
				appBorder.getAppointment().setSelected(false);
				it.remove();
				break;
			}
		}
		it = appointmentBorders.iterator();
		while (it.hasNext()) {
			final AppointmentBorder appBorder = (AppointmentBorder) it.next();
			if (appointmentBorder.getAppKey().equals(appBorder.getAppKey()))
			{
				appBorder.getAppointment().setSelected(false);
				it.remove();
				break;
			}
		}
	}

	/**
	 * The lists are replaced, not cleared, so lists handed out earlier by the getters keep their
	 * old entries.
	 */
	public void removeAll()
	{
		this.oldX = 0;
		this.oldY = 0;
		if (this.scheduler.getSchedulerTimePanel() != null)
			this.scheduler.getSchedulerTimePanel().removeAppointmentBorder();
		if (this.scheduler.getSchedulerProperty().showDayBasedApp && this.scheduler.getSchedulerDayPanel() != null){
			this.scheduler.getSchedulerDayPanel().removeAppointmentBorder();
		}
		this.appointmentBorders = new ArrayList();
		this.appBorderDays = new ArrayList();
		this.appBorderTimers = new ArrayList();
		this.appBorder = null;
	}

	/**
	 * Unlike removeAll, this leaves the time panel's outlines on the panel and clears only the day
	 * panel.
	 */
	public void removeAllTime()
	{
		this.oldX = 0;
		this.oldY = 0;
		if (this.scheduler.getSchedulerProperty().showDayBasedApp && this.scheduler.getSchedulerDayPanel() != null)
			this.scheduler.getSchedulerDayPanel().removeAppointmentBorder();
		this.appointmentBorders = new ArrayList();
		this.appBorderDays = new ArrayList();
		this.appBorderTimers = new ArrayList();
		this.appBorder = null;
	}

	/**
	 * Compares appointment keys, so two different outline objects for one appointment count as the
	 * same.
	 */
	private boolean contains(ArrayList vector, AppointmentBorder appBorder) {
		Iterator it = vector.iterator();
		while (it.hasNext()) {
			final AppointmentBorder appB = (AppointmentBorder) it.next();
			if (appB.getAppKey().equals(appBorder.getAppKey()))
				return true;
		}
		return false;
	}
	
	/**
	 * Each day outline keeps its x, y and width and takes its height from its appointment's
	 * bounds; getBounds returns a copy, so it has to be set back.
	 */
	public void setNewHeightToDayBorder(int height){
		if (appBorderDays == null)
			return;
		Iterator it = this.appBorderDays.iterator();
		while (it.hasNext()) {
			AppointmentBorder appBorder = (AppointmentBorder) it.next();
			Rectangle rec = appBorder.getBounds();
			rec.height = appBorder.getAppointment().getBounds().height;
			appBorder.setBounds(rec);
		}
	}
	
	/**
	 * setDayVisible(true) shows the day outlines and hides the time outlines; false does the
	 * reverse.
	 */
	public void setDayVisible(boolean visible)
	{
		Iterator it = this.getAppBorderDays().iterator();
		while (it.hasNext()) {
			AppointmentBorder appB = (AppointmentBorder) it.next();			
			appB.setVisible(visible);
		}
		it = this.getAppBorderTimers().iterator();
		while (it.hasNext()) {
			AppointmentBorder appB = (AppointmentBorder) it.next();			
			appB.setVisible(!visible);			
		}
	}
	
	public void setTimeVisible(boolean visible)
	{
		Iterator it = this.getAppBorderTimers().iterator();
		while (it.hasNext()) {
			AppointmentBorder appB = (AppointmentBorder) it.next();
			appB.setVisible(visible);		
		}
		it = this.getAppBorderDays().iterator();
		while (it.hasNext()) {
			AppointmentBorder appB = (AppointmentBorder) it.next();			
			appB.setVisible(!visible);			
		}
	}
	
	/**
	 * After this the lists and scheduler are null, so most other methods throw a
	 * NullPointerException until the object is replaced.
	 */
	public void free(){
		if(appointmentBorders != null)
			appointmentBorders.clear();
		appointmentBorders = null;
		if(appBorderDays != null)
			appBorderDays.clear();
		appBorderDays = null;
		if(appBorderTimers != null)
			appBorderTimers.clear();
		appBorderTimers = null;
		this.scheduler = null;	
		if (this.appBorder != null)
			this.appBorder.free();
		this.appBorder = null;	
	}
}
