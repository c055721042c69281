/*
 * Lays out overlapping appointments side by side as a chain of lanes. Each instance is one lane
 * whose appointments do not overlap one another. An appointment that fits nowhere in the lane is
 * passed to the next instance in corrApp, one level deeper, until maxDeepness is reached; after
 * that it is only flagged as added and never placed. Once all appointments are added,
 * calculateXAndWidth gives each lane its x position and width down the chain.
 * addAppointmentToResource then places each appointment on a resource, widening it across later
 * lanes that have room, using getNextWidth.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * korrespondierende Apps. 
 */
public class CorrespondigAppointments
{
  /**
   * Appointments of this lane in time order; addAppointment inserts only where the new one
   * overlaps none of its neighbours.
   */
  private ArrayList appList;
  private CorrespondigAppointments corrApp;
  private int x=0;
  private int width=0;
  /**
   * -1 means no limit on the number of lanes; otherwise no lane deeper than this is created.
   */
  private int maxDeepness=-1;
  /**
   * Position of this lane in the chain, 1 for the first; a lane that creates the next one sets it
   * to its own value plus one.
   */
  private int deepness=1;
  private Scheduler scheduler;
  
  public int getMaxDeepness()
  {
    return maxDeepness;
  }

  public void setMaxDeepness(int maxDeepness)
  {
    this.maxDeepness = maxDeepness;
  }

  /**
   * constructor
   */
  public CorrespondigAppointments (Scheduler scheduler)
  {
    appList = new ArrayList();
    this.scheduler = scheduler;
  }
  
  public ArrayList getAppList()
  {
    return appList;
  }
  
  /**
   * fügt eine App hinzu. 
   * @param appointment
   */
  public void addAppointment(Appointment appointment)
  {
    if (!appList.contains(appointment))
    {
      Appointment app=getLastAppointment();
      int newAppFrom=appointment.getTimeFromInt();
      int newAppTo=appointment.getTimeToInt();
      
      // If the new appointment starts before the last one ends, it cannot be appended, so it is
      // tried before the first entry, then in each gap. Example: with 480–540 and 600–660 in the
      // lane, 540–600 fails the front test but fits the gap after index 0 and is inserted at index
      // 1, since touching ends count as no overlap.
      if (app!=null && app.getTimeToInt()>newAppFrom)
      {
        app=(Appointment) appList.get(0);
        if (app!=null && newAppTo<=app.getTimeFromInt())
        {
          appList.add(0, appointment);
          return;
        }
        
        int size=appList.size()-1;
        for (int i=0;i<size;i++)
        {
          Appointment app1=(Appointment) appList.get(i); 
          int j=i+1;
          if (j>size)
            break;
          Appointment app2=(Appointment) appList.get(j);
          int app1To=app1.getTimeToInt();
          int app2From=app2.getTimeFromInt();
          if (app1To<=newAppFrom && app2From>=newAppTo)
          {
            appList.add(j, appointment);
            return;
          }
        }
        
        // At the depth limit the appointment is flagged as added, so addAppointmentToResource
        // skips it and never positions it.
        if (maxDeepness!=-1 && deepness>=maxDeepness)
        {
          appointment.setReallyOrVirtualAdded(true);
          return;
        }
        
        // The next lane is created on the first overflow and inherits the limit; the recursive
        // call repeats the same placement there.
        if (corrApp==null)
        {
          corrApp=new CorrespondigAppointments(scheduler);
          corrApp.setMaxDeepness(maxDeepness);
          corrApp.deepness=deepness+1;
        }
        corrApp.addAppointment(appointment);
      }
      else
      {
        // An appointment that starts at or after the end of the last one, or goes into an empty
        // lane, is appended.
        appList.add(appointment);
      }
    }
  }
  
  /**
   * löscht eine gegebene App. 
   * @param app
   */
  public void removeAppointment(Appointment app)
  {
    if (appList.contains(app))
    {
      appList.remove(app);
    }
  }
  
  /**
   * gibt die Breite an die andere folgenden Apps. 
   * @param appointment
   * @return
   */
  public int getNextWidth(Appointment appointment)
  {
    // Returns how much wider an appointment from an earlier lane may be drawn: if it overlaps
    // nothing here, this lane's width plus what the next lane grants, or width - 1 at the end of
    // the chain; 0 on an overlap or an empty list.
    int size=appList.size();
    
    for (int i=0;i<size;i++)
    {
      Appointment app=(Appointment) appList.get(i);
      // For the last entry the appointment must lie wholly before or after it. Example: entry
      // 600–660 and appointment 480–540 pass via 600 > 540, but an appointment 480–600 ending
      // exactly where the entry starts fails both tests and gets 0.
      if (i+1>=size)
      {
        // letzte App der Liste
        if ((app.getTimeToInt()>=appointment.getTimeFromInt() && app.getTimeFromInt()>appointment.getTimeFromInt()
          && app.getTimeFromInt()>appointment.getTimeToInt()
          || app.getTimeFromInt()<appointment.getTimeToInt() && app.getTimeToInt()<=appointment.getTimeFromInt())
          && app.getTimeFromInt()!=appointment.getTimeFromInt())
          {
          if (corrApp!=null)
            return corrApp.getNextWidth(appointment)+width;
            return width - 1;
          }
        return 0;
      }
      else
      {
        // Otherwise the appointment must fit between app and app1 or before app; if it does not
        // and app1 ends after it starts, they overlap and the search stops with 0, else the next
        // pair is tried.
        Appointment app1=(Appointment) appList.get(i+1);
        // die App liegt in der Lücke zwischen app und app1
        if ((app.getTimeFromInt()<appointment.getTimeFromInt()
          && app.getTimeToInt()<=appointment.getTimeFromInt()
          && app.getTimeFromInt()!=appointment.getTimeFromInt()
          || app.getTimeFromInt()>appointment.getTimeToInt())
          && app1.getTimeFromInt()>appointment.getTimeFromInt()
          && app1.getTimeFromInt()>=appointment.getTimeToInt())
        {
          if (corrApp!=null)
            return corrApp.getNextWidth(appointment)+width;
          return width - 1;
          }
          // app1 überschneidet sich mit der App
          if (app1.getTimeToInt()>appointment.getTimeFromInt())
            {
            return 0;
            }
        }
      }
    return 0;
    }
  
  
  /**
   * setzt die X=Pos und die Breite. 
   * @param x
   * @param width
   * 
   */
  public void setX(int x,int width)
  {
    this.x=x;
    this.width=width;
  }
  
  public CorrespondigAppointments getCorrApp()
  {
    return corrApp;
  }
  
  public void setCorrApp (CorrespondigAppointments corrApp)
  {
    this.corrApp = corrApp;
  }
  
  public int getSize()
  {
    return appList.size();
  }
  
  public Appointment getLastAppointment()
  {
    if (!appList.isEmpty())
      return (Appointment) appList.get(appList.size()-1);

    return null;
  }
  
  /**
   * gibt die Tiefe der korrApp an. 
   * @return
   */
  public int getDeepness()
  {
    // Counts this lane and all that follow, unlike the deepness field, which counts from the first
    // lane.
    if (corrApp!=null)
    {
      return corrApp.getDeepness()+1;
    }
    return 1;
  }
  
  /**
   * setzt X-Pos und Breite und verteilt die Restbreite auf die korrespondierenden Apps.
   * @param x
   * @param width
   * @param deepness
   * @param restWidth
   */
  public void calculateXAndWidth(int x,int width,int deepness,int restWidth)
  {
    this.x=x;
    this.width=width;
    
    if (corrApp!=null)
    {
      // The next lane starts one pixel to the left and takes an equal share of the remaining width
      // plus one. Example: (0, 30, 3, 90) gives the next lane (29, 31, 2, 60) and the one after
      // (59, 31, 1, 30); deepness must count the lanes still to come, so it must not be zero while
      // corrApp is set.
      int newX=x+width;
      int newWidth=restWidth/deepness;
      deepness--;
      restWidth-=newWidth;
 
      corrApp.calculateXAndWidth(newX-1,newWidth+1,deepness,restWidth);
    }
  }
  
  /**
   * @param resource
   */
  public void addAppointmentToResource (Resource resource)
  {
    Iterator it=appList.iterator();
    while (it.hasNext())
    {
      Appointment app=(Appointment) it.next();
      // Appointments already placed, or flagged at the depth limit, are skipped; the rest are
      // widened by the room later lanes leave for them.
      if (!app.isReallyOrVirtualAdded())
      {
        int newWidth=width;
        if (corrApp!=null)
          newWidth=corrApp.getNextWidth(app)+width;
          resource.addApp(app);
          SchedulerProperty schedulerProperty=resource.getSchedulerProperty();
          Helper helper=resource.getHelper();
          int timeFromTemp1=helper.getMinutesOfTime(app.getTimeFrom());
          int timeToTemp1=helper.getMinutesOfTime(app.getTimeTo());
          // Zeiten außerhalb des angezeigten Bereichs werden auf die Grenzen beschränkt
          float timeFromFloat1;
          float timeToFloat1;
          
          // Minutes map to pixels through minuteToPixel, clamped to the shown range: an
          // appointment spanning it fills it, one wholly before or after collapses to the start or
          // end, and one crossing a single limit is cut there.
          if (timeFromTemp1< schedulerProperty.limitStartTime && timeToTemp1> schedulerProperty.limitEndTime)
          {
            timeFromFloat1=((Float)schedulerProperty.minuteToPixel.get(new Integer( schedulerProperty.limitStartTime))).floatValue();
            timeToFloat1= ((Float)schedulerProperty.minuteToPixel.get ( new Integer ( schedulerProperty.limitEndTime ))).floatValue();
          }
          else if (timeFromTemp1< schedulerProperty.limitStartTime && timeToTemp1< schedulerProperty.limitStartTime)
          {
            timeFromFloat1=( (Float)schedulerProperty.minuteToPixel.get(new Integer( schedulerProperty.limitStartTime) )).floatValue();
            timeToFloat1= (( Float )schedulerProperty.minuteToPixel.get ( new Integer ( schedulerProperty.limitStartTime ))).floatValue();
          }
          else if (timeFromTemp1> schedulerProperty.limitEndTime && timeToTemp1 > schedulerProperty.limitEndTime)
          {
            timeFromFloat1= (( Float )schedulerProperty.minuteToPixel.get(new Integer (schedulerProperty.limitEndTime) )).floatValue();
            timeToFloat1= ((Float )schedulerProperty.minuteToPixel.get ( new Integer ( schedulerProperty.limitEndTime ))).floatValue();
          }
          else
          {
            if (timeFromTemp1< schedulerProperty.limitStartTime)
              timeFromFloat1 = ((Float)schedulerProperty.minuteToPixel.get(new Integer( schedulerProperty.limitStartTime) )).floatValue();
            else
              timeFromFloat1 = ((Float)schedulerProperty.minuteToPixel.get(new Integer( timeFromTemp1))).floatValue();
            
            if (timeToTemp1> schedulerProperty.limitEndTime)
              timeToFloat1= ((Float )schedulerProperty.minuteToPixel.get ( new Integer ( schedulerProperty.limitEndTime ))).floatValue();
            else
              timeToFloat1= ((Float )schedulerProperty.minuteToPixel.get ( new Integer ( timeToTemp1 ))).floatValue();
          }
 
          // Rounds using the first two decimals: 12.51 becomes 13, while 12.50 stays 12.
          int timeFromRemainder1= (int)((timeFromFloat1-(int)timeFromFloat1)*100);
          int timeToRemainder1  =  (int)((timeToFloat1-(int)timeToFloat1)*100);
          
          int yy1;
          if (timeFromRemainder1>50)
            yy1 = (int)timeFromFloat1+1;
          else
            yy1 = (int)timeFromFloat1;
          
          int yy2;
          if (timeToRemainder1>50)
            yy2 = (int)timeToFloat1+1;
          else
            yy2 = (int)timeToFloat1;
          
          app.setTimeScale(resource.getTimeScale());
          app.setTimeFromPix(yy1);
          app.setTimeToPix(yy2);
          app.setVisible(true);
          app.setDuration(helper.getMinutesOfTime(app.getTimeTo()) - helper.getMinutesOfTime(app.getTimeFrom()));
          // The height counts both the start and end pixel; x is shifted one pixel left.
          app.setBounds(x-1,yy1,newWidth,yy2-yy1+1);
          app.setBackground(app.getBackGround());
          app.setReallyOrVirtualAdded(true);
        }

        // This runs outside the placement branch, so any appointment, placed now or earlier, is
        // marked selected when its key matches an entry of getFoAppKCon, ignoring case.
        Iterator apps=scheduler.getFoAppKCon().getAll().iterator();
        while (apps.hasNext())
        {
          String key = (String ) apps.next();
          if (key.equalsIgnoreCase(app.getKey()))
          {
            app.setSelected(true);
            if (scheduler.getSchedulerTimePanel()!=null)
              scheduler.getSchedulerTimePanel().setAppointmentBorder(app);
          }
        }
      }
      // Each lane places its own appointments, then hands the resource down the chain once.
      if (corrApp!=null)
        corrApp.addAppointmentToResource(resource);
    }

  public void free ()
  {
    // After this the instance cannot be used again, since appList is null.
    if (appList!=null)
    {
      appList.clear();
    }
    appList=null;
    corrApp=null;
    scheduler=null;
  }
}
