/*
 * Keeps availabilities grouped in a map whose key is the column id followed directly by the
 * resource id, so column "C1" and resource "R7" give "C1R7". Entries come from the child nodes of
 * an XML node in the first constructor, or through the addAvailabilities overloads, which build or
 * take an Availability and pass it to addAvailabilitie, where a group's list is created on first
 * use. Lookups and most removals use the same key, while removeAvailability scans every group.
 * After free the map is null, so free has to be the last call.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * control the availability
 * - availabilities are kept per column and resource
 */
public class AvailabilityController {

  /**
   * Maps colID+resID to that pair's availabilities in insertion order; removeAll replaces it and
   * free sets it to null.
   */
  private  HashMap<String, ArrayList<Availability>> tm = null;
  /** reference to the schedulerProperty  */
 private SchedulerProperty schedulerProperty;
 private Helper helper = null;

  public AvailabilityController(Node pNode, SchedulerProperty schedulerProperty, Helper helper) {
    this.schedulerProperty = schedulerProperty;
    this.helper = helper;
    tm = new HashMap<String, ArrayList<Availability>>();
    // The try encloses the whole loop, so an exception on one entry stops the reading, and entries
    // added before it stay in the map.
    try {
      Node node = pNode;
      // get the Node for parent ----------------------------------------------
      NodeList nodeList = node.getChildNodes();
      // get for each availabilities
      for (int i = 0; i < nodeList.getLength(); i++) {
        // Each child of pNode is one availability whose own children hold the values; they are
        // read by tag and passed in the same order as the parameters of the duration-based
        // addAvailabilities overload.
        NodeList data = nodeList.item(i).getChildNodes();
        addAvailabilitie(new Availability
          (
            helper.getNodeValueS(data , "ci"),
            helper.getNodeValueS(data , "ri"),
            helper.getNodeValueS(data , "sk"),
            helper.getNodeValueS(data , "tf"),
            helper.getNodeValueI(data , "du"),
            helper.getNodeValueS(data , "dc"),
            helper.getNodeValueI(data , "pr"),
            helper.getNodeValueS(data , "bg"),
            helper.getNodeValueS(data , "fn"),
            helper.getNodeValueI(data , "fs"),
            helper.getNodeValueS(data , "fb"),
            helper.getNodeValueS(data , "fi"),
            helper.getNodeValueS(data , "fc"),
            helper.getNodeValueS(data , "mi"),
            helper,
            schedulerProperty));
      }
    }
    catch(Exception ex) {
        helper.logThrowing("AvailabilityController", "Constructor", ex);
        ex.printStackTrace(System.out);
        System.err.println(ex);
      }
  }

  public AvailabilityController(SchedulerProperty schedulerProperty, Helper helper) {
    this.schedulerProperty = schedulerProperty;
    this.helper = helper;
    tm = new HashMap<String, ArrayList<Availability>>();
  }

  /**
   * Groups by the ids the caller gives rather than those stored in ava, and appends without
   * checking for duplicates.
   */
  public void putAvailability(String resID, String colID, Availability ava) {
    ArrayList<Availability> vectorAvailability = tm.get(colID+resID);
    if(vectorAvailability == null) {
      //no Availability for that resources
      vectorAvailability = new ArrayList<Availability>();
      tm.put(colID+resID, vectorAvailability);
    }
    vectorAvailability.add(ava);
  }

  /**
   * Returns the live map, not a copy, so changes through it affect this controller; after
   * removeAll or free it is no longer the controller's map.
   */
  public HashMap<String, ArrayList<Availability>> getAll() {
    return tm;
  }

  /**
   * removes the first availability whose key matches resID and whose column matches colID
   * @param resID compared with the key of the availability
   * @param colID the column id
   * @return true if an availability was removed
   */
  public boolean removeAvailability(String resID, String colID) {
    Iterator<ArrayList<Availability>> it = tm.values().iterator();
    ArrayList<Availability> arrayAvailabilitys = null;
    Availability ava = null;
    int sizeOfArrayList = 0;

    // Groups are visited in HashMap order, which is unspecified, so when several groups hold a
    // match the one removed depends on that order; within a group the scan runs from the last
    // element to the first.
    while(it.hasNext()) {
      arrayAvailabilitys = it.next();
      if(arrayAvailabilitys != null &&
         !arrayAvailabilitys.isEmpty()) {
        sizeOfArrayList = arrayAvailabilitys.size();
        for (int i = sizeOfArrayList -1 ; i >= 0; --i) {
          ava = arrayAvailabilitys.get(i);
          resID = resID.trim();
          // The match compares getKey, not the resource id, with the trimmed resID, both
          // case-insensitively; a list emptied by the removal stays in the map.
          if(ava.getKey().equalsIgnoreCase(resID) &&
             ava.getColID().equalsIgnoreCase(colID)) {
            arrayAvailabilitys.remove(ava);
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Looks only in the group for colID+resID and returns silently if there is none;
   * remove(availability) drops the first element equal to it, which is the one the loop found.
   */
  public void removeAppointment(Availability availability, String resID, String colID) {
    ArrayList<Availability> arrayAvailabilities = tm.get(colID+resID);
    if(arrayAvailabilities == null) {
      return;
    }
    Availability avai = null;
    int size = arrayAvailabilities.size();
    for(int i=0; i<size; i++) {
      avai = arrayAvailabilities.get(i);
      if(availability.equals(avai)) {
        arrayAvailabilities.remove(availability);
        return ;
      }
    }
  }

  /**
   * returns a string representation
   * @return a string representation
   */
  public String toString() {
    // 26 is only the starting capacity; the buffer grows as the map's text is appended.
    StringBuffer stringbuffer = new StringBuffer(26);

    stringbuffer.append("output for class:\t");
    stringbuffer.append(getClass().getName());
    stringbuffer.append(tm);
    stringbuffer.append("TreeMap");
    return new String(stringbuffer);
  }

  /**
   * remove all Availabilities
  */
  public void removeAll() {
    // A new map is created instead of clearing the old one, so a map obtained earlier through
    // getAll keeps its contents.
    tm = null;
    tm = new HashMap<String, ArrayList<Availability>>();
  }

  /**
   * The new Availability gets this controller's helper and schedulerProperty; if its constructor
   * throws, the exception is logged and nothing is added.
   */
  public void addAvailabilities(
    String theColID, String theResID, String theKey,
    String theTimeFrom,int theDuration,
    String theDescription,int thePrio,
    String theBackGroundColor,
    String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
    String theMenuID) {
    try {
      addAvailabilitie(new Availability(
                    theColID, theResID, theKey,
                    theTimeFrom,theDuration,theDescription, thePrio, theBackGroundColor,
                    theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
                    theMenuID, helper, schedulerProperty));
    }
    catch(Exception ex) {
        helper.logThrowing("AvailabilityController", "addAvailabilities", ex);
        ex.printStackTrace(System.out);
        System.err.println(ex);
      }

  }


  public void addAvailabilities(Availability availa) {
    addAvailabilitie(availa);

  }

  /**
   * Groups availa under its own colID+resID without checking for duplicates; exceptions, such as
   * one from a null availa, are logged and swallowed.
   */
  private void addAvailabilitie(Availability availa) {
    try {
      // check for resources and column
      String resID = availa.getResID();
      String colID = availa.getColID();

      ArrayList<Availability> vectorAvailabilities = tm.get(colID+resID);
      if(vectorAvailabilities == null) {
        //no Availability for that resources
        vectorAvailabilities = new ArrayList<Availability>();
        tm.put(colID+resID, vectorAvailabilities);
      }
      // add availabilities to vector
      vectorAvailabilities.add(availa);
    }
    catch(Exception ex) {
        helper.logThrowing("AvailabilityController", "addAvailabilities2", ex);
        ex.printStackTrace(System.out);
        System.err.println(ex);
      }

  }

  /**
   * Returns the live list for colID+resID, or null when nothing was added for that pair.
   */
  public ArrayList<Availability> getAvailabilityForRes(String resID, String colID) {
    ArrayList<Availability> aVec = new ArrayList<Availability>();
    aVec = tm.get(colID+resID);
    return aVec;
  }

  /**
   * Counts column/resource groups, not availabilities, and a group whose list was emptied still
   * counts.
   */
  public int getSize() {
    return tm.size();
  }

  /**
   * True only when no group exists; groups left empty by removals still make this false.
   */
  public boolean isEmpty() {
    return tm.isEmpty();
  }

  /**
   * Fills the display values with fixed defaults: empty description, priority 700, the default
   * font from schedulerProperty at size 10, empty bold, italic and color strings, and no menu id.
   */
  public void addAvailabilities(String theColID, String theResID, String theKey,
                                String theTimeFrom, String theTimeTo,
                                String theBackGroundColor) {
    try {
      addAvailabilitie(new Availability(
                    theColID,
                    theResID,
                    theKey,
                    theTimeFrom,
                    theTimeTo,
                    "",
                    700,
                    theBackGroundColor,
                    schedulerProperty.fontDefault,
                    10,
                    "",
                    "",
                    "",
                    null,
                    helper,
                    schedulerProperty));
    }
    catch(Exception ex) {
        helper.logThrowing("AvailabilityController", "addAvailabilities472", ex);
        ex.printStackTrace(System.out);
        System.err.println(ex);
      }
  }

  /**
   * Same as the duration-based overload, but with an end time string instead of a duration.
   */
  public void addAvailabilities(String theColID, String theResID, String theKey,
      String theTimeFrom, String theTimeTo,
      String theDescription, int thePrio,
      String theBackGroundColor,
      String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
      String theMenuID) {
      try {
        addAvailabilitie(new Availability(
                      theColID, theResID, theKey,
                      theTimeFrom, theTimeTo, theDescription, thePrio, theBackGroundColor,
                      theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
                      theMenuID, helper, schedulerProperty));
      }
      catch(Exception ex) {
          helper.logThrowing("AvailabilityController", "addAvailabilities600", ex);
          ex.printStackTrace(System.out);
          System.err.println(ex);
        }
    }

  /**
   * clears the map and releases all references
   */
  public void free() {
    // The null check lets free run twice; afterwards lookups and additions through tm throw
    // NullPointerException.
    if(tm != null) {
      tm.clear();
    }
    tm = null;
    schedulerProperty = null;
    helper = null;
  }

}//end of AvailabilityController.java
