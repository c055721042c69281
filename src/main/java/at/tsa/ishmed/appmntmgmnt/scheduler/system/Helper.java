/*
 * Helper routines for the scheduler view, all working on the SchedulerProperty and Scheduler
 * passed to the constructor. They convert between "HHmm" strings, minute counts, hex color
 * strings, fonts and pixel positions, append to log files with modal error dialogs, and read
 * values out of DOM node lists. calcMinuteToPixel fills the minute-to-pixel table and then
 * rebuilds the reverse table from it; getHeight and getRecPoint read that table, so it has to be
 * built before either is called. fireEvent picks a message builder by event code: each builder
 * creates a DOM document with its own root, the make… helpers and the scheduler append elements to
 * that root, and createStringFromDoc serializes the result through one of two serializers loaded
 * by reflection. Each error shown through showMessage also appends the text and a dump of every
 * data container to the log.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Helper
{
  /**
   * Shared settings and lookup tables (colors, fonts, time limits, pixel maps, listeners, menus,
   * log file names). calcMinuteToPixel, closeZoomMode and removeSelectedComments write into it, so
   * their changes are seen by every other holder of the same instance.
   */
  private SchedulerProperty schedulerProperty;
  /**
   * Scheduler whose containers, selection and version are read here, and whose update and unselect
   * operations are triggered from here; it is set in the constructor and cleared by free.
   */
  private Scheduler scheduler;

  public Helper( SchedulerProperty theSchedulerProperty, Scheduler theScheduler )
  {
    schedulerProperty = theSchedulerProperty;
    scheduler = theScheduler;
  }

  /**
   * Drops both references. After this, any method that reaches schedulerProperty or scheduler
   * fails with a NullPointerException, so call it only once the helper is no longer used.
   */
  public void free()
  {
    schedulerProperty = null;
    scheduler = null;
  }

  /**
   * Prepends "0x" so Integer.decode reads the text as hex, e.g. "ff" gives 255. Text that isn't
   * hex throws NumberFormatException, and getColor relies on that to fall back to its defaults.
   */
  public int hex2Int( String theHexString )
  {
    return Integer.decode( new StringBuffer( "0x" ).append( theHexString ).toString() ).intValue();
  }

  /**
   * Lower-case hex without leading zeros, e.g. 10 gives "a", so the result is not in the two-digit
   * pair format that getColor reads.
   */
  public String int2Hex( int theInt )
  {
    return Integer.toHexString( theInt );
  }

  /**
   * font chooses which default applies, colorFontDefault or colorDefault, when the string is blank
   * or can't be parsed.
   */
  public Color getColor( String theColor, boolean font )
  {
    if ( theColor == null || theColor.trim().length() == 0 )
    {
      // When printing or previewing, a blank background color becomes white instead of the screen
      // default; a blank font color still uses colorFontDefault.
      if ( ( schedulerProperty.print || schedulerProperty.printPreview ) && !font )
        return new Color( 255, 255, 255 ); // white.
      return font ? schedulerProperty.colorFontDefault : schedulerProperty.colorDefault;
    }

    Color ret = null;
    try
    {
      // Reads the string as two-character hex pairs in blue, green, red order, with an optional
      // fourth pair for alpha: "0000FF" gives the pairs 0, 0, 255 and so Color(255, 0, 0), pure
      // red.
      int pos = 0;
      int len = theColor.length();
      int[] color = new int[len / 2];
      for ( pos = 0; pos < len; pos += 2 )
        color[pos / 2] = hex2Int( theColor.substring( pos, pos + 2 ) );

      // Six characters give an opaque color and eight give one with alpha. Five characters overrun
      // the substring and four leave no third pair; both throw, and the catch returns the default.
      // Longer even strings use only their first four pairs.
      if ( len == 6 )
        ret = new Color( color[2], color[1], color[0] );
      else
        ret = new Color( color[2], color[1], color[0], color[3] );
    }
    catch ( Exception ex )
    {
      ret = font ? schedulerProperty.colorFontDefault : schedulerProperty.colorDefault;
    }

    return ret;
  }

  /**
   * Converts an "HHmm" string into minutes after midnight, e.g. "0930" gives 9 * 60 + 30 = 570.
   * Strings shorter than four characters count as 0, and non-digits throw NumberFormatException.
   */
  public int getMinutesOfTime( String theTime )
  {
    String hours = "0";
    String minutes = "0";
    if ( theTime.length() >= 4 )
    {
      hours = theTime.substring( 0, 2 );
      minutes = theTime.substring( 2, 4 );
    }
    return ( Integer.parseInt( hours ) * 60 ) + Integer.parseInt( minutes );
  }

  /**
   * Inverse of getMinutesOfTime: 570 gives hour 9 and minute 30, padded to "0930". Nothing wraps
   * at midnight, so 1500 gives "2500".
   */
  public String getTimeOfMinutes( int theMinutes )
  {
    int hour = getHour( theMinutes );
    int minutes = getMinutesOfCurrentHour( theMinutes, hour );
    return new StringBuffer( String.valueOf( getTimeAsString( hour ) ) ).append( getTimeAsString( minutes ) ).toString();
  }

  /**
   * Formats minutes as "HH:mm" for display and folds values past midnight back into the day.
   */
  public String getTimeForInfo( int theMinutes )
  {
    int hour = theMinutes / 60;
    int minutes = theMinutes;
    if ( theMinutes >= 60 )
      minutes -= ( hour * 60 );

    StringBuffer sb = new StringBuffer();
    // Only one day is subtracted, and exactly 24:00 is kept: 1500 minutes is hour 25 and shows as
    // "01:00", 1440 stays "24:00", and 1450 (hour 24, 10 minutes) becomes "00:10".
    if ( hour > 24 )
      hour -= 24;
    if ( hour == 24 && minutes > 0 )
      hour = 0;
    if ( hour < 10 )
      sb.append( "0" );
    sb.append( hour );
    sb.append( ":" );
    if ( minutes < 10 )
      sb.append( "0" );
    sb.append( minutes );

    return new String( sb );
  }

  public String getTimeForInfo( String theTime )
  {
    // Inserts a colon into an "HHmm" string, so "0930" gives "09:30". Anything after the fourth
    // character is dropped, and shorter input gives "n/a".
    return ( theTime.length() < 4 ) ? "n/a" : new StringBuffer( String.valueOf( theTime.substring( 0, 2 ) ) ).append( ":" ).append( theTime.substring( 2, 4 ) ).toString();
  }

  public String getTimeAsString( int theTime )
  {
    // Pads only single-digit values, so 7 gives "07" and 45 stays "45".
    return ( theTime < 10 ) ? new StringBuffer( "0" ).append( String.valueOf( theTime ) ).toString() : String.valueOf( theTime );
  }

  public int getHour( int theTime )
  {
    return theTime / 60;
  }

  public int getMinutesOfCurrentHour( int theTime )
  {
    return getMinutesOfCurrentHour( theTime, getHour( theTime ) );
  }

  /**
   * Minutes past the full hour, given the hour that getHour computed: 570 with hour 9 gives 30.
   * Values under 60 are returned unchanged, which is the same as the general formula with hour 0.
   */
  private int getMinutesOfCurrentHour( int theMinute, int theHour )
  {
    if ( theMinute < 60 )
      return theMinute;
    return theMinute - ( theHour * 60 );
  }

  public int getMinuteInterval( int theTimeInterval )
  {
    // Number of slots per hour, e.g. 15-minute intervals give 4. An interval of 0 throws
    // ArithmeticException, and intervals that don't divide 60 lose the remainder.
    return 60 / theTimeInterval;
  }

  public String calculateNextMinuteToPrint( String theMinuteToPrint )
  {
    // Adds timeIntervalScale to a two-digit minute string: "45" with scale 15 gives "60", which is
    // not carried over into the next hour.
    int result = Integer.valueOf( theMinuteToPrint ).intValue() + schedulerProperty.timeIntervalScale;
    return getTimeAsString( result );
  }

  public boolean getBooleanValue( String theBooleanString )
  {
    // Accepts "X" in either case or "1" after trimming; every other string gives false.
    return theBooleanString.trim().equalsIgnoreCase( "X" ) || theBooleanString.trim().equals( "1" );
  }

  public Font getFont( String theFontname, int theFontSize, boolean theFontBold, boolean theFontItalic )
  {
    // Bold and italic each add their style bit, so both together give Font.BOLD + Font.ITALIC. A
    // size of 0 or less falls back to 11, and a blank name falls back to fontDefault.
    int style = 0 + ( theFontBold ? Font.BOLD : 0 ) + ( theFontItalic ? Font.ITALIC : 0 );
    int fontSize = theFontSize > 0 ? theFontSize : 11;
    return new Font( theFontname.trim().length() > 0 ? theFontname : schedulerProperty.fontDefault, style, fontSize );
  }

  public String getDefaultTitelFontName()
  {
    return schedulerProperty.fontName;
  }

  /**
   * Rebuilds the minute-to-pixel table for the visible window and then the reverse table. Call it
   * again whenever limitStartTime, limitEndTime or currentHeightOfTimeScale change, because
   * getHeight and getRecPoint read these tables.
   */
  public void calcMinuteToPixel()
  {
    if ( schedulerProperty.minuteToPixel == null )
      schedulerProperty.minuteToPixel = new TreeMap();
    else
      schedulerProperty.minuteToPixel.clear();
    // Pixels per minute are the scale height divided by the window length: start 480, end 540 and
    // height 120 give 2.0, so minute 480 maps to 0, 481 to 2 and 540 to 120. Both limits are
    // included, so the table holds end - start + 1 entries.
    float time = schedulerProperty.limitEndTime - schedulerProperty.limitStartTime;
    float interval = schedulerProperty.currentHeightOfTimeScale / time;
    float value = 0.0f;
    for ( int i = schedulerProperty.limitStartTime; i <= schedulerProperty.limitEndTime; i++ )
    {
      schedulerProperty.minuteToPixel.put( new Integer( i ), new Float( value ) );
      value += interval;
    }
    // Must come after the fill above, because the reverse table is derived by walking
    // minuteToPixel.
    calcPixelToMinute();
  }

  /**
   * Inverts minuteToPixel into whole pixels. Minutes are walked in ascending key order, so every
   * pixel from 0 up to the last one receives a minute.
   */
  public void calcPixelToMinute()
  {
    if ( schedulerProperty.pixelToMinute == null )
      schedulerProperty.pixelToMinute = new HashMap();
    else
      schedulerProperty.pixelToMinute.clear();

    Iterator iterator = schedulerProperty.minuteToPixel.entrySet().iterator();
    int oldValue = 0;
    Integer oldKey = null;
    int value = -1;
    Map.Entry entryColumn;
    Integer key;

    while ( iterator.hasNext() )
    {
      entryColumn = ( Map.Entry )iterator.next();
      // Truncating the float pixel to int makes a fractional position share a pixel with the one
      // below it.
      value = ( ( Float )entryColumn.getValue() ).intValue();
      key = ( Integer )entryColumn.getKey();
      // The first entry always lands here, because its pixel is 0 and oldValue starts at 0, so
      // oldKey is set before any gap is filled.
      if ( oldValue == value )
      {
        schedulerProperty.pixelToMinute.put( new Integer( value ), key );
        oldKey = key;
        // oldValue becomes value + 1, the next pixel that has no minute yet.
        oldValue = ( value + 1 ) - 1 + 1;
        continue;
      }
      // Pixels skipped between two minutes map to the earlier minute: at 2.0 pixels per minute,
      // pixel 1 maps to minute 480 and pixel 2 to 481. When several minutes truncate to one pixel,
      // the last one overwrites it: at 0.5 pixels per minute, pixel 0 ends with minute 481.
      for ( int i = oldValue; i < value; i++ )
        schedulerProperty.pixelToMinute.put( new Integer( i ), oldKey );
      schedulerProperty.pixelToMinute.put( new Integer( value ), key );

      oldKey = key;
      oldValue = value + 1;
    }
  }

  /**
   * Delivers one event to every registered listener in list order. The message is rebuilt by the
   * matching getData… builder for each listener, so each listener receives the state at the time
   * of its own call. Unknown codes do nothing, and a missing or empty listener list returns at
   * once.
   */
  public void fireEvent( int theEvent )
  {
    if ( schedulerProperty.schedulerListeners == null || schedulerProperty.schedulerListeners.isEmpty() )
      return;

    SchedulerListenerI schedulerListener;

    int size = schedulerProperty.schedulerListeners.size();
    for ( int i = 0; i < size; i++ )
    {
      schedulerListener = ( SchedulerListenerI )schedulerProperty.schedulerListeners.get( i );

      switch ( theEvent )
      {
        case SchedulerProperty.CONTEXTMENU:
          // Context menu events reach listeners only while newMenu is set.
          if ( schedulerProperty.newMenu )
            schedulerListener.handleContextMenu( getDataForContextMenu() );
          break;
        case SchedulerProperty.TIMECHANGE:
          schedulerListener.handleTimeChange( getDataForTimeChange() );
          break;
        case SchedulerProperty.TIMESELECT:
          schedulerListener.handleTimeSelect( getDataForTimeSelect() );
          break;
        case SchedulerProperty.REGCARDCHANGED:
          schedulerListener.handleRegcardChanged( getDataForRegcardChanged() );
          break;
        case SchedulerProperty.GOTFOCUS:
          schedulerListener.handleGotFocus( getDataForGotFocus() );
          break;
        case SchedulerProperty.FUNCTIONSELECTED:
          schedulerListener.handleFunctionSelected( getDataForFunctionSelected() );
          break;
        case SchedulerProperty.CONTROALREADY:
          // The readiness event carries a fixed text instead of an XML message.
          schedulerListener.controlReady( "ready" );
          break;
        case SchedulerProperty.SCROLLFORWARD:
          schedulerListener.handleScrollForward( getDataScroll( "ScrollForward" ) );
          break;
        case SchedulerProperty.SCROLLBACK:
          schedulerListener.handleScrollBack( getDataScroll( "ScrollBack" ) );
          break;
        default: // nothing.
          break;
      }
    }
  }

  /**
   * Returns local time as "dd.MM.yyyy, HH:mm:ss" followed by two spaces. The month is shifted by
   * one because Calendar counts months from 0, and every field except the year is padded to two
   * digits.
   */
  public static String getTimeStamp()
  {
    Calendar cal = Calendar.getInstance();
    return new StringBuffer( String.valueOf( String.valueOf( cal.get( Calendar.DAY_OF_MONTH ) ).length() < 2 ? new StringBuffer( "0" ).append( String.valueOf( cal.get( Calendar.DAY_OF_MONTH ) ) ).toString() : String.valueOf( cal.get( Calendar.DAY_OF_MONTH ) ) ) ).append( "." ).append( String.valueOf( cal.get( Calendar.MONTH ) + 1 ).length() < 2 ? new StringBuffer( "0" ).append( String.valueOf( cal.get( Calendar.MONTH ) + 1 ) ).toString() : String.valueOf( cal.get( Calendar.MONTH ) + 1 ) ).append( "." ).append( String.valueOf( cal.get( Calendar.YEAR ) ) ).append( ", " ).append( String.valueOf( cal.get( Calendar.HOUR_OF_DAY ) ).length() < 2 ? new StringBuffer( "0" ).append( String.valueOf( cal.get( Calendar.HOUR_OF_DAY ) ) ).toString() : String.valueOf( cal.get( Calendar.HOUR_OF_DAY ) ) ).append( ":" ).append( String.valueOf( cal.get( Calendar.MINUTE ) ).length() < 2 ? new StringBuffer( "0" ).append( String.valueOf( cal.get( Calendar.MINUTE ) ) ).toString() : String.valueOf( cal.get( Calendar.MINUTE ) ) ).append( ":" ).append( String.valueOf( cal.get( Calendar.SECOND ) ).length() < 2 ? new StringBuffer( "0" ).append( String.valueOf( cal.get( Calendar.SECOND ) ) ).toString() : String.valueOf( cal.get( Calendar.SECOND ) ) ).append( "  " ).toString();
  }

  public void showMessage( String theText )
  {
    // The dialog title carries the scheduler version; the two-argument overload shows the dialog,
    // writes the log entry and dumps the data.
    showMessage( new StringBuffer( "Information (Version " ).append( scheduler.getVersion() ).append( ")" ).toString(), theText );
    // Runs only after the user closes the dialog, because createDialog returns a modal dialog and
    // setVisible blocks until it is closed.
    schedulerProperty.error.setLength( 0 ); // Clear Log-Buffer.
  }

  public void trace( String theText )
  {
    // Appends the text to the main log under an "Info:" heading, preceded by a blank line and the
    // time stamp.
    writeLogFile( new StringBuffer( "Info:\n" ).append( theText ).append( "\n" ).toString(), true );
  }

  /**
   * Appends one line of the form "[time stamp][text]<duration>" to the separate time log file;
   * duration is written in whatever unit the caller passes.
   */
  public void timeTrace( String theText, long duration )
  {
    File logFile = null;
    BufferedWriter out = null;
    try
    {
      logFile = new File( schedulerProperty.timeLogFileNameComplete );
      out = new BufferedWriter( new FileWriter( logFile, true ) ); // Log anhaengen.
      out.write( new StringBuffer( "[" ).append( getTimeStamp() ).append( "][" ).append( theText ).append( "]<" ).append( duration ).append( ">" ).toString() );
      out.newLine();
      out.close();
    }
    catch ( Exception ex )
    {
      // Messagedialog...
      JOptionPane jOptionPane = new JOptionPane( new StringBuffer( "writeTimeLogFile, FileName: " ).append( schedulerProperty.logFileNameComplete ).append( "  => " ).append( ex.toString() ).toString(), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
      JDialog jDialog;
      jDialog = jOptionPane.createDialog( null, "Error" );
      jDialog.setVisible( true );
    }
    finally
    {
      // Closes the writer when writing failed before close was reached. On the normal path the
      // writer is already closed, and closing it again has no effect.
      closeQuietly( out );
    }
  }

  /**
   * Shows the text in a modal error dialog under the given title, then appends it to the log with
   * a time stamp and dumps all scheduler data, so every message also adds a full data snapshot to
   * the log.
   */
  public void showMessage( String theTitle, String theText )
  {
    JOptionPane jOptionPane = new JOptionPane( theText, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
    JDialog jDialog;
    jDialog = jOptionPane.createDialog( null, theTitle );
    jDialog.setVisible( true );

    writeLogFile( new StringBuffer( "Error:\n" ).append( theText ).toString(), true );
    logData(); // Log debug data and write it to file.
  }

  /**
   * Writes every data container to the log in a fixed order. Comments, appointment offers and day
   * resources are skipped when their container is null; the other containers are read without a
   * null check.
   */
  public void logData()
  {
    logData1( "Column", scheduler.getColCon().getAll() );
    if ( scheduler.getComCon() != null )
      logData1( "Comment", scheduler.getComCon().getAll() );
    logData1( "Pattern", schedulerProperty.pattern );
    logData1( "RegCard", schedulerProperty.regCards );
    if ( scheduler.getAppOffCon() != null )
      logData2( "AppointmentOffer", scheduler.getAppOffCon().getAll() );
    logData2( "Appointment", scheduler.getAppCon().getAll() );
    logData2( "Availability", scheduler.getAvaCon().getAll() );
    logData2( "Time Resource", scheduler.getResCon().getAll() );
    if ( scheduler.getResDayCon() != null )
      logData2( "Day Resource", scheduler.getResDayCon().getAll() );
    logData2( "SpecialTime", scheduler.getSpTCon().getAll() );
  }

  public void logData1( String theEntity, TreeMap theTreeMap )
  {
    // Logs containers whose values are single objects: a "no data" line for a null or empty map,
    // otherwise a heading and then one line per non-null value in key order.
    if ( theTreeMap == null || theTreeMap.isEmpty() )
    {
      writeLogFile( new StringBuffer( "\n\n" ).append( theEntity ).append( ": Keine Daten vorhanden!" ).toString(), false );
      return;
    }

    writeLogFile( new StringBuffer( "\n\n" ).append( theEntity ).append( " Daten:" ).toString(), false );

    Iterator it = theTreeMap.values().iterator();
    String data = "";
    Object object;

    while ( it.hasNext() )
    {
      object = it.next();
      if ( object == null )
        continue;
      if ( object instanceof Column )
        data = ( ( Column )object ).toString();
      else if ( object instanceof Comment )
        data = ( ( Comment )object ).toString();
      else if ( object instanceof Pattern )
        data = ( ( Pattern )object ).toString();
      else if ( object instanceof RegCard )
        data = ( ( RegCard )object ).toString();
      writeLogFile( data, false );
    }
  }

  public void logData2( String theEntity, Map theTreeMap )
  {
    // Logs containers whose values are lists, one line per element. Null or empty lists are
    // skipped without output, and every value must be an ArrayList or the cast throws.
    if ( theTreeMap == null || theTreeMap.isEmpty() )
    {
      writeLogFile( new StringBuffer( "\n\n" ).append( theEntity ).append( ": Keine Daten vorhanden!" ).toString(), false );
      return;
    }

    writeLogFile( new StringBuffer( "\n\n" ).append( theEntity ).append( " Daten:" ).toString(), false );

    Iterator it = theTreeMap.values().iterator();
    ArrayList theArrayList;
    String data = "";
    Object object;

    int i, sizeOfArrayList;
    while ( it.hasNext() )
    {
      theArrayList = ( ArrayList )it.next();
      if ( theArrayList == null || theArrayList.isEmpty() )
        continue;

      sizeOfArrayList = theArrayList.size();
      for ( i = 0; i < sizeOfArrayList; i++ )
      {
        object = theArrayList.get( i );

        if ( object != null )
        {
          if ( object instanceof Appointment )
            data = ( ( Appointment )object ).toString();
          else if ( object instanceof Availability )
            data = ( ( Availability )object ).toString();
          else if ( object instanceof SpecialTime )
            data = ( ( SpecialTime )object ).toString();
          else if ( object instanceof TimeResource )
            data = ( ( TimeResource )object ).toString();
          else if ( object instanceof DayResource )
            data = ( ( DayResource )object ).toString();
        }

        writeLogFile( data, false );
      }
    }
  }

  /**
   * Appends the text as one line to a fixed file path rather than to the configured log file. A
   * failure opens a modal error dialog.
   */
  public void writeLog( String theText )
  {
    File logFile = null;
    BufferedWriter out = null;
    try
    {
      logFile = new File( "C:\\schedulerInfo.txt" );
      out = new BufferedWriter( new FileWriter( logFile, true ) ); // Log anhaengen.
      out.write( theText );
      out.newLine();
      out.close();
    }
    catch ( Exception ex )
    {
      // Messagedialog...
      JOptionPane jOptionPane = new JOptionPane( new StringBuffer( "writeLog, FileName: " ).append( schedulerProperty.logFileNameComplete ).append( "  => " ).append( ex.toString() ).toString(), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
      JDialog jDialog;
      jDialog = jOptionPane.createDialog( null, "Error" );
      jDialog.setVisible( true );
    }
    finally
    {
      closeQuietly( out );
    }
  }

  /**
   * Appends text to the configured log file, which FileWriter creates if it is missing. With
   * showTimeStamp the entry starts on a new line with the time stamp. Any failure, such as a path
   * that can't be written, opens a modal error dialog, so logging can block until the user closes
   * it.
   */
  public void writeLogFile( String theText, boolean showTimeStamp )
  {
    File logFile = null;
    BufferedWriter out = null;
    try
    {
      logFile = new File( schedulerProperty.logFileNameComplete );
      out = new BufferedWriter( new FileWriter( logFile, true ) ); // Log anhaengen.
      out.write( showTimeStamp ? new StringBuffer( "\n" ).append( getTimeStamp() ).append( theText ).toString() : theText );
      out.newLine();
      out.close();
    }
    catch ( Exception ex )
    {
      // Messagedialog...
      JOptionPane jOptionPane = new JOptionPane( new StringBuffer( "writeLogFile, FileName: " ).append( schedulerProperty.logFileNameComplete ).append( "  => " ).append( ex.toString() ).toString(), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
      JDialog jDialog;
      jDialog = jOptionPane.createDialog( null, "Error" );
      jDialog.setVisible( true );
    }
    finally
    {
      closeQuietly( out );
    }
  }

  /**
   * Closes the writer without reporting errors; the finally blocks use it so that a failed write
   * doesn't leave the file open.
   */
  private static void closeQuietly( BufferedWriter theWriter )
  {
    if ( theWriter == null )
      return;
    try
    {
      theWriter.close();
    }
    catch ( Exception ex )
    {
      // already reported or nothing left to release
    }
  }

  /**
   * Rounds the minute down to the time scale and then formats it: 47 with scale 15 gives 45, shown
   * as "00:45" when forInfo is set and as "0045" otherwise.
   */
  public String calculateTimeToTimeScale( int theTime, int theTimeScale, boolean forInfo )
  {
    int newTime = theTime;
    newTime = calculateTimeToTimeScaleInt( theTime, theTimeScale );
    return forInfo ? getTimeForInfo( newTime ) : getTimeOfMinutes( newTime );
  }

  public int calculateTimeToTimeScaleInt( int theTime, int theTimeScale )
  {
    // Gives the largest multiple of the scale not above theTime, e.g. 47 and 15 give 45. A scale
    // of 0 throws ArithmeticException.
    int er = theTime / theTimeScale;
    return theTimeScale * er;
  }

  public int calculateTimeToToTimeScaleInt( int theTime, int theTimeScale )
  {
    // Gives the next multiple of the scale strictly above theTime, capped at limitEndTime. 47 and
    // 15 give 60, and an exact 45 also moves up to 60; with limitEndTime 50 the result is 50.
    int er = theTime / theTimeScale;
    int newTime = theTimeScale * ( er + 1 );
    if ( schedulerProperty.limitEndTime < newTime )
      newTime = schedulerProperty.limitEndTime;
    return newTime;
  }

  public long getTime()
  {
    return System.currentTimeMillis();
  }

  public void closeZoomMode( boolean update )
  {
    // The containers are told to leave zoom mode only when a zoom was active. The saved column and
    // resource IDs and both flags below are reset on every call, and update asks for a redraw.
    if ( schedulerProperty.zoomCollMode || schedulerProperty.zoomMode )
    {
      scheduler.getColCon().setColseZoomMode();
      scheduler.getResCon().setColseZoomMode();
      // Day resources take part only when day-based appointments are shown.
      if ( schedulerProperty.showDayBasedApp )
        scheduler.getResDayCon().setColseZoomMode();
    }
    schedulerProperty.saveColID = null;
    schedulerProperty.saveResID = null;
    schedulerProperty.zoomMode = false;
    schedulerProperty.zoomCollMode = false;

    if ( update )
      scheduler.update();
  }

  /* *************** Methoden fuer den Messagegtrom - Anfang ******************************************** */

  // Values in XML, String.
  public String getNodeValueS( NodeList theNodeList, String theName )
  {
    // Returns the trimmed text of the first child of the first node whose name matches, ignoring
    // case. Matching nodes without children are skipped and the search goes on; no match gives "".
    // If that first child is an element, its node value is null, trim throws, and the catch prints
    // the stack trace and returns "".
    Node node = null, nodeV;
    try
    {
      for ( int x = 0; x < theNodeList.getLength(); x++ )
      {
        nodeV = null;
        node = theNodeList.item( x );
        if ( node.getNodeName().equalsIgnoreCase( theName ) )
        {
          nodeV = node.getFirstChild();
          if ( nodeV != null )
          {
            String retString = nodeV.getNodeValue().trim();
            return retString;
          }
        }
      }
      return "";
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }

    return "";
  }

  // Values in XML, int.
  public int getNodeValueI( NodeList theNodeList, String theName )
  {
    // A missing value counts as 0; non-numeric text throws NumberFormatException from getIntValue
    // to the caller.
    String lVal = getNodeValueS( theNodeList, theName );
    return getIntValue( lVal );
  }

  // Values in XML, int.
  public int getIntValue( String theValue )
  {
    // null or empty gives 0. Other text is parsed as a decimal int, so "12" gives 12 and "12a"
    // throws NumberFormatException.
    return ( theValue == null || theValue.length() <= 0 ) ? 0 : Integer.parseInt( theValue );
  }

  // Werte aus der XML Datei lesen.
  public String getNodeValue( NodeList theNodeList, int idx )
  {
    // Reads the value of the first child of the node at idx. An index outside the list makes item
    // return null, and the resulting exception leads to "". A found value is returned as is;
    // trimming happens only on the fallback path.
    String retString = "";

    try
    {
      Node node = theNodeList.item( idx ).getFirstChild();
      if ( node != null )
      {
        retString = node.getNodeValue();
        return retString;
      }
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    if ( retString == null )
      retString = "";
    return retString.trim();
  }

  // Gibt den ersten Knoten mit dem entsprechenden Namen zurueck.
  public Node getNode( NodeList theNodeList, String theName )
  {
    // Returns the first node whose name matches, ignoring case, or null when none does.
    Node node = null;
    try
    {
      for ( int x = 0; x < theNodeList.getLength(); x++ )
      {
        node = theNodeList.item( x );
        if ( node.getNodeName().equalsIgnoreCase( theName ) )
          return node;
      }
      return null;
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return null;
  }

  public String getDayDate( String colID, String resID )
  {
    // Returns the tool tip text of the day resource for this column and resource, or null when
    // there is no such resource.
    Resource res = scheduler.getResDayCon().getResource( colID, resID );
    if ( res != null )
      return res.getToolTipText();
    return null;
  }

  public String formatDuration( int duration )
  {
    // Left-pads the number to four digits: 5 gives "0005", 90 gives "0090", and 12345 stays as is.
    int lenOfDuration = 0;
    String sDuration = String.valueOf( duration );
    lenOfDuration = sDuration.length();
    switch ( lenOfDuration )
    {
      case 0:
        sDuration = "0000";
        break;
      case 1:
        sDuration = new StringBuffer( "000" ).append( sDuration ).toString();
        break;
      case 2:
        sDuration = new StringBuffer( "00" ).append( sDuration ).toString();
        break;
      case 3:
        sDuration = new StringBuffer( "0" ).append( sDuration ).toString();
        break;
      default: // 4 or more characters
        break;
    }
    return sDuration;
  }

  public int getHeight( int duration )
  {
    // Height in pixels of duration minutes counted from limitStartTime, read from the table that
    // calcMinuteToPixel builds. At 2.0 pixels per minute, 30 minutes give 60 - 0 = 60. Spans that
    // reach past the window are cut at the last table entry.
    int startTime = schedulerProperty.limitStartTime;
    getTimeOfMinutes( startTime );

    float timeFromFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime ) ) ) ).floatValue();
    Object o = schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime + duration ) );
    if ( o == null )
    {
      o = schedulerProperty.minuteToPixel.lastKey();
      o = schedulerProperty.minuteToPixel.get( o );
    }

    float timeToFloat = ( ( Float )( o ) ).floatValue();

    return ( int )timeToFloat - ( int )timeFromFloat;
  }

  public ArrayList getNodeValueArrayList( NodeList theNodeList, String theName )
  {
    // Builds sort properties from XML. For each node named exactly theName (case-sensitive, unlike
    // getNodeValueS), each child supplies an "sv" value and an "sf" field, and the sort mode comes
    // from appSortSequence at the same child position.
    ArrayList retArrayList = new ArrayList();
    String lVal = null;

    try
    {
      NodeList nodeList;
      NodeList nodeList2;
      int lenght;
      int langht;
      AppointmentSortProperty aSP;
      SortSequence sS;
      lenght = theNodeList.getLength();
      for ( int x = 0; x < lenght; x++ )
      {
        if ( theNodeList.item( x ).getNodeName().equals( theName ) )
        {
          // Alle sv...
          nodeList = theNodeList.item( x ).getChildNodes();
          langht =  nodeList.getLength();
          for ( int i = 0; i < langht; i++ )
          {
            nodeList2 = nodeList.item( i ).getChildNodes();
            aSP = new AppointmentSortProperty();
            lVal = getNodeValueS( nodeList2, "sv" );
            aSP.setValue( lVal );
            lVal = getNodeValueS( nodeList2, "sf" );
            aSP.setField( lVal );

            // Children and sort sequence entries are paired by index. When the sequence has no
            // usable entry for a position, the lookup or getMode throws, the catch ends both
            // loops, and the properties built so far are kept.
            sS = ( SortSequence )schedulerProperty.appSortSequence.get( i );
            aSP.setSortMode( sS.getMode() );
            retArrayList.add( aSP );
          }
        }
      }
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    // An empty result is returned as null, not as an empty list.
    if ( retArrayList.isEmpty() )
      return null;
    return retArrayList;
  }

  //Infos fuer Message an Oberflaeche - Anfang
  public String getDataForTimeSelect()
  {
    // Builds the TimeSelect message, with elements in this order: the scheduler's appended
    // elements, target area, selected time, special time key, comment resource and panel heights.
    // Any failure returns an empty string.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "TimeSelect" );
      // The root has to be appended before the helpers run, because each make… helper attaches its
      // element to doc.getFirstChild().
      doc.appendChild( root );

      scheduler.appendSelAppmntsElement( doc );

      makeElementTargetArea( doc );
      makeElementSelTime( doc );
      makeSelSptKey( doc );

      makeElementSelResidForComment( doc );

      getHeightOfCommentDay( doc );

      String s = createStringFromDoc( doc );

      return s;
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  public String getDataForTimeChange()
  {
    // Carries the same data as TimeSelect plus endTime, opens with the target area instead of the
    // scheduler's elements, and leaves out the comment resource.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "TimeChange" );
      doc.appendChild( root );

      makeElementTargetArea( doc ); // source Area
      scheduler.appendSelAppmntsElement( doc );
      makeElementSelTime( doc );
      makeElementEndTime( doc ); // New time
      makeSelSptKey( doc );

      getHeightOfCommentDay( doc );

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  public String getDataForGotFocus()
  {
    // Carries the target area, the scheduler's appended elements, the focus and start areas from
    // makeSelAreas, and the panel heights.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "GotFocus" );
      doc.appendChild( root );

      makeElementTargetArea( doc );
      scheduler.appendSelAppmntsElement( doc );
      makeSelAreas( doc ); // Last source and target areas

      getHeightOfCommentDay( doc );

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  public String getDataForRegcardChanged()
  {
    // Carries only the regident value and the panel heights.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "RegcardChanged" );
      doc.appendChild( root );

      makeElementRegID( doc );
      
      getHeightOfCommentDay( doc );

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  public String getDataScroll( String scroll )
  {
    // The message content is the same for both scroll directions; fireEvent hands it to
    // handleScrollForward or to handleScrollBack.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "scroll" );
      doc.appendChild( root );     
      scheduler.appendSelAppmntsElement( doc );
      makeSelAreas( doc );
      
      getHeightOfCommentDay( doc );

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  }      
  
  public String getDataForFunctionSelected()
  {
    // Always opens with the function code; the elements that follow depend on where the function
    // was raised.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "FunctionSelected" );       
      doc.appendChild( root );

      Element item = doc.createElement( "functionCode" );    
      root.appendChild( item );
      item.appendChild( doc.createTextNode( scheduler.getFunctionCode() ) );
      
      // Time-based and day-based functions add the same elements: the scheduler's elements, the
      // focus and start areas, and the selected time, end time and special time key.
      if ( schedulerProperty.functionRaistAt == SchedulerProperty.FUNCTIONTIME ) 
      {      
        scheduler.appendSelAppmntsElement( doc );
        makeSelAreas( doc ); // Last source and target areas
        makeSptKeyTimeFromTo( doc );
      }
      else if ( schedulerProperty.functionRaistAt == SchedulerProperty.FUNCTIONDAY )
      {
        scheduler.appendSelAppmntsElement( doc );
        makeSelAreas( doc ); // Last source and target areas
        makeSptKeyTimeFromTo( doc );
      }
      else if ( schedulerProperty.functionRaistAt == SchedulerProperty.FUNCTIONSCOMMENT )
      {       
        // A function raised on a comment adds only the comment resource; any other origin adds
        // nothing at this point.
        makeElementSelResidForComment( doc );      
      }
         
      // Heights, mark key and target area follow in every case.
      getHeightOfCommentDay( doc );
      makeSelMakKey( doc ); // Save mark key if it was set.       
      makeElementTargetArea( doc ); // Last target area.

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  public String getDataForContextMenu()
  {
    // Collects what a listener needs to build a context menu; listeners get it only while newMenu
    // is set, which fireEvent checks.
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "ContextMenu" );
      doc.appendChild( root ); // ContextMenu. after this begin following info.

      makeElementTargetArea( doc ); // target Area.
      scheduler.appendSelAppmntsElement( doc );
      makeSelAreas( doc ); // Last source and target areas.
      makeSptKeyTimeFromTo( doc ); // Selected and new time.
      makeElementSelResidForComment( doc ); // Selected day Resource. 

      getHeightOfCommentDay( doc ); // Get heights.
      makeSelMakKey( doc ); // Save mark key if it was set.
     
      return createStringFromDoc( doc ); // format all informations from xml format to string
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } 
  
  private void makeElementSelResidForComment( Document doc )
  {
    // Writes the comment resource, as an empty text node when the scheduler has none.
    Element item = doc.createElement( "selResidForComment" );
    Node root = doc.getFirstChild();
    root.appendChild( item );
    String s = scheduler.getSelResidForComment(); // Selected day Resource for comment.
    if ( s == null )
      s = "";
    item.appendChild( doc.createTextNode( s ) );
  }
 
  private void makeSptKeyTimeFromTo( Document doc )
  {
    // Adds selTime, endTime and selSptKey in that order.
    makeElementSelTime( doc ); // Selected time for selected day appointment.
    makeElementEndTime( doc ); // New time for selected day appointment.
    makeSelSptKey( doc ); // Selected day appointments key.
  }      
  
  private void getHeightOfCommentDay( Document doc )
  {
    // Adds commentHeight and dbaHeight. A hidden comment area or a hidden day-based appointment
    // area is reported as "0" without asking the scheduler.
    Element item = null;
    Node root = doc.getFirstChild();

    item = doc.createElement( "commentHeight" );    
    root.appendChild( item );
    if ( schedulerProperty.showComment )
      item.appendChild( doc.createTextNode( new Integer( scheduler.getCommentHeight() ).toString() ) );
    else
      item.appendChild( doc.createTextNode( "0" ) );  
    
    item = doc.createElement( "dbaHeight" );    
    root.appendChild( item );
    if ( schedulerProperty.showDayBasedApp )
      item.appendChild( doc.createTextNode( new Integer( scheduler.getDBAHeight() ).toString() ) );
    else
      item.appendChild( doc.createTextNode( "0" ) );
  } 
   
  /**
   * Target Area.
   */
  private void makeElementTargetArea( Document doc )
  {
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "targetArea" );
    item.appendChild( doc.createTextNode( scheduler.getTargetArea() ) );
    root.appendChild( item );
  }
 
  /**
   * Selected time for selected day appointment.
   */
  private void makeElementSelTime( Document doc )
  {
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "selTime" );
    item.appendChild( doc.createTextNode( scheduler.getSelTime() ) );
    root.appendChild( item );
  }  
  
  /**
   * New time for selected day appointment.
   */
  private void makeElementEndTime( Document doc )
  {
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "endTime" );
    item.appendChild( doc.createTextNode( scheduler.getEndTime() ) );
    root.appendChild( item );
  }  
    
  //selSptKey       
  private void makeSelSptKey( Document doc )
  {
    // A missing key is sent as an empty element rather than left out, so the receiver always finds
    // selSptKey.
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "selSptKey" );  
    root.appendChild( item );
    String s = scheduler.getSelSptKey(); //Selected day appointments key. 
    if ( s == null )
      s = "";
    item.appendChild( doc.createTextNode( s ) );
  }  
  
  private void makeElementRegID( Document doc )
  {
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "regident" );
    item.appendChild( doc.createTextNode( scheduler.getRegident() ) );
    root.appendChild( item );
  }
  
  //MarkKey
  private void makeSelMakKey( Document doc ) // Marker key of appointment.
  {
    // Follows the same rule as selSptKey: a null mark key becomes an empty selMarkKey element.
    Node root = doc.getFirstChild();
    Element item = doc.createElement( "selMarkKey" );             
    root.appendChild( item );
    String s = scheduler.getSelMarkKey(); // Marker key of appointment.
    if ( s == null )
      s = "";
    item.appendChild( doc.createTextNode( s ) );
  }
 
  /**
   * Last source and target area.
   */
  private void makeSelAreas( Document doc )
  {
    // Delegates to the scheduler, which appends focus areas before start areas.
    scheduler.appendSelFocusAreasElement( doc );
    scheduler.appendSelStartAreasElement( doc );
  }
  //Infos fuer Message an Oberflaeche - Ende

  static Class propertiesClass;
  /**
   * Like propertiesClass, these cache Class objects that are looked up by name on first use and
   * reused by later createStringFromDoc calls.
   */
  static Class outputStreamClass;
  static Class nodeClass;
  static Class stringClass;
  static Class elementClass;

  public String createStringFromDoc( Document doc )
  {
    // Serializes the document element to an ISO-8859-1 string without indentation. Both
    // serializers are loaded by name through reflection, so neither is needed at compile time. The
    // Xalan SerializerToXML is tried first; on any exception, such as a missing class, the
    // JDK-internal XMLSerializer is used, and if both fail the result is empty.
    String lResult = "";

    try
    {
      final String enc = "ISO-8859-1";
      try
      {
        // XML Document in OutputFormat auswandeln...
        final ByteArrayOutputStream fos = new ByteArrayOutputStream();

        // VERSION 1.4
        // Dynamischer Aufruf der Xalan-Methoden...
        Class lClsOutputFormat1_4 = propertiesClass != null ? propertiesClass : ( propertiesClass = Class.forName( "java.util.Properties" ) );
        Properties lOutputFormat1_4 = new Properties();
        lOutputFormat1_4.setProperty( "indent", "no" );
        lOutputFormat1_4.setProperty( "encoding", enc );
        Class lClsSerializer1_4 = Class.forName( "org.apache.xalan.serialize.SerializerToXML" );
        Object lSerializer1_4 = lClsSerializer1_4.newInstance();
        Method lMethSetOutputFormat1_4 = lClsSerializer1_4.getMethod( "setOutputFormat", lClsOutputFormat1_4 );
        Method lMethSetOutputStream1_4 =
            lClsSerializer1_4.getMethod( "setOutputStream", new Class[] { outputStreamClass != null ? outputStreamClass : ( outputStreamClass = Class.forName( "java.io.OutputStream" ) ) } );
        lMethSetOutputFormat1_4.invoke( lSerializer1_4, lOutputFormat1_4 );
        lMethSetOutputStream1_4.invoke( lSerializer1_4, fos );
        Method lMethSerialize1_4 = lClsSerializer1_4.getMethod( "serialize", new Class[] { nodeClass != null ? nodeClass : ( nodeClass = Class.forName( "org.w3c.dom.Node" ) ) } );
        lMethSerialize1_4.invoke( lSerializer1_4, doc.getDocumentElement() );

        // The bytes are decoded with the same encoding the serializer was told to write, so the
        // text matches what was written.
        lResult = new String( fos.toByteArray(), enc );
      }
      catch ( Exception ex )
      {
        // VERSION 1.5
        // Dynamischer Aufruf der Xerces-Methoden...
        lResult = "";
        try
        {
          // XML Document in OutputFormat auswandeln...
          final ByteArrayOutputStream fos = new ByteArrayOutputStream();

          Class lClsOutputFormat1_5 = Class.forName( "com.sun.org.apache.xml.internal.serialize.OutputFormat" );
          Object lOutputFormat1_5 = lClsOutputFormat1_5.newInstance();
          Method lMethSetIndent1_5 = lClsOutputFormat1_5.getMethod( "setIndent", new Class[] { int.class } );
          Method lMethSetEncoding1_5 = lClsOutputFormat1_5.getMethod( "setEncoding", new Class[] { stringClass != null ? stringClass : ( stringClass = Class.forName( "java.lang.String" ) ) } );
          Method lMethSetMediaType1_5 = lClsOutputFormat1_5.getMethod( "setMediaType", new Class[] { stringClass != null ? stringClass : ( stringClass = Class.forName( "java.lang.String" ) ) } );
          lMethSetIndent1_5.invoke( lOutputFormat1_5, new Object[] { new Integer( 0 ) } );
          lMethSetEncoding1_5.invoke( lOutputFormat1_5, new Object[] { enc } );
          lMethSetMediaType1_5.invoke( lOutputFormat1_5, new Object[] { "XML" } );
          Class lClsSerializer1_5 = Class.forName( "com.sun.org.apache.xml.internal.serialize.XMLSerializer" );
          Object lSerializer1_5 = lClsSerializer1_5.newInstance();
          Method lMethSetOutputFormat1_5 = lClsSerializer1_5.getMethod( "setOutputFormat", new Class[] { lClsOutputFormat1_5 } );
          Method lMethSetOutputStream1_5 =
              lClsSerializer1_5.getMethod( "setOutputByteStream", new Class[] { outputStreamClass != null ? outputStreamClass : ( outputStreamClass = Class.forName( "java.io.OutputStream" ) ) } );
          lMethSetOutputFormat1_5.invoke( lSerializer1_5, new Object[] { lOutputFormat1_5 } );
          lMethSetOutputStream1_5.invoke( lSerializer1_5, new Object[] { fos } );
          Method lMethSerialize1_5 = lClsSerializer1_5.getMethod( "serialize", new Class[] { elementClass != null ? elementClass : ( elementClass = Class.forName( "org.w3c.dom.Element" ) ) } );
          lMethSerialize1_5.invoke( lSerializer1_5, new Object[] { doc.getDocumentElement() } );
          lResult = new String( fos.toByteArray(), enc );
        }
        catch ( Exception ex1 )
        {
          lResult = "";
        }
      } // CATCH 1.4, fall back to the 1.5 serializer
    } // CATCH common, xml document wasn't written
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return lResult;
  } // method: createStringFromDoc

  public static String toHexString( byte[] bytes )
  {
    // Renders each byte as two upper-case hex digits: {10, -128} gives "0A80", because
    // Integer.toHexString sign-extends -128 to "ffffff80" and the last two characters are kept.
    // The loop has no bound and ends at the index exception past the last byte; an empty or null
    // array gives "".
    String str = "";
    String tmp    = "";  
    int len = 0;
    try
    {
      for ( int i = 0; ; i++ )
      {
        tmp = Integer.toHexString( bytes[i] );
        len = tmp.length();
        if ( len == 0 )
          continue;
        if ( len == 1 )
          str += "0" + tmp;
        else
          str += tmp.substring( len - 2, len );
      }
    }
    catch ( Exception e )
    {
      // end of the array reached
    }
    return str.toUpperCase();
  } 

  public void unselectIfNecessary( String colId, String resId )
  {
    // Clears the whole selection when any appointment keyed in getFoAppKCon lies outside the given
    // column and resource. Keys without an appointment are ignored, case is ignored in the
    // comparison, and the first mismatch ends the scan, so unselectAll runs at most once.
    boolean unselect = false;
    Iterator it = scheduler.getFoAppKCon().getAll().iterator();
    String s;
    Appointment app;

    while ( it.hasNext() )
    {
      s = ( String )it.next();
      app = scheduler.getAppCon().getAppointment( s );
      if ( app == null )
        continue;

      if ( !( app.getColID().equalsIgnoreCase( colId ) && app.getResID().equalsIgnoreCase( resId ) ) )
      {
        unselect = true;
        break;
      }
    } // while

    if ( unselect )
      scheduler.unselectAll();
  } // method: unselectIfNecessary

  public void unselectIfNecessary( String colId )
  {
    // Follows the same rule as the overload above but checks only the column, so appointments in
    // another resource of the same column keep the selection.
    boolean unselect = false;
    Iterator it = scheduler.getFoAppKCon().getAll().iterator();
    String s;
    Appointment app;

    while ( it.hasNext() )
    {
      s = ( String )it.next();
      app = scheduler.getAppCon().getAppointment( s );
      if ( app == null )
        continue;

      if ( !( app.getColID().equalsIgnoreCase( colId ) ) )
      {
        unselect = true;
        break;
      }
    } // while

    if ( unselect )
      scheduler.unselectAll();
  } // method: unselectIfNecessary

  public int calcDuratrton( int to, int from, boolean old )
  {
    // old = true: HHmm
    //       false: Minutes
    int ret = 0;
    // Returns 0 when from is later than to. With old set, both values are HHmm numbers and the
    // difference is divided by 100, which gives whole hours with the minutes dropped: 1030 - 900 =
    // 130 gives 1, and 1000 - 930 = 70 gives 0. Otherwise both are minutes, and 630 - 540 gives
    // 90.
    if ( from > to )
      ret = 0;
    else
    {
      ret = to - from;
      if ( old )
        ret = ret / 100;
    }
    return ret;
  } // method: calcDuratrton

  public String getData()
  {
    try
    {
      // Gathers the elements of the other messages under the root getData.
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement( "getData" );
      doc.appendChild( root );

      Element item = doc.createElement( "functionCode" );
      root.appendChild( item );
      item.appendChild( doc.createTextNode( scheduler.getFunctionCode() ) );
      makeElementTargetArea( doc ); // source and target Area
      scheduler.appendSelAppmntsElement( doc );
      makeSelAreas( doc ); // Last source and target areas
      makeElementSelTime( doc );
      makeSelSptKey( doc );

      makeElementSelResidForComment( doc );

      getHeightOfCommentDay( doc );

      makeElementRegID( doc );

      makeSelMakKey( doc );
      // selTime and selSptKey were already added above, so this call writes them a second time,
      // next to endTime.
      makeSptKeyTimeFromTo( doc );

      return createStringFromDoc( doc );
    }
    catch ( Exception ex )
    {
      ex.printStackTrace( System.out );
    }
    return "";
  } // method: getData

public static void printTest(String s)
{
	// Writes the text to standard output.
	System.out.println( s );
}

/**
 * Sortiert die Termine nach Prio und innerhalb einer Prio aufsteigend nach dem Schluessel.
 * @param allAppointments Liste der Termine
 * @return eine sortierte ArrayList von Terminen, oder null, wenn die Liste leer ist
 */
public ArrayList sortAllCorrespondingArrayLists( ArrayList allAppointments )
{
  ArrayList sortedArrayList = new ArrayList();
  if ( allAppointments == null || allAppointments.isEmpty() )
    return null;

  int size = allAppointments.size();
  // The TreeMap holds one list per priority, so the groups come out in ascending priority order.
  TreeMap prioMap = new TreeMap();

  // Termine der ArrayList in diese Map nach Prio sortieren:
  for ( int i = 0; i < size; i++ )
  {
    Appointment appointment1 = ( Appointment )allAppointments.get( i );
    ArrayList appIDArrayList = ( ArrayList )prioMap.get( new Integer( appointment1.getPrio() ) );
    if ( appIDArrayList == null )
    {
      appIDArrayList = new ArrayList();
      prioMap.put( new Integer( appointment1.getPrio() ), appIDArrayList );
    }
    int sizeArrayList = appIDArrayList.size();
    if ( sizeArrayList == 0 )
      appIDArrayList.add( appointment1 );
    else
    // sortieren:
    {
      // Keys are compared as numbers, so "9" sorts before "10". A key that isn't numeric throws
      // NumberFormatException to the caller.
      double appID1Dou = Double.parseDouble( appointment1.getKey() );
      double appID2Dou;
      int j;
      for ( j = 0; j < sizeArrayList; j++ )
      {
        Appointment appointment2 = ( Appointment )appIDArrayList.get( j );
        String appID2 = appointment2.getKey();
        appID2Dou = Double.parseDouble( appID2 );
        if ( appID1Dou < appID2Dou ) // neue AppID ist kleiner: davor
        // einfuegen
        {
          break;
        }
      }
      // Inserting before the first strictly larger key keeps equal keys in arrival order.
      // Priorities 2, 1, 2 with keys 30, 10, 20 build {1: [10], 2: [20, 30]} and give the order
      // 10, 20, 30.
      appIDArrayList.add( j, appointment1 );
    }
  }

  // Große ArrayList basteln und nur die Prio=Keys der Map durchgehen:
  for ( Iterator iteratorPrioMap = prioMap.entrySet().iterator(); iteratorPrioMap.hasNext(); )
  {
    Map.Entry entry = ( Map.Entry )iteratorPrioMap.next();
    ArrayList theArrayList = ( ArrayList )entry.getValue();
    if ( theArrayList != null )
    {
      int aSize = theArrayList.size();
      for ( int k = 0; k < aSize; k++ )
        sortedArrayList.add( theArrayList.get( k ) );
    }
  }

  return sortedArrayList;
}

  public Rectangle getRecPoint( int timeFromTemp, int timeToTemp )
  {
    // Maps a minute range to pixel positions in the current window, clipped to limitStartTime and
    // limitEndTime; minuteToPixel must be built first.
    float timeFromFloat, timeToFloat;

    // A range that covers the whole window uses its full height. Ranges lying wholly before or
    // after the window collapse to zero height at the nearest edge.
    if ( timeFromTemp < schedulerProperty.limitStartTime && timeToTemp > schedulerProperty.limitEndTime )
    {
      timeFromFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime ) ) ) ).floatValue();
      timeToFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitEndTime ) ) ) ).floatValue();
    }
    else if( timeFromTemp < schedulerProperty.limitStartTime && timeToTemp < schedulerProperty.limitStartTime )
    {
      // Termin liegt komplett ausserhalb, unterhalb vom aktuellen Zeitfenster
      timeFromFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime ) ) ) ).floatValue();
      timeToFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime ) ) ) ).floatValue();
    }
    else if( timeFromTemp > schedulerProperty.limitEndTime && timeToTemp > schedulerProperty.limitEndTime )
    {
      // Termin liegt komplett ausserhalb, oberhalb vom aktuellen Zeitfenster
      timeFromFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitEndTime ) ) ) ).floatValue();
      timeToFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitEndTime ) ) ) ).floatValue();
    }
    else
    {
      if( timeFromTemp < schedulerProperty.limitStartTime )
        timeFromFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitStartTime ) ) ) ).floatValue();
      else
      {
        Float f = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( timeFromTemp ) ) ) );
        // A start minute with no table entry falls back to the pixel of the first, earliest
        // minute.
        if( f != null )
          timeFromFloat = f.floatValue();
        else
        {
          Integer inte = ( ( Integer )( schedulerProperty.minuteToPixel.firstKey() ) );
          f = ( ( Float )( schedulerProperty.minuteToPixel.get( inte ) ) );
          timeFromFloat = f.floatValue();
        }
      }
      if( timeToTemp > schedulerProperty.limitEndTime )
        timeToFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( schedulerProperty.limitEndTime ) ) ) ).floatValue();
      else
        timeToFloat = ( ( Float )( schedulerProperty.minuteToPixel.get( new Integer( timeToTemp ) ) ) ).floatValue();
    }

    // Rounds a pixel up only above one half: the fraction is scaled to hundredths and truncated,
    // so 10.5 stays 10 and 10.6 becomes 11.
    int timeFromRemainder = ( int )( ( timeFromFloat - ( ( int )timeFromFloat ) ) * 100.0f );
    int timeToRemainder = ( int )( ( timeToFloat - ( ( int )timeToFloat ) ) * 100.0f );
    int y1 = timeFromRemainder > 50 ? ( ( int )timeFromFloat ) + 1 : ( ( int )timeFromFloat );
    int y2 = timeToRemainder > 50 ? ( ( int )timeToFloat ) + 1 : ( ( int )timeToFloat );

    // Packs the positions into the fields: x holds the start pixel, y the end pixel, width is 0
    // and height is the difference. With a window of 480 to 540 at 2.0 pixels per minute, minutes
    // 500 to 530 give 40, 100 and a height of 60.
    return new Rectangle( y1, y2, 0, y2 - y1 );
  } // method: getRecPoint

  /**
   * Clears the selected areas of the scheduler.
   */
  public void removeAreas()
  {
    scheduler.unselectAllAreas();
  }

  /**
   * Clears the selected appointments of the scheduler.
   */
  public void removeSelectedApps()
  {
    scheduler.removeSelectedApps();
  }

  /**
   * Clears the resource selected for a comment.
   */
  public void removeSelectedComments()
  {
    schedulerProperty.selectedResIDForComment = "";
  }

  /**
   * Adds the entries of the menu theMenuID to the popup, as the old popup menu does: a
   * description "-" becomes a separator, any other an item whose action command is the function
   * code and whose listener is the area. A separator goes first when addSeparator is set.
   * Returns false when the menu has no entries.
   */
  public boolean addMenuItem( BaseJArea area, JDefaultPopupMenu popup, String theMenuID, boolean addSeparator )
  {
    // Each entry in the menus map is a Vector of Menu objects keyed by menu ID.
    Vector menus = ( Vector )schedulerProperty.menus.get( theMenuID );
    if ( menus == null || menus.isEmpty() )
      return false;
    if ( addSeparator )
      popup.addSeparator();
    for ( int i = 0; i < menus.size(); i++ )
    {
      Menu menu = ( Menu )menus.get( i );
      if ( menu == null )
        continue;
      if ( menu.getDesc().trim().equals( "-" ) )
        popup.addSeparator();
      else
      {
        JMenuItem menuItem = new JMenuItem( menu.getDesc() );
        menuItem.setActionCommand( menu.getFCode() );
        // In print mode the items get no listener, so choosing one triggers nothing.
        if ( !schedulerProperty.print )
          menuItem.addActionListener( area );
        popup.add( menuItem );
      }
    }
    return true;
  }

  /**
   * Wraps the text for the tip window in HTML in the given font, one size smaller. With
   * lineBreaks set, each line feed becomes a line break.
   */
  public String buildTooltipText( String theText, boolean lineBreaks, String theFontName )
  {
    // The pattern is a Java line feed, which matches only itself. Carriage returns stay in place,
    // so "\r\n" keeps its "\r" in front of the <br>.
    String text = lineBreaks ? theText.replaceAll( "\n", "<br>" ) : theText;
    return new StringBuffer( "<html><font face=\"" ).append( theFontName ).append( "\" size=\"-1\">" )
        .append( text ).append( "</font> </html>" ).toString();
  }

} // class Helper
