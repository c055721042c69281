/*
 * Builds one column of the scheduler header: a centred title label on top and, below it, one
 * TitleOfResource field per resource, laid out side by side at computed x positions. Resources
 * come either all at once through setResources, which splits the current width among them, or one
 * by one through setResource with caller-given width and x. A double left click on the title zooms
 * the whole column. The column controller and the resource controllers switch to this column, the
 * zoom state is recorded in SchedulerProperty, and selected areas on other resources are cleared.
 * setApsolutX pushes screen offsets into the titles so their tip windows appear at the right
 * place.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Column extends JPanel {

    private static final long serialVersionUID = -4427314781373196418L;
    /**
     * Resources in display order; setResources and setResource treat entries as TimeResource,
     * while isAreaToClear reads them as Resource.
     */
    protected ArrayList resources;
    /**
     * TitleOfResource fields for the resources, in the order they were placed; read by
     * getBoundOfResTitel, getBackColorOfTitel and setApsolutX.
     */
    protected ArrayList resourcesTitles;
    /**
     * Width given to the title placed most recently by setResources, kept as a float so the width
     * can be split before truncation.
     */
    private float widthOfResource;
    private float countOfResources;
    private SchedulerProperty schedulerProperty;
    protected Font titleFont;
    protected Scheduler scheduler;
    protected String colID;
    protected String description;
    protected Font font;
    protected Color fontColor;
    protected String fontName;
    protected int fontSize;
    protected String fontBold;
    protected String fontItalic;
    protected String fontColorString;
    protected Helper helper;

    public Column(String theColID, String theDescription, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper) {
        colID = theColID;
        description = theDescription;
        fontName = theFontName;
        fontSize = theFontSize;
        fontBold = theFontBold;
        fontItalic = theFontItalic;
        fontColorString = theFontColor;
        schedulerProperty = theSchedulerProperty;
        scheduler = theScheduler;
        helper = theHelper;

        /* Create Font */
        font = helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic));
        /* Create Color */
        fontColor = helper.getColor(fontColorString, true);
        // Must run before the three titel calls below, because initComponents is where titel is
        // created.
        initComponents();

        titel.setFont(font);
        titel.setForeground(fontColor);
        titel.setText(description);
    }

    protected DefaultLable titel;
    protected JPanel jResourcesPanel;

    private void initComponents() {
        jResourcesPanel = new javax.swing.JPanel();
        titel = new DefaultLable(scheduler);

        setLayout(new BorderLayout());

        // A 1px line on the right separates neighbouring columns; the fixed 40px height is the
        // 20px title plus the 20px resource row.
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        setMinimumSize(new Dimension(0, 40));
        setPreferredSize(new Dimension(20, 40));

        // AbsoluteLayout lets each resource title sit at the explicit x chosen by setResources or
        // setResource.
        jResourcesPanel.setLayout(new AbsoluteLayout());
        jResourcesPanel.setOpaque(false);
        jResourcesPanel.setFocusable(at.Flag.focus);
        jResourcesPanel.setRequestFocusEnabled(at.Flag.reFou);
        jResourcesPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        jResourcesPanel.setMinimumSize(new Dimension(0, 20));
        jResourcesPanel.setPreferredSize(new Dimension(20, 20));
        add(jResourcesPanel, BorderLayout.CENTER);

        titel.setHorizontalAlignment(SwingConstants.CENTER);
        titel.setMaximumSize(new Dimension(45555, 20));
        titel.setMinimumSize(new Dimension(0, 20));
        titel.setPreferredSize(new Dimension(20, 20));
        // The zoom click handler is attached only when not printing, so printed headers do not
        // react to the mouse.
        if (schedulerProperty.print == false) {
            titel.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent evt) {
                    mouseClickedColTitle(evt);
                }
            });
        }
        add(titel, BorderLayout.NORTH);

        setOpaque(false);
        setFocusable(at.Flag.focus);
        setRequestFocusEnabled(at.Flag.reFou);

        setDoubleBuffered(true);
        jResourcesPanel.setDoubleBuffered(true);
        titel.setDoubleBuffered(true);

    }

    public String getColID() {
        return colID;
    }

    public void setColID(String colID) {
        this.colID = colID;
    }

    // <editor-fold defaultstate="collapsed" desc="Attribute and Eigenschaften der Resourcen">
    public void setResources(ArrayList theResources) {
        // Rebuilds all resource titles from scratch: old title fields are removed and forgotten
        // first, and the list is created lazily on the first call.
        if (resourcesTitles != null) {
            int size = resourcesTitles.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    this.remove((JTextField) resourcesTitles.get(i));
                }//end 4
                resourcesTitles.clear();
            }//end if size >0
        } else {
            resourcesTitles = new ArrayList();
        }//end if resources

        resources = theResources;
        countOfResources = 0;
        jResourcesPanel.removeAll();
        if (resources != null) {
            countOfResources = resources.size();
            // The width is read from the component as it is now, so the column should already be
            // sized; at width 0 every title gets width 0.
            int width = this.getWidth();
            float restOfRes = countOfResources;
            TimeResource resource = null;
            JTextField titleOfResource = null;
            int x = 0;
            boolean first = true;
            for (int i = 0; i < countOfResources; i++) {
                resource = (TimeResource) resources.get(i);
                // Width still left is split evenly over the resources still to place, so rounding
                // losses go to later titles. Example: width 100 and 3 resources give 33 at x 0,
                // then 67/2 gives 33 at x 33, then 34/1 gives 34 at x 66.
                widthOfResource = (restOfRes > 0 ? width / restOfRes : width);
                titleOfResource = new TitleOfResource(resource, scheduler, (int) widthOfResource, this);

                jResourcesPanel.add(titleOfResource, new AbsoluteConstraints(x, 0, -1, -1));

                resourcesTitles.add(titleOfResource);
                x += (int) widthOfResource;

                // The first title gets an empty border, which drops the right line that
                // TitleOfResource sets by default.
                if (first == true) {
                    titleOfResource.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, schedulerProperty.colorLine));
                    first = false;
                }
                width = width - (int) widthOfResource;
                restOfRes = restOfRes - 1;
            }//end for

        }//end u if resources
    }//end set

    public void removeRes() {
        // removeAll also takes the title label and resource panel off this panel, so both are
        // added back at the end.
        this.removeAll();
        if (resourcesTitles != null) {
            resourcesTitles.clear();
        } else {
            resourcesTitles = new ArrayList();
        }//end if resources
        resources = new ArrayList();

        jResourcesPanel.removeAll();
        this.add(jResourcesPanel, BorderLayout.CENTER);
        this.add(titel, BorderLayout.NORTH);
    }//end remove

    /**
     * Appends one resource without rebuilding the others; the caller supplies width, x and first,
     * and first is not read here. absolutX starts at x, so the tip offset begins from the title's
     * place in the panel.
     */
    public void setResource(TimeResource timeResource, int width, int x, boolean first) {
        if (resourcesTitles == null) {
            resourcesTitles = new ArrayList();
        }//end if resources
        if (resources == null) {
            resources = new ArrayList();
        }//end if resources
        resources.add(timeResource);
        countOfResources = 0;
        TitleOfResource titleOfResource = null;

        titleOfResource = new TitleOfResource(timeResource, scheduler, width, this);
        jResourcesPanel.add(titleOfResource, new AbsoluteConstraints(x, 0, -1, -1));
        titleOfResource.absolutX = x;
        resourcesTitles.add(titleOfResource);
    }//end set

    /**
     * Bounds are relative to the resource panel. The match on resID is case-sensitive, and null is
     * returned when no title matches.
     */
    public Rectangle getBoundOfResTitel(String resID) {
        Iterator it = resourcesTitles.iterator();
        TitleOfResource tor = null;
        while (it.hasNext()) {
            tor = (TitleOfResource) it.next();
            if (resID.equals(tor.resource.getResID())) {
                return tor.getBounds();
            }//end if
        }//end while
        return null;
    }

    /**
     * Only a double click with the left button acts: outside zoom mode it zooms to this column,
     * inside it closes zoom mode.
     */
    final void mouseClickedColTitle(MouseEvent me) {

        int button = me.getButton();

        if (button == MouseEvent.BUTTON1) {
            if (me.getClickCount() == 2) {
                if (schedulerProperty.zoomMode == false) {
                    // ColumnController.setColInZoomMode copies all columns into its saved map
                    // (only if none is saved yet) and then keeps just this column, so closing zoom
                    // can restore the full set.
                    scheduler.getColCon().setColInZoomMode(getColID());
                    scheduler.getResCon().setResInZoomMode(getColID());
                    scheduler.getResDayCon().setResInZoomMode(getColID());
                    schedulerProperty.saveColID = getColID();
                    // A null saveResID marks a zoom on the whole column; TitleOfResource stores a
                    // resource ID here when one resource is zoomed.
                    schedulerProperty.saveResID = null;
                    schedulerProperty.zoomMode = true;
                    schedulerProperty.zoomCollMode = false;
                    // Selections are dropped only if some selected area lies on a resource outside
                    // this column.
                    if (isAreaToClear(getColID())) {
                        clearAreas();
                    }//end if isAreaToClear()
                    helper.unselectIfNecessary(getColID());
                    scheduler.update();
                } else {
                    helper.closeZoomMode(true);
                }//end else zoomode
            }//end me.getClickCount()==2               
        }//end if button
    }//end mouseClickedColTitle(
    // </editor-fold>

    public String toString() {
        // Diagnostic text with the ID, description, position and size of the panel.
        return new StringBuffer("\ncolID: ").append(colID).append("\ndescription: ").append(description).append("\nX: ").append(getX()).append("\nY: ").append(getY()).append("\nheigth: ").append(getHeight()).append("\nwidth: ").append(getWidth()).toString();
    }//end  toString()

    public Color getBackColorOfTitel() {
        if (resourcesTitles != null) {
            if (!resourcesTitles.isEmpty()) {
                // The colour is taken from the first resource title; null comes back when there
                // are no titles.
                return ((TitleOfResource) resourcesTitles.get(0)).getBackground();
            }
        }
        return null;
    }//end getResTitelBackColor

    protected void clearAreas() {
        // Each panel is checked for null, so clearing works whether the time view, the day view or
        // both exist.
        if (scheduler.getSchedulerTimePanel() != null) {
            scheduler.getSchedulerTimePanel().removeTimeAreas();
        }
        if (scheduler.getSchedulerDayPanel() != null) {
            scheduler.getSchedulerDayPanel().removeDayAreas();
        }

        // Dropping both maps ends the area selection state, and isAreaToClear then returns false
        // until new areas are selected.
        schedulerProperty.focusedAreas = null;
        schedulerProperty.startAreas = null;
    }//end clearAreas

    /**
     * Areas are to be cleared if any selected area lies on a resource other than resId.
     */
    protected boolean isAreaToClear(String colId, String resId) {
        // Starts at false, and the outer loop stops once any selected area's resID differs from
        // resId, ignoring case. Example: areas on resources A and B with resId "a" gives true at
        // B. With a null map the result is false.
        boolean clear = false;
        if (schedulerProperty.focusedAreas == null) {
            return false;
        }
        Iterator it = schedulerProperty.focusedAreas.values().iterator();
        for (; it.hasNext() && clear == false;) {
            ArrayList v = (ArrayList) it.next();
            Iterator vIt = v.iterator();
            SelArea sa = null;
            for (; vIt.hasNext();) {
                sa = (SelArea) vIt.next();
                if (sa.getResID().equalsIgnoreCase(resId) == false) {
                    clear = true;
                    break;
                }//end if sa.getResID
            }//end interior for
        }//end first for
        return clear;
    }//end isClearAreas

    protected boolean isAreaToClear(String colId) {
        // Starts at true and returns true at the first selected area whose resID matches none of
        // this column's resources, ignoring case. A null map gives false. A map holding only empty
        // lists keeps the starting true.
        boolean clear = true;
        if (schedulerProperty.focusedAreas == null) {
            return false;
        }
        Iterator it = schedulerProperty.focusedAreas.values().iterator();
        for (; it.hasNext() && clear == true;) {
            ArrayList v = (ArrayList) it.next();
            Iterator vIt = v.iterator();
            SelArea sa = null;
            for (; vIt.hasNext();) {
                sa = (SelArea) vIt.next();
                Iterator rIt = resources.iterator();
                // Reset for each area, so the result reflects only the area currently being
                // checked.
                clear = true;
                for (; rIt.hasNext();) {
                    Resource res = (Resource) rIt.next();
                    if (res.getResID().equalsIgnoreCase(sa.getResID())) {
                        clear = false;
                        break;
                    }//end if
                }//end interior for rIt

                if (clear == true) {
                    return clear;
                }//end if
            }//end interior for vIt
        }//end first for
        return clear;
    }//end isClearAreas

    public void setApsolutX(int x) {
        // The title label goes at y 60 and resource titles at y 80, with x shifted by the column's
        // offset.
        titel.setApsolutX(x);
        titel.setAbsolutY(60);
        Iterator it = resourcesTitles.iterator();
        TitleOfResource tOR = null;
        while (it.hasNext()) {
            tOR = (TitleOfResource) it.next();
            tOR.setAbsolutY(80);
            // Adds the column offset to the title's x in the panel; for example, offset 200 and
            // getX 50 add 250 to the title's absolutX.
            tOR.setApsolutX(x + tOR.getX());
        }//end while        
    }//end setApsolutX

    public void setWidth(int theWidth) {
    }

    public String getDescription() {
        return description;
    }

    public Font getFont() {
        return font;
    }

    public String getFontBold() {
        return fontBold;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public String getFontColorString() {
        return fontColorString;
    }

    public String getFontItalic() {
        return fontItalic;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Helper getHelper() {
        return helper;
    }

    public JPanel getJResourcesPanel() {
        return jResourcesPanel;
    }

    public ArrayList getResources() {
        return resources;
    }

    public ArrayList getResourcesTitles() {
        return resourcesTitles;
    }

    public DefaultLable getTitel() {
        return titel;
    }

    public Font getTitleFont() {
        return titleFont;
    }

    /**
     * Drops every reference this column holds and frees the title label first; after this call the
     * column must not be used, since fields such as helper and schedulerProperty are null.
     */
    public void free() {
        resources = null;
        resourcesTitles = null;
        schedulerProperty = null;
        titleFont = null;
        scheduler = null;
        colID = null;
        description = null;
        font = null;
        fontColor = null;
        fontName = null;
        fontBold = null;
        fontItalic = null;
        fontColorString = null;
        helper = null;
        if (titel != null) {
            titel.free();
        }
        titel = null;
        jResourcesPanel = null;
    }//end free


}//end class
