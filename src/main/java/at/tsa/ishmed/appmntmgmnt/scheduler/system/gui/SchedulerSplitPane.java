/*
 * A JSplitPane that also holds a Scheduler reference. Each constructor passes its layout arguments
 * to the matching JSplitPane constructor, stores the scheduler, and then runs the shared setup in
 * intitComponent. free() clears the scheduler reference and removes every child component, so
 * afterwards the pane holds neither.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;

import java.awt.Component;

import javax.swing.JSplitPane;

public class SchedulerSplitPane extends JSplitPane{
	
	private static final long serialVersionUID = -1541175227115819044L;
	
	/**
	 * Reachable from subclasses, and null once free() has run, so code reading it after that must
	 * allow for null.
	 */
	protected Scheduler scheduler;
	
    public SchedulerSplitPane(int newOrientation, Scheduler scheduler) {
        super(newOrientation);
        this.scheduler = scheduler;
        intitComponent();
    }

    public SchedulerSplitPane(int newOrientation, boolean newContinuousLayout, Scheduler scheduler) {
        super(newOrientation, newContinuousLayout);
        this.scheduler = scheduler;
        intitComponent();
    }

    public SchedulerSplitPane(
            int newOrientation,
            Component newLeftComponent,
            Component newRightComponent, Scheduler scheduler) {
        super(newOrientation, newLeftComponent, newRightComponent);
        this.scheduler = scheduler;
        intitComponent();
    }

    public SchedulerSplitPane(
            int newOrientation,
            boolean newContinuousLayout,
            Component newLeftComponent,
            Component newRightComponent, Scheduler scheduler) {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
        this.scheduler = scheduler;
        intitComponent();
    }

    /**
     * Called last by all four constructors so that every instance is double buffered and takes its
     * focusability from Flag.focus, whichever constructor built it.
     */
    private void intitComponent() {
        setDoubleBuffered(true);
        setFocusable(Flag.focus);
    }
    
    /**
     * Drops the scheduler before detaching the children; removeAll leaves both sides of the split
     * empty.
     */
    public void free() {
        scheduler = null;
        removeAll();
    }
}
