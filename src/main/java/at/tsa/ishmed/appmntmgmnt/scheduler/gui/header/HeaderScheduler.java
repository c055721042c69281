/*
 * Builds the header strip above a scheduler grid. The west area holds either a back button or the
 * time-and-color info of one appointment. The center area holds a title with a zoom button and an
 * absolutely positioned row of column headers, and the east area holds a forward button. The
 * constructor stores its collaborators, builds the components, applies the title, then starts with
 * the zoom button hidden and the back button shown. Clicks are handed to Helper, and callers
 * switch and fill the west area through showAppointmentInfo and setAppointmentInfo. After free
 * releases children and nulls the fields, the object must not be used again.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLable;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HeaderScheduler extends JPanel {
    private static final long serialVersionUID = 3365477050540778840L;

    private DefaultPanel jAppInfPanel;

    private javax.swing.JButton jButtonBack;

    private javax.swing.JButton jButtonForward;

    private DefaultPanel jButtonPanel;

    private javax.swing.JButton jButtonZoom;

    private DefaultPanel jColumnHeadersPanel;

    private DefaultLable jGridTitelLabel;

    private DefaultPanel jHeaderCenterPanel;

    private DefaultPanel jHeaderEastPanel;

    private DefaultPanel jHeaderWestPanel;

    private DefaultPanel jLabelTimeColor;

    private DefaultLable jLabelTimeFrom;

    private DefaultLable jLabelTimeTo;

    private JLayeredPane jLayeredPane;

    private DefaultPanel jTitelPanel;

    /**
     * Classpath prefix for the icons; the leading slash makes getResource resolve it from the
     * classpath root, and initComponents appends zoom.gif, arrowright.gif and arrowleft.gif to it.
     */
    private String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";

    protected Scheduler scheduler;

    /**
     * Supplied by the caller but freed by this header in free, so the caller must not keep using
     * it after that.
     */
    private Titel schedTitel;

    private Helper helper;

    private SchedulerProperty schedulerProperty;

    public HeaderScheduler(SchedulerProperty theSchedulerProperty, Scheduler theScheduler, Helper theHelper, Titel theTitel) {
        scheduler = theScheduler;
        helper = theHelper;
        schedTitel = theTitel;
        schedulerProperty = theSchedulerProperty;
        // Must run before setTitel and the other calls below, because it creates every component
        // they touch.
        initComponents();
        setTitel(schedTitel);

        // The header starts in normal mode: zoom button disabled and hidden, appointment info
        // hidden and back button shown.
        setZoomMode(false);
        showAppointmentInfo(false);
        this.setDoubleBuffered(true);
        // In winGUI mode the panels copy the default background of a freshly created JButton so
        // they blend with the buttons; otherwise the configured header color is used.
        if (schedulerProperty.winGUI) {
            Color c = jButtonForward.getBackground();
            setBackGroundToAll(c);
        }
        else
            setBackGroundToAll(schedulerProperty.colorOfHeader);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jHeaderCenterPanel = new DefaultPanel();
        jColumnHeadersPanel = new DefaultPanel();
        jTitelPanel = new DefaultPanel();
        jGridTitelLabel = new DefaultLable(scheduler);
        jButtonZoom = new javax.swing.JButton();
        jHeaderEastPanel = new DefaultPanel();
        jButtonForward = new javax.swing.JButton();
        jHeaderWestPanel = new DefaultPanel();
        jLayeredPane = new JLayeredPane();
        jAppInfPanel = new DefaultPanel();
        jLabelTimeFrom = new DefaultLable(scheduler);
        jLabelTimeTo = new DefaultLable(scheduler);
        jLabelTimeColor = new DefaultPanel();
        jButtonPanel = new DefaultPanel();
        jButtonBack = new javax.swing.JButton();

        int widthOfButton = 20;
        // Buttons take the full header height, so the whole strip is as tall as
        // heightOfHeaderScheduler.
        int heightOfButton = schedulerProperty.heightOfHeaderScheduler;

        int widthOfLabel = 35;
        int heigthOfLabel = 20;

        // West pane width is firstXOfResource plus headerLookAndFeel minus one; for example 60 and
        // 2 give 61 pixels.
        int widthOfWestPane = schedulerProperty.firstXOfResource + schedulerProperty.headerLookAndFeel;
        widthOfWestPane--;

        this.setLayout(new BorderLayout());
        // Height is pinned to the header height while the width may stretch freely under the
        // parent's layout.
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, heightOfButton));
        this.setMinimumSize(new java.awt.Dimension(0, heightOfButton));
        this.setPreferredSize(new java.awt.Dimension(100, heightOfButton));
        jHeaderCenterPanel.setLayout(new BorderLayout());
        jHeaderCenterPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, heightOfButton));
        jHeaderCenterPanel.setMinimumSize(new java.awt.Dimension(50, heightOfButton));
        jHeaderCenterPanel.setPreferredSize(new java.awt.Dimension(50, heightOfButton));
        // No layout manager, so each Column added by addColumn keeps exactly the bounds set on it.
        jColumnHeadersPanel.setLayout(null);
        jColumnHeadersPanel.setMaximumSize(new java.awt.Dimension(32767, 40));
        jColumnHeadersPanel.setMinimumSize(new java.awt.Dimension(0, 40));
        jColumnHeadersPanel.setPreferredSize(new java.awt.Dimension(200, 40));
        jHeaderCenterPanel.add(jColumnHeadersPanel, BorderLayout.CENTER);
        jTitelPanel.setLayout(new BoxLayout(jTitelPanel, BoxLayout.X_AXIS));
        jGridTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jGridTitelLabel.setMaximumSize(new java.awt.Dimension(3000, heigthOfLabel));
        jGridTitelLabel.setMinimumSize(new java.awt.Dimension(0, heigthOfLabel));
        jGridTitelLabel.setPreferredSize(new java.awt.Dimension(200, heigthOfLabel));
        jGridTitelLabel.setVerifyInputWhenFocusTarget(false);
        // The title label is given the west pane width and 40 as its absolute coordinates.
        jGridTitelLabel.setApsolutX(widthOfWestPane);
        jGridTitelLabel.setAbsolutY(40);
        jTitelPanel.add(jGridTitelLabel);
        jButtonZoom.setDoubleBuffered(true);
        jButtonZoom.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The zoom button is a square of 23 by 23 pixels, three more than the arrow button width.
        jButtonZoom.setMaximumSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
        jButtonZoom.setMinimumSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
        jButtonZoom.setPreferredSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
        jButtonZoom.setIcon(new javax.swing.ImageIcon(getClass().getResource(url + "zoom.gif")));
        jTitelPanel.add(jButtonZoom);
        jHeaderCenterPanel.add(jTitelPanel, BorderLayout.NORTH);
        this.add(jHeaderCenterPanel, BorderLayout.CENTER);
        jHeaderEastPanel.setLayout(new java.awt.GridBagLayout());
        jHeaderEastPanel.setMaximumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jHeaderEastPanel.setMinimumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jHeaderEastPanel.setPreferredSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jButtonForward.setIcon(new javax.swing.ImageIcon(getClass().getResource(url + "arrowright.gif")));
        jButtonForward.setDoubleBuffered(true);
        jButtonForward.setIconTextGap(2);
        jButtonForward.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButtonForward.setMaximumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jButtonForward.setMinimumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jButtonForward.setPreferredSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        // 17 is the value of GridBagConstraints.WEST, so the forward button hugs the left edge of
        // the east panel.
        gridBagConstraints.anchor = 17;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        // In print mode the forward button is configured but never added, so it does not appear;
        // its listener is skipped below as well.
        if (!(schedulerProperty.print))
            jHeaderEastPanel.add(jButtonForward, gridBagConstraints);
        this.add(jHeaderEastPanel, BorderLayout.EAST);
        jHeaderWestPanel.setLayout(new BorderLayout());
        jHeaderWestPanel.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jHeaderWestPanel.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jHeaderWestPanel.setPreferredSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jLayeredPane.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jLayeredPane.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jAppInfPanel.setLayout(new AbsoluteLayout());
        jAppInfPanel.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jAppInfPanel.setPreferredSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jAppInfPanel.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jLabelTimeFrom.setMaximumSize(new java.awt.Dimension(widthOfLabel + 1, heigthOfLabel));
        jLabelTimeFrom.setMinimumSize(new java.awt.Dimension(widthOfLabel + 1, heigthOfLabel));
        jLabelTimeFrom.setPreferredSize(new java.awt.Dimension(widthOfLabel + 1, heigthOfLabel));
        jLabelTimeFrom.setVerifyInputWhenFocusTarget(false);
        // AbsoluteConstraints take x, y, width and height, where -1 means preferred size; the
        // start-time label sits at y 0 with height 15.
        jAppInfPanel.add(jLabelTimeFrom, new AbsoluteConstraints(0, 0, -1, 15));
        jLabelTimeTo.setPreferredSize(new java.awt.Dimension(widthOfLabel, heigthOfLabel));
        jLabelTimeTo.setVerifyInputWhenFocusTarget(false);
        // The end-time label sits at y 43, just below the color box, which spans y 14 to 44 at its
        // preferred 34 by 30 size.
        jAppInfPanel.add(jLabelTimeTo, new AbsoluteConstraints(0, 43, -1, 15));
        jLabelTimeColor.setLayout(null);
        jLabelTimeColor.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabelTimeColor.setMaximumSize(new java.awt.Dimension(34, 30));
        jLabelTimeColor.setMinimumSize(new java.awt.Dimension(34, 30));
        jLabelTimeColor.setPreferredSize(new java.awt.Dimension(34, 30));
        jLabelTimeColor.setVerifyInputWhenFocusTarget(false);
        jAppInfPanel.add(jLabelTimeColor, new AbsoluteConstraints(2, 14, -1, -1));
        // JLayeredPane has no layout manager, so each layer panel needs explicit bounds or it
        // would stay zero-sized and invisible.
        jAppInfPanel.setBounds(0, 0, widthOfWestPane, heightOfButton);
        jLayeredPane.add(jAppInfPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jButtonPanel.setLayout(new GridBagLayout());
        jButtonPanel.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jButtonPanel.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jButtonPanel.setPreferredSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
        jButtonBack.setIcon(new javax.swing.ImageIcon(getClass().getResource(url + "arrowleft.gif")));
        jButtonBack.setDoubleBuffered(true);
        jButtonBack.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonBack.setMaximumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jButtonBack.setMinimumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        jButtonBack.setPreferredSize(new java.awt.Dimension(widthOfButton, heightOfButton));
        // Listeners are attached only outside print mode, so in a printed header the buttons do
        // nothing.
        if (!(schedulerProperty.print)) {
            jButtonZoom.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonZoomActionPerformed(evt);
                }
            });
            jButtonForward.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonForwardActionPerformed(evt);
                }
            });
            jButtonBack.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonBackActionPerformed(evt);
                }
            });
        }

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A left inset of 17 and right inset of 1 place the back button inside the west pane
        // width.
        gridBagConstraints.insets = new java.awt.Insets(0, 17, 0, 1);
        if (!(schedulerProperty.print))
            jButtonPanel.add(jButtonBack, gridBagConstraints);
        jButtonPanel.setBounds(0, 0, widthOfWestPane, heightOfButton);
        // PALETTE_LAYER lies above DEFAULT_LAYER, so both panels cover the same rectangle and
        // showAppointmentInfo decides which one is visible.
        jLayeredPane.add(jButtonPanel, javax.swing.JLayeredPane.PALETTE_LAYER);
        jHeaderWestPanel.add(jLayeredPane, BorderLayout.CENTER);
        this.add(jHeaderWestPanel, BorderLayout.WEST);
        // The color box is disabled so it is only a visual swatch.
        jLabelTimeColor.setEnabled(false);

        /** TAB anpassen */
        this.setFocusCycleRoot(false);
        // Every header component takes its focusability from the single shared Flag.focus value,
        // so all of them can be switched in one place.
        this.setFocusable(Flag.focus);
        jAppInfPanel.setFocusable(Flag.focus);
        jButtonBack.setFocusable(Flag.focus);
        jButtonForward.setFocusable(Flag.focus);
        jButtonPanel.setFocusable(Flag.focus);
        jButtonZoom.setFocusable(Flag.focus);
        jColumnHeadersPanel.setFocusable(Flag.focus);
        jGridTitelLabel.setFocusable(Flag.focus);
        jHeaderWestPanel.setFocusable(Flag.focus);
        jHeaderEastPanel.setFocusable(Flag.focus);
        jHeaderCenterPanel.setFocusable(Flag.focus);
        jLabelTimeColor.setFocusable(Flag.focus);
        jLabelTimeTo.setFocusable(Flag.focus);
        jLabelTimeFrom.setFocusable(Flag.focus);
        jTitelPanel.setFocusable(Flag.focus);
        jLayeredPane.setFocusable(Flag.focus);

    }

    /** zuruck in den normalen Modus wechseln */
    private void jButtonZoomActionPerformed(java.awt.event.ActionEvent evt) {
        // A zoom click simply leaves zoom mode through the helper.
        helper.closeZoomMode(true);
    }

    /** vorwarts gehen */
    private void jButtonForwardActionPerformed(java.awt.event.ActionEvent evt) {
        // Any active zoom, whether zoomMode or zoomCollMode, is closed before scrolling, so the
        // scroll event always applies to the normal view.
        if ((schedulerProperty.zoomMode) || (schedulerProperty.zoomCollMode)) {
            helper.closeZoomMode(true);
        }

        helper.fireEvent(SchedulerProperty.SCROLLFORWARD);
    }

    /** zuruck gehen */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
        if ((schedulerProperty.zoomMode) || (schedulerProperty.zoomCollMode)) {
            helper.closeZoomMode(true);
        }
        // Same order as the forward action: close zoom first, then fire the backward scroll event.
        helper.fireEvent(SchedulerProperty.SCROLLBACK);
    }

    /** Titel setzen */
    private void setTitel(Titel titel) {
        // Text, font and color all come from the Titel object; the label is not refreshed if the
        // Titel changes later.
        jGridTitelLabel.setText(titel.getDescription());
        jGridTitelLabel.setFont(titel.getFont());
        jGridTitelLabel.setForeground(titel.getFontColor());
    }

    /**
     * Colors the panels and this header; the buttons, labels, west panel and layered pane keep
     * their own backgrounds.
     */
    public void setBackGroundToAll(Color color) {
        jButtonPanel.setBackground(color);
        jLabelTimeColor.setBackground(color);
        jAppInfPanel.setBackground(color);
        jHeaderEastPanel.setBackground(color);
        jTitelPanel.setBackground(color);
        jColumnHeadersPanel.setBackground(color);
        jHeaderCenterPanel.setBackground(color);
        this.setBackground(color);
    }

    /** zuruck und vorwaerts Buttons enabled */
    public void enableButtonBack(boolean enable) {
        // Only the enabled state changes; visibility of the back button is controlled by
        // showAppointmentInfo.
        jButtonBack.setEnabled(enable);
    }

    public void enableButtonForward(boolean enable) {
        jButtonForward.setEnabled(enable);
    }

    /**
     * Es kann sein, dass wir auf einen Termin gdrueckt haben. Dann muss man die
     * Buttonpanel raus nehmen und die Label fuer die Info des Termins aktivieren.
     */
    public void showAppointmentInfo(boolean setVisible) {
        // With true the time labels and color box show and the back button with its panel hides;
        // false reverses this, and the forward button is untouched in both cases.
        jAppInfPanel.setVisible(setVisible);
        jLabelTimeFrom.setVisible(setVisible);
        jLabelTimeTo.setVisible(setVisible);
        jLabelTimeColor.setVisible(setVisible);
        jButtonBack.setVisible(!setVisible);
        jButtonPanel.setVisible(!setVisible);
        // Invalidate marks the layout stale and repaint redraws, so the swapped panels appear at
        // once.
        this.invalidate();
        this.repaint();

    }

    public void setZoomMode(boolean setZoomMode) {
        // Enabled state and visibility follow the same flag, so the zoom button is either fully
        // usable or absent.
        jButtonZoom.setEnabled(setZoomMode);
        jButtonZoom.setVisible(setZoomMode);
    }

    public void setAppointmentInfo(String timeFrom, String timeTo, Color color) {
        jLabelTimeFrom.setText(timeFrom);
        jLabelTimeTo.setText(timeTo);
        // The color box shows the appointment color, replacing the header background set by
        // setBackGroundToAll.
        jLabelTimeColor.setBackground(color);
        this.repaint();
    }

    /**
     * Unlike setAppointmentInfo, only the end time and color change, and the start-time label
     * keeps its previous text.
     */
    public void setAppointmentInfo1(String timeTo, Color color) {
        jLabelTimeTo.setText(timeTo);
        jLabelTimeColor.setBackground(color);
        this.repaint();
    }

    /** AddColumn - methode */
    public void addColumn(Column c) {
        // The column is placed by its own bounds in the null-layout panel, so the caller must set
        // them before calling this.
        jColumnHeadersPanel.add(c);
        // The absolute x shifts the column's x by firstXOfResource; a column at x 120 with
        // firstXOfResource 60 gets 180.
        int abX = c.getBounds().x + schedulerProperty.firstXOfResource;
        c.setApsolutX(abX);
    }

    public void free() {
        // Each child is freed only if still present, so a second call to free does nothing
        // harmful.
        if (jAppInfPanel != null)
            jAppInfPanel.free();
        jAppInfPanel = null;

        // Plain Swing buttons have no free method and are only dropped.
        jButtonBack = null;
        jButtonForward = null;

        if (jButtonPanel != null)
            jButtonPanel.free();
        jButtonPanel = null;

        jButtonZoom = null;

        if (jColumnHeadersPanel != null)
            jColumnHeadersPanel.free();
        jColumnHeadersPanel = null;

        if (jGridTitelLabel != null)
            jGridTitelLabel.free();
        jGridTitelLabel = null;

        if (schedTitel != null)
            schedTitel.free();
        schedTitel = null;

        if (jHeaderCenterPanel != null)
            jHeaderCenterPanel.free();
        jHeaderCenterPanel = null;

        if (jHeaderEastPanel != null)
            jHeaderEastPanel.free();
        jHeaderEastPanel = null;

        if (jHeaderWestPanel != null)
            jHeaderWestPanel.free();
        jHeaderWestPanel = null;

        if (jLabelTimeColor != null)
            jLabelTimeColor.free();
        jLabelTimeColor = null;

        if (jLabelTimeFrom != null)
            jLabelTimeFrom.free();
        jLabelTimeFrom = null;

        if (jLabelTimeTo != null)
            jLabelTimeTo.free();
        jLabelTimeTo = null;

        if (jTitelPanel != null)
            jTitelPanel.free();
        jTitelPanel = null;

        // The layered pane is only dropped; its child panels were already freed above.
        jLayeredPane = null;

        url = null;

        // After this point most methods would throw a NullPointerException, because they
        // dereference the nulled fields.
        scheduler = null;

        helper = null;
        schedulerProperty = null;
    }
}
