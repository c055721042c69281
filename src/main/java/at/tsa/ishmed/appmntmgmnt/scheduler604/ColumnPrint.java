package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Column header used for printing.
 */
public class ColumnPrint extends Column {
	private static final long serialVersionUID = -4419435242066585910L;
	private int width;                    // visible with
    private float widthOfResource;         // visible with of single resource
    private int countOfResources;        // count of resources
    protected JTextField title = new JTextField();

    /**
     * Constructor.
     *
     * @param theColID            unique identifier for column
     * @param theDescription      title
     * @param theFontName         Font
     * @param theFontSize         Font size
     * @param theFontBold         Font bold
     * @param theFontItalic       Font italic
     * @param theFontColor        Font color
     * @param theScheduler        reference to Scheduler
     * @param theSchedulerProperty SchedulerProperty
     * @param theHelper            Helper
     */
    public ColumnPrint(String theColID, String theDescription, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper) {
        super(theColID, theDescription, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theScheduler, theSchedulerProperty, theHelper);
        // Runs before the font and colour are set, so fontColor below replaces the gray set there;
        // it also adds the title to this component.
        setTitleProperties();
        // With no layout manager, the setBounds calls in this class alone place the title fields.
        setLayout(null);
        title.setFont(font);
        title.setForeground(fontColor);
        title.setText(theDescription);
    }

    /**
     * Set properties of title.
     */
    private void setTitleProperties() {
        title.setHorizontalAlignment(JTextField.CENTER);
        title.setEditable(false);
        title.setForeground(Color.GRAY);
        title.setBorder(BorderFactory.createEmptyBorder());
        title.setOpaque(false);
        add(title);
    }

    /**
     * To String.
     * <p>
     * Ueberschreibt Methode der Superklasse
     *
     * @return Output
     */
    public String toString() {
        return new StringBuffer("\nColumn:").append(super.toString()).toString();
    }

    /**
     * Set with of column and its title.
     *
     * @param theWidth with of column
     */
    public void setWidth(int theWidth) {
        width = theWidth;
        // The title takes the top 15 px; resource titles start below it at y = 18.
        title.setBounds(0, 0, width, 15);
        title.setOpaque(false);
    }

    /**
     * Set resources.
     *
     * @param theResources of current column
     */
    public void setResources(ArrayList theResources) {
        // Old title fields are removed from the component before the list is cleared; otherwise
        // they would stay painted beside the new ones.
        if (resourcesTitles != null) {
            int size = resourcesTitles.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    remove((JTextField)resourcesTitles.get(i));
                }
                resourcesTitles.clear();
            }
        } else {
            resourcesTitles = new ArrayList();
        }

        resources = theResources;
        countOfResources = 0;

        if (resources != null) {
            countOfResources = resources.size();
            // Integer division drops the remainder. Example: width 302 and 4 resources give 75, so
            // the fields sit at x = 2, 77, 152, 227, each 73 wide. With no resources the whole
            // width is used.
            widthOfResource = (countOfResources > 0 ? width / countOfResources : width);
            int x = 2;
            int y = 18;
            int height = 20;
            for (int i = 0; i < countOfResources; i++) {
                Resource resource = (Resource) resources.get(i);
                JTextField titleOfResource = new TitleOfResource(this, resource);
                titleOfResource.setToolTipText(resource.getDescription());
                titleOfResource.setBorder(BorderFactory.createEmptyBorder());
                titleOfResource.setOpaque(false);
                titleOfResource.setEnabled(false);
                titleOfResource.setCaretPosition(0);
                titleOfResource.setFont(resource.getFont());
                titleOfResource.setBounds(x, y, (int)widthOfResource - 2, height);
                titleOfResource.setHorizontalAlignment(JTextField.CENTER);
                add(titleOfResource);
                resourcesTitles.add(titleOfResource);
                // Advances by the full slot width; the 2 px gap comes from the narrower field.
                x = (int)(x + widthOfResource);
            }
        }
    }

    /**
     * Set resource.
     *
     * @param timeResource of current column
     * @param witdthScreen Bildschirmbreite
     */
    public void setResource(TimeResource timeResource, int witdthScreen, int x, boolean isHavePrinterOverlap) {
        // Appends one title at the caller's x. It reuses widthOfResource from the last
        // setResources or 0, and it does not lay out existing titles again.
        if (resourcesTitles == null) {
            resourcesTitles = new ArrayList();
        }
        if (resources == null) {
            resources = new ArrayList();
        }
        int y = 18;
        int height = 20;
        resources.add(timeResource);
        // With the count at 0, paintComponent draws only the left edge line and no separators.
        countOfResources = 0;
        JTextField titleOfResource = new TitleOfResource(this, timeResource);
        titleOfResource.setToolTipText(timeResource.getDescription());
        titleOfResource.setBorder(BorderFactory.createEmptyBorder());
        titleOfResource.setOpaque(false);
        titleOfResource.setEnabled(false);
        titleOfResource.setCaretPosition(0);
        titleOfResource.setFont(timeResource.getFont());
        titleOfResource.setBounds(x, y, (int)widthOfResource - 2, height);
        titleOfResource.setHorizontalAlignment(JTextField.CENTER);
        add(titleOfResource);
        resourcesTitles.add(titleOfResource);
    }

    /**
     * Set apsolute x-position.
     *
     * Does nothing in this implementation.
     *
     * @param x Not used in this implementation
     */
    public void setApsolutX(int x) {
    }

    /**
     * Paint header of column resources.
     *
     * @param g Graphics
     */
    public void paintComponent(Graphics g) {
        // The left edge line spans the full height. Separators start at one third of the height,
        // so the top part stays unbroken. Example: widthOfResource 75 puts the first separator at
        // x = 76.
        g.drawLine(1, 0, 1, getBounds().height);
        for (int i = 1; i < countOfResources; i++) {
            g.drawLine((int)widthOfResource * i + 1, getBounds().height / 3, (int)widthOfResource * i + 1, getBounds().height);
        }
    }


    //Nested Klassen

    /**
     * Title of resource.
     */
    static class TitleOfResource extends JTextField {
		private static final long serialVersionUID = -6459404582439890425L;
		private Resource resource;
        /**
         * Keeps a reference back to the owning column header.
         */
        final ColumnPrint column;

        public TitleOfResource(ColumnPrint print, Resource theResource) {
            column = print;
            resource = theResource;
            setText(resource.getDescription());
        }
    }
}
