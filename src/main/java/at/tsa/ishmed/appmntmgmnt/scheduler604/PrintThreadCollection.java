/*
 * Keeps one static list of SchedulerPrint jobs, shared by all callers, and answers, cancels,
 * removes or tears down jobs by print ID. An entry counts as finished when its printThread is null
 * or no longer alive. Each method first collects the entries to drop in a separate list and
 * removes them after the loop, so the list is never changed while it is being walked. add prunes
 * finished jobs of every ID, while isPrinting prunes only those of the asked ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collection of threds.
 */
public class PrintThreadCollection {

    /**
     * Null entries are skipped by every loop and never removed.
     */
    private static ArrayList threads = new ArrayList();

    /**
     * Returns true if at least one entry with this ID has a live thread, and drops the finished
     * entries with this ID. Example: two "P1" entries, one alive and one finished, return true and
     * leave only the live one. An empty list returns false.
     */
    public static boolean isPrinting(String printID) {
        if (threads != null && !threads.isEmpty()) {
            ArrayList off = new ArrayList();
            Iterator it = threads.iterator();
            Object obj;
            SchedulerPrint sp;
            boolean isAlive = false;
            while (it.hasNext()) {
                obj = it.next();
                if (obj != null) {
                    sp = (SchedulerPrint) obj;
                    if (sp.getPrintID().equals(printID)) {
                        Thread thread = sp.printThread;
                        if (thread != null) {
                            if (thread.isAlive()) {
                                isAlive = true;
                            } else {
                                off.add(sp);
                            }
                        } else {
                            off.add(sp);
                        }
                    }
                }
            }
            threads.removeAll(off);
            return isAlive;
        }
        return false;
    }

    /**
     * Calls cancel on the printer job of each live entry with this ID, then removes all entries
     * with this ID; the threads are not waited for, so they may still run after this returns.
     */
    public static void cancelPrinting(String printID) {
        if (threads != null && !threads.isEmpty()) {
            ArrayList off = new ArrayList();
            Iterator it = threads.iterator();
            Object obj;
            SchedulerPrint sp;

            while (it.hasNext()) {
                obj = it.next();
                if (obj != null) {
                    sp = (SchedulerPrint) obj;
                    if (sp.getPrintID().equals(printID)) {
                        Thread thread = sp.printThread;
                        if (thread != null) {
                            if (thread.isAlive()) {
                                sp.printerJ.cancel();
                            }
                            off.add(sp);
                        } else {
                            off.add(sp);
                        }
                    }
                }
            }
            threads.removeAll(off);
        }
    }

    /**
     * The new entry is appended even when its ID is already present.
     */
    public static void add(SchedulerPrint theSp) {
        if (threads == null) {
            threads = new ArrayList();
        }
        ArrayList off = new ArrayList();
        Iterator it = threads.iterator();
        Object obj;
        SchedulerPrint sp;
        while (it.hasNext()) {
            obj = it.next();
            if (obj != null) {
                sp = (SchedulerPrint) obj;
                Thread thread = sp.printThread;
                if (thread != null) {
                    if (!thread.isAlive()) {
                        off.add(sp);
                    }
                } else {
                    off.add(sp);
                }
            }
        }
        threads.removeAll(off);
        threads.add(theSp);
    }

    /**
     * Removes all entries with this ID whatever their thread state, without cancelling or
     * destroying them.
     */
    public static void remode(String printID) {
        if (threads != null && !threads.isEmpty()) {
            ArrayList off = new ArrayList();
            Iterator it = threads.iterator();
            Object obj;
            SchedulerPrint sp;
            while (it.hasNext()) {
                obj = it.next();
                if (obj != null) {
                    sp = (SchedulerPrint) obj;
                    if (sp.getPrintID().equals(printID)) {
                        off.add(sp);
                    }
                }
            }
            threads.removeAll(off);
        }
    }

    /**
     * Blocks until no entry with this ID has a live thread. Each pass calls destroyMe on the
     * finished matches and, if any match is still alive, waits up to one second and scans again.
     * Finished entries stay in the list until the end, so they can get destroyMe on several
     * passes. A thread that never ends keeps this loop running.
     */
    public static void destroy(String printID) {
        if (threads != null && !threads.isEmpty()) {
            Object obj;
            SchedulerPrint sp;
            boolean isBreak = false;
            boolean founded = false;
            while (true) {
                Iterator it = threads.iterator();
                boolean waitTo = false;
                while (it.hasNext()) {
                    obj = it.next();
                    if (obj != null) {
                        sp = (SchedulerPrint) obj;
                        if (sp.getPrintID().equals(printID)) {
                            founded = true;
                            Thread thread = sp.printThread;
                            if (thread != null) {
                                if (!thread.isAlive()) {
                                    sp.destroyMe();
                                } else {
                                    waitTo = true;
                                }
                            } else {
                                sp.destroyMe();
                            }
                        }
                    }
                }
                if (waitTo) {
                    waitTo();
                }
                // repeat until no matching print thread is alive anymore
                isBreak = !waitTo;
                if (isBreak) {
                    // The matches are removed only once none is alive, and only if at least one
                    // was seen.
                    if (founded) {
                        remode(printID);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Pauses for up to one second by waiting on a fresh lock that nothing notifies; an
     * interruption is printed and the pause simply ends.
     */
    private static void waitTo() {
        long timeout = 1000;
        try {
            Object lock = new Object();
            synchronized (lock) {
                lock.wait(timeout);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
