/*
 * Describes the Scheduler bean to the java.beans introspection machinery and builds a list of its
 * feature names. getPropertyDescriptors, getMethodDescriptors and getEventSetDescriptors each
 * resolve the Scheduler class lazily through loadSchedulerClass and look up the named accessors or
 * public methods by reflection. One failed lookup makes that getter print the stack trace and
 * return null. getFunctions calls all three getters, pads every method, event set and accessor
 * name with conString, and appends the padded names to the static names list, skipping ones
 * already present.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;

public class SchedulerBeanInfo extends SimpleBeanInfo
{
   /**
    * Cached Scheduler class, filled on first use by loadSchedulerClass and shared by every
    * instance and both descriptor subclasses.
    */
   static Class schedulerClass;
   /**
    * Shared accumulator returned by getFunctions; it is never cleared, so repeated calls return
    * the same list object and add only names not yet in it.
    */
   private static ArrayList names = new ArrayList();
   private static Class loadSchedulerClass()
   {
      // After the first successful load, later calls return the cached class without another
      // Class.forName lookup.
      if (schedulerClass == null)
      {
        schedulerClass = classForName("at.tsa.ishmed.appmntmgmnt.scheduler604.Scheduler");
      }
      return schedulerClass;
   }

   /**
    * Turns a missing class into a NoClassDefFoundError carrying the original message. That is an
    * Error, not an Exception, so the catch blocks in the descriptor getters do not intercept it.
    */
   private static Class classForName(String name)
   {
      try
      {
        return Class.forName(name);
      }
      catch (java.lang.ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Property descriptor bound to the Scheduler class. The superclass constructor resolves both
    * accessor names on Scheduler and throws IntrospectionException if either is missing or its
    * signature does not fit.
    */
   private static class MyPD extends java.beans.PropertyDescriptor
   {
      final SchedulerBeanInfo owner;
      public MyPD(SchedulerBeanInfo pOwner, String pProp, String pGet, String pSet) throws Exception
      {
         super(pProp, loadSchedulerClass(), pGet, pSet);
         owner = pOwner;   
      }
   }

      /**
       * Method descriptor for the public Scheduler method with the given name and exact parameter
       * types; Class.getMethod throws NoSuchMethodException when none matches.
       */
      private static class MyMD extends java.beans.MethodDescriptor
   {
      final SchedulerBeanInfo owner;
      public MyMD(SchedulerBeanInfo pOwner, String pMethod, Class[] pArgs) throws Exception
      {
         super(loadSchedulerClass().getMethod(pMethod, pArgs));
         owner = pOwner;   
      }
   }
   
   /**
    * Builds one descriptor per Scheduler property from its name, read method and write method.
    * Properties that are only set use the shared getDummyString or getDummyInt getter as their
    * read method, and read-only ones use setDummyString as their write method. Every entry
    * therefore has both accessors, which addPD relies on.
    */
   public java.beans.PropertyDescriptor[] getPropertyDescriptors()
   {
      String lgDs = "getDummyString";
      String lgIs = "getDummyInt";
      String lsDs = "setDummyString";
      try
      {
        PropertyDescriptor[] pds = new PropertyDescriptor[]
        {
          new MyPD(this, "accelerateFunctions", lgDs, "setAccelerateFunctions"),
          new MyPD(this, "appFocus", "getAppFocus", "setAppFocus"),
          new MyPD(this, "appSort", lgDs, "setAppSort"),
          new MyPD(this, "appmntOffers", lgDs, "setAppmntOffers"),
          new MyPD(this, "appointments", lgDs, "setAppointments"),
          new MyPD(this, "availabilities", lgDs, "setAvailabilities"),
          new MyPD(this, "colBackgrClose", lgDs, "setColBackgrClose"),
          new MyPD(this, "colBackgrOpen", lgDs, "setColBackgrOpen"),
          new MyPD(this, "colRes", lgDs, "setColRes"),
          new MyPD(this, "colTimescale", lgDs, "setColTimeScale"),
          new MyPD(this, "colTitles", lgDs, "setColTitles"),
          new MyPD(this, "useTimeslotStartTime", lgDs, "setUseTimeSlotStartTime"),
		  new MyPD(this, "commentHeight", "getCommentHeight", "setCommentHeight"),
          new MyPD(this, "comments", lgDs, "setComments"),
          new MyPD(this, "dbaHeight", "getDBAHeight", "setDBAHeight"),
          new MyPD(this, "dbAppHeight", lgIs, "setDBAppHeight"),
          new MyPD(this, "dbaTitle", lgDs, "setDBATitle"),
          new MyPD(this, "endTime", "getEndTime", lsDs),
          new MyPD(this, "fontName", lgDs, "setFontName"),
          new MyPD(this, "functionCode", "getFunctionCode", lsDs),
          new MyPD(this, "functions", "getFunctions", lsDs),
          new MyPD(this, "intervalHeight", lgIs, "setIntervalHeight"),
          new MyPD(this, "targetArea", "getTargetArea", lsDs),
          new MyPD(this, "limitEndTime", lgDs, "setLimitEndTime"),
          new MyPD(this, "limitStartTime", lgDs, "setLimitStartTime"),
          new MyPD(this, "marks", lgDs, "setMarks"),
          new MyPD(this, "maxCol", lgIs, "setMaxCol"),
          new MyPD(this, "menus", lgDs, "setMenus"),
          new MyPD(this, "pattern", lgDs, "setPattern"),
          new MyPD(this, "regident", "getRegident", lsDs),
          new MyPD(this, "regLabels", lgDs, "setRegLabels"),
          new MyPD(this, "regNo", lgIs, "setRegNo"),
          new MyPD(this, "resources", lgDs, "setResources"),
          new MyPD(this, "selAppmntKey", "getSelAppmntKey", lsDs),
          new MyPD(this, "selAppmnts", "getSelAppmnts", "setSelAppmnts"),
          new MyPD(this, "selFocusAreas", "getSelFocusAreas", "setSelFocusAreas"),
          new MyPD(this, "selMarkKey", "getSelMarkKey", lsDs),
          new MyPD(this, "selResidForComment", "getSelResidForComment", lsDs),
          new MyPD(this, "selSptKey", "getSelSptKey", lsDs),
          new MyPD(this, "selStartAreas", "getSelStartAreas", lsDs),
          new MyPD(this, "selTime", "getSelTime", lsDs),
          new MyPD(this, "showDates", lgDs, "setShowDates"),
          new MyPD(this, "showTime", lgDs, "setShowTime"),
          new MyPD(this, "winGUI", lgDs, "setWinGUI"),
          new MyPD(this, "timeIntervalScale", lgIs, "setTimeIntervalScale"),
          new MyPD(this, "title", lgDs, "setTitle"),
          new MyPD(this, "version", "getVersion", lsDs),
          new MyPD(this, "selSptKeyAndTime", "getSelSptKeyAndTime", lsDs),
       };
       return pds;
     }     
     catch (Exception ex) 
     {
       // Any exception, such as one unknown accessor name, discards the whole array: the trace
       // goes to standard output and callers get null instead of a partial list.
       ex.printStackTrace(System.out);
       return null;
     }
   }
   
  /**
   * Lists the public Scheduler methods exposed to callers, each matched by name and exact
   * parameter types.
   */
  public java.beans.MethodDescriptor[] getMethodDescriptors() 
  {
    try
 	  {
         // Shared parameter type arrays: none for no-argument methods, intA for one int, stringA
         // for one String, and twoStrings for two Strings such as setProperty and callMethod.
         Class[] none = new Class[0]; 
		     Class[] intA = new Class[]{int.class};
		     // stringClass is cached in the static field, so the repeated conditionals in
		     // twoStrings find it already set and reuse it.
		     Class[] stringA =  new Class[]{ (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass};
		     Class[] twoStrings =  new Class[]{ (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
												(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
											   };
											   
 	 MethodDescriptor[] mList = new MethodDescriptor[]
     {
       new MyMD(this, "addPatternAssign", stringA),
       new MyMD(this, "addSpecialTimes", stringA),
       new MyMD(this, "changeAppointments", stringA),
       new MyMD(this, "clearAppmntoffers", none),
       new MyMD(this, "clearFocusedResource", none),
       new MyMD(this, "clearSpecialTimes", none),
       new MyMD(this, "destroyMe", none),
       new MyMD(this, "disableButtonBack", none),
       new MyMD(this, "disableButtonForward", none),
       new MyMD(this, "disableComments", none),
       new MyMD(this, "disableTimeSlotBar", none),
       new MyMD(this, "disableTrace", none),
       new MyMD(this, "doControlInit", none),
       new MyMD(this, "enableButtonBack", none),
       new MyMD(this, "enableButtonForward", none),
       new MyMD(this, "enableComments", none),
       new MyMD(this, "enableTimeSlotBar", none),
       new MyMD(this, "enableTrace", none),
       new MyMD(this, "hideDBA", none),
       new MyMD(this, "hideSched", none),
       new MyMD(this, "removeAppointments", stringA),
       new MyMD(this, "removeSpecialTimes", intA),
       new MyMD(this, "showContextMenu", stringA),
       new MyMD(this, "showSched", none),
       new MyMD(this, "showDBA", stringA),
       new MyMD(this, "switchToRegcard", stringA),
       new MyMD(this, "test", none),
       new MyMD(this, "unselectAll", none),
       new MyMD(this, "unselectAllAppmnts", none),
       new MyMD(this, "unselectAllAreas", none),
       new MyMD(this, "update", none),
       new MyMD(this, "scrollToApp", stringA),
       new MyMD(this, "get_data", none),
       new MyMD(this, "getFunctions", none),
       new MyMD(this, "setProperty", twoStrings),
       new MyMD(this, "getProperty", stringA),
	   new MyMD(this, "callMethod", twoStrings),    
     };
     return mList;
   }    
   catch (Exception ex) 
   {
     // Same policy as the property list: one unmatched method name yields null for the whole
     // array.
     ex.printStackTrace(System.out);
     return null;
   }
 }
 
  /**
   * Lazily filled caches for String and for the listener interface, shared across all instances.
   */
  static Class stringClass;
  static Class schedulerListenerClass;
    
  /**
   * Declares one event set named SchedulerEventSet, with Scheduler as the source and
   * SchedulerListenerI from the scheduler package as the listener type. The listed names are its
   * callbacks, and addSchedulerListener and removeSchedulerListener register listeners. If any of
   * these methods is missing, the constructor throws, and this method returns null.
   */
  public java.beans.EventSetDescriptor[] getEventSetDescriptors()
  {
   String[] eventMethods = new String[] 
  {
	"controlReady", 
	"handleContextMenu", 
	"handleFunctionSelected", 
	"handleGotFocus", 
	"handleRegcardChanged", 
	"handleScrollBack", 
	"handleScrollForward", 
	"handleTimeChange", 
	"handleTimeSelect"
};
     
   try
     {
       java.beans.EventSetDescriptor ed = new java.beans.EventSetDescriptor(
         loadSchedulerClass(),
         "SchedulerEventSet", 
         (schedulerListenerClass == null) ? (schedulerListenerClass = classForName("at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI")) : schedulerListenerClass, 
          eventMethods, 
          "addSchedulerListener", 
          "removeSchedulerListener");
        return new java.beans.EventSetDescriptor[] { ed };
      }
      catch (Exception ex) 
      {
        ex.printStackTrace(System.out);
        return null;
      }
  }
   
  /**
   * Adds the padded method name. A MethodDescriptor built from a Method has the method name as its
   * display name unless another is set, so update becomes update followed by 26 blanks.
   */
  private static void  addMD(MethodDescriptor md)
  {
    String s =  md.getDisplayName();
	s = conString(s);
	if (! names.contains(s))
	{
	 names.add(s);
	}
  }
  
  /**
   * Adds the padded getter and setter names. Shared dummy accessors such as getDummyString appear
   * only once because of the contains checks. Both getReadMethod and getWriteMethod must be
   * non-null, which holds for every entry built in getPropertyDescriptors.
   */
  private static void addPD(PropertyDescriptor pd)
  {
  	String get = pd.getReadMethod().getName();
	get = conString(get);
	String set = pd.getWriteMethod().getName();
	set = conString(set);
	 
	if (! names.contains(get))
	{
	 names.add(get);
	}
	
	if (! names.contains(set))
	{
	 names.add(set);
	}
  }
  
  /**
   * Adds the padded event set name; with no display name set, this is SchedulerEventSet, 17
   * characters plus 15 blanks.
   */
  private static void addEV(EventSetDescriptor ev)
  {
  	String e = ev.getDisplayName();
	e = conString(e);
	if (! names.contains(e))
	{
	 names.add(e);
	} 
  }
 
  // pads the name with blanks to a fixed column width
  private static String conString(String s)
  {
  	 StringBuffer sb = new StringBuffer();
	 // A null name passes through unchanged.
	 if (s != null)
	 {
	 	int len = s.length();
		len = 31-len;
		sb.append(s);
		// The loop runs len+1 times, so any name of up to 32 characters ends at 32 characters.
		// Update (6) gets 26 blanks, a 31-character name gets one, and a 32-character name gets
		// none; longer names stay unchanged.
		for (int i=0; i<=len; i++)
		{
		 sb.append(" ");	
		}
     s = sb.toString();   
	 return s;
	 }
   return s;	
  }
  
  
 /**
  * Collects method names first, then the event set, then property accessors, in that order, using
  * a fresh BeanInfo for each kind. All three getters must succeed, because a null array makes its
  * length access throw NullPointerException. The shared static list itself is returned, not a
  * copy.
  */
 public static ArrayList getFunctions()
 {
      EventSetDescriptor[] eventDescriptors = new SchedulerBeanInfo().getEventSetDescriptors();
      MethodDescriptor[] methodDescriptors = new SchedulerBeanInfo().getMethodDescriptors();
      PropertyDescriptor[] propertyDescriptors = new SchedulerBeanInfo().getPropertyDescriptors();
      
      int count = methodDescriptors.length;
      for (int i=0; i<count; i++)
      {
       MethodDescriptor m = methodDescriptors[i];
       addMD(m);
      }
      
      count = eventDescriptors.length;
      for (int i=0; i<count; i++)
      {
       EventSetDescriptor e = eventDescriptors[i];
       addEV(e);
      }
      
      count = propertyDescriptors.length;
      for (int i=0; i<count; i++)
      {
       PropertyDescriptor p = propertyDescriptors[i];
       addPD(p);
      }
      
  return names;
 }  
}
