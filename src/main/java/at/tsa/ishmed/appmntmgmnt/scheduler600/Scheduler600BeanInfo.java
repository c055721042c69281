/*
 * Describes the Scheduler600 control to the JavaBeans Introspector. It declares the control's
 * read-only, write-only and read-write properties, an explicit set of public methods, and one
 * event set tied to a scheduler listener interface. Each descriptor method resolves names against
 * the bean class that the constructor loads, so an instance must be constructed before any
 * descriptor is built. Classes loaded by name are cached in static fields and shared by all
 * instances. A static list of space-padded names can be filled from descriptors by the add
 * helpers, while getFunctions replaces that same list with a fixed set of upper-case function
 * names and returns it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler600;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

public class Scheduler600BeanInfo extends SimpleBeanInfo {

  /**
   * The class every descriptor of this instance is resolved against; only the constructor sets it,
   * to the cached Scheduler600 class.
   */
  Class beanClass;

  /* list of functions, properties and events supported by this control */

  private static ArrayList al = new ArrayList();

  //where to find the Class for the arguments and exceptions
  static Class scheduler600Class;
  /**
   * Parameter type for the single-String methods and for all eight parameters of
   * set_Props_MoreApps; loaded on the first getMethodDescriptors call.
   */
  static Class stringClass;
  /**
   * Data provider interface used as the single parameter type of many exposed methods; loaded on
   * the first getMethodDescriptors call and then reused.
   */
  static Class dpDataClass;
  /**
   * Listener interface of the event set, loaded on the first getEventSetDescriptors call and then
   * reused by every later call.
   */
  static Class listenerClass;

  public Scheduler600BeanInfo() {
    // The class is looked up by name only on the first construction. A missing class is rethrown
    // as NoClassDefFoundError, so construction fails instead of leaving beanClass null.
    if (scheduler600Class == null)
      try {
        scheduler600Class = Class.forName("at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    beanClass = scheduler600Class; //Es handelt sich um die Scheduler600.java Klasse...
  }

  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      // Each descriptor names its getter and setter; a null getter makes the property write-only,
      // and a null setter makes it read-only. The PropertyDescriptor constructor looks the named
      // methods up on beanClass, so a renamed or missing method, a getter that takes arguments, or
      // a setter whose parameter type does not fit raises IntrospectionException.
      PropertyDescriptor _endTime = new PropertyDescriptor("endTime", beanClass, "getEndTime", null);
      PropertyDescriptor _firstVisibleApps = new PropertyDescriptor("GetFirstVisibleApps", beanClass, "getFirstVisibleApps", null);
      PropertyDescriptor _regident = new PropertyDescriptor("regident", beanClass, "getRegident", null);
      // sel_FocusAreas and, below, sel_Appmnts are the only read-write properties, so their
      // setter's parameter type must match their getter's return type.
      PropertyDescriptor _selFocusAreas = new PropertyDescriptor("sel_FocusAreas", beanClass,"get_Sel_FocusAreas","set_Sel_FocusAreas");
      PropertyDescriptor _selStartAreas = new PropertyDescriptor("sel_StartAreas", beanClass, "get_Sel_StartAreas", null);

      PropertyDescriptor _colBackgrClose = new PropertyDescriptor("Col_Backgr_Close" , beanClass, null, "setColBackgrClose");
      PropertyDescriptor _colBackgrOpen  = new PropertyDescriptor("col_Backgr_Open", beanClass, null, "setColBackgrOpen");
      PropertyDescriptor _colRes = new PropertyDescriptor("col_Res", beanClass, null, "setColRes");
      PropertyDescriptor _colTimescale = new PropertyDescriptor("col_Timescale", beanClass, null, "setColTimeScale");
      PropertyDescriptor _intervalHeight = new PropertyDescriptor("intervalHeight", beanClass, null, "setIntervalHeight");
      PropertyDescriptor _maxCol = new PropertyDescriptor("maxCol", beanClass, null, "setMaxCol");
      PropertyDescriptor _mHeight = new PropertyDescriptor("mHeight", beanClass, null, "setMHeight");
      PropertyDescriptor _mWidth = new PropertyDescriptor("mWidth", beanClass, null, "setMWidth");
      PropertyDescriptor _regNo = new PropertyDescriptor("regNo", beanClass, null, "setRegNo");
      PropertyDescriptor _selAppmnts = new PropertyDescriptor("sel_Appmnts", beanClass, "get_Sel_Appmnts", "set_Sel_Appmnts");
      PropertyDescriptor _selectFix = new PropertyDescriptor("selectFix", beanClass, null, "setSelectFix");
      PropertyDescriptor _timeIntervalScale = new PropertyDescriptor("timeIntervalScale", beanClass, null, "setTimeIntervalScale");
      PropertyDescriptor _title = new PropertyDescriptor("title", beanClass, null, "setTitle");
      PropertyDescriptor _showDates = new PropertyDescriptor("showDates", beanClass, null, "setShowDates");  
      PropertyDescriptor _selAreasItab = new PropertyDescriptor("sel_Areas_Itab" , beanClass, null, "set_Sel_Areas_Itab");
      PropertyDescriptor _selFvaTable = new PropertyDescriptor("SET_FVA_TABLE" , beanClass, null, "setSelFvaTable");
      PropertyDescriptor _selAppmntsItab = new PropertyDescriptor("sel_Appmnts_Itab" , beanClass, null, "set_Sel_Appmnts_Itab");
      PropertyDescriptor _xxTime = new PropertyDescriptor("xxTime", beanClass, "getXxTime", null);
      PropertyDescriptor _Version = new PropertyDescriptor("version",beanClass,"getVersion",null);
      // termid is read through get_Sel_AppmntKey, which getMethodDescriptors also exposes as a
      // plain method.
      PropertyDescriptor _Termid = new PropertyDescriptor("termid",beanClass,"get_Sel_AppmntKey",null);
      PropertyDescriptor _useTimeSlotStartTime = new PropertyDescriptor("useTimeSlotStartTime", beanClass, null, "setUseTimeSlotStartTime");


      // The descriptors reach the Introspector in this array's order; all 26 created above are
      // included.
      PropertyDescriptor pds[]  = {_endTime,_firstVisibleApps,_regident,_selFocusAreas,_selStartAreas,_colBackgrClose,_colBackgrOpen,_colRes,_colTimescale,_intervalHeight,_maxCol,_mHeight,_mWidth,_regNo,_selAppmnts,_selectFix,_timeIntervalScale,_title,_showDates,_selAreasItab,_selFvaTable,_selAppmntsItab,_xxTime,_Version,_Termid,_useTimeSlotStartTime};

      return pds;
    } catch (IntrospectionException ex) {
      // A single failing descriptor discards all of them, and returning null makes the
      // Introspector fall back to its own reflection-based analysis of the bean's accessors.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Builds descriptors for an explicit list of public methods. Each one is found with
   * Class.getMethod by its name and exact parameter types, so overloads with other parameter lists
   * are not selected, while inherited public methods do match.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    Vector mVector = new Vector();
    try {
      // Parameter classes are loaded by name once and cached in static fields. A missing class
      // aborts introspection with NoClassDefFoundError, because only NoSuchMethodException is
      // caught below.
      if (stringClass == null)
        try {
          stringClass = Class.forName("java.lang.String");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      if (dpDataClass == null)
        try {
          dpDataClass = Class.forName("com.sap.guiservices.dataprovider.DPDataI");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      // The parameter lists used are: none; one primitive int (Integer.TYPE, so a method declared
      // with Integer would not match); one String; eight Strings, used only for
      // set_Props_MoreApps; and one data provider.
      Class blank[] = new Class[0];
      Class paraInt[] = {Integer.TYPE};
      Class paraString[] = {stringClass};
      Class paraProps[] = {stringClass,stringClass,stringClass,stringClass,stringClass,stringClass,stringClass,stringClass};
      Class paraDataProv[] = {dpDataClass};
      Method m;
      // Each lookup is followed at once by adding its descriptor, so the descriptor order follows
      // these calls. The first name that is not found throws NoSuchMethodException and skips every
      // later lookup.
      m = beanClass.getMethod("add_Pattern_Assign",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("add_SpecialTimes",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("change_Appointments",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("clear_Appmntoffers",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("clear_Focused_Resource",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("clear_SpecialTimes",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("destroyMe",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("disable_Button_Back",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("disable_Button_Forward",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("disable_TimeSlotBar",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("disable_Trace", blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("doControlInit",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("enable_Button_Back",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("enable_Button_Forward",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("enable_TimeSlotBar",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("enable_Trace",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("getAppFocus",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Comment_Height",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_data",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Function_Code",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Sel_AppmntKey",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Sel_MarkKey",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Sel_Resid_For_Comment", blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Sel_SptKey",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("disable_Comments",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("hide_Sched",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("remove_Appointments",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("remove_SpecialTimes",paraInt);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setAppFocus_NoEvent",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Appmntoffers",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Appointments",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Availabilities",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Availabilities2",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_ColTitles",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Comments",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Comment_Height",paraInt);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_DayCount", paraInt);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setFirstVisibleApps", paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_FontName",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Limit_End_Time",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Limit_Start_Time",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Marks",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Menus",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Pattern",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Props_MoreApps", paraProps);
      mVector.addElement(new MethodDescriptor(m));  
      m = beanClass.getMethod("setRegLabels",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_Resources",paraDataProv);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("set_ShowTime",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("enable_Comments",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("show_Sched",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("switchToRegcard",paraString);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("unselect_All" , blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("unselect_All_Appmnts" , blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("unselect_All_Areas" , blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("update",blank);
      mVector.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("get_Functions",blank);
      mVector.addElement(new MethodDescriptor(m));





      // Copies the Vector into a typed array in insertion order; when every lookup above succeeds,
      // it holds 56 entries.
      MethodDescriptor[] mList = new MethodDescriptor[mVector.size()];
      for (int j = 0; j < mVector.size(); j++)
        mList[j] = (MethodDescriptor) mVector.elementAt(j);

      return mList;
    }
    catch (NoSuchMethodException ex) {
      // One missing method discards the whole list, and returning null makes the Introspector
      // expose the bean's public methods by plain reflection instead.
      ex.printStackTrace();
      return null;
    }
  }

  public EventSetDescriptor[] getEventSetDescriptors() {

    // Each of these seven names must be a method of the listener interface, or the descriptor
    // constructor throws IntrospectionException.
    String[] eventMethods = new String[] {"handleRegcardChanged","handleScrollBack","handleScrollForward","handleGotFocus","handleTimeSelect","handleTimeChange","handleFunctionSelected"};
    try {
      // The conditional both reads and fills the static listenerClass cache, so the interface name
      // is resolved only on the first call. addSchedulerListener and removeSchedulerListener must
      // exist on beanClass and take that interface.
      EventSetDescriptor pcInformation = new EventSetDescriptor(beanClass, "SchedulerEventSet",
        (listenerClass != null) ? listenerClass :
        (listenerClass = Class.forName("at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI")),
        eventMethods, "addSchedulerListener", "removeSchedulerListener");
      EventSetDescriptor[] descrList = {pcInformation};
      return descrList;
    }
    catch(ClassNotFoundException e) {
      // Unlike the property and method descriptors, failures here are rethrown as errors instead
      // of returning null, so a mismatch stops introspection of the bean.
      throw new NoClassDefFoundError(e.getMessage());
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }

  }

  /**
   * Stores the padded display name only if an equal padded string is not already present; contains
   * compares with equals, so names that differ only in case are both kept.
   */
  protected static void addMD(MethodDescriptor md) {  //fuellt die ArrayList
    String s = md.getDisplayName();
    s = conString(s); //wird aufgefuellt zwecks gleichmaessiger Laenge
    if (!al.contains(s))
      al.add(s);

  }

  /**
   * Expects a descriptor with both a read and a write method, since getName is called on each.
   * Both padded names are added, and duplicates are skipped.
   */
  protected static void addPD(PropertyDescriptor pd) {
    String get = pd.getReadMethod().getName();
    get = conString(get);
    String set = pd.getWriteMethod().getName();
    set = conString(set);
    if (!al.contains(get))
      al.add(get);
    if (!al.contains(set))
      al.add(set);

  }

  /**
   * Same as addMD, applied to the display name of an event set.
   */
  protected static void addEV(EventSetDescriptor ev) {
    String e = ev.getDisplayName();
    e = conString(e);
    if (!al.contains(e))
      al.add(e);

  }
  /**
   * Pads a name to a common width. For a name of length n, the loop appends 32 - n spaces:
   * "update" (6) gets 26 spaces and becomes 32 characters, and a name of length 31 gets one space.
   * Names of 32 or more characters get no spaces, and null is returned as null.
   */
  private static String conString(String s) {
    StringBuffer sb = new StringBuffer();
    if (s != null) {
      int length = s.length();
      length = 31 - length;
      sb.append(s);
      for (int i = 0; i <= length; i++)
        sb.append(" ");
      s = sb.toString();
    }
    return s;

  }
  /**
   * Liefert die feste Liste der unterstuetzten Funktionsnamen.
   */
  public static ArrayList getFunctions() {
    // Assigns a new list to the shared al field, so names collected earlier by addMD, addPD or
    // addEV are dropped. Later calls to those helpers add to this same returned list, and the
    // caller sees those additions.
    al = new ArrayList();
    al.add("ADD_PATTERN_ASSIGN");
    al.add("ADD_SPECIAL_TIMES");
    al.add("CHANGE_APPOINTMENTS");
    al.add("CLEAR_APPMNTOFFERS");
    al.add("CLEAR_FOCUSED_RESOURCE");
    al.add("CLEAR_SPECIALTIMES");
    al.add("DESTROYME");
    al.add("DISABLE_BUTTON_BACK");
    al.add("DISABLE_BUTTON_FORWARD");
    al.add("DISABLE_COMMENTS");
    al.add("DISABLE_TIMESLOTBAR");
    al.add("DISABLE_TRACE");
    al.add("DOCONTROLINIT");
    al.add("ENABLE_BUTTON_BACK");
    al.add("ENABLE_BUTTON_FORWARD");
    al.add("ENABLE_COMMENTS");
    al.add("ENABLE_TIMESLOTBAR");
    al.add("ENABLE_TRACE");
    al.add("GET_COMMENT_HEIGHT");
    al.add("GET_DATA");
    al.add("GET_ENDTIME");
    al.add("GET_FUNCTION_CODE");
    al.add("GET_IS_DAYBASED_AREA");
    al.add("GET_REGIDENT");
    al.add("GET_SEL_MARKKEY");
    al.add("GET_SEL_RESID_FOR_COMMENT");
    al.add("GET_SEL_SPTKEY");
    al.add("GET_TERMID");
    al.add("GET_VERSION");
    al.add("GET_XXTIME");
    al.add("GETAPPFOCUS");
    al.add("HIDE_SCHED");
    al.add("REMOVE_APPOINTMENTS");
    al.add("SET_APPMNTOFFERS");
    al.add("SET_APPOINTMENTS");
    al.add("SET_AVAILABILITIES");
    al.add("SET_AVAILABILITIES2");
    al.add("SET_COL_BACKGR_CLOSE");
    al.add("SET_COL_BACKGR_OPEN");
    al.add("SET_COL_RES");
    al.add("SET_COL_TIMESCALE");
    al.add("SET_COLTITLES");
    al.add("SET_COMMENT_HEIGHT");
    al.add("SET_COMMENTS");
    al.add("SET_FONTNAME");
    al.add("SET_GUI_CP");
    al.add("SET_INTERVALHEIGHT");
    al.add("SET_LIMIT_END_TIME");
    al.add("SET_LIMIT_START_TIME");
    al.add("SET_MARKS");
    al.add("SET_MENUS");
    al.add("SET_MHEIGHT");
    al.add("SET_MWIDTH");
    al.add("SET_PATTERN");
    al.add("SET_REGNO");
    al.add("SET_RESOURCES");
    al.add("SET_SHOWTIME");
    al.add("SET_TIMEINTERVALSCALE");
    al.add("SET_TITLE");
    al.add("SET_USETIMESLOTSTARTTIME");
    al.add("SETREGLABELS");
    al.add("SHOW_CONTEXTMENU");
    al.add("SHOW_SCHED");
    al.add("SWITCHTOREGCARD");
    al.add("UNSELECT_ALL");
    al.add("UNSELECT_ALL_APPMNTS");
    al.add("UNSELECT_ALL_AREAS");
    al.add("UNSET_GUI_CP");
    al.add("UPDATE");
    return al;
  }

}
