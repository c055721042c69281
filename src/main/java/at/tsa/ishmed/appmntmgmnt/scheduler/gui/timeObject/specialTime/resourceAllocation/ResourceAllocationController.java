/*
 * Keeps scheduler entries grouped by resource ID in a map from resource ID to a list of
 * ResourceAllocation objects, where Appointment and Progress entries share the lists with plain
 * allocations. Entries come either from parsed DOM nodes or from add methods that take field
 * values. Each path builds an object and hands it to addResAll or addAppiontents, which first
 * remove an existing entry with the same key and then append through putResourceAllocation.
 * Lookups and removals by key scan every resource list and compare trimmed keys, ignoring case,
 * while per-resource queries filter one list by day-based flag, type and resource ID. removeAll
 * replaces the map and free drops it, after which methods that read it throw NullPointerException
 * until removeAll runs.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceAllocationController {
    
    
    /**
     * Maps each resource ID to that resource's entries in insertion order; a list is created on
     * first put and stays in the map even after all its entries are removed.
     */
    protected HashMap<String, ArrayList<ResourceAllocation>> hm = null; 
    protected SchedulerProperty schedulerProperty = null;
    protected Helper helper = null;
    protected Scheduler scheduler = null;
    
    /**
     * The map comes from getHashMap, so a subclass can supply its own map; the three collaborators
     * are passed on to every entry built here.
     */
    public ResourceAllocationController(SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
        super();
        this.schedulerProperty = schedulerProperty;
        this.scheduler = scheduler;
        this.helper = helper;
        
        hm = getHashMap();
    }
    
    /**
     * Reads each child of pNode as one appointment: that child's own children are looked up by
     * short element names through helper, with du, pr and fs read as ints, tm turned into a
     * boolean and so read as a list for the sort-property argument. One exception ends the loop,
     * so entries from earlier children stay added and later children are skipped.
     */
    public void setAppointments(Node pNode){
        try{
            NodeList nodeList = pNode.getChildNodes();
            for(int i = 0; i < nodeList.getLength(); i++){
                NodeList nodeList2 = nodeList.item(i).getChildNodes();
                addResAll(new Appointment(helper.getNodeValueS(nodeList2, "ci"),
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
            // Errors here go to standard out and are not added to schedulerProperty.error, unlike
            // errors caught inside addResAll.
            ex.printStackTrace(System.out);
        }
    }
    
    /**
     * Same parsing as setAppointments, but it builds plain ResourceAllocation objects, so these
     * entries are left out by the Appointment-only queries and by removeAllAppointments.
     */
    public void setResourceAllocation(Node pNode){
        try{
            NodeList nodeList = pNode.getChildNodes();
            for(int i = 0; i < nodeList.getLength(); i++){
                NodeList nodeList2 = nodeList.item(i).getChildNodes();
                addResAll(new ResourceAllocation(helper.getNodeValueS(nodeList2, "ci"),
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
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Appends app to the list for resID, creating and registering that list on first use. Before
     * appending, containsResourceAllocation removes an element equal to app when any entry in the
     * list shares its key, so putting the same object twice leaves one copy at the end; a
     * different object is removed only if equals treats it as equal to app, which is why the store
     * paths remove by key first.
     */
    public void putResourceAllocation(ResourceAllocation app, String resID) {

        ArrayList<ResourceAllocation> arrayAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));
        if (arrayAppointments == null) {
            arrayAppointments = new ArrayList<ResourceAllocation>();
            hm.put(resID, arrayAppointments);
        }

        containsResourceAllocation(arrayAppointments, app, true);

        arrayAppointments.add(app);
    }
    
    /**
     * Scans every resource list, each from its last element back, and returns the first entry
     * whose key equals the trimmed key ignoring case, or null. Within one list the most recently
     * added match wins; across lists the order is the HashMap's, so with one key under two
     * resources either may be returned. For key " A1 " the trim gives "A1", which also matches an
     * entry keyed "a1"; a null key throws NullPointerException.
     */
    public ResourceAllocation getResourceAllocation(String key) {

        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        ResourceAllocation appointment = null;
        boolean found = false;
        
        
        while (it.hasNext() && !found) {
            ArrayList<ResourceAllocation> vectorAppointments =  it.next();
            
            if (vectorAppointments != null && vectorAppointments.isEmpty() == false) {

                int sizeOfArrayList = vectorAppointments.size();
                for (int i = sizeOfArrayList - 1; i >= 0; i--) {
                    appointment = (ResourceAllocation)vectorAppointments.get(i);
                
                    key = key.trim();
                    if (appointment.getKey().equalsIgnoreCase(key)) {
                        return appointment;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns null both when nothing matches and when the match found is not an Appointment, even
     * if an Appointment with that key sits in another list.
     */
    public Appointment getAppointments(String key) {
        ResourceAllocation resAll = getResourceAllocation(key);
        if(resAll instanceof Appointment)return (Appointment)resAll;
        return null;
    }
    
    /**
     * Returns the live map, so changes by the caller alter this controller's contents; after
     * removeAll the returned map is no longer the one in use.
     */
    public HashMap<String, ArrayList<ResourceAllocation>> getAll() {
    	return hm;
    }

    /**
     * Removes at most one entry, the first key match in the same scan order as
     * getResourceAllocation, and returns true only if something was removed. The list stays in the
     * map even if it becomes empty, and a null resAllID throws NullPointerException.
     */
    public boolean removeResourceAllocation(String resAllID) {

        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        boolean found = false;
        while (it.hasNext() && !found) {
            ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) it.next();
            if (vectorAppointments != null && vectorAppointments.isEmpty() == false) {

                int sizeOfArrayList = vectorAppointments.size();
                for (int i = sizeOfArrayList - 1; i >= 0; i--) {
                    ResourceAllocation appointment = (ResourceAllocation) vectorAppointments.get(i);
                    
                    resAllID = resAllID.trim();
                    if (appointment.getKey().equalsIgnoreCase(resAllID)) {
                        // Removal is by equals; the loop breaks straight after, so the shifted
                        // indices are never read.
                        vectorAppointments.remove(appointment);
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }
    
    /**
     * Searches only resID's list and removes its first element equal to app; does nothing if resID
     * has no list or nothing matches.
     */
    public void removeResourceAllocation(ResourceAllocation app, String resID) {

        ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));

        if (vectorAppointments == null) {
            return;
        }

        int size = vectorAppointments.size();
        for (int i = 0; i < size; i++) {
            ResourceAllocation appointment = vectorAppointments.get(i);
            if (appointment.equals(app)) {
                vectorAppointments.remove(appointment);
                // Returning right after the removal keeps the loop from reading past the shortened
                // list with the old size.
                return;
            }
        }
    }
    
    /**
     * Collects the day-based entries of every resource into a new list and returns its iterator,
     * so removing through it does not touch the map. Order follows the map's iteration and, within
     * a resource, insertion order.
     */
    public Iterator<ResourceAllocation> getAllDayBasedResourceAllocationt() {

        ArrayList<ResourceAllocation> aList = new ArrayList<ResourceAllocation>();
        Iterator it = hm.values().iterator();

        while (it.hasNext()) {
            ArrayList<ResourceAllocation> al = (ArrayList<ResourceAllocation>) it.next();
            Iterator it2 = al.iterator();
            while (it2.hasNext()) {
                ResourceAllocation app = (ResourceAllocation) it2.next();
                if (app.isDayBased()) {
                    aList.add(app);
                }
            }
        }
        return aList.iterator();
    }
    
    /**
     * Same as getAllDayBasedResourceAllocationt but keeps the entries whose isDayBased is false.
     */
    public Iterator<ResourceAllocation> getAllTimeBasedResourceAllocation() {

        ArrayList<ResourceAllocation> aList = new ArrayList<ResourceAllocation>();
        Iterator it = hm.values().iterator();

        while (it.hasNext()) {
            ArrayList<ResourceAllocation> al = (ArrayList<ResourceAllocation>) it.next();
            Iterator it2 = al.iterator();
            while (it2.hasNext()) {
                ResourceAllocation app = (ResourceAllocation) it2.next();
                if (!app.isDayBased()) {
                    aList.add(app);
                }
            }
        }
        return aList.iterator();
    }

    /**
     * Returns null when resID has no list, and a new, possibly empty list otherwise. Besides being
     * day-based, an entry must report resID through getResID, compared case-sensitively, so an
     * entry filed under resID whose own resource ID differs is left out.
     */
    public ArrayList<ResourceAllocation> getDayBasedResourceAllocation(String resID) {

        ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation>();
        ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));

        if (vectorAppointments == null) {
            return null;
        }
        Iterator<ResourceAllocation> it = vectorAppointments.iterator();

        while (it.hasNext()) {
            ResourceAllocation app = (ResourceAllocation) it.next();
            if (app.isDayBased()) {
                if (app.getResID().equals(resID)) {
                    aArrayList.add(app);
                }
            }
        }
        return aArrayList;
    }
    
    /**
     * Like getDayBasedResourceAllocation, but only Appointment entries pass the filter.
     */
    public ArrayList<ResourceAllocation> getDayBasedAppointments(String resID) {

        ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation>();
        ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));

        if (vectorAppointments == null) {
            return null;
        }
        Iterator<ResourceAllocation> it = vectorAppointments.iterator();

        while (it.hasNext()) {
            ResourceAllocation app = (ResourceAllocation) it.next();
            if((app instanceof Appointment) && app.isDayBased()){
                if (app.getResID().equals(resID)) {
                    aArrayList.add(app);
                }
            }
        }
        return aArrayList;
    }

    /**
     * Time-based counterpart of getDayBasedResourceAllocation: null for an unknown resID,
     * otherwise the entries with isDayBased false whose getResID equals resID.
     */
    public ArrayList<ResourceAllocation> getTimeBasedResourceAllocation(String resID) {

        ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation>();
        ArrayList<ResourceAllocation> arrsyListResAlls = (ArrayList<ResourceAllocation>) (hm.get(resID));

        if (arrsyListResAlls == null) {
            return null;
        }
        
        Iterator<ResourceAllocation> it = arrsyListResAlls.iterator();

        while (it.hasNext()) {
            ResourceAllocation app = (ResourceAllocation) it.next();
            if (!app.isDayBased()) {
                if (app.getResID().equals(resID)) {
                    aArrayList.add(app);
                }
            }
        }
        return aArrayList;
    }
    
    /**
     * Appointment-only counterpart of getTimeBasedResourceAllocation, with the same null result
     * for an unknown resID.
     */
    public ArrayList<ResourceAllocation> getTimeBasedAppointments(String resID) {

        ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation>();
        ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));

        if (vectorAppointments == null) {
            return null;
        }
        Iterator<ResourceAllocation> it = vectorAppointments.iterator();

        while (it.hasNext()) {
            ResourceAllocation app = (ResourceAllocation) it.next();
            // This if has no braces, so it governs only the nested if below.
            if((app instanceof Appointment) && !app.isDayBased())
                if (app.getResID().equals(resID)) {
                    aArrayList.add(app);
                }
            
        }
        return aArrayList;
    }

    /**
     * Swaps in a new empty map from getHashMap instead of clearing the old one, so a map or list
     * handed out earlier by getAll or getAllResourceAllocationForRes keeps its entries and is no
     * longer seen here.
     */
    public void removeAll() {
        hm = null;
       
        hm = getHashMap();
    }

    /**
     * Factory for the backing map, used by both the constructor and removeAll; overriding it
     * changes the map type for both.
     */
    protected HashMap<String, ArrayList<ResourceAllocation>> getHashMap() {
        return new HashMap<String, ArrayList<ResourceAllocation>>();
    }

    /**
     * Converts theDayBased through helper.getBooleanValue, builds a plain ResourceAllocation and
     * stores it through addResAll, which replaces a same-key entry in any resource. Exceptions
     * thrown inside addResAll are caught there, so the catch here sees construction errors and
     * prints them to standard error.
     */
    public void addResourceAllocation(String theColID, 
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
            ArrayList<ResourceAllocationSortProperty> appSortProp,
            String theMenuID) {
        
        boolean dayBased = false;
        dayBased = helper.getBooleanValue(theDayBased);
        try {
            addResAll(new ResourceAllocation(theColID, 
            theResID,
            theKey,
            theTimeFrom,
            theDuration,
            theMovable,
            theDescription,
            thePrio,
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
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same as addResourceAllocation but creates an Appointment, still stored through addResAll, so
     * a same-key entry of any type is replaced.
     */
    public void addAppointment(String theColID, 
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
            ArrayList<ResourceAllocationSortProperty> appSortProp,
            String theMenuID) {

        boolean dayBased = false;

        dayBased = helper.getBooleanValue(theDayBased);
        try {
            addResAll(new Appointment(theColID,
            theResID,
            theKey,
            theTimeFrom,
            theDuration,
            theMovable,
            theDescription,
            thePrio,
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
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Builds the same Appointment as addAppointment but stores it through addAppiontents, which
     * replaces an existing entry only when the key lookup returns an Appointment.
     */
    public void addAppiontent(String theColID, 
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
            ArrayList<ResourceAllocationSortProperty> appSortProp,
            String theMenuID) {

        boolean dayBased = false;

        dayBased = helper.getBooleanValue(theDayBased);
        try {
            addAppiontents(new Appointment(theColID,
            theResID,
            theKey,
            theTimeFrom,
            theDuration,
            theMovable,
            theDescription,
            thePrio,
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
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Stores the appointment under its own resource ID after removing a same-key entry, with begin
     * and end trace lines when tracing is on. The old entry is removed only if getAppointments
     * returns it, so when the first key match is not an Appointment nothing is removed and both
     * entries stay. Exceptions are printed, appended to schedulerProperty.error and not rethrown;
     * the end trace sits in finally and is written even after an error.
     */
    protected void addAppiontents(Appointment appointment) {
        try {
            if (schedulerProperty.trace) {
                helper.trace("begin private set_Appointments");
            }
            
            String resID =  appointment.getResID();
            
            Appointment app = getAppointments(appointment.getKey());
            
            if(app != null){
            	// Removal uses the same key scan as the lookup, so the old entry is removed from
            	// the list where it was found.
            	removeResourceAllocation(appointment.getKey());
            }
            
            ArrayList<ResourceAllocation> vectorAppointments = (ArrayList<ResourceAllocation>) (hm.get(resID));

            if (vectorAppointments == null) {
                vectorAppointments = new ArrayList<ResourceAllocation>();
                hm.put(resID, vectorAppointments);
            }
            
            putResourceAllocation(appointment, resID);
            
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            schedulerProperty.error.append("private set_Appointments: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end private set_Appointments");
            }
        }
    }
    
    /**
     * Takes theAppointmentID and theTimeTo in place of theDuration, and no day-based flag or sort
     * properties; it uses another Appointment constructor and stores through addAppiontents.
     */
    public void addAppiontent(String theColID, 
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
            String theMenuID) {

        try {
            addAppiontents(new Appointment(theColID,
            theResID,
            theAppointmentID,
            theKey,
            theTimeFrom,
            theTimeTo,
            theMovable,
            theDescription,
            thePrio,
            theBackGroundColor,
            theFontName,
            theFontSize,
            theFontBold,
            theFontItalic,
            theFontColor,
            theMenuID,
             schedulerProperty,
             helper,
             scheduler));
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    public ArrayList<ResourceAllocation> getAllResourceAllocationForRes(String resID){
    	// Returns the live list stored in the map, or null, so changes by the caller alter the
    	// map.
    	return hm.get(resID);
    }
    
    /**
     * Counts resource IDs in the map, not entries; a resource whose list has been emptied still
     * counts.
     */
    public int getSize() {
        return hm.size();
    }

    /**
     * True only when no resource ID is registered, so it stays false after every entry has been
     * removed from lists that remain.
     */
    public boolean isEmpty() {
        return hm.isEmpty();
    }

    /**
     * Builds a debug string from the class name, the map's own toString, which calls toString on
     * each entry, and a fixed label.
     */
    @Override
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("output for class:\t");
        stringbuffer.append(getClass().getName());
        stringbuffer.append(hm);
        stringbuffer.append("TreeMap");
        return new String(stringbuffer);
    }
    
    /**
     * Returns the largest number of day-based entries held by any single resource, or 0 for an
     * empty map. With three day-based and two time-based entries under resource A and one
     * day-based entry under B, the counts are 3 and 1 and the result is 3.
     */
    public int getMaxCountOfDayBasedResAllInRes() {
        int theOut = 0;
        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        ArrayList<ResourceAllocation> vectorAppointments = null;
        int sizeOfArrayList = 0;
        ResourceAllocation app = null;

        int size = 0;
        while (it.hasNext()) {

            vectorAppointments = (ArrayList<ResourceAllocation>) it.next();
            if (vectorAppointments != null && vectorAppointments.isEmpty() == false) {

                Iterator<ResourceAllocation> itApp = vectorAppointments.iterator();
                
                // The counter restarts for each resource, so the maximum compares per-resource
                // counts rather than a running total.
                sizeOfArrayList = 0;
                while (itApp.hasNext()) {
                    app = itApp.next();

                    if (app.isDayBased()) {
                        sizeOfArrayList += 1;
                    }
                }

                if (sizeOfArrayList > size) {
                    size = sizeOfArrayList;
                }
            }
        }
        theOut = size;

        return theOut;

    }
    
    /**
     * Same maximum as getMaxCountOfDayBasedResAllInRes, but only day-based Appointment entries are
     * counted; plain allocations add nothing.
     */
    public int getMaxCountOfBasedAppInRes() {
        int theOut = 0;
        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        ArrayList<ResourceAllocation> vectorAppointments = null;
        int sizeOfArrayList = 0;
        Appointment app = null;

        int size = 0;
       
        while (it.hasNext()) {
            vectorAppointments = (ArrayList<ResourceAllocation>) it.next();
            if (vectorAppointments != null && vectorAppointments.isEmpty() == false) {
                Iterator<ResourceAllocation> itApp = vectorAppointments.iterator();
                
                sizeOfArrayList = 0;
                while (itApp.hasNext()) {
                    ResourceAllocation resAll = itApp.next();
                    if(resAll instanceof Appointment) {
                        app = (Appointment) resAll;
                        if (app.isDayBased()) {
                            sizeOfArrayList += 1;
                        }
                    }
                }

                if (sizeOfArrayList > size) {
                    size = sizeOfArrayList;
                }
            }
        }
        theOut = size;

        return theOut;

    }
    
    // Reports whether an entry with the same key exists; optionally removes app from the list.
    private boolean containsResourceAllocation(ArrayList<ResourceAllocation> apps, ResourceAllocation app, boolean remove){
    	
    	boolean theOut = false;
    	Iterator<ResourceAllocation> it = apps.iterator();
    	ResourceAllocation app2 = null;
    	
    	while(it.hasNext()){
    		app2 = it.next();
    		// An entry in apps with a null key throws NullPointerException here, while a null key
    		// in app just matches nothing.
    		if(app2.getKey().equalsIgnoreCase(app.getKey())){
    			theOut = true;
    			break;
    		}
    	}
    	if(theOut == true && remove){
    		// Removes the first element equal to app by equals, which need not be the entry whose
    		// key matched; if app is not in the list, nothing changes even though true is
    		// returned.
    		apps.remove(app);
    	}
    	
    	return theOut;
    }
    
    /**
     * Main store path: removes a same-key entry from whichever resource holds it, then appends the
     * new entry to its own resource's list. Because the removal is global, re-adding key K1 first
     * stored under R1 with resource ID R2 takes K1 out of R1 and appends it to R2. Only the first
     * match is removed; failures are printed, appended to schedulerProperty.error and not
     * rethrown, with the end trace written in finally.
     */
    protected void addResAll(ResourceAllocation resourceAllocation) {
        try {
            if (schedulerProperty.trace) {
                helper.trace("begin private set_Appointments");
            }
            
            String resID = resourceAllocation.getResID();
            
            // The lookup scans all resources, and the removal below uses the same scan, so the
            // match is removed from whichever resource list holds it.
            ResourceAllocation resAll = getResourceAllocation(resourceAllocation.getKey());
            
            if(resAll != null){
            	removeResourceAllocation(resourceAllocation.getKey());
            }
            
            ArrayList<ResourceAllocation> vectorAppointments = hm.get(resID);
            
            if (vectorAppointments == null) {
                vectorAppointments = new ArrayList<ResourceAllocation>();
                hm.put(resID, vectorAppointments);
            }
            
            putResourceAllocation(resourceAllocation, resID);
            
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            schedulerProperty.error.append("private set_Appointments: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end private set_Appointments");
            }
        }
    }
    
    /**
     * Removes every Appointment from every list, keeping other entries and leaving emptied lists
     * in the map. Matches are gathered first and removed with removeAll after the walk, since
     * removing from the list during the iterator walk would throw ConcurrentModificationException.
     */
    public void removeAllAppointments() {
    	
        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        ArrayList<ResourceAllocation> arryList = null;
        ArrayList<ResourceAllocation> remArrayList = null;
        
        while (it.hasNext()) {
            arryList = (ArrayList<ResourceAllocation>) it.next();
            
            if (arryList != null && arryList.isEmpty() == false) {
            	remArrayList = null;
            	remArrayList = new ArrayList<ResourceAllocation>();
            	Iterator<ResourceAllocation> itApp = arryList.iterator();
            	
            	while (itApp.hasNext()) {
                    ResourceAllocation resAll = itApp.next();
                    if(resAll instanceof Appointment){
                    	remArrayList.add(resAll);
                    }
                    
                }
            	if(remArrayList.isEmpty() == false){
            		arryList.removeAll(remArrayList);
            	}
            }
            
            
        }

    }
    
    /**
     * Same two-pass removal as removeAllAppointments, applied to Progress entries.
     */
    public void removeAllProgresss() {
    	
        Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
        ArrayList<ResourceAllocation> arryList = null;
        ArrayList<ResourceAllocation> remArrayList = null;
        
        while (it.hasNext()) {
            arryList = (ArrayList<ResourceAllocation>) it.next();
            
            if (arryList != null && arryList.isEmpty() == false) {
            	remArrayList = null;
            	remArrayList = new ArrayList<ResourceAllocation>();
            	Iterator<ResourceAllocation> itApp = arryList.iterator();
            	
            	while (itApp.hasNext()) {
                    ResourceAllocation resAll = itApp.next();
                    if(resAll instanceof Progress){
                    	remArrayList.add(resAll);
                    }
                    
                }
            	if(remArrayList.isEmpty() == false){
            		arryList.removeAll(remArrayList);
            	}
            }
            
            
        }

    }

    /**
     * Clears the map and drops every reference held here. Afterwards methods that read hm throw
     * NullPointerException; removeAll installs a new map, but the store paths still fail on the
     * null schedulerProperty.
     */
    public void free() {

        if (hm != null) {
            hm.clear();
        }

        hm = null;
        schedulerProperty = null;
        helper = null;
        scheduler = null;
    }

}
