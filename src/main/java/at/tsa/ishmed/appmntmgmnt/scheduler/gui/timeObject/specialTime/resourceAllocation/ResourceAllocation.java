/*
 * Represents a scheduler resource allocation as a Swing component whose description is shown
 * either through a read-only HTML editor pane or by painting text lines directly. The constructors
 * pass the timing, font and text data to SpecialTime, then set the movable flag, day-based mode,
 * background and sort properties, and finish with initComponent. Painting, selection and sorting
 * read the shared SchedulerProperty: its version string, day-based mode, current top Y, print flag
 * and sort sequence. compareTo orders allocations by start time and then by longer duration first.
 * free releases the held references once the component is no longer needed.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.appointmentBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

public class ResourceAllocation extends SpecialTime
								implements Comparable<Object> {

		private static final long serialVersionUID = -3999651011302034579L;
		/**
		 * Parsed from the movable string through helper.getBooleanValue; movableString keeps the
		 * raw text for toString.
		 */
		protected boolean					movable;
		protected boolean					isAvailable	= false;
		protected int						availableTimeFrom;
		protected int						availableTimeTo;
		/**
		 * Group of linked allocations filled by addCorrespondingResAll; once created it also
		 * contains this allocation.
		 */
		protected ArrayList<ResourceAllocation>	correspondigAllocation;
		protected boolean					reallyOrVirtualAdded;
		protected Cursor					cursorDefault;
		protected Cursor					cursorSResize;
		protected String					movableString;
		protected boolean					hasBorder;
		protected ResourceAllocationBorder	resAllBorder;
		protected boolean					isDayBased	= false;
		/**
		 * Sort properties, reordered by setAppSortProp to follow the scheduler's configured sort
		 * sequence.
		 */
		protected ArrayList<ResourceAllocationSortProperty> appSortProp;
		protected Scheduler					scheduler;

		public ResourceAllocation(final String theColID,
		                          final String theResID, final String theKey,
		                          final String theTimeFrom,
		                          final int theDuration,
		                          final String theMovable,
		                          final String theDescription,
		                          final int thePrio,
		                          final String theBackGroundColor,
		                          final String theFontName,
		                          final int theFontSize,
		                          final String theFontBold,
		                          final String theFontItalic,
		                          final String theFontColor,
		                          final boolean theDayBased,
		                          final String theMenuID,
		                          final SchedulerProperty theSchedulerProperty,
		                          final Helper theHelper,
		                          final ArrayList<ResourceAllocationSortProperty> appSortProp,
		                          final Scheduler theScheduler)
				   											throws Exception {
			// Delegates with no tooltip, description type or tooltip type, and with tooltips
			// enabled.
			this(theColID, theResID, theKey, theTimeFrom, theDuration,
					theMovable, theDescription, thePrio, theBackGroundColor,
					theFontName, theFontSize, theFontBold, theFontItalic,
					theFontColor, theDayBased, theMenuID, null, null, null,
					theSchedulerProperty, theHelper, appSortProp, false, theScheduler);
		}

		public ResourceAllocation(final String theColID,
	              final String theResID, final String theKey,
	              final String theTimeFrom, final int theDuration,
	              final String theMovable, final String theDescription,
	              final int thePrio, final String theBackGroundColor,
	              final String theFontName, final int theFontSize,
	              final String theFontBold, final String theFontItalic,
	              final String theFontColor, final boolean theDayBased,
	              final String theMenuID,
	              final String theTooltip,
				  final String theDescriptioType,
				  final String theToolTipType,
	              final SchedulerProperty theSchedulerProperty,
	              final Helper theHelper,
	              final ArrayList<ResourceAllocationSortProperty> appSortProp,
	              final boolean theToolTipDisabled,
	              final Scheduler theScheduler)
					  throws Exception {
			// An empty background string goes to the superclass; the real background is applied
			// below through helper.getColor.
			super(theColID, theResID, theKey, theTimeFrom, theDuration,
				  theDescription, thePrio, "", theFontName, theFontSize,
				  theFontBold, theFontItalic, theFontColor, theMenuID,
				  theDescriptioType, theTooltip, theToolTipType, theToolTipDisabled,
				  theSchedulerProperty, theHelper);
			this.reallyOrVirtualAdded = false;
			this.hasBorder = false;
			this.cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
			this.cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR);

			// The superclass must already have set helper and schedulerProperty, because the calls
			// below read them.
			setMovableString(theMovable);
			setMovable(helper.getBooleanValue(theMovable));
			setDayBased(theDayBased);
			scheduler = theScheduler;
			setBackground(helper.getColor(theBackGroundColor, false));
			setAppSortProp(appSortProp);

			// Runs last, because it depends on the day-based flag and background set above.
			initComponent();
		}

		public ResourceAllocation(final String theColID,
		                          final String theResID, final String theKey,
		                          final String theTimeFrom,
		                          final String theTimeTo,
		                          final String theMovable,
		                          final String theDescription,
		                          final int thePrio,
		                          final String theBackGroundColor,
		                          final String theFontName,
		                          final int theFontSize,
		                          final String theFontBold,
		                          final String theFontItalic,
		                          final String theFontColor,
		                          final String theMenuID,
		                          final SchedulerProperty theSchedulerProperty,
		                          final Helper theHelper,
		                          final Scheduler theScheduler)
				   											throws Exception {
			// Uses an explicit end time instead of a duration, and is never day based.
			super(theColID, theResID, theKey, theTimeFrom, theTimeTo,
				  theDescription, thePrio, "", theFontName, theFontSize,
				  theFontBold, theFontItalic, theFontColor, theMenuID,
				  theSchedulerProperty, theHelper);
			this.reallyOrVirtualAdded = false;
			this.hasBorder = false;
			this.cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
			this.cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR);
			setMovableString(theMovable);
			setMovable(helper.getBooleanValue(theMovable));
			setDayBased(false);
			scheduler = theScheduler;
			setBackground(helper.getColor(theBackGroundColor, false));
			// Passes the field itself, which is still unset here, so appSortProp ends up null or
			// an empty list depending on whether a sort sequence is configured.
			setAppSortProp(appSortProp);
			initComponent();
		}

		protected void initComponent() {
			// Day-based allocations have no end time, so the end is cleared both as text and as a
			// number.
			if (isDayBased()) {
				setTimeTo("");
				setTimeToInt(0);
			}
			// Stores the background chosen in the constructor through the superclass's own
			// background setter.
			setBackGround(getBackground());
			setSelected(false);
			// Html descriptions are rendered by a read-only JEditorPane
			if (isDescritpionAsHtml()) {
				JEditorPane jEP = null;
				jEP = new JEditorPane();
				jEP.setEditable(false);
				// A zero minimum size lets the layout shrink the pane to any allocation height.
				jEP.setMinimumSize(new Dimension(0, 0));
				jEP.setEditorKit(new HTMLEditorKit());
				this.setLayout(new BorderLayout(0, 0));
				this.add(jEP, BorderLayout.CENTER);
				jEP.setText(this.getDescription());

				jEP.setBackground(this.getBackground());
				// Transparent, so the allocation's own background shows through behind the HTML
				// text.
				jEP.setOpaque(false);
				jEP.setFocusable(Flag.focus);
				jEP.setRequestFocusEnabled(Flag.reFou);
				// Removing the action map and keymap keeps the pane from handling keyboard input.
				jEP.setActionMap(null);
				jEP.setKeymap(null);
			} else {
				// Plain-text allocations fall back to the description as tooltip, unless tooltips
				// are disabled or a non-empty tooltip already exists.
				if (!this.isToolTipDisabled()
						&& (this.getToolTip() == null
						|| this.getToolTip().equalsIgnoreCase(""))) {
					this.setToolTip(this.getDescription());
				}
			}
		}

		public void setSelected(boolean selected) {
			// A thick border is drawn only when selecting a selectable allocation; deselecting
			// draws a thin border and leaves hasBorder unchanged.
			if (selected  && isSelectable()) {
				setBorder(BorderFactory.createLineBorder(Color.BLACK, selected ? 2 : 1));
				setHasBorder(selected);
			} else {
				setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
			}
		}

		public boolean isSelectable() {
			// Any allocation is selectable when the scheduler version matches the literal here;
			// otherwise only movable ones are.
			if (!this.schedulerProperty.schedVersion.equals("7.4.0")
					&& !isMovable()) {
				 return false;
			}
			return true;
		}

		public String toString() {
			return new StringBuilder(
				"\nAppointment:").append(super.toString()).append(
				"\nmovable: ").append(movableString).append(
				"\nbackGroundColor: ").append(getBackGroundColorString()).append(
				"\nDayBased: ").append(isDayBased).toString();
		}

		// Border support

		public void setResourceAllocationBorder(final ResourceAllocationBorder theResAllBorder) {
			resAllBorder = theResAllBorder;
		}

		public ResourceAllocationBorder getResourceAllocationBorder() {
			return resAllBorder;
		}

		public void setHasBorder(final boolean theHasBorder) {
			hasBorder = theHasBorder;
		}

		public boolean getHasBorder() {
			return hasBorder;
		}

		public boolean isDayBased() {
			return isDayBased;
		}

		public void setDayBased(boolean isDayBased) {
			this.isDayBased = isDayBased;
		}

		public int getAvailableTimeFrom() {
			return availableTimeFrom;
		}

		public void setAvailableTimeFrom(int availableTimeFrom) {
			this.availableTimeFrom = availableTimeFrom;
		}

		public int getAvailableTimeTo() {
			return availableTimeTo;
		}

		public void setAvailableTimeTo(int availableTimeTo) {
			this.availableTimeTo = availableTimeTo;
		}

		public ArrayList<ResourceAllocation> getCorrespondigAllocations() {
			return correspondigAllocation;
		}

		public void setCorrespondigAllocations(ArrayList<ResourceAllocation> correspondigAllocation) {
			this.correspondigAllocation = correspondigAllocation;
		}

		public Cursor getCursorDefault() {
			return cursorDefault;
		}

		public void setCursorDefault(Cursor cursorDefault) {
			this.cursorDefault = cursorDefault;
		}

		public Cursor getCursorSResize() {
			return cursorSResize;
		}

		public void setCursorSResize(Cursor cursorSResize) {
			this.cursorSResize = cursorSResize;
		}

		public boolean isAvailable() {
			return isAvailable;
		}

		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public boolean isMovable() {
			return movable;
		}

		public void setMovable(boolean movable) {
			this.movable = movable;
		}

		public String getMovableString() {
			return movableString;
		}

		public void setMovableString(String movableString) {
			this.movableString = movableString;
		}

		public boolean isReallyOrVirtualAdded() {
			return reallyOrVirtualAdded;
		}

		public void setReallyOrVirtualAdded(boolean reallyOrVirtualAdded) {
			this.reallyOrVirtualAdded = reallyOrVirtualAdded;
		}

		/**
		 * Draws the description line by line, shifting the first line down so it stays visible
		 * when the top of the allocation is scrolled out of view.
		 */
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// no foreground painting if the jeditorpane is available
			if (this.isDescritpionAsHtml()) {
				return;
			}
			int y = 12;
			ArrayList<String> lines = new ArrayList<String>();
			g.setColor(getForeground());
			g.setFont(getFont());

			// Scroll y-position may differ from getBounds().y in case of day based mode 2 when scrolling.
			// y is used to determine scroll amount.
			// JScrollPane created for dayBased mode 2 returns the appropriate value here.
			if (isDayBased()) {
				// In day-based mode 2 the offset comes from the day-based scroll pane's viewport;
				// for example, a view rect at y 300 and bounds at y 250 give y = 62.
				if (getSchedulerProperty().dayBasedMode.equalsIgnoreCase("2")) {
					int yS = scheduler.getJScrollPaneDayBased().getViewport().getViewRect().y;
					if (yS > getBounds().y) {
						y = yS - getBounds().y + 12;
					}								
				} else {
					y = 12;								
				}
			} else {
				// In the normal view, currentTopY 200 and bounds y 150 give y = 62; print output
				// keeps the fixed offset of 12.
				if (getSchedulerProperty().currentTopY > getBounds().y
						&& !schedulerProperty.print) {
					y = (getSchedulerProperty().currentTopY
							- getBounds().y) + 12;
				}
			}
			// Consecutive line feeds produce no empty lines, because StringTokenizer skips empty
			// tokens.
			StringTokenizer stLineFeed = new StringTokenizer(description,"\n");
			while (stLineFeed.hasMoreTokens()) {
				lines.add(stLineFeed.nextToken());
			}
			int count = lines.size();
			int count3 = 0;
			int size = g.getFont().getSize();
			size = size / 2;
			for (int j = 0; j < count; j++) {
				// Each drawLine call returns the counter handed to the next call, so lines are
				// placed one after another.
				count3 = drawLine(g, (String) lines.get(j), count3, y);
			}
		}

		/**
		 * For day based mode 1 the description of a day based resource allocation
		 * is always drawn at the top of the form.
		 */
		@Override
		protected int drawLine(Graphics g, String s, int c, int y) {
			// In day-based mode 1 the scroll offset computed in paintComponent is ignored and each
			// line uses base Y 12.
			int newY = y;
			if (getSchedulerProperty().dayBasedMode.equalsIgnoreCase("1") && isDayBased()) {
				newY = 12;
			}
			return super.drawLine(g, s, c, newY);
		}
		
		public void addCorrespondingResAll(ResourceAllocation allocation) {
			// The first call creates the group and adds this allocation through a recursive call,
			// which finds the list already present; a.addCorrespondingResAll(b) gives [a, b].
			if (correspondigAllocation == null) {
				correspondigAllocation = new ArrayList<ResourceAllocation>();
				addCorrespondingResAll(this);			// And add this too
			}
			// contains uses equals, so adding the same allocation twice, or this one again, is
			// ignored.
			if (!correspondigAllocation.contains(allocation)) {
				correspondigAllocation.add(allocation);
			}
		}

		public ArrayList<ResourceAllocationSortProperty> getAppSortProp() {
			return appSortProp;
		}

		public void setAppSortProp(ArrayList<ResourceAllocationSortProperty> appSortProp) {
			// Without a configured sort sequence the given list is kept as passed, null included.
			if (getSchedulerProperty().appSortSequence == null) {
				this.appSortProp = appSortProp;
				return;
			}
			this.appSortProp = new ArrayList<ResourceAllocationSortProperty>();
			if (appSortProp == null) {
				return;
			}
			Iterator<SortSequence> itAl = getSchedulerProperty().appSortSequence.iterator();
			Iterator<ResourceAllocationSortProperty> itApps;
			SortSequence sS;
			ResourceAllocationSortProperty aSP;
			this.appSortProp = new ArrayList<ResourceAllocationSortProperty>();
			// Builds the list in sequence order, taking the first property whose field matches
			// each sequence entry; properties with no matching entry are dropped.
			while (itAl.hasNext()) {
				sS = itAl.next();
				itApps = appSortProp.iterator();
				while (itApps.hasNext()) {
					aSP = itApps.next();
					if (sS.getField().equals(aSP.getField())) {
						// Changes the passed-in property object itself, so its sort mode is
						// visible to every holder of that object.
						aSP.setSortMode(sS.getMode());
						this.appSortProp.add(aSP);
						break;
					}
				}
			}
		}

		@Override
		public int compareTo(final Object arg0) {
			// Throws ClassCastException when given anything that is not a ResourceAllocation.
			ResourceAllocation app = (ResourceAllocation) arg0;
			int ret = timeFrom.compareTo(app.timeFrom);
			if (ret != 0) {
				return ret;
			}
			// With equal start times the longer allocation sorts first: durations 60 and 30 return
			// -1 for the 60-minute one.
			if (getDuration() > app.getDuration()) {
				return -1;
			} else if (getDuration() <  app.getDuration()) {
				return 1;
			}
			return 0;
		}

		/**
		 * Clears the shared lists before dropping them, so holders of the same list objects also
		 * see them empty; getters return null afterwards.
		 */
		public void free() {
			if (correspondigAllocation != null) {
				correspondigAllocation.clear();
			}
			correspondigAllocation = null;
			cursorDefault = null;
			cursorSResize = null;
			movableString = null;
			if (resAllBorder != null) {
				// The border is released too, although this allocation keeps its reference to it.
				resAllBorder.free();
			}
			if (appSortProp != null) {
				appSortProp.clear();
			}
			appSortProp = null;
			scheduler = null;
		}

	}
