package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** <p>Controller-Klasse für Column-Objekte</p>
 */
public class ColumnController {

    /**
     * Keyed by column ID. TreeMap keeps the columns ordered by the ID string.
     */
    private TreeMap tm = null;
    private TreeMap saveTm;
    private SchedulerProperty schedulerProperty;
    private Scheduler scheduler;
    private Helper helper;

    /**
     * Each child node describes one column. Its children hold the column ID, description, font
     * name, size, bold, italic and color, in the order addColumn takes them. Any exception is
     * printed and stops reading; columns added before it remain.
     */
    public ColumnController(Node pNode, Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
        this.scheduler = scheduler;
        this.schedulerProperty = schedulerProperty;
        this.helper = helper;
        tm = new TreeMap();
        try {
            NodeList nodeList = pNode.getChildNodes();
            NodeList nodeList2 = null;
            for (int i = 0; i < nodeList.getLength(); i++) {
                nodeList2 = nodeList.item(i).getChildNodes();
                addColumn(helper.getNodeValueS(nodeList2, "ci"), helper.getNodeValueS(nodeList2, "dc"), helper.getNodeValueS(nodeList2, "fn"), helper.getNodeValueI(nodeList2, "fs"), helper.getNodeValueS(nodeList2, "fb"), helper.getNodeValueS(nodeList2, "fi"), helper.getNodeValueS(nodeList2, "fc"));
            }//end for i
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }//end try-catch
    }//end ColumnController

    public ColumnController(Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
        this.scheduler = scheduler;
        this.schedulerProperty = schedulerProperty;
        this.helper = helper;
        tm = new TreeMap();
    }//end ColumnController

    /**
     * legt das Column-Objekt unter der spezifizierten ColumnID ab
     */
    public void putColumn(String colID, Column col) {
        tm.put(colID, col);
    }//end put 

    /**
     * Returns the live map, not a copy.
     */
    public TreeMap getAll() {
        return tm;
    }

    public Iterator getAllAsIterator() {
        return tm.values().iterator();
    }

    /**
     * löscht das Column-Objekt mit spezifizierten ColumnID aus der Liste
     */
    public void removeColumn(String colID) {
        tm.remove(colID);
    }

    /**
     * formatierte Ausgabe des Controllers für Diagnosezwecke
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("output for class:\t");
        stringbuffer.append(getClass().getName());
        stringbuffer.append(tm);
        stringbuffer.append("TreeMap");
        return new String(stringbuffer);
    }//end toString

    /**
     * Replaces the map instance, so maps obtained earlier from getAll keep their entries.
     */
    public void removeAll() {
        tm = null;
        tm = new TreeMap();
    }//end removeAll

    /**
     * erzeugt ein Column-Objekt und legt es unter der ColumnID ab
     */
    public void addColumn(String theColID, String theDescription, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor) {
        if (schedulerProperty.trace) {
            helper.trace("begin private set_ColTitles");
        }
        // A repeated column ID replaces the earlier column.
        tm.put(theColID, new Column(theColID, theDescription, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, scheduler, schedulerProperty, helper));
        if (schedulerProperty.trace) {
            helper.trace("end private set_ColTitles");
        }
    }//end add

    public Column getColumn(String colID) {
        return (Column) tm.get(colID);
    }

    /**
     * liefert die Anzahl der im Controller befindlichen Column-Objekte
     */
    public int getSize() {
        return tm.size();
    }//end getSize

    /**
     * überprüft, ob der Controller leer ist
     */
    public boolean isEmpty() {
        return tm.isEmpty();
    }//end isEmpty

    public void setColumnTreeMap(TreeMap tm) {
        this.tm = tm;
    }//end setColumes

    /**
     * Saves the full set of columns, then leaves only this one in the map.
     */
    public void setColInZoomMode(String colID) {
        Column col = getColumn(colID);
        saveColumnsSave();
        putColumn(colID, col);
    }//end setColInZoomMode

    public void saveColumnsSave() {
        // The snapshot is taken only once, so repeated calls keep the original full set. The copy
        // is made before clearing, so clearing does not affect it.
        if (saveTm == null) {
            saveTm = new TreeMap(tm);
        }//end if saveCTm
        tm.clear();
        tm = new TreeMap();
    }//end saveColumnsSave

    /**
     * saveColumnsSave must have run before; with no snapshot, the TreeMap copy throws. The
     * snapshot is discarded afterwards.
     */
    public void setColseZoomMode() {
        tm = new TreeMap(saveTm);
        saveTm = null;
    }//end setColseZoomMode

    public void free() {
        if (tm != null) {
            tm.clear();
        }
        tm = null;
        saveTm = null;
        schedulerProperty = null;
        scheduler = null;
        helper = null;
    }//end free
}//end class
