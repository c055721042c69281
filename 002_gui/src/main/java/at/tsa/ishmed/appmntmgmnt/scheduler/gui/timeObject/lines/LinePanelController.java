/*
 * Keeps line panels grouped in a map keyed by the column id followed directly by the resource id,
 * filled from the child nodes of an XML node or by the addLinePanel overloads. The six-argument
 * addLinePanel always appends, while the overload taking a Color first frees and removes an
 * existing panel with the same column, resource and key. The fields are protected, so subclasses
 * share the map, the properties and the helper; after free all three are null.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * control the line panels
 * - line panels are kept per column and resource
 */
public class LinePanelController
{
  /**
   * Maps colID+resID to that pair's line panels in insertion order; removeAll replaces it and free
   * sets it to null.
   */
  protected HashMap<String, ArrayList<LinePanel>> tm = null;
  /** reference to the schedulerProperty */
  protected SchedulerProperty schedulerProperty;
  protected Helper helper = null;

  public LinePanelController ( Node pNode,
                                SchedulerProperty schedulerProperty,
                                Helper helper ){
    this.schedulerProperty = schedulerProperty;
    this.helper = helper;
    tm = new HashMap<String, ArrayList<LinePanel>>();
    // An exception on one entry ends the loop, and panels already added remain.
    try {
      Node node = pNode;
      // get the Node for parent ----------------------------------------------
      NodeList nodeList = node.getChildNodes();
      // get for each linepanel
      for ( int i = 0; i < nodeList.getLength(); i++ ){
        // Each child of pNode is one line panel whose own children carry the values by tag; the
        // "bg" value becomes the line color string.
        NodeList data = nodeList.item ( i ).getChildNodes();
        addLinePanel (
           helper.getNodeValueS ( data, "ci" ),
           helper.getNodeValueS ( data, "ri" ),
           helper.getNodeValueS ( data, "sk" ),
           helper.getNodeValueS ( data, "tf" ),
           helper.getNodeValueI ( data, "du" ),
           helper.getNodeValueS ( data, "bg" ) );
      }
    } catch ( Exception ex ){
      helper.logThrowing ( "LinePanelController", "Constructor", ex );
      ex.printStackTrace ( System.out );
      System.err.println ( ex );
    }
  }

  public LinePanelController ( SchedulerProperty schedulerProperty,
      Helper helper ){
    this.schedulerProperty = schedulerProperty;
    this.helper = helper;
    tm = new HashMap<String, ArrayList<LinePanel>>();
  }

  public HashMap<String, ArrayList<LinePanel>> getAll(){
    return tm;
  }

  /**
   * removes the given line panel from the list of the column and resource
   */
  public void removeLinePanel ( LinePanel lP, String resID, String colID ){
    // Returns silently when the pair has no list; remove drops only the first element equal to lP
    // and leaves an emptied list in the map.
    ArrayList<LinePanel> arrayListLine = tm.get ( colID+resID );
    if ( arrayListLine == null ){
      return;
    }
    arrayListLine.remove ( lP );
  }

  /**
   * returns a string representation
   * @return a string representation
   */
  public String toString(){
    StringBuffer stringbuffer = new StringBuffer ( 27 );

    stringbuffer.append ( "output for class:\t" );
    stringbuffer.append ( getClass().getName() );
    stringbuffer.append ( tm );
    stringbuffer.append ( "TreeMap" );
    return new String ( stringbuffer );
  }

  public void removeAll(){
    // A new map replaces the old one, so a map obtained earlier from getAll keeps its entries.
    tm = null;
    tm = new HashMap<String, ArrayList<LinePanel>>();
  }

  public void addLinePanel ( String theColID, String theResID, String theKey,
            String theTimeFrom, int theDuration, String theLineColor ){
    try {

      // Appends without checking for a panel with the same key, so duplicates are possible;
      // exceptions are logged and swallowed.
      ArrayList<LinePanel> arrayListLine = tm.get ( theColID+theResID );
      if ( arrayListLine == null ){
        arrayListLine = new ArrayList<LinePanel>();
        tm.put ( theColID+theResID, arrayListLine );
      }

      arrayListLine.add (
          new LinePanel ( theColID,
          theResID, theKey,
          theTimeFrom, theDuration,
          theLineColor, schedulerProperty, helper ) );
    }
    catch ( Exception ex ){
      helper.logThrowing ( "LinePanelController", "addLinePanel", ex );
      ex.printStackTrace ( System.out );
      System.err.println ( ex );
    }
  }

  /**
  * add a line panel, replacing an existing one with the same column, resource and key
  */
  public void addLinePanel ( String theColID, String theResID, String theKey,
      String theTimeFrom, int theDuration,
      String theLineColorString, Color theLineColor ){
    try {

      ArrayList<LinePanel> arrayListLine = tm.get ( theColID+theResID );
      if ( arrayListLine == null ){
        arrayListLine = new ArrayList<LinePanel>();
        tm.put ( theColID+theResID, arrayListLine );
      }

      LinePanel lp = null;
      Iterator<LinePanel> it = arrayListLine.iterator();

      boolean exit = false;

      // The exit flag ends the loop right after the removal, so it.next() is never called on the
      // changed list, where it would throw ConcurrentModificationException.
      while ( it.hasNext() && !exit ){
        lp = it.next();
        // test if the column and resource id and the key are identical
        if ( theColID.equalsIgnoreCase ( lp.getColID() ) &&
            theResID.equalsIgnoreCase ( lp.getResID() ) &&
            theKey.equalsIgnoreCase ( lp.getKey() ) ){
          lp.free();
          arrayListLine.remove ( lp );
          exit = true;
        };
      }

      arrayListLine.add (
          new LinePanel ( theColID,
          theResID, theKey,
          theTimeFrom, theDuration,
          theLineColorString, theLineColor, schedulerProperty, helper ) );
    }
    catch ( Exception ex ){
      helper.logThrowing ( "LinePanelController", "addLinePanel2", ex );
      ex.printStackTrace ( System.out );
      System.err.println ( ex );
    }
  }

  /**
   * Returns the live list for colID+resID, or null if no panel was added for that pair.
   */
  public ArrayList<LinePanel> getAllLinePanel ( String resID, String colID ){
    ArrayList<LinePanel> aVec = new ArrayList<LinePanel>();
    aVec = tm.get ( colID+resID );
    return aVec;
  }

  /**
   * Counts column/resource groups, not panels.
   */
  public int getSize(){
    return tm.size();
  }

  public boolean isEmpty(){
    return tm.isEmpty();
  }


  /**
  * clears the map and releases all references
  */
  public void free(){
    // The check lets free run twice; afterwards lookups and additions through tm throw
    // NullPointerException.
    if ( tm != null ){
      tm.clear();
    }
    tm = null;
    schedulerProperty = null;
    helper = null;
  }

}//end of LinePanelController.java
