/*
 * A special-time entry offered as an appointment. Its three constructors hand everything to
 * SpecialTime: a start with a duration and explicit font and colour settings, a start with a
 * duration and a Pattern, or a start and end time with explicit settings. Its only own state is
 * the x offset returned for its description.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

public class AppointmentOffer extends SpecialTime
{

  private static final long serialVersionUID = 4158832385319998971L;

  /**
   * Horizontal offset for the description, 3 unless changed with setDescriptionStartAt.
   */
  private int descriptionStartAt=3;

  /**
   * Any Exception from the base constructor goes on to the caller.
   */
  public AppointmentOffer(String theColID,String theResID,String theKey,String theTimeFrom,int theDuration,
              String theDescription,int thePrio,String theBackGroundColor,
              String theFontName,int theFontSize,String theFontBold,String theFontItalic,
              String theFontColor,String theMenuID,SchedulerProperty theSchedulerProperty,Helper theHelper) throws Exception
  {
    super(theColID,theResID,theKey,theTimeFrom,theDuration,theDescription,thePrio,theBackGroundColor,theFontName,
     theFontSize,theFontBold,theFontItalic,theFontColor,theMenuID,theSchedulerProperty,theHelper);
  }

  public AppointmentOffer(String theColID,String theResID,String theKey,String theTimeFrom,int theDuration,
          Pattern pattern,SchedulerProperty theSchedulerProperty,Helper theHelper) throws Exception
  {
    super(theColID,theResID,theKey,theTimeFrom,theDuration,pattern,theSchedulerProperty,theHelper);
  }

  public AppointmentOffer(String theColID,String theResID,String theKey,String theTimeFrom,String theTimeTo,
                String theDescription,int thePrio,String theBackGroundColor,String theFontName,int theFontSize,
                String theFontBold,String theFontItalic,String theFontColor,
                String theMenuID,SchedulerProperty theSchedulerProperty,Helper theHelper) throws Exception
  {
    super(theColID,theResID,theKey,theTimeFrom,theTimeTo,theDescription,thePrio,theBackGroundColor,theFontName,
     theFontSize,theFontBold,theFontItalic,theFontColor,theMenuID,theSchedulerProperty,theHelper);
  }

  /**
   * Returns the stored offset unchanged, so the description position does not depend on the
   * offer's width or text.
   */
  protected int calulateXForDescription()
  {
    return descriptionStartAt;
  }


  public int getDescriptionStartAt()
  {
    return descriptionStartAt;
  }

  public void setDescriptionStartAt(int descriptionStartAt)
  {
    this.descriptionStartAt = descriptionStartAt;
  }

}
