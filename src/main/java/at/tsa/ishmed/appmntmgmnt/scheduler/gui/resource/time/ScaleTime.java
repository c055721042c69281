/*
 * Draws the horizontal grid behind a time scale with absolute positioning. For each hour from the
 * start-limit hour to the end-limit hour, inclusive, it adds one separator line. Each separator is
 * followed by a number of dashed one-pixel labels equal to helper.getMinuteInterval's result minus
 * one. Every line and label sits intervalHeight pixels below the one before it. The grid is
 * rebuilt from scratch on each setBounds call, using the width passed there.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JSeparator;

	public class ScaleTime extends DefaultPanel
	{
		private static final long serialVersionUID = -1240469123037197866L;
		Font hourFont;
		SchedulerProperty schedulerProperty;
		Helper helper;
		private int weiten;
		 
		public ScaleTime(SchedulerProperty theSchedulerProperty, Helper theHelper)
		{
			super(true);
			schedulerProperty = theSchedulerProperty;
			helper = theHelper;
			hourFont = new Font(null, Font.BOLD, 11);
			// The default colour is written back into the shared SchedulerProperty, so every other
			// holder of that object sees it from now on.
			if (schedulerProperty.colorTimeScaleTime == null) schedulerProperty.colorTimeScaleTime = helper.getColor("FFFFFF", false);
			setLayout(null);
			setOpaque(false);
			setDoubleBuffered(true);
		}
		
		public void setBounds(int x, int y, int widht, int height)
		{
			super.setBounds(x, y, widht, height);
			// The width is stored before the children are built because initComponent sizes every
			// line and label from weiten. The lines of an earlier call are removed first.
			weiten = widht;
			removeAll();
			initComponent();
		}
		
		
		private void initComponent()
		{
			int heightForPainting = 0;
			int intervalInM = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
			JSeparator s = null;
			JLabel l = null;
			// The dash text is doubled until it is at least weiten + 50 characters, so it fills
			// the label drawn weiten + 50 wide. For example, with weiten 300 the length goes 80,
			// 160, 320, 640, and 640 is the first length that reaches 350.
			String st = "--------------------------------------------------------------------------------";
			while (st.length() < weiten + 50) st = st + st;
			// Both hour limits are included, so hours 8 to 17 add 10 separators.
			for (int i= helper.getHour(schedulerProperty.limitStartTime); i <=  helper.getHour(schedulerProperty.limitEndTime); i++)
			{
				s = new JSeparator();
				s.setBounds(0, heightForPainting, weiten, 1);
				s.setBackground(schedulerProperty.colorLine);
				add(s);
				heightForPainting += schedulerProperty.intervalHeight;
				
				// With an interval value of 4, three dashed labels follow each separator; a value
				// of 1 or less adds none.
				for (int j = 0; j < intervalInM -1; j++)
				{
					l = new JLabel(st);
					add(l);
					l.setForeground(schedulerProperty.colorLine);
					l.setBounds(0, heightForPainting, weiten + 50, 1);
					l.setFocusCycleRoot(Flag.focus);
					l.setFocusable(Flag.focus);
					heightForPainting += schedulerProperty.intervalHeight;
				}
			}
			
		}
		
		
		public void free()
		{
			super.free();
			// After free the panel must not be rebuilt, because initComponent dereferences helper
			// and schedulerProperty.
			hourFont = null;
			schedulerProperty = null;
			helper = null;
		}

	}
