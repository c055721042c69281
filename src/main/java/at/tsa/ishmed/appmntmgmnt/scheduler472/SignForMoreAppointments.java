/*
 * A label that marks an appointment with an icon. It starts with the arrow image and can switch to
 * the more-appointments image, moving itself down by diff pixels on that switch and back up when
 * switched back. Beyond that it only holds the appointment, its key and top/bottom positions for
 * callers to read and set.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler472;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Label mit einem Symbol, das auf weitere Termine hinweist
 * 
 */

public class SignForMoreAppointments extends JLabel {

	private static final long serialVersionUID = 8661144967301953898L;
	
	/**
	 * Set together with the icon by setImageMoreIcon, so it is true while the more-appointments
	 * image shows; setActionMode changes it without touching the icon or the position.
	 */
	protected boolean actionMode = false;

	protected String appointmentKey;

	protected Appointment appointment;

	private ImageIcon imageIconRight;

	private ImageIcon imageIconMore;

	/**
	 * Vertical offset in pixels used by setImageMoreIcon; changing it between a true and a false
	 * call leaves the label at a different height than it started.
	 */
	private int diff = 3;

	protected int positionTop;
	
	protected int positionBottom;

	/**
	 * Classpath folder that both icons are loaded from; the constructor appends the file names to
	 * it.
	 */
	private String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";

	public SignForMoreAppointments(Appointment theAppointment) {
		super();
		appointment = theAppointment;
		// The key is copied once here; a later setAppointment does not update it.
		appointmentKey = theAppointment.getKey();
		imageIconRight = new ImageIcon(
				this.getClass().getResource(url + "right.gif"));
		imageIconMore = new ImageIcon(
				this.getClass().getResource(url + "IconDisplayMore.jpg"));
		this.setIcon(imageIconRight);

	}

	/**
	 * Wechselt zwischen dem Symbol fuer weitere Termine und dem Pfeilsymbol
	 * und verschiebt das Label dabei um diff nach unten bzw. oben.
	 * 
	 * @param setImageMoreIcon true fuer das Symbol fuer weitere Termine
	 */
	public void setImageMoreIcon(boolean setImageMoreIcon) {

		if (setImageMoreIcon) {
			this.setIcon(imageIconMore);
			actionMode = true;
			// Calls are not checked against the current icon. With y = 10 and diff = 3, true gives
			// 13 and a following false gives 10 again, but two true calls in a row give 16.
			this.setBounds(this.getBounds().x, this.getBounds().y + diff,
					this.getBounds().width, this.getBounds().height);

		} else {
			this.setIcon(imageIconRight);
			actionMode = false;
			this.setBounds(this.getBounds().x, this.getBounds().y - diff,
					this.getBounds().width, this.getBounds().height);
		}
	}

	public boolean isActionMode() {
		return actionMode;
	}

	public void setActionMode(boolean actionMode) {
		this.actionMode = actionMode;
	}

	public Appointment getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment appointment) {
		this.appointment = appointment;
	}

	public String getAppointmentKey() {
		return appointmentKey;
	}

	public void setAppointmentKey(String appointmentKey) {
		this.appointmentKey = appointmentKey;
	}

	public int getDiff() {
		return diff;
	}

	public void setDiff(int diff) {
		this.diff = diff;
	}

	public ImageIcon getImageIconMore() {
		return imageIconMore;
	}

	public void setImageIconMore(ImageIcon imageIconMore) {
		this.imageIconMore = imageIconMore;
	}

	public ImageIcon getImageIconRight() {
		return imageIconRight;
	}

	public void setImageIconRight(ImageIcon imageIconRight) {
		this.imageIconRight = imageIconRight;
	}

	public int getPositionBottom() {
		return positionBottom;
	}

	public void setPositionBottom(int positionBottom) {
		this.positionBottom = positionBottom;
	}

	public int getPositionTop() {
		return positionTop;
	}

	public void setPositionTop(int positionTop) {
		this.positionTop = positionTop;
	}
}
