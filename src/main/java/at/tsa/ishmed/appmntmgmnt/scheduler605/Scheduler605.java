/*
 * Scheduler control that takes XML strings from its caller, parses them through getRootNode and
 * helper lookups by element name, and passes the values to a ResAllController605 that holds
 * appointments and progress entries. The controller and the Helper605 are each created lazily on
 * first request. Setters that load whole lists clear the existing entries before loading the new
 * ones. Time lines parsed by setTimeLine are kept in schedulerProperty and handed to each resource
 * in prepareResource. Every parsing method catches its exceptions and prints them to standard
 * output instead of passing them on.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment.ResAllController605;
import at.tsa.ishmed.appmntmgmnt.scheduler605.system.Helper605;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Scheduler605 extends SchedulerControlImpl {
  private static final long serialVersionUID = -7106624340119821582L;

  public Scheduler605() {
    super();
    // Both constructors set this version string, and getVersion returns the same literal, so the
    // two must change together.
    schedulerProperty.schedVersion = "7.4.0";
    newRootNode = true;
  }

  /**
   * Runs the public constructor first, then passes the test flag on to the helper.
   */
  Scheduler605(boolean theTest) {
    this();
    helper.setTest(theTest);
    newRootNode = true;
  }

  public String getVersion() {
    helper.logEntering(name, "getVersion");
    helper.logExiting(name, "getVersion", "7.4.0");
    return "7.4.0";
  }

  public void destroyMe() {
    super.destroyMe();
  }

  /**
   * Serializes the names collected by Scheduler605BeanInfo.getFunctions as XML under a Functions
   * root with one a element per name. For names x and y, the root gets two a children with the
   * texts x and y. Any failure while building leaves s null, and null is then returned.
   */
  public String getFunctions() {
    helper.logEntering(name, "getFunctions");
    first = false;
    String s = null;
    ArrayList<String> al = Scheduler605BeanInfo.getFunctions();

    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("Functions");
      doc.appendChild(root);
      // A null list still gives a Functions root, just with no children.
      if (al != null) {
        Element item;
        Iterator<String> it = al.iterator();
        while (it.hasNext()) {
          item = doc.createElement("a");
          root.appendChild(item);
          item.appendChild(doc.createTextNode((String) it.next()));
        }
      }
      s = helper.createStringFromDoc(doc);
    } catch (Exception ex) {
      helper.logThrowing(name, "getFuntions", ex);
      ex.printStackTrace(System.out);
    }
    helper.logExiting(name, "getFuntions", s);
    return s;
  }

  /**
   * Always returns null, whatever setTimeLine has stored.
   */
  public String getTimeLine() {
    return null;
  }

  public void setTimeLine(String theData) {
    helper.logEntering(name, "setTimeLine", theData);
    try {
      // Cleared first, so a missing root node or a parse failure leaves no time lines instead of
      // the previous ones.
      schedulerProperty.timeLines = null;
      Node node = getRootNode(theData);
      setTimeLines(node);
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting(name, "setRegLabels");
  }

  /**
   * Builds TimeLines from the child elements tm and co as strings, th as an int and res as a node
   * list. A null node returns early and leaves timeLines as setTimeLine cleared it.
   */
  protected void setTimeLines(Node theTimeLines) {
    if (theTimeLines == null) {
      return;
    }
    try {
      NodeList nodeList = theTimeLines.getChildNodes();
      schedulerProperty.timeLines = new TimeLines(helper.getNodeValueS(nodeList, "tm"),
          helper.getNodeValueI(nodeList, "th"),
          helper.getNodeValueS(nodeList, "co"),
          helper.getNodeList(nodeList, "res"),
          helper);

    } catch (Exception ex) {
      helper.logThrowing(name, "setRegLabel", ex);
      ex.printStackTrace(System.out);
    }
  }

  /**
   * Each child of the root element describes one appointment. Its fields are read by element name,
   * together with the type attributes of dc and tt, and passed to addAppiontent. The loop sits
   * inside the try, so an exception stops processing at that entry while the entries before it
   * stay added.
   */
  public void changeAppointments(String pData) {
    helper.logEntering("Scheduler605", "changeAppointments", pData);
    try {
      NodeList nodeList = getRootNode(pData).getChildNodes();
      NodeList nodeList2;
      for (int x = 0; x < nodeList.getLength(); x++) {
        nodeList2 = nodeList.item(x).getChildNodes();
        setAppointments(helper.getNodeValueS(nodeList2, "ci"),
            helper.getNodeValueS(nodeList2, "ri"),
            helper.getNodeValueS(nodeList2, "ti"),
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
            helper.getNodeValueS(nodeList2, "tm"),
            helper.getNodeValueArrayList(nodeList2, "asl"),
            helper.getNodeValueS(nodeList2, "mi"),
            helper.getNodeValueS(nodeList2, "tt"),
            helper.getNodeAttributeS(nodeList2, "dc", "type"),
            helper.getNodeAttributeS(nodeList2, "tt", "type"),
            helper.getBooleanValue(helper.getNodeValueS(nodeList2, "ttd")));
      }
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "changeAppointments", ex);
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "changeAppointments");
  }

  /**
   * Relies on getResAllCon returning a ResAllController605. It creates one when resAllCon is null,
   * but any other controller type already stored there would make the cast throw.
   */
  protected void setAppointments(String theColID,
                                 String theResID,
                                 String theAppmentID,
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
                                 String theMenuID,
                                 String theTooltip,
                                 String theDescriptionType,
                                 String theTooltipType,
                                 boolean theShowTooltip) {
    ResAllController605 appCon605 = (ResAllController605) getResAllCon();
    appCon605.addAppiontent(theColID, theResID, theAppmentID, theKey, theTimeFrom,
                            theDuration, theMovable, theDescription, thePrio, theBackGroundColor,
                            theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
                            theDayBased, appSortProp, theMenuID, theTooltip, theDescriptionType,
                            theTooltipType, theShowTooltip);
  }

  /**
   * Counterpart of setAppointments for progress entries, forwarding to addProgress on the same
   * controller.
   */
  protected void setProgresss(String theColID,
                              String theResID,
                              String theKey,
                              String theTimeFrom,
                              int theDuration,
                              String theDescription,
                              int thePrio,
                              String theBackGroundColor,
                              String theFontName,
                              int theFontSize,
                              String theFontBold,
                              String theFontItalic,
                              String theFontColor,
                              String theMenuID,
                              String theTooltip,
                              String theDescriptionType,
                              String theTooltipType,
                              boolean theShowTooltip) {
    ResAllController605 appCon605 = (ResAllController605) getResAllCon();
    appCon605.addProgress(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription,
                          thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold,
                          theFontItalic, theFontColor, theMenuID, theTooltip, theDescriptionType,
                          theTooltipType, theShowTooltip);
  }

  /**
   * Replaces instead of merging: existing appointments are removed before the node is loaded. The
   * removal is skipped when no controller exists yet.
   */
  protected void setAppointments(Node pData) {
    helper.logEntering("Scheduler605", "setAppointments", "protected");
    try {
      if (resAllCon != null) {
        resAllCon.removeAllAppointments();
      }
      ResAllController605 resAllCon605 = (ResAllController605) getResAllCon();
      resAllCon605.setAppointments(pData);
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "setAppointmetns", "protected");
  }

  /**
   * Parses the string and delegates to setProgresss(Node), which first removes all existing
   * progress entries.
   */
  public void setProgress(String pData) {
    helper.logEntering("Scheduler605", "setAppointments", pData);
    try {
      setProgresss(getRootNode(pData));
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "setAppointments");
  }

  protected void setProgresss(Node pData) {
    helper.logEntering("Scheduler605", "setProgresss protected");
    try {
      if (resAllCon != null) {
        resAllCon.removeAllProgresss();
      }
      ResAllController605 resAllCon605 = (ResAllController605) getResAllCon();
      resAllCon605.setProgresss(pData);
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "setProgresss protected");
  }

  /**
   * The argument is only logged. On success, the serialized selection document is returned
   * directly, which skips logExiting; on failure, an empty string is returned.
   */
  public String getSelProgresses(String s) {
    helper.logEntering("Scheduler605", "getSelProgresses", s);
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      helper.appendSelProgressesElement(doc);
      return helper.createStringFromDoc(doc);
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "getSelProgresses");
    return "";
  }

  /**
   * For each child of the root, the value at child index 0 is taken as the key to remove, so the
   * key must be the first child of each entry.
   */
  public void removeProgresss(String pData) {
    helper.logEntering("Scheduler605", "removeProgresess", pData);
    try {
      NodeList nodeList = getRootNode(pData).getChildNodes();
      NodeList nodeList2;
      for (int x = 0; x < nodeList.getLength(); x++) {
        nodeList2 = nodeList.item(x).getChildNodes();
        removeResourceAllocation(helper.getNodeValue(nodeList2, 0));
      }
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "removeProgresess");
  }

  /**
   * Rebuilds the selection from scratch: clears the previous selection and the border controller,
   * renews both focus controllers, then focuses each listed key that resAllCon knows.
   */
  public void setSelResourceAllocation(String pData) {
    helper.logEntering("Scheduler605", "setSelResourceAllocation", pData);
    unselectAllResourceAllocation(null);
    try {
      int count = 0;
      if (resAllBorderCon != null) {
        resAllBorderCon.removeAll();
      }
      // Each focus controller field is set to null before its getter is called, so the getter sees
      // no previous instance.
      foResAllKCon = null;
      foResAllKCon = getFoResAllKCon();
      foResAllCon = null;
      foResAllCon = getFoResAllCon();

      NodeList nodeList = getRootNode(pData).getChildNodes();
      NodeList nodeList2;
      String resAllKey;
      ResourceAllocation resAll;
      for (int x = 0; x < nodeList.getLength(); x++) {
        nodeList2 = nodeList.item(x).getChildNodes();
        resAllKey = helper.getNodeValueS(nodeList2, "tk");
        // Counted before the lookup, so keys that are not found count too.
        count++;
        // Reads resAllCon directly, not through getResAllCon. If no controller exists yet, the
        // resulting exception is caught and logged below.
        resAll = resAllCon.getResourceAllocation(resAllKey);
        if (resAll != null) {
          foResAllCon.addfocusedResAll(resAll);
          if (resAll instanceof Appointment) {
            setSelAppmntsInt(resAllKey);
          } else if (resAll instanceof Progress) {
            setSelPrgogressInt(resAllKey);
          }
        }
      }
      // Multi-selection mode starts when more than one entry was listed, even if some keys were
      // not found. Two entries with one unknown key still give count 2.
      if (count > 1) {
        schedulerProperty.inMulitResAllMode = true;
        setShiftPressed(true);
      }
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "setSelResourceAllocation", ex);
      ex.printStackTrace(System.out);
    }
    helper.logExiting("Scheduler605", "setSelResourceAllocation");
  }

  /**
   * Expects foResAllKCon to be set, as setSelResourceAllocation does before calling here. The key
   * is trimmed, so " 42 " is stored as "42".
   */
  protected void setSelPrgogressInt(String theProgressID) {
    helper.logEntering("Scheduler605",
                       "setSelPrgogressInt",
                       new StringBuilder("protected").append(theProgressID).toString());
    String key = theProgressID.trim();
    foResAllKCon.addfocusedProgID(key);
    helper.logExiting("Scheduler605", "setSelPrgogressInt protected");
  }

  /**
   * Creates the controller on first use and returns the same instance afterwards.
   */
  public ResourceAllocationController getResAllCon() {
    if (resAllCon == null) {
      resAllCon = new ResAllController605(schedulerProperty, helper, this);
    }
    return resAllCon;
  }

  /**
   * Creates a Helper605 only if no helper is set.
   */
  public  Helper getHelper(){
    if (helper == null) {
      helper=new Helper605(getSchedulerProperty(),this);
    }
    return helper;
  }

  /**
   * Sets a fixed default font, runs the inherited test setup, then loads sample progress and time
   * line data from this package's Main.
   */
  public void test(boolean showDBA, boolean DBAVertikla, boolean showComment) {
    setDefaultFont("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><font><fn>SansSerif</fn><fs>11</fs><fb></fb><fi></fi><fc></fc><uni><fn>Arial Black</fn><fs>11</fs><fb></fb><fi></fi><fc></fc></uni></font>");
    super.test(showDBA, DBAVertikla, showComment);
    Main main = (Main) getMain();
    setProgress(main.getProgressData(false));
    setTimeLine(main.getTimeLindeData(false));
  }

  /**
   * Hands the current timeLines to the resource. Resources prepared before setTimeLine runs keep
   * the value that was current then, which is null if none was set.
   */
  protected void prepareResource(TimeResource theResource, int theCount) {
    super.prepareResource(theResource, theCount);
    theResource.setTimeLines(schedulerProperty.timeLines);
  }

  /**
   * Returns a new Main on every call, typed as the scheduler604 Main, so test casts it back to
   * this package's Main.
   */
  protected at.tsa.ishmed.appmntmgmnt.scheduler604.Main getMain() {
    return new Main();
  }

  /**
   * Ignores its argument and delegates to unselectAllAppmntsprotected with true.
   */
  public void unselectAllResourceAllocation(String s){
    helper.logEntering("Scheduler605", "unselectAllResourceAllocation");
    unselectAllAppmntsprotected(true);
    helper.logExiting("Scheduler605", "unselectAllResourceAllocation");
  }
}
