package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Border container that holds a comment and paints its side lines.
 */
public class CommentBorder extends JComponent {

	private static final long serialVersionUID = -4460689825604827153L;
	protected String resID;                 // ID of resource
    private SchedulerProperty schedulerProperty = null;

    public CommentBorder(SchedulerProperty theSchedulerProperty) {
        schedulerProperty = theSchedulerProperty;
    }

    /**
     * Insert comment in border and adjusts him.
     *
     * @param theComment
     */
    public void setComment(Comment theComment) {
        if (theComment == null) {
            return;
        }
        // Inset by 1 px left and right so the side lines at x = 0 and width - 1 stay visible. Uses
        // the current bounds, so size the border before calling this.
        theComment.setBounds(1, 1, getBounds().width - 2, getBounds().height);
        add(theComment);
    }

    /**
     * Paints empty border.
     *
     * @param g Graphics
     */
    public void paintComponent(Graphics g) {
        // Only the two vertical sides are painted, with no top or bottom line.
        g.setColor(schedulerProperty.colorLine);
        g.drawLine(0, 0, 0, getBounds().height);
        int width = getBounds().width - 1;
        g.drawLine(width, 0, width, getBounds().height);
    }
}
