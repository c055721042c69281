package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment;

/**
 * This class contains the details for the definition of the (sorting Sequenz) values
 * for appointments
 */
public class AppointmentSortProperty {
	
	/**
	 * The sort value of the appointment
	 */
	private String value = "";
	/**
	 * The sort direction (default "A")
	 */
	private String sortMode = "A";
	/**
	 * Field to decide whether this property was made to be sorted as being.
	 */
	private String field = "";
	
	/**
	 * Empty Konstruktor
	 */
	public AppointmentSortProperty(){}
	
	/**
	 * Constructor (Value, Sortmode) Field null
	 */
	public AppointmentSortProperty(String value, String sortMode){
		
		setSortMode(sortMode);
		setValue(value);
		// A null field never equals a sort-sequence entry in Appointment.setAppSortProp, so such a
		// property is dropped there when a sequence is configured.
		setField(null);
		
	}
	/**
	 * Constructor (Value) Default sortMode A and Field null
	 */
	public AppointmentSortProperty(String value){
		setValue(value);
		setSortMode("A");
		setField(null);
	}
	/**
	 * Constructor (Value, Sortmode, Field)
	 */
	public AppointmentSortProperty(String value, String sortMode, String field){
		
		setSortMode(sortMode);
		setValue(value);
		setField(field);
		
	}
	
	/**
	 * Returns Sortmode of appointment.
	 */
	public String getSortMode() {	
		return sortMode;
	}

	/**
	 * @param sortMode is the mode which needs to be set, null means "A".
	 */
	public void setSortMode(String sortMode) {
		// null is stored as "A", so the sort mode is never null after construction; free() is the
		// only place that nulls it.
		if(sortMode == null)
			this.sortMode = "A";
		else
			this.sortMode = sortMode;
	}

	/**
	 * @return see the "sort value".
	 */
	public String getValue() {
		// A null value is replaced by "" on first read, so callers and toString never get null.
		if(value == null)
			value = new String("");
		return value;
	}

	/**
	 * @param value is the Sort value which needs to be set.
	 */
	public void setValue(String value) {		
			// null is accepted here, and getValue turns it into "".
			this.value = value;
	}

	
	/**
	 * @return Returns the field.
	 */
	public String getField() {
		return field;
	}

	/**
	 * @param field The field to set.
	 */
	public void setField(String field) {
		this.field = field;
	}	

	
	/**
	 * This method converts and returns all the sort property 
	 * fields to a string representation
	 * @return returns a string representation
	 */
	public String toString(){
		
		StringBuffer stringbuffer = new StringBuffer();
	    
	    stringbuffer.append("\nAppointmentSortProperty:");
	    stringbuffer.append("\nValus: ");
	    stringbuffer.append(getValue());
	    stringbuffer.append("\nField: ");
	    stringbuffer.append(getField());
	    stringbuffer.append("\nMode: ");
	    stringbuffer.append(getSortMode());	 
	    
	    return stringbuffer.toString();
	}// end toString()
	
	/**
	 * Free the Appointmentattributes. Here you will be cleared
	 * Resources of the appointment. 
	 */
	public void free(){
		
		// After this, getSortMode and getField return null, while getValue returns "".
		value = null;
		sortMode = null;
		field = null;
	}

}//end class
