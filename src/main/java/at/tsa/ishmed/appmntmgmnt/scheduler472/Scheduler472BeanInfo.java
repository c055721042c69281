/*
 * Describes the Scheduler472 bean to the JavaBeans Introspector: which properties it has, which
 * methods it exposes and which listener event set it fires. The bean class is loaded by name once
 * and kept in a static cache. The property and method descriptors are built by looking up the
 * named public methods on that class, so every name listed must match a real public method with
 * the given parameter types. Separately, a static name list is rebuilt by getFunctions and can be
 * extended through the add helpers, which pad each name to 32 characters first.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler472;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

/**
 * BeanInfo for the scheduler bean; it overrides only properties, methods and events, so every
 * other descriptor keeps the SimpleBeanInfo default.
 */
public class Scheduler472BeanInfo extends SimpleBeanInfo {

	/**
	 * Bean class used by every descriptor lookup in this instance; set once by the constructor.
	 */
	Class beanClass;
	/**
	 * Shared by all instances and by the static helpers; getFunctions replaces it with a new list,
	 * and the add helpers append to whichever list is current at that moment.
	 */
	private static java.util.ArrayList nameList = new ArrayList();
	/**
	 * Static class caches shared by every instance, filled on first use so later lookups skip
	 * Class.forName.
	 */
	static Class beanClassCache;
	static Class stringClassCache;
	static Class dpDataClassCache;

	/**
	 * Uses the cached bean class when one is present; otherwise it loads it by name and stores it
	 * for later instances.
	 */
	public Scheduler472BeanInfo() {
		beanClass = beanClassCache;
		if (beanClass == null) {
			try {
				// A missing bean class is rethrown as NoClassDefFoundError, so constructing this
				// BeanInfo fails outright instead of describing nothing.
				beanClass = Class.forName("at.tsa.ishmed.appmntmgmnt.scheduler472.Scheduler472");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			beanClassCache = beanClass;
		}
	}
		
	/**
	 * Builds 26 descriptors from a property name plus getter and setter names; a null getter makes
	 * a property write-only and a null setter makes it read-only.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// ***** Read only Properties
			PropertyDescriptor _endTime = new PropertyDescriptor("endTime", beanClass, "getEndTime", null);
			// The first argument becomes the property name shown to tools, so mixed spellings such
			// as this one are exposed exactly as written.
			PropertyDescriptor _firstVisibleApps = new PropertyDescriptor("GetFirstVisibleApps", beanClass, "getFirstVisibleApps", null);
			PropertyDescriptor _regident = new PropertyDescriptor("regident", beanClass, "getRegident", null);
			PropertyDescriptor _selFocusAreas = new PropertyDescriptor("selFocusAreas", beanClass, "getSel_Focus_Areas", null);
			
			// ***** Write only Properties		
			PropertyDescriptor _colBackgrClose = new PropertyDescriptor("Col_Backgr_Close", beanClass, null, "setColBackgrClose");
			// Each constructor looks the named setter up on the bean class, and a missing or
			// mismatched method throws IntrospectionException, which aborts the whole array.
			PropertyDescriptor _colBackgrOpen = new PropertyDescriptor("col_Backgr_Open", beanClass, null, "setColBackgrOpen");
			PropertyDescriptor _colRes = new PropertyDescriptor("col_Res", beanClass, null, "setColRes");
			PropertyDescriptor _colTimescale = new PropertyDescriptor("col_Timescale", beanClass, null, "setColTimeScale");
			PropertyDescriptor _intervalHeight = new PropertyDescriptor("intervalHeight", beanClass, null, "setIntervalHeight");
			PropertyDescriptor _maxCol = new PropertyDescriptor("maxCol", beanClass, null, "setMaxCol");
			PropertyDescriptor _mHeight = new PropertyDescriptor("mHeight", beanClass, null, "setMHeight");
			PropertyDescriptor _mWidth = new PropertyDescriptor("mWidth", beanClass, null, "setMWidth");
			PropertyDescriptor _regNo = new PropertyDescriptor("regNo", beanClass, null, "setRegNo");
			PropertyDescriptor _selAppmnts = new PropertyDescriptor("selAppmnts", beanClass, null, "setSelAppmnts");
			PropertyDescriptor _selFocusArea = new PropertyDescriptor("selFocusArea", beanClass, null, "setSelFocusArea");
			PropertyDescriptor _selectFix = new PropertyDescriptor("selectFix", beanClass, null, "setSelectFix");
			PropertyDescriptor _timeIntervalScale = new PropertyDescriptor("timeIntervalScale", beanClass, null, "setTimeIntervalScale");
			PropertyDescriptor _title = new PropertyDescriptor("title", beanClass, null, "setTitle");
			PropertyDescriptor _showDates = new PropertyDescriptor("showDates", beanClass, null, "setShowDates");

			PropertyDescriptor _selAreasItab = new PropertyDescriptor("selAreasItab", beanClass, null, "setSelAreasItab");
			// The setter name and the property name differ here; the Introspector reports the
			// property under the quoted name.
			PropertyDescriptor _selFvaTable = new PropertyDescriptor("SET_FVA_TABLE", beanClass, null, "setSelFvaTable");			
			PropertyDescriptor _selAppmntsItab = new PropertyDescriptor("selAppmntsItab", beanClass, null, "setSelAppmntsItab");			
		
			
			// The read-only properties continue here; the termid property below reads through
			// get_Sel_AppmntKey, which is also listed again as a plain method descriptor.
			PropertyDescriptor _xxTime = new PropertyDescriptor("xxTime", beanClass, "getXxTime", null);
			PropertyDescriptor _Version = new PropertyDescriptor("version", beanClass, "getVersion", null);
			PropertyDescriptor _Termid = new PropertyDescriptor("termid", beanClass, "get_Sel_AppmntKey", null);
			PropertyDescriptor _useTimeSlotStartTime = new PropertyDescriptor("useTimeSlotStartTime", beanClass, null, "setUseTimeSlotStartTime");


			// Array order is the order in which tools see the properties; it does not affect
			// lookup.
			PropertyDescriptor[] pds = new PropertyDescriptor[] {
					_endTime,
					_firstVisibleApps,
					_regident,
					_selFocusAreas,
					_colBackgrClose,
					_colBackgrOpen,
					_colRes,
					_colTimescale,
					_intervalHeight,
					_maxCol,
					_mHeight,
					_mWidth,
					_regNo,
					_selAppmnts,
					_selFocusArea,
					_selectFix,
					_timeIntervalScale,
					_title,
					_showDates,
					_selAreasItab,
					_selFvaTable,
					_selAppmntsItab,
					_xxTime,
					_Version,
					_Termid,
					_useTimeSlotStartTime
						
					
		};
		// Returned only when all 26 lookups succeeded.
		return pds;
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			// A null result from a BeanInfo tells the Introspector to derive the properties by
			// reflection instead, so one bad name silently changes the visible property set.
			return null;
		}
	}
	
	/**
	 * Collects a MethodDescriptor for each listed public method, in listing order, and converts
	 * the collection to an array at the end.
	 */
	public MethodDescriptor[] getMethodDescriptors() {		
			
		// Vector keeps insertion order, and that order carries over into the returned array.
		java.util.Vector mVector = new Vector();

		try {

			// ***** Methods without any Parameter
			Class[] aNone = new Class[0];
			
			// ***** Methods with a single int Parameter
			
			Class[] aPInt = new Class[1];
			// Parameter list for lookups of methods that take a single primitive int.
			aPInt[0] = int.class;
			
			// ***** Methods with a single String Parameter
			Class strclass = stringClassCache;
			// Same lazy cache as for the bean class: the first call loads String by name and
			// stores it in the static field.
			if (strclass == null) {
					try {
					strclass = Class.forName("java.lang.String");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					stringClassCache =  strclass;
				}
			// Parameter list for lookups of methods that take a single String.
			Class[] aPString = new Class[1];
			aPString[0] = strclass;

			// ***** Methods with 8 String Parameters
			Class[] paramSet_Props = new Class[8];

			// Each of the eight slots repeats the cache check; after the first load the cache is
			// non-null, so every slot gets the same String class.
			strclass = stringClassCache;
			if (strclass == null) {
					try {
					strclass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
					}
				stringClassCache =  strclass;
			}

		paramSet_Props[0] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}

		paramSet_Props[1] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
		paramSet_Props[2] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
		paramSet_Props[3] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
		paramSet_Props[4] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
		paramSet_Props[5] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
		paramSet_Props[6] = strclass;
		
		strclass = stringClassCache;
		if (strclass == null) {
				try {
				strclass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
			stringClassCache =  strclass;
		}
		
	
		// With all eight slots set to String, this array matches only a method declared with
		// exactly eight String parameters.
		paramSet_Props[7] = strclass;

				
			Method method;
			
			// ***** Methods with a single DPDataI Parameter
	
			Class[] aPDPData = new Class[1];
			// The data provider interface is loaded by name and cached like String; if it is
			// missing, this throws NoClassDefFoundError instead of returning null.
			Class daClass = dpDataClassCache;
			if (daClass == null) {
			  try {
				  daClass = Class.forName("com.sap.guiservices.dataprovider.DPDataI");
			  } catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			  }
			  dpDataClassCache =  daClass;
		    }
			aPDPData[0] = daClass;
			
		// Class.getMethod finds only public methods, including inherited ones, whose parameter
		// types match the array exactly.
		method = beanClass.getMethod("add_Pattern_Assign", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("add_SpecialTimes", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("change_Appointments", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		// A name given with the empty array matches only the zero-argument overload of that
		// method.
		method = beanClass.getMethod("clearAppmntoffers", aNone);
		mVector.addElement(new MethodDescriptor(method));

		method = beanClass.getMethod("clearFocusedResource", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("clear_SpecialTimes", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("destroyMe", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("disable_Button_Back", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("disable_Button_Forward", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("disable_TimeSlotBar", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("disable_Trace", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("doControlInit", aNone);
		mVector.addElement(new MethodDescriptor(method));


		
		method = beanClass.getMethod("enable_Button_Back", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("enable_Button_Forward", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("enable_TimeSlotBar", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("enable_Trace", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("getAppFocus", aNone);
		mVector.addElement(new MethodDescriptor(method));

		
		method = beanClass.getMethod("get_Comment_Height", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_Function_Code", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_Sel_AppmntKey", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("selAppmnts", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("getSelMarkKey", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_Sel_Resid_For_Comment", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_Sel_SptKey", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("selStartAreas", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("disable_Comments", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("hide_MoreApps", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("hide_Sched", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("remove_Appointments", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		// The int array means this lookup matches remove_SpecialTimes(int), not an overload with a
		// boxed or other numeric parameter.
		method = beanClass.getMethod("remove_SpecialTimes", aPInt);
		mVector.addElement(new MethodDescriptor(method));
		
		// The single-String lookups below follow the same exact-signature rule.
		method = beanClass.getMethod("setAppFocus_NoEvent", aPString);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("setAppmntoffers", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Appointments", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Availabilities", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Availabilities2", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_ColTitles", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Comments", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Comment_Height", aPInt);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_DayCount", aPInt);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("setFirstVisibleApps", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_FontName", aPString);
		mVector.addElement(new MethodDescriptor(method));

		
		method = beanClass.getMethod("set_Limit_End_Time", aPString);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Limit_Start_Time", aPString);
		mVector.addElement(new MethodDescriptor(method));

		
		method = beanClass.getMethod("set_Marks", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Menus", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Pattern", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		// The one lookup that uses the eight-String parameter list built above.
		method = beanClass.getMethod("set_Props_MoreApps", paramSet_Props);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("setRegLabels", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_Resources", aPDPData);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("set_ShowTime", aPString);
		mVector.addElement(new MethodDescriptor(method));

		
		method = beanClass.getMethod("enable_Comments", aNone);
		mVector.addElement(new MethodDescriptor(method));

		
		
		method = beanClass.getMethod("show_Sched", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("switchToRegcard", aPString);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("unselectAll", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("unselectAllAppmnts", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("unselectAllAreas", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("update", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_data", aNone);
		mVector.addElement(new MethodDescriptor(method));
		
		method = beanClass.getMethod("get_Functions", aNone);
		mVector.addElement(new MethodDescriptor(method));
		

		// Copies the Vector into a typed array, with index j holding the j-th method looked up
		// above.
		MethodDescriptor[] mList = new MethodDescriptor[mVector.size()];
		for ( int j=0;j<mVector.size();j++ ) {
			mList[j] = (MethodDescriptor) mVector.elementAt(j);
		}

		return mList;
	}	catch (NoSuchMethodException ex) {
			// Any single missing method lands here, so the whole method list is dropped and null
			// is returned, not a partial list.
			ex.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Declares one event set whose listener type is SchedulerListenerI, with add and remove
	 * methods found by name on the bean class.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		// Each name must be a method of SchedulerListenerI; the EventSetDescriptor constructor
		// resolves them and throws IntrospectionException if one is absent.
		String[] eventMethods = {"handleRegcardChanged",
															"handleScrollBack",
															"handleScrollForward",
															"handleGotFocus",
															"handleTimeSelect",
															"handleTimeChange",
															"handleFunctionSelected"
		};

		try {

			// The event set name is the label tools show; the two registration method names are
			// looked up on the bean class.
			EventSetDescriptor evtSetMain = new EventSetDescriptor(beanClass,
								"SchedulerEventSet",
								SchedulerListenerI.class,
								eventMethods,
								"addSchedulerListener",
								"removeSchedulerListener"
			);
			
    	// The one-element array is the complete list of event sets reported for the bean.
    	EventSetDescriptor[] descrList = new EventSetDescriptor[1];
			descrList[0] = evtSetMain;

			return descrList;
		}
			catch (IntrospectionException e) {
				// Unlike the property and method lookups, a failure here is rethrown as an Error,
				// so introspection stops instead of falling back to reflection.
				throw new Error(e.toString());
	  }
	}
	
	/**
	 * Adds the padded display name of the descriptor to the shared list, skipping it if an equal
	 * padded string is already there.
	 */
	protected static void addMD(MethodDescriptor md) {
		String s = md.getDisplayName();
		s = conString(s);
		if (!nameList.contains(s)) {
			nameList.add(s);
		}
	}

	/**
	 * Takes the names of both the read method and the write method, pads each, and adds each one
	 * that is not already in the list.
	 */
	protected static void addPD(PropertyDescriptor pd) {
		String getName = pd.getReadMethod().getName();
		getName = conString(getName);
		String setName = pd.getWriteMethod().getName();
		setName = conString(setName);
		if (!nameList.contains(getName)) {
			nameList.add(getName);
		}
		if (!nameList.contains(setName)) {
			nameList.add(setName);
		}
	}

	/**
	 * Same as addMD but uses the event set display name.
	 */
	protected static void addEV(EventSetDescriptor ev) {
		String name = ev.getDisplayName();
		name = conString(name);
		if (!nameList.contains(name)) {
			nameList.add(name);
		}
	}

	// Pads the name with blanks to a width of at least 32 characters.
	private static String conString(String s) {
		// A null name skips padding and is returned as null, so the add helpers compare and may
		// store null.
		StringBuffer sb = new StringBuffer();
		if (s != null) {
			int pad = s.length();
			// The blanks to add, minus one. For "update" (length 6) pad becomes 25, and the loop
			// below appends 26 blanks, giving 32 characters.
			pad = 31 - pad;
			sb.append(s);
			// The loop runs pad + 1 times. For a name of 31 characters it appends one blank, and
			// for 32 or more characters pad is negative, so nothing is appended and the name is
			// returned unchanged.
			for (int i = 0; i <= pad; i++){
				sb.append(" ");
			}
			s = sb.toString();
			return s;
		} else {
			return s;
		}
	}

	/**
	 * Starts a fresh list on every call and fills it with fixed function names in a fixed order,
	 * then returns that same list object.
	 */
	public static ArrayList getFunctions() {
		// Replacing the field discards any names added earlier through the add helpers.
		nameList = new ArrayList();
		// These entries are unpadded, while the add helpers compare padded strings, so their
		// contains checks do not match any entry added here.
		nameList.add("ADD_APPOINTMENTS");
		nameList.add("ADD_COLTITLES");
		nameList.add("ADD_COMMENTS");
		nameList.add("ADD_MENUS");
		nameList.add("ADD_PATTERN_ASSIGN");
		nameList.add("ADD_REGLABELS");
		nameList.add("ADD_RESOURCES");
		nameList.add("ADD_SPECIALTIMES");
		nameList.add("CHANGE_APPOINTMENTS");
		nameList.add("CLEAR_APPOINTMENTS");
		nameList.add("CLEAR_COLTITLES");
		nameList.add("CLEAR_COMMENTS");
		nameList.add("CLEAR_MENUS");
		nameList.add("CLEAR_REGLABELS");
		nameList.add("CLEAR_RESOURCES");
		nameList.add("CLEAR_SPECIALTIMES");
		nameList.add("DESTROYME");
		nameList.add("DISABLE_BUTTON_BACK");
		nameList.add("DISABLE_BUTTON_FORWARD");
		nameList.add("DISABLE_COMMENTS");
		nameList.add("DISABLE_TIMESLOTBAR");
		nameList.add("DISABLE_TRACE");
		nameList.add("DoControlInit");
		nameList.add("ENABLE_BUTTON_BACK");
		nameList.add("ENABLE_BUTTON_FORWARD");
		nameList.add("ENABLE_COMMENTS");
		nameList.add("ENABLE_TIMESLOTBAR");
		nameList.add("ENABLE_TRACE");
		nameList.add("GET_COMMENT_HEIGHT");
		nameList.add("GET_DATA");
		nameList.add("GET_ENDTIME");
		nameList.add("GET_FUNCTION_CODE");
		nameList.add("GET_INTERVAL");
		nameList.add("GET_INTERVALHEIGHT");
		nameList.add("GET_REGIDENT");
		nameList.add("GET_SEL_APPMNTKEY");
		nameList.add("GET_SEL_RESID_FOR_COMMENT");
		nameList.add("GET_SEL_SPTKEY");
		nameList.add("GET_TERMID");
		nameList.add("GET_VERSION");
		nameList.add("GET_XXTIME");
		nameList.add("GETAPPFOCUS");
		nameList.add("HIDE_MOREAPPS");
		nameList.add("HIDE_SCHED");
		nameList.add("REMOVE_APPOINTMENTS");
		nameList.add("REMOVE_SPECIALTIMES");
		nameList.add("SET_APPOINTMENTS");
		nameList.add("SET_AVAILABILITIES");
		nameList.add("SET_COL_BACKGR_CLOSE");
		nameList.add("SET_COL_BACKGR_OPEN");
		nameList.add("SET_COL_RES");
		nameList.add("SET_COL_TIMESCALE");
		nameList.add("SET_COLTITLES");
		nameList.add("SET_COMMENT_HEIGHT");
		nameList.add("SET_COMMENTS");
		nameList.add("SET_CONTEXTMENUE");
		nameList.add("SET_DAYCOUNT");
		nameList.add("SET_FONTNAME");
		nameList.add("SET_INTERVALHEIGHT");
		nameList.add("SET_LIMIT_END_TIME");
		nameList.add("SET_LIMIT_START_TIME");
		nameList.add("SET_MAXCOL");
		nameList.add("SET_MENUS");
		nameList.add("SET_MHEIGTH");
		nameList.add("SET_MWIDTH");
		nameList.add("SET_PATTERN");
		nameList.add("SET_PROPS_MOREAPPS");
		nameList.add("SET_REGNO");
		nameList.add("SET_RESOURCES");
		nameList.add("SET_SELECTFIX");
		nameList.add("SET_SET_LIMIT_END_TIME");
		nameList.add("SET_SET_LIMIT_START_TIME");
		nameList.add("SET_SHOW_DATES");
		nameList.add("SET_SHOWTIME");
		nameList.add("SET_TIMEINTERVALSCALE");
		nameList.add("SET_TITLE");
		nameList.add("SET_useTimeslotStartTime");
		nameList.add("SETAPPFOCUS_NOEVENT");
		nameList.add("SETFIRSTVISIBLEAPPS");
		nameList.add("SETINFOFIXTEXT");
		nameList.add("SETREGLABELS");
		nameList.add("SHOW_SCHED");
		nameList.add("SWITCHTOREGCARD");
		nameList.add("UPDATE");
		// The caller receives the live static list, so later add helper calls append to the list
		// the caller already holds.
		return nameList;
	}
}
