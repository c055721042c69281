package at.tsa.ishmed.appmntmgmnt.scheduler.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler472.AppointmentList;

import com.sap.guiservices.dataprovider.DPDataI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;


/**
 * Klasse zum Speichern der globalen Eigenschaften des SchedulerBean
 */

public class SchedulerProperty {
	// Defintion of CallBack-Constants for EventListener
	public static final int REGCARDCHANGED = -2555;
	public static final int SCROLLBACK = -2552;
	public static final int SCROLLFORWARD = -2551;
	public static final int GOTFOCUS = -2558;
	public static final int TIMESELECT = -2550;
	public static final int TIMECHANGE = -2554;
	public static final int FUNCTIONSELECTED = -2570;
	public static final int CONTEXTMENU = -2601;
	public static final int CONTROALREADY = -2602;

	/**
	 * These function kinds are positive, so they never collide with the negative callback IDs
	 * above.
	 */
	public static final int FUNCTIONTIME = 1;
	public static final int FUNCTIONDAY = 2;
	public static final int FUNCTIONSCOMMENT = 3;

	public static final String CTRLReleased = "MULIAPP";
	public static final String pah630 = "com.sap.platin.util.T";
	public static final String pah640 = "com.sap.platin.base.util.T";
	public static final String methodeName = "raceFileName";
	public static final String LINECOLOR = "A0A0F0";
	public static final int widthOfNormalBorder = 1;
	public static final int widthOfSelectedObject = 2;
	public static final int cursorHeightTimeToDay = 12;
	public static final int DIVIDERSIZE = 2;
	public static final String ASCENDING = "A";
	public static final String DESCENDING = "D";
	public static final Color TOOLTIPBACKGROUND = new Color(255, 255, 225);// yellow
	public static final int READ_BORDER_MULTI_APP = 2;
	public static final String TRADESHOW = "F4E6F0";
	public static final String STREAMLINE = "F4EFF0";
	public static final String DAYBASEDVERTIKAL = "1";
	public static final String DAYBASEDHORIZONTAL = "2";

	public static final String methodSeparator = "@";
	public static final String rowSeparator = ":";
	public static final String columSeparator = ";";

	public static final String SHIFTReleased = "SCHIFTPressed";

	public static final String version604 = "7.1.0";
	public static final String version600 = "6.00.6";
	public static final String version472 = "4.72.10";

	/**
	 * Classpath folder with a leading and a trailing slash. An image file name can be appended
	 * directly, and Class.getResource resolves the result from the classpath root.
	 */
	public static final String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";

	/** Speichert den Namen der LogDatei */
	public String logFileName = "errorlog.txt";

	/** Speichert den Namen der TimeLogDatei */
	public String timeLogFileName = "timelog.txt";

	/** Liste mit den Objekten, die sich for Events angemeldet haben */
	public ArrayList schedulerListeners;

	/** Flag für Logging */
	public boolean trace = false;

	/** Flag für TimeLogging */
	public boolean logTime = false;

	/** StringBuffer für Fehlermeldungen */
	public StringBuffer error = new StringBuffer();

	/** Pfad und Dateiname der Log-Datei */
	public String logFileNameComplete;

	/** Pfad und Dateiname der TimeLog-Datei */
	public String timeLogFileNameComplete;

	/**
	 * Flag, wie der SchdulerBean startet: im GUIServices --> false oder im WinGUI
	 * --> true
	 */
	public boolean winGUI = false;

	/**
	 * Frühester Zeitpunkt, ab dem Appointments auf dem Schduler angezeigt werden
	 * dürfen
	 */
	public int limitStartTime = 0;

	/**
	 * Letzter Zeitpunkt, bis zu dem teminzierte Zeiten auf dem Schduler angezeigt
	 * werden dürfen
	 */
	public int limitEndTime = 1439;

	/** Beginnt der anzuzeigende Timebereich */
	public int beginShowTime = 0;

	/** Speichert String vom Endzeitpunt für die ControlTable */
	public String endtime = "";

	/**
	 * Speichert String mit Texterker des ActualSchedulers, der Identifizierung für
	 * neue Steuersätze ernöglicht
	 */
	public String regIdent = "";

	/** Hintergrundfabe der Timescheduler */
	public Color colorTimeScale;

	/** Hintergrundfarbe for geschlossene Bereich */
	public Color colorBackgrClose;

	/** Linienfarbe */
	public Color colorLine;

	/** Farbe der Zeitscala */
	public Color colorTimeScaleTime;

	/**
	 * Hintergrundfarbe for nicht bekannte Schedulerbereiche (falsche Zeiteingabe) -
	 * default: colorBackgrClose
	 */
	public Color colorDefault = colorBackgrClose;

	/**
	 * Fontfarbe for nicht bekannte Schedulerbereiche (falsche Zeiteingabe)
	 */
	public Color colorFontDefault = Color.BLACK;

	/**
	 * Resourcehintergrundfarbe der Timescheduler in Control
	 */
	public Color colorResource;

	/** HGColor for ShowMode */
	public Color colorOfPanelShowMode;

	/** HGColor for Resource beim Verschieben von Termnen */
	public Color colorOfResourceAtAppmntMovement;

	/** HGColor for Comment im ShowMode */
	public Color colorOfCommentInShowMode;

	/** HGColor for Headline im ShowMode */
	public Color colorSaveOfPanelTop;

	/** enthält Panel for ShowMode von Terminen */
	public DefaultPanel panelShowMode;

	/** erster Zuweisungswert for Hintergrundfarbe einer Ressource */
	public String backGroundColorLev1;

	/** 2ter Zuweisungswert for Hintergrundfarbe einer Ressource */
	public String backGroundColorLev2;

	/**
	 * Resource beim Verschieben des Termins
	 */
	public TimeResource resourceAtAppTimeMovement;

	/** Intervall der Zeitskala */
	public int timeIntervalScale = 5;

	/** Höhe einer Intervallteilung in Pixel z.B.: 30 */
	public int intervalHeight = 21;

	/** Höhe einer Intervallteilung in Pixel z.B.: 30 */
	public int intervalHeightSave = intervalHeight;

	/** Twipsumrechnung (Einheit Twips) */
	public int twipsPerPixel = 15;

	/** String with times in minutes (, separated) for display a lines */
	public String showDates = "";

	/** Font vom Control */
	public String fontName = "";

	/** Default-Font von Control */
	public String fontDefault = "SansSerif";

	/** Maximale Spaltenanzahl of a Row */
	public int maxCol;

	/** Height des ActualControl */
	public int heightOfControl;

	/** Breite des ActualControl */
	public int widthOfControl;

	/**
	 * Anzahl der Registercards for Abbildung durch Tabs
	 */
	public int nrOfRegs;

	/**
	 * Anzahl der Columns of ActualRegisterCard
	 */
	public int nrOfColumns;

	/** Höhe des Kommentars in Pixel */
	public int heightOfComment;

	/**
	 * Flag, ob der Termintext im ShowMode angezeigt werden muss, ist für das Zeichen
	 * von Border notwendig
	 */
	public boolean showComment = true;

	/**
	 * Aktuelle Höhe der Zeitskala, wird beim Zoom verwendet
	 */
	public float currentHeightOfTimeScale;

	/** Breite der Scroll-Bar */
	public int widthOfScrollBar = 30;

	/**
	 * Anpasswert for JTabbedPane gegenüber des JScrollPane (abhängig von Font)
	 */
	public int heightOfJTabbedPane = 25;

	/**
	 * Default: 60
	 */
	public int heightOfHeaderScheduler = 60;

	/** x-Startpunkt of a Resource Default: 37 Pixel */
	public int firstXOfResource = 37;

	/** Schaltet Shadow in den Farben ein (aus, wenn > 40) */
	public int glow = 40;

	/**
	 * Color des Scrollpane
	 */
	public Color colorOfJScrollPane;

	/**
	 * Color der Header
	 */
	public Color colorOfHeader;

	/** gespeicherte ColorOfHeader */
	public Color colorSaveOfHeader;

	/**
	 * Colormap, enthält alle vordefinierten Colors mit Farbwert
	 */
	public HashMap colorMap;

	/**
	 * Schlüssel über die Registercartypen mit den zugeordneten
	 * Registercardcontrols gesucht werden können Beispiel: 0 for ersten Schedulers,
	 * 1 for 2ten;... RegisterCard wird initialisiert es wird NEW erzeugt
	 */
	public TreeMap regCards;

	/** enthält unterschiedlichste Informationen pro RegisterCard */
	public TreeMap pattern;

	/** enthält alle temerzierte Zeiten for Bereiche */
	public TreeMap specialTimesForMark;

	/** Menüs des Schedulers */
	public TreeMap menus;

	/**
	 * default: false Fenster rückwärts verfügbar?
	 */
	public boolean enableButtonBack;

	/**
	 * default: false Fenster vorwärts verfügbar?
	 */
	public boolean enableButtonForward;

	/**
	 * beschreibt Zuordnung der Timeinserval und Pixel [key Minute [0..1439],
	 * value: Pixelwert]
	 */
	public TreeMap minuteToPixel;

	/**
	 * beschreibt Zuordnung der Timeinserval und Pixel [key Pixel, value:
	 * Minute]
	 */
	public HashMap pixelToMinute;

	/**
	 * Regelt ob das Balken-Objekt in der Zeitachse angzeigt wird
	 */
	public boolean showTimeSlotBar = false;

	/**
	 * Key for Termin, die Eigenschaft besitzt den Fokus zu besitzen (ursprünglich:
	 * currentAppmntSelect)
	 */
	public String focusedAppointmentKey = "";

	/**
	 * enthält alle gestartete Bereiche in denen die Bearbeitung angefordert wurde
	 * (TreeMap)
	 */
	public TreeMap focusedAreas;

	/** enthält die Startbereiche */
	public TreeMap startAreas;

	/** Enthält die Sequence about that Appointmentlist sortiert werden soll */
	public ArrayList appSortSequence;

	/**
	 * Key for Termin, der selectiert wurde und bearbeitung gestartet wurde for
	 * komplette Anzeige der Ressource bei einem Terminverschub (ursprünglich:
	 * currentAppmntSelect)
	 */
	public String selectedAppointmentKey = "";

	/** Key for selectierte Markierung */
	public String selectedMarkKey = "";

	/** Speichert Time im String-Format */
	public String xxTime = "";

	/**
	 * speichert Endzeitpunkt nachdem eine Zeit at dem Scheduler gesucht wurde String
	 */
	public String endTime = "";

	/**
	 * The key and code fields below use "" rather than null for "nothing selected", and free()
	 * restores "" for them.
	 */
	public String selectedSpecialTimeKey = "";

	public String functionCode = "";

	public String selectedResIDForComment = "";

	public boolean mousePressed = false;

	public int currentTopY;

	public boolean zoomMode = false;

	public boolean zoomCollMode = false;

	public String functionCodeForMovingTimeArea = "MOVE_AREA";

	/** Function-Code for ContextMenu - Auswahl to select Area Time */
	public String functionCodeForTimeArea = "MSCHED_FOCUS_AREA";

	/** Function-Code for ContextMenu */
	public String functionCodeForMoreFocusedAppointments = "MSCHED_MULTI_APP";

	/** Function-Code for ContextMenu - Auswahl for Day */
	public String functionCodeForDayArea = "MSCHED_FOCUS_DAY";

	/** Function-Code for ContextMenu */
	public String functionCodeForMoreFocusedAppointmentsDay = "MSCHED_MULTI_APP_DAY";

	/** Function-Code for ContextMenu */
	public String functionCodeForMoreFocusedAppointmentsTimeDay = "MSCHED_MAPP_DAY_TIME";

	public int heightOfDayBased = 100; // in Pixel

	public boolean showDayBasedApp = true;

	public String dayBasedMode = "H"; // S=SingleMode, H=MultibleMode

	public int heightOfAppDayBased = 30; // in Pixel

	/** Beginnt der anzuzeigende Dayrangebereich */
	public int beginShowDay = 0;

	/**
	 * Resource beim Verschieben des Termins
	 */
	public DayResource resourceAtAppDayMovement;

	/** Termin welcher manipuliert werden soll (verschoben wird) */
	public Appointment appointmentForManipulation = null;

	/**
	 * Mindesthöhe in horizontalen Darstellung das die Row nicht beliebig klein
	 * gezeichnet wird. Abhängig von der Minimalen Gruppenhöhe + der Height between 2
	 * Zeilen
	 */
	public int minHeightInHorizontalMode = 0;

	/**
	 * wird nur in DayBasedMode horizontal verwendet, speichert wo aktuell gerade die
	 * Icons / Texte beginnen
	 */
	public int functionRaistAt = 0;

	/**
	 * Speihert die RessourceID which have selectiert wurde --> wird benötigt for die
	 * Ermittelng der of which Tab (RegID)
	 */
	public String saveResID = null;

	/**
	 * Speihert die ColumsID which have selectiert wurde --> wird benötigt for die
	 * Ermittelng der of which Tab (RegID)
	 */
	public String saveColID = null;

	public boolean popupOn = false;

	/**
	 * Termin, zu dem gescrollt werden soll
	 */
	public String scrollToApp = null;

	/**
	 * Flag, ob der MultiAppModus aktiv ist
	 */
	public boolean inMulitAppMode = false;

	/** Speichert alle Appointments die in der Liste visualiziert werden */
	public AppointmentList appointmentList = null;

	/** Titel der AppListe */
	public String titleOfAppList = "";

	/** Bezeichnung der Spalte 1 */
	public String headerOfColumn1 = "";

	/**
	 * Spaltenbreite1 der App-List
	 */
	public int withdColumn1 = 400 / twipsPerPixel;

	/** Bezeichnung der Spalte 2 */
	public String headerOfColumn2 = "";

	/**
	 * Spaltenbreite2 der App-List
	 */
	public int withdColumn2 = 4000 / twipsPerPixel;

	/** Bezeichnung der Spalte 3 */
	public String headerOfColumn3 = "";

	/**
	 * Spaltenbreite3 der App-List
	 */
	public int withdColumn3 = 1000 / twipsPerPixel;

	/** Bezeichnung der Spalte 4 */
	public String headerOfColumn4 = "";

	/**
	 * Spaltenbreite4 der App-List
	 */
	public int withdColumn4 = 800 / twipsPerPixel;

	/** Bezeichnung der Spalte 5 */
	public String headerOfColumn5 = "";

	/**
	 * Spaltenbreite5 der App-List
	 */
	public int withdColumn5 = 1400 / twipsPerPixel;

	/**
	 * Tooltiptext for die AppList
	 */
	public String toolTipForAppList = "";

	/**
	 * Hintergrundfarbe for die Buttons
	 */
	public String colorOfButton = "";

	/**
	 * Hintergrundfarbe for die AppList um sie vom darunterliegenden Appointment zu
	 * diffferenzieren
	 */
	public String colorOfAppList = "";

	/**
	 * Speichert wenn true, dass from TimeBasedMode in den MoreAppMode
	 * umgeschaltet wird
	 */
	public boolean showMoreAppsMode = false;

	/**
	 * Speichert das Look and Feel der Header (default 2)
	 */
	public int headerLookAndFeel = 2;

	/**
	 * selAreasItab enthäl alle Areas, die der Benutzer markiert hat
	 */
	public DPDataI selAreasItab;

	/**
	 * selAppmntsItab enthäl alle Termine, die der Benutzer ausgewählt hat
	 */
	public DPDataI selAppmntsItab;

	/**
	 * Enthält for each im Focus liegenden Bereich, der manipuliert wird/wurde die
	 * Focusbereiche (ursprünglich: focusAreas)
	 */
	public DPDataI selFocusAreasItab;

	/**
	 * Enthält for each im Focus liegenden Bereich, den ersten sichtbaren Termin
	 */
	public Vector firstVisibleAppsVector;
	/**
	 * Both this table and firstVisibleAppsVector start null, and free() does not reset them.
	 */
	public DPDataI firstVisibleAppsTable;

	/**
	 * Speicher Daten for Überschrift
	 */
	public String fix = "";

	public boolean useTimeScal = true;

	public boolean use472 = false;

	public boolean appList = false;

	/** erlaubt eine Markierung von Bereichen */
	public boolean areaSelection = true;

	/** erlaubt eine Markierung eines Bereichs --> MultiAPP */
	public boolean multiAppSelection = true;

	/** Flag für das neue Menü */
	public boolean newMenu = true;

	/**
	 * Defines how many appointments should be shown in a timeslot
	 */
	public int countOfAppmntsToShow = 3;

	/**
	 * Defines Width and Height of the MORE-Button in Pixels
	 */
	public int widthOfMoreButton = 25;
	public int heightOfMoreButton = 20;

	public boolean print = false;

	public boolean printPreview = false;

	public boolean horizontal;

	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Setzt die Attribute auf ihre Anfangswerte zurueck
	 */
	public void free() {
		// Resets only the fields assigned below. Fields not listed keep their current values, for
		// example colorMap, menus, colorOfPanelShowMode, backGroundColorLev1/2, appointmentList,
		// the DPDataI tables, the withdColumn widths, the later function codes and flags such as
		// print or horizontal. schedulerListeners is left null, as it is on a new instance, and
		// must be assigned again before listeners are added.
		schedulerListeners = null;
		trace = false;
		logTime = false;
		// Assigns a fresh buffer instead of emptying the old one, so any reference to the previous
		// buffer held elsewhere keeps its old messages.
		error = new StringBuffer();
		logFileName = "errorlog.txt";
		timeLogFileName = "timelog.txt";
		logFileNameComplete = null;
		timeLogFileNameComplete = null;
		winGUI = false;
		limitStartTime = 0;
		// 1439 = 24 * 60 - 1, the last minute of a day, which matches the 0..1439 key range of
		// minuteToPixel.
		limitEndTime = 1439;
		beginShowTime = 0;
		endtime = "";
		regIdent = "";
		colorTimeScale = null;
		colorBackgrClose = null;
		colorLine = null;
		colorTimeScaleTime = null;
		// This must stay after colorBackgrClose is reset. It copies that field's current value, so
		// colorDefault ends up null here, just as it starts null on a new instance, where the
		// field initializer runs before colorBackgrClose is set.
		colorDefault = colorBackgrClose;
		colorFontDefault = Color.BLACK;
		colorResource = null;
		colorOfResourceAtAppmntMovement = null;
		colorOfCommentInShowMode = null;
		colorSaveOfPanelTop = null;
		panelShowMode = null;
		resourceAtAppTimeMovement = null;
		timeIntervalScale = 5;
		intervalHeight = 21;
		// This must follow the intervalHeight reset so that the saved height is 21 and not the
		// previous zoomed value.
		intervalHeightSave = intervalHeight;
		// The withdColumn widths were divided by twipsPerPixel only once, when the object was
		// built (400 / 15 = 26 px, 4000 / 15 = 266 px, 1400 / 15 = 93 px). Resetting or changing
		// twipsPerPixel does not recompute them.
		twipsPerPixel = 15;
		showDates = "";
		fontName = "";
		fontDefault = "SansSerif";
		// These reset values (1 column, 200 x 200 px, 1 register card) differ from the 0 that a
		// new instance starts with.
		maxCol = 1;
		heightOfControl = 200;
		widthOfControl = 200;
		nrOfRegs = 1;
		nrOfColumns = 1;
		heightOfComment = 0;
		showComment = true;
		// This is a float because zooming scales it. 0 means it has not been computed yet.
		currentHeightOfTimeScale = 0;
		widthOfScrollBar = 30;
		heightOfJTabbedPane = 25;
		heightOfHeaderScheduler = 60;
		firstXOfResource = 37;
		glow = 40;
		colorOfJScrollPane = null;
		colorOfHeader = null;
		colorSaveOfHeader = null;
		regCards = null;
		pattern = null;
		specialTimesForMark = null;
		enableButtonBack = false;
		enableButtonForward = false;
		minuteToPixel = null;
		pixelToMinute = null;
		showTimeSlotBar = false;
		focusedAppointmentKey = "";
		focusedAreas = null;
		startAreas = null;
		appSortSequence = null;
		selectedAppointmentKey = "";
		selectedMarkKey = "";
		xxTime = "";
		endTime = "";
		selectedSpecialTimeKey = "";
		functionCode = "";
		selectedResIDForComment = "";
		mousePressed = false;
		currentTopY = 0;
		zoomMode = false;
		zoomCollMode = false;
		functionCodeForMovingTimeArea = "MOVE_AREA";
		functionCodeForTimeArea = "MSCHED_FOCUS_AREA";
		functionCodeForMoreFocusedAppointments = "MSCHED_MULTI_APP";
		heightOfDayBased = 100; // in Pixel
		showDayBasedApp = true;
		dayBasedMode = "H"; // S=SingleMode, H=MultibleMode
		heightOfAppDayBased = 30; // in Pixel
		beginShowDay = 0;
		resourceAtAppDayMovement = null;
		appointmentForManipulation = null;
		minHeightInHorizontalMode = 0;
		functionRaistAt = 0;
		saveResID = null;
		saveColID = null;
		popupOn = false;
		scrollToApp = null;
		inMulitAppMode = false;
	}
}
