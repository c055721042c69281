/*
 * Shows one resource's description as a read-only header field inside a Column, sized to the width
 * the column gives it. Moving the mouse over it shows the text in the scheduler's own tip window,
 * placed using absolutX and absolutY. Every other mouse event hides that window. A double left
 * click zooms the column and resource controllers to this single resource and records both IDs in
 * SchedulerProperty. When printing, no listeners are attached.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class TitleOfResource extends JTextField implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener {

    private static final long serialVersionUID = -6431434902733068390L;
    protected TimeResource resource;
    private Scheduler scheduler;
    private MouseEvent mouseEvent;
    /**
     * Horizontal screen offset added to the mouse x when placing the tip window; set by
     * Column.setResource and increased by setApsolutX.
     */
    public int absolutX;
    private int absolutY;
    private Column column;
    private SchedulerProperty schedulerProperty;

    /**
     * The preferred size is the given width by 20px. All text colours come from the resource's
     * font colour, and the 1px right line separates neighbouring titles.
     */
    public TitleOfResource(TimeResource theResource, Scheduler theScheduler, int width, Column theColumn) {
        absolutX = 0;
        absolutY = 0;
        resource = theResource;
        scheduler = theScheduler;
        schedulerProperty = scheduler.getSchedulerProperty();
        column = theColumn;
        setText(resource.getDescription());
        setFont(resource.getFont());

        setForeground(resource.getFontColor());
        setDisabledTextColor(resource.getFontColor());
        setSelectionColor(resource.getFontColor());
        setDisabledTextColor(resource.getFontColor());

        setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 40));
        setMinimumSize(new java.awt.Dimension(0, 20));
        setPreferredSize(new java.awt.Dimension(width, 20));
        setCaretPosition(0);
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
        setFocusable(at.Flag.focus);
        setRequestFocusEnabled(at.Flag.reFou);
        setEditable(false);
        setMargin(new Insets(1, 1, 1, 1));
        setOpaque(false);
        setScrollOffset(1);
        setSelectionEnd(1);
        setSelectionStart(1);
        setVerifyInputWhenFocusTarget(false);
        if (schedulerProperty.print == false) {
            addMouseListener(this);
            addMouseMotionListener(this);
        }//end if print
    }//end TitleOfResource

    /**
     * Null or empty text hides the tip instead of showing it. Placement needs a mouse event
     * already seen, so nothing is shown before the first one. The text is wrapped in HTML using
     * the look and feel's tooltip font name.
     */
    protected void showTipWindow(String text) {
        if (text == null || text.equals("")) {
            hideTipWindow();
            return;
        }//end if

        if (mouseEvent == null) {
            return;
        }//end if mouseEvent
        // Places the tip 20px right of the pointer; for example, pointer x 10 with absolutX 250
        // gives 280.
        int x = mouseEvent.getX() + 20;
        int y = mouseEvent.getY();
        y = getYAbsoulut(y);

        String textHtml = new StringBuffer("<html><font face=\"").append(UIManager.getFont("ToolTip.font").getName()).append("\" size=\"-1\">").append(text).append("</font> </html>").toString();

        scheduler.ground.showTipWindow(textHtml, getXForTooltip(x), y); // left, top coord
        scheduler.ground.tipShowing = true;
    }//end showToolTip

    protected int getXForTooltip(int x) {
        return (x + absolutX);
    }//end getXForHint

    protected void hideTipWindow() {
        scheduler.ground.hideTipWindow();
    }//end hideToolTip

    protected int getYAbsoulut(int y) {
        return (absolutY + y);
    }//end getYAbsoulut

    /**
     * Zeigt den Text im Tip-Fenster des Schedulers an
     **/
    public void setToolTipText(String text) {
        // Sends tooltip text to the scheduler's tip window instead of storing it for Swing's
        // tooltip handling.
        showTipWindow(text);
    }//end setToolTipText

    /**
     * Zooms to this one resource: the day-based controller joins only when showDayBasedApp is set.
     * Selected areas are cleared only if any of them lies on a resource other than this one.
     */
    public void mouseClicked(MouseEvent me) {
        mouseEvent = me;
        hideTipWindow();
        int button = me.getButton();
        if (me.getSource() instanceof TitleOfResource) {
            if (button == MouseEvent.BUTTON1) {
                if (me.getClickCount() == 2) {
                    if (schedulerProperty.zoomMode == false) {
                        scheduler.getColCon().setColInZoomMode(resource.getColID());
                        scheduler.getResCon().setResInZoomMode(resource.getColID(), resource.getResID());
                        if (scheduler.getSchedulerProperty().showDayBasedApp) {
                            scheduler.getResDayCon().setResInZoomMode(resource.getColID(), resource.getResID());
                        }
                        schedulerProperty.saveColID = resource.getColID();
                        schedulerProperty.saveResID = resource.getResID();
                        schedulerProperty.zoomMode = true;
                        schedulerProperty.zoomCollMode = false;
                        if (column.isAreaToClear(resource.getColID(), resource.getResID())) {
                            column.clearAreas();
                        }//end if isAreaToClear()
                        column.helper.unselectIfNecessary(resource.getColID(), resource.getResID());
                        scheduler.update();
                    } else {
                        column.helper.closeZoomMode(true);
                    }//end else zoomode                    
                }//end if col count==2
            }//end if button
        }//end if instanceof
    }//end mouseClicked

    public void mousePressed(MouseEvent me) {
        mouseEvent = me;
        hideTipWindow();
    }//end mousePressed

    public void mouseReleased(MouseEvent me) {
        mouseEvent = me;
        hideTipWindow();
        // Resets the scroll offset to 0 after a release; the listeners are registered only on this
        // field, so the source is this field.
        JTextField scr = (JTextField) me.getSource();
        scr.setScrollOffset(0);
    }//end  mouseReleased

    public void mouseDragged(MouseEvent me) {
        mouseEvent = me;
        hideTipWindow();
    }//end  mouseDragged

    public void mouseEntered(MouseEvent me) {
        mouseEvent = me;
    }//end mouseEntered

    public void mouseExited(MouseEvent me) {
        mouseEvent = me;
        hideTipWindow();
    }//end mouseExited

    public void mouseMoved(MouseEvent me) {
        mouseEvent = me;
        // The tip is refreshed on every move, so it follows the pointer.
        showTipWindow(getText());
    }//end mouseMoved

    public void setApsolutX(int x) {
        // Adds to the current value rather than replacing it, so each call moves the tip further;
        // for example, 33 from setResource plus 200 gives 233.
        absolutX = x + absolutX;
    }//end setApsolutX

    public void setAbsolutY(int absolutY) {
        this.absolutY = absolutY;
    }//end setAbsolutY
}//end class
