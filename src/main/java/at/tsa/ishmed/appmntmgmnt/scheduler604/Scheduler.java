/*
 * Swing scheduler control that takes all of its content as XML strings and adds a string-keyed
 * command surface, printing and print preview on top of the inherited scheduler. Callers drive it
 * through getProperty, setProperty and callMethod. Each matches a name ignoring case, forwards to
 * the inherited typed setters and actions, and catches any Throwable, so the caller gets an empty
 * string or null instead of an exception. Each print request builds a new SchedulerPrint inside a
 * new JFrame and stores the request's printID. The job then either runs on its own thread
 * registered in PrintThreadCollection or replaces this component's children with a preview panel.
 * The log field and the HelperSe helper share one Logger, set together in the constructor and in
 * setLogger; test fills the control with a fixed demo data set.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppKeysController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPanle;
import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPrintAction;

import java.awt.BorderLayout;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Dies ist die Implementierung des UI-Control
 * Scheduler. Durch Aufruf der Methode test wird direkt
 * der erste Test aufgerufen.
 */
public class Scheduler
	extends 
	at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler 
	implements PreviewPrintAction
	{
		
	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized with
	 * the current value unreadable.
	 */
	private static final long 	serialVersionUID = -6435155178270184115L;	
	/**
	 * Print object of the most recent callPrinter or callPrintPreview call; print() and preview()
	 * both read it, so either call must run first, and destroyMe clears it.
	 */
	protected 	SchedulerPrint 	sp;
	/**
	 * Set only by the one-argument constructor and cleared in destroyMe; nothing else in this
	 * class reads it.
	 */
	protected 	SchedulerControlImpl impl;	
	/**
	 * Logger for every entering, exiting and throwing record in this class; the same instance is
	 * handed to HelperSe so both write to one log.
	 */
	protected 	Logger			log;
	/**
	 * Source-class label passed as the first argument of every log.entering, log.exiting and
	 * log.throwing call here.
	 */
	protected 	String 			name		= "Scheduler";
	/**
	 * Identifier read from the printID child of the XML given to callPrinter or callPrintPreview;
	 * destroyPrint uses it to reach the print thread in PrintThreadCollection, and it keeps its
	 * old value when a later parse fails.
	 */
	protected 	String 			printID;
	

	/**
	 * Builds the control like the no-argument constructor and also keeps a reference to the given
	 * implementation object.
	 */
	public Scheduler(SchedulerControlImpl theImpl)
	{
		// Runs the full default setup first, so helper and log already exist when impl is assigned
		// below.
		this();
		impl = theImpl;
	}
	
	/**
	 * Prepares the control for XML-driven use: the base setup runs, then the helper is swapped for
	 * HelperSe and a logger is attached to it.
	 */
	public Scheduler() 
	{
		// The base constructor creates schedulerProperty and an initial helper; both are used or
		// replaced in the next lines, so this call must come first.
		super();
		
		// Written directly on the shared property object created by the base constructor, before
		// any data arrives.
		schedulerProperty.newMenu = false;
		// Replaces the helper made by the base class; HelperSe gets the same schedulerProperty and
		// this control, so later node parsing and data output run through it.
		helper = new HelperSe(schedulerProperty, this);
		
		// Only a logger that is still unset gets the default, so one already stored in the field
		// before this point is kept.
		if (log == null) 
		{
			// Default named logger from java.util.logging; the next line hands it to HelperSe so
			// the two log to the same place.
			log = Logger.getLogger("com.ishmed.base");
			((HelperSe)helper).log = log;
		}
	}
	
	/**
	 * @param theLogger The log to set.
	 */
	public void setLogger(Logger theLogger)
	{
		// Both the control and its HelperSe switch to the new logger together; setting only one
		// would split the output over two loggers.
		this.log = theLogger;
		((HelperSe)helper).log = theLogger;
	}
		
	/**
	 * Replaces the register-card labels from an XML string whose root holds one child per card;
	 * parsing failures are printed and otherwise ignored.
	 */
	public void setRegLabels(String pData) 
	{
		// The whole XML text is recorded as the entering parameter, so large label documents show
		// up in full in the log.
		log.entering(name, "setRegLabels", pData);
		
		try
		{
			// Existing cards are dropped before parsing, so when getRootNode throws, the control
			// is left with no cards rather than the previous ones.
			schedulerProperty.regCards = null;
	        // getRootNode is inherited; it turns the XML text into the node whose children are the
	        // card entries.
	        Node node = getRootNode(pData);
	        	        			
			// Delegates to the Node overload, which also handles a null root by doing nothing.
			setRegLabels(node);
		}		
		catch (Exception ex)
		{
			// The stack trace goes to System.out, not to the logger, and no log.throwing record is
			// written on this path.
			ex.printStackTrace(System.out);
		}
		
		// Reached whether or not parsing succeeded, because the catch block does not return.
		log.exiting(name, "setRegLabels");
	}
		
	/**
	 * Walks each child of the given root and registers one card per child through the inherited
	 * three-argument setRegLabels.
	 */
	protected void setRegLabels(Node theRegLabels)
	{
		// A null root means there is nothing to add; regCards stays as the caller left it.
		if(theRegLabels == null)
		{
			// Returning here adds no cards.
			return;
		}
		// One try around the whole loop: an exception on any entry stops the loop, and the cards
		// added before it stay in place.
		try
		{
			// Every child node is visited, whether or not it is an element; the demo data in test
			// has only <a> elements directly under the root.
			NodeList nodeList = theRegLabels.getChildNodes();
										
			// Cards are added in document order, so the order of <a> entries in the XML is the
			// order of the calls below.
			for (int x = 0; x < nodeList.getLength(); x++)
			{
	    		// The fields of one card are looked up by tag name inside this child, so their
	    		// order within <a> does not matter.
	    		NodeList nodeList2 = nodeList.item(x).getChildNodes();
	    								
	    		// rx is read as an int and ri as a string; the Titel takes dc, fn, fs, fb, fi and
	    		// fc in that order, the same order test uses when it builds schedulerTitel by
	    		// hand. For the first demo entry that gives rx "1 ", ri ZAMBUCHI and dc "Ambulanz
	    		// CH." with an fs of 00.
	    		setRegLabels(helper.getNodeValueI(nodeList2, "rx")
	    					, helper.getNodeValueS(nodeList2, "ri"), 
							new Titel(helper.getNodeValueS(nodeList2, "dc")
						   		, helper.getNodeValueS(nodeList2, "fn")
						   		, helper.getNodeValueI(nodeList2, "fs")
						   		, helper.getNodeValueS(nodeList2, "fb")
						   		, helper.getNodeValueS(nodeList2, "fi")
						   		, helper.getNodeValueS(nodeList2, "fc")
						   		, helper));
			}			
		}
		catch (Exception ex)
		{
			// Unlike the String overload, this path also writes a throwing record before printing
			// the stack trace.
			log.throwing(name, "setRegLabel", ex);
			// The trace is printed to System.out in addition to the log record above.
			ex.printStackTrace(System.out);
		}		
	}
		
	/**
	 * Fills the control with a complete demo setup: display settings first, then every XML data
	 * set, a preselected appointment and a listener. It runs directly, or through
	 * callMethod("TEST").
	 */
	public void test()
	{
		// Paired with the exiting call at the end of the method; an exception in between would
		// skip it and leave the call to the caller.
		log.entering(name, "test");
		
		// Initialisation comes before every setter below, so the values set afterwards are not
		// overwritten by it.
		doControlInit();
		
		// A single space; this class reports false the same way in isPrinting, where "X" is true
		// and " " is false.
		setUseTimeSlotStartTime(" ");
		
		// The three flags are written straight into schedulerProperty instead of going through
		// setter methods.
		schedulerProperty.showComment     = false;
		schedulerProperty.showDayBasedApp = false;
		schedulerProperty.useTimeScal = true;
		// Shown and then hidden at once, so the day-based area starts hidden; the scroll-back
		// handler below shows it again with the same argument "2".
		showDBA("2");
		hideDBA();		
    	
    	// The two heights go through separate setters; the scroll-back handler later reads the
    	// first one back with getDBAHeight.
    	setDBAHeight(600);
    	setDBAppHeight(400);
    	
    	// The title uses the same Titel argument order as setRegLabels(Node): description, font
    	// name, size 10, then the fb, fi and fc values.
    	schedulerTitel = new Titel("Planende OE: Endoskopie", "SansSerif"
    	   				, 10, "X", "X", "CEEODE", helper);
		// Font name set through the control, alongside the font names given per entry inside the
		// XML data.
		setFontName("SansSerif");
		setCommentHeight(300);
		// Times are six-digit hhmmss strings; 000000 to 235959 keeps the visible limits at the
		// whole day.
		setLimitStartTime("000000");
		setLimitEndTime("235959");
		// Starts the display at the same time as the lower limit above.
		setShowTime("000000");
		// Interval height and time scale are plain ints here; setProperty passes the same settings
		// through helper.getIntValue.
		setIntervalHeight(500);
		// The demo resources below also carry a ts value of 30 in each row.
		setTimeIntervalScale(30);		
		
		// Colour values are plain strings; the open background gets two values joined by ';'.
		setColBackgrClose("CEEODE");
		setColTimeScale("CEEODE");
		setColBackgrOpen("F2E5D9;F4E6F0");
		// Flag value "X", the same style as the fb and fi arguments of the title above.
		setWinGUI("X");
    	
		// Navigation buttons and the time-slot bar are switched on before any data is loaded.
		enableButtonBack();
		enableButtonForward();
		enableTimeSlotBar();
		// Comments are enabled and then disabled on the same line, so they end up disabled after
		// any effect of the enable call has happened.
		enableComments();		disableComments();
				
		// The register count and the active card are set before setRegLabels below loads the card
		// entries.
		setRegNo(4);
		switchToRegcard("ZAMBUCHI");
		// A new focused-key controller replaces any earlier one before the focused ID "8" is added
		// to it.
		setFoAppKCon(new FocusedAppKeysController());
		getFoAppKCon().addfocusedID("8");
		
		// Five register cards, rx values 1 to 5 with a trailing space inside each rx tag; the
		// first card's ri matches the identifier passed to switchToRegcard above.
		setRegLabels("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"
				+"<reg>"
				+"<a><rx>1 </rx><ri>ZAMBUCHI</ri><dc>Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+"<a><rx>2 </rx><ri>ZAMBULAN</ri><dc>Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+"<a><rx>3 </rx><ri>ZEKGLST</ri><dc>EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>"
				+"<a><rx>4 </rx><ri>ZENDOLST</ri><dc>Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+"<a><rx>5 </rx><ri>ZGASTRO</ri><dc>Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+"</reg>" );
		
        // Twenty resource rows: four distinct ci values with five rows each. The ri strings
        // defined here are what appointments, availabilities, marks, pattern assignments and
        // comments refer to later, and ts is 30 in every row.
        setResources("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        "<res>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>"+
        "<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Muster, Max</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>"+
        "<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>"+
        "<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>"+
        "<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>"+
        "<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Muster, Max</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>"+
        "<a><ci>20060129</ci><ri>200601290000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>"+
        "<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>"+
        "<a><ci>20060129</ci><ri>200601290000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>"+
        "<a><ci>20060129</ci><ri>200601290000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Muster, Max</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>"+
        "<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Muster, Max</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>"+
        "</res>");
                
        // One column title per distinct ci used by the resources, four in all, each with its own
        // fc value.
        setColTitles("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        "<col>"+
        "<a><ci>20060127</ci><dc>Fr, 27.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>" +
        "<a><ci>20060128</ci><dc>Sa, 28.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>" +
        "<a><ci>20060129</ci><dc>So, 29.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>" +
        "<a><ci>20060130</ci><dc>Mo, 30.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>" +
        "</col>");
        
        // Each appointment names its column by ci and its row by ri and carries a unique-looking
        // tk, which setSelAppmnts uses below. The first ten rows have an empty tf and tm "X"; the
        // rest have an hhmmss start in tf and an empty tm. Three rows with the same ci and ri all
        // start at 153000, so overlapping entries are part of the demo. Rows with mi Key1 or Key4
        // pick those groups from the menus set later.
        setAppointments("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        "<app>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>        6</ti><tk>00000000000000000000000000000000000000000000013852</tk><tf></tf><du>0515</du><mv>0</mv><dc>Beispiel, Anna Lena</dc><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        5</ti><tk>00000000000000000000000000000000000000000000013853</tk><tf></tf><du>9999</du><mv>0</mv><dc>Probe, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       70</ti><tk>00000000000000000000000000000000000000000000017853</tk><tf></tf><du>0015</du><mv>0</mv><dc>Tester, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>TimesNewRomend</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       71</ti><tk>00000000000000000000000000000000000000000000017854</tk><tf></tf><du>0015</du><mv>1</mv><dc>Frei, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       72</ti><tk>00000000000000000000000000000000000000000000017855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Lang, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        4</ti><tk>00000000000000000000000000000000000000000000013854</tk><tf></tf><du>0015</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>        3</ti><tk>00000000000000000000000000000000000000000000013855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Winter, Petra</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       20</ti><tk>00000000000000000000000000000000000000000000013879</tk><tf></tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nEndoskopie des oberen Gastrointestinaltr </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       21</ti><tk>00000000000000000000000000000000000000000000013880</tk><tf></tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nHysteroskopie\t</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       42</ti><tk>00000000000000000000000000000000000000000000013888</tk><tf></tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nEndoskopie allgemein</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       49</ti><tk>00000000000000000000000000000000000000000000013909</tk><tf>060000</tf><du>0015</du><mv>1</mv><dc>Probe, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000013910</tk><tf>060000</tf><du>0015</du><mv>1</mv><dc>Probe, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       48</ti><tk>00000000000000000000000000000000000000000000013899</tk><tf>060000</tf><du>0060</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       18</ti><tk>00000000000000000000000000000000000000000000013877</tk><tf>063000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nEndoskopie des unteren Gastrointestinalt </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       19</ti><tk>00000000000000000000000000000000000000000000013878</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nUmfassende therapeutische Gastroskopie z </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       45</ti><tk>00000000000000000000000000000000000000000000013891</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nBeratung (mehr als 10 Minuten, auch am W</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       47</ti><tk>00000000000000000000000000000000000000000000013898</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       14</ti><tk>00000000000000000000000000000000000000000000013871</tk><tf>073000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nAmulanz (HP01)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       10</ti><tk>00000000000000000000000000000000000000000000013842</tk><tf>080000</tf><du>0030</du><mv>1</mv><dc>Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        7</ti><tk>00000000000000000000000000000000000000000000013851</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Doe, Jane</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       33</ti><tk>00000000000000000000000000000000000000000000013859</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       34</ti><tk>00000000000000000000000000000000000000000000013860</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       40</ti><tk>00000000000000000000000000000000000000000000013886</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nHysteroskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       28</ti><tk>00000000000000000000000000000000000000000000013907</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Probe, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       30</ti><tk>00000000000000000000000000000000000000000000013913</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Probe, Stefan</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       39</ti><tk>00000000000000000000000000000000000000000000013885</tk><tf>100000</tf><du>0030</du><mv>1</mv><dc>Huber, Franz Koloskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>        2</ti><tk>00000000000000000000000000000000000000000000013856</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       26</ti><tk>00000000000000000000000000000000000000000000013896</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       11</ti><tk>00000000000000000000000000000000000000000000013861</tk><tf>093000</tf><du>0060</du><mv>1</mv><dc>Mürli, Jonas</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        8</ti><tk>00000000000000000000000000000000000000000000013844</tk><tf>100000</tf><du>0020</du><mv>1</mv><dc>Stone, Amber Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       38</ti><tk>00000000000000000000000000000000000000000000013884</tk><tf>100500</tf><du>0030</du><mv>1</mv><dc>Huber, Franz\t\nLaparoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       17</ti><tk>00000000000000000000000000000000000000000000013876</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nEndoskopie allgemein </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       29</ti><tk>00000000000000000000000000000000000000000000013908</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Probe, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       31</ti><tk>00000000000000000000000000000000000000000000013828</tk><tf>100000</tf><du>0270</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       13</ti><tk>00000000000000000000000000000000000000000000013863</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Kivimää</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       15</ti><tk>00000000000000000000000000000000000000000000013874</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nBeratung (mehr als 10 Minuten, auch am W </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nEndoskopie 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nBronchoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       25</ti><tk>00000000000000000000000000000000000000000000013894</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       12</ti><tk>00000000000000000000000000000000000000000000013862</tk><tf>120000</tf><du>0015</du><mv>1</mv><dc>Kivimää</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000013881</tk><tf>120000</tf><du>0030</du><mv>1</mv><dc>Huber, Franz \nKoloskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       27</ti><tk>00000000000000000000000000000000000000000000013897</tk><tf>122000</tf><du>0015</du><mv>1</mv><dc>von und zu der Musterhausen Beispiel Probstler Groß, Anna Karin Gertrud Uta</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       23</ti><tk>00000000000000000000000000000000000000000000013882</tk><tf>130000</tf><du>0055</du><mv>1</mv><dc>Huber, Franz\t\nLaparoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       16</ti><tk>00000000000000000000000000000000000000000000013875</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nUmfassende therapeutische Gastroskopie z </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       24</ti><tk>00000000000000000000000000000000000000000000013893</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz\t\nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><dc>Huber, Franz\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><dc>Huber, Franz \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><dc>Probe, Stefan</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+        
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nTEE</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+        
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><dc>Neu hier </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><dc>Neu hier 2 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><dc>Huber, Franz\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><dc>Huber, Franz\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><dc>Huber, Franz\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><dc>ha ha ha </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        9</ti><tk>00000000000000000000000000000000000000000000013843</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>ambulante Pos (DF04)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><dc>Huber, Franz\t\nBronchoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Huber, Franz \nEndoskopie 2</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>"+        
        "</app>");
         
        // Fourteen availability rows, all with mi Key3 and pr 700. Reading du as minutes, as the
        // mark text confirms, the row with tf 000000 and du 1140 ends at 190000, because 1140 / 60
        // = 19 hours.
        setAvailabilities("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        "<av>"+
        "<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><sk>20060127200601270000000028ZENDOLST000000700</sk><tf>000000</tf><du>1140</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><sk>20060127200601270000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>20060127200601270000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>20060127200601270000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><sk>20060128200601280000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><sk>20060129200601290000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST080000700</sk><tf>080000</tf><du>0540</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST081000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST011000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST051000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST061000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>"+
        "</av>");
        
        // Fifteen marks with mi Key5. Their description text confirms du is in minutes: tf 060000
        // plus du 0497 gives 06:00 + 8 h 17 min = 14:17, which is exactly the range written in dc.
        setMarks("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        		"<ma>"+
        		"<a><ci>20060129</ci><ri>200601290000000075ZENDOLST</ri><sk>00000000000000000000000043973344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri><sk>00000000000000000000000043973444553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>00000000000000000000000043973544553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><sk>00000000000000000000000043973644553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan2 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060129</ci><ri>200601290000000054ZENDOLST</ri><sk>00000000000000000000000043973744553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri><sk>00000000000000000000000043973844553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><sk>00000000000000000000000043973944553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060129</ci><ri>200601290000000028ZENDOLST</ri><sk>00000000000000000000000043974044553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri><sk>00000000000000000000000043974144553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>"+
        		"</ma>");
        // Six pattern definitions keyed by pi 001 to 006, each with mi Key2; only pi 006 also
        // carries ga and lc tags.
        setPattern("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        		"<pat>"+
        		"<a><pi>003</pi><du>0015</du><dc>Erstbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>"+
        		"<a><pi>002</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>"+
        		"<a><pi>005</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>"+
        		"<a><pi>001</pi><du>0060</du><dc>Endosk.-Unters.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>"+
        		"<a><pi>004</pi><du>0060</du><dc>Endosk.-Unters.</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>"+
        		"<a><pi>006</pi><du>0002</du><dc>Test alles.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><ga>X</ga><lc>ABABAB</lc><mi>Key2</mi></a>"+
        		"</pat>");
                
        // Pattern assignments place a pattern, by pi, at a ci, ri and start time tf with an rc
        // value; the definitions were loaded on the line above, so every pi used here (001 to 006)
        // already exists.
        addPatternAssign("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        		"<patass>"+
        		"<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><tf>080000</tf><rc>0009</rc><pi>001</pi></a>"+
        		"<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>"+
        		 "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>"+
       	       "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>"+
       	       "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>"+
       	       "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>"+
       	       "<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>"+
       	       "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>"+
       	       "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>"+
       	       "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>"+
       	       "<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>002</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>"+
       	       "<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>060000</tf><rc>0060</rc><pi>006</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>"+
       	       "<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>"+
                "</patass>");
        		
        // Five offers with mi "offer", which matches the offer group in the menus below; each sk
        // string starts with the ci-like digits and the ri of its row.
        setAppmntOffers("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        		"<ao>"+
        		"<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085400900</sk><tf>085400</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>"+
        		"<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085700900</sk><tf>085700</tf><du>0060</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>"+
        		"<a><ci>20060222</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>"+
        		"<a><ci>20060222</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST090000900</sk><tf>090000</tf><du>0060</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>"+
        		"<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>"+
        		"</ao>");
        
        // Twenty comment entries keyed only by ri, with no ci; several have an empty dc element,
        // and all use the MSCHED_DEF_COMMENT menu group.
        setComments("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
		"<comment>"+
		"<a><ri>200601300000000075ZENDOLST</ri><dc/><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601270000000030ZENDOLST</ri><dc/><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601270000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601270000000053ZENDOLST</ri><dc>yep</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601270000000075ZENDOLST</ri><dc>Hallo wie gehts so</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601270000000028ZENDOLST</ri><dc>Hallo wie gehts ich kann es nicht glauben</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601280000000030ZENDOLST</ri><dc>Hallo wie gehts immer das Selbe</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601280000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601280000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601280000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601280000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601290000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601290000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601290000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601290000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601290000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601300000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601300000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601300000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"<a><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>"+
		"</comment>");
		// Context menus grouped by mi; each entry has a description dc and a function code fc.
		// Every mi used in the data sets above has a group here, and entries with dc "-" have an
		// empty fc. The MSCHED_ groups are extra groups not referenced by any demo row.
		setMenus("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"+
        		"<menus>"+
        		"<a><mi>Key1</mi><dc>Termin planen</dc><fc>TANL</fc></a>"+
        		"<a><mi>Key1</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>"+
        		"<a><mi>Key1</mi><dc>-</dc><fc></fc></a>"+
        		"<a><mi>Key1</mi><dc>Termin ändern</dc><fc>TAEN</fc></a>"+
        		"<a><mi>Key1</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>"+
        		"<a><mi>Key1</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>"+
        		"<a><mi>Key1</mi><dc>Termin Änderungsbelege</dc><fc>APP_CHGDOC</fc></a>"+       
        		"<a><mi>Key2</mi><dc>Plan freigeben</dc><fc>TPLAN_REL</fc></a>"+      
        		"<a><mi>Key3</mi><dc>Termin Vorlage einfügen</dc><fc>TANL_INS</fc></a>"+       		
        		"<a><mi>offer</mi><dc>offer</dc><fc>offer1</fc></a>"+       		
        		"<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar ändern</dc><fc>Comment1</fc></a>"+       		
        		"<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 1</dc><fc>TimeAreaCode-1</fc></a>"+       		
        		"<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 2</dc><fc>TimeAreaCode-2</fc></a>"+       		
        		"<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 1</dc><fc>MoreAppCode-1</fc></a>"+       		
        		"<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 2</dc><fc>MoreAppCode-2</fc></a>"+       		
        		"<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 1</dc><fc>MoredayAppCode-1</fc></a>"+       		
        		"<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 2</dc><fc>MoredayAppCode-2</fc></a>"+       		
        		"<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 1</dc><fc>DayAreaCode-1</fc></a>"+       		
        		"<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 2</dc><fc>DayAreaCode-2</fc></a>"+       		
        		"<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 1</dc><fc>MoredaytimeAppCode-1</fc></a>"+       		
        		"<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 2</dc><fc>MoredaytimeAppCode-2</fc></a>"+       		
        		"<a><mi>Key4</mi><dc>Termin planen</dc><fc>TANL</fc></a>"+
        		"<a><mi>Key4</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>"+
        		"<a><mi>Key4</mi><dc>-</dc><fc></fc></a>"+
        		"<a><mi>Key4</mi><dc>Termin ändern</dc><fc>TAEN</fc></a>"+
        		"<a><mi>Key4</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>"+
        		"<a><mi>Key4</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>"+
        		"<a><mi>Key4</mi><dc>Termin Änderungsbelege</dc><fc>APP_CHGDOC</fc></a>"+        		
        			        
        		"<a><mi>Key4</mi><dc>-</dc><fc></fc></a>"+        		
        		"<a><mi>Key4</mi><dc>Serie anzeigen</dc><fc>CHAIN_SHOW</fc></a>"+
        		"<a><mi>Key4</mi><dc>Serie ändern</dc><fc>CHAIN_CHAN</fc></a>"+
        		"<a><mi>Key4</mi><dc>Serie stornieren</dc><fc>CHAIN_CANC</fc></a>"+
        		
        		"<a><mi>Key5</mi><dc>Plan freigeben</dc><fc>TSTO</fc></a>"+
        		"<a><mi>Key5</mi><dc>Änderungsbelege</dc><fc>APP_CHGDOC</fc></a>"+      		
        		"</menus>");		        
        
        // Built by concatenation so the selected key can be swapped on its own line; XML encoding
        // names are case-insensitive, so the upper-case spelling here reads the same as the
        // lower-case ones above.
        String sa = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+
        			"<selAppmnts><a><tk>";
    	// Same tk as the first appointment row, so that appointment is the one selected.
    	sa += "00000000000000000000000000000000000000000000013852";
    	sa += "</tk></a></selAppmnts>";

        // Runs after setAppointments, so the appointment this key refers to is already loaded.
        setSelAppmnts(sa);
	
        // Anonymous listener: most handlers only print their event name through Helper.printTest,
        // and the scroll and context-menu handlers also change the display.
        addSchedulerListener(new SchedulerListenerI() 
		{
			// Prints the event name only; pArg is not used.
			public void handleRegcardChanged (String pArg) 
			{
				Helper.printTest("handleRegcardChanged");
			}
			// Reopens the day-based area when the user scrolls back; hideDBA in the forward
			// handler undoes it.
			public void handleScrollBack (String pArg) 
			{
				Helper.printTest("handleScrollBack");
				// The height just read is written back unchanged, so showDBA below reopens the
				// area at the height it already had.
				int h = getDBAHeight();
				setDBAHeight(h);
				// Same argument that test itself used with showDBA before hiding the area.
				showDBA("2");
				// update() follows the show so the changed layout is drawn.
				update();
			}
			// Hides the day-based area again and redraws, the counterpart of the back handler.
			public void handleScrollForward (String pArg) 
			{
				Helper.printTest("handleScrollForward");
				hideDBA();
				// As in the back handler, the display change is followed by update().
				update();
			}
			// Prints the event name only.
			public void handleGotFocus (String pArg) 
			{
				Helper.printTest("handleGotFocus");
			}		
			// Prints the event name only; pArg is not used.
			public void handleTimeSelect (String pArg) 
			{
				Helper.printTest("handleTimeSelect");
			}
			// Besides the event name, prints the full data dump from get_data, so each time change
			// also writes log entries through get_data.
			public void handleTimeChange (String pArg) 
			{
				Helper.printTest("handleTimeChange");
				Helper.printTest(get_data());
			}
			// Prints the event name only; the selected function code is not read here.
			public void handleFunctionSelected (String pArg) 
			{
				Helper.printTest("handleFunctionSelected");
			}		
			// Shows a fixed menu built inline on every request, independent of the mi groups
			// passed to setMenus; it includes entries from both the Key4 and Key2 groups.
			public void handleContextMenu(String pArg) 
			{
				Helper.printTest("handleContextMenu");
				// Uses the same <a> with dc and fc layout as setMenus but without mi, since the
				// whole document is one menu.
				showContextMenu("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"
						+"<menu>"
						+"<a><dc>Termin planen</dc><fc>TANL</fc></a>"
						+"<a><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>"
						+"<a><dc>-</dc><fc></fc></a>"
						+"<a><dc>Termin ändern</dc><fc>TAEN</fc></a>"
						+"<a><dc>Termin anzeigen</dc><fc>TANZ</fc></a>"
						+"<a><dc>Termin stornieren</dc><fc>TSTO</fc></a>"
						+"<a><dc>Termin Änderungsbelege</dc><fc>APP_CHGDOC</fc></a>"
						+"<a><dc>-</dc><fc></fc></a>"
						+"<a><dc>hallo</dc><fc>CHAINCHANG</fc></a>"
						+"<a><dc>Serie anzeigen</dc><fc>CHAIN_SHOW</fc></a>"
						+"<a><dc>Serie stornieren</dc><fc>CHAIN_CANC</fc></a>"
						+"<a><dc>-</dc><fc></fc></a>"
						+"<a><dc>Plan freigeben</dc><fc>TPLAN_REL</fc></a>"
						+"</menu>");
			}
			// Prints the event name only.
			public void controlReady (String pArg) 
			{
				Helper.printTest("controlReady");
			}
		});
		// Reached only when every call above completed without throwing.
		log.exiting(name, "test");	        
	}	

	/**
	 * Gibt alle Daten des Controls aus.
	 * 
	 */
	public String get_data() 
	{
		// The method name logged on entry is spelled differently from the one logged on exit, so
		// log filters by method name see two names.
		log.entering(name, "get_Data");
		// The whole data dump comes from HelperSe, which was built with the same schedulerProperty
		// this control writes to.
		String result = helper.getData();
		log.exiting(name, "get_data", result);
		// Whatever the helper returns is passed on unchanged, including to getProperty-style
		// callers via callMethod("get_data").
		return result;
	}
		    
	/**
	 * liefert die Version des Controls
	 * 
	 * @return Die Versionsnummer 
	 */
	public String getVersion() 
	{
	    // The version literal appears both in the exit log and in the return value; both must
	    // change together.
	    log.entering(name, "getVersion");
	    log.exiting(name, "getVersion", "7.1.0");	    
	    return "7.1.0";
	}

	/**
	 * liefert die Funktionen des Controls
	 * 
	 * @return Der String der Funktionen
	 */
	public String getFunctions() 
	{
		// Builds an XML list of the function names declared by SchedulerBeanInfo; returns null if
		// building or serializing fails.
		log.entering(name, "getFunctions");
		
		// first is an inherited field and is cleared on every call, whether or not building
		// succeeds.
		first = false;
	    // Stays null unless serialization at the end completes, so callers must accept a null
	    // result.
	    String s = null;
	    // Raw ArrayList; each element is cast to String when it is written, so a non-String
	    // element throws ClassCastException and ends in the catch with a null result.
	    ArrayList al = SchedulerBeanInfo.getFunctions();
	    try 
	    {
	        // A new empty DOM document per call; nothing is cached between calls.
	        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	        // Root element Functions, with one child <a> per function name added below.
	        Element root = doc.createElement("Functions");
	        doc.appendChild(root);
	      
	        // A null list still produces a document with an empty Functions root instead of
	        // failing.
	        if (al != null) 
	        {
	        	// Names keep the list's order; a list of "x" and "y" yields
	        	// <Functions><a>x</a><a>y</a></Functions>, serialized by the helper.
	        	for (Iterator it = al.iterator();it.hasNext();) 
	        	{
	        		// Each item is appended to the root before its text is added; the text node is
	        		// filled from the next list element.
	        		Element item = doc.createElement("a");
	        		root.appendChild(item);
	        		item.appendChild(doc.createTextNode((String)it.next()));
	        	}
	        }
	        // Serialization is done by the helper, so the exact output form, such as any XML
	        // declaration, is decided there.
	        s = helper.createStringFromDoc(doc);
	    } 
	    catch (Exception ex) 
	    {
	    	// The logged method name differs from getFunctions, so searches for that exact name
	    	// will not find this record.
	    	log.throwing(name, "getFuntions", ex);
	    	ex.printStackTrace(System.out);
	    }

	    // Logs the result, which may be null, before returning it.
	    log.exiting(name, "getFuntions", s);
	    return s;
	}

	/**
	 * Liefer die Property
	 * 
	 * @param theFName Der Funktionsname
	 * @return Das Property
	 */
	public String getProperty(String theFName) 
	{
		// Empty string is the result for an unknown name and for any failure, because re is only
		// replaced after a getter returns.
		String re = "";
    
		try 
		{
			// A null name throws here; the catch below turns that into an empty result.
			theFName = theFName.trim();

			// Logged after trimming, so the recorded name has no surrounding spaces.
			log.entering(name, "getProperty", theFName);
        
			// Names are matched ignoring case after trimming, so " DBAHEIGHT " reaches
			// getDBAHeight; int getters are turned into text by concatenation, e.g. a height of
			// 300 becomes "300". The "functions" branch can return null when getFunctions fails.
			if (theFName.equalsIgnoreCase("appFocus"))
				re = getAppFocus();
			else if (theFName.equalsIgnoreCase("commentHeight"))
				re = "" + getCommentHeight();
			else if (theFName.equalsIgnoreCase("dbaHeight"))
				re = "" + getDBAHeight();
			else if (theFName.equalsIgnoreCase("endTime"))
				re = getEndTime();
			else if (theFName.equalsIgnoreCase("functionCode"))
				re = getFunctionCode();
			else if (theFName.equalsIgnoreCase("functions"))
				re = getFunctions();
			else if (theFName.equalsIgnoreCase("targetArea"))
				re = getTargetArea();
			else if (theFName.equalsIgnoreCase("regident"))
				re = getRegident();
			else if (theFName.equalsIgnoreCase("selAppmntKey"))
				re = getSelAppmntKey();
			else if (theFName.equalsIgnoreCase("selAppmnts"))
				re = getSelAppmnts();
			else if (theFName.equalsIgnoreCase("selFocusAreas"))
				re = getSelFocusAreas();
			else if (theFName.equalsIgnoreCase("selMarkKey"))
				re = getSelMarkKey();
			else if (theFName.equalsIgnoreCase("selResidForComment"))
				re = getSelResidForComment();
			else if (theFName.equalsIgnoreCase("selSptKey"))
				re = getSelSptKey();
			else if (theFName.equalsIgnoreCase("selStartAreas"))
				re = getSelStartAreas();
			else if (theFName.equalsIgnoreCase("selTime"))
				re = getSelTime();
			else if (theFName.equalsIgnoreCase("version"))
				re = getVersion();
			else if (theFName.equalsIgnoreCase("selSptKeyAndTime"))
				re = getSelSptKeyAndTime();
			
			
		} 
		catch (Throwable e) 
		{
			// Catches Throwable, so even errors thrown by a getter come back to the caller as the
			// empty string.
			log.throwing(name, "setProperty", e);
			e.printStackTrace();
		}

		// Logs the value actually returned, which is "" for every unmatched name.
		log.exiting(name, "getProperty", re);
		return re;
	}
		
	/**
	 * Setzt das Property
	 * 
	 * @param theFName Der Funktionsname
	 * @param theData Der Wert des Propertys
	 */
	public void setProperty(String theFName, String theData) 
	{
		// Concatenation works with null arguments too, so a call with missing data is still
		// logged, with "null" in the text.
		log.entering(name, "setProerty", theFName + "-" + theData);
		
		try
		{
			// Either argument missing means nothing is changed; an empty string is not treated as
			// missing and goes on to the setters.
			if (theData == null || theFName == null) 
			{
				// Recorded at info level, and the return skips the exiting record at the end.
				log.info("setProperty - Es wurden keine Daten übergeben.");
				return;
			}
			
			// Only the name is trimmed; theData is passed to the setters exactly as given.
			theFName = theFName.trim();
            
			// Case-insensitive dispatch to the inherited setters; unknown names change nothing and
			// report nothing. Numeric properties go through helper.getIntValue, so "300" reaches
			// setCommentHeight as 300. The names accepted here are not the same set as in
			// getProperty.
			if (theFName.equalsIgnoreCase("accelerateFunctions"))
				setAccelerateFunctions(theData);
			else if (theFName.equalsIgnoreCase("accelerateFunctions"))
				setAccelerateFunctions(theData);
			else if (theFName.equalsIgnoreCase("appFocus"))
				setAppFocus(theData);
			else if (theFName.equalsIgnoreCase("appSort"))
				setAppSort(theData);
			else if (theFName.equalsIgnoreCase("appmntOffers"))
				setAppmntOffers(theData);
			else if (theFName.equalsIgnoreCase("appointments"))
				setAppointments(theData);
			else if (theFName.equalsIgnoreCase("availabilities"))
				setAvailabilities(theData);
			else if (theFName.equalsIgnoreCase("colBackgrClose"))
				setColBackgrClose(theData);
			else if (theFName.equalsIgnoreCase("colBackgrOpen"))
				setColBackgrOpen(theData);
			else if (theFName.equalsIgnoreCase("colRes"))
				setColRes(theData);
			else if (theFName.equalsIgnoreCase("colTimescale"))
				setColTimeScale(theData);
			else if (theFName.equalsIgnoreCase("colTitles"))
				setColTitles(theData);
			else if (theFName.equalsIgnoreCase("useTimeslotStartTime"))
				setUseTimeSlotStartTime(theData);
			else if (theFName.equalsIgnoreCase("commentHeight"))
				setCommentHeight(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("comments"))
				setComments(theData);
			else if (theFName.equalsIgnoreCase("dbaHeight"))
				setDBAHeight(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("dbAppHeight"))
				setDBAppHeight(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("dbaTitle"))
				setDBATitle(theData);
			else if (theFName.equalsIgnoreCase("fontName"))
				setFontName(theData);
			else if (theFName.equalsIgnoreCase("intervalHeight"))
				setIntervalHeight(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("limitEndTime"))
				setLimitEndTime(theData);
			else if (theFName.equalsIgnoreCase("limitStartTime"))
				setLimitStartTime(theData);
			else if (theFName.equalsIgnoreCase("marks"))
				setMarks(theData);
			else if (theFName.equalsIgnoreCase("maxCol"))
				setMaxCol(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("menus"))
				setMenus(theData);
			else if (theFName.equalsIgnoreCase("pattern"))
				setPattern(theData);
			else if (theFName.equalsIgnoreCase("regLabels"))
				setRegLabels(theData);
			else if (theFName.equalsIgnoreCase("regNo"))
				setRegNo(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("resources"))
				setResources(theData);
			else if (theFName.equalsIgnoreCase("selAppmnts"))
				setSelAppmnts(theData);
			else if (theFName.equalsIgnoreCase("selFocusAreas"))
				setSelFocusAreas(theData);
			else if (theFName.equalsIgnoreCase("showDates"))
				setShowDates(theData);
			else if (theFName.equalsIgnoreCase("showTime"))
				setShowTime(theData);
			else if (theFName.equalsIgnoreCase("winGUI"))
				setWinGUI(theData);
			else if (theFName.equalsIgnoreCase("timeIntervalScale"))
				setTimeIntervalScale(helper.getIntValue(theData));
			else if (theFName.equalsIgnoreCase("title"))
				setTitle(theData);			
		} 
		catch (Throwable e) 
		{
			// Any Throwable from a setter stops only that setter; earlier changes it made stay,
			// and the caller gets no sign of the failure beyond the log.
			log.throwing(name, "setProperty", e);
			e.printStackTrace();
		}

		// Reached after normal dispatch and after a caught failure, but not after the
		// null-argument return.
		log.exiting(name, "setProperty");
	}

	/**
	 * Ruft die Methode des Controls auf
	 * 
	 * @param theFName Der Methodenname
	 * @param theData Die Daten fuer die Methode
	 * @return Das Ergebnis der Methode oder null
	 */
	public String callMethod(String theFName, String theData) 
	{
		// Only theData is logged on entry, not the method name.
		log.entering(name, "callMethod", theData);
        
		// Stays null for every action method; only get_data, getFunctions and isPrinting put a
		// string here.
		String re = null;
    
		try 
		{
			// The name is not trimmed here, unlike in getProperty and setProperty, so it must
			// match exactly apart from letter case. A null name throws on the first comparison and
			// ends in the catch with a null result. removeSpecialTimes is the one branch that
			// converts theData to an int.
			if (theFName.equalsIgnoreCase("TEST"))	
				test();
			else if (theFName.equalsIgnoreCase("UPDATE"))	
				update();
			else if (theFName.equalsIgnoreCase("addPatternAssign"))	
				addPatternAssign(theData);
			else if (theFName.equalsIgnoreCase("addSpecialTimes"))	
				addSpecialTimes(theData);
			else if (theFName.equalsIgnoreCase("changeAppointments"))	
				changeAppointments(theData);								
			else if (theFName.equalsIgnoreCase("clearAppmntoffers"))						
				clearAppmntoffers();
			else if (theFName.equalsIgnoreCase("clearFocusedResource"))						
				clearFocusedResource();
			else if (theFName.equalsIgnoreCase("clearSpecialTimes"))						
				clearSpecialTimes();
			else if (theFName.equalsIgnoreCase("destroyMe"))						
				destroyMe();
			else if (theFName.equalsIgnoreCase("disableButtonBack"))						
				disableButtonBack();
			else if (theFName.equalsIgnoreCase("disableButtonForward"))						
				disableButtonForward();
			else if (theFName.equalsIgnoreCase("disableComments"))						
				disableComments();
			else if (theFName.equalsIgnoreCase("disableTimeSlotBar"))						
				disableTimeSlotBar();
			else if (theFName.equalsIgnoreCase("disableTrace"))						
				disableTrace();
			else if (theFName.equalsIgnoreCase("doControlInit"))						
				doControlInit();
			else if (theFName.equalsIgnoreCase("enableButtonBack"))						
				enableButtonBack();
			else if (theFName.equalsIgnoreCase("enableButtonForward"))						
				enableButtonForward();
			else if (theFName.equalsIgnoreCase("enableComments"))						
				enableComments();
			else if (theFName.equalsIgnoreCase("enableTimeSlotBar"))						
				enableTimeSlotBar();
			else if (theFName.equalsIgnoreCase("enableTrace"))						
				enableTrace();
			else if (theFName.equalsIgnoreCase("hideDBA"))						
				hideDBA();
			else if (theFName.equalsIgnoreCase("hideSched"))						
				hideSched();
			else if (theFName.equalsIgnoreCase("removeAppointments"))						
				removeAppointments(theData);		
			else if (theFName.equalsIgnoreCase("removeSpecialTimes"))						
				removeSpecialTimes(helper.getIntValue(theData));		
			else if (theFName.equalsIgnoreCase("showContextMenu"))						
				showContextMenu(theData);		
			else if (theFName.equalsIgnoreCase("showSched"))						
				showSched();
			else if (theFName.equalsIgnoreCase("showDBA"))						
				showDBA(theData);
			else if (theFName.equalsIgnoreCase("switchToRegcard"))						
				switchToRegcard(theData);
			else if (theFName.equalsIgnoreCase("unselectAll"))						
				unselectAll();		
			else if (theFName.equalsIgnoreCase("unselectAllAppmnts"))						
				unselectAllAppmnts();
			else if (theFName.equalsIgnoreCase("unselectAllAreas"))						
				unselectAllAreas();
			else if (theFName.equalsIgnoreCase("scrollToApp"))						
				scrollToApp(theData);
			else if (theFName.equalsIgnoreCase("get_data"))
				re = get_data();
			else if (theFName.equalsIgnoreCase("getFunctions"))
				re = getFunctions();
			else if (theFName.equalsIgnoreCase("callPrinter"))						
				callPrinter(theData);
			else if (theFName.equalsIgnoreCase("callPrintPreview"))						
				callPrintPreview(theData);
			else if (theFName.equalsIgnoreCase("cancelPrinting"))						
				cancelPrinting(theData);
			else if (theFName.equalsIgnoreCase("isPrinting"))						
				re =isPrinting(theData);
		} 
		catch (Throwable e) 
		{
			// Failures of any called method are logged and printed but never rethrown, so the
			// caller only sees a null result.
			log.throwing(name, "callMethod", e);
			e.printStackTrace();
		}

		// Logged after both successful and failed calls.
		log.exiting(name, "callMethod");
		return re;
	}

	/**
	 * Starts a real print run for the XML in theData: reads its printID, prepares a new
	 * SchedulerPrint and starts the print thread when setDataAndPrint reports success.
	 */
	public void callPrinter(String theData) 
	{
		log.entering(name, "callPrinter");
		
		// A new frame for every call; it gives the print object a parent container sized for
		// printing.
		JFrame fr = new JFrame();
		Node node;
		try
		{
			// Only the printID field is read here; the full document is parsed again by
			// sp.setDataAndPrint below.
			node = getRootNode(theData);
	        NodeList nodeList = node.getChildNodes();
	        // printID is taken from a direct child of the root element.
	        printID = helper.getNodeValueS(nodeList, "printID");
		}
		catch (Exception ex)
		{
			// On a parse failure printID keeps its previous value, and the method still goes on to
			// set up and run printing with theData.
			log.throwing(name, "setDataAndPrint", ex);        
			ex.printStackTrace(System.out);
		}
		
		// Replaces the field, so a print object from an earlier call is no longer reachable
		// through sp; any thread it registered stays in PrintThreadCollection.
		sp = new SchedulerPrint(log);
		// The standard Java 2D printer job for the default print service is attached before the
		// data is set.
		sp.printerJ = PrinterJob.getPrinterJob();	
		// The frame is 100 wider than the scheduler and 800 high; a 700-wide scheduler gives an
		// 800 by 800 frame.
		fr.setSize(this.getWidth()+100, 800);
		// sp must be inside the frame before setDataAndPrint, which receives the frame as its
		// second argument.
		fr.getContentPane().add(sp);	
		
		// das original schedWidth aufheben
		sp.defaultWidth = this.getWidth();
		// Printing starts only when the data was accepted; print() then uses the sp created a few
		// lines above.
		if(sp.setDataAndPrint(theData, fr)){
			// Calls this class's print(), which runs sp on a new thread, so this method returns
			// before the printout is done.
			this.print();
		}	
		log.exiting(name, "callPrinter");
		// RepaintManager.currentManager returns the shared repaint manager; double buffering is
		// switched on whether or not printing started.
		RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(true); 
		
	}
	/**
	 * Same setup as callPrinter, but with the preview flag set; on success this component's
	 * contents are replaced by a preview panel instead of starting a print thread.
	 */
	public void callPrintPreview(String theData) 
	{
		log.entering(name, "callPrintPreview");
		
		// A new frame per call serves as the container for the print object, as in callPrinter.
		JFrame fr = new JFrame();
		Node node;
		try
		{
			// Only printID is read here; on failure it keeps the value from an earlier call, as in
			// callPrinter.
			node = getRootNode(theData);
	        NodeList nodeList = node.getChildNodes();
	        printID = helper.getNodeValueS(nodeList, "printID");
		}
		catch (Exception ex)
		{
			log.throwing(name, "setDataAndPrint", ex);        
			ex.printStackTrace(System.out);
		}
		
		// Replaces any earlier print object; preview() below works on this new one.
		sp = new SchedulerPrint(log);		
		// The preview flag is set before setDataAndPrint, so the data is prepared in preview mode.
		sp.setPrintPreview(true);
		sp.printerJ = PrinterJob.getPrinterJob();	
		// Frame is 100 wider than the scheduler and 800 high, the same sizing rule as callPrinter.
		fr.setSize(this.getWidth()+100, 800);
		
		fr.getContentPane().add(sp);	
		int wi = this.getWidth();
		// When the data is rejected, the method returns at once, skipping the exit log, the
		// repaint-manager change and the preview.
		if(!sp.setDataAndPrint(theData, fr)){
			return;
		}	
		log.exiting(name, "callPrintPreview");
		// Double buffering is switched on before the preview panel is built and drawn.
		RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(true); 
		// Runs only after setDataAndPrint succeeded, so sp has data to page.
		preview();
		
	}
	/**
	 * Tears the control down: preview mode is turned off, the print thread for printID is
	 * destroyed, the base teardown runs, then the print object and impl are dropped.
	 */
	public void destroyMe() 
	{
		// Cleared first, so the shared property object is out of preview mode before any other
		// teardown step runs.
		schedulerProperty.printPreview = false;
		// The print thread is released before the base class tears down the control it belongs to.
		destroyPrint();
		super.destroyMe();
		// The print object is dropped only after destroyPrint has used printID, so a later print()
		// needs a new callPrinter or callPrintPreview first.
		sp = null;
		impl = null;
	}
	
	/**
	 * Hands the stored printID to PrintThreadCollection, which keeps the running print threads.
	 */
	protected void destroyPrint()
	{
		// Uses the ID from the most recent print call; the collection decides what to do with an
		// ID it does not hold.
		PrintThreadCollection.destroy(printID);
		
	}
	
	/**
	 * Swaps the scheduler's view for a page preview of sp; after this the component shows only the
	 * preview panel.
	 */
	protected void preview(){	
		PreviewPanle pd = null;			
		// Page count comes from sp with its own page format pf; the Integer is unboxed into the
		// int variable.
		int numOfPages = new Integer(sp.getNumberOfPages(sp.pf));
		// The panel gets the print object, its page format, the page count, the value 1.2 and this
		// control as its PreviewPrintAction.
		pd =  new PreviewPanle(sp, sp.pf, numOfPages, 1.2, this);	
		// Every child component is removed, so the scheduler display is gone until something
		// rebuilds it.
		this.removeAll();
		// BorderLayout is installed so the preview can fill the centre region.
		this.setLayout(new BorderLayout());	
		this.add(pd, BorderLayout.CENTER);	
		// validate lays out the new child and repaint draws it; without both the old contents
		// would stay on screen.
		this.validate();
		this.repaint();
	}
	
	/**
	 * if you print with a thread this will give you the information whether the print 
	 * is still running or not. If the return string is "X" then the printthread
	 * for this SchedulerPrint is running.
	 * @param thePrintID the identification for the SchedulerPrint stored in the ThreadCollection
	 * @return you will get a string back where "X" means true and " " means false.
	 */		
	protected String isPrinting(String thePrintID)
	{
		// The printing state is kept in PrintThreadCollection under thePrintID; this method only
		// converts its boolean into the "X" or " " flag returned by callMethod("isPrinting").
		if(PrintThreadCollection.isPrinting(thePrintID)){
			return "X";
		}
		// Any ID the collection does not report as printing, unknown ones included, gives " ".
		return " "	;
	}
		
	/**
	 * if you print with a thread this will cancel the print process of this SchedulerPrint.
	 * @param thePrintID the identification for the SchedulerPrint stored in the ThreadCollection
	 */			
	protected void cancelPrinting(String thePrintID)
	{
		// Reached through callMethod("cancelPrinting") with the caller's data as the ID; unlike
		// destroyPrint it does not use the stored printID.
		PrintThreadCollection.cancelPrinting(thePrintID);
	}
	
		
	/**
	 * Runs the current print object on its own thread and registers it, so isPrinting and
	 * cancelPrinting can find it; sp must already be set by callPrinter, otherwise the assignment
	 * below throws a NullPointerException.
	 */
	public boolean print()
	{
		// sp is used as the thread's Runnable, so the printing work runs in its run method.
		Thread printThread = new Thread(sp);
		// the print object keeps a reference to its own thread
		sp.printThread = printThread;
		// Writes to System.out directly rather than through the logger.
		System.out.println("add to collection");
		// Registered before start, so the print job is in the collection from the moment its
		// thread can run.
		PrintThreadCollection.add(sp);
		// Highest thread priority, set before start as Thread requires for it to apply from the
		// first run.
		printThread.setPriority(Thread.MAX_PRIORITY);
		printThread.start();
		
		// Always reports true; the outcome of the print run is available only through isPrinting.
		return true;	
	}

	/**
	 * Returns the ID read by the last callPrinter or callPrintPreview; null until one of them has
	 * read a printID.
	 */
	public String getPrintID() {
		return printID;
	}

}
