/*
 * A Swing label shown as a line border around one appointment, used as an outline that can follow
 * the pointer. It holds the appointment, a stored rectangle and the offset between a grab point
 * and its own top-left corner. setRelativ records that offset from the current bounds, and
 * changeLocalisation later moves the label so the same grab point stays under the given
 * coordinates. The copy constructor builds a second outline for the same appointment that takes
 * over the stored rectangle and offset.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class AppointmentBorder extends JLabel{

	private static final long serialVersionUID = -3997871820324273843L;

	private SchedulerProperty schedulerProperty;
	private Appointment appointment;
	
	/**
	 * Rectangle kept by callers apart from the Swing bounds; toString and setRelativ read the live
	 * bounds instead.
	 */
	private Rectangle recBound;
	/**
	 * Offset of the grab point from the top edge; changeLocalisation subtracts it.
	 */
	protected int yRelativ;
	protected int xRelativ;

	public AppointmentBorder(SchedulerProperty theSchedulerProperty, Appointment theAppointment) {
		this.schedulerProperty = theSchedulerProperty;
		this.appointment = theAppointment;
		setBorderBlack();
		setFocusable(Flag.focus);
		setDoubleBuffered(true);
	}
	
	/**
	 * Shares the property and appointment objects but copies the rectangle. The source must
	 * already have a recBound, because new Rectangle(null) throws a NullPointerException.
	 */
	public AppointmentBorder(AppointmentBorder appBorder)
	{
		this.schedulerProperty = appBorder.schedulerProperty;
		this.appointment = appBorder.appointment;
		this.recBound = new Rectangle(appBorder.recBound);
		this.yRelativ = appBorder.yRelativ;
		this.xRelativ = appBorder.xRelativ;
		setFocusable(Flag.focus);
		setDoubleBuffered(true);
	}

	public Appointment getAppointment() {
		return appointment;
	}

	public void setBorderBlack() {
		setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
	}
	
	public void setBorderRed() {
		setBorder(BorderFactory.createLineBorder(Color.RED,1));
	}
		
	public void setAppointment(Appointment appointment) {
		this.appointment = appointment;
	}

	public Rectangle getRecBound() {
		return recBound;
	}

	public void setRecBound(Rectangle recBound) {
		this.recBound = recBound;
	}

	public String getAppKey() {
		return this.appointment.getKey();
	}
	
	public int getXRelativ() {
		return xRelativ;
	}

	public void setXRelativ(int relativ) {
		xRelativ = relativ;
	}

	public String toString() {
		return new StringBuffer("\nAppointmentBorder: ")
			.append("\nappointmentID: ")
				.append(getAppKey())
			.append("\n x:")
				.append(this.getBounds().x)
			.append("\n y:")
				.append(this.getBounds().y)
			.append("\n height:")
				.append(this.getBounds().height)
			.append("\n width:")
				.append(this.getBounds().width)
			.toString();
	}
	
	public void setYRelativ(int relativ) {
		yRelativ = relativ;
	}

	public int getYRelativ() {
		return yRelativ;
	}
	
	/**
	 * Converts an absolute press point into an offset, e.g. bounds at (100,40) and a press at
	 * (130,55) give xRelativ 30 and yRelativ 15.
	 */
	public void setRelativ(int xRelativ, int yRelativ) {
		this.yRelativ = yRelativ - this.getBounds().y;
		this.xRelativ = xRelativ - this.getBounds().x;
	}

	public boolean isDayBased(){
		return this.getAppointment().isDayBased();
	}

	/**
	 * With the offsets 30 and 15 from setRelativ, a call with (200,80) moves the label to
	 * (170,65), so the grab point stays under the pointer.
	 */
	public void changeLocalisation(int x, int y) {
		int newX = x - this.xRelativ;
		int newY = y - this.yRelativ;
		this.setLocation(newX, newY);
	}

	public void setBounds(int x, int y, int widht, int height) {
		super.setBounds(x, y, widht, height);
	}
	
	public void setBounds(Rectangle rec) {
		super.setBounds(rec);
	}
	
	/**
	 * Drops the references only; after this getAppKey and isDayBased throw a NullPointerException.
	 */
	public void free(){
		this.schedulerProperty = null;	
		this.appointment = null;	
		this.recBound = null;
	}
}
