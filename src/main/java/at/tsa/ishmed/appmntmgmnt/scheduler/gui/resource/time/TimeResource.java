/*
 * Lays out one resource column of a time-based scheduler view: availabilities, special times,
 * appointment offers, appointments, marks and line panels are turned from start and end times into
 * pixel rows and placed on stacked layers. Three transparent absolute-layout panels, built in
 * initComponents and rebuilt after removeAll, hold availabilities, special times and offers, while
 * marks and offer bars go into a narrow mark slot at the left edge. Each public set method hands
 * one list and a numeric type code to setObjects, which converts times to pixels and then places
 * the object according to that code. Appointments are grouped with their corresponding
 * appointments, given an availability range and split into columns. setMarkSlot() must run before
 * marks can be shown, and its width shifts the other layers to the right; hit-test methods map a
 * point back to the object under it, and free releases the lists and panels.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.LinePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.AppointmentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.CorrespondigAppointments;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler472.SignForMoreAppointments;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

public class TimeResource extends Resource {

  private static final long serialVersionUID = -726639721969087150L;
  /**
   * Model lists handed in through the setters; each is drawn by its own set method and is emptied
   * and dropped in free.
   */
  protected ArrayList availabilities;
  protected ArrayList specialTimes;
  protected ArrayList specialTimesForMark;
  protected ArrayList appointmentOffers;
  /**
   * Labels that setTimeSlotBar last added to the mark slot, kept so removeTimeSlots can take
   * exactly those out again.
   */
  private ArrayList allTimeSlots = new ArrayList();
  protected MarkSlot markSlot;
  /**
   * True once setMarkSlot() has placed the strip; initComponents resets it, and layout shifts
   * objects right of the strip only while it is true and markSlot is non-null.
   */
  protected boolean markSlotSetted;
  /**
   * Transparent absolute-layout layers created by initComponents; setBounds stretches each one
   * over the whole resource.
   */
  private DefaultPanel avalPanel = null;
  private DefaultPanel spezPanel = null;
  private DefaultPanel offerPanel = null;
  boolean ok = true;
  /**
   * Signs added in appList mode for groups with more appointments than can be shown; rebuilt in
   * setAppointments() and repositioned by arrangeSigns.
   */
  protected Vector signForMoreAppointments;
  String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";

  public TimeResource(String theColID, String theResID, String theOrgID, String theDescription, int theTimeScale, String theBackGroundColor,
      String theFontName, int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theToolTipText, Scheduler scheduler) {

    super(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic,
        theFontColor, theToolTipText, scheduler);
    // The three layers must exist before setBounds, setObjects and the hit tests use them.
    this.initComponents();

  }

  /**
   * Takes the labels listed in allTimeSlots off the mark slot; the list itself is kept, and
   * setTimeSlotBar clears it before refilling. Without a mark slot nothing is removed.
   */
  public void removeTimeSlots() {

    if (trace)
      getHelper().trace("Resource: begin removeTimeSlots");
    if (allTimeSlots == null || allTimeSlots.isEmpty()) {
      if (trace)
        getHelper().trace("Resource: end removeTimeSlots, allTimeSlots is null or empty");
      return;

    }

    if (markSlot == null)
      return;

    int size = allTimeSlots.size();
    for (int i = 0; i < size; i++) {
      markSlot.remove((JLabel) allTimeSlots.get(i));
    }
    if (trace)
      getHelper().trace("Resource: end removeTimeSlots");
  }

  public void setTimeSlotBar() {

    if (trace)
      getHelper().trace("Resource: begin setTimeSlotBar");
    if (markSlot == null) {
      return;
    }

    // Old labels stay in the strip unless removeTimeSlots ran first, because only the list is
    // cleared here; appointmentOffers must be non-null.
    allTimeSlots.clear();
    int size = appointmentOffers.size();
    for (int j = 0; j < size; j++) {

      SpecialTime specialTime = (SpecialTime) appointmentOffers.get(j);
      JLabel timeSlot = new JLabel();
      timeSlot.setBackground(specialTime.getBackground());
      timeSlot.setOpaque(true);
      timeSlot.setFocusable(Flag.focus);
      // The height includes both end pixels: an offer from pixel 100 to 129 gives a 30-pixel label
      // across the full strip width.
      timeSlot.setBounds(0, specialTime.getTimeFromPix(), markSlot.getBounds().width, specialTime.getTimeToPix() - specialTime.getTimeFromPix() + 1);
      markSlot.add(timeSlot);

      allTimeSlots.add(timeSlot);
    }
    if (trace)
      getHelper().trace("Resource: end setTimeSlotBar");
  }

  public void setAvailabilities() {

    if (trace)
      getHelper().trace("Resource: begin setAvailabilities");
    // Code 1 places each availability on avalPanel.
    setObjects(availabilities, 1);
    if (trace)
      getHelper().trace("Resource: end setAvailabilities");
  }

  public void setSpecialTimes() {

    if (trace)
      getHelper().trace("Resource: begin setSpecialTimes");
    // Code 2 places each special time on spezPanel.
    setObjects(specialTimes, 2);
    if (trace)
      getHelper().trace("Resource: end setSpecialTimes");

  }

  public void setAppointmentOffers() {

    if (trace)
      getHelper().trace("Resource: begin setAppointmentOffers");
    // Code 3 places each offer on offerPanel.
    setObjects(appointmentOffers, 3);
    if (trace)
      getHelper().trace("Resource: end setAppointmentOffers");

  }

  public void setMarkSlot() {

    markSlot = new MarkSlot(this.resID);
    // The strip is a tenth of the resource width, capped at 200 twips converted to pixels: a width
    // of 500 and 15 twips per pixel give 50, capped to 13 by integer division.
    int widthOfMarkSlot = (int) (getBounds().width * 0.1);
    int maxWidth = 200 / schedulerProperty.twipsPerPixel;
    if (widthOfMarkSlot > maxWidth)
      widthOfMarkSlot = maxWidth;

    markSlot.setBounds(0, 0, widthOfMarkSlot, getBounds().height);
    this.add(markSlot, Resource.MARKS_LAYER);
    markSlotSetted = true;
    // The select pane starts right of the strip and keeps the full resource width.
    selectPane.setBounds(widthOfMarkSlot, 0, getBounds().width, getBounds().height);

  }

  public void setSpecialTimesForMark() {

    if (trace)
      getHelper().trace("Resource: begin setSpecialTimesForMark");
    // Marks are drawn inside the strip, so without it they are not shown at all; code 5.
    if (markSlot == null)
      return;
    setObjects(specialTimesForMark, 5);
    if (trace)
      getHelper().trace("Resource: end setSpecialTimesForMark");

  }

  /**
   * Converts each object's times to minutes, then to pixel rows stored on the object, and places
   * it by code: 1 avalPanel, 2 spezPanel, 3 offerPanel, 4 appointment grouping, 5 mark slot, 6
   * line layer of the resource. A null list returns at once. An exception ends the whole loop, so
   * later objects stay unplaced, and is only printed.
   */
  protected void setObjects(ArrayList theArrayList, int type) {

    try {
      if (trace)
        getHelper().trace("Resource: begin setObjects");
      if (theArrayList == null) {
        if (trace)
          getHelper().trace("Resource: end setObjects, theArrayList is null");
        return;
      }

      int size = theArrayList.size();
      for (int i = 0; i < size; i++) {
        TimeObject timeBaseObject = (TimeObject) theArrayList.get(i);
        int timeFromTemp = getHelper().getMinutesOfTime(timeBaseObject.getTimeFrom());
        int timeToTemp = getHelper().getMinutesOfTime(timeBaseObject.getTimeTo());

        // Objects ending at or after limitEndTime are drawn exactly timeHeight high; all others
        // get one extra pixel.
        boolean decrementOne = false;

        if (timeToTemp >= schedulerProperty.limitEndTime)
          decrementOne = true;

        // getRecPoint packs the start pixel into x, the end pixel into y and the height into
        // height; these are not screen coordinates.
        Rectangle y1Y2 = helper.getRecPoint(timeFromTemp, timeToTemp);
        int y1 = y1Y2.x;
        int y2 = y1Y2.y;
        int timeHeight = y1Y2.height;

        timeBaseObject.setTimeScale(timeScale);
        timeBaseObject.setTimeFromPix(y1);
        timeBaseObject.setTimeToPix(y2);

        // Day-based appointments are skipped entirely; appointments already added still get their
        // availability computed before being skipped.
        if (type == 4) {

          if (((Appointment) timeBaseObject).isDayBased())
            continue;

          setObjectAvailability((Appointment) timeBaseObject);

          if (((Appointment) timeBaseObject).isReallyOrVirtualAdded())
            continue;

          ArrayList correspondingAppointments = ((Appointment) timeBaseObject).getCorrespondigAppointments();

          // An appointment with no corresponding ones is laid out alone, starting one pixel right
          // of the strip and running to the right edge.
          if (correspondingAppointments == null || correspondingAppointments.isEmpty()) {

            int x = 0;

            if (markSlotSetted && markSlot != null) {
              x = markSlot.getBounds().width + 1;
            }
            correspondingAppointments = new ArrayList();
            correspondingAppointments.add(timeBaseObject);
            calculateCorrespApp(correspondingAppointments, x, getBounds().width - x + 1);
            continue;
          }

          int sizeApp = correspondingAppointments.size();
          // With several corresponding appointments, the shared allAppointments list is rebuilt
          // from all their lists and sorted, and a copy is stored back on this appointment;
          // sizeApp still holds the count from before this flattening and drives the checks below.
          if (sizeApp > 1) {
            allAppointments.clear();
            getAllCorrespondingArrayLists(correspondingAppointments);
            allAppointments = sortAllCorrespondingArrayLists();
            correspondingAppointments = allAppointments;
            ((Appointment) timeBaseObject).setCorrespondigAppointments(new ArrayList(allAppointments));
          }

          int first = 0;
          int sizeFirst = 0;
          Appointment firstApp = null;
          // In appList mode, when there are more appointments than countOfAppmntsToShow, the group
          // is rotated so the first one whose key is in firstVisibleAppsVector (case-insensitive)
          // comes first. If the vector is empty or no key matches, the current first appointment's
          // key is recorded instead. Outside appList mode the group is only sorted.
          if (schedulerProperty.appList) {
            if (sizeApp > schedulerProperty.countOfAppmntsToShow) {
              if (schedulerProperty.firstVisibleAppsVector == null || schedulerProperty.firstVisibleAppsVector.isEmpty()) {
                if (firstApp == null) {
                  firstApp = (Appointment) correspondingAppointments.get(0);
                  if (schedulerProperty.firstVisibleAppsVector == null)
                    schedulerProperty.firstVisibleAppsVector = new Vector();
                  schedulerProperty.firstVisibleAppsVector.add(firstApp.getKey());
                }
              } else {
                sizeFirst = schedulerProperty.firstVisibleAppsVector.size();
                
                // Setting j to sizeApp ends the outer loop once the inner loop finishes, so the
                // earliest matching appointment wins.
                for (int j = 0; j < sizeApp; j++) {
                  Appointment app = (Appointment) correspondingAppointments.get(j);
                  
                  for (int k = 0; k < sizeFirst; k++) {
                    if (((String) schedulerProperty.firstVisibleAppsVector.get(k)).equalsIgnoreCase(app.getKey())) {
                      first = j;
                      j = sizeApp;
                      firstApp = app;
                    }
                  }
                }

                if (firstApp == null) {
                  firstApp = (Appointment) correspondingAppointments.get(0);
                  if (schedulerProperty.firstVisibleAppsVector == null)
                    schedulerProperty.firstVisibleAppsVector = new Vector();
                  schedulerProperty.firstVisibleAppsVector.add(firstApp.getKey());
                }

                // Rotation keeps the cyclic order: [A,B,C,D] with first = 2 becomes [C,D,A,B].
                for (int l = 0; l < first; l++) {
                  Object o = correspondingAppointments.get(0);
                  correspondingAppointments.remove(0);
                  correspondingAppointments.add(o);
                }
              }
            }
          } else
            Collections.sort(correspondingAppointments);

          // The group is laid out from one pixel right of the strip, with the width remaining up
          // to the right edge plus one.
          int x = 0;
          if (markSlotSetted && markSlot != null) {
            x = markSlot.getBounds().width + 1;
          }
          calculateCorrespApp(correspondingAppointments, x, getBounds().width - x + 1);
          // A sign is placed at the left edge, level with the top of the first visible appointment
          // and sized from the properties, then recorded so removeAllSigns and arrangeSigns can
          // find it; this needs the vector created by setAppointments().
          if (schedulerProperty.appList) {
            if (sizeApp > schedulerProperty.countOfAppmntsToShow) {
              if (null != firstApp) {
                SignForMoreAppointments sign = new SignForMoreAppointments(firstApp);
                sign.setName(firstApp.getKey());
                sign.setPositionTop(firstApp.getBounds().y);
                sign.setPositionBottom(firstApp.getBounds().y + firstApp.getBounds().height);
                sign.setBounds(0, sign.getPositionTop(), schedulerProperty.widthOfMoreButton, schedulerProperty.heightOfMoreButton);
                this.add(sign, Resource.SING_LAYER);
                signForMoreAppointments.add(sign);
              }
            }
          }

          continue;
        }

        // Other types start at x = 0 with a width one pixel wider than the resource; the branches
        // below shift x left.
        int x = 0;
        int widhtToUse = this.getWidth() + 1;

        // For marks the border is dropped, and special times lose their description but draw a
        // border line; they go into markSlot at x = -1, two pixels wider than the strip. Marks
        // then pass through the non-offer branch but match none of its types.
        if (type == 5) {
          timeBaseObject.setBorder(null);
          if (timeBaseObject instanceof SpecialTime) {
            SpecialTime sTime = (SpecialTime) timeBaseObject;
            sTime.setShowDescription(false);
            sTime.setPaintBorderLine(true);
          }
          x--;
          if (decrementOne)
            timeBaseObject.setBounds(x, y1, markSlot.getBounds().width + 2, timeHeight);
          else
            timeBaseObject.setBounds(x, y1, markSlot.getBounds().width + 2, timeHeight + 1);
          markSlot.add(timeBaseObject);
        } else
          x--;

        // Offers span the whole resource from x = -1, under the strip too, so their description is
        // made to start after the strip.
        if (type == 3) {
          if (timeBaseObject instanceof AppointmentOffer) {
            AppointmentOffer appOffer = (AppointmentOffer) timeBaseObject;
            if (markSlotSetted && markSlot != null)
              appOffer.setDescriptionStartAt(markSlot.getBounds().width);
          }
          if (decrementOne)
            offerPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse, timeHeight));
          else
            offerPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse, timeHeight + 1));
        } else {
          // Types 1, 2 and 6 begin after the strip: a width of 300 with a 30-pixel strip gives x =
          // 29 and width 301 - 31 = 270 (271 for special times and lines). Without a strip, x = -2
          // and the width is 301.
          if (markSlotSetted && markSlot != null) {
            x = markSlot.getBounds().width;
            widhtToUse = widhtToUse - x - 1;
          }
          x--;
          if (type == 2) {
            if (decrementOne)
              spezPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse + 1, timeHeight));
            else
              spezPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse + 1, timeHeight + 1));
          } else if (type == 1) {
            if (decrementOne)
              avalPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse, timeHeight));
            else
              avalPanel.add(timeBaseObject, new AbsoluteConstraints(x, y1, widhtToUse, timeHeight + 1));
          } else if (type == 6) {
            // Line panels are sized directly, drawn by setLines and placed on the resource's own
            // line layer, always exactly timeHeight high; each entry must be a LinePanel.
            timeBaseObject.setBounds(x, y1, widhtToUse + 1, timeHeight);
            ((LinePanel) timeBaseObject).setLines();
            this.add(timeBaseObject, Resource.LINEPANE_LAYER);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (trace)
        getHelper().trace("Resource: end setObjects");
    }
  }

  /**
   * Marks the appointment unavailable first, then takes the first availability in list order whose
   * range holds the appointment's start, with both ends inclusive. If one is found, the
   * appointment is available from that start to an end extended through the availabilities that
   * follow.
   */
  protected void setObjectAvailability(Appointment theAppointment) {

    if (trace)
      getHelper().trace("Resource: begin setObjectAvailability");

    theAppointment.setAvailable(false);

    if (availabilities == null || availabilities.isEmpty()) {
      if (trace)
        getHelper().trace("Resource: end setObjectAvailability, availabilities is null or empty");
      return;
    }
    int size = availabilities.size();
    int appointmentStartTime = getHelper().getMinutesOfTime(theAppointment.getTimeFrom());

    int availabilityStartTime;
    int availabilityEndTime;
    Availability availability;

    for (int i = 0; i < size; i++) {
      availability = (Availability) availabilities.get(i);
      availabilityStartTime = getHelper().getMinutesOfTime(availability.getTimeFrom());
      availabilityEndTime = getHelper().getMinutesOfTime(availability.getTimeTo());
      if (appointmentStartTime >= availabilityStartTime && appointmentStartTime <= availabilityEndTime) {
        theAppointment.setAvailable(true);
        theAppointment.setAvailableTimeFrom(availabilityStartTime);
        if (i < size) {
          // extend the end over following availabilities that start before or at the current end
          for (int j = i + 1; j < size; j++) {
            availability = (Availability) availabilities.get(j);
            availabilityStartTime = getHelper().getMinutesOfTime(availability.getTimeFrom());
            // The chain stops only at an availability starting after the current end: 480-600,
            // 600-720 and 780-840 with an appointment starting at 540 give 480 to 720.
            if (availabilityStartTime != availabilityEndTime && availabilityStartTime >= availabilityEndTime)
              break;
            availabilityEndTime = getHelper().getMinutesOfTime(availability.getTimeTo());
            availabilityStartTime = getHelper().getMinutesOfTime(availability.getTimeFrom());
          }
        }
        theAppointment.setAvailableTimeTo(availabilityEndTime);
        break;
      }
    }
    if (trace)
      getHelper().trace("Resource: end setObjectAvailability");
  }

  /**
   * True when any appointment overlaps any offer: it starts inside the offer (end exclusive), ends
   * strictly inside it, or contains an offer that starts after it. Offer 600-660 and appointment
   * 630-700 match the first test; an appointment of 540-600 matches none. With no appointments the
   * result is false.
   */
  public boolean isAppInOffer() {

    if (appointmentOffers == null) {
      return false;
    }
    Iterator itoffer = appointmentOffers.iterator();
    while (itoffer.hasNext()) {
      SpecialTime st = (SpecialTime) itoffer.next();
      if (appointments == null)
        continue;
      Iterator itapp = appointments.iterator();
      while (itapp.hasNext()) {
        Appointment app = (Appointment) itapp.next();
        if ((app.getTimeFromInt() >= st.getTimeFromInt() && app.getTimeFromInt() < st.getTimeToInt()) || (app.getTimeToInt() > st.getTimeFromInt() && app.getTimeToInt() < st.getTimeToInt()) || (st.getTimeFromInt() > app.getTimeFromInt() && st.getTimeToInt() <= app.getTimeToInt())) {
          return true;
        }
      }
    }
    return false;
  }

  public ArrayList getAllTimeSlots() {
    return allTimeSlots;
  }

  public void setAllTimeSlots(ArrayList allTimeSlots) {
    this.allTimeSlots = allTimeSlots;
  }

  public ArrayList getAppointmentOffers() {
    return appointmentOffers;
  }

  public void setAppointmentOffers(ArrayList appointmentOffers) {
    this.appointmentOffers = appointmentOffers;
  }

  public ArrayList getAvailabilities() {
    return availabilities;
  }

  public void setAvailabilities(ArrayList availabilities) {
    this.availabilities = availabilities;
  }

  public MarkSlot getMarkSlot() {
    return markSlot;
  }

  public void setMarkSlot(MarkSlot markSlot) {
    this.markSlot = markSlot;
  }

  public boolean isMarkSlotSetted() {
    return markSlotSetted;
  }

  public void setMarkSlotSetted(boolean markSlotSetted) {
    this.markSlotSetted = markSlotSetted;
  }

  public ArrayList getSpecialTimes() {
    return specialTimes;
  }

  public void setSpecialTimes(ArrayList specialTimes) {
    this.specialTimes = specialTimes;
  }

  public ArrayList getSpecialTimesForMark() {
    return specialTimesForMark;
  }

  /**
   * In appList mode old signs are taken off the resource and a fresh vector is made before the
   * appointments are laid out again.
   */
  public void setAppointments() {
    if (schedulerProperty.appList) {
      removeAllSigns();
      signForMoreAppointments = new Vector();
    }

    super.setAppointments();
  }

  public void setSpecialTimesForMark(ArrayList specialTimesForMark) {
    this.specialTimesForMark = specialTimesForMark;
  }

  public void setAppointments(AppointmentController appCon) {

    // Only replaces the list with the controller's time-based appointments for this resource ID;
    // nothing is drawn here.
    this.appointments = appCon.getTimeBasedAppointment(getResID());
  }

  public String toString() {
    return new StringBuffer("\nTime Resource:").append(super.toString()).toString();
  }

  /**
   * The group's deepness, capped at countOfAppmntsToShow in appList mode, gives the column count.
   * The first column gets maxWidth / columns, and the rest of the width and the remaining column
   * count are passed on: 271 pixels and 3 columns give 90, then 181 for 2 more columns. The group
   * then adds its appointments to this resource.
   */
  private void calculateCorrespApp(ArrayList theAppointments, int startFrom, int maxWidth) {
    Iterator it = theAppointments.iterator();
    CorrespondigAppointments correspondingAppointments = new CorrespondigAppointments(scheduler);
    if(schedulerProperty.appList) {
    	correspondingAppointments.setMaxDeepness(schedulerProperty.countOfAppmntsToShow);  
    }
    
    while (it.hasNext()) {
      Appointment app = (Appointment) it.next();
      correspondingAppointments.addAppointment(app);
    }
    int colums = correspondingAppointments.getDeepness();
    int newWidth = maxWidth / colums;
    maxWidth = maxWidth - newWidth;
    colums--;
    correspondingAppointments.calculateXAndWidth(startFrom, newWidth, colums, maxWidth);
    correspondingAppointments.addAppointmentToResource(this);
  }

  /**
   * The hit tests ask one layer for the component at the point and return it only if it has the
   * expected type; the layers sit at 0,0, so resource coordinates apply unchanged.
   */
  public SpecialTime getSpezialTimeAt(int x, int y) {

    Component comp = spezPanel.getComponentAt(x, y);
    if (comp != null && comp instanceof SpecialTime)
      return (SpecialTime) comp;
    return null;
  }

  public Availability getAvailabilityAt(int x, int y) {
    Component comp = avalPanel.getComponentAt(x, y);
    if (comp != null && comp instanceof Availability)
      return (Availability) comp;
    return null;
  }

  public SpecialTime getMarkAt(int y) {

    // The strip sits at 0,0, so the same y finds first the strip on the resource and then the mark
    // inside it.
    Component comp = getComponentAt(0, y);
    if (comp != null && comp instanceof MarkSlot) {
      comp = comp.getComponentAt(0, y);
      if (comp != null && comp instanceof SpecialTime)
        return (SpecialTime) comp;
    }
    return null;
  }

  public AppointmentOffer getAppointmentOfferAt(int x, int y) {

    Component comp = offerPanel.getComponentAt(x, y);
    if (comp != null && comp instanceof AppointmentOffer)
      return (AppointmentOffer) comp;
    else
      return null;

  }

  /**
   * All three layers are stretched to the resource's new size, each with its origin at 0,0.
   */
  public void setBounds(int x, int y, int width, int height) {

    super.setBounds(x, y, width, height);
    avalPanel.setBounds(0, 0, width, height);
    spezPanel.setBounds(0, 0, width, height);
    offerPanel.setBounds(0, 0, width, height);

  }

  public void add(Component comp, Object o) {

    super.add(comp, o);

  }

  public Component add(Component comp) {

    return super.add(comp);
  }

  /**
   * removeAll also drops the layers, so initComponents rebuilds them and clears markSlotSetted;
   * layout then ignores the strip offset until setMarkSlot() runs again.
   */
  public void removeAll() {

    super.removeAll();
    initComponents();

  }

  /**
   * Each layer uses AbsoluteLayout so setObjects can place objects with AbsoluteConstraints, and
   * is non-opaque so the layers beneath show through.
   */
  private void initComponents() {

    avalPanel = new DefaultPanel();
    avalPanel.setLayout(new AbsoluteLayout());
    this.add(avalPanel, Resource.AVALIBILITY_LAYER);
    spezPanel = new DefaultPanel();
    spezPanel.setLayout(new AbsoluteLayout());
    this.add(spezPanel, Resource.SPEZIALTIME_LAYER);
    offerPanel = new DefaultPanel();
    offerPanel.setLayout(new AbsoluteLayout());
    this.add(offerPanel, Resource.APPOINTMENTOFFER_LAYER);
    setMarkSlotSetted(false);
    avalPanel.setFocusable(Flag.focus);
    spezPanel.setFocusable(Flag.focus);
    offerPanel.setFocusable(Flag.focus);
    
    avalPanel.setOpaque(false);
    offerPanel.setOpaque(false);
    spezPanel.setOpaque(false);
    
  }

  public void setLinePanels(ArrayList lines) {

    // Code 6 requires every entry to be a LinePanel.
    setObjects(lines, 6);
  }

  public void removeAllSigns() {

    if (schedulerProperty.trace)
      helper.trace("Resource: begin removeAllSigns");
    if (signForMoreAppointments == null || signForMoreAppointments.isEmpty()) {

      if (schedulerProperty.trace)
        helper.trace("Resource: end removeAllSigns, signForMoreAppointments is null or empty");
      return;

    }

    int size = signForMoreAppointments.size();
    // Walking backwards keeps the remaining indices valid while signs are removed from the vector.
    for (int i = size - 1; i >= 0; i--) {
      SignForMoreAppointments sign = (SignForMoreAppointments) signForMoreAppointments.get(i);
      this.remove(sign);
      signForMoreAppointments.remove(sign);
    }

    if (schedulerProperty.trace)
      helper.trace("Resource: end removeAllSigns");

  }

  /**
   * A sign whose span contains y is moved to y, and a sign lying below y goes back to its own top;
   * signs entirely above y stay put. With top 100 and bottom 160, y = 120 moves it to 120, y = 50
   * puts it back at 100, and y = 170 leaves it.
   */
  public void arrangeSigns(int y) {

    if (schedulerProperty.trace)
      helper.trace("Resource: begin arrangeSigns");
    if (signForMoreAppointments == null || signForMoreAppointments.isEmpty()) {
      if (schedulerProperty.trace)
        helper.trace("Resource: end arrangeSigns, signForMoreAppointments is null or empty");
      return;

    }
    int size = signForMoreAppointments.size();

    for (int i = 0; i < size; i++) {
      SignForMoreAppointments sign = (SignForMoreAppointments) signForMoreAppointments.get(i);
   
      if (y < sign.getPositionTop() && sign.getBounds().y != y) {
        sign.setBounds(sign.getBounds().x, sign.getPositionTop(), sign.getBounds().width, sign.getBounds().height);
      } else if (sign.getPositionTop() <= y && sign.getPositionBottom() > y) {
        sign.setBounds(sign.getBounds().x, y, sign.getBounds().width, sign.getBounds().height);
      }
    }
    if (schedulerProperty.trace)
      helper.trace("Resource: end arrangeSigns");
  }

  public Vector getSignForMoreAppointments() {
    return signForMoreAppointments;
  }

  public void setSignForMoreAppointments(Vector signForMoreAppointments) {
    this.signForMoreAppointments = signForMoreAppointments;
  }

  public void resetAppointments(Appointment theAppointment) {

    if (schedulerProperty.trace)
      helper.trace("Resource: begin resetAppointments");
    // Every appointment grouped with the given one gets zero size at 0,0, so none of them takes
    // space until it is laid out again.
    ArrayList correspondingAppointments = (theAppointment).getCorrespondigAppointments();

    if (correspondingAppointments != null && !correspondingAppointments.isEmpty()) {
      Iterator it = correspondingAppointments.iterator();
      while (it.hasNext()) {
        Appointment app = (Appointment) it.next();
        app.setBounds(0, 0, 0, 0);
      }
    }

    if (schedulerProperty.trace)
      helper.trace("Resource: end resetAppointments");
  }

  public void free() {

    // Empties and drops every list and frees the strip and the layers; afterwards the layers are
    // null, and setBounds and the lookups depend on them.
    super.free();
    if (availabilities != null) {
      availabilities.clear();
    }
    availabilities = null;
    if (specialTimes != null) {
      specialTimes.clear();
    }
    specialTimes = null;
    if (specialTimesForMark != null) {
      specialTimesForMark.clear();
    }
    specialTimesForMark = null;
    if (appointmentOffers != null) {
      appointmentOffers.clear();
    }
    appointmentOffers = null;
    if (allTimeSlots != null)
      allTimeSlots.clear();
    allTimeSlots = null;

    if (markSlot != null)
      markSlot.free();
    markSlot = null;

    if (avalPanel != null)
      avalPanel.free();
    avalPanel = null;
    if (spezPanel != null)
      spezPanel.free();
    spezPanel = null;
    if (offerPanel != null)
      offerPanel.free();
    offerPanel = null;
  }

}
