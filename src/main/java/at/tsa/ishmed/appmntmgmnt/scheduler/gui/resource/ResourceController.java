package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the resources per column in tm, keyed by column ID. Each value is an ArrayList of Resource
 * in insertion order. saveTm holds the layout that is set aside while zoom mode is active.
 */
public class ResourceController {

    /**
     * Every resource is hold in a treemap,
     * the key is the columnID and the value a list of resources.
     * At this time the resources are two dimensional.
     */
    protected TreeMap tm = null;
	protected TreeMap saveTm = null;
    protected SchedulerProperty schedulerProperty;
    protected Helper helper;
    protected Scheduler scheduler;
    
    
    /**
     * Constructor of ResourceController.
     */
    public ResourceController(Node pNode , Scheduler scheduler){
        tm = new TreeMap();	        
        this.scheduler = scheduler;
        this.schedulerProperty = scheduler.getSchedulerProperty();
        helper = scheduler.getHelper();
        try {
            // Each child node is one resource. Its own children are looked up by the tag names
            // below and passed in the parameter order of addResource.
            NodeList nodeList = pNode.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
                addResource(helper.getNodeValueS(nodeList2, "ci"),
	                    	helper.getNodeValueS(nodeList2, "ri"),
	                    	helper.getNodeValueS(nodeList2, "oi"),
	                    	helper.getNodeValueS(nodeList2, "dc"),
	                    	helper.getNodeValueI(nodeList2, "ts"),
	                    	helper.getNodeValueS(nodeList2, "bg"),
	                    	helper.getNodeValueS(nodeList2, "fn"),
	                    	helper.getNodeValueI(nodeList2, "fs"),
	                    	helper.getNodeValueS(nodeList2, "fb"),
	                    	helper.getNodeValueS(nodeList2, "fi"),
	                    	helper.getNodeValueS(nodeList2, "fc"),
                            helper.getNodeValueS(nodeList2, "tp"));
            }
	    } catch (Exception ex) {
	        // Any failure stops the reading. Resources added before it stay in tm, later nodes are
	        // skipped, and the stack trace goes to System.out.
	        ex.printStackTrace(System.out);
	    }
    }

    public ResourceController(Scheduler scheduler){
        tm = new TreeMap();	        
        this.scheduler = scheduler;
        this.schedulerProperty = scheduler.getSchedulerProperty();
        helper = scheduler.getHelper();
    }

    
    public void putResource(String colID , Resource res){
	    StringBuffer sb = new StringBuffer();
	    sb.append(colID);
	    // A String with the same content matches the same key, since TreeMap compares keys with
	    // compareTo. colID must not be null, because a TreeMap with natural ordering rejects null
	    // keys.
	    ArrayList vectorResources = (ArrayList)tm.get(new String(sb));
	    if(vectorResources == null){
	        vectorResources = new ArrayList();
	        tm.put(colID, vectorResources);
	    }
	    vectorResources.add(res);
    }
    
    /**
     * Returns the special resource with the referenced column ID and a referenced resource ID.<br>
     * If the resource ID is unknowen, a null will be returned.
     * @param colID The referenced id of a column in which the resID is searched.
     * @param resID The referenced resource ID.
     */
    public Resource getResource(String colID, String resID){
        
        ArrayList vector = (ArrayList)tm.get(colID);
        
        if(vector == null)
            return null;
            
        Iterator it = vector.iterator();
        Resource resource = null;
        boolean found = false;
        
        while(it.hasNext() && !found) {
            resource = (Resource)it.next();
            // Matches resID ignoring case and returns the first hit in the column's list.
            if(resource.getResID().equalsIgnoreCase(resID))
                return resource;
        }
        return null;
    }

    /**
     * Returns all resources as a two dimensions array, the first dimension is the id for the column,
     * the second is the id for the special resource.
     */
    public TreeMap getAll(){
        // Returns the live map, not a copy, so changes made through it affect the controller.
        return tm;
    }
    
    /**
     * Removes a resource with the submited resource ID
     * @param resID The ID of a resource which must be deleted.
     * @return Returns true when the resource ID was available and could be deleted.
     */
    public boolean removeResource(String colID, String resID){

        ArrayList vector = (ArrayList)tm.get(colID);
        boolean found = false;
        
        if(vector != null && !vector.isEmpty()){
        	int sizeOfArrayList = vector.size();
        	// Scanning from the end removes the last resource with a matching ID, ignoring case.
        	// The Resource is only dropped from the list; free is not called on it.
        	for(int i = sizeOfArrayList - 1; i >= 0 ; i--){
        	    Resource resource = (Resource)vector.get(i);
        	    if(resource.getResID().equalsIgnoreCase(resID)){
        	        vector.remove(resource);
        	        return true;
        	    }
        	}
	    }
        return found;
    }
 
        
    public String toString() {
        
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("output for class:\t");
        stringbuffer.append(getClass().getName());
        stringbuffer.append(tm);
		stringbuffer.append("TreeMap");
        return new String(stringbuffer);
    }

    /**
     * Removes all resources and new instantiated a new TreeMap.
     */
    public void removeAll() {
        
    	// A new map is created, so maps returned earlier by getAll keep their contents.
    	tm = null;
        tm = new TreeMap();
    }
    
    public ArrayList getAllResource(String colID) {
    	
    	// Returns the live list of the column, or null if the column is unknown.
    	return (ArrayList)tm.get(colID);
    }

    /**
     * Adds a row of resources into the data array.
     * The method adds one resource row, with the same columnID.
     */
    public void addResources(
		    String theColID,
	        String theResID,
	        String theOrgID,
	        String theDescription,
	        int theTimeScale,
	        String theBackGroundColor,
	        String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String toolTip
	        ) {
  		addResource(
			    	theColID,
			    	theResID,
			    	theOrgID,
			    	theDescription,
			    	theTimeScale,
			    	theBackGroundColor,
			    	theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, toolTip
		        );
	}
    
	/**
	 * A resource is a composite element for round about all time-based items.<br>
	 * A resource expects information about the column, the time scale and the connection between this childs.<br>
	 * Each resource must correspond to a column (columnID),
	 * and the resource also contains added the data format of the 
	 * Time scale.<br>
	 * Also, each resource has a unique ID.
	 */
	private void addResource(
			    String theColID,
		        String theResID,
		        String theOrgID,
		        String theDescription,
		        int theTimeScale,
		        String theBackGroundColor,
		        String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String toolTip
		        ) {
	    
		if(schedulerProperty.trace) helper.trace("begin private set_Resources");
	    
	    // Creates the column's list on first use. Resources keep the order in which they were
	    // added.
	    ArrayList vectorResources = (ArrayList)tm.get(theColID);
		if(vectorResources == null) {
			vectorResources = new ArrayList();
			tm.put(theColID, vectorResources);
		}
	    add(vectorResources,
	    	theColID,
	    	theResID,
	    	theOrgID,
	    	theDescription,
	    	theTimeScale,
	    	theBackGroundColor,
	    	theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, toolTip
	        );
	    if(schedulerProperty.trace) helper.trace("end private set_Resources");	    
	}
	/**
	 * for scheduler in zoom mode
	 */
	public void setResInZoomMode(String colID, String resID) {

    	// The lookup must run before saveColumnsSave empties tm.
    	if(saveTm != null)
    		tm.putAll(saveTm);
    	Resource res = getResource(colID, resID);
    	
    	saveColumnsSave();
		
        putResource(colID, res);
	}

	/**
	 * for scheduler in zoom mode
	 */
	public void setResInZoomMode(String colID) {

    	saveColumnsSave();

		// Reads from saveTm because tm has just been replaced by an empty map. colID must be a
		// column that existed before zooming.
		Iterator it = ((ArrayList)saveTm.get(colID)).iterator();
        Resource res = null;
        
        while(it.hasNext()) {
            res = (Resource)it.next();
            putResource(colID, res);
        }
	}

	private void saveColumnsSave(){

		// The snapshot is taken only once, so moving from one zoom to another still restores the
		// layout from before the first zoom. The copy shares the per-column lists. They stay
		// intact because tm.clear() removes only map entries, and putResource then builds new
		// lists in the new map.
		if(saveTm == null)
    		saveTm = new TreeMap(tm);
		// clear() empties the old map object before tm is replaced, including any reference to it
		// held from getAll.
		tm.clear();
        tm = new TreeMap(); 
	}

	/**
	 * for scheduler in zoom mode (resources only)
	 */
	public void setColseZoomMode() {

        // Requires a prior zoom call. saveTm is set to null so the next zoom takes a fresh
        // snapshot.
        tm = new TreeMap(saveTm);
		saveTm = null;
	}

	/**
	 * Constructs and add the instance of the resource to the data array.
	 */
	protected void add(
    	    ArrayList array,
    	    String theColID,
    	    String theResID,
    	    String theOrgID,
    	    String theDescription,
    	    int theTimeScale,
    	    String theBackGroundColor,
    	    String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String tooltip
    	    ) {
	    array.add(new Resource(
	    		theColID,
	    		theResID,
	    		theOrgID,
	    		theDescription,
	    		theTimeScale,
	    		theBackGroundColor,
	    		theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, tooltip,
    			scheduler));
	}

    /**
	 * Searching the resource with the resource key in all arrays
	 * @param theResID
	 * @return resource object that corresponds to the resource key
	 */
	public Resource getResource(String theResID) {
		
		// Unlike getResource(colID, resID), this compares case-sensitively and returns the first
		// match in ascending column ID order.
		Iterator it = tm.values().iterator(); 
		Resource resource = null;
		ArrayList arrayListResources;
		
		while(it.hasNext()) {
			arrayListResources = (ArrayList)it.next();
			if(arrayListResources != null && !arrayListResources.isEmpty()) {
				int sizeOfArrayList = arrayListResources.size();
				for(int i = 0; i < sizeOfArrayList; i++) {
					resource = (Resource)arrayListResources.get(i);
					if (resource.getResID().equals(theResID))
						return resource;
				}
			}
		}
		return null;
	}

	
    
	/**
	 * Free all resources within a ResourceController.
	 *
	 */
	public void free() {

		if(tm != null)
			tm.clear();
		tm = null;
		if(saveTm != null)
			saveTm.clear();
		saveTm = null;
        schedulerProperty = null;
        helper = null; 
        scheduler = null;
        
	}

}
