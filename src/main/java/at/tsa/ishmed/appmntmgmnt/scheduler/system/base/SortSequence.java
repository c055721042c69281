/*
 * Holds one sort criterion (a mode, a field and an integer rank). compareTo orders criteria by
 * rank, then mode, then field, so sorting a list of them puts them in rank order.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

public class SortSequence implements Comparable {
	
	private String field = null;
	private String mode = null;
	private Integer index = null;
	
	/**
	 * Empty strings and rank 0 let compareTo run on a default instance without meeting null
	 * fields.
	 */
	public SortSequence() {
		setField("");
		setMode("");
		setIndex(new Integer(0));
	}
	
	/**
	 * 
	 * @param mode "A" or "D"
	 * @param field field to sort by
	 * @param index rank of this sort criterion
	 */
	public SortSequence(String mode, String field, int index) {
		setField(field);
		setMode(mode);
		setIndex(new Integer(index));		
	}
	
//////////////////////////////////////////////////////////////////////////
	
	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}	
	
//////////////////////////////////////////////////////////////////////////

	public int compareTo(Object sortSeq) {
	 
		SortSequence sS = (SortSequence)sortSeq;
		
		// Rank decides first: ranks 1 and 2 give a negative result, so rank 1 sorts first. Mode
		// and then field only break ties.
		int result = this.getIndex().compareTo(sS.getIndex());
		if (result == 0){
			result = this.getMode().compareTo(sS.getMode());
			if (result == 0){
			  return this.getField().compareTo(sS.getField());				
			} else
			  return result;
			
		}
		else
		  return result;
	}
	
	public void free() {
		mode = null;
		field = null;
		index = null;
	}
	
}
