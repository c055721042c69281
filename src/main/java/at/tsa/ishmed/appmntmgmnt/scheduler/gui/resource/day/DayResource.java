/*
 * Builds one day-based scheduler resource column that lays out day-long appointments and a single
 * availability object inside its own bounds. setObjects receives the time objects, expands and
 * sorts each appointment's corresponding appointments through sortAllCorrespondingArrayLists and
 * compareApp, then places them either side by side (dayBasedMode "1") or stacked in rows (mode
 * "2"), and flags them as added so a repeated call skips them. resize and
 * setHeightInHorinzontaMode adjust heights afterwards, reading the minimum horizontal height that
 * setObjects stores in the shared scheduler properties. A separate list of new appointments feeds
 * getFirstNewApp, whose y position getYOfFirstNewApp records as beginShowDay.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentSortProperty;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Die Klasse DayBasedResource ist eine spezielle aber einzelne Resource
 * 
 */
public class DayResource extends Resource
{
  private static final long serialVersionUID = -136396768843913471L;

  /**
   * The one availability of this column; getAvailability wraps it in a list of zero or one
   * element, and setAvailabilities places it through setObjects.
   */
  private Availability availability;
  /** Speichert, ob die ResSourceSpalte Verfuegbarkeiten hat */
  private boolean availabilities;
  /** hier neue Apps speichern in horizotna Modus */
  private ArrayList newApps = new ArrayList(); 
  
  /** die Höhe der DayBased-Componenete in horizont. Modus */
  private int heightInHorizonalMode;
  
  /**
   * Konstruktor
   * 
   * @param theColID ID der Spalte
   * @param theResID ID der Resource
   * @param theOrgID original ID des Eintrages
   * @param theDescription Description der Resource
   * @param theTimeScale Time scale of resource
   * @param theBackGroundColor BackGround color
   * @param theFontName Font name
   * @param theFontSize Font size
   * @param theFontBold Font bold
   * @param theFontItalic Font italic
   * @param theFontColor Font color
   * @param theToolTipText ToolTip
   */
  public DayResource(String theColID, String theResID, String theOrgID,              
    String theDescription, int theTimeScale, String theBackGroundColor,
    String theFontName, int theFontSize, String theFontBold, String theFontItalic,
    String theFontColor, String theToolTipText, Scheduler scheduler)
  {
      super(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName,
        theFontSize, theFontBold, theFontItalic, theFontColor, theToolTipText, scheduler);
      setBackground(scheduler.getHelper().getColor(theBackGroundColor, false));      
  }

  /**
   * Setzt die Appointments und die Availabilities
   * @param theArrayList ... Vector
   */
  protected void setObjects(ArrayList theArrayList, int type)
  {
    // Any exception in the loop is appended to schedulerProperty.error instead of propagating, and
    // the finally block still writes the closing trace.
    try 
    {
      if(trace) getHelper().trace("DayBasedResource: begin setObjects");

      //Wenn keine Appointments vorhanden ...
      if (theArrayList == null)
      {
        if(trace) getHelper().trace("DayBasedResource: end setObjects, theArrayList is null");
        return;
      }

      int x = 0;

      //Iterationen ... Appointments
      int size = theArrayList.size();
      int ySave2 = 0;
      // Each entry starts with the full day span, time pixels 0 to heightOfDayBased, before the
      // placement for its type overrides it.
      for (int i = 0; i < size; i++)
      {
        TimeObject timeObject = (TimeObject) theArrayList.get(i);

        int y1 = 0;
        boolean decrementOne = false;
        int y2 = schedulerProperty.heightOfDayBased;

        timeObject.setTimeScale(timeScale);
        timeObject.setTimeFromPix(y1);
        timeObject.setTimeToPix(y2);

        if (timeObject instanceof Appointment)
        {
          Appointment appDay = (Appointment) timeObject;
          
          // A non-day-based appointment ends the whole call, so entries after it in the list are
          // not placed.
          if(appDay.isDayBased() == false) return;
          
          // Availability comes from the column-wide flag, not from the appointment's own time.
          setObjectAvailability(appDay);
          
          ArrayList correspondingAppointments = ((Appointment)timeObject).getCorrespondigAppointments();
          
          if (correspondingAppointments != null && !correspondingAppointments.isEmpty())
          {
            //Iteration ueber alle Appointments 
            Appointment app = null;
            int sizeApp = correspondingAppointments.size();            
            // With several corresponding appointments the shared allAppointments list is rebuilt
            // and sorted, and a copy of the sorted list is stored back on the appointment so later
            // calls see the same order; a single one is only appended to allAppointments.
            if(sizeApp > 1)
            {
              allAppointments.clear();
              getAllCorrespondingArrayLists(correspondingAppointments);
              allAppointments = sortAllCorrespondingArrayLists();
              correspondingAppointments = allAppointments;
              sizeApp = correspondingAppointments.size();
              appDay.setCorrespondigAppointments(new ArrayList(allAppointments));
            }
            else allAppointments.add(correspondingAppointments.get(0));  
                                                     
            int xSave = 0;
            
            int xx1 = -1; // ein Pixel spaeter !
            int appAdded = 0;
            x = xx1;
            float newXFloat = 0;
            int newWidthRemainder = 0;
            int newXRemainder = 0;
            int newXInt = 0;
            int y = 0;
                                   
            // Height needed in mode 2: one row of heightOfAppDayBased minus the shared pixel, per
            // entry of the outer list; for example row height 20 and 3 entries give 57.
            ySave2 = (schedulerProperty.heightOfAppDayBased -1) * size;
            // Placement follows the sorted order, so sortAllCorrespondingArrayLists decides which
            // appointment comes first or leftmost.
            for (int j = 0; j < sizeApp; j++)
            {
              app = (Appointment) correspondingAppointments.get(j);
              
              // Appointments already placed by an earlier call are skipped but still flagged
              // below, which keeps repeated setObjects calls from adding them twice.
              if (app.isReallyOrVirtualAdded() == false)
              {
                app.setSelected(false);
                app.setTimeScale(timeScale);

                app.setVisible(true);
                
                if(schedulerProperty.dayBasedMode.equalsIgnoreCase("1"))
                {
                  // Breite gleichmaessig auf alle Appointments aufteilen, kaufmaennisch gerundet
                  int divider = sizeApp;
                  // Mode 1 gives each appointment an equal share of the width; a fraction of .50
                  // or more rounds up, read from the first two decimals.
                  float newWidthFloat = (float)(getBounds().width - xSave)/divider;                                                      
                  newWidthRemainder = (int)((newWidthFloat - (int)newWidthFloat)*100);
                  int newWidth = 0;
                  if(newWidthRemainder >= 50) newWidth = ((int)newWidthFloat + 1);
                  else newWidth = (int)newWidthFloat;
                  
                  int yy1 = 0;
                  // Appointment height is the day height minus 5, but never less than one
                  // appointment row.
                  int yy2 = schedulerProperty.heightOfDayBased - 5;
                  if(yy2 < schedulerProperty.heightOfAppDayBased)
                  {
                	  yy2 = schedulerProperty.heightOfAppDayBased;
                  }
                  // The right edge of appointment j is the rounded (j+1) times the share plus j
                  // pixels, and the left edge is x minus the number of appointments added so far,
                  // so neighbours overlap by one pixel. Example: width 100 and three appointments
                  // give a share of 33.33 and bounds at x -1 width 34, x 32 width 35, x 66 width
                  // 34, ending at 100.
                  newXFloat = (newWidthFloat * (j + 1));
                  newXRemainder = (int)((newXFloat - (int)newXFloat)*100);
                  if(newXRemainder >= 50) newXInt = (int)newXFloat + 1;
                  else newXInt = (int)newXFloat;
                  newXInt = newXInt + j;
                  newWidth = xSave + newXInt - x;
                  if(decrementOne)
                  {
                    app.setBounds(x - appAdded, yy1, newWidth, yy2);
                  }
                  else
                    app.setBounds(x - appAdded, yy1, newWidth, yy2 + 1);
                  
                  app.setTimeFromPix(yy1);
                  app.setTimeToPix(yy2);
                  x = xSave + newXInt;
                }
                else if(schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
                {
                  // Mode 2 gives each appointment a full-width row; the next row starts
                  // heightOfAppDayBased - 1 lower so rows share a border line, e.g. height 20
                  // gives rows at 0, 19 and 38.
                  int ySave3 = y;
                  
                  app.setBounds(xx1, y, getBounds().width + 1, schedulerProperty.heightOfAppDayBased);
                  y = (y + schedulerProperty.heightOfAppDayBased -1);
                  app.setTimeFromPix(ySave3);
                  app.setTimeToPix(y);
                }
  
                //Hinzufuegen
                addApp(app);
                appAdded++;
               
                //Gespeicherte Appointments ?
                if (scheduler.getFoAppKCon() != null && scheduler.getFoAppKCon().getSize() > 0)
                {          
                  //Iteration - Keine Liste ... sonst koennte es zu Problemen kommen
                  Iterator it = scheduler.getFoAppKCon().getAll().iterator();
                  // An appointment whose key matches any stored key, compared ignoring case, is
                  // selected again and gets the selection border from the day panel.
                  while(it.hasNext())
                  {
                    String key = (String) it.next();
  
                    //Ist dieses Appointment in der Liste ?
                    if (key.equalsIgnoreCase(app.getKey()) )
                    {
                      app.setSelected(true);
  
                      if(scheduler.getSchedulerDayPanel() != null)
                      {
                        scheduler.getSchedulerDayPanel().setAppointmentBorder(app);           
                      }              
                    }
                  }
                }
              }
              
              app.setReallyOrVirtualAdded(true);
            }
          }
        }
        else
        {
          // Non-appointment objects such as the availability fill the column width less one pixel
          // on the availability layer; in mode 2 their height is heightInHorizonalMode from
          // setHeightInHorinzontaMode, otherwise heightOfDayBased + 1.
          x = 0;
          timeObject.setVisible(true);
          timeObject.setTimeScale(timeScale);

          //TimeObjects sind auf einen Layer
          if(schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
          {  
            timeObject.setBounds(x, y1, getBounds().width - 1, heightInHorizonalMode);
          }
          else
            timeObject.setBounds(x, y1, getBounds().width - 1, y2 - y1 + 1);

          add(timeObject, AVALIBILITY_LAYER);
        }
      }
      // The shared minimum is only ever raised here, so the largest value from any column becomes
      // the floor that resize uses in mode 2.
      if(schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
      {
        if(schedulerProperty.minHeightInHorizontalMode < ySave2) 
        {
          schedulerProperty.minHeightInHorizontalMode = ySave2;
          int minHeightInHorizontalMode = schedulerProperty.minHeightInHorizontalMode;
          int heightOfDayBased = schedulerProperty.heightOfDayBased;
        }      
      }
    }
    catch (Exception ex)
    {
      schedulerProperty.error.append(new StringBuffer("DayBasedResource - setObjects: ").append(ex.
        toString()).append(".\n").toString());
    }
    finally
    {
      if(trace) getHelper().trace("DayBasedResource: end setObjects");
    }
  }

  /**
   * Methode um die korrekte Verfuegbarkeit des Appointments zu setzten
   * DayBased - Es wird die Verfuegbarkeit der Resource gesetzt
   * @param theAppointment
   */
  protected void setObjectAvailability(Appointment theAppointment)
  {
    // The column flag set through setAvailabilities(boolean) decides availability for every
    // appointment of this column.
    if (trace)
    {
      getHelper().trace("DayBasedResource: begin setObjectAvailability");
    }

    //DayBased-Resource - Hat Verfuege
    if (availabilities)
    {
      //Verfuegbar setzten
      theAppointment.setAvailable(true);
    }
    else
    {
      //Ausserhalb der Verf. setzten
      theAppointment.setAvailable(false);
    }

    if (trace)
    {
      getHelper().trace("DayBasedResource: end setObjectAvailability");
    }
  }

  /**
   * Liefert, ob die Resource Verfuegbarkeiten hat
   * @return boolean
   */
  public boolean isAvailabilities()
  {
    return availabilities;
  }

  /**
   * Setzt, ob die Resource Verfuegbarkeiten hat
   * @param availabilities boolean
   */
  public void setAvailabilities(boolean availabilities)
  {
    this.availabilities = availabilities;
  }

  /**
   * Returns list
   */
  public ArrayList getAvailability()
  {
    // Returns a new list on each call, empty when no availability is set.
    ArrayList vect = new ArrayList();
    
    if (availability != null)
      vect.add(availability);

    return vect;
  }
  
  /**
   * Returns Availability 
   */
  public Availability getAvailabilityDay()
  {
    return availability;
  }   
  
  /**
   * Setzt die Verfuegbarkeit
   * @param availability PaAvaliability
   */
  public void setAvailability(Availability availability)
  {
    this.availability = availability;
  }

  /**
   * Setzt die Verfuegbarkeit als Objekt der Resource
   */
  public void setAvailabilities()
  {
    if (trace)
    {
      getHelper().trace("DayBasedResource: begin setAvailabilities");
    }

    // Only the availability is passed on, so setObjects takes its non-appointment branch; without
    // an availability nothing is placed.
    ArrayList avaliArrayList = new ArrayList();

    //Vector leer ???
    if (availability != null)
    {
      //Hinzufuegen
      avaliArrayList.add(availability);

      //Sichtbar setzten
      availability.setVisible(true);
      availability.setTimeScale(timeScale);

      //Setzten
      setObjects(avaliArrayList, 1);
    }

    if (trace)
    {
      getHelper().trace("DayBasedResource: end setAvailabilities");
    }
  }

  private void changeBoundHight(int height)
  {
    // Keeps position and width; only the height changes.
    Rectangle rec = getBounds();
    setBounds(rec.x, rec.y, rec.width, height);            
  }
  
  /**
   * Hoehe der Resource aendern
   * @param height int
   */
  public void resize(int height)
  {
    // In mode 1 every appointment and the availability take the new height, and the appointment
    // time pixels are recomputed from the new bounds.
    if(schedulerProperty.dayBasedMode.equalsIgnoreCase("1"))
    {
      if(appointments != null)
      {
        for(Iterator it = appointments.iterator(); it.hasNext(); )
        {
          Appointment app = (Appointment)it.next();
          Rectangle rec = app.getBounds();
          rec.height = height;
          app.setBounds(rec);
  
          app.setTimeFromPix(rec.y);
          app.setTimeToPix(rec.y + app.getBounds().height);
        }      
      } 
      if(availability != null)
      {
        Rectangle rec = availability.getBounds();
        rec.height = height;
        availability.setBounds(rec);
      }
      changeBoundHight(height);        
    } 
    else
    {
      // Other modes leave the appointments as placed and raise the column height to at least
      // minHeightInHorizontalMode, e.g. a minimum of 57 and a request of 40 give 57.
      if(height < schedulerProperty.minHeightInHorizontalMode)            
      {
        if(availability != null)
        {
          Rectangle rec = availability.getBounds();
          rec.height = schedulerProperty.minHeightInHorizontalMode;
          availability.setBounds(rec);
        }
        changeBoundHight(schedulerProperty.minHeightInHorizontalMode);              
      } 
      else 
      {
        if(availability != null)
        {
          Rectangle rec = availability.getBounds();
          rec.height = height;
          availability.setBounds(rec);
        }

        changeBoundHight(height);              
      }
    }    
  }

  public String toString()
  {
    return new StringBuffer("\nDayResource:").append(super.toString()).append("\nAvaliability: ").append(isAvailabilities()).toString();    
  }

  /**
   * Sortiert Appointment
   */
  protected ArrayList sortAllCorrespondingArrayLists()
  {
    if (trace)
    {
      getHelper().trace("DayResource: begin sortAllCorrespondingArrayLists");
    }
    // Insertion sort of allAppointments by compareApp: each appointment goes in front of the first
    // sorted entry it compares below, otherwise to the end. The result is a new list, or null when
    // allAppointments is null or empty.
    ArrayList sortedArrayList = new ArrayList();
    
    ArrayList sortedList = new ArrayList();

    if (allAppointments != null && !allAppointments.isEmpty())
    {
      int size = allAppointments.size();
      for (int i = 0; i < size; i++)
      {
        Appointment appointment = (Appointment) allAppointments.get(i);
        
        ArrayList appSortProp = appointment.getAppSortProp();
        // One appointment without sort properties switches the whole sort to description order.
        if(appSortProp == null) return sortAllCorrespondingArrayListsDefault();
        
        if(sortedList.isEmpty() == false)
        {
          // Iteration ueber die bereits sortierte Liste
          Iterator it = sortedList.iterator();
          int index = 1;          
          boolean insert = false;
          while(it.hasNext())
          {
            Appointment appB = (Appointment) it.next();
            int comp = compareApp(appointment, appB);
            if(comp < 0)
            {
              // index counts from 1, so index - 1 is the position of appB.
              sortedList.add(index - 1, appointment);
              insert = true;
              break;
            }
            else index++;
          }
          if(insert == false) 
          {        
            sortedList.add(appointment);
          }
        }
        else
        {
          sortedList.add(appointment);
        }
      }
      
      // Copies into the returned list, leaving out null entries.
      Iterator it = sortedList.iterator();
      while(it.hasNext())
      {
        Appointment app = (Appointment)it.next();
        if(app != null)
          sortedArrayList.add(app);
      }
      
      if (trace)
      {
        getHelper().trace("DayResource: end sortAllCorrespondingArrayLists");
      }
      return sortedArrayList;
    }
    else
      return null;
  }

  /**
   * Sortiert Appointment
   */
  private ArrayList sortAllCorrespondingArrayListsDefault()
  {
    ArrayList sortedArrayList = new ArrayList();
    
    LinkedList sortedList = new LinkedList();
    boolean insert = false;
    if (allAppointments != null && !allAppointments.isEmpty())
    {
      int size = allAppointments.size();
      for (int i = 0; i < size; i++)
      {
        Appointment appointment = (Appointment) allAppointments.get(i);
        
        if(sortedList.isEmpty() == false)
        {
          // Iteration ueber die bereits sortierte Liste
          Iterator it = sortedList.iterator();
          int index = 1;
          while(it.hasNext())
          {
            Appointment appB = (Appointment) it.next();
            insert = false;
            // Ascending by description with <=, so an appointment equal to an earlier one goes in
            // front of it; two "A" entries therefore come out in reverse input order.
            if(appointment.getDescription().compareTo(appB.getDescription()) <= 0)
            {
              sortedList.add(index - 1, appointment);
              insert = true;
              break;
            }
            else index++;
          }
          // When no entry was greater or equal, index - 1 equals the list size, so this appends.
          if(insert == false) 
          {
        	  sortedList.add(index - 1, appointment);
          }
        }
        else
        {
          sortedList.add(appointment);
        }
      }
      
      Iterator it = sortedList.iterator();
      while(it.hasNext())
      {
        Appointment app = (Appointment)it.next();
        if(app != null)
          sortedArrayList.add(app);
      }
      
      if (trace)
      {
        getHelper().trace("DayResource: end sortAllCorrespondingArrayLists");
      }
      return sortedArrayList;
    }
    else
      return null;   
  }
  
  /**
   * Vergleicht zwei Appointments anhand ihrer Sortiereigenschaften
   * @return -1, wenn appA vor appB einzufuegen ist, sonst 0 oder 1
   */
  private int compareApp(Appointment appA, Appointment appB)
  {
    int compare = 0;
    ArrayList aLAppA = appA.getAppSortProp();
    if(appB == null) return 1;
    ArrayList aLAppB = appB.getAppSortProp();
    if(aLAppB == null) return 1;
    
    // Walks both sort-property lists pairwise, and the first pair with different values decides:
    // ascending mode (the default "A" when empty) gives -1 when A's value is smaller, descending
    // gives -1 when it is larger, else 0. If B has fewer properties than A the result is 1.
    Iterator itA = aLAppA.iterator();
    Iterator itB = aLAppB.iterator();
    // Iteration ueber beide Listen !
    while(itA.hasNext())
    {
      AppointmentSortProperty aSP = (AppointmentSortProperty) itA.next();
      if(itB.hasNext())
      {
        AppointmentSortProperty bSP = (AppointmentSortProperty) itB.next();
        // Without a configured sort sequence each comparison that reaches a pair yields 1, so the
        // insertion sort keeps input order.
        if(schedulerProperty.appSortSequence == null || schedulerProperty.appSortSequence.isEmpty()) return 1;
        
        String mode = aSP.getSortMode();
        if(mode == null || mode.equals("")) mode = "A";
        
        compare = aSP.getValue().compareTo(bSP.getValue());
        if(compare != 0)
        {
          // Compare ergebnis auswerten
          if(mode.equals("A"))
          {
            // Aufsteigend sortiert
            if(compare > 0) return 0;
            else return -1;
          }
          else
          {
            // Absteigend sortiert
            if(compare < 0) return 0;
            else return -1;
          }
        }
      }
      else return 1;
    }
    // All compared pairs equal, or A has no properties: A goes in front of B.
    return -1;
  }
  
  /**
   * liefert das erste, neue Appointment
   */
  public Appointment getFirstNewApp()
  {
	  // Returns null when there are no appointments or none of them is in newApps; with an empty
	  // newApps the first appointment is returned. The search follows the order of appointments,
	  // not of newApps.
	  if((appointments != null && !appointments.isEmpty()))
	  {
	    if((newApps != null && !newApps.isEmpty()) || appointments == null)
	    {
		    if(newApps.equals(appointments))
		    {
                return (Appointment)appointments.get(0);
		    }
	        Iterator it = appointments.iterator();
		    while(it.hasNext())
	        {
	    	  Appointment app = (Appointment) it.next();
	    	  if(newApps.contains(app))
	    	  {
	    		  return app;
	    	  }
	        }
	    }
	    else
	    	return (Appointment)appointments.get(0);
	  }
	  return null;
  }
  
  /**
   * liefert die y-Position des ersten, neuen Appointments
   */
  public int getYOfFirstNewApp()
  {
	  // The found y is also stored in schedulerProperty.beginShowDay; with no appointment, 0 is
	  // returned and nothing is stored.
	  Appointment app = getFirstNewApp();
	  if(app != null)
	  {
		  schedulerProperty.beginShowDay = app.getBounds().y;
		  return app.getBounds().y;
	  }
	  return 0;
  }

  
  /**
   * Setzt die Liste der neune Appointments zurueck.
   */
  public void clearNewApps()
  {
	  newApps.clear();
  }

  /**
   * Fuegt ein neues Appointment der Liste der neuen Appointments hinzu
   */
  public void addNewAppsForControl(Appointment app)
  {
     newApps.add(app); 
  }
  /**
   * Setzt hoehe im horizonalen Modus
   * @param height
   */
  public void setHeightInHorinzontaMode(int height)
  {    

    // Only mode 2 stores a height, at least heightOfDayBased; e.g. 30 with heightOfDayBased 40
    // gives 40. setObjects uses it for non-appointment objects.
    if(schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) 
    {
      if(height > schedulerProperty.heightOfDayBased) heightInHorizonalMode = height;
      else heightInHorizonalMode = schedulerProperty.heightOfDayBased;
    }    
  }
  
  public void setOriginalBackGroundColor()
  {
	// Each object's own stored background replaces its current one, then the column gets its
	// original colour back.
	if(availability != null)  availability.setBackground(availability.getBackGround());  
	if(appointments != null && !appointments.isEmpty())  
	  {
	    Iterator it = appointments.iterator(); 
	    while(it.hasNext())
	    {
	      Appointment app = (Appointment) it.next();
	      app.setBackground(app.getBackGround());
	    }
	  }
	    setBackground(getOriginalBackColor());
  }
  
  public void free()
  {
	  // After the superclass cleanup the availability is freed and the new-appointment list
	  // dropped, so newApps is null afterwards.
	  super.free();
	  if (availability != null)
      {
		  availability.free();
      }
      availability = null;
      
      if(newApps != null) newApps.clear();
      newApps = null;
  }
}
