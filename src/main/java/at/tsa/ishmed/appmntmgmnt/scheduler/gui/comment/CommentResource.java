/*
 * A Swing area that shows the comments of one scheduler resource, either one comment filling the
 * whole area or several stacked top to bottom. Each setter first clears the area and then lays out
 * the new comments; setComments also records their stacked height for getMinHeight. The inner
 * mouse listener marks comments as the active function and clears helper selections on each click.
 * A double left click or a right click also stores this resource's ID in the shared
 * SchedulerProperty, then fires a time-select event or opens a popup menu. free detaches the
 * listener and drops the held references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;

public class CommentResource extends BaseJArea implements ActionListener {

    private static final long serialVersionUID = 3875542710061817313L;

    private String resID; // resource-ID

    // total height of the comments stacked by setComments
    private int minHeight = 0;

    /**
     * Starts as the constructor argument and is replaced by the menu ID of the comment passed to
     * setComment; makePopupMenuOld shows nothing while it is null or empty.
     */
    private String menuID;

    private CommentMouseListener cMouseListener = null;

    public CommentResource(String theResID, String theMenuID, SchedulerProperty theSchedulerProperty,
                           Scheduler theScheduler) {

        super(theSchedulerProperty, theScheduler.getHelper(), theScheduler);

        this.setResID(theResID);
        this.menuID = theMenuID;

        setDoubleBuffered(true);

        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));

        setFocusable(at.Flag.focus);
        setRequestFocusEnabled(at.Flag.reFou);

        setDoubleBuffered(true);

        // Kept in a field so that free can remove this exact listener again.
        cMouseListener = new CommentMouseListener(this);
        addMouseListener(cMouseListener);
    }

    public void setComment(Comment theComment) {

        if (theComment == null) {
            return;
        }

        setVisible(false);
        setLayout(null);
        removeAll();
        setVisible(true);


        //Main Panel
        setLayout(new BorderLayout(0, 0));
        // With BorderLayout.CENTER the single comment takes the whole area, unlike setComments,
        // which positions each comment by hand.
        add(theComment, BorderLayout.CENTER);
        this.menuID = theComment.menuID;


        // Border setzen nicht die ganze Breite nach links
        theComment.setCommentBorder(this);

    }

    public void setComments(ArrayList<Comment> theArrayListComment) {

        if (theArrayListComment == null || theArrayListComment.isEmpty()) {
            return;
        }

        setVisible(false);
        setLayout(null);
        removeAll();
        setVisible(true);

        Comment comment;

        Iterator<Comment> it = theArrayListComment.iterator();

        // Width is read once; each comment gets one pixel less so the one-pixel right matte border
        // set in the constructor stays visible.
        int iWidth = getWidth();

        // Reset here so repeated calls measure only the current list, not a running total.
        minHeight = 0;

        while (it.hasNext()) {
            comment = it.next();
            add(comment);

            // Border setzen nicht die ganze Breite nach links
            comment.setCommentBorder(this);
            // For heights 20 and 30, the first comment sits at y 0 and minHeight becomes 19; the
            // second sits at y 19 and minHeight ends at 48.
            comment.setBounds(0, minHeight, iWidth - 1, comment.getComHeight());

            // adjacent comments overlap by one pixel
            minHeight = minHeight + comment.getComHeight() - 1;
        }
    }

    class CommentMouseListener extends MouseAdapter {
        private CommentResource commentBorder;

        public CommentMouseListener(CommentResource theCommentBorder) {
            this.commentBorder = theCommentBorder;
        }

        public void mousePressed(MouseEvent me) {
            // Every press clears the shared popup flag, before any click handling runs.
            schedulerProperty.popupOn = false;
        }

        protected CommentResource getCommentBorder() {
            return commentBorder;
        }

        public void mouseEntered(MouseEvent e){
            super.mouseEntered(e);
            scheduler.mouseEnteredIfFireEvent();
        }

        public void mouseClicked(MouseEvent me) {
            int button = me.getButton();
            int clickCount = me.getClickCount();

            // These two steps run for every click, whatever the button, so earlier selections are
            // gone before any event or menu follows.
            setTargetArea();
            removeSelection();

            if (button == MouseEvent.BUTTON1) {
                if (clickCount > 1) {
                    // Stored before the event fires so that handlers of TIMESELECT can tell which
                    // resource was double-clicked.
                    schedulerProperty.selectedResIDForComment = resID;
                    // double click on the comment resource
                    scheduler.getHelper().fireEvent(SchedulerProperty.TIMESELECT);
                    commentBorder.getParent().repaint();
                }

            } else if (button == MouseEvent.BUTTON3) {
                schedulerProperty.selectedResIDForComment = resID;

                // newMenu picks the menu path; the older path needs popupX and popupY recorded
                // before building the menu.
                if (schedulerProperty.newMenu) {
                    mouseClickedRight(me);
                } else {
                    popupX = me.getX();
                    popupY = me.getY();
                    makePopupMenuOld();
                }
            }
        }
    }

    protected void makePopupMenuOld() {
        if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty()) {
            return;
        }
        if (this.menuID == null || this.menuID.equalsIgnoreCase("")) {
            return;
        }

        // A fresh popup is built on each call; it is shown only when addMenuItem reports that
        // items for this menu ID were added.
        popup = new JDefaultPopupMenu(schedulerProperty, this);
        // der 2 Parameter  enthaelt die Info ob das Menu mit PopupMenu zur Anzeige kommt
        if (helper.addMenuItem(this, popup, this.menuID, false)) {
            showPopupMenu(true);

        }
    }

    public String getResID() {
        return this.resID;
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

    /**
     * The listener is removed before its reference is dropped, then the shared references are
     * cleared.
     */
    public void free() {

        if (cMouseListener != null) {
            removeMouseListener(cMouseListener);
        }
        cMouseListener = null;
        resID = null;
        schedulerProperty = null;
        scheduler = null;
    }

    protected void setTargetArea() {
        this.schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONSCOMMENT;
    }

    /**
     * Reflects only the last setComments call; setComment leaves it unchanged.
     */
    public int getMinHeight() {
        return minHeight;
    }

    protected void removeSelection() {
        helper.removeAreas();
        helper.removeSelectedApps();
        helper.removeSelectedComments();
    }
}
