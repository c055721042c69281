/*
 * Collects appointment offers per resource in the inherited map hm, keyed by resource ID, each
 * value an ArrayList of AppointmentOffer objects. The two addSpecialTimes overloads differ only in
 * whether the end is given as a duration or as an end time. Both create the list for a new
 * resource on first use and append the offer. Failures while building an offer are not thrown but
 * appended to schedulerProperty.error, so the caller sees no exception and the offer is simply
 * missing.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Verwaltet die Termin-Angebote je Ressource.
 *
 */
public class AppointmentOfferController extends SpecitalTimeController
{

  /**
   * Konstruktor mit Knoten der SpecialTime-Einträge.
   * @param  pNode              Node      Knoten mit den SpecialTime-Einträgen
   * @param  schedulerProperty  SchedulerProperty  die Einstellungen des Scheduler
   * @param  helper             Helper  Hilfsfunktionen des Schedulers
   */
  public AppointmentOfferController(Node pNode, SchedulerProperty schedulerProperty, Helper helper)
  {
    super(pNode,schedulerProperty,helper);
  }

  /**
   * Konstruktor ohne Knoten.
   * @param  schedulerProperty  SchedulerProperty  die Einstellungen des Scheduler
   * @param  helper             Helper  Hilfsfunktionen des Schedulers
   */
  public AppointmentOfferController(SchedulerProperty schedulerProperty, Helper helper)
  {
    super(schedulerProperty,helper);
  }

  public String toString()
  {
    // Puts the class name in front of the base class's text.
    return new StringBuffer("AppointmentOfferController")
      .append(super.toString())
      .toString();
  }

  public void addSpecialTimes(String theColID,String theResID,String theKey,String theTimeFrom,int theDuration,
                String theDescription,int thePrio,String theBackGroundColor,
                String theFontName,int theFontSize,String theFontBold,String theFontItalic,
                String theFontColor,String theMenuID)
  {
    try
    {
      // A resource seen for the first time gets an empty list stored before the offer is built, so
      // if the constructor throws, the empty list stays in hm.
      ArrayList vectorAppointmentOffer=(ArrayList)this.hm.get(theResID);

      if (vectorAppointmentOffer==null)
      {
        vectorAppointmentOffer=new ArrayList();
        this.hm.put(theResID,vectorAppointmentOffer);
      }

      vectorAppointmentOffer.add(
         new AppointmentOffer(theColID,theResID,theKey,theTimeFrom,theDuration,theDescription,
          thePrio,theBackGroundColor,theFontName,theFontSize,theFontBold,theFontItalic,
          theFontColor,theMenuID,this.schedulerProperty,this.helper));

    }
    catch(Exception ex)
    {
      // Both overloads log with the same prefix, so the message alone does not tell which one
      // failed.
      schedulerProperty.error.append(new StringBuffer()
       .append("private add_SpecialTimes: ").append(ex.toString()).append(".\n")
        .toString());
    }
  }

  public void addSpecialTimes(String theColID,String theResID,String theKey,String theTimeFrom,String theTimeTo,
                String theDescription,int thePrio,String theBackGroundColor,String theFontName,int theFontSize,
                String theFontBold,String theFontItalic,String theFontColor,String theMenuID)
  {
    try
    {
      // Same per-resource lookup as the duration overload; offers keep their order of arrival.
      ArrayList vectorAppointmentOffer=(ArrayList)this.hm.get(theResID);

      if (vectorAppointmentOffer==null)
      {
        vectorAppointmentOffer=new ArrayList();
        this.hm.put(theResID,vectorAppointmentOffer);
      }

      vectorAppointmentOffer.add(
         new AppointmentOffer(theColID,theResID,theKey,theTimeFrom,theTimeTo,theDescription,
          thePrio,theBackGroundColor,theFontName,theFontSize,theFontBold,theFontItalic,
          theFontColor,theMenuID,this.schedulerProperty,this.helper));
    }
    catch(Exception ex)
    {
      schedulerProperty.error.append(new StringBuffer()
       .append("private add_SpecialTimes: ").append(ex.toString()).append(".\n")
        .toString());
    }
  }

}
