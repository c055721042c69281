/*
 * Describes to JavaBeans introspection which properties, methods and events of Scheduler are
 * exposed, then flattens those descriptors into a list of padded names. Each getter builds its
 * whole descriptor array inside one try block, so a single name that does not resolve makes that
 * getter print the stack trace and return null. getFunctions builds a new instance for each
 * descriptor kind, adds method names, event-set names and property accessor names to the static
 * list al, and returns that list. Since al is static and only missing names are added, repeated
 * calls give the same entries in first-seen order.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;

/**
 * BeanInfo for the SchedulerControl.
 */

public class SchedulerControlImplBeanInfo extends SimpleBeanInfo {

	/**
	 * Shared by every instance and by repeated getFunctions calls; holds each name once, padded by
	 * conString.
	 */
	protected static ArrayList<String> al = new ArrayList<String>();

	/**
	 * Binds a property to the Scheduler that SchedulerControlImpl holds, through explicitly named
	 * getter and setter. A missing method throws, which fails the whole descriptor array.
	 */
	protected class MyPD extends PropertyDescriptor {

		public MyPD(String pProp, String pGet, String pSet) throws Exception {
			super(pProp, Scheduler.class, pGet, pSet);
		}
	}

	protected class MyMD extends MethodDescriptor {

		/**
		 * getMethod needs a public method of Scheduler with exactly these parameter types and
		 * throws otherwise.
		 */
		public MyMD(String pMethod, Class[] pArgs) throws Exception {
			super(Scheduler.class.getMethod(pMethod, pArgs));
		}
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		// Write-only properties pair a real setter with a shared dummy getter, and read-only ones
		// pair a real getter with setDummyString. The descriptor looks up the setter with the
		// getter's return type, so int setters need getDummyInt.
		String lgDs = "getDummyString";
		String lgIs = "getDummyInt";
		String lsDs = "setDummyString";
		try {
			PropertyDescriptor[] pds = {

			new MyPD("accelerateFunctions", lgDs, "setAccelerateFunctions"),

			new MyPD("appFocus", "getAppFocus", "setAppFocus"),

			new MyPD("appSort", lgDs, "setAppSort"),

			new MyPD("appmntOffers", lgDs, "setAppmntOffers"),

			new MyPD("appointments", lgDs, "setAppointments"),

			new MyPD("availabilities", lgDs, "setAvailabilities"),

			new MyPD("colBackgrClose", lgDs, "setColBackgrClose"),

			new MyPD("colBackgrOpen", lgDs, "setColBackgrOpen"),

			new MyPD("colRes", lgDs, "setColRes"),

			new MyPD("colTimescale", lgDs, "setColTimeScale"),

			new MyPD("colTitles", lgDs, "setColTitles"),

			new MyPD("useTimeslotStartTime", lgDs, "setUseTimeSlotStartTime"),

			new MyPD("commentHeight", "getCommentHeight", "setCommentHeight"),

			new MyPD("comments", lgDs, "setComments"),

			new MyPD("dbaHeight", "getDBAHeight", "setDBAHeight"),

			new MyPD("dbAppHeight", lgIs, "setDBAppHeight"),

			new MyPD("dbaTitle", lgDs, "setDBATitle"),

			new MyPD("endTime", "getEndTime", lsDs),

			new MyPD("fontName", lgDs, "setFontName"),

			new MyPD("functionCode", "getFunctionCode", lsDs),

			new MyPD("functions", "getFunctions", lsDs),

			new MyPD("intervalHeight", lgIs, "setIntervalHeight"),

			new MyPD("targetArea", "getTargetArea", lsDs),

			new MyPD("limitEndTime", lgDs, "setLimitEndTime"),

			new MyPD("limitStartTime", lgDs, "setLimitStartTime"),

			new MyPD("marks", lgDs, "setMarks"),

			new MyPD("maxCol", lgIs, "setMaxCol"),

			new MyPD("menus", lgDs, "setMenus"),

			new MyPD("pattern", lgDs, "setPattern"),

			new MyPD("regident", "getRegident", lsDs),

			new MyPD("regLabels", lgDs, "setRegLabels"),

			new MyPD("regNo", lgIs, "setRegNo"),

			new MyPD("resources", lgDs, "setResources"),

			new MyPD("selAppmntKey", "getSelAppmntKey", lsDs),

			new MyPD("selAppmnts", "getSelAppmnts", "setSelAppmnts"),

			new MyPD("selFocusAreas", "getSelFocusAreas", "setSelFocusAreas"),

			new MyPD("selMarkKey", "getSelMarkKey", lsDs),

			new MyPD("selResidForComment", "getSelResidForComment", lsDs),

			new MyPD("selSptKey", "getSelSptKey", lsDs),

			new MyPD("selStartAreas", "getSelStartAreas", lsDs),

			new MyPD("selTime", "getSelTime", lsDs),

			new MyPD("showDates", lgDs, "setShowDates"),

			new MyPD("showTime", lgDs, "setShowTime"),

			new MyPD("winGUI", lgDs, "setWinGUI"),

			new MyPD("timeIntervalScale", lgIs, "setTimeIntervalScale"),

			new MyPD("title", lgDs, "setTitle"),

			new MyPD("version", "getVersion", lsDs),

			new MyPD("selSptKeyAndTime", "getSelSptKeyAndTime", lsDs), };

			// Only reached when every accessor name resolved.
			return pds;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}

		return null;

	}

	public MethodDescriptor[] getMethodDescriptors() {

		try {
			// Parameter-type arrays for getMethod: no arguments, one int, one String, two Strings.
			Class[] none = new Class[0];
			Class[] i = new Class[] { Integer.TYPE };
			Class[] s = new Class[] { String.class };
			Class[] ss = new Class[] { String.class, String.class };
			MethodDescriptor[] mList = {

			new MyMD("addPatternAssign", s),

			new MyMD("addSpecialTimes", s),

			new MyMD("changeAppointments", s),

			new MyMD("clearAppmntoffers", none),

			new MyMD("clearFocusedResource", none),

			new MyMD("clearSpecialTimes", none),

			new MyMD("destroyMe", none),

			new MyMD("disableButtonBack", none),

			new MyMD("disableButtonForward", none),

			new MyMD("disableComments", none),

			new MyMD("disableTimeSlotBar", none),

			new MyMD("disableTrace", none),

			new MyMD("doControlInit", none),

			new MyMD("enableButtonBack", none),

			new MyMD("enableButtonForward", none),

			new MyMD("enableComments", none),

			new MyMD("enableTimeSlotBar", none),

			new MyMD("enableTrace", none),

			new MyMD("hideDBA", none),

			new MyMD("hideSched", none),

			new MyMD("removeAppointments", s),

			new MyMD("removeSpecialTimes", i),

			new MyMD("showContextMenu", s),

			new MyMD("showSched", none),

			new MyMD("showDBA", s),

			new MyMD("switchToRegcard", s),

			new MyMD("test", none),

			new MyMD("unselectAll", none),

			new MyMD("unselectAllAppmnts", none),

			new MyMD("unselectAllAreas", none),

			new MyMD("update", none),

			new MyMD("scrollToApp", s),

			new MyMD("get_data", none),

			new MyMD("getFunctions", none),

			new MyMD("setProperty", ss),

			new MyMD("getProperty", s),

			new MyMD("callMethod", ss),

			};

			return mList;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		return null;
	}

	public EventSetDescriptor[] getEventSetDescriptors() {

		String[] eventMethods = { "controlReady", "handleContextMenu",
				"handleFunctionSelected", "handleGotFocus",
				"handleRegcardChanged", "handleScrollBack",
				"handleScrollForward", "handleTimeChange", "handleTimeSelect" };
		
		try {
			// Builds one event set named SchedulerEventSet; construction fails if any listed
			// listener method or the add/remove method is missing.
			EventSetDescriptor pds = new EventSetDescriptor(
					Scheduler.class, "SchedulerEventSet",
					SchedulerListenerI.class, eventMethods,
					"addSchedulerListener", "removeSchedulerListener");
			return new EventSetDescriptor[] { pds };
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}

		return null;
	}

	protected static void addMD(MethodDescriptor md) {
		// The display name is used, which for a MethodDescriptor built from a method defaults to
		// that method's name.
		String s = md.getDisplayName();
		s = conString(s);

		if (!al.contains(s)) {
			al.add(s);
		}
	}

	protected static void addPD(PropertyDescriptor pd) {

		// Both accessor names are recorded, so the shared dummy getters and setDummyString appear
		// once however many properties use them.
		String get = pd.getReadMethod().getName();
		get = conString(get);

		String set = pd.getWriteMethod().getName();
		set = conString(set);

		if (!al.contains(get)) {
			al.add(get);
		}
		if (!al.contains(set)) {
			al.add(set);
		}
	}

	protected static void addEV(EventSetDescriptor ev) {
		String e = ev.getDisplayName();

		e = conString(e);

		if (!al.contains(e)) {
			al.add(e);
		}
	}

	/**
	 * Right-pads with spaces to 32 characters: "update" has length 6, l becomes 25, and the
	 * inclusive loop adds 26 spaces. Names of 32 or more characters get no padding, and null is
	 * returned as is.
	 */
	protected static String conString(String s) {
		int i;
		int l;
		StringBuffer sb = new StringBuffer();
		if (s != null) {
			l = s.length();

			l = 31 - l;
			sb.append(s);
			for (i = 0; i <= l; i++) {
				sb.append(" ");
			}
			s = sb.toString();
			return s;
		} else {
			return s;
		}
	}

	/**
	 * Entries of al are padded, so callers comparing them with plain names must trim first.
	 */
	public static ArrayList<String> getFunctions() {
		EventSetDescriptor[] ed = new SchedulerControlImplBeanInfo()
				.getEventSetDescriptors();
		MethodDescriptor[] md = new SchedulerControlImplBeanInfo()
				.getMethodDescriptors();
		PropertyDescriptor[] pd = new SchedulerControlImplBeanInfo()
				.getPropertyDescriptors();
      
		// Order of addition is methods, then event sets, then property accessors.
		int l = md.length;
		MethodDescriptor m;
		for (int i = 0; i < l; i++) {
			m = md[i];
			addMD(m);
		}
		l = ed.length;
		EventSetDescriptor e;
		for (int i = 0; i < l; i++) {
			e = ed[i];
			addEV(e);
		}
		l = pd.length;
		PropertyDescriptor p;
		for (int i = 0; i < l; i++) {
			p = pd[i];
			addPD(p);
		}

		return al;
	}

}
