/*
 * Lays out a scheduler view's resource allocations in columns so that allocations that overlap in
 * time sit side by side. Each instance holds one column of non-overlapping allocations in time
 * order. Any allocation that can't fit is passed to a further instance, so the chain grows by one
 * level for each overlap, up to maxDeepness. After insertion, calculateXAndWidth sets each level's
 * position and width. addResourceAllocationToResource then places every allocation on the
 * Resource, widening it over free space in deeper levels through getNextWidth. The flag set by
 * setReallyOrVirtualAdded marks both allocations already placed and those dropped for exceeding
 * the depth limit.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;

public class CorrespondigResourceAllocations {
  /**
   * Kept in time order with no two entries overlapping, because addResourceAllocation only
   * appends, prepends or inserts into a free gap.
   */
  private ArrayList<ResourceAllocation> resAllList;
  /**
   * Next level, which holds the allocations that overlapped something here; it is created on the
   * first such allocation.
   */
  private CorrespondigResourceAllocations corrResAll;
  private int x = 0; // the x of all this ResAll's of this CorrAppList
  private int width = 0; // the width of all this ResAll's of this CorrAppList
  private int maxDeepness = -1; // -1 = unlimited
  /**
   * Level of this instance in the chain, 1 at the top; a parent sets its child's value to its own
   * plus one. Unlike getDeepness, which counts levels downward from here.
   */
  private int deepness = 1;
  private Scheduler scheduler;

  public int getMaxDeepness() {
    return maxDeepness;
  }

  public void setMaxDeepness(int maxDeepness) {
    this.maxDeepness = maxDeepness;
  }

  public CorrespondigResourceAllocations(Scheduler scheduler) {
    resAllList = new ArrayList<ResourceAllocation> ();
    this.scheduler = scheduler;
  }

  public ArrayList<ResourceAllocation> getResAllList() {
    return resAllList;
  }

  public void addResourceAllocation(ResourceAllocation resourceAllocation) {
    //the ResourceAllocation is not all ready in the list
    if (resAllList.contains(resourceAllocation) == false) {
      ResourceAllocation resAll = this.getLastResAll();
      int newAppFrom = resourceAllocation.getTimeFromInt();
      int newAppTo = resourceAllocation.getTimeToInt();
      // An empty level, or one whose last entry ends no later than the new start, takes the
      // allocation at the end; touching ends count as free, so 9:00-10:00 may follow 8:00-9:00.
      if (resAll == null || resAll.getTimeToInt() <= newAppFrom) { //there is no app or the app is over
        //add on top -> this means the ResAll can is never overlapping another one
        resAllList.add(resourceAllocation);
      }
      else { //there was an ResAll all ready
        //but last ResAll time_to is behind this ResAll for this try
        resAll = resAllList.get(0);
        if (resAll != null && newAppTo <= resAll.getTimeFromInt()) { //the new one ends before the first starts
          //this means it is befor the other ResAll's
          resAllList.add(0, resourceAllocation);
        }
        else {
          int size = resAllList.size();
          // Looks for a gap between neighbours: with [8-9, 10-11], a new 9-10 fits since 9 <= 9
          // and 10 >= 10, so it goes in at index 1, and the return skips the overlap handling
          // below.
          for (int i = 0; i < size; i++) {
            ResourceAllocation resAll1 = resAllList.get(i);
            ResourceAllocation resAll2;
            int j = i + 1;
            if (j >= size) {
              break;
            }
            else {
              resAll2 = resAllList.get(j);
            }
            int resAll1To = resAll1.getTimeToInt();
            int resAll2From = resAll2.getTimeFromInt();
            if (resAll1To <= newAppFrom && resAll2From >= newAppTo) {
              //add in between
              resAllList.add(j, resourceAllocation);
              return;
            }
          }
          // No gap was found, so the allocation overlaps this level; it passes down, where the
          // same placement rules repeat.
          if (maxDeepness == -1 || deepness < maxDeepness) { //no deepness limitation is set or deepness is not as deep as allowed
            if (corrResAll == null) {
              corrResAll = new CorrespondigResourceAllocations(scheduler);
              corrResAll.setMaxDeepness(this.maxDeepness);
              corrResAll.deepness = this.deepness + 1;
            }
            corrResAll.addResourceAllocation(resourceAllocation);
          }
          else { //is overlapping and deepness is as deep as allowed
            // Beyond the depth limit the allocation is only flagged, so
            // addResourceAllocationToResource skips it and it is never shown.
            resourceAllocation.setReallyOrVirtualAdded(true);
          }
        }
      }
    }
  }

  /**
   * Removes the allocation from this level only; an entry held in a deeper level stays there.
   */
  public void removeResAll(ResourceAllocation resAll) {
    if (resAllList.contains(resAll)) {
      resAllList.remove(resAll);
    }
  }

  /**
   * Extra width that an allocation of the level above can take by spreading over this level and
   * those below it, or 0 where it is blocked. addResourceAllocationToResource calls it on the
   * child level.
   */
  public int getNextWidth(ResourceAllocation resourceAllocation) {
    int size = resAllList.size();
    if (size == 0) {
      return 0;
    }
    ResourceAllocation resAll1 = null;
    // Walks neighbour pairs. A gap around the allocation means this column is free there, so the
    // result is this level's width plus what the next level allows, or width minus one at the last
    // level. A neighbour reaching past the allocation's start stops the widening with 0.
    for (int i = 0; i < size; i++) {
      resAll1 = resAllList.get(i);
      ResourceAllocation resAll2;
      int j = i + 1;
      if (j >= size) {
        break;
      }
      else {
        resAll2 = resAllList.get(j);
      }
//				this.width-1 because if 3 rows are alow you want that <= or > don't interfer
      if ( ( (resAll1.getTimeFromInt() < resourceAllocation.getTimeFromInt() &&
              resAll1.getTimeToInt() <= resourceAllocation.getTimeFromInt() &&
              resAll1.getTimeFromInt() != resourceAllocation.getTimeFromInt()) ||
            resAll1.getTimeFromInt() > resourceAllocation.getTimeToInt()) &&
          resAll2.getTimeFromInt() > resourceAllocation.getTimeFromInt() && resAll2.getTimeFromInt() >=
          resourceAllocation.getTimeToInt()) {
        if (corrResAll != null) {
          return this.width + corrResAll.getNextWidth(resourceAllocation);
        }
        else {
          return this.width - 1;
        }
      }
      else if (resAll2.getTimeToInt() > resourceAllocation.getTimeFromInt()) {
        //not enought place
        return 0;
      }
    }
    //look if the ResAll starts after the last or not as the frist
    //and the next checks if the first is direkt under this one
    if (! ( (resAll1.getTimeToInt() >= resourceAllocation.getTimeFromInt() &&
             resAll1.getTimeFromInt() > resourceAllocation.getTimeFromInt() &&
             resAll1.getTimeFromInt() > resourceAllocation.getTimeToInt()) || //starts last
            (resAll1.getTimeFromInt() < resourceAllocation.getTimeToInt() &&
             resAll1.getTimeToInt() <= resourceAllocation.getTimeFromInt())) || //starts first
        resAll1.getTimeFromInt() == resourceAllocation.getTimeFromInt()) {
      //not enought place
      return 0;
    }
    // Reached when no pair decided. resAll1 then holds the last or only entry, and the check above
    // demands that it lie wholly before or after the allocation without sharing its start.
    // Example: width 50, no lower level, entry 600-660 and allocation 480-540 give 49.
    if (corrResAll != null) {
      return this.width + corrResAll.getNextWidth(resourceAllocation);
    }
    else {
      return this.width - 1;
    }
  }

  /**
   * setX
   * @param x int
   * @param width int
   */
  public void setX(int x,
                   int width) {
    this.x = x;
    this.width = width;
  }

  /**
   * getCorrApp
   *
   * @return CorrespondigResourceAllocations
   */
  public CorrespondigResourceAllocations getCorrApp() {
    return corrResAll;
  }

  /**
   * setCorrResAll
   * @param corrApp CorrespondigResourceAllocations
   */
  public void setCorrResAll(CorrespondigResourceAllocations corrApp) {
    this.corrResAll = corrApp;
  }

  /**
   * getSize
   * @return int
   */
  public int getSize() {
    // Counts this level only, not deeper ones.
    return resAllList.size();
  }

  /**
   * getLastAppointment
   * @return ResourceAllocation
   */
  public ResourceAllocation getLastResAll() {
    ResourceAllocation resAll = null;
    if (!resAllList.isEmpty()) { // > 0
      resAll = resAllList.get(resAllList.size() - 1);
    }
    return resAll;
  }

  /**
   * getDeepness
   *
   * @return int
   */
  public int getDeepness() {
    // Counts the levels from here downward, 1 for the last; it is unrelated to the deepness field.
    if (corrResAll != null) {
      return corrResAll.getDeepness() + 1;
    }
    else {
      return 1;
    }
  }

  /**
   * deepness is the number of levels still to lay out and restWidth the width left for them.
   */
  public void calculateXAndWidth(int x,
                                 int width,
                                 int deepness,
                                 int restWidth) {
    this.x = x;
    this.width = width;
    if (corrResAll != null) {
      // Each lower level starts one pixel left of this one's right edge and gets an even share of
      // the rest plus that pixel. restWidth 90 and deepness 3 give widths 31, 31 and 31 as the
      // rest drops to 60, 30 and 0. deepness is a divisor and must stay at least 1 while a next
      // level exists.
      this.corrResAll.calculateXAndWidth(x + width - 1, restWidth / deepness + 1, deepness - 1,
                                         restWidth - (restWidth / deepness));
    }
  }

  /**
   * Places this level's unplaced allocations on the resource, then recurses, so every level of the
   * chain is handled.
   */
  public void addResourceAllocationToResource(Resource resource) {
    Iterator<ResourceAllocation> apps = this.resAllList.iterator();

    while (apps.hasNext()) {
      ResourceAllocation app = apps.next();
      // Allocations already placed or dropped are skipped, so a repeated call doesn't add one
      // twice.
      if (!app.isReallyOrVirtualAdded()) {
        int newWidth = this.width;
        if (corrResAll != null) {
          newWidth += this.corrResAll.getNextWidth(app);
        }
        resource.addResAll(app);

        SchedulerProperty schedulerProperty = resource.getSchedulerProperty();
        int timeFromTemp1 = app.getMinTimeFromInt(); //in minutes
        int timeToTemp1 = app.getMinTimeToInt(); //in minutes

        float timeFromFloat1;
        float timeToFloat1;

        // Clamps the times to the visible window. One spanning the window fills it; one wholly
        // before collapses onto the start pixel and one wholly after onto the end pixel; otherwise
        // only the end outside the window is cut.
        if (timeFromTemp1 < schedulerProperty.limitStartTime &&
            timeToTemp1 > schedulerProperty.limitEndTime) {
          timeFromFloat1 = schedulerProperty.minuteToPixel.get(new Integer(
              schedulerProperty.limitStartTime)).floatValue();
          timeToFloat1 = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).
              floatValue();
        }
        else if (timeFromTemp1 < schedulerProperty.limitStartTime &&
                 timeToTemp1 < schedulerProperty.limitStartTime) {
          timeFromFloat1 = schedulerProperty.minuteToPixel.get(new Integer(
              schedulerProperty.limitStartTime)).floatValue();
          timeToFloat1 = schedulerProperty.minuteToPixel.get(new Integer(
              schedulerProperty.limitStartTime)).floatValue();
        }
        else if (timeFromTemp1 > schedulerProperty.limitEndTime &&
                 timeToTemp1 > schedulerProperty.limitEndTime) {
          timeFromFloat1 = schedulerProperty.minuteToPixel.get(new Integer(
              schedulerProperty.limitEndTime)).floatValue();
          timeToFloat1 = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).
              floatValue();
        }
        else {
          if (timeFromTemp1 < schedulerProperty.limitStartTime) {
            timeFromFloat1 = schedulerProperty.minuteToPixel.get(new Integer(
                schedulerProperty.limitStartTime)).floatValue();
          }
          else {
            timeFromFloat1 = schedulerProperty.minuteToPixel.get(new Integer(timeFromTemp1)).floatValue();
          }
          if (timeToTemp1 > schedulerProperty.limitEndTime) {
            timeToFloat1 = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).
                floatValue();
          }
          else {
            timeToFloat1 = schedulerProperty.minuteToPixel.get(new Integer(timeToTemp1)).floatValue();
          }
        }

        // Fractional part of the pixel value, in hundredths.
        int timeFromRemainder1 = (int) ( (timeFromFloat1 - ( (int) timeFromFloat1)) * 100);
        int timeToRemainder1 = (int) ( (timeToFloat1 - ( (int) timeToFloat1)) * 100);

        int yy1 = 0;
        int yy2 = 0;
        // Rounds to the nearest pixel, with exactly .50 rounding down: 123.56 becomes 124 and
        // 123.50 becomes 123.
        yy1 = (timeFromRemainder1 > 50) ? ( (int) timeFromFloat1 + 1) : ( (int) timeFromFloat1);
        yy2 = (timeToRemainder1 > 50) ? ( (int) timeToFloat1 + 1) : ( (int) timeToFloat1);

        app.setTimeScale(resource.getTimeScale());
        app.setTimeFromPix(yy1);
        app.setTimeToPix(yy2);
        app.setVisible(true);
        // Duration uses the unclamped times, so it keeps the full length even when the drawn bar
        // is cut.
        app.setDuration(app.getMinTimeToInt() - app.getMinTimeFromInt()); //in minutes
        // Starts one pixel left of the level's x; the height includes both end pixels, so a
        // collapsed allocation is 1 pixel tall.
        app.setBounds(x - 1, yy1, newWidth, yy2 - yy1 + 1);
        app.setBackground(app.getBackGround());
        app.setReallyOrVirtualAdded(true);
      }
      //check if appointment is selected by the user
      Iterator<String> apps1 = this.scheduler.getFoResAllKCon().getAllResAll().iterator();
      // The selection check runs for every allocation in the list, whether placed now or earlier,
      // and compares keys without regard to case.
      while (apps1.hasNext()) {
        String key = apps1.next();
        if (key.equalsIgnoreCase(app.getKey())) {
          app.setSelected(true);
          if (this.scheduler.getSchedulerTimePanel() != null) {
            this.scheduler.getSchedulerTimePanel().setResourceAllocationBorder(app);
          }
        }
      }
    }
    if (corrResAll != null) {
      corrResAll.addResourceAllocationToResource(resource);
    }
  }

  /**
   * Empties and drops the list, the next level and the scheduler; deeper levels are not freed by
   * this call.
   */
  public void free() {
    if (resAllList != null) {
      resAllList.clear();
    }
    resAllList = null;
    corrResAll = null;
    scheduler = null;
  }
}
