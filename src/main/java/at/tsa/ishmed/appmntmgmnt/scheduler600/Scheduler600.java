/*
 * Scheduler600 extends Scheduler472 as a bean that takes its content as rows of DPDataI tables and
 * hands selection state back the same way. The table loaders walk a GuiRowSet from row 1 to its
 * row count and parse the numeric columns. Each row goes to a per-row method, which either sends
 * it to a controller created on first use (special times, appointment offers, availabilities) or
 * stores it in maps held on the shared schedulerProperty (marks, patterns, focused areas). For
 * selections, set_Sel_Appmnts_Itab and set_Sel_Areas_Itab hand over tables that get_Sel_Appmnts,
 * get_Sel_StartAreas and get_Sel_FocusAreas later empty and refill, so those setters must run
 * first. Most failures are appended to schedulerProperty.error rather than thrown. test() and
 * main() build a demo, and the collapsed block writes selection state into delimited strings.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler600;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.ColumnController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.AvailabilityController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOfferController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppKeysController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedAppointmentsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler472.Scheduler472;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * A Scheduler472 that is also a ChangeListener and Serializable; it relies on inherited fields
 * such as schedulerProperty, helper, the controllers and the row, colum and method separators used
 * in the string builders further down.
 */
public class Scheduler600
        extends Scheduler472
        implements ChangeListener, Serializable {
    /**
     * Fixed so that serialization checks compatibility against this value rather than a UID
     * computed from the class shape.
     */
    private static final long serialVersionUID = -6435155178270184115L;

    /**
     * super() runs first, so these four flags overwrite whatever the base constructor left in
     * schedulerProperty: use472 and appList are cleared and areaSelection and multiAppSelection
     * are set for every Scheduler600.
     */
    public Scheduler600() {
        super();

        // put here stuff that applies to ALL Scheduler instances
        schedulerProperty.use472 = false;
        schedulerProperty.appList = false;
        schedulerProperty.areaSelection = true;
        schedulerProperty.multiAppSelection = true;
    }

//  Externally insert all special times
    public void add_SpecialTimes(DPDataI theTable) {
        // Stays 0 unless logTime is on, and logDurationOfMethod in the finally block is only
        // called under that same flag.
        long lStartTime = 0;

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin public add_SpecialTimes");
            }
            if (schedulerProperty.logTime) {
                lStartTime = helper.getTime();
            }

            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            // GuiRowSet rows are indexed from 1, so the loop runs from 1 to rowCount and setIndex
            // moves the cursor before each getColumnItem read; an empty table skips the loop
            // entirely.
            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);

                // Column 7 holds the priority as text. A non-numeric value, like a bad font size
                // in column 10, throws NumberFormatException, which ends the whole loop in the
                // catch below: rows before it stay loaded and later rows are skipped.
                int prio = Integer.parseInt((String) rows.getColumnItem(7));
                // Both cases end in continue, so availability and appointment-offer rows bypass
                // the generic call after the switch; any other priority falls through to it.
                // Example: a row whose column 7 parses to PRIO_APPOINTMENTOFFER reaches only
                // setAppmntoffers.
                switch (prio) {
                    case PRIO_AVAILABILTY:
                        //open availabilities (special times with prio 700)
                        set_Availabilities2((String) rows.getColumnItem(1),       //theColID
                                (String) rows.getColumnItem(2),       //theResID
                                (String) rows.getColumnItem(3),       //theKey
                                (String) rows.getColumnItem(4),       //theTimeFrom
                                (String) rows.getColumnItem(5),       //theTimeTo
                                (String) rows.getColumnItem(6),       //theDescription
                                prio,                               //thePrio
                                (String) rows.getColumnItem(8),       //theBackGroundColor
                                (String) rows.getColumnItem(9),       //theFontName
                                Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                                (String) rows.getColumnItem(11),      //theFontBold
                                (String) rows.getColumnItem(12),      //theFontItalic
                                (String) rows.getColumnItem(13),      //theFontColor
                                (String) rows.getColumnItem(14));     //letzter Menueeintrag
                        continue;

                    case PRIO_APPOINTMENTOFFER:
                        //appointment Offers
                        setAppmntoffers((String) rows.getColumnItem(1),       //theColID
                                (String) rows.getColumnItem(2),       //theResID
                                (String) rows.getColumnItem(3),       //theKey
                                (String) rows.getColumnItem(4),       //theTimeFrom
                                (String) rows.getColumnItem(5),       //theTimeTo
                                (String) rows.getColumnItem(6),       //theDescription
                                prio,                               //thePrio
                                (String) rows.getColumnItem(8),       //theBackGroundColor
                                (String) rows.getColumnItem(9),       //theFontName
                                Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                                (String) rows.getColumnItem(11),      //theFontBold
                                (String) rows.getColumnItem(12),      //theFontItalic
                                (String) rows.getColumnItem(13),      //theFontColor
                                (String) rows.getColumnItem(14));     //letzter Menueeintrag

                        continue;
                }

                // Reached only for priorities matched by neither case; addSpecialTimes repeats the
                // same two checks, which matters for direct callers such as test().
                addSpecialTimes((String) rows.getColumnItem(1),       //theColID
                        (String) rows.getColumnItem(2),       //theResID
                        (String) rows.getColumnItem(3),       //theKey
                        (String) rows.getColumnItem(4),       //theTimeFrom
                        (String) rows.getColumnItem(5),       //theTimeTo
                        (String) rows.getColumnItem(6),       //theDescription
                        prio,                               //thePrio
                        (String) rows.getColumnItem(8),       //theBackGroundColor
                        (String) rows.getColumnItem(9),       //theFontName
                        Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                        (String) rows.getColumnItem(11),      //theFontBold
                        (String) rows.getColumnItem(12),      //theFontItalic
                        (String) rows.getColumnItem(13),      //theFontColor
                        (String) rows.getColumnItem(14));     //letzter Menueeintrag

            }
        } catch (Exception ex) {
            // Errors are collected as text in schedulerProperty.error instead of propagating, so a
            // caller learns that a load stopped early only by reading that buffer.
            schedulerProperty.error.append("add_SpecialTimes: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end public add_SpecialTimes");
            }
            if (schedulerProperty.logTime) {
                logDurationOfMethod("add_SpecialTimes", lStartTime);
            }
        }
    }

    /**
     * Per-row router shared by add_SpecialTimes and test(): the availability and appointment-offer
     * priorities are delegated and return at once, and every other priority goes to the
     * special-time controller. Exceptions are recorded under the "private add_SpecialTimes" prefix
     * and not rethrown.
     */
    private void addSpecialTimes(String theColID,
            String theResID,
            String theKey,
            String theTimeFrom,
            String theTimeTo,
            String theDescription,
            int thePrio,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theMenuID) {

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin private add_SpecialTimes");
            }

            if (thePrio == PRIO_AVAILABILTY) {
                set_Availabilities2(theColID,
                        theResID,
                        theKey,
                        theTimeFrom,
                        theTimeTo,
                        theDescription,
                        thePrio,
                        theBackGroundColor,
                        theFontName,
                        theFontSize,
                        theFontBold,
                        theFontItalic,
                        theFontColor,
                        theMenuID);
                return;

            } else if (thePrio == PRIO_APPOINTMENTOFFER) {
                setAppmntoffers(theColID,
                        theResID,
                        theKey,
                        theTimeFrom,
                        theTimeTo,
                        theDescription,
                        thePrio,
                        theBackGroundColor,
                        theFontName,
                        theFontSize,
                        theFontBold,
                        theFontItalic,
                        theFontColor,
                        theMenuID);
                return;
            }

            // spTCon is built on first use and reused afterwards, so later calls hand their rows
            // to the same controller instead of a new one.
            if (spTCon == null) {
                spTCon = new SpecitalTimeController(schedulerProperty, helper);
            }

            spTCon.addSpecialTimes(theColID,
                    theResID,
                    theKey,
                    theTimeFrom,
                    theTimeTo,
                    theDescription,
                    thePrio,
                    theBackGroundColor,
                    theFontName,
                    theFontSize,
                    theFontBold,
                    theFontItalic,
                    theFontColor,
                    theMenuID);
        } catch (Exception ex) {
            schedulerProperty.error.append("private add_SpecialTimes: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end private add_SpecialTimes");
            }
        }

    }

    /**
     * These underscore-named public methods are thin entry points that forward to the camelCase
     * implementations inherited from the superclass, some adding a trace line first.
     */
    public void clear_Appmntoffers() {
        super.clearAppmntoffers();
    } // end of method

    public void clear_Focused_Resource() {
        super.clearFocusedResource();
    } // end of method

    public String get_Sel_AppmntKey() {
        if (schedulerProperty.trace) {
            helper.trace("get_Sel_AppmntKey");
        }
        return super.getSelAppmntKey();
    } // end of method

    public String get_Sel_MarkKey() {
        if (schedulerProperty.trace) {
            helper.trace("get_Sel_MarkKey");
        }
        return super.getSelMarkKey();
    } // end of method

    public DPDataI get_Sel_StartAreas() {
        if (schedulerProperty.trace) {
            helper.trace("get_Sel_StartAreas");
        }
        // The table must have been supplied by set_Sel_Areas_Itab. If that field is null, the
        // failure is caught inside setDataTableForSelArea and recorded in schedulerProperty.error,
        // and the same field is still returned.
        setDataTableForSelArea(schedulerProperty.selAreasItab, schedulerProperty.startAreas);
        return schedulerProperty.selAreasItab;

    } // end of method

    //Externally insert all appointment offers
    public void set_Appmntoffers(DPDataI theTable) {
        try {
            if (schedulerProperty.trace) {
                helper.trace("begin public set_Appmntoffers");
            }

            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);

                // Unlike add_SpecialTimes, this loader does not look at the priority: every row
                // goes to setAppmntoffers whatever column 7 holds, and it logs no duration even
                // when logTime is on.
                setAppmntoffers((String) rows.getColumnItem(1),       //theColID
                        (String) rows.getColumnItem(2),       //theResID
                        (String) rows.getColumnItem(3),       //theKey
                        (String) rows.getColumnItem(4),       //theTimeFrom
                        (String) rows.getColumnItem(5),       //theTimeTo
                        (String) rows.getColumnItem(6),       //theDescription
                        Integer.parseInt((String) rows.getColumnItem(7)),   //thePrio
                        (String) rows.getColumnItem(8),       //theBackGroundColor
                        (String) rows.getColumnItem(9),       //theFontName
                        Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                        (String) rows.getColumnItem(11),      //theFontBold
                        (String) rows.getColumnItem(12),      //theFontItalic
                        (String) rows.getColumnItem(13),      //theFontColor
                        (String) rows.getColumnItem(14));     //letzter Menüeintrag

            }
        } catch (Exception ex) {
            schedulerProperty.error.append("set_Appmntoffers: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end public set_Appmntoffers");
            }
        }
    }

    /**
     * Being protected, it can be overridden in a subclass, and that override would then also
     * change how add_SpecialTimes, addSpecialTimes and set_Appmntoffers store offers, since all
     * three route through this method.
     */
    protected void setAppmntoffers(String theColID,
            String theResID,
            String theKey,
            String theTimeFrom,
            String theTimeTo,
            String theDescription,
            int thePrio,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theMenuID) {

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin protected setAppmntoffers");
            }
            // Creating the controller on demand lets offers arrive through any of the three paths
            // without a separate setup call; later calls reuse it.
            if (appOfferCon == null) {
                appOfferCon = new AppointmentOfferController(schedulerProperty, helper);
            }

            appOfferCon.addSpecialTimes(theColID,
                    theResID,
                    theKey,
                    theTimeFrom,
                    theTimeTo,
                    theDescription,
                    thePrio,
                    theBackGroundColor,
                    theFontName,
                    theFontSize,
                    theFontBold,
                    theFontItalic,
                    theFontColor,
                    theMenuID);
        } catch (Exception ex) {
            schedulerProperty.error.append("protected setAppmntoffers: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end protected setAppmntoffers");
            }
        }
    }

    //Externally insert all availabilities (special times with prio 700)
    public void set_Availabilities2(DPDataI theTable) {
        long lStartTime = 0;

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin public set_Availabilities2");
            }
            if (schedulerProperty.logTime) {
                lStartTime = helper.getTime();
            }

            // A new controller is assigned on every call, replacing whatever avaCon held, so
            // availabilities from an earlier load can no longer be reached through avaCon.
            // add_SpecialTimes does not reset it, so the availabilities it adds go into the
            // current controller.
            avaCon = new AvailabilityController(schedulerProperty, helper);
            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);

                // Calls the private per-row overload of the same name. The prio from column 7 is
                // passed unchecked, so a row of any priority becomes an Availability.
                set_Availabilities2((String) rows.getColumnItem(1),       //theColID
                        (String) rows.getColumnItem(2),       //theResID
                        (String) rows.getColumnItem(3),       //theKey
                        (String) rows.getColumnItem(4),       //theTimeFrom
                        (String) rows.getColumnItem(5),       //theTimeTo
                        (String) rows.getColumnItem(6),       //theDescription
                        Integer.parseInt((String) rows.getColumnItem(7)),   //thePrio
                        (String) rows.getColumnItem(8),       //theBackGroundColor
                        (String) rows.getColumnItem(9),       //theFontName
                        Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                        (String) rows.getColumnItem(11),      //theFontBold
                        (String) rows.getColumnItem(12),      //theFontItalic
                        (String) rows.getColumnItem(13),      //theFontColor
                        (String) rows.getColumnItem(14));     //letzter Menüeintrag

            }
        } catch (Exception ex) {
            schedulerProperty.error.append("set_Availabilities2: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end public set_Availabilities2");
            }
            if (schedulerProperty.logTime) {
                logDurationOfMethod("set_Availabilities2", lStartTime);
            }
        }
    }

    /**
     * Per-row worker reached from the table loader of the same name, from add_SpecialTimes, from
     * addSpecialTimes and from test(). It builds one Availability from the row values and the
     * shared helper and files it under the resource ID.
     */
    private void set_Availabilities2(String theColID,
            String theResID,
            String theKey,
            String theTimeFrom,
            String theTimeTo,
            String theDescription,
            int thePrio,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theMenuID) {

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin private set_Availabilities2");
            }
            // A controller is created only when none exists, so direct calls work before any table
            // load, and calls made after a load add to that load's controller.
            if (avaCon == null) {
                avaCon = new AvailabilityController(schedulerProperty, helper);
            }

            // The resource ID serves both as the controller key and as a field inside the
            // Availability itself.
            avaCon.putAvailability(theResID,
                    new Availability(theColID, theResID, theKey,
                    theTimeFrom, theTimeTo, theDescription,
                    thePrio, theBackGroundColor, theFontName, theFontSize,
                    theFontBold, theFontItalic, theFontColor, theMenuID,
                    helper));
        } catch (Exception ex) {
            schedulerProperty.error.append("private set_Availabilities2: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end private set_Availabilities2");
            }
        }
    }

//Externally insert all marks
    public void set_Marks(DPDataI theTable) {
        long lStartTime = 0;

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin public set_Marks");
            }
            if (schedulerProperty.logTime) {
                lStartTime = helper.getTime();
            }

            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            //  Marken
            if (schedulerProperty.specialTimesForMark == null) {
                // Creating or clearing the map before the loop makes each set_Marks table a full
                // replacement of all marks. The TreeMap keeps resource IDs in ascending string
                // order.
                schedulerProperty.specialTimesForMark = new TreeMap<>();
            } else {
                schedulerProperty.specialTimesForMark.clear();
            }

            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);

                set_Marks((String) rows.getColumnItem(1),       //theColID
                        (String) rows.getColumnItem(2),       //theResID
                        (String) rows.getColumnItem(3),       //theKey
                        (String) rows.getColumnItem(4),       //theTimeFrom
                        (String) rows.getColumnItem(5),       //theTimeTo
                        (String) rows.getColumnItem(6),       //theDescription
                        Integer.parseInt((String) rows.getColumnItem(7)),   //thePrio
                        (String) rows.getColumnItem(8),       //theBackGroundColor
                        (String) rows.getColumnItem(9),       //theFontName
                        Integer.parseInt((String) rows.getColumnItem(10)), //theFontSize
                        (String) rows.getColumnItem(11),      //theFontBold
                        (String) rows.getColumnItem(12),      //theFontItalic
                        (String) rows.getColumnItem(13),      //theFontColor
                        (String) rows.getColumnItem(14));     //letzter Menüeintrag

            }
        } catch (Exception ex) {
            schedulerProperty.error.append("set_Marks: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end public set_Marks");
            }
            if (schedulerProperty.logTime) {
                logDurationOfMethod("set_Marks", lStartTime);
            }
        }
    }

    /**
     * Expects schedulerProperty.specialTimesForMark to exist, which the public set_Marks and
     * test() prepare beforehand; with a null map the lookup throws, the error is recorded and the
     * mark is dropped. Marks for one resource are kept in a list in arrival order.
     */
    private void set_Marks(String theColID,
            String theResID,
            String theKey,
            String theTimeFrom,
            String theTimeTo,
            String theDescription,
            int thePrio,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theMenuID) {

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin private set_Marks");
            }
            //  Marken
            ArrayList<SpecialTime> specialTimesForMark = (ArrayList<SpecialTime>) schedulerProperty.specialTimesForMark.get(theResID);
            // The first mark for a resource creates its list and registers it, so later marks for
            // the same ID append to it; identical marks are not filtered out.
            if (specialTimesForMark == null) {
                specialTimesForMark = new ArrayList<SpecialTime>();
                schedulerProperty.specialTimesForMark.put(theResID, specialTimesForMark);
            }
            // A one-character array holding the carriage return (0x0D) builds the search string,
            // and replaceAll turns every CR into a newline: A, CR, B becomes A, newline, B, and A,
            // CR, LF, B becomes two newlines. A null description throws here and the mark is
            // skipped.
            char x[] = {0x0D};
            theDescription = theDescription.replaceAll(new String(x), "\n");
            specialTimesForMark.add(new SpecialTime(theColID, theResID, theKey,
                    theTimeFrom, theTimeTo, theDescription, thePrio,
                    theBackGroundColor, theFontName, theFontSize,
                    theFontBold, theFontItalic, theFontColor, theMenuID,
                    schedulerProperty, helper));
        } catch (Exception ex) {
            schedulerProperty.error.append("private set_Marks: " + ex.toString() + ".\n");
        }

        // This closing trace sits after the try instead of in a finally, yet still runs after a
        // failure because the catch above swallows every Exception.
        if (schedulerProperty.trace) {
            helper.trace("end private set_Marks");
        }
    }

    //Externally insert all patterns
    public void set_Pattern(DPDataI theTable) {
        long lStartTime = 0;

        try {
            if (schedulerProperty.trace) {
                helper.trace("begin public set_Pattern");
            }
            if (schedulerProperty.logTime) {
                lStartTime = helper.getTime();
            }

            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);

                // Pattern tables have 11 columns. ID, duration, prio and font size (columns 1, 2,
                // 4 and 7) must be integer text; a parse failure stops the load at that row and
                // keeps the patterns stored before it.
                set_Pattern(Integer.parseInt((String) rows.getColumnItem(1)),//ID
                        Integer.parseInt((String) rows.getColumnItem(2)),//Duration
                        (String) rows.getColumnItem(3),//Description
                        Integer.parseInt((String) rows.getColumnItem(4)),//Prio
                        (String) rows.getColumnItem(5),//BG-Color
                        (String) rows.getColumnItem(6),//FontName
                        Integer.parseInt((String) rows.getColumnItem(7)),//FontSize
                        (String) rows.getColumnItem(8),//FontBold
                        (String) rows.getColumnItem(9),//FontItalic
                        (String) rows.getColumnItem(10),//FontColor
                        (String) rows.getColumnItem(11));//Menuitem

            }
        } catch (Exception ex) {
            schedulerProperty.error.append("set_Pattern: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end public set_Pattern");
            }
            if (schedulerProperty.logTime) {
                logDurationOfMethod("set_Pattern", lStartTime);
            }
        }
    }

    /**
     * Has no try block, so an exception thrown here reaches the catch in the public set_Pattern,
     * or escapes to the caller when test() calls it. The pattern map is created once and never
     * cleared, so loads add up and a repeated ID replaces the earlier Pattern.
     */
    private void set_Pattern(
            int thePatternID,
            int theDuration,
            String theDescription,
            int thePrio,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theMenuID) {
        if (schedulerProperty.trace) {
            helper.trace("begin protected set_Pattern");
        }

        if (schedulerProperty.pattern == null) {
            schedulerProperty.pattern = new TreeMap<>();
        }

        // The Pattern receives the same ID as its key, so for example loading ID 2 twice leaves
        // only the second Pattern under key 2.
        schedulerProperty.pattern.put(new java.lang.Integer(thePatternID),
                new Pattern(thePatternID, theDuration, theDescription, thePrio,
                theBackGroundColor, theFontName, theFontSize,
                theFontBold, theFontItalic, theFontColor, theMenuID, helper));

        if (schedulerProperty.trace) {
            helper.trace("end private set_Pattern");
        }
    } // end of method

    public void unselect_All() {
        super.unselectAll();
    } // end of method

    public void unselect_All_Appmnts() {
        super.unselectAllAppmnts();
    } // end of method

    public void unselect_All_Areas() {
        super.unselectAllAreas();
    } // end of method

    public DPDataI get_Sel_FocusAreas() {
        if (schedulerProperty.trace) {
            helper.trace("get_Sel_FocusAreas");
        }

        // This shares selAreasItab with get_Sel_StartAreas, so the last call decides what the
        // table holds. An empty focusedAreas leaves the table empty.
        setDataTableForSelArea(schedulerProperty.selAreasItab, schedulerProperty.focusedAreas);
        return schedulerProperty.selAreasItab;
    } // end of method

    /**
     * Rebuilds the focused-appointment state from appointment keys in column 1. Existing selection
     * borders are removed, both focus controllers are recreated, and each key that appCon resolves
     * to an Appointment is added and passed to setSelAppmntsInt; keys appCon does not know are
     * ignored.
     */
    public void set_Sel_Appmnts(DPDataI theSelAppmntsItab) {
        try {
            if (schedulerProperty.trace) {
                helper.trace(
                        "begin set_Sel_Appmnts");
            }

            int count = 0;

            // The null check means border removal is skipped while appBorderCon has not been
            // created.
            if (appBorderCon != null) {
                appBorderCon.removeAll();
            }

            GuiRowSet rows = theSelAppmntsItab.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            // Fresh controllers on every call make each selection replace the previous one;
            // get_Sel_Appmnts and makeSelAppmnts read foAppKCon afterwards.
            foAppKCon = new FocusedAppKeysController();
            foAppCon = new FocusedAppointmentsController();

            for (int i = 1; i <= rowCount; i++) {
                rows.setIndex(i);
                String appKey = (String) rows.getColumnItem(1);
                // count rises for every row read, whether or not the appointment exists. A table
                // with two keys of which only one is known still counts 2 and turns on
                // multi-appointment mode.
                count++;

                Appointment app = appCon.getAppointment(appKey);

                if (app != null) {
                    foAppCon.addfocusedApp(app);
                    setSelAppmntsInt(appKey);
                }
            }

            // With one row or none, inMulitAppMode and the shift state are left as they were; this
            // method only ever switches them on.
            if (count > 1) {
                schedulerProperty.inMulitAppMode = true;
                setShiftPressed(true);
            }
        } catch (Exception ex) {
            schedulerProperty.error.append("set_Sel_Appmnts: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace(
                        "end set_Sel_Appmnts");
            }
        }
    } // end of method

    /**
     * Only stores the table; get_Sel_Appmnts later empties and refills this same object, so this
     * must be called before that getter.
     */
    public void set_Sel_Appmnts_Itab(DPDataI theSelAppmntsItab) {
        if (schedulerProperty.trace) {
            helper.trace("begin set_Sel_Appmnts_Itab");
        }

        schedulerProperty.selAppmntsItab = theSelAppmntsItab;

        if (schedulerProperty.trace) {
            helper.trace("end set_Sel_Appmnts_Itab");
        }
    } // end of method

    public DPDataI get_Sel_Appmnts() {
        if (schedulerProperty.trace) {
            helper.trace("get_Sel_Appmnts");
        }

        // This needs set_Sel_Appmnts_Itab and set_Sel_Appmnts to have run first, so that the table
        // and foAppKCon exist. When there are no keys, setDataTable leaves the table empty.
        setDataTable(schedulerProperty.selAppmntsItab, foAppKCon.getAll());
        return schedulerProperty.selAppmntsItab;
    } // end of method

    public void set_Sel_FocusAreas(DPDataI theSelFocusAreasItab) {
        if (schedulerProperty.trace) {
            helper.trace("begin set_Sel_FocusAreas");
        }

        // The table is kept on schedulerProperty, while focusedAreas, rebuilt below, is what
        // get_Sel_FocusAreas and makeSelAreas read.
        schedulerProperty.selFocusAreasItab = theSelFocusAreasItab;
        ArrayList<SelArea> selAreasForResource = null;
        String resID = null;

        try {
            // A new map is assigned before any row is read, so a failure part-way leaves only the
            // areas parsed up to that row.
            schedulerProperty.focusedAreas = new TreeMap<>();
            TreeMap theTreeMap = schedulerProperty.focusedAreas;
            GuiRowSet rows = theSelFocusAreasItab.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            for (int x = 1; x <= rowCount; x++) {
                rows.setIndex(x);
                // The map key is the raw column value, while the SelArea receives the trimmed one,
                // so "5" and "5  " form two groups even though both areas report resource "5".
                resID = (String) rows.getColumnItem(1);
                selAreasForResource = (ArrayList<SelArea>) theTreeMap.get(resID);

                if (selAreasForResource == null) {
                    selAreasForResource = new ArrayList<SelArea>();
                    theTreeMap.put(resID, selAreasForResource);
                }

                // Column 3 must parse as an int; otherwise the catch below ends the loop at this
                // row.
                selAreasForResource.add(new SelArea(((String) rows.getColumnItem(1)).trim(),
                        ((String) rows.getColumnItem(2)).trim(),
                        Integer.parseInt((String) rows.getColumnItem(3)), 1));
            }
        } catch (Exception ex) {
            // Unlike the other loaders, this catch prints the stack trace to System.out and
            // records nothing in schedulerProperty.error.
            ex.printStackTrace(System.out);
        }

        if (schedulerProperty.trace) {
            helper.trace("end set_Sel_FocusAreas");
        }
    }

    public void set_Sel_Areas_Itab(DPDataI theSelAreasItab) {
        if (schedulerProperty.trace) {
            helper.trace("begin set_Sel_Areas_Itab");
        }

        // This table is the single object that get_Sel_StartAreas and get_Sel_FocusAreas both
        // rewrite and return.
        schedulerProperty.selAreasItab = theSelAreasItab;

        if (schedulerProperty.trace) {
            helper.trace("end set_Sel_Areas_Itab");
        }
    } // end of method

    // private  methods
    ////////////////////

    private void setDataTable(DPDataI theTable,
            ArrayList theVector) {
        // Writes a list of keys into column 1 of theTable, one row per key in list order, after
        // emptying it; get_Sel_Appmnts is its caller. Elements are cast to String, so any other
        // element type raises ClassCastException, which is recorded while the rows already written
        // stay in place.
        try {
            if (schedulerProperty.trace) {
                helper.trace("begin setDataTable");
            }

            String key = null;
            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            //Erstmal alle vorhandenen Zeilen entfernen
            for (int i = rowCount; i >= 1; i--) {
                // Rows are deleted from the last index down to 1, because deleting forward would
                // shift later rows onto indices already passed; with 3 rows the order is 3, 2, 1.
                rows.setIndex(i);
                rows.deleteRow();
            }

            // With a null or empty list the method returns after deleting the old rows, so the
            // target table is left empty.
            if (theVector == null || theVector.isEmpty()) {
                if (schedulerProperty.trace) {
                    helper.trace(
                            "end setDataTable, theVector is null or empty");
                }
                return;
            }

            int size = theVector.size();
            for (int i = 0; i < size; i++) {
                key = (String) theVector.get(i);
                // i + 1 turns the zero-based list position into the table's one-based row index
                // before newRow adds a row there, so keys A and B end up as rows 1 and 2.
                rows.setIndex(i + 1);
                rows.newRow();
                rows.setColumnValue(1, key);
            }

        } catch (Exception ex) {
            schedulerProperty.error.append("setDataTable: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end setDataTable");
            }
        }
    }

    private void setDataTableForSelArea(DPDataI theTable,
            TreeMap theTreeMap) {
        // Flattens a map from resource ID to SelArea lists into fixed-width text rows: the
        // resource ID padded to 30 characters, the start time with "00" appended, and the duration
        // as four digits. The table is emptied first, so a null or empty map leaves no rows.
        try {
            if (schedulerProperty.trace) {
                helper.trace(
                        "begin setDataTableForSelArea");
            }

            GuiRowSet rows = theTable.getDataAsRowSet();
            int rowCount = rows.getRowCount();

            //Erstmal alle vorhandenen Zeilen entfernen
            for (int i = rowCount; i >= 1; i--) {
                rows.setIndex(i);
                rows.deleteRow();
            }

            if (theTreeMap == null || theTreeMap.isEmpty()) {
                if (schedulerProperty.trace) {
                    helper.trace(
                            "end setDataTableForSelArea, theTreeMap is null or empty");
                }
                return;
            }

            SelArea selArea = null;
            // TreeMap values arrive in ascending key order, so rows come out grouped by resource
            // ID in sorted string order, and rowIndex keeps counting across resources to give one
            // continuous 1-based sequence.
            Iterator it = theTreeMap.values().iterator();
            StringBuffer filler = new StringBuffer();
            int maxSize = 30;
            int rowIndex = 0;

            while (it.hasNext()) {
                ArrayList selAreasForResource = (ArrayList) it.next();
                // Null or empty lists add no rows and leave rowIndex unchanged.
                if (selAreasForResource != null && !selAreasForResource.isEmpty()) {
                    int size = selAreasForResource.size();
                    for (int i = 0; i < size; i++) {
                        rows.setIndex(++rowIndex);
                        rows.newRow();
                        // One buffer serves every area, so it is reset before each padding run.
                        filler.setLength(0);
                        selArea = (SelArea) selAreasForResource.get(i);
                        int lenOfResID = selArea.getResID().length();
                        // Right-pads the resource ID with spaces to 30 characters: "5" gets 29
                        // spaces, a 30-character ID gets none, and a longer ID is written whole
                        // rather than cut.
                        if (lenOfResID < maxSize) {
                            for (int j = lenOfResID; j < maxSize; j++) {
                                filler.append(" ");
                            }
                        }

                        rows.setColumnValue(1, selArea.getResID() + filler.toString());
                        // Two zeros are appended to the stored start time, so "0740" is written as
                        // "074000".
                        rows.setColumnValue(2, selArea.getTimeFrom() + "00");

                        String duration = String.valueOf(selArea.getDuration());
                        int lenOfDuration = duration.length();

                        // Left-pads the duration with zeros to four characters: 5 becomes "0005",
                        // 45 becomes "0045" and 120 becomes "0120", while five or more digits
                        // match no case and are written as they are.
                        switch (lenOfDuration) {
                            case 0:
                                duration = "0000";
                                break;
                            case 1:
                                duration = "000" + duration;
                                break;
                            case 2:
                                duration = "00" + duration;
                                break;
                            case 3:
                                duration = "0" + duration;
                                break;
                            case 4:
                                //do nothing, there are exactly 4 chars
                                break;
                        } //end switch

                        rows.setColumnValue(3, duration);
                    }
                }
            }
        } catch (Exception ex) {
            schedulerProperty.error.append("setDataTableForSelArea: " + ex.toString() + ".\n");
        } finally {
            if (schedulerProperty.trace) {
                helper.trace("end setDataTableForSelArea");
            }
        }
    }// end of method

    /**
     * Fills the control with a fixed demo data set through the per-row methods directly, with no
     * DPDataI tables involved, and registers a listener that only prints event names.
     */
    public void test() {
        String movableAppColor = "99FFFF";

        doControlInit();

        setTitle("Planende OE: Endoskopie");
        set_FontName("SansSerif");
        schedulerProperty.useTimeScal = false;
        setMHeight(10500);
        setMWidth(13500);
        set_Comment_Height(10);
        setWinGUI("X");
        set_Limit_Start_Time("070000");
        set_Limit_End_Time("240000");
        set_ShowTime("070000");
        setColBackgrClose("CEEODE");
        setColTimeScale("CEEODE");

        // Customizing: Registries
        setRegLabels(3, "Key3", new Titel(helper, "EKG"));
        setRegLabels(1, "Key1", new Titel(helper, "Ambulanz CH."));
        setRegLabels(2, "Key2", new Titel(helper, "Ambulanz"));
        setRegLabels(4, "Key4", new Titel(helper, "Endoskopie - 1"));
        setRegLabels(5, "Key5", new Titel(helper, "Endoskopie - 5"));
        setRegLabels(6, "Key6", new Titel(helper, "Endoskopie - 6"));
        setRegLabels(7, "Key7", new Titel(helper, "Endoskopie - 7"));
        setRegLabels(8, "Key8", new Titel(helper, "Endoskopie - 8"));

        // Each controller is assigned just before the block of calls that feeds it: resCon before
        // set_Resources, colCon before set_ColTitles, and comCon before setComments.
        resCon = new TimeResourceController(this);
        set_Resources("1", "1", "1", "Beschreibung1-1", "", 3, "8000000F", "", 1, "", "", "000000");
        set_Resources("1", "2", "2", "Beschreibung1-2", "", 30, "8000000F", "", 1, "", "", "000000");
        set_Resources("1", "3", "3", "Beschreibung1-3", "", 1, "8000000F", "", 1, "", "", "000000");
        set_Resources("2", "4", "2", "Beschreibung2-4", "", 5, "8000000F", "", 1, "", "", "000000");
        set_Resources("3", "5", "3", "Beschreibung3-5", "", 40, "8000000F", "", 1, "", "", "000000");
        set_Resources("3", "6", "2", "Beschreibung3-6", "", 1, "8000000F", "", 1, "", "", "000000");
        set_Resources("4", "8", "10", "Beschreibung4-1", "", 10, "8000000F", "", 1, "", "", "000000");

        colCon = new ColumnController(this, schedulerProperty, helper);
        set_ColTitles("1", "Mo. 15.11.", "Name1", 12, "", "", "000000");
        set_ColTitles("2", "Di. 16.11.", "Name2", 11, "x", "", "885612");
        set_ColTitles("3", "Mi. 17.11.", "Name3", 13, "1", "1", "000000");
        set_ColTitles("4", "Do. 18.11.", "Name4", 12, "x", "x", "000000");

        set_Appointments("1", "2", "100", "100",
                "065000", "070000",
                "x", "Termin\n100",
                1, "CCFFFF", "FontName",
                12, "x", "X", "000000", "Key2");

        set_Appointments("4", "8", "19", "20", "070300", "074000", "x", "Termin2", 1, movableAppColor, "FontName", 14, "", "X", "000000", "Key1");
        set_Appointments("4", "8", "21", "21", "070000", "071000", "x", "Termin 3xyyyyyyyyyy 10", 1, movableAppColor, "FontName", 12, "x", "X", "000000", "Key2");
        set_Appointments("4", "8", "20", "22", "071000", "074000", "x", "Termin4", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "23", "23", "070500", "072000", "x", "Termin44", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "24", "24", "071500", "073000", "x", "Termin45", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "8", "10", "25", "072000", "073000", "x", "Termin46", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");
        set_Appointments("4", "6", "10", "25", "0700000", "071000", "x", "Termin50", 2, movableAppColor, "FontName", 12, "x", "X", "000000", "Key3");

        // These entries go through the private router, so each one lands in the availability,
        // appointment-offer or special-time controller according to its prio argument.
        addSpecialTimes("3", "6", "5", "0655", "0710", "SP 800 - 2", 800, "BEDCC8", "FontName", 12, "x", "X", "000000", "Key1");
        addSpecialTimes("1", "2", "1", "0705", "0725", "SP 800 - 1", 800, "BEDCC8", "FontName", 0, "", "", "000000", "Key1");
        addSpecialTimes("1", "2", "2", "0720", "0735", "Special Time 2", 1, "BEDCC8", "FontName", 11, "", "x", "000000", "Key1");
        addSpecialTimes("1", "2", "1", "0705", "0715", "Special Time 1", 1, "BEDCC8", "FontName", 11, "", "", "000000", "Key2");
        addSpecialTimes("2", "0", "4", "0700", "0800", "Special Time 44", 1, "BEDCC8", "FontName", 13, "x", "", "000000", "Key3");
        addSpecialTimes("3", "5", "6", "0705", "0715", "Special Time 6", 1, "BEDCC8", "FontName", 11, "", "", "000000", "Key2");
        addSpecialTimes("2", "4", "2", "0755", "0830", "Special Time 13-1", 1, "BEDCC8", "FontName", 11, "", "", "000000", "Key3");
        addSpecialTimes("2", "4", "4", "0700", "0800", "Special Time 13-2", 1, "BEDCC8", "FontName", 13, "x", "", "000000", "Key1");

        // Direct calls to the per-row availability method; avaCon is created by the first of them
        // unless a table load already made one.
        set_Availabilities2("3", "6", "100", "0700", "0900", "Special Time 100", 700, "E1EFEE", "FontName", 11, "", "", "000000", "Key1");
        set_Availabilities2("1", "1", "101", "0600", "0800", "Special Time 101", 700, "E1EFEE", "FontName", 11, "", "", "000000", "Key2");
        set_Availabilities2("2", "4", "102", "0800", "0830", "Special Time 102", 700, "E1EFEE", "FontName", 11, "", "", "000000", "Key3");
        set_Availabilities2("3", "8", "103", "0600", "1830", "Special Time 103", 700, "E1EFEE", "FontName", 11, "", "", "000000", "Key2");

        addSpecialTimes("1", "3", "1", "0800", "0843", "T-Vorschlag1", 900, "FDE1B9", "FontName", 11, "", "x", "000000", "Key2");

        addSpecialTimes("1", "3", "2", "0720", "0730", "Vorschlag2", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", "Key2");
        addSpecialTimes("3", "6", "3", "0720", "0730", "Vorschlag3", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", "Key2");
        addSpecialTimes("3", "6", "4", "0730", "0740", "Vorschlag4", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", "Key3");
        addSpecialTimes("4", "8", "5", "0730", "0740", "Vorschlag5", 900, "FDE1B9", "FontName", 11, "x", "x", "000000", "Key1");

        // untereinander / außerhalb / fehlende times
        if (schedulerProperty.specialTimesForMark == null) {
            // The mark map is prepared here because the private set_Marks reads it without a null
            // check; clearing it drops marks from any earlier load.
            schedulerProperty.specialTimesForMark = new TreeMap<>();
        } else {
            schedulerProperty.specialTimesForMark.clear();
        }
        set_Marks("3", "6", "1000", "0700", "0850", "", 800, "78AAE4", "FontName", 12, "x", "X", "000000", "Key1");
        set_Marks("3", "6", "1002", "0850", "0950", "Mark 2-2", 800, "78AAE4", "FontName", 12, "x", "X", "000000", "Key3");
        set_Marks("4", "8", "1002", "0655", "1045", "<html>Marks 3\njaja ja ja</html> ", 800, "78AAE4", "FontName", 0, "", "", "000000", "Key2");
        set_Marks("3", "4", "1002", "0850", "0950", "Mark 2-2", 800, "78AAE4", "FontName", 12, "x", "X", "000000", "Key3");
        set_Marks("3", "1", "1002", "0000", "2400", "Mark 2-2", 800, "78AAE4", "FontName", 12, "x", "X", "000000", "Key3");

        // Pattern

        set_Pattern(1, 10, "Pattern1", 1, "BEDCC8", "Fontname1", 13, "", "", "000000", "Key3");
        set_Pattern(2, 7, "Pattern2", 1, "BEDCC8", "Fontname2", 11, "x", "", "000000", "Key2");
        set_Pattern(3, 5, "Pattern3", 1, "BEDCC8", "Fontname3", 15, "", "", "000000", "Key1");
        // The assignments come after the three set_Pattern calls, so the pattern map is already
        // filled when they are made.
        addPatternAssign("3", "6", "0827", 3, 1);
        addPatternAssign("1", "3", "0740", 2, 2);
        addPatternAssign("1", "2", "0805", 7, 3);

        comCon = new CommentController(schedulerProperty, helper, this);
        setComments("1", "Kommentar für Res 1", "", "Name", 12, "", "", "000000", "Key1");
        setComments("5", "Ein etwas längerer Kommentar für Res 5", "", "Name", 15, "x", "x", "000000", "Key2");
        setComments("4", "Kommentar für Res 4", "", "Name", 12, "x", "", "000000", "Key3");
        // Key1 to Key3 match the menu ID passed as the last argument of the appointments, special
        // times, marks, patterns and comments above, and MSCHED_FOCUS_AREA and MSCHED_MULTI_APP
        // get their own entries.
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

        setMenus("MSCHED_FOCUS_AREA", "TimeArea - 1", "TimeAreaCode - 1");
        setMenus("MSCHED_FOCUS_AREA", "TimeArea - 2", "TimeAreaCode - 2");

        setMenus("MSCHED_MULTI_APP", "More App - 1", "More App Code - 1");
        setMenus("MSCHED_MULTI_APP", "More App - 2", "More App Code - 2");

        enable_Button_Back();
        enable_Button_Forward();
        enable_TimeSlotBar();
        enable_Comments();
        setRegNo(3);
        set_DayCount(0);
        switchToRegcard("Key6");

        set_Props_MoreApps("Termine für", "Patient", "Beginn", "Ende", "Resource", "Alle Termine anzeigen",
                "808080", "808080");

        // Every handler only prints its event name through Helper.printTest, except controlReady,
        // which also calls update().
        addSchedulerListener(new SchedulerListenerI() {
            public void handleScrollBack(String pArg) {
                Helper.printTest("handleScrollBack");
            }

            public void handleScrollForward(String pArg) {
                Helper.printTest("handleScrollForward");
            }

            public void handleGotFocus(String ae) {
                Helper.printTest("handleGotFocus");
            }

            public void handleTimeSelect(String ae) {
                Helper.printTest("handleTimeSelect");
            }

            public void handleTimeChange(String ae) {
                Helper.printTest("handleTimeChange");
            }

            public void handleFunctionSelected(String ae) {
                Helper.printTest("handleFunctionSelected");
            }

            public void handleContextMenu(String pArg) {
                Helper.printTest("handleContextMenu");
            }

            public void controlReady(String pArg) {
                Helper.printTest("controlReady");
                update();
            }

            public void handleRegcardChanged(String pArg) {
                Helper.printTest("handleRegcardChanged");
            }
        });

    }

    // testing
    public static void main(String[] args) {
        // Standalone demo: opens a 900x700 frame centred on the screen, adds a Scheduler600, fills
        // it through test() and calls update(); closing the window ends the JVM through
        // System.exit.
        JFrame
                schedulerFrame =
                new JFrame();

        schedulerFrame.setSize(900, 700);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // getSize returns a new Dimension, so the clamping below changes only the size used for
        // centring, not the frame itself.
        Dimension frameSize = schedulerFrame.getSize();
        if (frameSize.height
                > screenSize.height) {
            frameSize.height =
                    screenSize.height;
        }
        if (frameSize.width
                > screenSize.width) {
            frameSize.width =
                    screenSize.width;
        }

        schedulerFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // Centring example: on a 1920x1080 screen the frame is placed at ((1920 - 900) / 2, (1080
        // - 700) / 2), which is (510, 190).
        schedulerFrame.setLocation(
                (screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);

        Scheduler600
                scheduler =
                new Scheduler600();

        schedulerFrame.getContentPane().add(
                scheduler);

        schedulerFrame.setVisible(
                true);

        scheduler.test();

        scheduler.update();

        // Each call builds one kind of bean descriptor and discards the result, so the BeanInfo
        // code is exercised once per descriptor kind at startup.
        new Scheduler600BeanInfo().getMethodDescriptors();
        new Scheduler600BeanInfo().getPropertyDescriptors();
        new Scheduler600BeanInfo().getEventSetDescriptors();
    } // end of main

    public String get_Version() {
        if (schedulerProperty.trace) {
            helper.trace("getVersion");
        }
        return "6.00.6";
    } // end of method

//<editor-fold defaultstate="collapsed" desc=" old serialization code ">
    protected String getDataOLD() {

        // Concatenates the state elements in a fixed order, each followed by the method separator
        // except the last one, the selected areas. Any exception prints a stack trace and returns
        // an empty string instead of partial text.
        try {
            StringBuffer sb = new StringBuffer();

            sb.append(makeElementRegID());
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

            sb.append(makeSelMakKey());
            sb.append(method);

            sb.append(makeElementSelTime());
            sb.append(method);

            sb.append(makeIntervalHeight());
            sb.append(method);

            sb.append(makeSelAppmnts());
            sb.append(method);

            sb.append(makeSelAreas());

            return new String(sb);

        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            return "";
        }
    } // end of method

    /**
     * The result is the tag, the row separator and the current mark key; get_Sel_MarkKey also
     * writes a trace line when tracing is on.
     */
    protected String makeSelMakKey() {
        StringBuffer sb = new StringBuffer();

        sb.append("GET_SEL_MARKEY");
        sb.append(row);
        sb.append(get_Sel_MarkKey());

        return new String(sb);
    }// makeSelMakKey()

    /**
     * Builds two sections, focus areas then start areas, with the method separator between them.
     * Each section is its tag and a row separator, followed by whatever the StringBuffer overload
     * of setDataTableForSelArea appends, which is nothing for a null or empty map.
     */
    private String makeSelAreas() {

        StringBuffer sb = new StringBuffer();
        sb.append("SEL_FOCUSAREAS");
        sb.append(row);
        setDataTableForSelArea(sb, schedulerProperty.focusedAreas);
        sb.append(method);

        sb.append("SEL_STARTAREAS");
        sb.append(row);
        setDataTableForSelArea(sb, schedulerProperty.startAreas);

        return new String(sb);
    }

    private String makeSelAppmnts() {

        StringBuffer sb = new StringBuffer();

        // With no foAppKCon the result is empty, not even the tag. Otherwise each key is preceded
        // by the row separator, so keys A and B give SEL_APPMNTS, row, A, row, B.
        if (foAppKCon != null) {
            Iterator it = foAppKCon.getAll().iterator();
            sb.append("SEL_APPMNTS");
            while (it.hasNext()) {
                java.lang.String s = (String) it.next();
                sb.append(row);
                sb.append(s);
            }
        }

        return new String(sb);
    }

    protected String makeIntervalHeight() {

        StringBuffer sb = new StringBuffer();

        // Tag, row separator, then schedulerProperty.intervalHeight as StringBuffer.append renders
        // it.
        sb.append("INTERVALHEIGHT");
        sb.append(row);
        sb.append(schedulerProperty.intervalHeight);

        return new String(sb);
    }//makeIntervalHeight

    private void setDataTableForSelArea(StringBuffer sb,
            TreeMap theTreeMap) {

        // Text counterpart of the table overload with the same padding rules. Within one area, the
        // padded resource ID, the start time plus "00" and the four-digit duration are joined by
        // colum.
        if (theTreeMap == null || theTreeMap.isEmpty()) {
            return;
        }

        SelArea selArea = null;
        Iterator it = theTreeMap.values().iterator();
        StringBuffer filler = new StringBuffer();
        int maxSize = 30;

        while (it.hasNext()) {
            ArrayList vectorSelAreasForResource = (ArrayList) it.next();
            // The row separator is written once per map value, including null or empty lists, so
            // areas of the same resource follow each other with no separator between them.
            sb.append(row);
            if (vectorSelAreasForResource != null && !vectorSelAreasForResource.isEmpty()) {

                int size = vectorSelAreasForResource.size();
                for (int i = 0; i < size; i++) {
                    filler.setLength(0);
                    selArea = (SelArea) vectorSelAreasForResource.get(i);
                    int lenOfResID = selArea.getResID().length();
                    if (lenOfResID < maxSize) {
                        for (int j = lenOfResID; j < maxSize; j++) {
                            filler.append(" ");
                        }
                    }

                    sb.append(selArea.getResID() + filler.toString());
                    sb.append(colum);
                    sb.append(selArea.getTimeFrom() + "00");
                    sb.append(colum);
                    // The duration is padded as in the table version: 7 becomes "0007", and 1234
                    // stays "1234".
                    String duration = String.valueOf(selArea.getDuration());
                    int lenOfDuration = duration.length();

                    switch (lenOfDuration) {
                        case 0:
                            duration = "0000";
                            break;
                        case 1:
                            duration = "000" + duration;
                            break;
                        case 2:
                            duration = "00" + duration;
                            break;
                        case 3:
                            duration = "0" + duration;
                            break;
                        case 4:
                            //do nothing, there are exactly 4 chars
                            break;
                    } //end switch

                    sb.append(duration);
                }
            }
        }


    }// end of method
//</editor-fold>


    /**
     * Gets a list with all available functions
     *
     * @return String
     */
    public String get_Functions() {
        // Each function name is preceded by the colum separator, so names A and B give colum, A,
        // colum, B with a leading separator; a null list yields an empty string.
        ArrayList<String> al = Scheduler600BeanInfo.getFunctions();
        try {
            StringBuffer sb = new StringBuffer();
            if (al != null) {

                for (Iterator<String> it = al.iterator(); it.hasNext();) {
                    sb.append(colum);
                    sb.append(it.next());
                }

            }
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            return "";
        }
    } // end of method
} // end of javabean
