/*
 * Lays out time-overlapping resource allocations in side-by-side columns. Each instance is one
 * column whose entries are kept sorted by start and never overlap. An entry that fits no gap is
 * passed to a lazily created child column (corrResAll), so the columns form a chain that goes one
 * level deeper each time. After filling, x and width must be set down the chain
 * (calculateXAndWidth or setX). Only then can addResourceAllocationToResource compute each entry's
 * bounds on the resource, widening an entry into later columns wherever getNextWidth finds them
 * free over its span.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class CorrespondigResourceAllocations {
    private ArrayList<ResourceAllocation> resAllList;
    /**
     * Next column in the chain; it is created only when an entry overlaps this column and the
     * depth limit allows, and it inherits maxDeepness.
     */
    private CorrespondigResourceAllocations corrResAll = null;
    /**
     * Left pixel edge and width of this column, used for the bounds of every entry it places.
     */
    private int x = 0;
    private int width = 0;
    /**
     * -1 means no depth limit; otherwise an entry that would need a column deeper than this level
     * is only marked added and never drawn.
     */
    private int maxDeepness = -1;
    /**
     * Level of this column in the chain, 1 for the first; unlike getDeepness, which counts this
     * column and all below it.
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
        resAllList = new ArrayList<>();
        this.scheduler = scheduler;
    }

    public ArrayList<ResourceAllocation> getResAllList() {
        return resAllList;
    }

    /**
     * Example with entries 480-540 and 600-660: 540-600 goes into the gap at index 1, since 540 <=
     * 540 and 600 >= 600, while 500-560 fits no gap and moves to the child column. Touching ends
     * count as no overlap, and an entry already in this column is ignored.
     */
    public void addResourceAllocation(ResourceAllocation resAll) {
        if (!resAllList.contains(resAll)) {
            ResourceAllocation lastResAll = getLastResAll();
            int timeFrom = resAll.getTimeFromInt();
            int timeTo = resAll.getTimeToInt();
            // Appending when the new entry starts at or after the last end keeps the list sorted
            // without scanning.
            if ((lastResAll == null || lastResAll.getTimeToInt() <= timeFrom)) {
                resAllList.add(resAll);
            } else {
                // The list cannot be empty here, because the last entry was non-null.
                ResourceAllocation firstResAll = resAllList.get(0);
                if (firstResAll != null && timeTo <= firstResAll.getTimeFromInt()) {
                    resAllList.add(0, resAll);
                } else {
                    int korrekt = 1;
                    // Each entry is paired with its successor, so the indices run only to size -
                    // 1.
                    int schleifenLimit = resAllList.size() - korrekt;
                    int schritte = 1;
                    for (int i = 0; i < schleifenLimit; i++) {
                        ResourceAllocation currResAll = resAllList.get(i);
                        int nextPos = i + schritte;
                        if (nextPos <= schleifenLimit) {
                            ResourceAllocation nextResAll = resAllList.get(nextPos);
                            int timeToCurrentApp = currResAll.getTimeToInt();
                            int timeFromNextApp = nextResAll.getTimeFromInt();
                            if (timeToCurrentApp <= timeFrom && timeFromNextApp >= timeTo) {
                                resAllList.add(nextPos, resAll);
                                return;
                            }
                        } else
                            break;
                    }
                    // maximale Tiefe erreicht: nicht mehr anzeigen, nur als hinzugefuegt markieren
                    if (maxDeepness != -1 && deepness >= maxDeepness) {
                        resAll.setReallyOrVirtualAdded(true);
                        return;
                    }
                    // The child column is created once and reused for all later overlaps, one
                    // level deeper than this one.
                    if (corrResAll == null) {
                        corrResAll = new CorrespondigResourceAllocations(scheduler);
                        corrResAll.setMaxDeepness(maxDeepness);
                        corrResAll.deepness = deepness + 1;
                    }
                    corrResAll.addResourceAllocation(resAll);
                }
            }
        }
    }

    public void removeResAll(ResourceAllocation resAll) {
        if (resAllList.contains(resAll)) {
            resAllList.remove(resAll);
        }
    }

    /**
     * Returns how many extra pixels resAll may extend into this column and, recursively, the ones
     * after it. Each column whose entries leave resAll's span free adds width - 1, because
     * adjacent columns share one pixel (see calculateXAndWidth). The first overlapping column
     * stops the widening with 0, and an empty column also yields 0.
     */
    public int getNextWidth(ResourceAllocation resAll) {
        int sizeCurrentCol = resAllList.size();
        int ende = 0;
        for (int i = 0; i < sizeCurrentCol; i++) {
            ResourceAllocation app = resAllList.get(i);
            ende++;
            // Between two consecutive entries, a free slot is an entry ending at or before
            // resAll's start, or starting after its end, followed by one starting at or after
            // resAll's end.
            if (ende < sizeCurrentCol) {
                ResourceAllocation appNext = resAllList.get(i + 1);
                if (((app.getTimeFromInt() < resAll.getTimeFromInt() && app.getTimeToInt() <= resAll.getTimeFromInt() && app.getTimeFromInt() != resAll
                        .getTimeFromInt())
                        || (app.getTimeFromInt() > resAll.getTimeToInt()))
                        && (appNext.getTimeFromInt() > resAll.getTimeFromInt())
                        && (appNext.getTimeFromInt() >= resAll.getTimeToInt())) {
                    if (corrResAll != null) {
                        return width - 1 + corrResAll.getNextWidth(resAll);
                    }
                    return width - 1;
                } else if (appNext.getTimeToInt() <= resAll.getTimeFromInt()) {
                    sizeCurrentCol = resAllList.size();
                    continue;
                } else {
                    return 0;
                }
            } else {
                // Last entry: resAll is free here if that entry lies wholly after or wholly before
                // it and does not share its start.
                if (((app.getTimeToInt() >= resAll.getTimeFromInt() && app.getTimeFromInt() > resAll.getTimeFromInt() && app.getTimeFromInt() > resAll.getTimeToInt())
                        || (app.getTimeFromInt() < resAll.getTimeToInt() && app.getTimeToInt() <= resAll.getTimeFromInt()))
                        && app.getTimeFromInt() != resAll.getTimeFromInt()) {
                    if (corrResAll != null) {
                        return width - 1 + corrResAll.getNextWidth(resAll);
                    }
                    return width - 1;
                } else
                    return 0;
            }
        }
        return 0;
    }

    public void setX(int newX, int newWidth) {
        x = newX;
        width = newWidth;
    }

    public CorrespondigResourceAllocations getCorrApp() {
        return corrResAll;
    }

    public void setCorrResAll(CorrespondigResourceAllocations corrResAll) {
        this.corrResAll = corrResAll;
    }

    public int getSize() {
        return resAllList.size();
    }

    public ResourceAllocation getLastResAll() {
        if (!resAllList.isEmpty()) {
            return resAllList.get(resAllList.size() - 1);
        }
        return null;
    }

    public int getDeepness() {
        if (corrResAll != null)
            return 1 + corrResAll.getDeepness();
        else
            return 1;
    }

    /**
     * Gives the child this column's right edge minus one pixel, so adjacent columns overlap by one
     * pixel, and splits allsize evenly over the remaining levels. Example: allsize 300 and
     * deepness 3 give the child width 101, deepness 2 and allsize 200; the grandchild then gets
     * width 101. deepness must stay above 0 while a child exists, because allsize / 0 throws
     * ArithmeticException, so callers pass at least getDeepness().
     */
    public void calculateXAndWidth(int xnew, int widthNew, int deepness, int allsize) {
        x = xnew;
        width = widthNew;
        if (corrResAll != null) {
            corrResAll.calculateXAndWidth(xnew + widthNew - 1, allsize / deepness + 1, deepness - 1, allsize - allsize / deepness);
        }
    }

    public void addResourceAllocationToResource(Resource resource) {
        float timeFromPix;
        float timeToPix;
        int newWidth;
        int timeFrom;
        int timeTo;
        // Entries already marked added, whether by an earlier call or by the depth limit, are not
        // placed again; the selection check below still runs for each of them.
        for (ResourceAllocation resAll : resAllList) {
            if (resAll.isReallyOrVirtualAdded()) {
            } else {
                newWidth = width;
                if (corrResAll != null)
                    newWidth += corrResAll.getNextWidth(resAll);

                resource.addResAll(resAll);
                SchedulerProperty schedulerProperty = resource.getSchedulerProperty();

                int timeFromInt = resAll.getMinTimeFromInt();
                int timeToInt = resAll.getMinTimeToInt();

                // Clamps the min times to the visible window: an entry spanning the whole window
                // fills it, one wholly before or after it collapses to zero height at the nearer
                // edge, and one that crosses an edge is cut there.
                if (timeFromInt < schedulerProperty.limitStartTime && timeToInt > schedulerProperty.limitEndTime) {
                    timeFromPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
                    timeToPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
                } else if (timeFromInt < schedulerProperty.limitStartTime && timeToInt < schedulerProperty.limitStartTime) {
                    timeFromPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
                    timeToPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
                } else if (timeFromInt > schedulerProperty.limitEndTime && timeToInt > schedulerProperty.limitEndTime) {
                    timeFromPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
                    timeToPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
                } else {
                    if (timeFromInt < schedulerProperty.limitStartTime)
                        timeFromPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
                    else
                        timeFromPix = schedulerProperty.minuteToPixel.get(timeFromInt).floatValue();

                    if (timeToInt > schedulerProperty.limitEndTime)
                        timeToPix = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
                    else
                        timeToPix = schedulerProperty.minuteToPixel.get(timeToInt).floatValue();
                }

                // Keeps two decimal digits of each pixel fraction for rounding. Example: 12.57
                // gives 57 and rounds to 13, while 12.50 gives 50 and stays 12.
                int tFromKomma = (int) ((timeFromPix - (int) timeFromPix) * 100);
                int tToKomma = (int) ((timeToPix - (int) timeToPix) * 100);

                // die Pixel werden auf ganze Werte gerundet (ueber ,50 aufgerundet)
                if (tFromKomma > 50)
                    timeFrom = (int) timeFromPix + 1;
                else
                    timeFrom = (int) timeFromPix;
                if (tToKomma > 50)
                    timeTo = (int) timeToPix + 1;
                else
                    timeTo = (int) timeToPix;

                resAll.setTimeScale(resource.getTimeScale());
                resAll.setTimeFromPix(timeFrom);
                resAll.setTimeToPix(timeTo);
                resAll.setVisible(true);
                resAll.setDuration(resAll.getMinTimeToInt() - resAll.getMinTimeFromInt());
                // Starting one pixel left and adding one to the height makes both end pixels
                // covered.
                resAll.setBounds(x - 1, timeFrom, newWidth, timeTo - timeFrom + 1);
                resAll.setBackground(resAll.getBackGround());
                // Marking the entry as placed makes repeated calls skip it.
                resAll.setReallyOrVirtualAdded(true);
            }
            // Entries whose key matches one of getAllResAll, ignoring case, are shown as selected,
            // with a border once the time panel exists.
            for (String s : scheduler.getFoResAllKCon().getAllResAll()) {
                if (s.equalsIgnoreCase(resAll.getKey())) {
                    resAll.setSelected(true);
                    if (scheduler.getSchedulerTimePanel() != null)
                        scheduler.getSchedulerTimePanel().setResourceAllocationBorder(resAll);
                }
            }
        }

        // Child columns are placed after this one, each with its own x and width.
        if (corrResAll != null)
            corrResAll.addResourceAllocationToResource(resource);
    }

    /**
     * The child column is only dropped, not freed; afterwards resAllList is null, so this instance
     * cannot be used again.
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
