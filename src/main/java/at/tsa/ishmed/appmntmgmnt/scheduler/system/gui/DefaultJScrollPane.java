/*
 * Scroll pane for scheduler views. Every constructor stores the SchedulerProperty and then runs
 * initiComponent, which sets the background, turns the horizontal bar off, keeps the vertical bar
 * always shown and makes one scroll step equal to one interval height. Scrollbar policies passed
 * to a constructor are therefore always overridden.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DefaultJScrollPane extends JScrollPane {

	private SchedulerProperty schedulerProperty;

	/**
	 * @param SchedulerProperty schedProp
	 */
	public DefaultJScrollPane(SchedulerProperty schedProp) {
		// The property has to be stored before initiComponent, which reads it.
		schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * @param int vsbPolicy
	 * @param int hsbPolicy
	 * @param SchedulerProperty schedProp
	 */
	public DefaultJScrollPane(int vsbPolicy, int hsbPolicy, SchedulerProperty schedProp) {
		// These policies are replaced by NEVER and ALWAYS in initiComponent.
		super( vsbPolicy, hsbPolicy );
		schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * @param Component view
	 * @param SchedulerProperty schedProp
	 */
	public DefaultJScrollPane(Component view, SchedulerProperty schedProp) {
		super( view );
		schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * @param Component view
	 * @param int vsbPolicy
	 * @param int hsbPolicy
	 * @param SchedulerProperty schedProp
	 */
	public DefaultJScrollPane(Component view, int vsbPolicy, int hsbPolicy, SchedulerProperty schedProp) {
		super( view, vsbPolicy, hsbPolicy );
		schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * @param Rectangle rec
	 */
	public void scrollRectToVisible(Rectangle rec) {
		// Only delegates to JScrollPane.
		super.scrollRectToVisible(rec);
	}

	private void initiComponent() {
		this.setBackground(schedulerProperty.colorBackgrClose);
		this.setOpaque(true);
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Example: with intervalHeight 20, one arrow click moves the view 20 pixels.
		this.getVerticalScrollBar().setUnitIncrement(schedulerProperty.intervalHeight);
		// Layouts that honour maximum size are given 0 by 0.
		this.setMaximumSize(new Dimension(0, 0));
		this.setDoubleBuffered(true);
	}

	/**
	 * Drops the property and removes the viewport and scrollbars.
	 */
	public void free() {
		schedulerProperty = null;
		removeAll();
	}
	private static final long serialVersionUID = 8612288219418447085L;

}
