/*
 * Connects a table-driven host to the base scheduler component. Public loaders take a DPDataI
 * table, walk its rows by index from 1 to the row count, convert the cells and pass each row to a
 * protected per-row setter, which in turn feeds a controller (resources, columns, appointments,
 * comments) or the shared schedulerProperty state (menus, selections, sizes). The table loaders
 * create their controller before the rows arrive, because the per-row setters use it directly.
 * Most methods write begin and end trace lines when schedulerProperty.trace is set and log their
 * duration when logTime is set. They append failures to schedulerProperty.error instead of
 * throwing. get_data reports the current selection and view state to the host as one delimited
 * string.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler472;

import at.tsa.ishmed.appmntmgmnt.scheduler.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.ColumnController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.AvailabilityController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;


/**
 * Scheduler subclass whose constructor fixes log file locations, colors and feature flags. Every
 * other method either adapts a host call to a base method or loads host tables into the shared
 * schedulerProperty state.
 */
public class Scheduler472 extends Scheduler implements ChangeListener, Serializable
{
	private static final long serialVersionUID = -6285587498475969221L;


	/**
	 * Separator that get_data places between its elements, so the host can split the reply into
	 * name/value parts.
	 */
	protected String method = "@";
	/**
	 * Separator between an element's name and its value in get_data output; it also separates the
	 * ids that follow the GetFirstVisibleApps label.
	 */
	protected String row = ":";
	/**
	 * Prefix that get_Functions writes in front of each function name.
	 */
	protected String colum = ";";

	/**
	 * Derives the log directory, builds both full log file names, then sets colors and flags on
	 * schedulerProperty. All of this relies on schedulerProperty and helper being usable once
	 * super() returns.
	 */
	public Scheduler472()
	{
		super();
        
        String  fname = null;
        Class   c = null; 
        Method  m = null;
        String  fs = System.getProperty("file.separator");
        String  path = null;
	    
		// the log files are written next to the SAP GUI trace file
		try  
	    {
	    	// The class is loaded by name and its public static no-argument method is called
	    	// through reflection, so a null target is passed to invoke. If the lookup or the call
	    	// fails in any way, the second class name below is tried.
	    	c = Class.forName("com.sap.platin.util.T");		    	
	    	m = c.getMethod("raceFileName");
	    	fname = (String)m.invoke(null, null);		    	
	    }
		catch(Exception e) 
	    {
			// Second attempt with another class name. Only if this attempt also fails does fname
			// stay null.
			try  
		    {
				c = Class.forName("com.sap.platin.base.util.T");		    	
		    	m = c.getMethod("raceFileName");
		    	fname = (String)m.invoke(null, null);	
		    }
			catch(Exception e1) 
		    {	
				// Prints the exception from the first attempt, not the second, followed by the
				// component name. The constructor then carries on and uses the fallback path.
				System.err.println(e.toString());
				System.err.println(this.getName());
		    }	    	
	    }	
	    // The logs go into the directory that holds the returned file. The file name itself is
	    // discarded.
	    if(fname != null)
		{
	    	File file = new File(fname);
	    	path = file.getParent();
		}
		else
			path="C:";
	    
	    // The directory, the platform separator and the configured base name are joined. For
	    // example, path "C:" with separator "\" and a base name L gives "C:\L". The same rule
	    // builds the time log name below.
	    schedulerProperty.logFileNameComplete = 
	    		(new StringBuffer 
	    				(String.valueOf(path))
	    			.append(fs)
	    			.append(schedulerProperty.logFileName)).toString();				

	    schedulerProperty.timeLogFileNameComplete = 
	    		(new StringBuffer  
	    				(String.valueOf(path))
	    			.append(fs)
	    			.append(schedulerProperty.timeLogFileName)).toString();								

	    
		
	    // The colors are converted once, here, by helper.getColor from hex strings. Some strings
	    // have six digits and some have eight. The other color settings in this class are stored
	    // as raw strings.
	    schedulerProperty.colorLine = helper.getColor("808080", false);                	    
	    schedulerProperty.colorTimeScaleTime = helper.getColor("FFFFFF00", false);
	    schedulerProperty.colorOfResourceAtAppmntMovement = helper.getColor("40404055", false);
	    schedulerProperty.colorOfPanelShowMode = helper.getColor("40404033", false);
	    schedulerProperty.colorOfCommentInShowMode = helper.getColor("AAAAAA", false);		
	    
	        
	
	    // These flags are set for every instance after super() returns. From then on they stay as
	    // set here unless code changes schedulerProperty.
	    schedulerProperty.use472 = true;
	    schedulerProperty.appList = true;
	    	       
	    
	    schedulerProperty.showDayBasedApp = false;  

		schedulerProperty.areaSelection = false;  

		schedulerProperty.multiAppSelection = false;  

	    schedulerProperty.newMenu = false;  
			
	}



	/**
	 * Standalone entry point. It shows the component in a 900 by 700 frame centered on the screen,
	 * fills it with sample data through test() and then calls update(). Closing the window ends
	 * the whole JVM.
	 */
	public static void main(String[] args)
	{
		JFrame testFenster = new JFrame();
		testFenster.setSize(new Dimension(900, 700));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = testFenster.getSize();
		// getSize returns a copy, so the clamping changes only the numbers used for centering and
		// never the frame's real size. On a screen 600 pixels high, frameSize.height becomes 600
		// and the vertical offset becomes 0.
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}

		testFenster.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent pEvent)
			{
				System.exit(0);
			}
		});

		// On a 1920 by 1080 screen the frame is placed at ((1920 - 900) / 2, (1080 - 700) / 2),
		// which is (510, 190).
		testFenster.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		Scheduler472 scheduler = new Scheduler472();
		testFenster.getContentPane().add(scheduler);
		testFenster.setVisible(true);

		// test() runs after setVisible, so the sample data is loaded into a component that is
		// already on screen. update() then runs once all data is in place.
		scheduler.test();
		scheduler.update();
	}


	
	/**
	 * Synchronized like the base method. After the listener is removed, any appointment list is
	 * disabled, hidden and dropped from schedulerProperty, so it does not outlive the listener.
	 */
	public synchronized void removeSchedulerListener(SchedulerListenerI schedulerListener)
	{
		super.removeSchedulerListener(schedulerListener);
       	if (schedulerProperty.appointmentList != null)
    	{
        	schedulerProperty.appointmentList.setEnabled(false);
        	schedulerProperty.appointmentList.invalidate();
        	schedulerProperty.appointmentList.setVisible(false);
        	schedulerProperty.appointmentList = null;
    	}
	}
	
	
	/**
	 * Loads a fixed sample schedule through the same protected setters that the table loaders use.
	 * Basic settings come first, then register cards, resources, columns, appointments, special
	 * times, patterns, comments and menus, then buttons and list texts, and finally a listener
	 * that prints events. Each controller is created just before its rows, because the per-row
	 * setters call it without a null check.
	 */
	public void test()
	{
        String movableAppColor = "99FFFF";

		doControlInit();
        setTitle("Planende OE: Endoskopie");

		set_FontName("SansSerif");

		// Height and width are given in twips. setMHeight and setMWidth divide them by
		// schedulerProperty.twipsPerPixel.
		setMHeight(10500);
		setMWidth(13500);
		
		set_Comment_Height(500);

		set_Limit_Start_Time("065500");
		set_Limit_End_Time("180200");
		
		set_ShowTime("065500");
        
        setColBackgrClose("CEEODE");        
        setColTimeScale("CEEODE");

        // Register cards are added by number and key, and the order of the calls does not follow
        // the numbers. switchToRegcard further down selects one by its key, Key4.
        setRegLabels(3, "Key3", new Titel(helper, "EKG"));
        setRegLabels(1, "Key1", new Titel(helper, "Ambulanz CH."));
        setRegLabels(2, "Key2", new Titel(helper, "Ambulanz"));
        setRegLabels(4, "Key4", new Titel(helper, "Endoskopie - 1"));

        // resCon must exist before the first set_Resources row. Otherwise the protected setter
        // dereferences a null controller.
        resCon = new TimeResourceController(this);
        // Positional arguments: column id, resource id, org id, description, comment, time scale,
        // background color, font name, font size, bold, italic and font color, the same order the
        // table loader uses.
        set_Resources("1", "1", "1", "Beschreibung1-1", "", 3, "8000000F", "", 1, "", "", "000000");
        set_Resources("1", "2", "2", "Beschreibung1-2", "", 30, "8000000F", "", 1, "", "", "000000");
        set_Resources("1", "3", "3", "Beschreibung1-3", "", 1, "8000000F", "", 1, "", "", "000000");

        set_Resources("2", "4", "2", "Beschreibung2-4", "", 5, "8000000F", "", 1, "", "", "000000");
        set_Resources("3", "5", "3", "Beschreibung3-5", "", 40, "8000000F", "", 1, "", "", "000000");
        set_Resources("3", "6", "2", "Beschreibung3-6", "", 1, "8000000F", "", 1, "", "", "000000");
        
        set_Resources("4", "8", "10", "Beschreibung4-1", "", 10, "8000000F", "", 1, "", "", "000000");
        
		// Created before the column titles for the same reason: set_ColTitles calls
		// colCon.addColumn directly.
		colCon = new ColumnController(this, schedulerProperty, helper);

		set_ColTitles("1", "Mo. 15.11.", "Name1", 12, "", "", "000000");            
        set_ColTitles("2", "Di. 16.11.", "Name2", 11, "x", "", "885612");
        set_ColTitles("3", "Mi. 17.11.", "Name3", 13, "1", "1", "000000");
        set_ColTitles("4", "Do. 18.11.", "Name4", 12, "x", "x", "000000");

        // The last argument is a menu id. It matches a key that the setMenus calls below fill, so
        // each appointment is tied to one context menu group. Embedded "\n" gives a description
        // several lines.
        set_Appointments("4", "8", "19", "20", "070300", "074000", "x", "Termin2, Deker\nBroncsko\nNiren", 1,    movableAppColor, "FontName", 14, "", "X", "000000", "Key1");
        set_Appointments("4", "8", "21", "21", "070000", "071000", "x", "Termin" +
        		"nononoonnoonnononononoo, Her1\n" +
        		"3xyyyy, yyyyyy\n" +
        		"10", 1, movableAppColor, "FontName", 12, "x", "X", "000000", "Key2");
        set_Appointments("4", "8", "20", "22", "071000", "074000", "x", "Termin4", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "23", "23", "070500", "072000", "x", "Termin44", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "24", "24", "071500", "073000", "x", "Termin45", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        // Reuses appointment id "10", which setAppFocus_NoEvent later selects.
        set_Appointments("4", "8", "10", "25", "072000", "073000", "x", "Termin46", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");

        set_Appointments("4", "8", "26", "26", "070700", "073000", "x", "Termin47", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "27", "27", "070700", "073000", "x", "Termin48", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "28", "28", "070700", "073000", "x", "Termin49", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "29", "29", "070700", "073000", "x", "Termin50", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "30", "30", "070700", "073000", "x", "Termin51", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "31", "31", "070700", "073000", "x", "Termin52", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "32", "32", "070700", "073000", "x", "Termin53", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "33", "33", "070700", "073000", "x", "Termin54", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "34", "34", "080700", "083000", "x", "Termin55", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "35", "35", "080700", "083000", "x", "Termin56", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "36", "36", "080700", "083000", "x", "Termin57", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "37", "37", "080700", "083000", "x", "Termin58", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "38", "38", "082000", "093000", "x", "Termin59", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "39", "39", "082000", "093000", "x", "Termin60", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "40", "40", "082000", "093000", "x", "Termin61", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "41", "41", "082000", "093000", "x", "Termin62", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "42", "42", "082000", "093000", "x", "Termin63", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "43", "43", "082000", "094000", "x", "Termin64", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "44", "44", "082000", "093000", "x", "Termin65", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");        

        // The only sample appointment outside column "4", resource "8".
        set_Appointments("3", "6", "36", "36", "073000", "074000", "x", "Termin Test", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");

        // The seventh argument is the priority. The values 700 and 900 used here are the ones
        // add_SpecialTimes sends to availabilities and appointment offers.
        addSpecialTimes("3", "6",  "5", "0655", 15, "SP 800 - 2", 800, "BEDCC8", "FontName", 12, "x", "X", "000000", null);
		
		addSpecialTimes("1", "2",  "1", "0705", 15, "SP 800 - 1", 800, "BEDCC8", "FontName",  0, "",  "",  "000000", null);
		addSpecialTimes("1", "2",  "2", "0720", 15, "Special Time 2", 1, "BEDCC8", "FontName", 11, "",  "x", "000000", null);
		addSpecialTimes("1", "2",  "1", "0705", 10, "Special Time 1", 1, "BEDCC8", "FontName", 11, "", "", "000000", null);
		addSpecialTimes("2", "0",  "4", "0700", 60, "Special Time 44", 1, "BEDCC8", "FontName", 13, "x", "", "000000", null);
		addSpecialTimes("3", "5",  "6", "0705", 10, "Special Time 6", 1, "BEDCC8", "FontName", 11, "", "", "000000", null);
		addSpecialTimes("2", "4",  "2", "0755", 35, "Special Time 13-1", 1, "BEDCC8", "FontName", 11,  "",  "", "000000", null);
		addSpecialTimes("2", "4",  "4", "0700", 60, "Special Time 13-2", 1, "BEDCC8", "FontName", 13, "x", "", "000000", null);
		addSpecialTimes("3", "6",  "100", "0700", 60, "Special Time 100", 700, "E1EFEE", "FontName", 11,  "",  "", "000000", null);
		addSpecialTimes("1", "1",  "101", "0600", 120, "Special Time 101", 700, "E1EFEE", "FontName", 11,  "",  "", "000000", null);
		addSpecialTimes("2", "4",  "102", "0800", 30, "Special Time 102", 700, "E1EFEE", "FontName", 11,  "",  "", "000000", null);
		addSpecialTimes("3", "8",  "103", "0600", 690, "Special Time 103", 700, "E1EFEE", "FontName", 11,  "",  "", "000000", null);

        // The entries with priority 900 are the sample appointment offers on resources "3" and
        // "6".
        addSpecialTimes("1", "3",  "1", "0800",  43,  "T-Vorschlag1", 900, "FDE1B9",  "FontName", 11, "", "x", "000000", null);
        addSpecialTimes("1", "3",  "2", "0720",  10, "Vorschlag2", 900, "FDE1B9",  "FontName", 11, "x", "x", "000000", null);        
        addSpecialTimes("3", "6",  "3", "0720",  10, "Vorschlag3", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", null);
        addSpecialTimes("3", "6",  "4", "0730",  10, "Vorschlag4", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", null);        

		setPattern(1, 10, "Pattern1", 1, "BEDCC8", "Fontname1", 13, "", "", "000000", "", "", null);
		setPattern(2,  7, "Pattern2", 1, "BEDCC8", "Fontname2", 11, "x", "", "000000", "", "", null);
		setPattern(3,  5, "Pattern3", 1, "BEDCC8", "Fontname3", 15, "", "", "000000", "", "", null);

		addPatternAssign("3",  "6", "0827",  3, 1);
        addPatternAssign("1",  "3", "0740",  2, 2);        
        addPatternAssign("1",  "2", "0805",  7, 3);  

        // comCon is created before setComments, which calls comCon.addComment without a null
        // check.
        comCon = new CommentController(schedulerProperty, helper, this);
        setComments("1", "Kommentar für Res 1", "", "Name", 12, "", "", "000000", "Key1");
        setComments("5", "Ein etwas längerer Kommentar für Res 5", "", "Name", 15, "x", "x", "000000", "Key2");
        setComments("4", "Kommentar für Res 4", "", "Name", 12, "x", "", "000000", "Key3");
		
		// Rows with the same menu id add up, in order, in one vector. The "-" rows with an empty
		// function code are stored like any other entry.
		setMenus("Key1", "Action1-1", "FCode1-1");
		setMenus("Key1", "Action1-2", "FCode1-2");
		setMenus("Key1", "Action1-3", "FCode1-3");
		setMenus("Key1", "-", "");
		setMenus("Key1", "Action1-4", "FCode1-4");
		
		setMenus("Key2", "Action2-1", "FCode2-1");
		setMenus("Key2", "Action2-2", "FCode2-2");
		setMenus("Key2", "Action2-3", "FCode2-3");
		setMenus("Key2", "-", "");
		setMenus("Key2", "Action2-4", "FCode2-4");
		
		
		setMenus("Key3", "Action3-1", "FCode3-1");
		setMenus("Key3", "Action3-2", "FCode3-2");
		setMenus("Key3", "Action3-3", "FCode3-3");
		setMenus("Key3", "-", "");

		setMenus("Key3", "Action3-4", "FCode3-4");

		// Button, time slot bar and comment states are set after all data is loaded, and the final
		// card is chosen with switchToRegcard.
		enable_Button_Back();
		enable_Button_Forward();
		enable_TimeSlotBar();
		disable_Comments();

		setRegNo(3);
		// Stores 0 in schedulerProperty.nrOfColumns and nothing else.
		set_DayCount(0);

		switchToRegcard("Key4");

    	// Only stores the texts and raw color strings for the list of further appointments.
    	set_Props_MoreApps("Termine für",
    		"Patient",
    		"Beginn",
    		"Ende",
    		"Resource",
    		"Alle Termine anzeigen",
    		"808080",
    		"808080");
        
        // Selects appointment "10" through the XML selection string built by setAppFocus_NoEvent.
        setAppFocus_NoEvent("10");
        // The vector is created lazily, so "21" is added even when no table has filled it yet.
        // get_data then reports it under GetFirstVisibleApps.
        if(schedulerProperty.firstVisibleAppsVector == null)
        	schedulerProperty.firstVisibleAppsVector = new Vector<>();
        schedulerProperty.firstVisibleAppsVector.add("21");
        
        // Sample listener. Most handlers print the event name, and the selection and time handlers
        // also print the full get_data string. controlReady triggers update().
        SchedulerListenerI schedulerListener = 
        	new SchedulerListenerI()
		{					
	
			public void handleRegcardChanged(String pArg)
			{
				Helper.printTest("handleRegcardChanged");
			}
	
			public void handleScrollBack(String pArg)
			{
				Helper.printTest("handleScrollBack");
			}
	
			public void handleScrollForward(String pArg)
			{
				Helper.printTest("handleScrollForward");
			}
	
			public void handleGotFocus(String pArg)
			{
				Helper.printTest("handleGotFocus");
				Helper.printTest(get_data());
			}
	
			public void handleTimeSelect(String pArg)
			{
				Helper.printTest("handleTimeSelect");
				Helper.printTest(get_data());
			}
	
			public void handleTimeChange(String pArg)
			{
				Helper.printTest("handleTimeChange");
				Helper.printTest(get_data());
			}
	
			public void handleFunctionSelected(String pArg)
			{
				Helper.printTest("handleFunctionSelected");
				Helper.printTest(get_data());
			}
	        
			// Context menu events are accepted and ignored.
			public void handleContextMenu(String pArg)
			{
			}

	
	        public void controlReady(final String pArg)
			{
				update();
			}
		};
	
		// Registered last, so none of the setup calls above reach this listener.
		addSchedulerListener(schedulerListener);
		
	}

	/**
	 * Delegates to the base hide without any trace output.
	 */
	public void hide_Sched()
	{
		super.hideSched();		
	}
		
	/**
	 * Each row holds three string columns and two columns of numeric text. A value that does not
	 * parse stops the loop at that row, while the rows already added stay in place.
	 */
	public void add_Pattern_Assign(DPDataI theTable)
	{		
		// Stays 0 unless logTime is on, and the finally block reads it only in that case.
		long   lStartTime = 0;
    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public add_Pattern_Assign");
		    }
		  
		    if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}

			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			// GuiRowSet rows are numbered from 1, so the loop runs from 1 to rowCount inclusive.
 			// An empty table adds nothing.
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				addPatternAssign(
					(String) rows.getColumnItem(1),
					(String) rows.getColumnItem(2),
					(String) rows.getColumnItem(3),
					Integer.parseInt( (String) rows.getColumnItem(4)), 
					Integer.parseInt( (String) rows.getColumnItem(5))
				);
			}	
		}
		catch (Exception ex)
		{
		     // The exception is not passed on. The message is appended to the shared error buffer
		     // and the method returns normally.
		     schedulerProperty.error.append("add_Pattern_Assign: " + ex.toString() + ".\n");
		}
		finally
		{
			// The finally block also runs after a failure, so the end trace and the duration entry
			// are written either way.
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public add_Pattern_Assign");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("add_Pattern_Assign", lStartTime);
			}
		}
	}
	
	/**
	 * The minutes from the time in column from to the time in column to of the current row, 0 when
	 * the start lies after the end.
	 */
	private int minutesBetween(GuiRowSet rows, int from, int to)
	{
		// Converts both cells to minutes with helper.getMinutesOfTime and passes end first, start
		// second, to helper.calcDuratrton.
		return helper.calcDuratrton(helper.getMinutesOfTime((String) rows.getColumnItem(to)),
				helper.getMinutesOfTime((String) rows.getColumnItem(from)), false);
	}

	/**
	 * Sorts each row by its priority in column 7. Availabilities and appointment offers go to
	 * their own setters, and every other priority becomes a plain special time. The duration in
	 * minutes comes from columns 4 and 5.
	 */
	public void add_SpecialTimes(DPDataI theTable)
	{
		long   lStartTime = 0;
			    
		try
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin public add_SpecialTimes");
			}

			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}

			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
			int prio, timeFromInt, timeToInt, duration;
			
 			for (int i = 1; i <= rowCount; i++)  
			{ 
				rows.setIndex(i);
				// A priority that is not numeric throws before any setter runs, and that ends the
				// whole load.
				prio = Integer.parseInt((String) rows.getColumnItem(7));

				
				// These values are not passed on, but the parse still rejects rows whose start or
				// end is not numeric text.
				timeFromInt = Integer.parseInt((String) rows.getColumnItem(4));
				timeToInt = Integer.parseInt((String) rows.getColumnItem(5));				
				duration = minutesBetween(rows, 4, 5);
				
				// prio 700 are availabilities, prio 900 appointment offers
				switch (prio)
				{
					case PRIO_AVAILABILTY :
						// The availability branch ignores columns 6 and 9 to 13. It passes null as
						// the description, the default font at size 10 and empty style flags.
						// Column 8 fills both the eighth and the thirteenth argument position.
						setAvailabilities(
								(String) rows.getColumnItem(1),
		    					(String) rows.getColumnItem(2),
		    					(String) rows.getColumnItem(3),
		    					(String) rows.getColumnItem(4),
		    					duration,
		    					null,
		    					prio,
		    					(String) rows.getColumnItem(8),
		    					schedulerProperty.fontDefault,
		    					10,
		    					"",
		    					"",
		    					(String) rows.getColumnItem(8),
		    					null);
						break;
						
					case PRIO_APPOINTMENTOFFER :
						// Appointment offers get the full 13-column layout, the same one the
						// default branch uses.
						setAppmntOffers(
								(String) rows.getColumnItem(1),
		    					(String) rows.getColumnItem(2),
		    					(String) rows.getColumnItem(3),
		    					(String) rows.getColumnItem(4),
		    					duration,
		    					(String) rows.getColumnItem(6),
		    					prio,
		    					(String) rows.getColumnItem(8),
		    					(String) rows.getColumnItem(9),
		    					Integer.parseInt((String) rows.getColumnItem(10)),
		    					(String) rows.getColumnItem(11),
		    					(String) rows.getColumnItem(12),
		    					(String) rows.getColumnItem(13),
		    					null);
						break;
						
					// Every priority other than the two constants ends up here, for example the
					// 800 and 1 priorities in the sample data.
					default :
						 addSpecialTimes ( 
						(String) rows.getColumnItem(1),
    					(String) rows.getColumnItem(2),
    					(String) rows.getColumnItem(3),
    					(String) rows.getColumnItem(4),
    					duration,
    					(String) rows.getColumnItem(6),
    					prio,
    					(String) rows.getColumnItem(8),
    					(String) rows.getColumnItem(9),
    					Integer.parseInt((String) rows.getColumnItem(10)),
    					(String) rows.getColumnItem(11),
    					(String) rows.getColumnItem(12),
    					(String) rows.getColumnItem(13),
    					null);
					}
			}
								
		}
		catch (Exception ex)
		{			
		     schedulerProperty.error.append("add_SpecialTimes: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public add_SpecialTimes");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("add_SpecialTimes", lStartTime);
			}
		}
	}
	
	
	/**
	 * Same 16-column layout and parsing as set_Appointments(DPDataI), but appCon is not reset. The
	 * rows therefore go to the existing controller and do not start a new one.
	 */
	public void change_Appointments(DPDataI theTable)
	{
		long   lStartTime = 0;
			    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
				helper.trace("begin public change_Appointments");
			}
			
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}

			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				// Columns 9 and 12 must be numeric text. A failure stops the load, and the rows
				// already passed on stay in place.
				set_Appointments (
 					(String) rows.getColumnItem(1),
 					(String) rows.getColumnItem(2),
 					(String) rows.getColumnItem(3),
 					(String) rows.getColumnItem(4),
					(String) rows.getColumnItem(5),
 					(String) rows.getColumnItem(6),
 					(String) rows.getColumnItem(7),
 					(String) rows.getColumnItem(8),
					Integer.parseInt((String) rows.getColumnItem(9)),
					(String) rows.getColumnItem(10),
					(String) rows.getColumnItem(11),
					Integer.parseInt((String) rows.getColumnItem(12)),
					(String) rows.getColumnItem(13),
					(String) rows.getColumnItem(14),
					(String) rows.getColumnItem(15),
					(String) rows.getColumnItem(16));
			}		
		}
		catch (Exception ex)
		{
		     schedulerProperty.error.append("change_Appointments: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public change_Appointments");			
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("change_Appointments", lStartTime);
			}
		}		 
	}

	
	/**
	 * Delegates to clearSpecialTimes, with trace lines around the call when tracing is on.
	 */
	public void clear_SpecialTimes()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin clear_SpecialTimes");
		}
		clearSpecialTimes();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end clear_SpecialTimes");
	    }
	}

	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void disable_Button_Back ()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin disable_Button_Back");
		}
		super.disableButtonBack();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end disable_Button_Back");
		}
	}
	
	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void disable_Button_Forward ()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin disable_Button_Forward");
		}
		super.disableButtonForward();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end disable_Button_Forward");
		}
	}    

	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void enable_Button_Back ()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin enable_Button_Back");
		}
		super.enableButtonBack();
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin enable_Button_Back");
		}
	}
	
	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void enable_Button_Forward ()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin enable_Button_Forward");
		}
		super.enableButtonForward();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end enable_Button_Forward");
	    }
	}
	
	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void disable_TimeSlotBar ()
	{
	    if (schedulerProperty.trace == true)
		{
	    	helper.trace("begin disable_TimeSlotBar");
		}		
	    super.disableTimeSlotBar();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end disable_TimeSlotBar");
		}
	}
	
	/**
	 * Delegates to the base method, with trace lines around the call when tracing is on.
	 */
	public void enable_TimeSlotBar ()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin enable_TimeSlotBar");
		}
		super.enableTimeSlotBar();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end enable_TimeSlotBar");
	    }
	}
	
	/**
	 * No trace lines here, because tracing itself is being switched.
	 */
	public void disable_Trace ()
	{
		super.disableTrace();
	}

	public void enable_Trace()
	{
		super.enableTrace();
	}
	
	
	/**
	 * Returns the base value no matter whether comments are shown. makeElementCommentHeight is the
	 * one that reports 0 while they are hidden.
	 */
	public int get_Comment_Height()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("get_Comment_Height");
		}
		return super.getCommentHeight();
	}

	

	public String get_Function_Code()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("get_Function_Code");
		}
		return super.getFunctionCode();
	}	
	

	/**
	 * The key comes from foAppKCon's first selected appointment, not from a base getter. get_data
	 * reports it under TERMID.
	 */
	public String get_Sel_AppmntKey()
	{
		 
		if (schedulerProperty.trace == true)
		{
			helper.trace("get_Sel_AppmntKey");
		}                
		String key = foAppKCon.getFirstSelApp();
		return key;
	}	

	public String get_Sel_Resid_For_Comment()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("get_Sel_Resid_For_Comment");
		}
		return super.getSelResidForComment();
	}	

	public String get_Sel_SptKey()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("get_Sel_SptKey");
		}
		return super.getSelSptKey();
	}		
	
	/**
	 * Returns the base selected time. makeElementSelTime reports it under the label XXTIME.
	 */
	public String getXxTime()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("getXxTime");
		}
		return super.getSelTime();
	}	
	
	public void enable_Comments()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin enable_Comments");
		}        
		super.enableComments();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end enable_Comments");
		}
	}	
		 
	public void disable_Comments()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin disable_Comments");
		}
		super.disableComments();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end disable_Comments");
		}
	}	

	
	/**
	 * Only column 3 is read, the appointment id in the same position as the third argument of
	 * set_Appointments. The other columns may hold anything.
	 */
	public void remove_Appointments(DPDataI theTable)
	{	
		long   lStartTime = 0;
			    
		try
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin remove_Appointments");
			}

			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
					    
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				removeAppointment( (String) rows.getColumnItem(3));
			}
		}
		catch (Exception ex)
		{             
		     schedulerProperty.error.append("remove_Appointments: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end remove_Appointments");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("remove_Appointments", lStartTime);
			}
		}			
	}
	
	
	/**
	 * Removes special times by priority, with no trace or timing.
	 */
	public void remove_SpecialTimes(int thePrio)
	{
		removeSpecialTimesInt(thePrio);
	}	

	/**
	 * Wraps the key in a fixed selection document and hands it to the base setSelAppmnts. For "10"
	 * this gives "<?xml ...?><sel><a><tk>10</tk></a></sel>". The key is inserted as given, so it
	 * must not contain XML markup characters.
	 */
	public void setAppFocus_NoEvent(String theKey)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setAppFocus_NoEvent");
		}
		String key = (new StringBuffer("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><sel>" +
				"<a><tk>")).append(theKey)
				.append("</tk></a></sel>").toString();
		super.setSelAppmnts(key);
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setAppFocus_NoEvent");
		}
	}	
	
	
	
	/**
	 * Sends every row to setAppmntOffers with the priority taken from column 7, whatever its
	 * value, unlike the dispatch in add_SpecialTimes. There is no duration logging here.
	 */
	public void setAppmntoffers(DPDataI theTable)
	{
	    try
	    {
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public setAppmntoffers");
		    }        
	
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
	
			int timeFromInt, timeToInt, duration;
			
			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
	
				// Parsed only to reject non-numeric times. The values themselves are not used.
				timeFromInt = Integer.parseInt( (String) rows.getColumnItem(4));
				timeToInt = Integer.parseInt( (String) rows.getColumnItem(5));
				// Columns 4 and 5 hold times as integers; the duration passed on is the minutes
				// between them, while column 4 is also passed on as the start string.
				duration = minutesBetween(rows, 4, 5);
				
				setAppmntOffers(
						(String) rows.getColumnItem(1),
						(String) rows.getColumnItem(2),
						(String) rows.getColumnItem(3),
						(String) rows.getColumnItem(4),
						duration,
						(String) rows.getColumnItem(6),
						Integer.parseInt((String) rows.getColumnItem(7)),
						(String) rows.getColumnItem(8),
						(String) rows.getColumnItem(9),
						Integer.parseInt((String) rows.getColumnItem(10)),
						(String) rows.getColumnItem(11),
						(String) rows.getColumnItem(12),
						(String) rows.getColumnItem(13),
						null);
				}
		    }
		    catch (Exception ex)
		    {             
		         schedulerProperty.error.append("setAppmntoffers: " + ex.toString() + ".\n");
		    }
		    finally
		    {
			    if (schedulerProperty.trace == true)
			    {
			    	helper.trace("end public setAppmntoffers");
			    }        
		    }
	    }	
	
	
	
	
	/**
	 * Replaces the appointment set. Setting appCon to null makes the first row build a new
	 * AppointmentController. With an empty table appCon stays null until the next appointment
	 * arrives.
	 */
	public void set_Appointments(DPDataI theTable)
	{
		long   lStartTime = 0;
			    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
				helper.trace("begin public set_Appointments");
			}
			
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}

			appCon = null;
			
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				set_Appointments (
 					(String) rows.getColumnItem(1),
 					(String) rows.getColumnItem(2),
 					(String) rows.getColumnItem(3),
 					(String) rows.getColumnItem(4),
 					(String) rows.getColumnItem(5),
 					(String) rows.getColumnItem(6),
 					(String) rows.getColumnItem(7),
 					(String) rows.getColumnItem(8),
 					Integer.parseInt((String) rows.getColumnItem(9)),
    				(String) rows.getColumnItem(10),
    				(String) rows.getColumnItem(11),
    				Integer.parseInt((String) rows.getColumnItem(12)),
    				(String) rows.getColumnItem(13),
    				(String) rows.getColumnItem(14),
    				(String) rows.getColumnItem(15),
    				(String) rows.getColumnItem(16));
			}		
		}
		catch (Exception ex)
		{             
		     schedulerProperty.error.append("set_Appointments: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public set_Appointments");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("set_Appointments", lStartTime);
			}
		}
	}

	
	
		
	/**
	 * Adds one appointment to appCon and creates the controller on first use. A null id or
	 * description throws NullPointerException, which is logged, and the appointment is skipped.
	 */
	protected void set_Appointments (
            String theColID, 
            String theResID, 
            String theAppointmentID, 
            String theKey, 
            String theTimeFrom, 
            String theTimeTo,
            String theMovable,
            String theDescription,
            int    thePrio,
              String theBackGroundColor,
               String theFontName,
               int theFontSize, 
               String theFontBold, 
               String theFontItalic, 
               String theFontColor,
               String theMenuID)
            
	{
		try 
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin private set_Appointments");
			}
			
			// Ids are trimmed, so "  21 " and "21" name the same appointment.
			theAppointmentID = theAppointmentID.trim();
		    char[] carriageReturn = new char[1];
		    carriageReturn[0] = 13;
		    // Every carriage return (character 13) becomes a newline. "A\r\nB" therefore becomes
		    // "A\n\nB", an empty line between the two parts.
		    theDescription = theDescription.replaceAll(new String(carriageReturn), "\n");
		    		            		            	              
		    if (appCon == null)
		    {
		    		appCon = new AppointmentController(schedulerProperty, helper);
		    }
		    
	    	appCon.addAppiontent(theColID, 
	    			theResID, 
	    			theAppointmentID, 
	    			theKey, 
	    			theTimeFrom, 
	    			theTimeTo, 
	    			theMovable, 
	    			theDescription, 
	    			thePrio, 
	    			theBackGroundColor, 
	    			theFontName, 
	    			theFontSize, 
	    			theFontBold, 
	    			theFontItalic, 
	    			theFontColor,
	    			theMenuID);
		}
		catch(Exception ex)
		{
 			schedulerProperty.error.append("private set_Appointments: " + ex.toString() + ".\n");	
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end private set_Appointments");
			}
		}	
	}

	
	
   /**
    * Uses a shorter layout: column, resource, start in column 3, end in column 4 and color in
    * column 5. The id is empty and the priority is fixed at 700. Column 5 fills both color
    * positions.
    */
   public void set_Availabilities(DPDataI theTable)
   {
	   try
	   {
		    if (schedulerProperty.trace == true)
		    {
				helper.trace("begin public set_Availabilities");
		    }
					
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();

			int timeFromInt, timeToInt, duration;
				
			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);

				timeFromInt = Integer.parseInt( (String) rows.getColumnItem(3));
				timeToInt = Integer.parseInt( (String) rows.getColumnItem(4));
				// The duration is the minutes from column 3 to column 4, not 4 to 5 as in the
				// 13-column loaders.
				duration = minutesBetween(rows, 3, 4);
							        
	            setAvailabilities(
	            		(String) rows.getColumnItem(1),
	            		(String) rows.getColumnItem(2),
	            		"",
	            		(String) rows.getColumnItem(3),
	            		duration,
	            		null,
	            		700,
	         			(String) rows.getColumnItem(5),
	            		schedulerProperty.fontDefault,
	            		10,
	            		"",
	            		"",
	            		(String) rows.getColumnItem(5),
	            		null);
			}				
	   	}
	   	catch (Exception ex)
	   	{             
	     	schedulerProperty.error.append("set_Availabilities: " + ex.toString() + ".\n");
	   	}
	   	finally
	   	{
		    if (schedulerProperty.trace == true )
		    {
		    	helper.trace("end public set_Availabilities");
		    }				   
	    }	
   }

   /**
    * Replaces avaCon with a new controller before any rows are added. It then reads the 13-column
    * layout and passes column 7 as the priority whatever its value.
    */
   public void set_Availabilities2(DPDataI theTable)
   {
		long   lStartTime = 0;
	    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public set_Availabilities2");
		    }
	    
			
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
		
			// The new controller is created before the row loop, so with an empty table the
			// earlier controller is still dropped.
			avaCon = new AvailabilityController(schedulerProperty, helper);				
			
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();

			int timeFromInt, timeToInt, duration;
			
			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);	
				timeFromInt = Integer.parseInt( (String) rows.getColumnItem(4));
				timeToInt = Integer.parseInt( (String) rows.getColumnItem(5));
				duration = minutesBetween(rows, 4, 5);

				setAvailabilities(
						(String) rows.getColumnItem(1),
	    					(String) rows.getColumnItem(2),
	    					(String) rows.getColumnItem(3),
	    					(String) rows.getColumnItem(4),
	    					duration,
	    					(String) rows.getColumnItem(6),
	    					Integer.parseInt((String) rows.getColumnItem(7)),
	    					(String) rows.getColumnItem(8),
	    					(String) rows.getColumnItem(9),
	    					Integer.parseInt((String) rows.getColumnItem(10)),
	    					(String) rows.getColumnItem(11),
	    					(String) rows.getColumnItem(12),
	    					(String) rows.getColumnItem(13),
	    					null);
				}	
				
			}
			catch (Exception ex)
			{             
				schedulerProperty.error.append("set_Availabilities2: " + ex.toString() + ".\n");
			}
			finally
			{
			    if (schedulerProperty.trace == true)
			    {
			    	helper.trace("end public set_Availabilities2");
			    }
				if (schedulerProperty.logTime == true)
				{
					logDurationOfMethod("set_Availabilities2", lStartTime);
				}		    
		    }
	    }	
	   
	   
	/**
	 * Rebuilds colCon and then adds one column per row, with seven columns per row and column 4
	 * numeric.
	 */
	public void set_ColTitles(DPDataI theTable)
	{
		long   lStartTime = 0;
		    
		try 
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public set_ColTitles");
		    }

			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
						
				// This inner try lets the rows still load when controller setup fails. If the
				// constructor throws, colCon keeps its previous controller and the rows go there.
				try
				{
					colCon = new ColumnController(this, schedulerProperty, helper);
					// When either zoom flag is on, the saved column id goes to the new controller
					// so that the zoom survives the rebuild.
					if (schedulerProperty.zoomCollMode || schedulerProperty.zoomMode)
					{
						colCon.setColInZoomMode(schedulerProperty.saveColID);
					}
				}
			    catch(Exception e)
			    {
			    	e.printStackTrace(System.out); 
			    }
		    
			GuiRowSet rows = theTable.getDataAsRowSet();
			 
			int rowCount = rows.getRowCount();
			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				set_ColTitles(
					(String) rows.getColumnItem(1),
					(String) rows.getColumnItem(2),
					(String) rows.getColumnItem(3),
					Integer.parseInt((String) rows.getColumnItem(4)),
					(String) rows.getColumnItem(5),
					(String) rows.getColumnItem(6),
					(String) rows.getColumnItem(7));
			}				
		}
		catch (Exception ex)
		{             
		     schedulerProperty.error.append("set_ColTitles: " + ex.toString() + ".\n");
		}
		finally
		{
			
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public set_ColTitles");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("set_ColTitles", lStartTime);
			}
				    
		    
		}
	}
	
	

	/**
	 * Calls colCon without a null check, so colCon must have been created by
	 * set_ColTitles(DPDataI) or directly beforehand.
	 */
	protected void set_ColTitles (
			String theColID, 
			String theDescription, 
			String theFontName, 
			int theFontSize, 
	        String theFontBold, 
	        String theFontItalic,
	        String theFontColor)
	{
	    if (schedulerProperty.trace == true)
	    {
	    	helper.trace("begin private set_ColTitles");
	    }
	    colCon.addColumn(
	    		theColID, theDescription, theFontName, theFontSize, 
	    		theFontBold, theFontItalic, theFontColor);
	    if (schedulerProperty.trace == true)
		{
			helper.trace("end private set_ColTitles");
		}
	}
	
	
	
	/**
	 * Rebuilds comCon and adds one comment per row. The nine columns follow setComments, and
	 * column 5 must be numeric.
	 */
	public void set_Comments(DPDataI theTable)
	{
		long   lStartTime = 0;
		    
		try  
		{
			if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public set_Comments");
		    }
			
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
			
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
			try
			{
				// If construction fails, the error is printed and comCon keeps its previous value.
				// The rows are still added to it.
				comCon = new CommentController(schedulerProperty, helper, this);
			}
		    catch(Exception e)
		    {
		    	e.printStackTrace(System.out); 
		    }
					
		    for(int i = 1; i <= rowCount; i++)
		    {
				rows.setIndex(i);
				setComments (
 					(String) rows.getColumnItem(1),
 					(String) rows.getColumnItem(2),
 					(String) rows.getColumnItem(3),
    			      (String) rows.getColumnItem(4),
                      Integer.parseInt((String) rows.getColumnItem(5)),
 	                  (String) rows.getColumnItem(6),
 	                  (String) rows.getColumnItem(7),
 	                  (String) rows.getColumnItem(8),
 	                  (String) rows.getColumnItem(9));
		    }					
				
		}
	    catch (Exception ex)
	    {             
	         schedulerProperty.error.append("set_Comments: " + ex.toString() + ".\n");
		}
	    finally
	    {
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public set_Comments");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("set_Comments", lStartTime);
			}
	    }		    
	}

	
	/**
	 * Needs comCon to exist, because addComment is called on it directly.
	 */
	protected void setComments (
	            String theResID, 
	            String theDescription,
	            String theBackGroundColor,
	            String theFontName,
	            int theFontSize, 
	            String theFontBold, 
	            String theFontItalic, 
	            String theFontColor,
	            String theMenuID)
	{  
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin private set_Comments");
		}


		comCon.addComment(theResID, theDescription, theBackGroundColor, theFontName,
				theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID);	
		
		if (schedulerProperty.trace == true)
		{
			helper.trace("end private set_Comments");
		}
	}
	
	

	/**
	 * Delegates to the base setter. get_data reports this value only while comments are shown.
	 */
	public void set_Comment_Height(int theHeightOfComment)
	{
	    if (schedulerProperty.trace == true)
	    {
			helper.trace("begin set_Comment_Height");
		    
		}
		super.setCommentHeight(theHeightOfComment);
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_Comment_Height");
		}
	}	
	
	
	
	/**
	 * Only stores the count in nrOfColumns. Any layout change happens later, outside this method.
	 */
	public void set_DayCount(int theDayCount)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin set_DayCount");
		}
		schedulerProperty.nrOfColumns = theDayCount; 
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_DayCount");
		}
	}
	
	
	
	public void set_FontName(String theFontName)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin set_FontName");			
		}

		super.setFontName(theFontName);
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_FontName");
		}
	}	

	
	public void set_Limit_End_Time(String theLimitEndTime)
	{
		if (schedulerProperty.trace == true)
		{			
			helper.trace("begin set_Limit_End_Time");
		}
		
		super.setLimitEndTime(theLimitEndTime);
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_Limit_End_Time");
		}
	}	
	
	
	
		public void set_Limit_Start_Time(String theLimitStartTime)	
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin set_Limit_Start_Time");
			}
			super.setLimitStartTime(theLimitStartTime);
			if (schedulerProperty.trace == true)
			{
				helper.trace("end set_Limit_Start_Time");
			}
		}	

		
		/**
		 * The table replaces every menu. The map is created or cleared first, and then each row is
		 * appended to the group of its id.
		 */
		public void set_Menus(DPDataI theTable)
		{
			long   lStartTime = 0;
				    
			try
			{
			    if (schedulerProperty.trace == true)
			    {
			    	helper.trace("begin public set_Menus");			    
				}
			    
				if (schedulerProperty.logTime == true)
				{
					lStartTime = helper.getTime();
				}

				// Clearing keeps the same TreeMap instance, so code holding the map sees the new
				// content.
				if(schedulerProperty.menus == null)
				{
					schedulerProperty.menus =
						new TreeMap<>();						
				}
				else
				{
					schedulerProperty.menus.clear();					
				}
					
				GuiRowSet rows = theTable.getDataAsRowSet();
				int rowCount = rows.getRowCount();
				 
	 			for (int i = 1; i <= rowCount; i++)
				{
					rows.setIndex(i);
					setMenus(
						(String) rows.getColumnItem(1),
						(String) rows.getColumnItem(2),
						(String) rows.getColumnItem(3));
				}
			}
			catch (Exception ex)
			{
			     schedulerProperty.error.append("set_Menus: " + ex.toString() + ".\n");
			}
			finally
			{
				if (schedulerProperty.trace == true)
			    {
			    	helper.trace("end public set_Menus");			    
			    }    
				if (schedulerProperty.logTime == true)
				{
					logDurationOfMethod("set_Menus", lStartTime);
				}				    
			}	
		}
		
		
		
		/**
		 * Appends one Menu to the vector of its menu id and creates the map and the vector on
		 * first use. Called twice with the same arguments, it stores two entries. The TreeMap
		 * keeps the ids in sorted order.
		 */
		protected void setMenus (
		            String theMenuID, 
		            String theDesc, 
		            String theFCode
		            
		            )
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin private set_Menus");			    
			}			
			
			if(schedulerProperty.menus == null)
			{
				schedulerProperty.menus =
					new TreeMap<>();						
			}
				
			
			Vector vectorMenus = (Vector)schedulerProperty.menus.get(theMenuID);
	
			if (vectorMenus == null)
			{
				vectorMenus =
					new Vector<Menu>();
				schedulerProperty.menus.put(theMenuID, vectorMenus);
			}
			vectorMenus.add(
				new Menu(
					theMenuID,
					theDesc,
					theFCode));
			
			if (schedulerProperty.trace == true)
			{
				helper.trace("end private set_Menus");			    
			}    
		}		
		
		
	/**
	 * Each row has ten columns, and columns 1, 2, 4 and 7 must be numeric. The last three
	 * setPattern arguments are always "", "" and null.
	 */
	public void set_Pattern(DPDataI theTable)
	{
		long   lStartTime = 0;
			    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public set_Pattern");
		    }
		    
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
					    
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				setPattern (
					Integer.parseInt((String) rows.getColumnItem(1)),
					Integer.parseInt((String) rows.getColumnItem(2)),
					(String) rows.getColumnItem(3),
					Integer.parseInt((String) rows.getColumnItem(4)),
					(String) rows.getColumnItem(5),
					(String) rows.getColumnItem(6),
					Integer.parseInt((String) rows.getColumnItem(7)),
					(String) rows.getColumnItem(8),
					(String) rows.getColumnItem(9),
					(String) rows.getColumnItem(10),
					"",
					"",
					null);
		    }
		    
	    
	    }
	    catch (Exception ex)
	    {
	         schedulerProperty.error.append("set_Pattern: " + ex.toString() + ".\n");
	    }

	    finally
	    {
	    	if (schedulerProperty.trace == true)
		    {
	    		helper.trace("end public set_Pattern");
		    }
	    
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("set_Pattern", lStartTime);
			}
	      }		    
	}


	
	/**
	 * Only stores the texts and colors. The color strings are kept raw, unlike the constructor
	 * colors, which are converted through helper.getColor.
	 */
	public void set_Props_MoreApps(
			String theTitleOfAppList, 
			String theHeaderOfColumn2, 
			String theHeaderOfColumn3, 
			String theHeaderOfColumn4, 
			String theHeaderOfColumn5, 
			String theToolTipForAppList, 
			String theColorOfButton,
			String theColorOfAppList)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin set_Props_MoreApps");
		}
		
		schedulerProperty.titleOfAppList = theTitleOfAppList;
		schedulerProperty.headerOfColumn2 = theHeaderOfColumn2;
		schedulerProperty.headerOfColumn3 = theHeaderOfColumn3;
		schedulerProperty.headerOfColumn4 = theHeaderOfColumn4;
		schedulerProperty.headerOfColumn5 = theHeaderOfColumn5;
		schedulerProperty.toolTipForAppList = theToolTipForAppList;
		
		schedulerProperty.colorOfButton = theColorOfButton;
		schedulerProperty.colorOfAppList = theColorOfAppList;
		
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_Props_MoreApps");
		}
	}	 
	
	
	
	/**
	 * Replaces the register cards: regCards is set to null before any rows are read.
	 */
	public void setRegLabels(DPDataI theTable)
	{	
		long   lStartTime = 0;
		    
		try
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public setRegLabels");				
			}
			
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}
			
		    schedulerProperty.regCards = null;
						
			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				// Column 1 is cast to Integer, not parsed from text. A table that delivers it as a
				// String throws ClassCastException, and regCards is then left null.
				setRegLabels (
					((Integer) rows.getColumnItem(1)).intValue(), 
					(String) rows.getColumnItem(2),
					new Titel(helper, (String) rows.getColumnItem(3)));

			}			
			
		}
	    catch (Exception ex)
	    {
	     	schedulerProperty.error.append("setRegLabels: " + ex.toString() + ".\n");
	    }
	    finally
	    {
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("end public setRegLabels");
		    }
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("setRegLabels", lStartTime);
			}			
		}		    
	}

	/**
	 * Rebuilds the resource controller, drops resDayCon and adds one resource per row. Twelve
	 * columns, with 6 and 9 numeric.
	 */
	public void set_Resources(DPDataI theTable)
	{
		long   lStartTime = 0;
		    
		try 
		{
		    if (schedulerProperty.trace == true)
		    {
		    	helper.trace("begin public set_Resources");
		    }			
	 
			if (schedulerProperty.logTime == true)
			{
				lStartTime = helper.getTime();
			}

			try
			{

				resCon = null;
				resDayCon = null;

				resCon = new TimeResourceController(this);


				// zoomMode comes first and restores both the saved column and the saved resource.
				// zoomCollMode restores only the column.
				if (schedulerProperty.zoomMode)
				{
					resCon.setResInZoomMode(
							schedulerProperty.saveColID, 
							schedulerProperty.saveResID);
				}
				else if (schedulerProperty.zoomCollMode)
				{
					resCon.setResInZoomMode(schedulerProperty.saveColID);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace(System.out); 
			}				

			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();
			 
 			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				set_Resources (
					(String) rows.getColumnItem(1),
					(String) rows.getColumnItem(2),
					(String) rows.getColumnItem(3),
					(String) rows.getColumnItem(4),
					(String) rows.getColumnItem(5),
					Integer.parseInt((String) rows.getColumnItem(6)),
					(String) rows.getColumnItem(7),
					(String) rows.getColumnItem(8),
					Integer.parseInt((String) rows.getColumnItem(9)),
					(String) rows.getColumnItem(10),
					(String) rows.getColumnItem(11),
					(String) rows.getColumnItem(12));
			}
				
		}
		catch (Exception ex)
		{
		     schedulerProperty.error.append("set_Resources: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end public set_Resources");
			}
			if (schedulerProperty.logTime == true)
			{
				logDurationOfMethod("set_Resources", lStartTime);
			}
			
		}
	 }
	

/**
 * Parameter order differs from addResources: theComment comes fifth here but is passed last to the
 * controller.
 */
protected void set_Resources (String theColID, String theResID, String theOrgID,
	   String theDescription, String theComment, int theTimeScale,
	   String theBackGroundColor
    ,String theFontName ,int theFontSize ,String theFontBold ,String theFontItalic
    ,String theFontColor)
	{
		if (schedulerProperty.trace == true)
		{
		  	helper.trace("begin private set_Resources");
		}
		  
		resCon.addResources(theColID, theResID, theOrgID, theDescription,
				theTimeScale, theBackGroundColor, theFontName, theFontSize,
		    	theFontBold, theFontItalic, theFontColor, theComment);	
		if (schedulerProperty.trace == true)
		{
			helper.trace("end private set_Resources");
		}
	}


	/**
	 * Delegates to the base setShowTime, with trace lines around the call when tracing is on.
	 */
	public void set_ShowTime(String theShowTime)
	{
	    if (schedulerProperty.trace == true)
	    {
			helper.trace("begin set_ShowTime");
		}
		super.setShowTime(theShowTime);
		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_ShowTime");
		}
	}

	/**
	 * Keeps the table reference for getFirstVisibleApps, then copies its trimmed column 1 values
	 * into firstVisibleAppsVector.
	 */
	public void setFirstVisibleApps (DPDataI theTable)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setFirstVisibleApps");
		}
		 
		
		schedulerProperty.firstVisibleAppsTable = theTable;  		
		if(schedulerProperty.firstVisibleAppsVector == null)
			schedulerProperty.firstVisibleAppsVector = new Vector<>();
		
		setDataVector(theTable, schedulerProperty.firstVisibleAppsVector);
		
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setFirstVisibleApps");
		}
	}

	/**
	 * Writes the current vector back into the stored table and returns that table. With an empty
	 * or null vector, the table is returned unchanged.
	 */
	public DPDataI getFirstVisibleApps()
	{

		if (schedulerProperty.trace == true)
		{
			helper.trace("getFirstVisibleApps");
		}
	    
		setDataTable(schedulerProperty.firstVisibleAppsTable, schedulerProperty.firstVisibleAppsVector);
	    
		return schedulerProperty.firstVisibleAppsTable;
	}

	/**
	 * Returns the same field as getSel_Focus_Areas.
	 */
	public DPDataI get_SelFocusAreas()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("getSelFocusAreas");
		}

		return schedulerProperty.selFocusAreasItab;
	}

	/**
	 * Has the same effect as setSelAppmntsItab: only the table reference is stored.
	 */
	public void setSelAppmnts(DPDataI theSelAppmntsItab)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelAppmnts");
		}

		schedulerProperty.selAppmntsItab = theSelAppmntsItab;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelAppmnts");
		}
	}

	public void setSelFocusArea(DPDataI theSelFocusAreasItab)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelFocusArea");
		}

		schedulerProperty.selFocusAreasItab = theSelFocusAreasItab;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelFocusArea");
		}
	}

	public void setSelectFix(String theFix)
	{	
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelectFix");
		}
		schedulerProperty.fix = theFix;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelectFix");
		}
	}

	
	/**
	 * Builds the title with the fixed arguments 15 and "X". The title text is the only part that
	 * varies.
	 */
	public void setTitle(String theTitle)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setTitle");
		}
		
		schedulerTitel = new Titel(theTitle, null, 15, "X", "", null, true, helper);
		
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setTitle");
		}
	}	

	public void setSelAreasItab(DPDataI theSelAreasItab)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelAreasItab");
		}

		schedulerProperty.selAreasItab = theSelAreasItab;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelAreasItab");
		}
	}

	public void setSelFvaTable(DPDataI theFirstVisibleAppsTable)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelFvaTable");
		}

		schedulerProperty.firstVisibleAppsTable = theFirstVisibleAppsTable;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelFvaTable");
		}
	}

	public void setSelAppmntsItab(DPDataI theSelAppmntsItab)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setSelAppmntsItab");
		}

		schedulerProperty.selAppmntsItab = theSelAppmntsItab;
		if (schedulerProperty.trace == true)
		{
			helper.trace("end setSelAppmntsItab");
		}
	}

	/**
	 * After the base paint, focus goes back to the appointment list while the list of further
	 * appointments is shown.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (schedulerProperty.showMoreAppsMode)
		{
			schedulerProperty.appointmentList.requestFocus();
		}
	}

	/**
	 * Refills theVector from column 1 of theTable. It clears the vector only when the table has
	 * rows, so an empty table leaves the old ids in place. Example: vector ["21"] and rows " 10 ",
	 * "11" give ["10", "11"]. An empty table leaves ["21"].
	 */
	private void setDataVector(DPDataI theTable, Vector theVector)
	{
		try
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin setDataVector");
			}

			GuiRowSet rows = theTable.getDataAsRowSet();
			int rowCount = rows.getRowCount();

			if (rowCount > 0 && theVector.size() > 0)
			{
				theVector.clear();
			}

			for (int i = 1; i <= rowCount; i++)
			{
				rows.setIndex(i);
				theVector.add(((String) rows.getColumnItem(1)).trim());
			}
		}
		catch (Exception ex)
		{
			schedulerProperty.error.append("setDataVector: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end setDataVector");
			}
		}
	}

	/**
	 * Replaces all rows of theTable with the vector's ids, padded with blanks. A null or empty
	 * vector leaves the table as it is.
	 */
	private void setDataTable(DPDataI theTable, Vector theVector)
	{
		try
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("begin setDataTable");
			}

			if (theVector != null && !theVector.isEmpty())
			{
				GuiRowSet rows = theTable.getDataAsRowSet();
				int rowCount = rows.getRowCount();

				// Rows are deleted from the last to the first, so deleting one row never shifts
				// the index of a row still to be deleted.
				for (int i = rowCount; i >= 1; i--)
				{
					rows.setIndex(i);
					rows.deleteRow();
				}

				StringBuffer filler = new StringBuffer();
				// Ids shorter than 10 characters get trailing blanks, so "21" becomes "21"
				// followed by 8 blanks. Ids of 10 or more characters are written unchanged.
				int maxSize = 10;
				int size = theVector.size();

				for (int i = 0; i < size; i++)
				{
					rows.setIndex(i + 1);
					rows.newRow();
					filler.setLength(0);
					String appID = (String) theVector.get(i);

					// pad the appointment id with blanks to a length of maxSize
					int lenOfAppID = appID.length();
					if (lenOfAppID < maxSize)
					{
						for (int j = lenOfAppID; j < maxSize; j++)
						{
							filler.append(" ");
						}
					}
					appID = (new StringBuffer(String.valueOf(appID))).append(filler.toString()).toString();
					rows.setColumnValue(1, appID);
				}
				// The early return skips the "null or empty" trace line, but the finally block
				// still writes the end line.
				return;
			}

			if (schedulerProperty.trace == true)
			{
				helper.trace("end setDataTable, theVector is null or empty");
			}
		}
		catch (Exception ex)
		{
			schedulerProperty.error.append("setDataTable: " + ex.toString() + ".\n");
		}
		finally
		{
			if (schedulerProperty.trace == true)
			{
				helper.trace("end setDataTable");
			}
		}
	}

	public void setMHeight(int theHeightOfControl)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setMHeight");
		}

		// Integer division drops any remainder. With twipsPerPixel 15, 10500 becomes 700. The
		// current width is reused, so the height and width calls can come in either order.
		schedulerProperty.heightOfControl = theHeightOfControl / schedulerProperty.twipsPerPixel;
		setPreferredSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));
		setSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));

		if (schedulerProperty.trace == true)
		{
			helper.trace("end setMHeight");
		}
	}

	public void setMWidth(int theWidthOfControl)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin setMWidth");
		}

		// Same conversion as setMHeight, for the width. The current height is kept.
		schedulerProperty.widthOfControl = theWidthOfControl / schedulerProperty.twipsPerPixel;
		setPreferredSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));
		setSize(new Dimension(schedulerProperty.widthOfControl, schedulerProperty.heightOfControl));

		if (schedulerProperty.trace == true)
		{
			helper.trace("end setMWidth");
		}
	}

	/**
	 * Returns the same field as get_SelFocusAreas.
	 */
	public DPDataI getSel_Focus_Areas()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("getSelFocusAreas");
		}

		return schedulerProperty.selFocusAreasItab;
	}

	
   /**
    * Returns a fixed version string.
    */
   public String getVersion()
   {
	    if (schedulerProperty.trace == true)
	    {
	    	helper.trace("getVersion");
	    }

	    return "4.72.10";
   }	

	public String get_data()
	{
		return getDataOLD();
	}

	/**
	 * Joins eleven name:value elements with "@" in a fixed order: REGIDENT, GETAPPFOCUS,
	 * GET_COMMENT_HEIGHT, ENDTIME, GET_FUNCTION_CODE, GET_SEL_RESID_FOR_COMMENT, GET_SEL_SPTKEY,
	 * XXTIME, GET_INTERVAL, TERMID, GetFirstVisibleApps. Any exception, for example a null
	 * firstVisibleAppsVector, makes the whole result "".
	 */
	protected String getDataOLD()
	{
		try
		{
			StringBuffer sb = new StringBuffer();
			sb.append(makeElementRegID());
			sb.append(method);
			sb.append(makeAppFoukus());
			sb.append(method);
			sb.append(makeElementCommentHeight());
			sb.append(method);
			sb.append(makeElementEndTime());
			sb.append(method);
			sb.append(makeFunktionCode());
			sb.append(method);
			sb.append(makeElementSelResidForComment());
			sb.append(method);
			sb.append(makeSelSptKey());
			sb.append(method);
			sb.append(makeElementSelTime());
			sb.append(method);
			sb.append(makeIntervalHeight());
			sb.append(method);
			sb.append(makeSelAppmntKey());
			sb.append(method);
			sb.append(makeFirstVisableApps());
			return new String(sb);
		}
		catch (Exception ex)
		{
			ex.printStackTrace(System.out);
			return "";
		}
	}

	protected String makeFunktionCode()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GET_FUNCTION_CODE");
		sb.append(row);
		sb.append(get_Function_Code());
		return new String(sb);
	}

	protected String makeIntervalHeight()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GET_INTERVAL");
		sb.append(row);
		// The value is appended through StringBuffer's overload for its type, so numbers appear as
		// decimal text.
		sb.append(schedulerProperty.intervalHeight);
		return new String(sb);
	}

	protected String makeElementSelTime()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("XXTIME");
		sb.append(row);
		sb.append(getXxTime());
		return new String(sb);
	}

	protected String makeElementEndTime()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("ENDTIME");
		sb.append(row);
		sb.append(getEndTime());
		return new String(sb);
	}

	protected String makeSelSptKey()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GET_SEL_SPTKEY");
		sb.append(row);
		sb.append(get_Sel_SptKey());
		return new String(sb);
	}

	protected String makeElementRegID()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("REGIDENT");
		sb.append(row);
		sb.append(getRegident());
		return new String(sb);
	}

	protected String makeElementSelResidForComment()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GET_SEL_RESID_FOR_COMMENT");
		sb.append(row);
		sb.append(get_Sel_Resid_For_Comment());
		return new String(sb);
	}

	protected String makeElementCommentHeight()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GET_COMMENT_HEIGHT");
		sb.append(row);
		// While comments are hidden, the height is reported as 0 and the stored height is left
		// untouched.
		if (schedulerProperty.showComment)
		{
			sb.append(get_Comment_Height());
		}
		else
		{
			sb.append(0);
		}
		return new String(sb);
	}

	/**
	 * With no ids the element is just "GetFirstVisibleApps". With ids "21" and "22" it becomes
	 * "GetFirstVisibleApps:21:22". A null vector throws and so empties the whole get_data reply.
	 */
	protected String makeFirstVisableApps()
	{
		StringBuffer sb = new StringBuffer();
		Iterator it = schedulerProperty.firstVisibleAppsVector.iterator();
		sb.append("GetFirstVisibleApps");
		while (it.hasNext())
		{
			String appID = (String) it.next();
			sb.append(row);
			sb.append(appID);
		}
		return new String(sb);
	}

	protected String makeAppFoukus()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GETAPPFOCUS");
		sb.append(row);
		sb.append(getAppFocus());
		return new String(sb);
	}

	protected String makeSelAppmntKey()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("TERMID");
		sb.append(row);
		sb.append(get_Sel_AppmntKey());
		return new String(sb);
	}

	/**
	 * Delegates to showSched, with trace lines around the call when tracing is on.
	 */
	public void show_Sched()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin show_Sched");
		}
		showSched();
		if (schedulerProperty.trace == true)
		{
			helper.trace("end show_Sched");
		}
	}
	
	
	public void selStartAreas()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin selStartAreas");
		}

		if (schedulerProperty.trace == true)
		{
			helper.trace("end selStartAreas");
		}
	}
	

	public void set_Marks(DPDataI theTable)
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin set_Marks");		
		}

		if (schedulerProperty.trace == true)
		{
			helper.trace("end set_Marks");		
	    }			  
	}
	
	public void selAppmnts()
	{
		if (schedulerProperty.trace == true)
		{
			helper.trace("begin selAppmnts");
		}

		if (schedulerProperty.trace == true)
		{
			helper.trace("end selAppmnts");		
		}						    
	}	
	
	   /**
	    * Prefixes each name from Scheduler472BeanInfo.getFunctions with ";". For names A and B the
	    * result is ";A;B". A null list gives "", and so does an element that is not a String,
	    * after its stack trace is printed.
	    */
	   public String get_Functions()
	   {
	     ArrayList functions = Scheduler472BeanInfo.getFunctions();
	      StringBuffer sb;    
	      try
	      {
	              sb = new StringBuffer();
	              if(functions != null)
	              {
	                      
	                      Iterator it = functions.iterator();
	                      while(it.hasNext())
	                      {
	                             sb.append(colum)
	                             .append((String)it.next());
	                      }
	              }
	              return sb.toString();
	      }
	      catch(Exception ex)
	      {
	             ex.printStackTrace(System.out);       
	      }
	      return "";
	    }

	   
	   
}
