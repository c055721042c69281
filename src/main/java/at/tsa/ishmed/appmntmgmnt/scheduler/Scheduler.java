/*
 * Provides a Swing scheduling grid that a caller drives through string-typed calls. Resources,
 * column titles, appointments, availabilities, special times, marks, patterns, menus and comments
 * arrive as XML text or hex-encoded gzip XML. getRootNode parses each kind, and it is handed to
 * its own controller. Nothing is drawn until update rebuilds the whole component tree: tab cards,
 * header, columns, resources, the time scale, and the optional day-based strip and comment strip
 * in scroll and split panes, with change listeners wired back to stateChanged. One
 * SchedulerProperty object holds the shared state that this class, its controllers, panels and
 * helper read and write. Selections go back out as XML through the getSel methods, and user
 * actions are signalled with helper.fireEvent.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.HeaderScheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.ColumnController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.AvailabilityController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.LinePanelController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOfferController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.ShortCut;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.AppointmentBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day.DayScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day.DayTitleScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScaleTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppKeysController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppointmentsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultJScrollPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultJTabbedPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.GroundLayeredPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.SchedulerSplitPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.zip.MyGZIPInputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as its own change, action and key listener. stateChanged tracks tab switches and scrolling,
 * actionPerformed receives the registered keyboard shortcuts, and the key callbacks track Ctrl and
 * Shift for multi-selection. The constructor is protected, so instances come from a subclass or
 * from code in the same package.
 */
public class Scheduler
	extends JComponent
	implements ChangeListener, ActionListener, KeyListener {
	  
	private static final long serialVersionUID = -6435155178270184115L;
	protected TimeScale timeScale ;
	protected TimeScaleTime timeScaleTime;
	protected DefaultJTabbedPane jTabbedPane;
	protected GroundLayeredPane jLayeredPaneComment;
	protected DefaultJScrollPane jScrollPaneScheduler;
	protected HeaderScheduler headerScheduler;
	protected SchedulerSplitPane jSplitPaneScheduler;
	/**
	 * These priority codes route an incoming special time in addSpecialTimes: 700 goes to the
	 * availability controller, 900 to the appointment offer controller, and 800 and every other
	 * value to the special time controller. removeSpecialTimes acts only on these three values.
	 */
	public static final int PRIO_AVAILABILTY = 700;
	public static final int PRIO_DAILYPROGRAM = 800;
	public static final int PRIO_APPOINTMENTOFFER = 900;
	/**
	 * Shared state that this class reads and writes, and that it passes to each controller and
	 * panel it constructs.
	 */
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected SchedulerTimePanel schedulerTimePanel; 
	protected SchedulerSplitPane jSplitPaneSchedulerSe;
	/**
	 * Holds all appointments. setAppointments(Node) rebuilds it from XML, while getAppCon and the
	 * single-item methods create an empty one on demand.
	 */
	protected AppointmentController appCon;
	protected DayTitleScale dayTitleScale;
	protected SchedulerDayPanel schedulerDayPanel;
	protected DefaultJScrollPane jScrollPaneDayBased;
	protected DayScale dayScale;
	protected DefaultPanel jDayPanle;
	/**
	 * Controllers for comments, special times, availabilities, columns, appointment offers, and
	 * time-based and day-based resources. Each one is either replaced wholesale by its XML set
	 * method or created lazily on the first single-item add.
	 */
	protected CommentController comCon;
	protected SpecitalTimeController spTCon;
	protected AvailabilityController avaCon;
	protected ColumnController colCon;
	protected AppointmentOfferController appOfferCon;
	protected TimeResourceController resCon;
	protected DayResourceController resDayCon;
	
	/**
	 * Focused appointment keys and focused appointment objects. setSelAppmnts fills both together,
	 * and getSelAppmnts writes out the key list.
	 */
	protected FocusedAppKeysController foAppKCon;
	protected FocusedAppointmentsController foAppCon;
	/**
	 * Titles for the day-based strip and the scheduler header. setDBATitle replaces dayTitle,
	 * while setTitle edits schedulerTitel in place once it exists.
	 */
	protected Titel dayTitle;
	protected Titel schedulerTitel;
	/**
	 * Despite its name, update stores a pixel height here in day mode "2": the largest appointment
	 * count in any resource times the per-appointment height, plus 2. createResources then uses it
	 * as the minimum day resource height.
	 */
	protected int maxDayAppInRess;
	
	/**
	 * Containers for the per-resource panes. resourcePane holds the top panes with appointments,
	 * and resourceBottom holds their twins with availabilities, special times and offers. update
	 * recreates both.
	 */
	protected DefaultPanel resourcePane;
	protected DefaultPanel resourceBottom;

	public String getDummyString() {
		return "";
	}

	public void setDummyString(String pString) {
	}

	public int getDummyInt() {
		return 0;
	}

	public void setDummyInt(int pInt) {
	}

	/**
	 * Builds only the empty frame: shared state, helper, default colours, log file paths, key
	 * bindings, and a ground layered pane holding groundPane with the placeholder panel ta.
	 * Scheduler content appears only after data is loaded and update runs.
	 */
	protected Scheduler() {
		
		String logFileName = null;// 
		String fileSeparator;// 
		String directory;//  
		
		setDoubleBuffered(true);
		
		this.setLayout(new BorderLayout());
				
		// The helper gets the same property object and this component. It must exist before any
		// trace or colour lookup below.
		schedulerProperty = new SchedulerProperty();
		helper = new Helper(schedulerProperty, this);

		schedulerProperty.colorLine = helper.getColor("808080", false) ;
		schedulerProperty.colorTimeScaleTime = helper.getColor("FFFFFF00", false) ;
		schedulerProperty.colorOfResourceAtAppmntMovement = helper.getColor("40404055", false) ;
		schedulerProperty.colorOfCommentInShowMode = helper.getColor("999999", false) ;
		
		// Each log path joins the directory, the platform separator and the configured file name.
		// With logFileName null, the directory is the fixed drive string.
		fileSeparator = System.getProperty("file.separator");
		if (logFileName != null)
			directory = new File(logFileName).getParent();
		else
			directory = "C:";
		schedulerProperty.logFileNameComplete = new StringBuffer(String.valueOf(directory))
			.append(fileSeparator)
			.append(schedulerProperty.logFileName)
			.toString();
		schedulerProperty.timeLogFileNameComplete = new StringBuffer(String.valueOf(directory))
			.append(fileSeparator)
			.append(schedulerProperty.timeLogFileName)
			.toString();
		// Focusable so that the KeyListener added next receives key events.
		setFocusable(true);
		this.addListener();
		// ground is the one child of this BorderLayout component. groundPane inside it receives
		// the header and split panes in update, and ta is an opaque placeholder until update
		// removes it.
		ground = new GroundLayeredPane();
		add(ground);
		groundPane = new DefaultPanel();
		groundPane.setLayout(new BorderLayout());
		ground.add(groundPane);
		ta = new DefaultPanel();
		groundPane.add(ta);
		ta.setOpaque(true);
		
		setDoubleBuffered(true);
		ta.setDoubleBuffered(true);
		groundPane.setDoubleBuffered(true);
		ground.setDoubleBuffered(true);
		
		// Forces an initial layout pass and repaint. paintComponent then runs and, once the parent
		// has a size, triggers update.
		this.invalidate();
		this.validate();
		this.repaint();
		
		fillColorMap();
	} 

	/**
	 * Registers key bindings only for interactive display, not for print or print preview. Each
	 * binding fires actionPerformed on key release (third argument true) while the window has
	 * focus. Releasing Ctrl sends "MULIAPP", which closes a multi-selection. Two more strokes,
	 * given by raw key codes, send "SCHIFTPressed" and "MULIAPP".
	 */
	protected void addListener() {
		if (!schedulerProperty.print && !schedulerProperty.printPreview) {
			this.addKeyListener(this);
			
			this.registerKeyboardAction(
				this,
				"MULIAPP",
				KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL,0,true),
				JComponent.WHEN_IN_FOCUSED_WINDOW
			);
			this.registerKeyboardAction(
				this,
				"SCHIFTPressed",
				KeyStroke.getKeyStroke(1,0,true),
				JComponent.WHEN_IN_FOCUSED_WINDOW
			);
			this.registerKeyboardAction(
				this,
				"MULIAPP",
				KeyStroke.getKeyStroke(2,0,true),
				JComponent.WHEN_IN_FOCUSED_WINDOW
			);			
		}
	}

	/**
	 * Does nothing in print and print preview. Otherwise it creates the shared listener list on
	 * first use and appends, so a listener added twice is stored twice. This method and removal
	 * are both synchronized on this component.
	 */
	public synchronized void addSchedulerListener(SchedulerListenerI schedulerListener) {
		if (!schedulerProperty.print && !schedulerProperty.printPreview) {
			if (schedulerProperty.trace)
				helper.trace("begin addSchedulerListener");
			if (schedulerProperty.schedulerListeners == null)
				schedulerProperty.schedulerListeners = new ArrayList<>();
			schedulerProperty.schedulerListeners.add(schedulerListener);
			if (schedulerProperty.trace)
				helper.trace("end addSchedulerListener");
		}
	}
	
	/**
	 * Removes one occurrence. A call made before any listener was added returns early, without the
	 * end trace.
	 */
	public synchronized void removeSchedulerListener(SchedulerListenerI schedulerListener) {
		if (!schedulerProperty.print && !schedulerProperty.printPreview) {
		    if (schedulerProperty.trace)
		    	helper.trace("begin removeSchedulerListener");
		    if (schedulerProperty.schedulerListeners == null)
			    return;
		    schedulerProperty.schedulerListeners.remove(schedulerListener);
		    if (schedulerProperty.trace)
		    	helper.trace("end removeSchedulerListener");
		}
	}

	public DayScale getDayScale() {
		return dayScale;
	}
	public void setDayScale(DayScale dayScale) {
		this.dayScale = dayScale;
	}
	public DayTitleScale getDayTitleScale() {
		return dayTitleScale;
	}
	public void setDayTitleScale(DayTitleScale dayTitleScale) {
		this.dayTitleScale = dayTitleScale;
	}
	/**
	 * @return Returns the jDayPanle.
	 */
	public DefaultPanel getJDayPanle() {
		return jDayPanle;
	}
	/**
	 * @param dayPanle The jDayPanle to set.
	 */
	public void setJDayPanle(DefaultPanel dayPanle) {
		jDayPanle = dayPanle;
	}
	public JScrollPane getJScrollPaneDayBased() {
		return jScrollPaneDayBased;
	}
	public void setJScrollPaneDayBased(DefaultJScrollPane scrollPaneDayBased) {
		jScrollPaneDayBased = scrollPaneDayBased;
	}
	/**
	 * @return Returns the schedulerDayPanel.
	 */
	public SchedulerDayPanel getSchedulerDayPanel() {
		return schedulerDayPanel;
	}
	/**
	 * @param schedulerDayPanel The schedulerDayPanel to set.
	 */
	public void setSchedulerDayPanel(SchedulerDayPanel schedulerDayPanel) {
		this.schedulerDayPanel = schedulerDayPanel;
	}
	/**
	 * @return Returns the comCon.
	 */
	public CommentController getComCon() {
		return comCon;
	}
	/**
	 * @param comCon The comCon to set.
	 */
	public void setComCon(CommentController comCon) {
		this.comCon = comCon;
	}
	
	public SpecitalTimeController getSpTCon() {
		return spTCon;
	}
	public void setSpTCon(SpecitalTimeController spTCon) {
		this.spTCon = spTCon;
	}

	/**
	 * Creates an empty controller on first access, so callers never get null. removeSpecialTimes
	 * with PRIO_AVAILABILTY drops the controller, and the next call here starts afresh.
	 */
	public AvailabilityController getAvaCon() {
		if (avaCon == null)
			avaCon = new AvailabilityController(schedulerProperty, helper);
		return avaCon;
	}
	public void setAvaCon(AvailabilityController avaCon) {
		this.avaCon = avaCon;
	}
	public ColumnController getColCon() {
		return colCon;
	}
	public void setColCon(ColumnController colCon) {
		this.colCon = colCon;
	}
	/**
	 * Created lazily like getAvaCon. The declared return type is the special time controller,
	 * which the offer controller therefore extends.
	 */
	public SpecitalTimeController getAppOffCon() {
		if (appOfferCon == null)
			appOfferCon = new AppointmentOfferController(schedulerProperty, helper);
		return appOfferCon;
	}
	public void setAppOffCon(AppointmentOfferController appOfferCon) {
		this.appOfferCon = appOfferCon;
	}
	public TimeResourceController getResCon() {
		return resCon;
	}
	public void setResCon(TimeResourceController resCon) {
		this.resCon = resCon;
	}
	public DayResourceController getResDayCon() {
		return resDayCon;
	}
	public void setResDayCon(DayResourceController resDayCon) {
		this.resDayCon = resDayCon;
	}
	/**
	 * @return Returns the headerScheduler.
	 */
	public HeaderScheduler getHeaderScheduler() {
		return headerScheduler;
	}
	/**
	 * @param headerScheduler The headerScheduler to set.
	 */
	public void setHeaderScheduler(HeaderScheduler headerScheduler) {
		this.headerScheduler = headerScheduler;
	}
	public Helper getHelper() {
		return helper;
	}
	public void setHelper(Helper helper) {
		this.helper = helper;
	}
	
	/**
	 * @return Returns the jLayeredPaneComment.
	 */
	public GroundLayeredPane getJLayeredPaneComment() {
		return jLayeredPaneComment;
	}
	/**
	 * @param jLayeredPaneComment The jLayeredPaneComment to set.
	 */
	public void setJLayeredPaneComment(GroundLayeredPane jLayeredPaneComment) {
		this.jLayeredPaneComment = jLayeredPaneComment;
	}
	/**
	 * @return Returns the jScrollPaneScheduler.
	 */
	public JScrollPane getJScrollPaneScheduler() {
		return jScrollPaneScheduler;
	}
	/**
	 * @param scrollPaneScheduler The jScrollPaneScheduler to set.
	 */
	public void setJScrollPaneScheduler(DefaultJScrollPane scrollPaneScheduler) {
		jScrollPaneScheduler = scrollPaneScheduler;
	}
	/**
	 * @return Returns the jSplitPaneScheduler.
	 */
	public SchedulerSplitPane getJSplitPaneScheduler() {
		return jSplitPaneScheduler;
	}
	/**
	 * @param splitPaneScheduler The jSplitPaneScheduler to set.
	 */
	public void setJSplitPaneScheduler(SchedulerSplitPane splitPaneScheduler) {
		jSplitPaneScheduler = splitPaneScheduler;
	}
	/**
	 * @return Returns the jSplitPaneSchedulerSe.
	 */
	public JSplitPane getJSplitPaneSchedulerSe() {
		return jSplitPaneSchedulerSe;
	}
	
	/**
	 * @return Returns the jTabbedPane.
	 */
	public DefaultJTabbedPane getJTabbedPane() {
		return jTabbedPane;
	}
	/**
	 * @param tabbedPane The jTabbedPane to set.
	 */
	public void setJTabbedPane(DefaultJTabbedPane tabbedPane) {
		jTabbedPane = tabbedPane;
	}

	/**
	 * @return Returns the schedulerProperty.
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}
	/**
	 * @param schedulerProperty The schedulerProperty to set.
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}
	/**
	 * @return Returns the schedulerTimePanel.
	 */
	public SchedulerTimePanel getSchedulerTimePanel() {
		return schedulerTimePanel;
	}
	/**
	 * @param schedulerTimePanel The schedulerTimePanel to set.
	 */
	public void setSchedulerTimePanel(SchedulerTimePanel schedulerTimePanel) {
		this.schedulerTimePanel = schedulerTimePanel;
	}
/**
 * @return Returns the timeScale.
 */
public TimeScale getTimeScale() {
	return timeScale;
}
/**
 * @param timeScale The timeScale to set.
 */
public void setTimeScale(TimeScale timeScale) {
	this.timeScale = timeScale;
}
/**
 * @return Returns the timeScaleTime.
 */
public TimeScaleTime getTimeScaleTime() {
	return timeScaleTime;
}
/**
 * @param timeScaleTime The timeScaleTime to set.
 */
public void setTimeScaleTime(TimeScaleTime timeScaleTime) {
	this.timeScaleTime = timeScaleTime;
}

/**
 * Parses the passed data, which is either plain XML or hex encoded gzipped XML,
 * and returns the first child of the document.
 */
protected Node getRootNode(String pData) throws Exception {
	
	Node retNode;
	DocumentBuilderFactory factory;//
	DocumentBuilder builder;//
	Document doc;//
	ByteArrayInputStream ibStream;
	MyGZIPInputStream igStream;
	byte[] theBytes; // 

	retNode = null;
	// Null or empty input yields null. Callers that then call getChildNodes throw
	// NullPointerException, which their catch blocks print.
	if (pData == null || pData.equals(""))
		return null;
	
	// Data starting with "<" is parsed as plain XML text; its characters are read as they are,
	// whatever encoding its declaration names. Anything else is treated as hex-encoded gzip data.
	if (pData.startsWith("<")) {
		factory = DocumentBuilderFactory.newInstance();
		// Rejects any DOCTYPE declaration, so a document that carries one fails to parse instead
		// of loading a DTD or expanding its entities.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		builder = factory.newDocumentBuilder();
		doc = builder.parse(new InputSource(new StringReader(pData)));
		// Returns the document's first child node. That is the root element only when no comment
		// or processing instruction comes before it.
		retNode = doc.getFirstChild();
	} else {
		// The hex text is turned back into bytes and unpacked by the stream class while the parser
		// reads. The parser then takes the encoding from the XML itself.
		theBytes = fromHexString(pData);
		ibStream = new ByteArrayInputStream(theBytes);
		igStream = new MyGZIPInputStream(ibStream);
		factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		builder = factory.newDocumentBuilder();
		doc = builder.parse(igStream);
		retNode = doc.getFirstChild();
	}
	
	return retNode;
}

/**
 * Reacts to three sources, each checked by identity: the tab pane, the main time viewport and the
 * day-based viewport. saveHeightOfDay records the day strip height on entry, so the day branch can
 * tell whether the divider moved.
 */
public void stateChanged(ChangeEvent ce) {
	RegCard regCard;
	Iterator itRes;
	Iterator it;
	String key;
	Object minuteObject = null;
	int minuteInt;
	int ind;
	int saveHeightOfDay = 0;
	int y;
	int dayHeight;
	if (schedulerProperty.trace)
		helper.trace("begin stateChanged");

	saveHeightOfDay = schedulerProperty.heightOfDayBased;

	if (ce.getSource() == jTabbedPane) {
		if (schedulerProperty.regCards == null || schedulerProperty.regCards.isEmpty())
			return;
		if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode) {
			// regCards is keyed from 1 while tab indexes start at 0, so tab 0 maps to key 1. Zoom
			// mode is closed before the new card becomes current.
			regCard = (RegCard)schedulerProperty.regCards.get(new Integer(jTabbedPane.getSelectedIndex()+1));
			helper.closeZoomMode(true);
		}
		else {
			regCard = (RegCard)schedulerProperty.regCards.get(new Integer(jTabbedPane.getSelectedIndex()+1));
		}
		if (regCard != null)
			schedulerProperty.regIdent = regCard.getRegCardID();
		// Any open overflow list is hidden before REGCARDCHANGED is fired.
		this.hide_MoreApps();
		helper.fireEvent(SchedulerProperty.REGCARDCHANGED);
	} else if (ce.getSource() == jScrollPaneScheduler.getViewport()) {
		if (resCon == null || resCon.getAll().isEmpty())
			return;
		// In list mode, every time resource repositions its signs against the new top pixel of the
		// view.
		if (schedulerProperty.appList) {
			it = resCon.getAll().keySet().iterator();
			y = this.jScrollPaneScheduler.getViewport().getViewRect().y;
			while(it.hasNext()) {
				key = (String) it.next();
				ArrayList arrayResource = resCon.getAllResource(key);
				if (arrayResource != null && !arrayResource.isEmpty()) {
					itRes = arrayResource.iterator();
					while(itRes.hasNext()) {
						TimeResource timeRes = (TimeResource)itRes.next();
						timeRes.arrangeSigns(y);
					}
				}
			}
		}
		minuteObject = null;
		// Work is done only when the top pixel changes. pixelToMinute need not hold every pixel,
		// so the search steps upward one pixel at a time until it hits a mapped one. For example,
		// with the view top at 205 and mapped pixels 200 and 210, pixels 205 to 201 miss and 200
		// supplies the minute.
		ind = this.jScrollPaneScheduler.getViewport().getViewRect().y;
		if(schedulerProperty.currentTopY != ind) {
			schedulerProperty.currentTopY = ind;
			while(minuteObject == null) {
				minuteObject = schedulerProperty.pixelToMinute.get(new Integer(ind));
				ind--;
			}
			if (minuteObject != null) {
				minuteInt = ((Integer)minuteObject).intValue();
				// Converting the minute to a time string and back normalises it to what
				// getMinutesOfTime yields. The result is stored as the first visible time, which
				// update scrolls back to.
				schedulerProperty.beginShowTime =	helper.getMinutesOfTime(helper.getTimeOfMinutes(minuteInt)); 
				
			}
			// In day mode "2" the day strip's scroll offset is saved as well, since update
			// restores both.
			if (schedulerProperty.showDayBasedApp && schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
				schedulerProperty.beginShowDay=this.jScrollPaneDayBased.getViewport().getViewRect().y;
		}
	} else if (this.jScrollPaneDayBased != null && ce.getSource() == this.jScrollPaneDayBased.getViewport()) {
		if (schedulerProperty.showDayBasedApp) {
			if (resDayCon == null || resDayCon.getAll().isEmpty())
				return;
			ind = this.jScrollPaneDayBased.getViewport().getViewRect().y;
			if(schedulerProperty.beginShowDay != ind) {
				schedulerProperty.beginShowDay = ind;
				this.jScrollPaneDayBased.repaint();
			}
			// The day split pane's divider location is the strip height. When it differs from the
			// value on entry, the day resources are resized and the page step of the time scroll
			// bar is recomputed. makeSplitter builds this split pane whenever the day strip is
			// shown.
			dayHeight = jSplitPaneSchedulerSe.getDividerLocation();
			if (schedulerProperty.showDayBasedApp)
				schedulerProperty.heightOfDayBased = dayHeight;
			if (schedulerProperty.heightOfDayBased != saveHeightOfDay) {
				resizeDayBasedResources(schedulerProperty.heightOfDayBased);
				this.setBlockIncrement();
			}
			saveHeightOfDay = schedulerProperty.heightOfDayBased;
		}
	}
	if (schedulerProperty.trace)
		helper.trace("end stateChanged");
}

/**
 * Sets the tooltip delay to zero on Swing's shared ToolTipManager, which affects every component
 * in the application. It also empties the error buffer that the add methods append to and update
 * displays.
 */
public void doControlInit() {
	ToolTipManager ttm;
	long lStartTime = 0;

	if (schedulerProperty.trace)
		helper.trace("begin doControlInit");
	
	if (schedulerProperty.logTime)
		lStartTime = helper.getTime();

	ttm = ToolTipManager.sharedInstance();
	ttm.setInitialDelay(0);
	if (schedulerProperty.error.length() > 0) {
		schedulerProperty.error.setLength(0);
	}
	if (schedulerProperty.trace)
		helper.trace("end doControlInit");
	
	if (schedulerProperty.logTime)
		logDurationOfMethod("doControlInit", lStartTime);
}

/**
 * Expands one pattern assignment into theRepCount back-to-back special times of the pattern's
 * duration, starting at theTimeFrom. Each key joins the column ID, resource ID, slot start, "00"
 * and the pattern priority. For example, with a 30 minute pattern, a start of 480 minutes and a
 * count of 3, the slots start at 480, 510 and 540. Group appointment patterns also get one line
 * panel per slot. With no patterns loaded through setPattern, the call does nothing.
 */
protected void addPatternAssign(String theColID, String theResID, String theTimeFrom, int theRepCount, int thePatternID) {
	Pattern pattern;
	String key;
	String currentTimeFrom;
	int timeFromInt;
	int dur;

	if (lpCon == null) {
		lpCon = new LinePanelController(schedulerProperty, helper);
	}
	if (spTCon == null)
		spTCon = new SpecitalTimeController(schedulerProperty, helper);
	
	if (schedulerProperty.trace)
		helper.trace("begin protected add_Pattern_Assign");
	
	if (schedulerProperty.pattern == null || schedulerProperty.pattern.isEmpty())
		return;
	
	pattern = (Pattern)schedulerProperty.pattern.get(new Integer(thePatternID));
	timeFromInt = helper.getMinutesOfTime(theTimeFrom);
	for(int i = 0; i < theRepCount; i++) {
		// getTimeOfMinutes turns the offset minute count back into the time text that the
		// controllers and the key use.
		currentTimeFrom = helper.getTimeOfMinutes(timeFromInt + (i * pattern.getDuration()));  
		dur = pattern.getDuration();
		StringBuffer sb = new StringBuffer();
		sb.append(theColID);sb.append(theResID);sb.append(currentTimeFrom);sb.append("00");sb.append(pattern.getPrio());
		key = new String(sb);
		spTCon.addSpecialTimes(theColID, theResID, key ,currentTimeFrom, dur, pattern);
		if (pattern.isGroupAppointment())
			lpCon.addLinePanel(theColID, theResID, key ,currentTimeFrom, dur, pattern.getLineColorString(), pattern.getLineColor());
	}
	if (schedulerProperty.trace)
		helper.trace("end protected add_Pattern_Assign");
}
/**
 * Routes one entry by priority: 700 becomes an availability, 900 an appointment offer, and
 * anything else a plain special time on a lazily created controller. Failures are appended to the
 * shared error buffer rather than thrown, so one bad entry does not stop the loop in
 * addSpecialTimes(String).
 */
protected void addSpecialTimes(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {

	try {
		if (schedulerProperty.trace)
			helper.trace("begin protected add_SpecialTimes");
		if (thePrio == PRIO_AVAILABILTY) {
			setAvailabilities(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID);
			return;
		} else if (thePrio == PRIO_APPOINTMENTOFFER) {
			setAppmntOffers(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID);
			return;
		} else {
			if (spTCon == null)
				spTCon = new SpecitalTimeController(schedulerProperty, helper);
			spTCon.addSpecialTimes(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID);
		}
		
	} catch(Exception ex){
		schedulerProperty.error.append(new StringBuffer("protected add_SpecialTimes: ").append(ex.toString()).append(".\n").toString());
	} finally {
		if (schedulerProperty.trace)
			helper.trace("end protected add_SpecialTimes");
	}
}
/**
 * Empties the offer controller but keeps it. Nothing is redrawn until update.
 */
public void clearAppmntoffers() {
	if (schedulerProperty.trace)
		helper.trace("begin clear_Appmntoffers");
	if (appOfferCon != null && !appOfferCon.getAll().isEmpty())  {
		appOfferCon.removeAll();
	}
		
	if (schedulerProperty.trace)
		helper.trace("end clear_Appmntoffers");
}
public void clearFocusedResource() {
	if (schedulerProperty.trace)
		helper.trace("begin clear_Focused_Resource");
	
	helper.closeZoomMode(true);
	
	if (schedulerProperty.trace)
		helper.trace("end clear_Focused_Resource");
}
public void clearSpecialTimes() {
	if (schedulerProperty.trace)
		helper.trace("begin clear_SpecialTimes");
	if (this.spTCon != null)
		spTCon.removeAll();		
	if (schedulerProperty.trace)
		helper.trace("end clear_SpecialTimes");
}
/**
 * Tears the component down. It hides the overflow list, removes all children, then calls free on
 * each part it holds and nulls the field. The shared property object goes last, followed by a
 * garbage collection request. Nearly every method reads schedulerProperty, so the instance cannot
 * be used after this call.
 */
public void destroyMe() {
	if (schedulerProperty.trace)
		helper.trace("begin destroyMe");
	this.hide_MoreApps();
	this.removeAll();
	if (timeScale != null)
		timeScale.free();
	timeScale = null;
	if (timeScaleTime != null)
		timeScaleTime.free();
	timeScaleTime= null;
	if (jTabbedPane != null)
		jTabbedPane.free();
	jTabbedPane = null;
	if (jLayeredPaneComment != null)
		jLayeredPaneComment.free();
	jLayeredPaneComment = null;
	if (jScrollPaneScheduler != null)
		jScrollPaneScheduler.free();
	jScrollPaneScheduler = null;
	if (headerScheduler != null)
		headerScheduler.free();
	headerScheduler = null;
	if (jSplitPaneScheduler != null)
		jSplitPaneScheduler.free();
	jSplitPaneScheduler = null;
	if (helper != null)
		helper.free();
	helper = null;
	if (this.schedulerTimePanel != null)
		schedulerTimePanel.free();
	schedulerTimePanel = null;
	if (jSplitPaneSchedulerSe != null)
		jSplitPaneSchedulerSe.free();
	jSplitPaneSchedulerSe = null;
	if (appCon != null)
		appCon.free();
	appCon = null;
	if (dayTitleScale != null)
		dayTitleScale.free();
	dayTitleScale = null;
	if (schedulerDayPanel != null)
		schedulerDayPanel.free();
	schedulerDayPanel = null;
	if (jScrollPaneDayBased != null)
		jScrollPaneDayBased.free();
	jScrollPaneDayBased = null;
	if (dayScale != null)
		dayScale.free();
	dayScale = null;
	if (jDayPanle != null)
		jDayPanle.free();
	jDayPanle = null;
	if (comCon != null)
		comCon.free();
	comCon = null;
	if (spTCon != null)
		spTCon.free();
	spTCon = null;
	if (avaCon != null)
		avaCon.free();
	avaCon = null;
	if (colCon != null)
		colCon.free();
	colCon = null;
	if (appOfferCon != null)
		appOfferCon.free();
	appOfferCon = null;
	if (resCon != null)
		resCon.free();
	resCon = null;
	if (resDayCon != null)
		resDayCon.free();
	resDayCon = null;
	if (appBorderCon != null)
		appBorderCon.free();
	appBorderCon = null;
	if (foAppKCon != null)
		foAppKCon.free();
	foAppKCon = null;
	if (foAppCon != null)
		foAppCon.free();
	foAppCon = null;
	if (dayTitle != null)
		dayTitle.free();
	dayTitle = null;
	if (schedulerTitel != null)
		schedulerTitel.free();
	schedulerTitel = null;	
	if (resourcePane != null)
		resourcePane.free();
	resourcePane = null;
	if (resourceBottom != null)
		resourceBottom.free();
	resourceBottom = null;
	if (ta != null)
		ta.free();
	ta = null;
	if (lpCon != null)
		lpCon.free();
	lpCon = null;
	if (ground != null)
		ground.free();
	ground = null;
	if (groundPane != null)
		groundPane.free();
	groundPane = null;
	
	if (schedulerProperty.trace && helper != null)
		helper.trace("end destroyMe");
	// The property object is released last because the check above still reads its trace flag.
	if (schedulerProperty != null)
		schedulerProperty.free();
	schedulerProperty = null;
	System.gc();
}
/**
 * The button flags take effect only at the next update, which passes them to the header, or when
 * hide_MoreApps restores the header buttons.
 */
public void disableButtonBack() {
	if (schedulerProperty.trace)
		helper.trace("begin disable_Button_Back");
	schedulerProperty.enableButtonBack = false;
	if (schedulerProperty.trace)
		helper.trace("end disable_Button_Back");
}
public void disableButtonForward() {
	if (schedulerProperty.trace)
		helper.trace("begin disable_Button_Forward");
	schedulerProperty.enableButtonForward = false;
	if (schedulerProperty.trace)
		helper.trace("end disable_Button_Forward");
}
public void enableButtonBack() {
	if (schedulerProperty.trace)
		helper.trace("begin enable_Button_Back");
	schedulerProperty.enableButtonBack = true;

	if (schedulerProperty.trace)
		helper.trace("begin enable_Button_Back");
}
public void enableButtonForward() {

	if (schedulerProperty.trace)
		helper.trace("begin enable_Button_Forward");
	schedulerProperty.enableButtonForward = true;
	if (schedulerProperty.trace)
		helper.trace("end enable_Button_Forward");
}
/**
 * createResources reads showTimeSlotBar when it decides on mark slots and the time slot bar, so
 * the change shows after the next update.
 */
public void disableTimeSlotBar() {
	if (schedulerProperty.trace)
		helper.trace("begin disable_TimeSlotBar");
	schedulerProperty.showTimeSlotBar = false;
	if (schedulerProperty.trace)
		helper.trace("end disable_TimeSlotBar");
}
public void enableTimeSlotBar() {
	if (schedulerProperty.trace)
		helper.trace("begin enable_TimeSlotBar");
	schedulerProperty.showTimeSlotBar = true;
	if (schedulerProperty.trace)
		helper.trace("end enable_TimeSlotBar");
}
/**
 * Nearly every method reads this flag before calling helper.trace.
 */
public void disableTrace() {
	schedulerProperty.trace = false;
}
public void enableTrace() {
	schedulerProperty.trace = true;
}
public String getAppFocus() {
	if (schedulerProperty.trace)
		helper.trace(new StringBuffer("getAppFocus ").append(schedulerProperty.focusedAppointmentKey).toString());
	return schedulerProperty.focusedAppointmentKey;
}
/**
 * Measures the comment strip as the split pane height minus the divider location, then converts it
 * with twipsPerPixel. For example, a 500 pixel pane with its divider at 380 and a factor of 15
 * reports 1800. Without the comment split pane the height is 0. The pixel value is also cached in
 * splitterHeight.
 */
public int getCommentHeight() {
	if (schedulerProperty.trace)
		helper.trace("get_Comment_Height");
	
	if(jSplitPaneScheduler != null)
		this.splitterHeight =  jSplitPaneScheduler.getHeight() - jSplitPaneScheduler.getDividerLocation();
	else
		this.splitterHeight = 0;
	return(splitterHeight*schedulerProperty.twipsPerPixel);
}
public String getFunctionCode() {
	if (schedulerProperty.trace)
		helper.trace("get_Function_Code");
	return schedulerProperty.functionCode;
}
public String getSelAppmntKey() {
	if (schedulerProperty.trace)
		helper.trace("get_Sel_AppmntKey");
	return schedulerProperty.selectedAppointmentKey;
}
public String getSelMarkKey() {
	if (schedulerProperty.trace)
		helper.trace("get_Sel_MarkKey");
	return schedulerProperty.selectedMarkKey;
}
public String getSelResidForComment() {
	if (schedulerProperty.trace)
		helper.trace("get_Sel_Resid_For_Comment");
	return schedulerProperty.selectedResIDForComment;
}	
public String getSelSptKey() {
	if (schedulerProperty.trace)
		helper.trace("get_Sel_SptKey");
	return schedulerProperty.selectedSpecialTimeKey;
}
/**
 * Appends a trailing "00" to the stored time. An empty time stays empty.
 */
public String getSelTime() {

	if (schedulerProperty.trace)
		helper.trace("getXxTime");
	if (schedulerProperty.xxTime.equals(""))
		return "";
	else
		return new StringBuffer(schedulerProperty.xxTime).append("00").toString();
}

/**
 * Takes effect at the next update, where makeSplitter adds the comment pane below the time scale.
 */
public void enableComments() {

	if (schedulerProperty.trace)
		helper.trace("begin enable_Comments");
	schedulerProperty.showComment = true;
	makeSplitter = true;
	if (schedulerProperty.trace)
		helper.trace("end enable_Comments");
}
public void disableComments() {
	if (schedulerProperty.trace)
		helper.trace("begin disable_Comments");
	schedulerProperty.showComment = false;
	makeSplitter = true;
	if (schedulerProperty.trace)
		helper.trace("end disable_Comments");
}
/**
 * Sets visibility on this component and on each sub-part that exists. Parts not yet built by a
 * full update are null and are skipped. hideSched is the mirror of this method.
 */
public void showSched() {

	if (schedulerProperty.trace)
		helper.trace("begin show_Sched");
	this.setVisible(true);
	if (timeScale != null)	
		timeScale.setVisible(true);
	if (timeScaleTime != null)	
		timeScaleTime.setVisible(true);
	if (this.jTabbedPane != null)
		jTabbedPane.setVisible(true);
	if (jLayeredPaneComment != null) {
		jLayeredPaneComment.setVisible(true);
	}
	if (jScrollPaneScheduler != null)
		jScrollPaneScheduler.setVisible(true);
	if (headerScheduler != null)
		headerScheduler.setVisible(true);
	if (jSplitPaneScheduler != null)
		jSplitPaneScheduler.setVisible(true);
	if (this.schedulerTimePanel != null)
		schedulerTimePanel.setVisible(true);
	if (jSplitPaneSchedulerSe != null)
		jSplitPaneSchedulerSe.setVisible(true);
	
	if (dayTitleScale != null)
		dayTitleScale.setVisible(true);
	if (schedulerDayPanel != null) {
		schedulerDayPanel.setVisible(true);
	}
	if (jScrollPaneDayBased != null)
		jScrollPaneDayBased.setVisible(true);
	if (dayScale != null) {
		dayScale.setVisible(true);
	}
	if (jDayPanle != null)
		jDayPanle.setVisible(true);
	if (resourcePane != null)
		resourcePane.setVisible(true);
	if (resourceBottom != null)
		resourceBottom.setVisible(true);
	
	if (schedulerProperty.trace)
		helper.trace("end show_Sched");
}
	public void hideSched() {
		if (schedulerProperty.trace)
			helper.trace("begin hide_Sched");
		this.setVisible(false);
		if (timeScale != null)	
			timeScale.setVisible(false);
		if (timeScaleTime != null)	
			timeScaleTime.setVisible(false);
		if (this.jTabbedPane != null)
			jTabbedPane.setVisible(false);
		if (jLayeredPaneComment != null) {
			jLayeredPaneComment.setVisible(false);
		}
		if (jScrollPaneScheduler != null)
			jScrollPaneScheduler.setVisible(false);
		if (headerScheduler != null)
			headerScheduler.setVisible(false);
		if (jSplitPaneScheduler != null)
			jSplitPaneScheduler.setVisible(false);
		
		if (schedulerProperty.trace)
			helper.trace("end hide_Sched");
		if (this.schedulerTimePanel != null)
			schedulerTimePanel.setVisible(false);
		if (jSplitPaneSchedulerSe != null)
			jSplitPaneSchedulerSe.setVisible(false);
		
		if (dayTitleScale != null)
			dayTitleScale.setVisible(false);
		if (schedulerDayPanel != null) {
			schedulerDayPanel.setVisible(false);
		}
		if (jScrollPaneDayBased != null)
			jScrollPaneDayBased.setVisible(false);
		if (dayScale != null) {
		 dayScale.setVisible(false);
		}
		if (jDayPanle != null)
			jDayPanle.setVisible(false);
		if (resourcePane != null)
			resourcePane.setVisible(false);
		if (resourceBottom != null)
			resourceBottom.setVisible(false);
	}
	/**
	 * Removes one kind of special time by priority. Offers are emptied in their controller.
	 * Availabilities are dropped by discarding the controller, which getAvaCon or the next load
	 * rebuilds. Priority 800 entries are removed through the special time controller. Other
	 * priorities do nothing. The view changes only at the next update.
	 */
	public void removeSpecialTimes(int thePrio) {
		long lStartTime = 0;
		
		if (schedulerProperty.trace)
			helper.trace("begin remove_SpecialTimes");
		if (schedulerProperty.logTime)
			lStartTime = helper.getTime();
		switch (thePrio) {
			case PRIO_APPOINTMENTOFFER:
				if (this.appOfferCon != null)
					this.appOfferCon.removeAll();
				break;
			case PRIO_AVAILABILTY:
				avaCon = null;
				break;
			case PRIO_DAILYPROGRAM:
				this.removeSpecialTimesInt(PRIO_DAILYPROGRAM);
				break;
			default:
			break;
		}
		if (schedulerProperty.trace)
			helper.trace("end remove_SpecialTimes");
		
		if (schedulerProperty.logTime)
			logDurationOfMethod("remove_SpecialTimes", lStartTime);
	}
	/**
	 * Stores the key trimmed. A null key throws NullPointerException.
	 */
	public void setAppFocus(String theKey) {
		if (schedulerProperty.trace)
			helper.trace("begin setAppFocus");
		schedulerProperty.focusedAppointmentKey = theKey.trim();
		if (schedulerProperty.trace)
			helper.trace("end setAppFocus");
	}
	/**
	 * Adds one offer to a lazily created controller. Errors go to the error buffer.
	 */
	protected void setAppmntOffers(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		
		try {
			if (appOfferCon == null)
				appOfferCon = new AppointmentOfferController(schedulerProperty, helper);
			appOfferCon.addSpecialTimes(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID);
		} catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("protected setAppmntoffers: ")
														.append(ex.toString()).append(".\n").toString());
		}
	}
	
	/**
	 * Adds one appointment to the controller, creating it first when absent. Unlike
	 * setAppointments(Node), the existing controller and its appointments are kept.
	 * changeAppointments calls this once per item.
	 */
	protected void 	setAppointments(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theMovable , String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theDayBased, ArrayList appSortProp, String theMenuID) {
		if (appCon == null)
			appCon = new AppointmentController(schedulerProperty, helper);
		appCon.addAppiontent(theColID, 
							 theResID, 	
							 theKey, 	
							 theTimeFrom, 	
							 theDuration,	
							 theMovable, 	
							 theDescription, 	
							 thePrio,		
							 theBackGroundColor, 
							 theFontName, 	
							 theFontSize,	
							 theFontBold, 	
							 theFontItalic, 	
							 theFontColor,
							 theDayBased,
							 appSortProp,
							 theMenuID);
		}
		
	/**
	 * Removes the appointment from the controller under the resource's ID. The resource panes are
	 * not touched here.
	 */
	public void removeAppointment(Resource theResource, Appointment theAppointment) {
		if (schedulerProperty.trace)
			helper.trace("begin removeAppointment");
		if (appCon == null)
			return;
		appCon.removeAppointment(theAppointment , theResource .getResID());
		if (schedulerProperty.trace)
			helper.trace("end removeAppointment");
	}
	
	/**
	 * Files the appointment under the resource's ID, creating the controller first when absent.
	 */
	public void addAppointment(Resource theResource, Appointment theAppointment) {
		if (schedulerProperty.trace)
			helper.trace("begin addAppointment");
		String resID = theResource.getResID();
		if (appCon == null)
			appCon = new AppointmentController(schedulerProperty, helper);
		appCon.putAppointment(theAppointment, resID);
		if (schedulerProperty.trace)
			helper.trace("end addAppointment");
	}
	
	
	/**
	 * Wraps the values in an Availability and files it under the resource ID. Errors go to the
	 * error buffer.
	 */
	protected void setAvailabilities(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		try {
			if (schedulerProperty.trace)
				helper.trace("begin protected set_Availabilities2");
			
			if (this.avaCon == null) {
				avaCon = new AvailabilityController(schedulerProperty, helper);
			}
			avaCon.putAvailability(theResID,
					new Availability(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor,
					theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID, helper));
		} catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("protected set_Availabilities2: ")
														.append(ex.toString()).append(".\n").toString());
		} finally {
			if (schedulerProperty.trace)
				helper.trace("end protected set_Availabilities2");
		}
	}
	/**
	 * Converts the caller's value to pixels with twipsPerPixel and keeps it in splitterHeight.
	 * calcHeightOfTimeSplitter later subtracts it from the split pane height to place the divider,
	 * so at a factor of 15 an input of 1800 reserves 120 pixels. Integer division drops
	 * remainders. The trace prints heightOfComment, the divider location from the last layout, not
	 * the new value.
	 */
	public void setCommentHeight(int theHeightOfComment) {
		if (schedulerProperty.trace)
			helper.trace("begin set_Comment_Height");
		splitterHeight = theHeightOfComment/schedulerProperty.twipsPerPixel;
		if (schedulerProperty.trace)
			helper.trace(
				new StringBuffer("end set_Comment_Height height:")
				.append(schedulerProperty.heightOfComment)
				.toString());
	}
	/**
	 * A blank or whitespace-only name falls back to fontDefault. Null throws NullPointerException.
	 */
	public void setFontName(String theFontName) {
		if (schedulerProperty.trace)
			helper.trace("begin set_FontName");
	
		if (theFontName.trim().length() == 0)
			schedulerProperty.fontName = schedulerProperty.fontDefault;
		else
			schedulerProperty.fontName = theFontName;
	
		if (schedulerProperty.trace)
			helper.trace("end set_FontName");
	}
	/**
	 * Stored in minutes. calcTimeIntervalScale uses it together with the start limit to size the
	 * scale.
	 */
	public void setLimitEndTime(String theLimitEndTime) {
		if (schedulerProperty.trace)
			helper.trace("begin set_Limit_End_Time");
		schedulerProperty.limitEndTime = helper.getMinutesOfTime(theLimitEndTime);
		if (schedulerProperty.trace)
			helper.trace("end set_Limit_End_Time");
	}
	/**
	 * Expects hours in characters 0 to 1 and minutes in characters 2 to 3. The minutes are rounded
	 * down to a multiple of timeIntervalScale before conversion, so the scale starts on a grid
	 * line. For example, "081700" with a 15 minute scale gives 17 / 15 * 15 = 15 and becomes
	 * "081500". Minutes 07 give 0, padded to "080000". A zero timeIntervalScale throws
	 * ArithmeticException.
	 */
	public void setLimitStartTime(String theLimitStartTime) {
		int limitStartTime = 0;
		int interval = 0;
		String startTime = null;
		if (schedulerProperty.trace)
			helper.trace("begin set_Limit_Start_Time");
	
		limitStartTime = Integer.valueOf(theLimitStartTime.substring(2,4)).intValue();
		// round the minutes down to the time interval of the scale
		interval = limitStartTime / schedulerProperty.timeIntervalScale;
		interval *= schedulerProperty.timeIntervalScale;
		if (interval != limitStartTime) {
			startTime = new String(new StringBuffer((theLimitStartTime.substring(0,2)))
					.append(interval < 10 ? "0" : "")
					.append(new Integer(interval).toString())
					.append("00")
					.toString());
			theLimitStartTime = startTime;
		}
		schedulerProperty.limitStartTime = helper.getMinutesOfTime(theLimitStartTime);
		if (schedulerProperty.trace)
			helper.trace("end set_Limit_Start_Time");
	}
	
	/**
	 * Groups marks per resource ID in specialTimesForMark, which createResources hands to each
	 * resource. Carriage returns in the description become line feeds.
	 */
	protected void setMarks(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		try {
			if (schedulerProperty.trace)
				helper.trace("begin protected set_Marks");
			
			ArrayList vectorSpecialTimesForMark = (ArrayList)schedulerProperty.specialTimesForMark.get(theResID);
			if (vectorSpecialTimesForMark == null) {
				vectorSpecialTimesForMark = new ArrayList();
				schedulerProperty.specialTimesForMark.put(theResID, vectorSpecialTimesForMark);
			}
	
			char[] x = {'\r'};
			theDescription = theDescription.replaceAll(new String(x), "\n");
			
			vectorSpecialTimesForMark.add(new SpecialTime(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID, schedulerProperty, helper));
		} catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("protected set_Marks: ")
														.append(ex.toString()).append(".\n").toString());
		}
		if (schedulerProperty.trace)
			helper.trace("end protected set_Marks");
	}
	
	/**
	 * Stores the pattern by ID in a sorted map. A repeated ID replaces the earlier pattern.
	 */
	protected void setPattern(int thePatternID, int theDuration, String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String groupAppointment, String theLineColor, String theMenuID) {
		if (schedulerProperty.trace)
			helper.trace("begin protected set_Pattern");
		if (schedulerProperty.pattern == null)
			schedulerProperty.pattern = new TreeMap<>();
		schedulerProperty.pattern.put(new Integer(thePatternID), new Pattern(thePatternID, theDuration, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, groupAppointment, theLineColor, theMenuID, helper));
		if (schedulerProperty.trace)
			helper.trace("end protected set_Pattern");
	}
	
	/**
	 * Parses the XML and expands each item. Every item carries ci, ri, tf, rc and pi children,
	 * read by name.
	 */
	public void addPatternAssign(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin addPatternAssign");
		Node node;//
		
		try {
			node = this.getRootNode(pData);
			addPatternAssign(node);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end addPatternAssign");
	}
	/**
	 * Each child of the root is one assignment. An exception stops the remaining items and is only
	 * printed.
	 */
	protected void addPatternAssign(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin addPatternAssign");
		NodeList nodeList;//
		NodeList nodeList2;//
		
		try {
			nodeList = pData.getChildNodes();
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.addPatternAssign(	helper.getNodeValueS(nodeList2, "ci"),
													helper.getNodeValueS(nodeList2, "ri"),
													helper.getNodeValueS(nodeList2, "tf"),
													helper.getNodeValueI(nodeList2, "rc"),
													helper.getNodeValueI(nodeList2, "pi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end addPatternAssign");
	}
	/**
	 * Reads each child of the root as one entry with named children and routes it by its pr value.
	 * Entries are added to whatever is already loaded; nothing is cleared first.
	 */
	public void addSpecialTimes(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin addSpecialTimes");

		NodeList nodeList;//
		NodeList nodeList2;//
		try {
			Node node = this.getRootNode(pData);
			nodeList = node.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.addSpecialTimes(	helper.getNodeValueS(nodeList2, "ci"),
													helper.getNodeValueS(nodeList2, "ri"),
													helper.getNodeValueS(nodeList2, "sk"),
													helper.getNodeValueS(nodeList2, "tf"),
													helper.getNodeValueI(nodeList2, "du"),
													helper.getNodeValueS(nodeList2, "dc"),
													helper.getNodeValueI(nodeList2, "pr"),
													helper.getNodeValueS(nodeList2, "bg"),
													helper.getNodeValueS(nodeList2, "fn"),
													helper.getNodeValueI(nodeList2, "fs"),
													helper.getNodeValueS(nodeList2, "fb"),
													helper.getNodeValueS(nodeList2, "fi"),
													helper.getNodeValueS(nodeList2, "fc"),
													helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end addSpecialTimes");
	}
	
	/**
	 * Adds appointments item by item to the existing controller, unlike setAppointments(String),
	 * which rebuilds it. The tm child is passed as the day-based flag and asl as the list of sort
	 * properties.
	 */
	public void changeAppointments(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin changeAppointments");
		Node pNode;//
		NodeList nodeList;//
		NodeList nodeList2;//
		
		try {
			pNode = this.getRootNode(pData);
			nodeList = pNode.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.setAppointments(	helper.getNodeValueS(nodeList2, "ci")
						, helper.getNodeValueS(nodeList2, "ri")	
						, helper.getNodeValueS(nodeList2, "tk")
						, helper.getNodeValueS(nodeList2, "tf")
						, helper.getNodeValueI(nodeList2, "du")
						, helper.getNodeValueS(nodeList2, "mv")
						, helper.getNodeValueS(nodeList2, "dc")
						, helper.getNodeValueI(nodeList2, "pr")
						, helper.getNodeValueS(nodeList2, "bg")
						, helper.getNodeValueS(nodeList2, "fn")
						, helper.getNodeValueI(nodeList2, "fs")
						, helper.getNodeValueS(nodeList2, "fb")
						, helper.getNodeValueS(nodeList2, "fi")
						, helper.getNodeValueS(nodeList2, "fc")
						, helper.getNodeValueS(nodeList2, "tm")
						, helper.getNodeValueArrayList(nodeList2, "asl")
						, helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end changeAppointments");
	}
	/**
	 * Takes the first child of each item as the appointment key, by position rather than by name.
	 * It removes that appointment from the controller and then from the resource panes.
	 */
	public void removeAppointments(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin removeAppointments");
		Node pNode;//
		NodeList nodeList;//
		NodeList nodeList2;//
			
		try {
			pNode = this.getRootNode(pData);
			nodeList = pNode.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.removeAppointment(helper.getNodeValue(nodeList2,0));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end removeAppointments");
	}	
	/**
	 * Works like addSpecialTimes(String), except that every item goes to the offer controller
	 * whatever its pr value.
	 */
	public void setAppmntOffers(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setAppmntOffers");

		NodeList nodeList;//
		NodeList nodeList2;//
		try {
			Node pNode = this.getRootNode(pData);
			nodeList = pNode.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.setAppmntOffers(	helper.getNodeValueS(nodeList2, "ci"),
													helper.getNodeValueS(nodeList2, "ri"),
													helper.getNodeValueS(nodeList2, "sk"),
													helper.getNodeValueS(nodeList2, "tf"),
													helper.getNodeValueI(nodeList2, "du"),
													helper.getNodeValueS(nodeList2, "dc"),
													helper.getNodeValueI(nodeList2, "pr"),
													helper.getNodeValueS(nodeList2, "bg"),
													helper.getNodeValueS(nodeList2, "fn"),
													helper.getNodeValueI(nodeList2, "fs"),
													helper.getNodeValueS(nodeList2, "fb"),
													helper.getNodeValueS(nodeList2, "fi"),
													helper.getNodeValueS(nodeList2, "fc"),
													helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setAppmntOffers");
	}

	/**
	 * Turns each pair of hex digits into one byte, high digit first: "1F" gives 1 << 4 | 15 = 31.
	 * An odd length is rejected before any decoding.
	 */
	public static byte[] fromHexString(String s) {
		
	  int stringLength = s.length();
	  if ((stringLength & 0x1) != 0)
	    throw new IllegalArgumentException(
	      "fromHexString requires an even number of hex characters");
	  byte[] b = new byte[stringLength / 2 + 8];

	  for (int i = 0, j = 0; i < stringLength; i += 2, j++) {
	    int high = charToNibble(s.charAt(i));
	    int low = charToNibble(s.charAt(i + 1));
	    b[j] = (byte) ((high << 4) | low);
	  }
		
	  return b;
	}
	/**
	 * Maps one hex digit, in either case, to 0 to 15. Any other character throws
	 * IllegalArgumentException naming it.
	 */
	protected static int charToNibble(char c) {
	  if ('0' <= c && c <= '9') {
	    return c - '0';
	  } else if ('a' <= c && c <= 'f') {
	    return c - 'a' + 0xa;
	  } else if ('A' <= c && c <= 'F') {
	    return c - 'A' + 0xa;
	  } else {
	    throw new IllegalArgumentException(
	        "Invalid hex character: " + c);
	  }
	}
	
	/**
	 * Discards the old controller before parsing. A parse failure therefore leaves no appointments
	 * at all rather than the previous ones.
	 */
	public void setAppointments(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setAppointments");
		Node pNode;//

			try {
				if (this.appCon != null)
					this.appCon = null;
				pNode = this.getRootNode(pData);
				this.setAppointments(pNode);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		if (schedulerProperty.trace)
			helper.trace("end setAppointments");
	}
	
	/**
	 * Builds a new controller from the whole XML node, passing this scheduler in as well.
	 */
	protected void setAppointments(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setAppointments");
		
		try {
			if (this.appCon != null)
				this.appCon = null;
			this.appCon = new AppointmentController(pData, schedulerProperty, helper, this);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setAppointments");
	}
	
	public void setAvailabilities(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setAvailabilities");
		Node pNode;//
		
		try {
			pNode = this.getRootNode(pData);
			setAvailabilities(pNode);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setAvailabilities");
	}
	/**
	 * Replaces the whole availability set with one parsed from the node.
	 */
	protected void setAvailabilities(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setAvailabilities");

		try {
			this.avaCon = new AvailabilityController(pData, schedulerProperty, helper);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setAvailabilities");
	}

	public void setColTitles(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setColTitles");
		Node pNode;//

		try {
			pNode = this.getRootNode(pData);
			setColTitles(pNode);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setColTitles");
	}
		/**
		 * Rebuilds the column controller. When either zoom mode is active, the saved column ID is
		 * applied to the new controller.
		 */
		protected void setColTitles(Node theColTitels) {
			if (schedulerProperty.trace)
				helper.trace("begin setColTitles");
			
			try {
				colCon = new ColumnController(theColTitels, this, schedulerProperty, helper);
				if (schedulerProperty.zoomCollMode || schedulerProperty.zoomMode ){
					colCon.setColInZoomMode(schedulerProperty.saveColID);
				}
				
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end setColTitles");
		}

	public void setComments(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setComments");
		Node node;//

		try {
			node = this.getRootNode(pData);
			setComments(node);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setComments");
	}
	/**
	 * Replaces the comment controller with one built from the root's children.
	 */
	protected void setComments(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setComments");
		NodeList nodeList;//

		try {
			nodeList = pData.getChildNodes();
			comCon = new CommentController(nodeList, schedulerProperty, helper, this);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setComments");
	}

	public void setMarks(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setMarks");
		Node pNode;//

		try {
			pNode = this.getRootNode(pData);
			setMarks(pNode);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setMarks");
	}
	/**
	 * Clears all previous marks first, so each call replaces the complete mark set.
	 */
	protected void setMarks(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setMarks");
		NodeList nodeList;//
		NodeList nodeList2;//
		
		try {
			if (schedulerProperty.specialTimesForMark == null)
				schedulerProperty.specialTimesForMark = new TreeMap<>();
			else
				schedulerProperty.specialTimesForMark.clear();
			
			nodeList = pData.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				setMarks( helper.getNodeValueS(nodeList2, "ci")
						  ,helper.getNodeValueS(nodeList2, "ri")
						  ,helper.getNodeValueS(nodeList2, "sk")
						  ,helper.getNodeValueS(nodeList2, "tf")
						  ,helper.getNodeValueI(nodeList2, "du")
						  ,helper.getNodeValueS(nodeList2, "dc")
						  ,helper.getNodeValueI(nodeList2, "pr")
						  ,helper.getNodeValueS(nodeList2, "bg")
						  ,helper.getNodeValueS(nodeList2, "fn")
						  ,helper.getNodeValueI(nodeList2, "fs")
						  ,helper.getNodeValueS(nodeList2, "fb")
						  ,helper.getNodeValueS(nodeList2, "fi")
						  ,helper.getNodeValueS(nodeList2, "fc")
						  ,helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setMarks");
	}
	
	/**
	 * Replaces all menus: the map is cleared, then each item adds one entry under its mi menu ID.
	 * Errors go to the error buffer. Timing is logged in the finally block, even on failure.
	 */
	public void setMenus(String pData) {
		long lStartTime = 0;
	
		try {
			if (schedulerProperty.trace)
				helper.trace("begin public set_Menus");
			if (schedulerProperty.logTime)
				lStartTime = helper.getTime();
			if (schedulerProperty.menus == null)
				schedulerProperty.menus = new TreeMap<>();
			else
				schedulerProperty.menus.clear();
			Node node;//
			NodeList nodeList;//
			NodeList nodeList2;//
			node = this.getRootNode(pData);
			nodeList = node.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
	
				this.setMenusPro(
					  helper.getNodeValueS(nodeList2, "mi")
					, helper.getNodeValueS(nodeList2, "dc")
					, helper.getNodeValueS(nodeList2, "fc"));
			}
		} catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("set_Menus: ").append(ex.toString()).append(".\n").toString());
		} finally {
			if (schedulerProperty.trace)
				helper.trace("end public set_Menus");
			if (schedulerProperty.logTime)
				logDurationOfMethod("set_Menus", lStartTime);
		}
	}
	
	/**
	 * Menus with the same ID collect in one Vector in arrival order.
	 */
	protected void setMenusPro(
		String theMenuID,
		String theDesc,
		String theFCode
		) {
			
		Vector vectorMenus;
		
		if (schedulerProperty.trace)
			helper.trace("begin private set_Menus");
		if (schedulerProperty.menus == null)
			schedulerProperty.menus = new TreeMap<>();
		vectorMenus = (Vector)schedulerProperty.menus.get(theMenuID);
		if ( vectorMenus == null) {
			vectorMenus = new Vector();
			schedulerProperty.menus.put(theMenuID, vectorMenus);
		}
		vectorMenus.add(new Menu(theMenuID, theDesc, theFCode));	
		if (schedulerProperty.trace)
			helper.trace("end private set_Menus");
	}
	
	/**
	 * Drops the loaded patterns and the special time controller before parsing. Special times
	 * created from earlier pattern assignments disappear too, so assignments must be sent again
	 * after new patterns.
	 */
	public void setPattern(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setPattern");
		Node node;//
		try {
			schedulerProperty.pattern = null;
			spTCon = null;
			node = this.getRootNode(pData);
			setPattern(node);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setPattern");
	}
	protected void setPattern(Node pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setPattern");

		NodeList nodeList;//
		NodeList nodeList2;//
		
		try {
			schedulerProperty.pattern = null;
			spTCon = null;
			nodeList = pData.getChildNodes();
			nodeList2 = null;
			for (int x = 0; x < nodeList.getLength(); x++) {
				nodeList2 = nodeList.item(x).getChildNodes();
				this.setPattern(helper.getNodeValueI(nodeList2, "pi"),
									 helper.getNodeValueI(nodeList2, "du"),
									 helper.getNodeValueS(nodeList2, "dc"),
									 helper.getNodeValueI(nodeList2, "pr"),
									 helper.getNodeValueS(nodeList2, "bg"),
									 helper.getNodeValueS(nodeList2, "fn"),
									 helper.getNodeValueI(nodeList2, "fs"),
									 helper.getNodeValueS(nodeList2, "fb"),
									 helper.getNodeValueS(nodeList2, "fi"),
									 helper.getNodeValueS(nodeList2, "fc"),
									 helper.getNodeValueS(nodeList2, "ga"),	
									 helper.getNodeValueS(nodeList2, "lc"),
									 helper.getNodeValueS(nodeList2, "mi"));
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setPattern");
		}

	public void setResources(String pData) {
		if (schedulerProperty.trace)
			helper.trace("begin setResources");
		Node node;//

		try {
			node = this.getRootNode(pData);
			setResources(node);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		if (schedulerProperty.trace)
			helper.trace("end setResources");
	}
		/**
		 * Builds the time-based and day-based resource controllers from the same node.
		 * createResources pairs their lists by index. In zoom mode the saved column ID is applied
		 * to both; column zoom mode also requires a saved resource ID.
		 */
		protected void setResources(Node theRessources) {
			
			try {
				resCon = null;
				resDayCon = null;
				resCon = new TimeResourceController(theRessources, this);
				resDayCon = new DayResourceController(theRessources, this);
				if (schedulerProperty.zoomMode && schedulerProperty.saveColID != null) {
					resCon.setResInZoomMode(schedulerProperty.saveColID);
					resDayCon.setResInZoomMode(schedulerProperty.saveColID);							
				} else if (schedulerProperty.zoomCollMode && schedulerProperty.saveColID != null && schedulerProperty.saveResID != null){
					resCon.setResInZoomMode(schedulerProperty.saveColID);
					resDayCon.setResInZoomMode(schedulerProperty.saveColID);
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}

		/**
		 * Replaces the focus areas with the parsed ones, grouped per resource ID. Fields are read
		 * by position: child 0 is the resource ID, child 1 the start time, child 2 the duration as
		 * an integer. The ar child, read by name, gives the area kind. update restores these areas
		 * through setArea.
		 */
		public void setSelFocusAreas(String pData) {
			if (schedulerProperty.trace)
				helper.trace("begin setSelFocusAreas");
			Node pNode;//
			NodeList nodeList;//
			NodeList nodeList2;//
			TreeMap theTreeMap;
			try {
				schedulerProperty.focusedAreas = new TreeMap<>();
				theTreeMap = schedulerProperty.focusedAreas;
				pNode = this.getRootNode(pData);
				nodeList = pNode.getChildNodes();
				nodeList2 = null;
				String resID;
				ArrayList selAreasForResource;
				for (int x = 0; x < nodeList.getLength(); x++) {
	
					nodeList2 = nodeList.item(x).getChildNodes();
					
					resID = helper.getNodeValue(nodeList2, 0);
					selAreasForResource = (ArrayList)theTreeMap.get(resID);
					if (selAreasForResource == null) {
						selAreasForResource = new ArrayList();
						theTreeMap.put(resID, selAreasForResource);
					}
					selAreasForResource.add(new SelArea(resID, 
												helper.getNodeValue(nodeList2, 1), 
												Integer.parseInt(helper.getNodeValue(nodeList2, 2)), 
												helper.getNodeValueI(nodeList2, "ar")
									));
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end setSelFocusAreas");
		}

		/**
		 * Replaces the selection. Old borders are removed, fresh key and appointment lists are
		 * built, and each tk key is looked up in the loaded appointments, so appointments must be
		 * set first. Unknown keys are skipped but still counted. Two or more items switch on
		 * multi-appointment mode and the Shift state, which holds only when area selection is
		 * allowed.
		 */
		public void setSelAppmnts(String pData) {
			if (schedulerProperty.trace)
				helper.trace("begin setSelAppmnts");
			Node pNode;//
			NodeList nodeList;//
			NodeList nodeList2;//
			String appKey;
			int count = 0;
			Appointment app;
			try {
				if (appBorderCon != null)
					appBorderCon.removeAll();				
				this.foAppKCon = new FocusedAppKeysController();
				this.foAppCon = new FocusedAppointmentsController();
				pNode = this.getRootNode(pData);
				nodeList = pNode.getChildNodes();
				nodeList2 = null;
				for (int x = 0; x < nodeList.getLength(); x++) {
					nodeList2 = nodeList.item(x).getChildNodes();
					
					appKey = helper.getNodeValueS(nodeList2, "tk");
					count ++;
					app = appCon.getAppointment(appKey);
					if (app != null ) {
						this.foAppCon.addfocusedApp(app);
						this.setSelAppmntsInt(appKey);
					}
				}
				if (count > 1) {
					this.schedulerProperty.inMulitAppMode = true;
					this.setShiftPressed(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end setSelAppmnts");
		}

		/**
		 * Adds a selFocusAreas element under the document's first node if it has one, otherwise as
		 * the document element, so several sections can share one document. The element stays
		 * empty when no areas are focused.
		 */
		public void appendSelFocusAreasElement(Document doc) {
			
			TreeMap theTreeMap;
			try {
				Element root = doc.createElement("selFocusAreas");

				Node firstChild;
				firstChild = doc.getFirstChild();
				if (firstChild != null)
					firstChild.appendChild(root);
				else
					doc.appendChild(root);
				theTreeMap = schedulerProperty.focusedAreas;
				if (theTreeMap == null || theTreeMap.isEmpty()) 
					return;
				appendAreasToDoc(doc, root, theTreeMap);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}

		/**
		 * Writes one a element per stored area, with ri, tf, du and ar children. The resource ID
		 * is padded on the right with blanks to 30 characters, so "R1" gets 28 blanks; longer IDs
		 * stay as they are. The start time gets a trailing "00", and the helper formats the
		 * duration.
		 */
		protected void appendAreasToDoc(Document doc, Element root,	TreeMap map) {
				
			Element attrib;//
			Element item;//
			ArrayList vectorSelAreasForResource;
			Iterator it;
			int sizeOfArrayList;
			SelArea selArea;
			int maxSize;
			StringBuffer filler;
			int lenOfResID;

			try {
				if (map == null || map.isEmpty()) 
					return;
				it=map.values().iterator();

				filler = new StringBuffer();
				// resource ids are padded with blanks to this length
				maxSize = 30;
				// The filler buffer is shared across areas, so it is reset for every area.
				while(it.hasNext()) {
					vectorSelAreasForResource = (ArrayList)it.next();
					if (vectorSelAreasForResource == null || vectorSelAreasForResource.isEmpty())
						continue;
					sizeOfArrayList =	vectorSelAreasForResource.size();
					for (int i = 0; i < sizeOfArrayList; i++ ) {
						filler.setLength(0);
						item=doc.createElement("a");
						root.appendChild(item);
						selArea = (SelArea)vectorSelAreasForResource.get(i);
						lenOfResID = selArea.getResID().length();
						if (lenOfResID < maxSize) {
							for (int j = lenOfResID; j < maxSize; j++) 
								filler.append(" ");
						}
						attrib = doc.createElement("ri");
						item.appendChild(attrib);
						attrib.appendChild(doc.createTextNode(new StringBuffer(selArea.getResID()).append(filler.toString()).toString()));
						attrib = doc.createElement("tf");
						item.appendChild(attrib);
						attrib.appendChild(doc.createTextNode(new StringBuffer(String.valueOf(selArea.getTimeFrom())).append("00").toString()));
						String duration = helper.formatDuration(selArea.getDuration());
						attrib = doc.createElement("du");
						item.appendChild(attrib);
						attrib.appendChild(doc.createTextNode(duration));
						String area = new Integer(selArea.getArea()).toString();
						attrib = doc.createElement("ar");
						item.appendChild(attrib);
						attrib.appendChild(doc.createTextNode(area));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}
		/**
		 * Does the same as appendSelFocusAreasElement but for start areas, under selStartAreas.
		 * Errors are not caught here.
		 */
		public void appendSelStartAreasElement(Document doc) {
			TreeMap theTreeMap;
			Element root;//
			Node firstChild;//
			root = doc.createElement("selStartAreas");
			firstChild = doc.getFirstChild();
			if (firstChild != null)
				firstChild.appendChild(root);
			else
				doc.appendChild(root);
			theTreeMap = schedulerProperty.startAreas;
			if (theTreeMap == null || theTreeMap.isEmpty())
				return;
			appendAreasToDoc(doc, root, theTreeMap);
		}
		/**
		 * Builds a fresh document, appends the section and turns it into text with the helper. Any
		 * failure returns an empty string.
		 */
		public String getSelStartAreas() {
			if (schedulerProperty.trace)
				helper.trace("begin getSelStartAreas");
			Document doc = null;//
			DocumentBuilderFactory factory;//
			DocumentBuilder builder;//
			try {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				this.appendSelStartAreasElement(doc);
				return helper.createStringFromDoc(doc);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
				if (schedulerProperty.trace)
					helper.trace("end getSelStartAreas");
				return "";
			}
		}
		
		public String getSelAppmnts() {
			
			if (schedulerProperty.trace)
				helper.trace("begin getSelAppmnts");
			Document doc = null;//
			DocumentBuilderFactory factory;//
			DocumentBuilder builder;//
			try {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				this.appendSelAppmntsElement(doc);
				return helper.createStringFromDoc(doc);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
				if (schedulerProperty.trace)
					helper.trace("begin getSelAppmnts");
				return "";
			}
		}
		
		/**
		 * Writes each focused appointment key as an a element with a tk child, in list order. The
		 * element stays empty without a key controller or keys.
		 */
		public void appendSelAppmntsElement(Document doc) {
			Element root;//
			Node firstChild;//
			try {
				root = doc.createElement("selAppmnts");
				
				firstChild = doc.getFirstChild();
				if (firstChild != null)
					firstChild.appendChild(root);
				else
					doc.appendChild(root);
				if(foAppKCon == null)
					return;
				ArrayList selApps = foAppKCon.getAll();
				if (selApps == null || selApps.isEmpty()) 
					return;
				
				Iterator it = selApps.iterator();
				Element item;
				Element attrib;
				
				while(it.hasNext()) {
					item=doc.createElement("a"); 
					root.appendChild(item); 
					attrib = doc.createElement("tk"); 
					item.appendChild(attrib); 
					attrib.appendChild(doc.createTextNode((String)it.next())); 
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}
		public String getSelFocusAreas() {
			if (schedulerProperty.trace)
				helper.trace("begin getSelFocusAreas");
			Document doc = null;//
			DocumentBuilderFactory factory;//
			DocumentBuilder builder;//
			try {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				this.appendSelFocusAreasElement(doc);
				return helper.createStringFromDoc(doc);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
				if (schedulerProperty.trace)
					helper.trace("end getSelFocusAreas");
				return "";
			}
		}

		/**
		 * Tabs are keyed by their index. update builds the tabs in ascending key order, and
		 * stateChanged maps tab index i back to key i + 1.
		 */
		protected void setRegLabels(int regCardInd, String regCardID, Titel inscription) {
			if (schedulerProperty.trace)
				helper.trace("begin protected setRegLabels");
			if (schedulerProperty.regCards == null)
				schedulerProperty.regCards = new TreeMap<>();
			schedulerProperty.regCards.put(new Integer(regCardInd), new RegCard(regCardInd, regCardID, inscription));
			if (schedulerProperty.trace)
				helper.trace("end protected setRegLabels");
		}

		/**
		 * Adds the same resource to both controllers, so the time grid and the day strip stay in
		 * step.
		 */
		protected void setResources(String theColID, String theResID, String theOrgID, String theDescription, int theTimeScale, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic , String theFontColor, String theToolTipText) {	
			if (schedulerProperty.trace)
				helper.trace("begin protected set_Resources");
			

			if (resCon == null)
				resCon = new TimeResourceController(this);
			resCon.addResources(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic , theFontColor, theToolTipText);
			
			
			if (resDayCon == null)
				resDayCon = new DayResourceController(this);
			resDayCon.addResources(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theToolTipText);

			if (schedulerProperty.trace)
				helper.trace("end protected set_Resources");
		}

		/**
		 * Stored in minutes. update scrolls the time view to it when it lies after the start
		 * limit.
		 */
		public void setShowTime(String theShowTime) {	
			if (schedulerProperty.trace)
				helper.trace("begin set_ShowTime");
			
			schedulerProperty.beginShowTime = helper.getMinutesOfTime(theShowTime);
			
			if (schedulerProperty.trace)
				helper.trace("end set_ShowTime");
		}

		/**
		 * Only records the card ID. update marks and selects the matching tab.
		 */
		public void switchToRegcard(String theRegcardID) {
			if (schedulerProperty.trace)
				helper.trace("begin switchToRegcard");
			schedulerProperty.regIdent = theRegcardID;
			if (schedulerProperty.trace)
				helper.trace("end switchToRegcard");
		}

		/**
		 * Clears appointment and area selections, including the focused key and appointment lists.
		 */
		public void unselectAll() {
			if (schedulerProperty.trace)
				helper.trace("begin unselect_All");
			unselectAllAppmntsprotected(true);
			unselectAllAreasprotected();
			if (schedulerProperty.trace)
				helper.trace("end unselect_All");
		}
		public void unselectAllAppmnts() {
			if (schedulerProperty.trace)
				helper.trace("begin unselect_All_Appmnts");
			unselectAllAppmntsprotected(true);
			if (schedulerProperty.trace)
				helper.trace("end unselect_All_Appmnts");
		}
		/**
		 * Removes the selection borders and drops their controller, which getAppBorderCon
		 * recreates on demand. When clear is set, the focused keys and appointments are emptied
		 * too.
		 */
		protected void unselectAllAppmntsprotected(boolean clear) {
			if (schedulerProperty.trace)
				helper.trace("begin protected unselectAllAppmntsprotected");
			if (appBorderCon != null)
				appBorderCon.removeAll();
			
			appBorderCon = null;
			if (clear) {
				if (foAppKCon != null && !foAppKCon.isEmpty())
					foAppKCon.clear();
				if (foAppCon != null && !foAppCon.isEmpty())
					foAppCon.clear();
			}
			if (schedulerProperty.trace)
				helper.trace("end protected unselectAllAppmntsprotected");
		}

		public void unselectAllAreas() {
			if (schedulerProperty.trace)
				helper.trace("begin unselect_All_Areas");
			unselectAllAreasprotected();
			if (schedulerProperty.trace)
				helper.trace("end unselect_All_Areas");
		}
		/**
		 * Clears the area selections in both panels, the focused areas and the start areas, so the
		 * next getSel call returns empty sections.
		 */
		protected void unselectAllAreasprotected(){
			
			if (schedulerProperty.trace)
				helper.trace("begin unselectAllAreasprotected");
			if (this.schedulerTimePanel != null)
				schedulerTimePanel.unselectAllAreas();
			if (this.schedulerDayPanel != null)		
				schedulerDayPanel.unselectAllAreas();	
			if (schedulerProperty.focusedAreas != null && !schedulerProperty.focusedAreas.isEmpty())
				schedulerProperty.focusedAreas.clear();	
			clearStartAreas();
			if (schedulerProperty.trace)
				helper.trace("end protected unselectAllAreasprotected");
		}		
		protected void clearStartAreas() {
			if (schedulerProperty.startAreas != null && !schedulerProperty.startAreas.isEmpty()) {
				schedulerProperty.startAreas.clear();
			}
		}
	/**
	 * Enlarges the interval height until the time scale fills the visible height of the control.
	 */
	protected void calcTimeIntervalScale() {
	
		int intervalHeight;// 
		int heightForCompare;// 
		float time;//
		float scale;//
		float currentHeight;//
	
		// Starts each time from the caller's saved height, so the height can shrink again when the
		// control does.
		if (schedulerProperty.intervalHeight != schedulerProperty.intervalHeightSave)
			schedulerProperty.intervalHeight = schedulerProperty.intervalHeightSave;
		intervalHeight = schedulerProperty.intervalHeight;
		time = schedulerProperty.limitEndTime - schedulerProperty.limitStartTime;
		scale = time / schedulerProperty.timeIntervalScale;
	
		// The target is the control height minus the header and tab pane. For example, 600 minutes
		// of range at a 15 minute scale is 40 intervals. At 10 pixels that is 400, below a target
		// of 600 - (40 + 20) = 540, so the height grows to 14 and the scale becomes 560 pixels. A
		// scale that is already tall enough is left as is.
		heightForCompare = schedulerProperty.heightOfControl - (schedulerProperty.heightOfHeaderScheduler + schedulerProperty.heightOfJTabbedPane);
		currentHeight = intervalHeight * scale;
		if (currentHeight < heightForCompare) {
			while (currentHeight < heightForCompare) {
				intervalHeight++;
				currentHeight = intervalHeight * scale;
			}
			
			if (schedulerProperty.intervalHeight != intervalHeight)
				schedulerProperty.intervalHeight = intervalHeight;
		}
	}

	/**
	 * Makes a page step of the vertical scroll bar end on a grid line. It finds the minute at the
	 * bottom pixel of the view, searching upward through pixelToMinute, and steps its minute part
	 * down to the nearest multiple of timeIntervalScale. For a minute part of 37 on a 15 minute
	 * grid, the bottom moves back 7 minutes, and the increment becomes the view height minus that
	 * pixel distance. Without a match, or when the minute is already on the grid, the full view
	 * height is used.
	 */
	public void setBlockIncrement() {
		if (this.jScrollPaneScheduler == null)
			return;
		int minutes = 0;
		int decrement = 0;
		Object minuteObject = null;
		int minuteInt = 0;
		int yEnd = jScrollPaneScheduler.getViewport().getViewRect().y + jScrollPaneScheduler.getViewport().getViewRect().height ;
		int minuteIntSave = 0;
		int newYEnd = 0;
		while (minuteObject == null && yEnd > 0 ) {
			minuteObject = schedulerProperty.pixelToMinute.get(new Integer(yEnd));
			yEnd--;
		}
	
		if (minuteObject != null) {
			minuteInt = ((Integer)minuteObject).intValue();
			minuteIntSave = minuteInt;
			// The text after its first three characters is parsed as the minute count. A value
			// below the interval steps down to 0.
			minutes = Integer.parseInt(helper.getTimeForInfo(minuteInt).substring(3));
			for(decrement = minutes; decrement >= 1 && decrement % schedulerProperty.timeIntervalScale != 0; decrement-- ) {
			}
		}
		minuteInt = minuteInt - (minutes - decrement);
		Float f = ((Float)schedulerProperty.minuteToPixel.get(new Integer(minuteInt)));
		if (f != null)
			newYEnd = ((Float)schedulerProperty.minuteToPixel.get(new Integer(minuteInt))).intValue();
		if (minuteIntSave != minuteInt && yEnd > newYEnd) {
				jScrollPaneScheduler.getVerticalScrollBar().setBlockIncrement(jScrollPaneScheduler.getViewport().getHeight() - (yEnd - newYEnd)); 
		} else {
			jScrollPaneScheduler.getVerticalScrollBar().setBlockIncrement(jScrollPaneScheduler.getViewport().getHeight()); 
		}
	}

	/**
	 * Overridable hook giving the size that update lays out to.
	 */
	protected Dimension getSizeof(Component component) {
		return component.getSize();
	}

	/**
	 * Rebuilds the whole visible tree from the loaded data and the parent's size. Tab cards come
	 * first; then, if columns and resources are loaded, the header, time scale, optional day strip
	 * and comment strip, split panes, columns and resources. Settings changed through the set
	 * methods show only after this runs. Outside print modes, paintComponent calls this whenever
	 * the parent size changes. Errors are appended to the error buffer, and the finally block
	 * validates and shows any collected errors.
	 */
	public void update() {
		if (schedulerProperty.trace)
			helper.trace("begin update");
		if (schedulerDayPanel != null)
			schedulerDayPanel.hidePopup();
		if (schedulerTimePanel != null)
			schedulerTimePanel.hidePopup();
		this.hide_MoreApps();
		long lStartTime = 0;
		try {
			Component component = getParent();
			// Without a parent there is no size to lay out. The finally block still validates.
			if (component == null)
				return;
			Dimension dim = getSizeof(component);
			schedulerProperty.widthOfControl = dim.width;
			schedulerProperty.heightOfControl = dim.height;
			// The same size as paintComponent gives it, which skips that step once the size is
			// stored here.
			groundPane.setBounds(0, 0, dim.width, dim.height);
			if (schedulerProperty.trace)
				helper.trace("begin update");
			if (schedulerProperty.logTime)
				lStartTime = helper.getTime();
			// minHeightInHorizontalMode and the start areas are recomputed from scratch on every
			// rebuild.
			schedulerProperty.minHeightInHorizontalMode = 0;
			if (schedulerProperty.startAreas != null && !schedulerProperty.startAreas.isEmpty())
				schedulerProperty.startAreas.clear();
			int width = schedulerProperty.widthOfControl - 5;
			int widthOfRegCard = 0;
			// Each tab gets an equal share of the width, less 3 pixels per tab: with 800 pixels
			// and 4 tabs that is 200 - 12 = 188.
			if (schedulerProperty.nrOfRegs > 0)
				widthOfRegCard = width / schedulerProperty.nrOfRegs - schedulerProperty.nrOfRegs * 3;
			// On the first call groundPane still holds the placeholder ta, which is removed only
			// after the new content is in. Later calls clear groundPane completely.
			if (!first2)
				groundPane.removeAll();
			schedulerProperty.headerLookAndFeel = 3;
			jTabbedPane = new DefaultJTabbedPane();
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			int selectedRegCard = -1;
			// The width of one blank plus one pixel is the unit for padding tab titles.
			int widthOfBlank = getFontMetrics(jTabbedPane.getFont()).stringWidth(" ") + 1;
			int count = 0;
			// Tabs are built only for interactive display. In print modes jTabbedPane stays empty.
			if (schedulerProperty.regCards != null && !schedulerProperty.print && !schedulerProperty.printPreview) {
				Iterator iterator = schedulerProperty.regCards.entrySet().iterator();
				StringBuffer filler = new StringBuffer();
				for (; iterator.hasNext() && count < schedulerProperty.regCards.entrySet().size(); count++) {
					Map.Entry entry = (Map.Entry) iterator.next();
					RegCard regCard = (RegCard) entry.getValue();
					filler.setLength(0);
					jTabbedPane.setFont(regCard.getInscription().getFont());
					if (schedulerProperty.nrOfRegs > 0) {
						// pad the tab title with blanks so that all tabs get the same width
						int widthOfDescription = getFontMetrics(jTabbedPane.getFont()).stringWidth(regCard.getDescription());
						// Free width divided by blank width gives the blank count. For 188 pixels,
						// 4 tabs, a title 60 pixels wide and 4 pixel blanks: (188 - 60 - 20) / 4 =
						// 27 blanks. The selected tab gets 13 fewer, leaving room for its icon. A
						// negative count adds none.
						int remainder = (widthOfRegCard - widthOfDescription - schedulerProperty.nrOfRegs * 5) / widthOfBlank;
						if (schedulerProperty.regIdent.equalsIgnoreCase(regCard.getRegCardID()))
							remainder -= 13;
						for (int i = 0; i < remainder; i++)
							filler.append(" ");
					}
					if (widthOfRegCard < 1)
						widthOfRegCard = 1;
					DefaultPanel jPanel = new DefaultPanel();
					String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";
					// Only the current card gets the icon, loaded from the class path, and it
					// becomes the selected tab.
					if (schedulerProperty.regIdent.equalsIgnoreCase(regCard.getRegCardID())) {
						selectedRegCard = count;
						jTabbedPane.addTab(new StringBuffer(String.valueOf(regCard.getDescription())).append(filler.toString()).toString(),
								new ImageIcon(getClass().getResource(new StringBuffer(url).append("pkt_gruen.gif").toString())),
								jPanel, regCard.getDescription());
					} else {
						jTabbedPane.addTab(new StringBuffer(String.valueOf(regCard.getDescription())).append(filler.toString()).toString(),
								null, jPanel, regCard.getDescription());
					}
					jTabbedPane.setForegroundAt(count, regCard.getInscription().getFontColor());
				}
				if (selectedRegCard >= 0)
					jTabbedPane.setSelectedIndex(selectedRegCard);
				jTabbedPane.setMaximumSize(new Dimension(width, schedulerProperty.heightOfJTabbedPane));
				jTabbedPane.setPreferredSize(new Dimension(width, schedulerProperty.heightOfJTabbedPane));
				// The listener is attached after the tabs and the selection exist, so building
				// them does not call stateChanged.
				jTabbedPane.addChangeListener(this);
			}
			// Without columns or resources only the tab pane is built, and the rest of the layout
			// is skipped.
			if (colCon == null || resCon == null) {
				if (schedulerProperty.nrOfRegs > 0)
					validate();
				return;
			}
			calcTimeIntervalScale();
			if (schedulerProperty.colorBackgrClose == null)
				schedulerProperty.colorBackgrClose = Color.LIGHT_GRAY;
			if (schedulerProperty.showDayBasedApp) {
				// In day mode "2" the strip must fit the fullest resource. With at most 3 day
				// appointments in one resource at 15 pixels each, the minimum is 3 * 15 + 2 = 47
				// pixels. Other modes use the configured strip height.
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					schedulerProperty.minHeightInHorizontalMode = 0;
					if (appCon != null) {
						maxDayAppInRess = appCon.getMaxCountOfAppsInRes();
						maxDayAppInRess = maxDayAppInRess * schedulerProperty.heightOfAppDayBased + 2;
						schedulerProperty.minHeightInHorizontalMode = maxDayAppInRess;
					}
				} else {
					schedulerProperty.minHeightInHorizontalMode = schedulerProperty.heightOfDayBased;
				}
				// The day panel is kept across updates, while the holder panel, the day scale and
				// its title scale are rebuilt every time.
				if (schedulerDayPanel == null)
					schedulerDayPanel = new SchedulerDayPanel(this, schedulerProperty, helper);
				schedulerDayPanel.setOpaque(false);
				jDayPanle = new DefaultPanel();
				jDayPanle.setLayout(new BorderLayout());
				jDayPanle.setMinimumSize(new Dimension(0, 0));
				dayScale = new DayScale(schedulerProperty, helper);
				dayScale.setLayout(null);
				dayTitleScale = new DayTitleScale(schedulerProperty, helper, dayTitle, this);
				jDayPanle.setBackground(schedulerProperty.colorBackgrClose);
				jDayPanle.setOpaque(true);
				dayScale.setBackground(schedulerProperty.colorBackgrClose);
				dayScale.setOpaque(true);
			}
			// A new comment layer is made on every update. createResources fills it with one
			// border per resource.
			jLayeredPaneComment = new GroundLayeredPane();
			jLayeredPaneComment.setOpaque(true);
			headerScheduler = new HeaderScheduler(schedulerProperty, this, helper, getSchedulerTitel());
			headerScheduler.setPreferredSize(new Dimension(width, schedulerProperty.heightOfHeaderScheduler));
			headerScheduler.enableButtonBack(schedulerProperty.enableButtonBack);
			headerScheduler.enableButtonForward(schedulerProperty.enableButtonForward);
			if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode)
				headerScheduler.setZoomMode(true);
			int sizeOfColumns = 0;
			int countOfColumns = 0;
			int availableWidth = 0;
			sizeOfColumns = colCon.getSize();
			// nrOfColumns limits the shown columns only when it is positive and below the number
			// loaded. Otherwise all columns are shown.
			countOfColumns = schedulerProperty.nrOfColumns > 0 && schedulerProperty.nrOfColumns < sizeOfColumns
					? schedulerProperty.nrOfColumns : sizeOfColumns;
			Iterator iterator = colCon.getAll().entrySet().iterator();
			// Columns share the width left after the time label column and 20 pixels of margin.
			availableWidth = width - (schedulerProperty.firstXOfResource + 20);
			int currentXPosition = 0;
			count = 0;
			if (schedulerTimePanel == null)
				schedulerTimePanel = new SchedulerTimePanel(this, schedulerProperty, helper);
			resourcePane = new DefaultPanel(true);
			resourcePane.setOpaque(false);
			resourcePane.setLayout(null);
			resourceBottom = new DefaultPanel(true);
			resourceBottom.setOpaque(false);
			resourceBottom.setLayout(null);
			timeScale = new TimeScale(schedulerProperty, helper);
			timeScale.setLayout(null);
			width = availableWidth;
			int countOfColumnCalc = countOfColumns;
			Column column = null;
			// Reset so that the first comment border of this pass gets the outer lines.
			insertFirstComment = true;
			if (dayScale != null)
				dayScale.removeAll();
			DefaultPanel headerPane = new DefaultPanel();
			headerPane.setLayout(new BorderLayout());
			headerPane.add(jTabbedPane, BorderLayout.NORTH);
			headerPane.add(headerScheduler, BorderLayout.CENTER);
			timeScaleTime = new TimeScaleTime(schedulerProperty, helper);
			groundPane.add(headerPane, BorderLayout.NORTH);
			// makeSplitter wraps the freshly built time scale and day scale in scroll panes. It
			// must run after they exist and before the day holder and createResources use those
			// panes.
			makeSplitter();
			// Each column gets the remaining width divided by the columns still to place, so the
			// last column absorbs the rounding: 1000 pixels over 3 columns gives 333, 333 and 334.
			while (iterator.hasNext() && count < countOfColumns) {
				Map.Entry entryColumn = (Map.Entry) iterator.next();
				column = (Column) entryColumn.getValue();
				if (column != null && headerScheduler != null) {
					int widthOfColumn = countOfColumnCalc > 0 ? width / countOfColumnCalc : width;
					countOfColumnCalc--;
					width -= widthOfColumn;
					column.setBounds(currentXPosition, 0, widthOfColumn, 40);
					column.setWidth(widthOfColumn);
					createResources(column);
					headerScheduler.addColumn(column);
					count++;
					currentXPosition += widthOfColumn;
				}
			}
			schedulerTimePanel.setOpaque(false);
			timeScale.setBounds(0, 0, schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar,
					timeScale.getPreferredSize().height);
			timeScaleTime.setBounds(0, 0, schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar + 5,
					timeScale.getPreferredSize().height);
			// The time panel starts 37 pixels in. resourcePane and resourceBottom copy its bounds,
			// so resource coordinates line up across all three.
			schedulerTimePanel.setBounds(37, 0, availableWidth, timeScale.getPreferredSize().height);
			resourcePane.setBounds(schedulerTimePanel.getBounds());
			resourceBottom.setBounds(resourcePane.getBounds());
			// The top panes go into timeScaleTime and the bottom panes into timeScale, each with
			// the constraint 1. timeScaleTime is then added with 2 and, further below, the time
			// panel with 4.
			timeScaleTime.add(resourcePane, new Integer(1));
			timeScale.add(resourceBottom, new Integer(1));
			timeScale.add(timeScaleTime, new Integer(2));
			// An opaque strip as wide as the time label column, with a one pixel line on its
			// right, is added to the scale's left edge.
			DefaultPanel pan = new DefaultPanel();
			pan.setBackground(schedulerProperty.colorBackgrClose);
			pan.setOpaque(true);
			pan.setBounds(0, 0, schedulerProperty.firstXOfResource, timeScale.getBounds().height);
			pan.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
			timeScale.add(pan);
			if (schedulerProperty.showDayBasedApp) {
				schedulerDayPanel.setBounds(0, 0, schedulerTimePanel.getBounds().width,
						dayScale.getPreferredSize().height + 5);
				dayScale.setBounds(schedulerDayPanel.getBounds());
				jDayPanle.add(dayTitleScale, BorderLayout.WEST);
				jDayPanle.add(jScrollPaneDayBased, BorderLayout.CENTER);
				dayScale.add(schedulerDayPanel, DayScale.TOP_LAYER);
				// Mode "2" never makes the strip lower than the fullest resource needs.
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					int height = schedulerProperty.minHeightInHorizontalMode;
					if (height < schedulerProperty.heightOfDayBased)
						height = schedulerProperty.heightOfDayBased;
					resizeDayBasedResources(height);
				} else {
					resizeDayBasedResources(schedulerProperty.heightOfDayBased);
				}
			}
			timeScale.add(schedulerTimePanel, new Integer(4));
			// Restores a focused area only after the resources exist and the panes have their
			// bounds, because setArea looks the resources up by ID and the areas by position.
			if (schedulerProperty.focusedAreas != null && !schedulerProperty.focusedAreas.isEmpty())
				setArea();
			// Scrolls toward the start time. The target rectangle lies one pane height below the
			// start time's pixel, so making it visible brings that pixel near the top. currentTopY
			// records the same sum.
			if (schedulerProperty.limitStartTime != schedulerProperty.beginShowTime
					&& schedulerProperty.limitStartTime < schedulerProperty.beginShowTime) {
				float y = ((Float) schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.beginShowTime))).floatValue();
				jScrollPaneScheduler.getViewport()
						.scrollRectToVisible(new Rectangle(0, (int) y + jScrollPaneScheduler.getBounds().height, 0, 0));
				schedulerProperty.currentTopY = (int) y + jScrollPaneScheduler.getBounds().height;
			}
			if (schedulerProperty.showDayBasedApp && schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				int y = schedulerProperty.beginShowDay;
				jScrollPaneDayBased.getViewport()
						.scrollRectToVisible(new Rectangle(0, y + jScrollPaneDayBased.getBounds().height, 0, 0));
			}
			// The placeholder leaves only now that the real content is in groundPane.
			groundPane.remove(ta);
			validate();
			repaint();
			timeScale.refresh();
			setBlockIncrement();
			// A pending scrollToApp request is served after layout, when appointment positions are
			// known.
			if (schedulerProperty.scrollToApp != null)
				scrollToApp();
			// Scroll listeners are attached to the new panes' viewports last, so the positioning
			// above does not reach stateChanged. Print modes get none.
			if (schedulerProperty.showDayBasedApp && !schedulerProperty.print && !schedulerProperty.printPreview)
				jScrollPaneDayBased.getViewport().addChangeListener(this);
			if (!schedulerProperty.print && !schedulerProperty.printPreview)
				jScrollPaneScheduler.getViewport().addChangeListener(this);
			// Marks the first rebuild as done. From now on groundPane is cleared at the start of
			// update.
			first2 = false;
			setDividerLocations(false);
		} catch (Exception ex) {
			schedulerProperty.error.append(new StringBuffer("update: ").append(ex.toString()).append(".\n").toString());
			ex.printStackTrace(System.out);
			System.err.println(ex);
		} finally {
			validate();
			if (schedulerProperty.error.length() > 0)
				helper.showMessage(schedulerProperty.error.toString());
			if (schedulerProperty.trace)
				helper.trace("end update");
			if (schedulerProperty.logTime)
				logDurationOfMethod("update", lStartTime);
		}
	}

/**
 * Adds a trailing "00" unless the stored end time is empty.
 */
public String getEndTime() {
	if (schedulerProperty.trace)
		helper.trace("getEndTime");
	if (schedulerProperty.endTime.equals(""))
		return "";
	else
		return new StringBuffer(schedulerProperty.endTime).append("00").toString();
}
public String getRegident() {
	if (schedulerProperty.trace)
		helper.trace("getRegident");
	return (schedulerProperty.regIdent);
}

/**
 * If no closed colour is ever set, update falls back to light gray.
 */
public void setColBackgrClose(String theColorBackgrClose) {
	if (schedulerProperty.trace)
		helper.trace("begin setColBackgrClose");
	schedulerProperty.colorBackgrClose = this.helper.getColor(theColorBackgrClose, false);
	if (schedulerProperty.trace)
		helper.trace("end setColBackgrClose");
}
/**
 * Takes up to two colours separated by ";". The first becomes the header colour and the level 2
 * background string; the second becomes the level 1 background string. Extra parts are ignored.
 * makeSplitter keeps a header colour set here.
 */
public void setColBackgrOpen(String theColorBackgrOpen) {
		String colorPart;//
		Color color;//
		String[] parts = theColorBackgrOpen.split(";");
		int lenth = parts.length;
		if (lenth > 0) {
			colorPart = parts[0];
			color = helper.getColor(colorPart, false);
			schedulerProperty.colorOfHeader = color ;
			schedulerProperty.backGroundColorLev2 = colorPart;
		}
		if (lenth > 1) {
			colorPart = parts[1];
			schedulerProperty.backGroundColorLev1 = colorPart;
		}
}

public void setColRes(String theColorResource) {
		if (schedulerProperty.trace)
			helper.trace("begin setColRes");

		schedulerProperty.colorResource = this.helper.getColor(theColorResource, false);

		if (schedulerProperty.trace)
			helper.trace("end setColRes");
	}
public void setColTimeScale(String theColorTimeScale) {

		if (schedulerProperty.trace)
			helper.trace("begin setColTimeScale");
		schedulerProperty.colorTimeScale = helper.getColor(theColorTimeScale, false);
		if (schedulerProperty.trace)			
			helper.trace("end setColTimeScale");
}

/**
 * Converts the caller's value to pixels. It also keeps a copy, which calcTimeIntervalScale resets
 * to before enlarging.
 */
public void setIntervalHeight(int theIntervalHeight) {
	if (schedulerProperty.trace)
		helper.trace("begin setIntervalHeight");
	schedulerProperty.intervalHeight = theIntervalHeight/(schedulerProperty.twipsPerPixel);
	schedulerProperty.intervalHeightSave = schedulerProperty.intervalHeight;
	if (schedulerProperty.trace)
		helper.trace("end setIntervalHeight");
}
/**
 * Upper limit on shown columns. 0, or a value at least the loaded count, shows all columns.
 */
public void setMaxCol(int theMaxCol) {
	if (schedulerProperty.trace)
		helper.trace("begin setMaxCol");
	schedulerProperty.nrOfColumns = theMaxCol;
	if (schedulerProperty.trace)
		helper.trace("end setMaxCol");
}
/**
 * Number of tabs that update divides the width by for each tab title. 0 skips the padding.
 */
public void setRegNo(int theNrOfRegs) {
	if (schedulerProperty.trace)
		helper.trace("begin setRegNo");
	schedulerProperty.nrOfRegs = theNrOfRegs;
	if (schedulerProperty.trace)
		helper.trace("end setRegNo");
}
/**
 * Requires foAppKCon, which setSelAppmnts creates before calling this.
 */
protected void setSelAppmntsInt(String theAppointmentID) {
	String key;
	if (schedulerProperty.trace)
		helper.trace("begin protected set_Sel_Appmnts");
	key = theAppointmentID.trim();
	foAppKCon.addfocusedID(key);
	
	if (schedulerProperty.trace)
		helper.trace("end protected set_Sel_Appmnts");
}

/**
 * Minutes per scale interval. It must not be 0: setLimitStartTime divides by it, and
 * setBlockIncrement takes a remainder by it.
 */
public void setTimeIntervalScale(int theTimeIntervalScale) {
	if (schedulerProperty.trace)
		helper.trace("begin setTimeIntervalScale");
	schedulerProperty.timeIntervalScale = theTimeIntervalScale;
	if (schedulerProperty.trace)
		helper.trace("end setTimeIntervalScale");
}

public void setTitle(String theTitle) {
	if (schedulerProperty.trace)
		helper.trace("begin setTitle");

	try {
		if (theTitle != null) {
			Node node = this.getRootNode(theTitle);
			setTitle(node);
		}
	} catch (Exception ex) {
		ex.printStackTrace(System.out);
	}

	if (schedulerProperty.trace)
		helper.trace("end setTitle");
}
	/**
	 * Updates the existing title object in place instead of replacing it, because the header built
	 * in update holds the object returned by getSchedulerTitel.
	 */
	protected void setTitle(Node theTitle) {
		if (schedulerProperty.trace)
			helper.trace("begin setTitle");
	
		try {
			if (theTitle != null) {
				NodeList nodeList = theTitle.getChildNodes();
				if (schedulerTitel == null) {
					schedulerTitel = new Titel(helper.getNodeValueS(nodeList, "dc"),
					         helper.getNodeValueS(nodeList, "fn"),
					         helper.getNodeValueI(nodeList, "fs"),
					         helper.getNodeValueS(nodeList, "fb"),
					         helper.getNodeValueS(nodeList, "fi"),
					         helper.getNodeValueS(nodeList, "fc"),
					         true,
					         helper
					);
				} else {
					schedulerTitel.setDescription(helper.getNodeValueS(nodeList, "dc"));
					schedulerTitel.setFontName(helper.getNodeValueS(nodeList, "fn"));
					schedulerTitel.setFontSize(helper.getNodeValueI(nodeList, "fs"));
					schedulerTitel.setFontBold(helper.getNodeValueS(nodeList, "fb"));
					schedulerTitel.setFontItalic(helper.getNodeValueS(nodeList, "fi"));
					schedulerTitel.setFontColorString(helper.getNodeValueS(nodeList, "fc"));				
				
				}
			}			
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	
		if (schedulerProperty.trace)
			helper.trace("end setTitle");
	}
public void setShowDates(String theShowDates ) {

	if (schedulerProperty.trace)
		helper.trace("begin setShowDates");

	schedulerProperty.showDates = theShowDates;
	
	if (schedulerProperty.trace)
		helper.trace("end setShowDates");
}
	/**
	 * True until the first paint has fired CONTROALREADY.
	 */
	protected boolean first = true;

	/**
	 * Modifier states tracked by the key callbacks. The setters clamp them to false when the
	 * matching selection mode is off.
	 */
	protected boolean isCtrlPressed = false;
	protected boolean isShiftPressed = false;
	protected boolean insertFirstComment = true;
	/**
	 * Placeholder panel that fills groundPane until the first complete update.
	 */
	protected DefaultPanel ta;
	protected boolean makeSplitter = true;

	
	/**
	 * After the first paint of an interactive control, signals once that the control is ready.
	 */
	public void paint(Graphics g){
		super.paint(g);
		if (first && !schedulerProperty.print && !schedulerProperty.printPreview ) {
			helper.fireEvent(SchedulerProperty.CONTROALREADY);
			first = false;
		}

	}
	/**
	 * True until the first update with loaded columns and resources completes.
	 */
	protected boolean first2 = true; 

	/**
	 * Also serves as the resize hook. When the parent's size differs from the stored one, outside
	 * print modes, it stores the new size, resizes this component and groundPane, and rebuilds
	 * with update instead of painting. Otherwise it paints normally.
	 */
	public void paintComponent(Graphics g)
	{
		Component component;//
		Dimension dim;//
		
		component = getParent();
		if (component == null)
			return;
		dim = component.getSize();
		if (dim != null && schedulerProperty != null && (schedulerProperty.heightOfControl != dim.height || schedulerProperty.widthOfControl != dim.width) && !schedulerProperty.print && !schedulerProperty.printPreview ) {
			schedulerProperty.heightOfControl = dim.height;
			schedulerProperty.widthOfControl = dim.width;
			this.setPreferredSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));
			this.setSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));		
			groundPane.setBounds(0,0,dim.width,dim.height);
			
			this.update();
		} else {
			super.paintComponent(g);			
		} 	
	}

	/**
	 * Groups overlapping appointments, so that each one ends up with its own copy of the list of
	 * its group's members. A sorted copy of the input is used, and all groups are reset first.
	 * Each appointment that is still ungrouped starts a group whose time span grows as timed
	 * appointments are compared. A chain therefore joins even without direct overlap: 480-540,
	 * 510-600 and 570-630 in minutes all join, because the second widens the span to 600.
	 * Day-based appointments group only with day-based ones of the same resource.
	 */
	public void getCorrespondingAppointments(ArrayList theAppointments) {
		if (theAppointments == null || theAppointments.isEmpty() ) {
			if (schedulerProperty.trace)
				helper.trace("end getCorrespondingAppointments, theAppointments is null or empty");
			return;
		}
		
		int startTimeApp1 = 0;
		int endTimeApp1 = 0;
		int startTimeApp2 = 0;
		int endTimeApp2 = 0;
		Appointment app1;
		Appointment app2;
		ArrayList  newCorr = null;
		
		ArrayList apps = new ArrayList(theAppointments);
				
		Collections.sort(apps);
		Iterator it = apps.iterator();
		Iterator it1;

		while(it.hasNext()) {
			app1 = (Appointment)it.next();
			app1.setCorrespondigAppointments(null);
		}

		it = apps.iterator();
		while(it.hasNext()) {
			app1 = (Appointment)it.next();
			if (app1.getCorrespondigAppointments() == null) {
				if (!app1.isDayBased()) {
					startTimeApp1 = helper.getMinutesOfTime(app1.getTimeFrom());
					endTimeApp1  = helper.getMinutesOfTime(app1.getTimeTo());
				}
		
			// collect all overlapping appointments into one group
			app1.addCorrespondingApp(app1);
			it1 = apps.iterator();
			while(it1.hasNext()) {
				app2 = ((Appointment)it1.next());
					if (app2.getCorrespondigAppointments() == null) {
						if (app1.isDayBased() || app2.isDayBased()) {
								if (app1.isDayBased()  && app2.isDayBased() && app1.getResID().equalsIgnoreCase(app2.getResID())) {
									app1.addCorrespondingApp(app2);		
								}
								continue;
						}
						
						startTimeApp2 = helper.getMinutesOfTime(app2.getTimeFrom());
						endTimeApp2 = helper.getMinutesOfTime(app2.getTimeTo());
						// The first two tests catch a start or an end inside the other
						// appointment, and the third catches full containment. An appointment
						// starting at or after the span's end stops the scan.
						if ((startTimeApp1 > startTimeApp2 && startTimeApp1 < endTimeApp2) || (endTimeApp1 > startTimeApp2 && endTimeApp1 <= endTimeApp2) ||
								(startTimeApp1 <= startTimeApp2 && endTimeApp1 >= endTimeApp2))
								app1.addCorrespondingApp(app2);
							else if (startTimeApp1 < startTimeApp2 && endTimeApp1 <= startTimeApp2)
								break;
						// The span then widens to take in the compared appointment.
						if (startTimeApp1 >= startTimeApp2)
							startTimeApp1 = startTimeApp2;
						if (endTimeApp1 <= endTimeApp2)
							endTimeApp1 = endTimeApp2; 			
						}
			}
			// Every member gets a separate copy of the final list, so a later change to one
			// member's list does not alter the others.
			if (app1.getCorrespondigAppointments() != null) {
				newCorr = app1.getCorrespondigAppointments();
				if (newCorr != null) {
					Iterator it2 = newCorr.iterator();
					while(it2.hasNext()) {
						app2 = (Appointment)it2.next();
						app2.setCorrespondigAppointments(new ArrayList(newCorr));
					}
				}
			}
			}
		}
	}

	/**
	 * All day-based appointments of one resource form a single group, and each gets its own copy
	 * of the whole list.
	 */
	public void setCorrespondingAppointmentsDayBased(ArrayList theAppointments) {
		if (theAppointments == null || theAppointments.isEmpty() ) {
			if (schedulerProperty.trace)
				helper.trace("end getCorrespondingAppointments, theAppointments is null or empty");
			return;
		}
		int size = theAppointments.size();
		Appointment app1;
		for (int i = 0; i < size ; i++ ) {
			app1 = (Appointment)theAppointments.get(i);
			app1.setCorrespondigAppointments(new ArrayList(theAppointments));
		}
	}

/**
 * Asks the special time controller to remove the given priority. Nothing happens when no special
 * times are loaded.
 */
protected void removeSpecialTimesInt(int thePrio) {
	if (schedulerProperty.trace)
		helper.trace("begin removeSpecialTimes");

	if (this.spTCon == null || spTCon .isEmpty()) {
		if (schedulerProperty.trace)
			helper.trace("end removeSpecialTimes, schedulerProperty.specialTimes is null or empty");
		return;
	} 
	spTCon.removeSpecialTimes(thePrio);
	if (schedulerProperty.trace)
		helper.trace("end removeSpecialTimes");
}
/**
 * The resource panes are searched only after the controller reports the removal.
 */
protected void removeAppointment(String theAppointmentID){
	
	if (schedulerProperty.trace)
		helper.trace("begin removeAppointment");
	if (appCon != null && appCon.removeAppointment(theAppointmentID)) {
		removeAppointmentFromResource(theAppointmentID);
	}
	if (schedulerProperty.trace)
		helper.trace("end removeAppointment");
}
/**
 * Searches the time resources and stops at the first one that removes the appointment, then does
 * the same for the day resources. With no time resources loaded, it returns before the day
 * resources are searched.
 */
protected void removeAppointmentFromResource(String theAppointmentID){

	Iterator it;
	Iterator itDay;
	ArrayList vectorResources; 
	ArrayList vectorDayResources; 
	int sizeOfArrayListResources;
	boolean found;
	
	if (schedulerProperty.trace)
		helper.trace("begin removeAppointmentFromResource");
	if (resCon == null || resCon.getAll().isEmpty()) {
		if (schedulerProperty.trace)
			helper.trace("end removeAppointmentFromResource, schedulerProperty.resources is null or empty");
		return;
	} 
	it = resCon.getAll().values().iterator();
	found = false;
	while (it.hasNext() && !found) {
		vectorResources = (ArrayList) it.next();
		if (vectorResources == null || vectorResources.isEmpty())
			continue;
		sizeOfArrayListResources = vectorResources.size();
		for (int i = 0; i < sizeOfArrayListResources; i++) {
			if (((TimeResource )vectorResources.get(i)).removeAppointment(theAppointmentID)){
				found = true;
				break;
			}				
		}
	}
	if (resDayCon == null || resDayCon.getAll().isEmpty()) {
		if (schedulerProperty.trace)
			helper.trace("end removeAppointmentFromResource, schedulerProperty.resources is null or empty");
		return;
	} else {
		
		sizeOfArrayListResources = 0;
		itDay = resDayCon.getAll().values().iterator();
		found = false;
		while (itDay.hasNext() && !found) {
			vectorDayResources= (ArrayList) itDay.next();
			if (vectorDayResources == null || vectorDayResources.isEmpty())
				continue;
			sizeOfArrayListResources = vectorDayResources.size();
			for (int i = 0; i < sizeOfArrayListResources; i++) {
				if (((DayResource )vectorDayResources.get(i)).removeAppointment(theAppointmentID)){
					found = true;
					break;
				}				
			}
		}
	}
	if (schedulerProperty.trace)
		helper.trace("end removeAppointmentFromResource");
}

/**
 * Passes the elapsed helper time, multiplied by 1000, to the time trace.
 */
protected void logDurationOfMethod(String theMethodName, long theStartTime) {
	long duration;//
	duration = helper.getTime()- theStartTime;
	helper.timeTrace(theMethodName, duration * 1000);
}
	/**
	 * Rebuilds one focused area from focusedAreas after update: kind 1 spans time resources, kind
	 * 2 day resources. The leftmost resource gives the start x and, for kind 1, the pixel of its
	 * start time. Each area adds its resource's width, and the end pixel comes from the last
	 * area's start plus its duration. A kind 1 area whose resource is not loaded aborts the call.
	 * The built area replaces everything in the matching panel.
	 */
	public void setArea() {
		ArrayList vectorFocusedAreas;
		Iterator it = schedulerProperty.focusedAreas.values().iterator();
		int sizeOfArrayList ;
		SelArea selArea = null;
		TimeResource res;
		int timeFrom = 0;
		int timeTo = 0;
		int y1 = 0;
		int y2 = 0;
		int i = 0;
		int count = 0;
		int width = 0;
		String firstResID = "";
		String lastResID = "";
		String firstTimeFromString = "";
		String currentTimeTo = "";
		int duration = 0;
		TopArea area;
		float  timeFromFloat = 0;
		float  timeToFloat = 0; 
		int timeToRemainder = 0;
		int xToCompare = 32000;
		int xToCompareLast = 0;
		int xTest = 0;
		int lockal = 0;
		TimeResource resourceStart;
		while(it.hasNext()) {
			vectorFocusedAreas = (ArrayList)it.next();
			if (vectorFocusedAreas != null && !vectorFocusedAreas.isEmpty()) {
				sizeOfArrayList = vectorFocusedAreas.size();
				for (i = 0; i < sizeOfArrayList; i++) {
					selArea = (SelArea)vectorFocusedAreas.get(i);
					if (selArea.getArea() == 1) {
						lockal = 1;
						res = (TimeResource)resCon.getResource(selArea.getResID().trim());
						if (res == null)
							return;
						if (xToCompare > res.getBounds().x) {
							xToCompare = res.getBounds().x;
							firstResID = selArea.getResID().trim();
							firstTimeFromString = selArea.getTimeFrom();
							timeFrom =  helper.getMinutesOfTime(selArea.getTimeFrom());
							timeFromFloat = ((Float)schedulerProperty.minuteToPixel.get(new Integer(timeFrom))).floatValue();
							// A pixel value is rounded up when its fraction exceeds 0.50: 123.6
							// gives 124, while 123.5 and 123.4 give 123.
							int timeFromRemainder =(int)((timeFromFloat-(int)timeFromFloat)*100);
							y1= timeFromRemainder > 50? (int)timeFromFloat +1: (int)timeFromFloat;
						}
						res = (TimeResource)resCon.getResource(selArea.getResID().trim());
						if (xToCompareLast <= res.getBounds().x) {
							lastResID = selArea.getResID().trim();
							width += resCon.getResource(selArea.getResID().trim()).getBounds().width;
							currentTimeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(selArea.getTimeFrom())+selArea.getDuration());
							// The end is measured from the first area's start: that start, plus
							// the distance to this area's end, converted to a pixel.
							duration = helper.getMinutesOfTime(currentTimeTo)-helper.getMinutesOfTime(firstTimeFromString);
							timeTo = helper.getMinutesOfTime(firstTimeFromString)+duration;
							timeToFloat = ((Float)schedulerProperty.minuteToPixel.get(new Integer(timeTo))).floatValue();
							timeToRemainder =(int)((timeToFloat-(int)timeToFloat)*100);
							y2= timeToRemainder > 50? (int)timeToFloat +1: (int)timeToFloat;
						}
					} else if (selArea.getArea() == 2) {
						if (schedulerProperty.showDayBasedApp) {
							lockal = 2;
							DayResource resDay = (DayResource)resDayCon.getResource(selArea.getResID().trim());
							if (resDay != null && xToCompare > resDay.getBounds().x) {
								xToCompare = resDay.getBounds().x;
								firstResID = selArea.getResID().trim();
								y1 = 0;
							}
							resDay = (DayResource)resDayCon.getResource(selArea.getResID().trim());
							if (resDay != null && xToCompareLast <= resDay.getBounds().x) {
								lastResID = selArea.getResID().trim();
								width += resDayCon.getResource(selArea.getResID().trim()).getBounds().width;
								y2 = this.schedulerDayPanel.getBounds().height;
							}
							
						}
					}
				}
			}
			// count counts the resource entries in the map. Only a count of 1 keeps the SelArea on
			// the built area.
			count++;
		}
		if (firstResID != "") {
			if (lockal == 1) {
				resourceStart = (TimeResource)resCon.getResource(firstResID);
				xTest = resourceStart.getBounds().x;
				area = new TopArea(xTest, y1, width, schedulerProperty, 1);
				area.timeConstrution = timeFrom;
				if (firstResID.equalsIgnoreCase(lastResID))
					area.setResource(resourceStart);
				else
					area.setResource(null);
				area.setBounds(resourceStart.getBounds().x, area.getYAtConstruction(), width , y2 - y1+1);
				area.setSelArea(count == 1 ? selArea: null);
				this.schedulerTimePanel.removeAll();
				this.schedulerTimePanel.add(area);
				this.schedulerTimePanel.setSArea(area);
				this.schedulerTimePanel.addAraeas(area);
				this.schedulerTimePanel.setSelAreas();
			} else 
			if (lockal == 2) {
				DayResource resourceStartDay;
				resourceStartDay = (DayResource)resDayCon.getResource(firstResID);
				xTest = resourceStartDay.getBounds().x;
				area = new TopArea(xTest, y1, width, schedulerProperty, 2);
				if (firstResID.equalsIgnoreCase(lastResID))
					area.setResource(resourceStartDay);
				else
					area.setResource(null);
				area.setBounds(resourceStartDay.getBounds().x, area.getYAtConstruction(), width , y2  - y1+1);
				area.setSelArea(count == 1 ? selArea: null);
				this.schedulerDayPanel.removeAll();
				this.schedulerDayPanel.add(area);
				this.schedulerDayPanel.setSArea(area);
				this.schedulerDayPanel.addAraeas(area);
				this.schedulerDayPanel.setSelAreas();
			} 
		}
	
	}
	 
	/**
	 * Creates an empty controller on first access, so createResources can always ask for
	 * appointments.
	 */
	public AppointmentController getAppCon() {
		if (appCon == null)
			appCon = new AppointmentController(schedulerProperty, helper);
		return appCon;
	}
	public void setAppCon(AppointmentController appCon) {
		this.appCon = appCon;
	}
	/**
	 * Lays out one column's time resources across its width and fills each with its data. Every
	 * pane is cleared, and a bottom twin is created with the same attributes. Both get the
	 * availabilities, special times, marks and offers for that resource ID; the top pane also gets
	 * appointments and line panels. A comment border and, when the day strip is shown, the
	 * matching day resource are placed at the same x.
	 */
	protected void createResources(Column column) {
	
		int widthofColumn;//
		ArrayList resources;// 
		TimeResource resource;// 
		TimeResource resBottom;//
		int x;// 
		ArrayList lines;// 
		DayResource dayBasedResource;//
		ArrayList dayBasedResources;//
		int newWidth;//
		int restOfRes; 
		int countOfResources;
		int heightOfDayRes;
		Availability ava; 
		boolean first = true;
		
		resources = resCon.getAllResource(column.getColID());
		if(resources == null)
			return;
		column.removeRes();
		countOfResources = resources.size();
		widthofColumn = column.getBounds().width;
		newWidth = widthofColumn/countOfResources;
		restOfRes = countOfResources;
		x = column.getBounds().x;
		int i = 0;
		for(i = 0; i < countOfResources; i++) {
			
			resource = (TimeResource)resources.get(i);
			
			resource.removeTimeSlots();
			resource.removeAllSigns();
			resource.removeAppointments();
			resource.removeAll();
			resource.setMarkSlotSetted(false);
	
			resBottom = new TimeResource(
					resource.getColID(),
					resource.getResID(),
					resource.getOrgID(),
					resource.getDescription(),
					resource.getTimeScale(),
					resource.getBackGroundColorString(),
					resource.getFontName(),
					resource.getFontSize(),
					resource.getFontBold(),
					resource.getFontItalic(),
					resource.getFontColorString(),
					resource.getToolTipText(),
					this);
			// The width is recomputed from what is left, so the last resource absorbs the
			// rounding: 250 pixels over 3 resources gives 83, 83 and 84.
			newWidth = widthofColumn/restOfRes; 

			column.setResource(resource, newWidth, x - column.getBounds().x, first);
			if (first)
				first = false;
			// The height is the time scale height plus 20 pixels. The twin copies these bounds
			// exactly, so a hit at an x finds both.
			resource.setBounds(x, 0, newWidth, (int)schedulerProperty.currentHeightOfTimeScale + 20);
			resBottom.setBounds(resource.getBounds());
			widthofColumn -= newWidth;
			restOfRes--;
			
			if (avaCon != null && !avaCon.isEmpty()) {
				resource.setAvailabilities(avaCon.getAvailabilityForRes(resource.getResID()));
				resBottom.setAvailabilities(resource.getAvailabilities());
			} else {
				resource.setAvailabilities(null);
				resBottom.setAvailabilities(null);
			}
			if (this.spTCon != null && !spTCon.isEmpty()) { 
				resource.setSpecialTimes(spTCon.getAllSpecialTimes(resource.getResID()));
				resBottom.setSpecialTimes(resource.getSpecialTimes());
			}
			if (schedulerProperty.specialTimesForMark != null && !schedulerProperty.specialTimesForMark.isEmpty()) {
				resource.setSpecialTimesForMark((ArrayList)schedulerProperty.specialTimesForMark.get(resource.getResID()));
				resBottom.setSpecialTimesForMark(resource.getSpecialTimesForMark());
			} 
			if (appOfferCon != null && !appOfferCon.getAll().isEmpty()) {
				resource.setAppointmentOffers(appOfferCon.getAllSpecialTimes(resource.getResID()));
				resBottom.setAppointmentOffers(resource.getAppointmentOffers());
			} else {
				resource.setAppointmentOffers(null);
				resBottom.setAppointmentOffers(null);
			}
			resource.setAppointments(getAppCon().getTimeBasedAppointment(resource.getResID()));
			if(resource.getAppointments() != null && !resource.getAppointments().isEmpty()) {
				this.getCorrespondingAppointments(resource.getAppointments());
			} 
			// A mark slot is set when marks exist. It is also set when offers and appointments
			// both exist and the slot bar is on, but then only if the resource reports an
			// appointment inside an offer.
			if ((resource.getAppointmentOffers() != null && !resource.getAppointmentOffers().isEmpty() && 
					  resource.getAppointments() != null && !resource.getAppointments().isEmpty() && schedulerProperty.showTimeSlotBar) ||
				   (resource.getSpecialTimesForMark() != null && !resource.getSpecialTimesForMark().isEmpty()))
				if (resource.isAppInOffer() || (resource.getSpecialTimesForMark() != null && !resource.getSpecialTimesForMark().isEmpty())) {
					resource.setMarkSlot();					
					resBottom.setMarkSlot();					
				}
			// The no-argument set calls go to the bottom twin for offers, special times and
			// availabilities, and to the top pane for the slot bar, marks and appointments.
			if (resource.getAppointmentOffers() != null) {				
				resBottom.setAppointmentOffers();
				if(schedulerProperty.showTimeSlotBar)
					resource.setTimeSlotBar();
			}
			if (resource.getSpecialTimes() != null) 
					resBottom.setSpecialTimes();
			if (resource.getSpecialTimesForMark() != null)
				resource.setSpecialTimesForMark();
			if (resource.getAvailabilities() != null) {
					resBottom.setAvailabilities();
			}
			if (resource.getAppointments() != null) 
				resource.setAppointments();
			if (lpCon != null && !lpCon.isEmpty()) {
				lines = lpCon.getAllLinePanel(resource.getResID());
				if (lines != null && !lines.isEmpty())
					resource.setLinePanels(lines);
			}
			if (schedulerProperty.showComment){
				appnendNewComment( resource.getResID(), x, newWidth);
			}
			if (schedulerProperty.showDayBasedApp) {
				// The day resource is taken by the same index i from its column's list, so both
				// controllers must list a column's resources in the same order.
				dayBasedResources = resDayCon.getAllResource(column.getColID());
				dayBasedResource = (DayResource )dayBasedResources.get(i);
				heightOfDayRes = schedulerProperty.heightOfDayBased;
				// In mode "2" a resource's strip is at least maxDayAppInRess high.
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					dayBasedResource.setHeightInHorinzontaMode(maxDayAppInRess);
					if (schedulerProperty.heightOfDayBased < maxDayAppInRess) 
						heightOfDayRes = maxDayAppInRess;
				}
				dayBasedResource.setBounds(resource.getBounds().x, 0, resource.getBounds().width, heightOfDayRes);
				dayBasedResource.removeAppointments();
				dayBasedResource.removeAll();
				dayBasedResource.setAppointments(appCon.getDayBasedAppointment(resource.getResID()));
				if(dayBasedResource.getAppointments() != null && !dayBasedResource.getAppointments().isEmpty()) {
					this.setCorrespondingAppointmentsDayBased(dayBasedResource.getAppointments());
				} 
				// The day resource gets a new Availability built from the time resource's first
				// one, if it has any.
				if(resource.getAvailabilities() != null && !resource.getAvailabilities().isEmpty()) {
					dayBasedResource.setAvailabilities(true);
					try {
						ava = new Availability((Availability)resource.getAvailabilities().get(0));
						dayBasedResource.setAvailability(ava);
					} catch (Exception ex) {
						ex.printStackTrace(System.out);
					}
				} else {
					dayBasedResource.setAvailabilities(false);
					dayBasedResource.setAvailability(null);
				}
				if (dayBasedResource.getAppointments() != null) 
					dayBasedResource.setAppointments();
				if (dayBasedResource.getAvailability() != null) { 
					dayBasedResource.setAvailabilities();
				}
				dayScale.add(dayBasedResource, DayScale.RESOURS_LAYER);
			}
			
			resBottom.setBackground(schedulerProperty.colorBackgrClose);
			resBottom.setOpaque(true);
			resourcePane.add(resource);
			resourceBottom.add(resBottom);
			
			x+=newWidth;
		}
		
	}
	/**
	 * Places a comment border over the resource's column, shifted right by the time label width
	 * plus 2 pixels, and fills it with the resource's comment when one is loaded. Only the first
	 * border after update's reset gets a one pixel line on both sides.
	 */
	protected void appnendNewComment(String resID, int x, int width) {
		CommentBorder commentBorder = new CommentBorder(schedulerProperty);
		commentBorder.setResID(resID); 	
		commentBorder.setBounds(x + schedulerProperty.firstXOfResource+2, 0, width, (int)schedulerProperty.currentHeightOfTimeScale);
		jLayeredPaneComment.add(commentBorder, new Integer(1));
		Comment comment;
		if (comCon != null) {
			comment = comCon.getComment(resID); 
			if (comment != null ) 
				commentBorder.setComment(comment);
		} 
		if (insertFirstComment) {
			commentBorder.setBorder(BorderFactory.createMatteBorder(0,1,0,1, schedulerProperty.colorLine));
			insertFirstComment = false;
		} 
	}
	/**
	 * Receives all registered keyboard actions. "MULIAPP" ends a Ctrl multi-selection and lets the
	 * time panel fire its event, and "SCHIFTPressed" is ignored. Any other command is a function
	 * code from setAccelerateFunctions; it is stored for getFunctionCode and announced with
	 * FUNCTIONSELECTED.
	 */
	public void actionPerformed(ActionEvent event) {
	
		if (event.getActionCommand().equals("MULIAPP")){
				if (schedulerTimePanel != null) {
					setCtrlPressed(false);
					schedulerTimePanel.prepareFireEvent();
				}
		}else
		if (!event.getActionCommand().equalsIgnoreCase("SCHIFTPressed")) {
			schedulerProperty.functionCode = event.getActionCommand();
			helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
		}
		
	}

	public void prepareFireKeyEvent()  {
		schedulerTimePanel.prepareFireEvent();
	}

	/**
	 * The mouse entered a part of the scheduler: a Ctrl multi-selection still open ends there and
	 * is fired.
	 */
	public void mouseEnteredIfFireEvent() {
		// Ends an open Ctrl multi-selection and fires it.
		if (isCtrlPressed()) {
			setCtrlPressed(false);
			prepareFireKeyEvent();
		}
	}
		/**
		 * Sets the flags directly, bypassing the setters, so they become true even when the
		 * selection mode is off until a setter call clamps them.
		 */
		public void keyPressed(KeyEvent ke) {
			if (ke.isShiftDown())
				isShiftPressed = true;
			if (ke.isControlDown())
				isCtrlPressed = true;
		}

		/**
		 * Reacts only when the event's modifiers are exactly Shift or exactly Ctrl. A Ctrl release
		 * with Ctrl no longer down clears the flag and fires the pending multi-selection.
		 */
		public void keyReleased(KeyEvent ke) {
			
			if (ke.getModifiers() == KeyEvent.SHIFT_MASK && isShiftPressed) {
				setShiftPressed(false); 	
			}
			
			if (ke.getModifiers() == KeyEvent.CTRL_MASK) {
				if (ke.isControlDown())
					setCtrlPressed(true);
				else {
					setCtrlPressed(false); 	
					if (schedulerTimePanel != null)
						schedulerTimePanel.prepareFireEvent();
				}
			}
		}

		/**
		 * A typed key without Ctrl also ends an open Ctrl selection and fires it.
		 */
		public void keyTyped(KeyEvent ke) {
			if (ke.getKeyCode() == KeyEvent.VK_SHIFT)
				setShiftPressed(true); 	
			
			if (ke.isControlDown()) 
				setCtrlPressed(true);
			else if (isCtrlPressed()) {
				setCtrlPressed(false);
				if (schedulerTimePanel != null)
					schedulerTimePanel.prepareFireEvent();
			}
		}
		public boolean isCtrlPressed() {
			return isCtrlPressed;
		}
		/**
		 * Keeps the flag false unless multi-appointment selection is enabled.
		 */
		public void setCtrlPressed(boolean isCtrlPressed) {
			if (schedulerProperty.multiAppSelection) 
				this.isCtrlPressed = isCtrlPressed;
			else 
				this.isCtrlPressed = false;
		}
		public boolean isShiftPressed() {
			return isShiftPressed;
		}
		/**
		 * Keeps the flag false unless area selection is enabled.
		 */
		public void setShiftPressed(boolean isShiftPressed) {
			if (schedulerProperty.areaSelection)
				this.isShiftPressed = isShiftPressed;
			else
				this.isShiftPressed = false;
		}
		/**
		 * Reports the day strip height in the caller's unit: 100 pixels at a factor of 15 gives
		 * 1500.
		 */
		public int getDBAHeight() {
			int ret;//
			if (schedulerProperty.trace)
				helper.trace("getDBAHeight");
			ret =  schedulerProperty.heightOfDayBased * schedulerProperty.twipsPerPixel;
			if (schedulerProperty.trace)
				helper.trace(new StringBuffer("getDBAHeight = ").append(ret).toString());
			return ret;
		}
		
		/**
		 * 0 selects a default of 100 pixels. Other values are divided by twipsPerPixel, so 1500 at
		 * a factor of 15 gives 100.
		 */
		public void setDBAHeight(int pHeight) {
			if (schedulerProperty.trace)
				helper.trace("begin setDBAHeight");
			if (pHeight != 0)
				schedulerProperty.heightOfDayBased = pHeight / schedulerProperty.twipsPerPixel;
			else
				schedulerProperty.heightOfDayBased = 100;
			if (schedulerProperty.trace)
				helper.trace("end setDBAHeight");
		}
		/**
		 * Takes effect at the next update, which then builds no day strip.
		 */
		public void hideDBA() {
			if (schedulerProperty.trace)
				helper.trace("begin hidedba");
			schedulerProperty.showDayBasedApp = false;
			makeSplitter = true;
			if (schedulerProperty.trace)
				helper.trace("end hidedba");
		}
		/**
		 * Builds the context menu where the last function was raised: area 1 is the time panel, 2
		 * the day panel, 3 the comment of the selected resource. Other values do nothing.
		 */
		public void showContextMenu(String pMenu) {
			if (schedulerProperty.trace)
				helper.trace("begin showContextMenu");
			
			Node pNode;//
			NodeList nodeList;//
			
			try {
				pNode = this.getRootNode(pMenu); 
				nodeList = pNode.getChildNodes();
				if (getTargetAreaprotected() == 1) {
					schedulerTimePanel.createKontextMenu(nodeList);
				} else if (getTargetAreaprotected() == 2) {
					schedulerDayPanel.createKontextMenu(nodeList);
				} else if (getTargetAreaprotected() == 3) {
					comCon.getComment(getSelResidForComment()).createKontextMenu(nodeList);
				} 
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end showContextMenu");
		}
		
		/**
		 * Mode "2" selects the layout whose strip grows with the number of day appointments. The
		 * change shows at the next update.
		 */
		public void showDBA(String pMode) {
			if (schedulerProperty.trace)
				helper.trace("begin showDBA");
			schedulerProperty.showDayBasedApp = true;
			schedulerProperty.dayBasedMode = pMode;
			makeSplitter = true;
			if(schedulerProperty.trace)
				helper.trace("end showDBA");
		}
		/**
		 * Any nonzero value under 200 is raised to 200 before conversion, so at a factor of 15 the
		 * minimum is 13 pixels. 0 gives 15 pixels.
		 */
		public void setDBAppHeight(int pHeight) {
			if (schedulerProperty.trace)
				helper.trace("begin setDBAHeight");
			if (pHeight != 0) {
				if (pHeight < 200) 
					pHeight = 200;
				schedulerProperty.heightOfAppDayBased = pHeight  / schedulerProperty.twipsPerPixel;
			} else
				schedulerProperty.heightOfAppDayBased = 15;
			if (schedulerProperty.trace)
				helper.trace("end setDBAHeight");
		}
		
		 /**
		  * Returns "X" when the last function was raised in the day area, and an empty string
		  * otherwise.
		  */
		 public String getIsDayBasedArea() {
			if (schedulerProperty.trace)
				helper.trace(" Scheduler getIsDayBasedArea");
			if (schedulerProperty.functionRaistAt == SchedulerProperty.FUNCTIONDAY)
				return "X";
			else
				return "";
		}
		protected int getTargetAreaprotected() {
			return schedulerProperty.functionRaistAt;
		}
		public String getTargetArea() {
			if (schedulerProperty.trace)
				helper.trace(" getTargetArea");
			return new Integer(getTargetAreaprotected()).toString();
		}
		public void setDBATitle(String pTitle) {
			if (schedulerProperty.trace)
				helper.trace("begin setDBATitle");
			Node node;//
			NodeList nodeList;//
			try {
				node = this.getRootNode(pTitle);
				nodeList = node.getChildNodes();
				this.dayTitle = new Titel(helper.getNodeValueS(nodeList, "dc"),
					         helper.getNodeValueS(nodeList, "fn"),
					         helper.getNodeValueI(nodeList, "fs"),
					         helper.getNodeValueS(nodeList, "fb"),
					         helper.getNodeValueS(nodeList, "fi"),
					         helper.getNodeValueS(nodeList, "fc"),
					         helper
				);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end setDBATitle");
		}
		/**
		 * Resizes each day resource to height - 5, then fits the day scale and panel. For 100 the
		 * resources get 95, the scale a preferred height of 95, the panel 98 and its border 100.
		 * In mode "2" the scale and panel are never made lower than the fullest resource needs.
		 * Returns early when no day resources are loaded.
		 */
		public void resizeDayBasedResources(int height) {
			if (resDayCon == null || resDayCon.getAll().isEmpty())
				return;
			Iterator iterator = resDayCon.getAll().values().iterator();
			Iterator it;
			DayResource res;
			ArrayList resVect;
			while(iterator.hasNext()) {
				resVect = (ArrayList) iterator.next();
				if (resVect != null) {
					it = resVect.iterator();
					while(it.hasNext()) {
						res =(DayResource)it.next();
						if(res != null)
							res.resize(height - 5);
					}
				}
			}
			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				if(schedulerProperty.minHeightInHorizontalMode > height)
					height  = schedulerProperty.minHeightInHorizontalMode;
			}
			int widht = this.jDayPanle.getBounds().width;

			Rectangle rec = schedulerDayPanel.getBounds();
			rec.height = height -2;
			dayScale.setPreferredSize(new Dimension(widht,height - 5));
			schedulerDayPanel.setBounds(rec);
			schedulerDayPanel.setNewHeightToDayBorder(height );
		}
		/**
		 * Returns the current height of the tallest day resource, or 0 when none are loaded.
		 */
		protected int getMaxHeightOfDayBasedReassources() {
			if (schedulerProperty.trace)
				helper.trace("begin scheduler.getMaxHeightOfDayBasedReassources");
			if (this.resDayCon == null || resDayCon.getAll().isEmpty())
				return 0;
			ArrayList resVect;
			DayResource res;
			Iterator iterator = resDayCon.getAll().values().iterator();
			Iterator it;
			int height = 0;
			int h;
			while(iterator.hasNext()) {
				resVect = (ArrayList) iterator.next();
				if (resVect != null) {
					it = resVect.iterator();
					while(it.hasNext()) {
						res =(DayResource)it.next();
						if (res != null) {
							h = res.getHeight();
							if (h > height)
								height = h;
						}		
						
					}
				}
			}
			return height;
		}
		protected DefaultPanel groundPane  = null;
		/**
		 * Wraps the time scale in a new scroll pane and builds one of four layouts in the centre
		 * of groundPane: day strip over time scale over comments, time scale over comments, day
		 * strip over time scale, or the time scale alone. Each split pane has a 2 pixel divider.
		 * The day scroll pane scrolls vertically only in mode "2", one appointment height per
		 * step; other modes hide both of its scroll bars. The divider positions are set at the
		 * end.
		 */
		protected void makeSplitter() {
			if (schedulerProperty.trace)
				helper.trace("begin scheduler.setSplitter");

			jScrollPaneScheduler = new DefaultJScrollPane(timeScale, schedulerProperty);
			schedulerProperty.colorOfJScrollPane = jScrollPaneScheduler.getBackground();
			// The header keeps a colour the host set; only without one it takes the scroll pane's.
			if (schedulerProperty.colorOfHeader == null)
				schedulerProperty.colorOfHeader = schedulerProperty.colorOfJScrollPane;
			// The header colour is saved so that hide_MoreApps can restore it after list mode
			// changes it.
			schedulerProperty.colorSaveOfHeader = schedulerProperty.colorOfHeader;
			if (schedulerProperty.showComment &&  schedulerProperty.showDayBasedApp) {
				this.jSplitPaneScheduler = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, true, this);
				jSplitPaneScheduler.setDividerSize(2);
				this.jSplitPaneSchedulerSe = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, true, this);
				jSplitPaneSchedulerSe.setDividerSize(2);
				this.jScrollPaneDayBased = new DefaultJScrollPane(dayScale, schedulerProperty);
				jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(schedulerProperty.heightOfAppDayBased);
				jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				jSplitPaneSchedulerSe.setTopComponent(this.getJDayPanle());
				jSplitPaneSchedulerSe.setBottomComponent(this.jScrollPaneScheduler);
				jSplitPaneScheduler.setTopComponent(jSplitPaneSchedulerSe);
				addCommentToSpitter(jSplitPaneScheduler);
				groundPane.add(jSplitPaneScheduler, BorderLayout.CENTER);
			} else if (schedulerProperty.showComment &&  !schedulerProperty.showDayBasedApp) {
				this.jSplitPaneScheduler = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, true, this);
				jSplitPaneScheduler.setDividerSize(2);
				jSplitPaneScheduler.setTopComponent(this.jScrollPaneScheduler);
				addCommentToSpitter(jSplitPaneScheduler);
				groundPane.add(this.jSplitPaneScheduler, BorderLayout.CENTER);
			} else if (!schedulerProperty.showComment &&  schedulerProperty.showDayBasedApp) {
				this.jSplitPaneSchedulerSe = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, true, this);
				jSplitPaneSchedulerSe.setDividerSize(2);
				this.jScrollPaneDayBased  = new DefaultJScrollPane(dayScale, schedulerProperty);
				jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(schedulerProperty.heightOfAppDayBased);
				jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				jSplitPaneSchedulerSe.setTopComponent(this.getJDayPanle());
				jSplitPaneSchedulerSe.setBottomComponent(this.jScrollPaneScheduler);
				groundPane.add(jSplitPaneSchedulerSe, BorderLayout.CENTER);
			} else groundPane.add(jScrollPaneScheduler, BorderLayout.CENTER);

			if (schedulerProperty.showDayBasedApp && this.jScrollPaneDayBased != null) {
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					jScrollPaneDayBased.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(schedulerProperty.heightOfAppDayBased);
				} else {
					jScrollPaneDayBased.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
					jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(schedulerProperty.intervalHeight);	
				}
			}
			setDividerLocations(false);
			
			if (schedulerProperty.trace)
				helper.trace("end scheduler.setSplitter");
		}
		/**
		 * The comment layer takes the closed background colour and becomes the lower half of the
		 * split.
		 */
		protected void addCommentToSpitter(SchedulerSplitPane sPane) {
			this.jLayeredPaneComment.setBackground(schedulerProperty.colorBackgrClose);
			sPane.setBottomComponent(this.jLayeredPaneComment);
		}
		/**
		 * removeBorder is not used. Without the day strip nothing happens.
		 */
		public void setDayDividerLocation(int location, boolean removeBorder) {
			if (schedulerProperty.showDayBasedApp) {
				jSplitPaneSchedulerSe.setDividerLocation(location);
			}
		}
		public int getDayDividerLocation() {
			if (schedulerProperty.trace)
				helper.trace("scheduler.getDayDividerLocation");
			if (schedulerProperty.showDayBasedApp) 
				return this.jSplitPaneSchedulerSe.getDividerLocation();
			else 
				return 0;
		}
		public void setCommentDividerLocation(int location, boolean removeBorder) {
			if (schedulerProperty.showComment) {
				if (removeBorder) {
					this.jSplitPaneScheduler.setDividerLocation(location);
				} else {
					this.jSplitPaneScheduler.setDividerLocation(location);	
				}
			}
		}
		/**
		 * The comment divider comes first: calcHeightOfTimeSplitter computes heightOfComment,
		 * which is the location passed on. The day divider is then placed at the strip height.
		 */
		protected void setDividerLocations(boolean removeBorder) {
			
			if (schedulerProperty.showComment && this.jSplitPaneScheduler != null ) {
				calcHeightOfTimeSplitter();
				this.setCommentDividerLocation(schedulerProperty.heightOfComment, removeBorder);
			}
			this.setDayDividerLocation(schedulerProperty.heightOfDayBased, removeBorder);
		}
		public int getCommentDividerLocation() {
			if (schedulerProperty.trace)
				helper.trace(" scheduler.getCommentDividerLocation");
			if (schedulerProperty.showComment)
				return jSplitPaneScheduler.getDividerLocation();
			else
				return 0;
		}
		protected AppointmentBorderController appBorderCon;
		public AppointmentBorderController getAppBorderCon() {
			if (appBorderCon == null)
				appBorderCon = new AppointmentBorderController(this);
			return appBorderCon;
		}
		public void setAppBorderCon(AppointmentBorderController appBorderCon) {
			if (schedulerProperty.trace)
				helper.trace("beginn scheduler.setAppBorderCon");
			this.appBorderCon = appBorderCon;
			if (schedulerProperty.trace)
				helper.trace("end scheduler.setAppBorderCon");
		}
		/**
		 * Unselects in both panels and removes the borders, but only while a border controller
		 * exists.
		 */
		public void removeSelectedApps() {
			if (schedulerProperty.trace)
				helper.trace("beginn scheduler.removeSelectedApps");
			if (appBorderCon != null) {
				if (this.schedulerProperty.showDayBasedApp)
					this.schedulerDayPanel.unselectAllAppmnts(true);
				this.schedulerTimePanel.unselectAllAppmnts(true);
				appBorderCon.removeAll();
			}
			if (schedulerProperty.trace)
				helper.trace("end scheduler.removeSelectedApps");
		}
		/**
		 * The mode is ascending unless the descending flag is set and the ascending one is not.
		 */
		protected void setAppSortSequence(String acc, String dec, String field, int index) {
			if (schedulerProperty.trace)
				helper.trace("beginn scheduler.setAppSortSequence");
			
			if (schedulerProperty.appSortSequence == null)
				schedulerProperty.appSortSequence = new ArrayList<>();
				
			String mode = null;
			if (helper.getBooleanValue(acc))
				mode = "A";
			else if(helper.getBooleanValue(dec))
				mode = "D";
			else
				mode = "A";
			SortSequence sS = new SortSequence(mode, field, index);
			schedulerProperty.appSortSequence.add(sS);
			if (schedulerProperty.trace)
				helper.trace("end scheduler.setAppSortSequence");
		}
		/**
		 * Replaces the sort sequence and sorts it by SortSequence's own ordering. With no items,
		 * it stays null.
		 */
		public void setAppSort(String pData) {
			if (schedulerProperty.trace)
				helper.trace("beginn scheduler.setAppSort");
			
			Node pNode;//
			NodeList nodeList;//
			NodeList nodeList2;//
			
			try {
				schedulerProperty.appSortSequence = null;
				pNode = this.getRootNode(pData); 
				nodeList = pNode.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					nodeList2 = nodeList.item(i).getChildNodes();
					setAppSortSequence(
							helper.getNodeValueS(nodeList2, "up"),
							helper.getNodeValueS(nodeList2, "do"),
							helper.getNodeValueS(nodeList2, "sf"),
							helper.getNodeValueI(nodeList2, "ix"));
				}
				if (schedulerProperty.appSortSequence != null)
					Collections.sort(schedulerProperty.appSortSequence);
				
				if (schedulerProperty.trace)
					helper.trace("end scheduler.setAppSort");
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}
		public boolean isDayBased() {
			if (schedulerProperty.trace)
				helper.trace("scheduler.isDayBased");
	
			return schedulerProperty.functionRaistAt == SchedulerProperty.FUNCTIONDAY;
		}

		/**
		 * Places the comment divider so that splitterHeight pixels remain for comments. Before the
		 * split pane has a height, the height is estimated as the parent height minus header and
		 * tabs, and minus the day strip when shown. For example, 600 - (40 + 20) - 100 = 440, and
		 * with 120 pixels for comments the divider goes to 320.
		 */
		protected  void calcHeightOfTimeSplitter() {
			Dimension dim = this.getParent().getSize();
			int height = 0;
			if (this.jSplitPaneScheduler != null) {
				Dimension dim1 = jSplitPaneScheduler.getSize();
				if (dim1.height != 0)
					height = dim1.height;
				else {
					height = dim.height - (schedulerProperty.heightOfHeaderScheduler+schedulerProperty.heightOfJTabbedPane);
					if (schedulerProperty.showDayBasedApp)
						height -= schedulerProperty.heightOfDayBased;
				}
			}
			schedulerProperty.heightOfComment = height - splitterHeight;
		}
		/**
		 * Created on first access, so callers never get null.
		 */
		public FocusedAppKeysController getFoAppKCon() {
			if (foAppKCon == null)
				foAppKCon = new FocusedAppKeysController();
			return foAppKCon;
		}
		public void setFoAppKCon(FocusedAppKeysController foAppKCon) {
			this.foAppKCon = foAppKCon;
		}
		
		public FocusedAppointmentsController getFoAppCon() {
			if (foAppCon == null)
				foAppCon = new FocusedAppointmentsController();
			return foAppCon;
		}
		public void setFoAppCon(FocusedAppointmentsController foAppCon) {
			this.foAppCon = foAppCon;
		}
		/**
		 * @return Returns the schedulerTitel.
		 */
		public Titel getSchedulerTitel() {
			if (schedulerTitel == null)
				schedulerTitel = new Titel(helper);
			return schedulerTitel;
		}
		/** 
		 *  @param schedulerTitel The schedulerTitel to set.
		 */
		public void setSchedulerTitel(Titel schedulerTitel) {
			this.schedulerTitel = schedulerTitel;
		}
		/**
		 * A null argument means true and returns before the end trace. Otherwise the stored flag
		 * is the inverse of the parsed value.
		 */
		public void setUseTimeSlotStartTime(String use) {
			if (schedulerProperty.trace)
				helper.trace("begin setUseTimeSlotStartTime");
			if (use == null) {
				schedulerProperty.useTimeScal = true;
				return;
			}
			schedulerProperty.useTimeScal = !helper.getBooleanValue(use);
			if (schedulerProperty.trace)
				helper.trace("end setUseTimeSlotStartTime");
		}
		/**
		 * Only records the request. update scrolls to the appointment after layout and then clears
		 * the request.
		 */
		public void scrollToApp(String appID) {
			if (schedulerProperty.trace)
				helper.trace("begin scrollToApp");
			schedulerProperty.scrollToApp = appID;
			if (schedulerProperty.trace)
				helper.trace("end scrollToApp");
		}
		/**
		 * Looks the appointment up and scrolls its scroll pane to it. scrollRectToVisible on a
		 * viewport takes coordinates relative to the current view position, hence the subtraction
		 * of the view top. A day-based appointment is scrolled to only when the day strip is
		 * shown. The request is cleared either way, even for an unknown key.
		 */
		protected void scrollToApp() {
			if (this.schedulerProperty.scrollToApp == null)
				return;
			Appointment app = appCon.getAppointment(schedulerProperty.scrollToApp);
			int vY;
			int appY;
			JViewport vPort;
			if (app != null) {
				if (app.isDayBased()) {
					if(schedulerProperty.showDayBasedApp) {
						vPort = jScrollPaneDayBased.getViewport();
						vY = vPort.getViewRect().y;
						appY = app.getY();
						if (appY < vY ) {
							appY-=vY;
							vPort.scrollRectToVisible(new Rectangle(0,appY, 0,0));
						} else 
							vPort.scrollRectToVisible(new Rectangle(0,appY-vY, jScrollPaneDayBased.getWidth(),jScrollPaneDayBased.getViewport().getHeight()));
					}
				} else {
					vPort = jScrollPaneScheduler.getViewport();
					vY = vPort.getViewRect().y;
					appY = app.getY();
					appY-=vY;
					vPort.scrollRectToVisible(new Rectangle(0,appY, jScrollPaneScheduler.getWidth(),jScrollPaneScheduler.getViewport().getHeight()));
				}
			}
			schedulerProperty.scrollToApp = null;
		}
		public Resource getResourceAt(int x) {
			return getResourceAtprotected(x);
		}
		/**
		 * Hit-tests resourcePane at row 1 after clamping x into the range 1 to width - 2. For a
		 * 500 pixel pane, 0 becomes 1, and 500 or 600 become 498. Returns null when the point is
		 * not on a time resource.
		 */
		protected TimeResource getResourceAtprotected(int x) {
			Component comp;
			int newX = x < 1 ? 1 : x ;
			newX = x > resourcePane.getBounds().width ? resourcePane.getBounds().width-2: newX;
			if (newX >= resourcePane.getBounds().width )
				newX = resourcePane.getBounds().width - 2;
			comp = resourcePane.getComponentAt(newX, 1);
			if(comp instanceof TimeResource) 
				return (TimeResource) comp;
			else 
				return null;
		}
		/**
		 * Runs the same test on the bottom panes, which share bounds with the top ones.
		 */
		public TimeResource getResourceBottomAt(int x) {
			Component comp;
			int newX = x < 1 ? 1 : x ;
			newX = x > resourceBottom.getBounds().width ? resourceBottom.getBounds().width-2: newX;
			if (newX >= resourceBottom.getBounds().width )
				newX = resourceBottom.getBounds().width - 2;
			comp = resourceBottom.getComponentAt(newX, 1);
			if(comp instanceof TimeResource) 
				return (TimeResource) comp;
			else 
				return null;
		}
		/**
		 * Registers one window-wide key binding for each item whose fc is not empty, with fc as
		 * the action command that actionPerformed reports. The Ctrl release binding is registered
		 * again for each item, and a repeated key stroke replaces its earlier binding.
		 */
		public void setAccelerateFunctions(String pData) {
			try {
				ShortCut sc = null;
				NodeList nodeList;//
				NodeList nodeList2;//
				nodeList = getRootNode(pData).getChildNodes();
				for (int x = 0; x < nodeList.getLength(); x++) {
					nodeList2 = nodeList.item(x).getChildNodes();
					sc = new ShortCut(	
					  helper.getNodeValueS(nodeList2, "ct")
					, helper.getNodeValueS(nodeList2, "sf")
					, helper.getNodeValueI(nodeList2, "fk")
					, helper.getNodeValueS(nodeList2, "fc")
					);
					if (  sc.getFCode() != null &&
					 	  !sc.getFCode().equals("")
					)
						this.registerKeyboardAction(this, sc.getFCode(), sc.getKst(), JComponent.WHEN_IN_FOCUSED_WINDOW);
					this.registerKeyboardAction(
						this,
						"MULIAPP",
						KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL,0,true),
						JComponent.WHEN_IN_FOCUSED_WINDOW
					);
				}
				
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}
		/**
		 * Converts x to the resource's own coordinates before asking it. Returns null when no
		 * appointments are loaded.
		 */
		public Appointment getAppointmentAt(int x, int y) {
			Resource res = getResourceAtprotected(x);
			Appointment app;
			if (res != null && appCon != null) {
				int xNew = x - res.getX();
				app = res.getAppointmentAt(xNew, y);
				return app;
			} else
				return null;
		}
		/**
		 * Availabilities, offers and special times are looked up on the bottom twins, in their own
		 * coordinates.
		 */
		public Availability getAvailabilityAt(int x, int y) {
			TimeResource res = getResourceBottomAt(x);
			Availability ava;
			if(res != null && avaCon != null) {
				int xNew = x - res.getX() ;
				ava = res.getAvailabilityAt(xNew, y);
				return ava;
			} else
				return null;
		}
		public AppointmentOffer getAppointmentOfferAt(int x, int y) {
			TimeResource res = getResourceBottomAt(x);
			AppointmentOffer appOffer;
			if(res != null && appOfferCon != null) {
				int xNew = x - res.getX();
				appOffer = res.getAppointmentOfferAt(xNew, y);
				return appOffer;
			} else
				return null;
		}
		public SpecialTime getSpecialTimeAt(int x, int y) {
			TimeResource res = getResourceBottomAt(x);
			SpecialTime spTi;
			if (res != null && spTCon != null) {
				int xNew = x - res.getX();
				spTi = res.getSpezialTimeAt(xNew, y);
				return spTi;
			} else
				return null;
		}
		protected LinePanelController lpCon = null;
		/**
		 * Replaces the line panels with those parsed from the XML. addPatternAssign adds more for
		 * group patterns.
		 */
		public void setLineS(String pData) {
			if (schedulerProperty.trace)
				helper.trace("begin setLineS");
			try {
				if(lpCon != null)
					lpCon = null;
				lpCon = new LinePanelController(this.getRootNode(pData), schedulerProperty, helper);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
			if (schedulerProperty.trace)
				helper.trace("end setLineS");
			
		}
		
		/**
		 * Comment strip height in pixels, set by setCommentHeight or measured by getCommentHeight.
		 */
		public int splitterHeight = 0;
		public GroundLayeredPane ground = null;
		
		/**
		 * Joins the key and the time. A null key becomes the text "null" through String.valueOf.
		 */
		public String getSelSptKeyAndTime() {
			String s = this.getSelSptKey();
			s = new StringBuffer(String.valueOf(s)).append(this.getSelTime()).toString();
			return s;
		}
		public void setWinGUI(String winGui) {
			schedulerProperty.winGUI = helper.getBooleanValue(winGui);
		}
		/**
		 * Acts only in list mode. It hides the overflow list and, when a show-mode panel is up,
		 * removes it and restores the header colour, the header buttons and the comment
		 * background. Those steps use the time panel, header, comment layer and time scale that
		 * update builds.
		 */
		public void hide_MoreApps() {
			if (schedulerProperty.trace)
				helper.trace("begin hide_MoreApps");
			if (this.schedulerProperty.appList) {
				 schedulerProperty.showMoreAppsMode = false;
				 if (schedulerProperty.appointmentList != null && schedulerProperty.appointmentList.isVisible())
					 schedulerProperty.appointmentList.setVisible(false);
				 if (schedulerProperty.panelShowMode != null) {					 
					 schedulerTimePanel.remove(schedulerProperty.panelShowMode);
					 schedulerProperty.panelShowMode = null;
					 this.schedulerProperty.colorOfHeader = schedulerProperty.colorSaveOfHeader;
					headerScheduler.enableButtonBack(schedulerProperty.enableButtonBack);
					headerScheduler.enableButtonForward(schedulerProperty.enableButtonForward);
					this.jLayeredPaneComment.setBackground(schedulerProperty.colorBackgrClose);
					headerScheduler.repaint();
					timeScale.repaint();
				} 
			}
			if (schedulerProperty.trace)
				helper.trace("end hide_MoreApps");		
		}
		public String getVersion() {
			return "";
		}
		/**
		 * Reads the flag that setCtrlPressed checks before it keeps a Ctrl state.
		 */
		public void setMultiApp(String multiApp) {
			schedulerProperty.multiAppSelection = helper.getBooleanValue(multiApp);
		}
		
		/**
		 * Fills the colour map with three entries, each mapping a background colour code to three
		 * names separated by ";".
		 */
		protected void fillColorMap() {
			String tradBack = "F4E6F0";
			String strBack = "F4EFF0";
			String enCompBack = "C3B295";
			schedulerProperty.colorMap = new HashMap<>();
			schedulerProperty.colorMap.put(tradBack, "Tradeshow;TradeshowDefault;Tradeshow");
			schedulerProperty.colorMap.put(strBack, "Streamline;StreamlineDefault;Streamline");
			schedulerProperty.colorMap.put(enCompBack, "Enjoy;EnjoyDefault;Complementary");
		}
		/**
		 * @return the mouseRicht
		 */
		public boolean isMouseRicht() {
			return mouseRicht;
		}
		/**
		 * @param mouseRicht the mouseRicht to set
		 */
		public void setMouseRicht(boolean mouseRicht) {
			this.mouseRicht = mouseRicht;
		}
		
		protected boolean mouseRicht = false;
}
