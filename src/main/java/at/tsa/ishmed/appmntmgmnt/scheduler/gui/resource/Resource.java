package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJComponent;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;

/**
 * A resource represents a part of a column or a grouping column.<br>
 * Every resource has a unique combination between its resID and its columnID.<br>
 * The orgID represents an ID to an other column.
 * With that reference it is possible to reference to another resource in a another column.<br> 
 * Clinics and doctors are typical resources.
 * <br><br>
 * The resource has a many properties, it has properites for a font system, 
 * the color of its background, the scale of time and a tooltipText.
 *
 */
public class Resource extends BaseJComponent  {

    private static final long serialVersionUID = -8817259199349318738L;
    protected String resID;
    protected String orgID;
    protected int timeScale;
    protected String backGroundColorString;
    protected java.awt.Color backGroundColor;
    protected java.awt.Color originalBackColor;
    /**
     * Every resource shows all common appointments, but if the appointment has some corresponding appointment
     * all will be shown in a correct view.
     */
    protected ArrayList appointments; 
    /**
     * This is a list, it contains all appointments, respectively the corresponding appointments.
     */
    protected ArrayList allAppointments = new ArrayList();
    /**
     * See {@link SchedulerProperty SchedulerProperty}.
     */
    protected SchedulerProperty schedulerProperty;
    /**
     * See {@link Scheduler Scheduler}.
     */
    protected Scheduler scheduler;
    /**
     * A flag, if trace is true, the Resource trace all actions.
     */
    protected boolean trace;
    /**
     * This is the DefaultPanel to store all appointment for the resource.
     */
    protected DefaultPanel appPane;
    
    /**
     * With that pane it is possible to show an optical marker for when a allocation is 
     * selected.
     * <br><br>
     * Attention, if selection is true, the color of the background will be hide.
     */
    protected DefaultPanel selectPane;
    /**
     * Layer constants for painting.
     */
    protected static final int
    AVALIBILITY = 1,
    SPEZIALTIME = 2,
    APPOINTMENTOFFER = 3,
    APPOINTMENT = 4,
    MARKS = 5,
    LINES = 6;
    /**
     * TIMEMARK continues the painting type numbers 1 to 6 above and is the only one of them that
     * is public.
     */
    public static final int TIMEMARK = 7;
    
    /**
     * These Integer objects are passed as the constraint of add, as in initComponents. Their
     * numeric order differs from their declaration order: SCALETIME_LAYER is 60 while
     * APPOINTMENTOFFER_LAYER is 50. selectPane at 80 has a higher value than appPane at 70.
     */
    protected static final Integer
    GROUND_LAYER = new Integer(10),
    AVALIBILITY_LAYER = new Integer(20),
    SPEZIALTIME_LAYER = new Integer(30),
    MARKS_LAYER = new Integer(40),
    SCALETIME_LAYER = new Integer(60),
    APPOINTMENTOFFER_LAYER= new Integer(50),
    APPOINTMENT_LAYER= new Integer(70),
    SELECTPANE_LAYER= new Integer(80),
    LINEPANE_LAYER = new Integer(90),
    SING_LAYER = new Integer(100);
    
    /**
     * Constructor of Resource.
     * @param theColID The id of the column to which the resource belongs.
     * @param theResID The unique id of the resource, when a resource belongs 
     * to an other column its the same id in different combination with a different columnID.
     * @param theOrgID The parent id, doctor which belong to a specified clinc.
     * @param theDescription The description to show in some label.
     * @param theTimeScale The size of the step at the scale, it is a 
     * multiple of the minimal common scale. 15, 20, 30 ... minutes
     * @param theBackGroundColor The color of the resource.
     * @param theFontName The name of the font.
     * @param theFontSize The size of the font.
     * @param theFontBold Bold of the font Y / N.
     * @param theFontItalic Italic of the font Y / N.
     * @param theFontColor Color of the font.
     * @param toolTipText The tooltip text of the resource.
     * @param scheduler The instance of the scheduler app, it is also needed to get 
     * a reference to the Scheduler.
     */
    public Resource(String theColID,
   		 			String theResID,
			        String theOrgID,
			        String theDescription,
			        int theTimeScale,
			        String theBackGroundColor,
			        String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
			        String toolTipText,
			        Scheduler scheduler)  
    {
    	
        super(theColID, theDescription, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, scheduler.getHelper());

		// schedulerProperty has to be set before setBackGroundColor and initComponents, which both
		// read it. A color string for which helper.getColor returns null falls back to
		// colorBackgrClose.
		this.schedulerProperty = scheduler.getSchedulerProperty();
		this.resID = theResID;
		this.orgID = theOrgID;
		this.timeScale = theTimeScale;
		this.backGroundColorString = theBackGroundColor;
		setBackGroundColor(helper.getColor(theBackGroundColor, false));
		// originalBackColor starts as the resolved color and is kept apart from later changes to
		// backGroundColor.
		setOriginalBackColor(backGroundColor);
		this.scheduler = scheduler;
		// Runs after backGroundColor is resolved, since it applies that color as the background
		// and creates appPane and selectPane.
		initComponents(); 
		setBackground(backGroundColor);
		setToolTipText(toolTipText);
		setDoubleBuffered(true);
        // trace is copied once here, so later changes to schedulerProperty.trace only affect the
        // calls that read schedulerProperty.trace directly.
        trace = schedulerProperty.trace;
        
    }
    
    /**
     * Returns the appointments of this resource.
     */
    public ArrayList getAppointments() {
        
        // Null until addAppointment or one of the setAppointments methods supplies a list.
        return appointments;
    }
    
    public String toString() {
        
        StringBuffer sb = new StringBuffer();
        sb.append("\nResource:").append(super.toString());
        sb.append("\nresID: ").append(this.resID);
        sb.append("\norgID: ").append(this.orgID);
        sb.append("\ntimeScale: ").append(this.timeScale);
        // Prints the color string as it was given, not the resolved Color.
        sb.append("\nbackGroundColor: ").append(this.backGroundColorString);
 		return sb.toString();
    }
    
    /**
     * Sets the width of the Resource on the specified value <b>theWidth</b>.
     * @param theWidth The width to set.
     */
    public void setWidth(int theWidth) {
        
        if(trace) helper.trace("Resource: begin setWidth");
        setSize(theWidth, getHeight());
    	if(schedulerProperty.trace) helper.trace("Resource: end setWidth");
    }
    
    /**
     * Creates the list on first use. Only the list changes; the appointment is not added to any
     * pane here.
     */
    public void addAppointment(Appointment theAppointment) {
    	if(trace) helper.trace("Resource: begin addAppointment");
		if (appointments == null) {
			appointments = new ArrayList();
		}
		appointments.add(theAppointment);
	  	if(trace) helper.trace("Resource: end addAppointment");
    }

    
    /**
     * Removes an appointment with the specified key.<br>
     * The appointment will be removed from the appointments list and from the container.
     * @param theAppointmentKey The key searching for in the current appointments.
     */
    public boolean removeAppointment(String theAppointmentKey) {
        
    	if(trace) helper.trace("Resource: begin removeAppointment(Key)");
        
		if (appointments != null && !appointments.isEmpty()) {
			Appointment appointment = null;
			int size = appointments.size();
		  	// Only the first appointment whose key matches, ignoring case, is removed. Returning
		  	// right after the removal keeps the cached size and the index valid.
		  	for (int i = 0;i < size; i++) {
		  	    appointment = (Appointment)appointments.get(i);
				if (appointment.getKey().equalsIgnoreCase(theAppointmentKey)) {
					appointments.remove(appointment);
					appPane.remove(appointment); 
					if(schedulerProperty.trace) helper.trace("Resource: end removeAppointment(key), leaving loop");
		  			return true;
		  		}
		  	}
		  	if(trace) helper.trace("Resource: end removeAppointment(key)");
	   } else {
		  	if(trace) helper.trace("Resource: end removeAppointment(key), appointments is null or empty");
		  	return false;
	   }
  		return false;
    }

    /**
     * Removes the specified appointment.<br>
     * The appointment will be removed from the appointments list and from the container.
     * @param theAppointment The appointment to remove.
     */
    public void removeAppointment(Appointment theAppointment) {
        
    	if(trace) helper.trace("Resource: begin removeAppointment(Appointment)");
        
  		if (appointments != null && !appointments.isEmpty()) {
			Appointment appointment = null;
			int size = appointments.size();
	  		for (int i = 0;i < size; i++) {
	  		    appointment = (Appointment)appointments.get(i);
	  		    // Matched by equals, and then the argument itself is removed from the list.
	  		    if (appointment.equals(theAppointment)) {
					appointments.remove(theAppointment);
					appPane.remove(theAppointment); 
					if(schedulerProperty.trace) helper.trace("Resource: end removeAppointment(Appointment), leaving loop");
					return;
	  		    }
			}
			if(trace) helper.trace("Resource: end removeAppointment(Appointment)");
  		} else {
			if(schedulerProperty.trace) helper.trace("Resource: end removeAppointment(Appointment), appointments is null or empty");
  		}
    }


	/**
	 * Removes all appointments from the container and 
	 * sets all values within the appointment on the default value.
	 */
	public void removeAppointments() {
		
		if(trace) helper.trace("Resource: begin removeAppointments");

		// The list itself is kept so that setAppointments can place the same appointments again.
		// Each appointment is hidden and reset to empty bounds at 0,0.
		if (appointments != null && !appointments.isEmpty()) {
			Appointment appoint = null;
			int size = appointments.size();
			for (int i = 0; i < size; i++) {
				appoint = (Appointment)appointments.get(i);
				remove(appoint); 
				appoint.setBounds(0,0,0,0);
				appoint.setReallyOrVirtualAdded(false);
				appoint.setVisible(false);
			}
			// appPane is null after free. In that case any Appointment children left directly on
			// this component are removed instead.
			if(appPane == null) {
			    Component[] components = getComponents();
			    int countComp = components.length;
			    for (int i = 0; i < countComp; i++)
                    if (components[i] instanceof Appointment)
                        remove(components[i]);
			} else {
			    appPane.removeAll();
			}
			if(trace) helper.trace("Resource: end removeAppointments");
		} else 
			if(trace) helper.trace("Resource: end removeAppointments, appointments is null or empty");
	}

	/**
	 * Sets all appointments in the resource.
	 * All common appointments.<br>
	 * Must be called after setResources
	 */
	public void setAppointments() {
	        
	    if(trace) helper.trace("Resource: begin setAppointments");
	   	// Clearing first keeps appointments from being added twice when setObjects places them.
	   	// setObjects does nothing in this class, so a subclass does the placing.
	   	removeAppointments();
	    setObjects(appointments, APPOINTMENT);
	    if(trace) helper.trace("Resource: end setAppointments");
	}

	/**
	 * Places the objects of the given type on the resource; does nothing here.
	 */
	protected void setObjects(ArrayList theArrayList, int type) {
	}	
	
	/**
	 * Places the availabilities of the given appointment on the resource; does nothing here.
	 * @param theAppointment
	 */
	protected void setObjectAvailability(Appointment theAppointment) {
	}

	/**
	 * This function should find out, whether there are appointments with the same 
	 * "correspondingApp" as the currently checked appointments and on which the currently 
	 * appointments painted. <br>
	 * In the meantime this method is a recursive function.
	 * @param theAppointments
	 */
	protected void getAllCorrespondingArrayLists(ArrayList theAppointments) {
		
		if(trace) helper.trace("Resource: begin getAllCorrespondingArrayLists");

		Appointment appointment = null;
		Iterator it = theAppointments.iterator();
		ArrayList aVec = null;
		
		while(it.hasNext()) {
		    appointment = (Appointment)it.next();
			// allAppointments doubles as the visited set. An appointment already collected is not
			// expanded again, so mutual references such as A to B and B to A end the recursion.
			// Null entries are skipped. The list is not cleared here, so results accumulate across
			// calls.
			if(appointment != null && !allAppointments.contains(appointment)) {
				allAppointments.add(appointment);
				aVec = appointment.getCorrespondigAppointments();
				if(aVec != null && !aVec.isEmpty())
					getAllCorrespondingArrayLists(aVec);
			}
		}
		
	  	if(trace) helper.trace("Resource: end getAllCorrespondingArrayLists");
	}

	/**
	 * Sorts all appointments by ascending priority.
	 * Elements with the same priority are sorted within their set by ascending key.
	 * return: array sorted by priorities, or null if there are no appointments
	 */
	protected ArrayList sortAllCorrespondingArrayLists() {
		if(trace) helper.trace("Resource: begin sortAllCorrespondingArrayLists");
		
		ArrayList sortedArrayList = new ArrayList();
		// Returns null, not an empty list, when nothing has been collected, so callers must check
		// for null.
		if(allAppointments != null && !allAppointments.isEmpty()) {

			// With use472 set, the order comes from sortAllCorresponding472, which compares
			// getAppID as an int instead of getKey.
			if(schedulerProperty.use472) {
				return sortAllCorresponding472();
			}
			else {
				// Appointments are inserted in Map<prio, ArrayList>
				int size = allAppointments.size();
				// A TreeMap with Integer keys iterates by ascending priority, so lower priority
				// values come first in the result. For example, priorities 3, 1, 3 give the group
				// for 1 before the group for 3.
				TreeMap prioMap = new TreeMap();
				
				for(int i = 0; i < size; i++) {
					Appointment appointment1 = (Appointment)allAppointments.get(i);
					ArrayList appIDArrayList = (ArrayList)prioMap.get(new Integer(appointment1.getPrio()));
					int j = 0;
					if(appIDArrayList == null) {
						appIDArrayList = new ArrayList();
						prioMap.put(new Integer(appointment1.getPrio()), appIDArrayList); 
					}

					int sizeArrayList = appIDArrayList.size();
					Appointment appointment2 = null;
					if(sizeArrayList != 0) {
						// Keys must parse as numbers, or NumberFormatException ends the sort. The
						// new appointment goes before the first one with a greater key, so equal
						// keys keep their insertion order. Example: keys 12, 5, 8 with the same
						// priority give 12, then 5 12, then 5 8 12.
						double appID1Dou = Double.parseDouble(appointment1.getKey());
						
						for(j = 0; j < sizeArrayList; j++) {
							appointment2 = (Appointment)appIDArrayList.get(j);
							double appID2Dou = Double.parseDouble(appointment2.getKey());
							if(appID1Dou < appID2Dou) {
								break;
							} 
						}
						appIDArrayList.add(j, appointment1);
					}
					else 
						appIDArrayList.add(appointment1);
				}
		        
				// get all ArrayList objects
				Map.Entry entry = null;
				ArrayList theArrayList = null;
		        Iterator iteratorPrioMap = prioMap.entrySet().iterator();

				while(iteratorPrioMap.hasNext()) {
					entry = (Map.Entry)iteratorPrioMap.next();
					theArrayList = (ArrayList)entry.getValue();
					if(theArrayList != null) {
						// get all appointments from the array list
					    int len = theArrayList.size();
						for(int i = 0; i < len; i++)
							sortedArrayList.add(theArrayList.get(i));
					}
				}
				
				if(trace) helper.trace("Resource: end sortAllCorrespondingArrayLists");
				return sortedArrayList;
			}
		}
		return null;
	}

	/**
	 * Compares integers in descending order.
	 */
	protected class ReverseIntegerComparator implements Comparator {
	    
	    public int compare(Object o1, Object o2) {
	    	// The arguments are swapped to invert the natural order: compare(2, 5) is positive, so
	    	// 5 sorts before 2.
	    	return ((Integer)o2).compareTo((Integer)o1);
	    }
	    
	}

    public void setAppointments(ArrayList appointments) {
        this.appointments = appointments;
    }

    public void setAppointments(AppointmentController appCon) {
		// Replaces the list with the controller's appointments for this resID. The panes are not
		// updated until setAppointments() runs.
		appointments = appCon.getTimeBasedAppointment(getResID());
    }

    public Color getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(Color backGroundColor) {
        // A null color falls back to colorBackgrClose.
        if(backGroundColor == null)
        	backGroundColor = schedulerProperty.colorBackgrClose;
        this.backGroundColor = backGroundColor;
    }

    public String getBackGroundColorString() {
        return backGroundColorString;
    }

    public void setBackGroundColorString(String backGroundColorString) {
        this.backGroundColorString = backGroundColorString;
    }

    public String getOrgID() {
        return orgID;
    }
    
    public Appointment getAppointmentAt(int x, int y) {
    	
    	// Coordinates are in appPane's space, which equals this resource's space while appPane
    	// sits at 0,0. getComponentAt returns appPane itself when no child is hit, and the
    	// instanceof check turns that into null.
    	Component comp = appPane.getComponentAt(x, y);
    	if(comp != null && comp instanceof Appointment)
    		return (Appointment)comp;
    	else
    		return null;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }


    public Color getOriginalBackColor() {
        return originalBackColor;
    }

    public void setOriginalBackColor(Color originalBackColor) {
        this.originalBackColor = originalBackColor;
    }

    public String getResID() {
        return resID;
    }

    public void setResID(String resID) {
        this.resID = resID;
    }

    public SchedulerProperty getSchedulerProperty() {
        return schedulerProperty;
    }

    public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
        this.schedulerProperty = schedulerProperty;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public void setTimeScale(int timeScale) {
        this.timeScale = timeScale;
    }


    /**
     * Returns the availabilities.
     * @return the availabilities
     */
    public ArrayList getAvailability() {
        // This class has no availabilities, so it always returns null here.
        return null;
    }
    
    public ArrayList getAllAppointments() {
        return allAppointments;
    }

    public void setAllAppointments(ArrayList allAppointments) {
        this.allAppointments = allAppointments;
    }

    public void addApp(Appointment appointment) {
        // Appointments go into appPane rather than directly into the resource, which is where
        // getAppointmentAt looks for them.
        appPane.add(appointment);
    }
    
    

	public void setBackground(Color c) {
	    // A null color uses colorBackgrClose and also becomes originalBackColor. A non-null color
	    // leaves originalBackColor unchanged.
	    if(c == null) {
	    	c = schedulerProperty.colorBackgrClose; 
	        setOriginalBackColor(c);
	    }
	    super.setBackground(c);
	}

    public void setBounds(Rectangle rec) {
        super.setBounds(rec);
        appPane.setBounds(0, 0, rec.width, rec.height);
    }
	
    /**
     * A resource takes the resource size, also with a coordinate.<br>
     * Add also the size to the appontmentPane and the selectPane.
     */
    public void setBounds(int x, int y, int widht, int height) {
    	
    	super.setBounds(x, y, widht, height);
		// Children are placed at 0,0 because their bounds are relative to this component.
		// selectPane is one pixel narrower, e.g. width 120 gives 119, so the tint stops short of
		// the rightmost pixel where the right matte border starts.
		selectPane.setBounds(0, 0, widht - 1, height);
        appPane.setBounds(0, 0, widht, height);
    }
    
    public void setSelected(boolean selected) {
    	// selectPane always carries a translucent tint. A non-opaque Swing panel does not fill its
    	// background, so the tint shows only while the resource is selected.
    	selectPane.setOpaque(selected);
    	repaint();
    }
    
    public void removeAll() {
    	// super.removeAll also drops appPane and selectPane, so they are rebuilt. Earlier
    	// references to the old panes no longer belong to this resource.
    	super.removeAll();
    	initComponents();
    }
    
	private void initComponents() {

		setBackground(backGroundColor);
		// Print preview draws a 2-pixel right border instead of 1.
		if(schedulerProperty.printPreview)
		    setBorder(BorderFactory.createMatteBorder(0,0,0,2,schedulerProperty.colorLine));  
		else
		    setBorder(BorderFactory.createMatteBorder(0,0,0,1,schedulerProperty.colorLine));  
		
		appPane = new DefaultPanel();
		appPane.setLayout(null);
		add(appPane, APPOINTMENT_LAYER);

		selectPane = new DefaultPanel();
		Color c = schedulerProperty.colorOfResourceAtAppmntMovement;
		// An alpha of 50 out of 255, about 20 percent, keeps the resource background visible under
		// the tint.
		selectPane.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), 50));
		add(selectPane, SELECTPANE_LAYER);
		selectPane.setOpaque(false);
		
		appPane.setOpaque(false);
		setOpaque(false);
		
		selectPane.setFocusable(Flag.focus);
		appPane.setFocusable(Flag.focus);
		setFocusable(Flag.focus);
		
	}

	/**
	 * This method runs only in 472 modus.<br>
	 * Work the appointments from lowest to highest priority.
	 */
	private ArrayList sortAllCorresponding472() {

		if(schedulerProperty.trace) helper.trace("Resource: begin sortAllCorrespondingVectors");

		ArrayList sortedVector = new ArrayList();
		if(allAppointments != null && !allAppointments.isEmpty()) {
			// Appointments are inserted in Map<prio, ArrayList>
			int size = allAppointments.size();
			TreeMap prioMap = new TreeMap();
			 
			for(int i = 0; i < size; i++) {
				Appointment appointment1 = (Appointment)allAppointments.get(i);
				ArrayList appIDVector = (ArrayList)prioMap.get(new Integer(appointment1.getPrio()));
				int j = 0;
				if(appIDVector == null) {
					appIDVector = new ArrayList();
					prioMap.put(new Integer(appointment1.getPrio()), appIDVector); 
				}

				int sizeVector = appIDVector.size();
				Appointment appointment2 = null;
				if(sizeVector != 0) {
					// Here the secondary order uses getAppID parsed as an int, so app IDs must be
					// integer strings. Equal IDs keep their insertion order, as in the other sort.
					int appID1Int = Integer.parseInt(appointment1.getAppID());
					
					for(j = 0; j < sizeVector; j++) {
						appointment2 = (Appointment)appIDVector.get(j);
						int appID2Int = Integer.parseInt(appointment2.getAppID());
						if(appID1Int < appID2Int) {
							break;
						} 
					}
					appIDVector.add(j, appointment1);
				}
				else 
					appIDVector.add(appointment1);
			}
	        
			// get all ArrayList objects
			Map.Entry entry = null;
			ArrayList theVector = null;
	        Iterator iteratorPrioMap = prioMap.entrySet().iterator();

			while(iteratorPrioMap.hasNext()) {
				entry = (Map.Entry)iteratorPrioMap.next();
				theVector = (ArrayList)entry.getValue();
				if(theVector != null) {
					// get all appointments from the vector list
					int len = theVector.size();
					for(int i = 0; i < len; i++)
						sortedVector.add(theVector.get(i));
				}
			}
			
			if(schedulerProperty.trace) helper.trace("Resource: end sortAllCorrespondingVectors");
			return sortedVector;
		}
		return null;
	}
	

	/**
	 * Free all resources within a resource.
	 *
	 */
	public void free() {

		// Drops all references. Afterwards most methods throw NullPointerException, so the
		// resource must not be used again.
		resID = null;
        orgID = null;
        backGroundColorString = null;
        backGroundColor = null;
        originalBackColor = null;
        appointments = null;
        allAppointments = null;
        schedulerProperty = null;
        scheduler = null;
        if(appPane != null)
        	appPane.free();
        appPane = null;
        if(selectPane != null)
        	selectPane.free();
        selectPane = null;
        
	}

}
