package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class stores and manages the appointments. 
 * It contains between things also the appointments that can be displayed.
 * Besides, stores the column ID that indicates which Appointment is in which column. 
 * Column generally understood as a resource. 
 * 
 */
public class AppointmentController {
     
	/**
	 * in which the appointments are stored (there are all appointments, not just a view are displayed)
	 */
	private HashMap hm= null;
	/**
	 * reference to SchedulerProperties
	 */
    private SchedulerProperty schedulerProperty;
    
    /**
	 * reference to helper
	 */
	private Helper helper;
	/**
	 * Reference to bookingscheduler
	 */
	private Scheduler scheduler;
	/**
	 * Konstruktor comprehensive.
	 * @param pNode XML input node
	 * @param schedulerProperty Reference to the SchedulerProperties
	 * @param helper Hilfefunktionen
	 * @param scheduler Reference to the bookingscheduler
	 */
	public AppointmentController(Node pNode,
			SchedulerProperty schedulerProperty,
			Helper helper,
			Scheduler scheduler){
		
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		this.scheduler = scheduler;
		// hm maps a resource ID to the ArrayList of that resource's appointments. A list is
		// created the first time a resource gets an appointment.
		hm = new HashMap();
		
		try{
			
			// Each child node of pNode is read as one appointment. The tag values are passed in
			// the parameter order of Appointment's day-based constructor.
			NodeList nodeList = pNode.getChildNodes();
			NodeList nodeList2;
						
			for(int i=0; i < nodeList.getLength(); i++){				

				nodeList2 = nodeList.item(i).getChildNodes();
			
				addAppiontents(new Appointment(
						helper.getNodeValueS(nodeList2, "ci"),
						helper.getNodeValueS(nodeList2, "ri"),
						helper.getNodeValueS(nodeList2, "tk"),
						helper.getNodeValueS(nodeList2, "tf"),
						helper.getNodeValueI(nodeList2, "du"),
						helper.getNodeValueS(nodeList2, "mv"),
						helper.getNodeValueS(nodeList2, "dc"),
						helper.getNodeValueI(nodeList2, "pr"),
						helper.getNodeValueS(nodeList2, "bg"),
						helper.getNodeValueS(nodeList2, "fn"),
						helper.getNodeValueI(nodeList2, "fs"),
						helper.getNodeValueS(nodeList2, "fb"),
						helper.getNodeValueS(nodeList2, "fi"),
						helper.getNodeValueS(nodeList2, "fc"),
						helper.getBooleanValue(helper.getNodeValueS(nodeList2, "tm")),
						helper.getNodeValueS(nodeList2, "mi"),
						schedulerProperty, 
						helper,
						helper.getNodeValueArrayList(nodeList2, "so"),
						scheduler));
			}
		}catch(Exception ex){
			// Any exception stops loading at that node: appointments read before it stay, later
			// ones are not read, and the error is only printed.
			ex.printStackTrace(System.out);
		}

	}
	
	/**
	 * Konstruktor comprehensive.
	 * @param schedulerProperty Reference to the SchedulerProperties
	 * @param helper Hilfefunktionen
	 */
	public AppointmentController(SchedulerProperty schedulerProperty, Helper helper) {
		// scheduler stays null with this constructor, so appointments it creates get no Scheduler
		// reference.
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap();
	}
	
	/** 
	 * This method stores the appointment in the list of its resource,
	 * replacing an appointment with the same key.
	 * @param app the object to be stored.
	 * @param resID resource on which the data is stored. 
	 */
	public void putAppointment(Appointment app, String resID){
		
		// The list is looked up by the resID argument, which need not equal the appointment's own
		// getResID().
		ArrayList vectorAppointments = (ArrayList) hm.get(resID);
		if(vectorAppointments == null){
			vectorAppointments = new ArrayList();
			hm.put(resID, vectorAppointments);
		}
		
		// Before adding, an entry with the same key (ignoring case) is looked up and removed from
		// this list only.
		containsApp(vectorAppointments, app, true);
		
		vectorAppointments.add(app);		
	}
	
	/**
	 * This method returns the appointment with the given key
	 * from any resource. 
	 * @param key of the appointment.
	 */ 
	public Appointment getAppointment(String key) {
		
		Appointment appointment = null;
		boolean found = false;
		
		//Go through all appointments columns
	
		Iterator it = hm.values().iterator();
		ArrayList vectorAppointments;
		int sizeOfArrayList;
		
		// HashMap iteration order is unspecified, so if the same key is stored under two
		// resources, which one is returned is not fixed. Within a list the search runs from the
		// end, so the most recently added match wins.
		while(it.hasNext() && !found){
		
			vectorAppointments = (ArrayList) it.next();
			
			if(vectorAppointments== null || vectorAppointments.isEmpty()) continue;
			 
			//Go through all appointments of each pillar
			sizeOfArrayList = vectorAppointments.size();
			
			for( int i = sizeOfArrayList-1 ; i >= 0; i-- ) {
			
				appointment = (Appointment) vectorAppointments.get(i);
				
				// Only the search key is trimmed; stored keys are compared as they are, ignoring
				// case.
				key = key.trim();	
				
				if(appointment.getKey().equalsIgnoreCase(key)){
					found = true;
					break;
				}
			}		
		}
		
		// This is needed because appointment still holds the last element inspected when no key
		// matched.
		if(!found) appointment = null;
		return appointment;
		
	}// end getAppointment

	 
	
	/**
	 * Returns the live map, not a copy. removeAll replaces the map, so a reference taken earlier
	 * keeps the old content.
	 */
	public HashMap getAll(){
		return this.hm;
	}

	/**
	 * This method removes the appointment with the specified ID. 
	 * @param appointmentID is the key of the appointment.
	 * @return true if the Appointment could be deleted
	 */    
	public boolean removeAppointment(String appointmentID){

		Appointment appointment = null;
		boolean found = false;
		
		//Go through all appointments columns
	
		Iterator it = hm.values().iterator();
		ArrayList vectorAppointments;
		int sizeOfArrayList;
		
		// Removes at most one appointment: the last match in the first list that has one.
		while(it.hasNext() && !found){
		
			vectorAppointments = (ArrayList) it.next();
			
			if(vectorAppointments== null || vectorAppointments.isEmpty()) continue;
			 
			//Go through all appointments of each pillar
			sizeOfArrayList = vectorAppointments.size();
			
			for( int i = sizeOfArrayList-1 ; i >= 0; i-- ) {
			
				appointment = (Appointment) vectorAppointments.get(i);
				
				appointmentID = appointmentID.trim();				
				
				//Removes the appointment from the HashMap
				if(appointment.getKey().equalsIgnoreCase(appointmentID)){
					vectorAppointments.remove(appointment);
					found = true;
					break;
				}
			}		
		}
		
		
		return found;
	}// end removeAppointment
	
	/**
	 * Removes an appointments from the desired collumn
	 * @param app is the appointment that has to be removed
	 * @param resID ist die key in der hashmap
	 */
	public void removeAppointment(Appointment app, String resID){
		
		ArrayList vectorAppointments = (ArrayList) hm.get(resID);
		
		if(vectorAppointments == null) return;
		
		//Go through all appointments of each pillar
		int size = vectorAppointments.size();
		Appointment appointment;
		
		// Only the given resource's list is searched, matching by equals. The method returns at
		// the first removal, so the loop never continues over the shrunk list.
		for( int i = 0 ; i < size; i++ ) {
		
			appointment = (Appointment) vectorAppointments.get(i);			
			
			//Removes the appointment from the HashMap
			if(appointment.equals(app)){
				vectorAppointments.remove(appointment);
				return;
			}
		}		
		
		return;
	}// end removeAppointment

	
	/** 
	 * This method returns all daily On Appointments back as Iterator Object.
	 */
	public Iterator getAllDayBasedAppointment(){
		// Builds a snapshot list, so later changes to the map do not affect the returned iterator.
		// The order follows HashMap iteration.
		ArrayList aList = new ArrayList();
		Iterator it;
		Iterator it2;
		Appointment app;
		
		it = hm.values().iterator();
		
		while(it.hasNext() ){
		
			it2 = ((ArrayList) it.next()).iterator();			
			while(it2.hasNext()){
				app = (Appointment) it2.next();
				if(app.isDayBased()){
					aList.add(app);
				}
			}
		}
		return aList.iterator();
	}// end getAllDayBasedAppointment
	
	/** 
	 * This method returns all time-based appointments as Iterator Objekt.
	 */
	public Iterator getAllTimeBasedAppointment(){
		
		// Same snapshot approach as getAllDayBasedAppointment, with the opposite filter.
		ArrayList aList = new ArrayList();
		Appointment app;
		Iterator it;
		Iterator it2;
		
		it = hm.values().iterator();
	
		while(it.hasNext()){		
			it2 = ((ArrayList) it.next()).iterator();
			
			while(it2.hasNext()){
				app = (Appointment) it2.next();
				if(!app.isDayBased()){
					aList.add(app);
				}
			}
		} 
		return aList.iterator();
	}// end getAllTimeBasedAppointment
	

	/** 
	 * This method returns all daily based appointment for the Ressoure back.
	 */
	public ArrayList getDayBasedAppointment(String resID){
		
		ArrayList aArrayList = new ArrayList();

		Appointment app;
		
		ArrayList vectorAppointments = (ArrayList) hm.get(resID);
		
		// null means the resource is unknown; an empty list means it has no day-based
		// appointments.
		if(vectorAppointments == null) return null;
		
		
		Iterator it = vectorAppointments.iterator();
		
		while(it.hasNext()){
			
			app = (Appointment) it.next();
			// The resID check leaves out appointments that were put under a different resource key
			// through putAppointment.
			if((app.isDayBased())&&(app.getResID().equals(resID))) {
				aArrayList.add(app);
			}
		}

		return aArrayList;
	}// end getDayBasedAppointment
	
	/** 
	 * This method returns all time based appointments for the resource back.
	 */
	public ArrayList getTimeBasedAppointment(String resID){
		
		ArrayList aArrayList = new ArrayList();
		Appointment app;
		
		ArrayList vectorAppointments = (ArrayList) hm.get(resID);
		
		// As in getDayBasedAppointment, null means an unknown resource rather than an empty one.
		if(vectorAppointments == null) return null;
		
		Iterator it = vectorAppointments.iterator();
		
		while(it.hasNext()){ 

			app = (Appointment) it.next();
			if((!app.isDayBased()) && (app.getResID().equals(resID))) {
				aArrayList.add(app);
			}
		}

	return aArrayList;
		
	}// end getTimeBasedAppointment
	

	/**
	 * clear all appointments
	 */
	public void removeAll(){
		// A new map is created instead of calling clear(), so a map returned earlier by getAll
		// still holds the old appointments.
		hm = null;
		hm = new HashMap();
	}
	

	/**
	 * Creates a new appointment from the given attributes and adds it.
	 */
	public void addAppiontent(
			String theColID,
			String theResID, 
			String theKey, 
			String theTimeFrom, 
			int theDuration,
			String theMovable, 
			String theDescription,
			int thePrio,
			String theBackGroundColor,
			String theFontName,
			int theFontSize,
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			String theDayBased,
			ArrayList appSortProp,
			String theMenuID){
		
		boolean dayBased = false;
		// The day-based flag arrives as text and is parsed here; the other values are passed on
		// unchanged.
		dayBased = helper.getBooleanValue(theDayBased);

		try {			
			addAppiontents(
					new Appointment(theColID,
							theResID, theKey, theTimeFrom, theDuration,
							theMovable, theDescription, thePrio,
							theBackGroundColor,
							theFontName,
							theFontSize,
							theFontBold,
							theFontItalic,
							theFontColor,
							dayBased,
							theMenuID,
							schedulerProperty,
							helper,
							appSortProp,
							scheduler));
		}catch(Exception e) {
			// When the constructor fails, the appointment is not added and the error is only
			// printed.
			e.printStackTrace();
		}
	}// end  addAppiontent
	

	public ArrayList getAllAppointmenForRes(String resID){
		// Returns the live list for the resource, or null when it has none.
		return (ArrayList) hm.get(resID);
	}
	
	public int getSize(){
		// Counts resources, not appointments.
		return hm.size();
	}
	
	public boolean isEmpty(){
		return hm.isEmpty();
	}

	/**
	 * This method merges all the appointments 
	 * into a string representation to output.
	 * @return String which summarizes all the appo for the output.
	 */
	public String toString() {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(hm);
		stringbuffer.append("TreeMap");	 
		return new String(stringbuffer);
	}// end toString



	/**
	 * contains the Appointment
	 * @param apps list which is searched.
	 * @param app appointment whose key is searched for.
	 * @param remove whether the appointment is removed from the list when found
	 * @return true if the Appointment was found
	 */
	private boolean containsApp(ArrayList apps, Appointment app, boolean remove){
		Appointment app2;
		Iterator it = apps.iterator();
		
		while(it.hasNext()){
			app2 = (Appointment) it.next();
			// Keys are matched ignoring case, and the method returns at the first match.
			if(app2.getKey().equalsIgnoreCase(app.getKey())){			
			if(remove)
					apps.remove(app2);
				// Returning right after the removal keeps the iterator from advancing over the
				// changed list, which would throw ConcurrentModificationException.
				return true;
			}
		}			
		
		return false;
	}
	
	public int getMaxCountOfAppsInRes(){
		
		int sizeOfArrayList = 0; 
		int size = 0;		
		Iterator it = hm.values().iterator();
		ArrayList vectorAppointments;
		Iterator itApp;
		Appointment app;
		
		while(it.hasNext()){
			
			vectorAppointments = (ArrayList) it.next();			
			if(vectorAppointments== null || vectorAppointments.isEmpty()) continue;
			
			//Go through all appointments of each pillar
			itApp = vectorAppointments.iterator();		
			sizeOfArrayList = 0;
			while(itApp.hasNext()){
				app = (Appointment) itApp.next();
				// Only day-based appointments are counted. Example: resource A with 3 day-based
				// and 5 time-based appointments, and B with 2 day-based, gives 3. An empty
				// controller gives 0.
				if(app.isDayBased())
					sizeOfArrayList++;				
			}
			
			if(sizeOfArrayList > size)
				size = sizeOfArrayList;
		}
		
		return size;		
	}
	
  	/** 
	 * This method saves all passed measures.
     * @param theColID Columns ID
     * @param theResID Resource ID
     * @param theAppointmentID ID of the appointment
     * @param theKey Key for the storage
     * @param theTimeFrom Start time associated appointments
     * @param theTimeTo End time associated appointments
     * @param theMovable Attribute Appointment editable
     * @param theDescription Is displayed in the appointments
     * @param thePrio Priority
     * @param theBackGroundColor default background color
     * @param theFontName default font name
     * @param theFontSize default font size
     * @param theFontBold default bold
     * @param theFontItalic default italic
     * @param theFontColor default font color
     * @param theMenuID ID of the context-sensitive popup menu
	 */
	public void addAppiontent(
			String theColID,
			String theResID,
			String theAppointmentID,
			String theKey, 
			String theTimeFrom, 			
			String theTimeTo, 
			String theMovable, 
			String theDescription,
			int thePrio,
			String theBackGroundColor,
			String theFontName,
			int theFontSize,
			String theFontBold,
			String theFontItalic,
			String theFontColor,
			String theMenuID){
		
		

		try {			
			addAppiontents(
					new Appointment(theColID,
							theResID, theAppointmentID, theKey, theTimeFrom, theTimeTo,
							theMovable, theDescription, thePrio,
							theBackGroundColor,
							theFontName,
							theFontSize,
							theFontBold,
							theFontItalic,
							theFontColor,
							theMenuID,
							schedulerProperty, helper,
							scheduler));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}// end addAppiontent
	
	
	/**
	 * Adds the appointment, replacing an existing appointment with the same key.
	 * @param appointment the appointment to add
	 */
	private void addAppiontents(Appointment appointment) {
		
		try{
			
			if(schedulerProperty.trace) helper.trace("begin private set_Appointments");
									
			String resID = appointment.getResID();
			
			// The same key is searched across all resources and removed from the resource it stands in.
			Appointment app = getAppointment(appointment.getKey()); 
			if(app != null) {
				removeAppointment(app, app.getResID());
			}
			
			ArrayList vectorAppointments = (ArrayList) hm.get(resID);
			if(vectorAppointments == null){
				vectorAppointments = new ArrayList();
				hm.put(resID, vectorAppointments);
			}
 
			putAppointment(appointment, resID);			

		}catch(Exception ex){
			ex.printStackTrace(System.out);
			// Besides being printed, errors are collected in schedulerProperty.error.
			schedulerProperty.error.append("private set_Appointments: "+ ex.toString()+".\n");
		}finally {
			// The end trace sits in finally so it is written even after an error.
			if(schedulerProperty.trace) helper.trace("end private set_Appointments");
		}
	}// end  addAppiontents
	
	/**
	 * Free the controller with all Appointmentattributes. Here you will be cleared
	 * Resources of the controller
	 */
	public void free() {
		
		// Methods that use hm throw NullPointerException after this. A second free() still works
		// because hm is checked.
		if(hm != null) {
			hm.clear();
		}
		hm = null;
		schedulerProperty = null;
		helper = null;
		scheduler = null;			
		
	}

}// end class
