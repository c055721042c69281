/*
 * Holds one sort criterion for resource allocations as three strings: a value, a sort mode that
 * falls back to "A" when null, and an optional field. Only the no-argument constructor leaves
 * field as ""; the others set it explicitly, to null unless one is passed.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

public class ResourceAllocationSortProperty {
    
    private String value  = "";
    private String sortMode = "A"; 
    private String field = "";
    
    public ResourceAllocationSortProperty() {
    }
    
    public ResourceAllocationSortProperty(final String value, final String sortMode) {
        setSortMode(sortMode);
        setValue(value);
        setField(null);
    }
    
    public ResourceAllocationSortProperty(final String value) {
        setValue(value);
        setSortMode("A");
        setField(null);
    }
    
    public ResourceAllocationSortProperty(final String value, final String sortMode, final String field) {
       setSortMode(sortMode);
       setValue(value);
       setField(field);
    }
    
    public String getSortMode() {
      return sortMode;
    }
    
    public void setSortMode(final String sortMode)  {
        if(sortMode==null) {
           this.sortMode = "A";
        } else {
           this.sortMode = sortMode;
        }
    }
    
    /**
     * Replaces a null value with "" on read, so after setValue(null) or free this returns "" and
     * never null.
     */
    public String getValue() {
      if(value==null){
          value=new String("");
      }
      return value;
    }
    
    public void setValue(final String value)  {
        this.value = value;
    }
    
    public String getField() {
      return field;
    }
    
    public void setField(final String field)  {
        this.field = field;
    }
    
    @Override
    public String toString(){
       return new StringBuilder("\nAppointmentSortProperty:\nValus: ").append(getValue()).append("\nField: ").append(getField()).append("\nMode: ").append(getSortMode()).toString();
    }
    
    /**
     * Nulls all three fields; getValue still returns "" afterwards, but getSortMode and getField
     * return null.
     */
    public void free(){
        
        this.value = null; 
        this.sortMode = null; 
        this.field = null;
    }
}
