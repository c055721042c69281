/*
 * Builds appointments and progress entries for a scheduler, either from XML DOM nodes or from
 * explicit field values, and hands each one to inherited add methods. setAppointments reads each
 * child node's short-tagged elements through the helper and builds one Appointment per child,
 * while addAppiontent builds the same object from its arguments. setProgresss walks its children
 * the same way but delegates each entry to addProgress, which builds a Progress. Every built
 * object also receives the inherited schedulerProperty, helper and scheduler. Errors are caught
 * and printed rather than thrown to the caller.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Declares no fields of its own; all state it uses is inherited.
 */
public class ResAllController605 extends ResourceAllocationController {

	public ResAllController605(SchedulerProperty schedulerProperty,
			Helper helper, Scheduler scheduler) {
		super(schedulerProperty, helper, scheduler);
	}

	
	/**
	 * Each child node becomes one appointment, built from its child elements looked up by tag
	 * name.
	 */
	public void setAppointments(Node pNode){
		// A failure on one node skips only that node. The error is only printed to System.out.
		try{

			NodeList nodeList = pNode.getChildNodes();

			// Every direct child is visited, whatever its node type; the tag lookups decide what
			// each child yields.
			for (int i=0; i<nodeList.getLength(); i++) {
				// Tags map to fields by position, matching addAppiontent's parameters: "ti" gives
				// the appointment ID, "tk" the key, "tf" the start time and "du" the duration.
				NodeList nodeList2 =  nodeList.item(i).getChildNodes();
				
				try{
				// "tm" is parsed into the day-based flag. The "type" attributes of "dc" and "tt"
				// supply the flags for HTML description and HTML tooltip. The argument order must
				// follow the Appointment constructor, which orders these differently from
				// addAppiontent.
				addAppiontents(new Appointment(
					helper.getNodeValueS(nodeList2,"ci"), 
					helper.getNodeValueS(nodeList2,"ri"), 
					helper.getNodeValueS(nodeList2,"ti"), 
					helper.getNodeValueS(nodeList2,"tk"), 
					helper.getNodeValueS(nodeList2,"tf"), 
					helper.getNodeValueI(nodeList2,"du"), 
					helper.getNodeValueS(nodeList2,"mv"), 
					helper.getNodeValueS(nodeList2,"dc"), 
					helper.getNodeValueI(nodeList2,"pr"), 
					helper.getNodeValueS(nodeList2,"bg"), 
					helper.getNodeValueS(nodeList2,"fn"), 
					helper.getNodeValueI(nodeList2,"fs"), 
					helper.getNodeValueS(nodeList2,"fb"), 
					helper.getNodeValueS(nodeList2,"fi"), 
					helper.getNodeValueS(nodeList2,"fc"),
					helper.getBooleanValue(helper.getNodeValueS(nodeList2,"tm")),
					helper.getNodeValueS(nodeList2,"mi"),
					helper.getNodeValueS(nodeList2,"tt"),
					helper.getNodeAttributeS(nodeList2,"dc","type"),
					helper.getNodeAttributeS(nodeList2,"tt","type"),
					helper.getBooleanValue(helper.getNodeValueS(nodeList2,"ttd")),
					schedulerProperty, helper,
					helper.getNodeValueArrayList(nodeList2,"so"), scheduler));		
				}catch (Exception ex){
					// Prints to standard output, whereas addAppiontent and addProgress call
					// printStackTrace with no stream, which prints to standard error.
					ex.printStackTrace(System.out);
				}

			}
		}catch (Exception ex){
			// Reached only if reading the top-level child list fails; per-child failures stop at
			// the inner catch.
			ex.printStackTrace(System.out);
		}		
		
	}	
	
	/**
	 * Takes the day-based flag as text and the sort list before the menu ID. The constructor
	 * receives the parsed flag and gets the sort list second to last, just before the scheduler.
	 */
	public void addAppiontent(
		String theColID, 
		String theResID, 
		String theAppmentID, 
		String theKey, 
		String theTimeFrom, 
		int theDuration, 
		String theMovable, 
		String theDescription, 
		int thePrio, 
		String theBackGroundColor, 
		String theFontName, 
		int theFontSize,
		String theFontBold, 
		String theFontItalic, 
		String theFontColor, 
		String theDayBased,
		ArrayList<ResourceAllocationSortProperty> appSortProp,
		String theMenuID,
		String theToolTip,
		String theDescriptionAsHtml,
		String theToolTipAsHtml,
		boolean theShowTooltip) {
		
		boolean dayBased = false;
		// The day-based flag comes in as text and is parsed here.
		dayBased = helper.getBooleanValue(theDayBased);
		try{
			addAppiontents(new Appointment(
				theColID,
				theResID, 
				theAppmentID,
				theKey,
				theTimeFrom,
				theDuration,
				theMovable,
				theDescription,
				thePrio,
				theBackGroundColor,
				theFontName, 
				theFontSize,
				theFontBold,
				theFontItalic,
				theFontColor,
				dayBased,
				theMenuID,
				theToolTip,
				theDescriptionAsHtml,
				theToolTipAsHtml,
				theShowTooltip,				
				schedulerProperty,
				helper,
				appSortProp, scheduler));
		}catch (Exception e){
			// A failed construction adds nothing and the method returns normally, so the caller
			// cannot tell the appointment was dropped.
			e.printStackTrace();
		}
	}	
	
	
	/**
	 * Progress entries have no appointment ID, movable flag or sort properties. They are added
	 * through addResAll, not addAppiontents.
	 */
	public void addProgress(
		String theColID, 
		String theResID, 
		String theKey, 
		String theTimeFrom, 
		int theDuration, 
		String theDescription, 
		int thePrio, 
		String theBackGroundColor, 
		String theFontName, 
		int theFontSize,
		String theFontBold, 
		String theFontItalic, 
		String theFontColor, 
		String theMenuID,
		String theToolTip,
		String theDescriptionAsHtml,
		String theToolTipAsHtml,
		boolean theShowTooltip) {
		// A failing construction skips only this entry, so a bulk load in setProgresss keeps
		// going.
		try{
		// False fills the day-based position, so every progress entry is built as not day-based.
		addResAll(new Progress(
			theColID,
			theResID, 
			theKey,
			theTimeFrom,
			theDuration,
			theDescription,
			thePrio,
			theBackGroundColor,
			theFontName, 
			theFontSize,
			theFontBold,
			theFontItalic,
			theFontColor,
			false,
			theMenuID,
			theToolTip,
			theDescriptionAsHtml,
			theToolTipAsHtml,
			theShowTooltip,
			schedulerProperty,
			helper, scheduler));
		}catch (Exception e){
		  e.printStackTrace();                                          
		}		
	}	
	
	/**
	 * Builds one progress entry per child node. Here the "id" tag supplies the key, whereas
	 * appointments take their key from "tk".
	 */
	public void setProgresss(Node pNode){
		try{

			NodeList nodeList = pNode.getChildNodes();

			for (int i=0; i<nodeList.getLength(); i++) {
				// No per-child try wraps this body: an exception while reading a child's values,
				// before addProgress runs, jumps to the outer catch and skips all remaining
				// children. Only construction failures inside addProgress are skipped one entry at
				// a time.
				NodeList nodeList2 =  nodeList.item(i).getChildNodes();				
				
				addProgress(
					helper.getNodeValueS(nodeList2,"ci"), 
					helper.getNodeValueS(nodeList2,"ri"), 
					helper.getNodeValueS(nodeList2,"id"), 
					helper.getNodeValueS(nodeList2,"tf"), 
					helper.getNodeValueI(nodeList2,"du"), 
					helper.getNodeValueS(nodeList2,"dc"), 
					helper.getNodeValueI(nodeList2,"pr"), 
					helper.getNodeValueS(nodeList2,"bg"), 
					helper.getNodeValueS(nodeList2,"fn"), 
					helper.getNodeValueI(nodeList2,"fs"), 
					helper.getNodeValueS(nodeList2,"fb"), 
					helper.getNodeValueS(nodeList2,"fi"), 
					helper.getNodeValueS(nodeList2,"fc"),
					helper.getNodeValueS(nodeList2,"mi"),
					helper.getNodeValueS(nodeList2,"tt"),
					helper.getNodeAttributeS(nodeList2,"dc","type"),
					helper.getNodeAttributeS(nodeList2,"tt","type"),
					helper.getBooleanValue(helper.getNodeValueS(nodeList2,"ttd")));		

			}
		}catch (Exception ex){
			// Also catches read failures from any child, not only from the top-level list, and
			// prints them to standard output.
			ex.printStackTrace(System.out);
		}		
		
	}	
	
}
