package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImplBeanInfo;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

/**
 * Bean info that adds a "timeLine" property to the inherited descriptors.
 */
public class Scheduler605BeanInfo extends SchedulerControlImplBeanInfo {
  public EventSetDescriptor[] getEventSetDescriptors() {
    return super.getEventSetDescriptors();
  }

  public MethodDescriptor[] getMethodDescriptors() {
    return super.getMethodDescriptors();
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    String lgDs = "getDummyString";
    // Get the properties inherited from the superclass.
    PropertyDescriptor pds[] = super.getPropertyDescriptors();
    // Create a new array with additional space for this class's properties.
    int i = pds.length;
    // One slot larger than the inherited array; for example, 5 inherited descriptors give length
    // 6, with timeLine at index 5.
    PropertyDescriptor[] pds1 = new PropertyDescriptor[i + 1];
    // Copy inherited properties into the lower n elements of pds1.
    for (int j = 0; j < i; j++) {
      pds1[j] = pds[j];
    }

    // Create the newly added property and place it at index n of pds1.
    try {
      pds1[i] = new MyPD("timeLine", lgDs, "setTimeLine");
      return pds1;
    } catch (Exception ex) {
      ex.printStackTrace(System.out);
      // Returns null instead of the array if creating the extra descriptor throws.
      return null;
    }
  }

  /**
   * Builds a new bean info for each descriptor kind and adds methods, then events, then
   * properties, in that order.
   */
  public static ArrayList<String> getFunctions() {
    EventSetDescriptor[] ed = new Scheduler605BeanInfo().getEventSetDescriptors();
    MethodDescriptor[] md = new Scheduler605BeanInfo().getMethodDescriptors();
    PropertyDescriptor[] pd = new Scheduler605BeanInfo().getPropertyDescriptors();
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
