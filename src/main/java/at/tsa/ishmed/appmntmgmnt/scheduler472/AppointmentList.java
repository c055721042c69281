/*
 * A dialog that lists all appointments corresponding to a given appointment in a read-only,
 * single-selection table, and marks the given one with a blue arrow icon. The constructor fills a
 * five-column String data array (icon slot, description, start, end, resource description) and the
 * index of the row to mark. The nested model reads both straight from the dialog, and the nested
 * table blocks editing. Outside print and print-preview modes, selecting a row stores that
 * appointment for getAppointment and forwards the event to the time panel, and closing the window
 * undoes the show-more-appointments display state.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler472;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AppointmentList extends JDialog implements ListSelectionListener {
	
	private static final long serialVersionUID = -3092949716440920375L;
	
	private JTableAppointments jTableAppointments;

	private Appointment[] appointments;
	private Appointment appointment = null;
	/**
	 * Position of the constructor's appointment within the corresponding list, or -1 when no key
	 * matches; the model draws the arrow only in this row.
	 */
	private int rowToSelect;
	private int size;
	/**
	 * One row per corresponding appointment; column 0 stays null because the model returns the
	 * icon for the marked row instead.
	 */
	private String[][] dataArray;
	/**
	 * Preferred column widths; the first equals the icon width so the arrow fits, and the others
	 * come from schedulerProperty.
	 */
	private int widthFirstColumn; 
	private int widthSecondColumn; 
	private int widthThirdColumn; 
	private int widthFourthColumn; 
	private int widthFifthColumn; 
	
	private Icon arrowBlue = new ImageIcon(
	    this.getClass().getResource("/at/tsa/ishmed/appmntmgmnt/scheduler/images/ArrowBlue.jpg")); 
	
	Scheduler scheduler;
	
	SchedulerTimePanel schedulerTopPanel;
	
	SchedulerProperty schedulerProperty;
	
	private Helper helper;
	
	    public AppointmentList(Appointment theAppointment, Scheduler theScheduler, SchedulerTimePanel theSchedulerTopPanel, SchedulerProperty theSchedulerProperty, Helper theHelper) {
		scheduler = theScheduler;
		schedulerTopPanel = theSchedulerTopPanel;		
		schedulerProperty = theSchedulerProperty;
		helper = theHelper;
	    ArrayList correspondingAppointments = null;
	    
		String ressourceDescription = "";

		// The dialog is 20 pixels narrower than the configured control width and has a fixed
		// height of 215.
		setSize(schedulerProperty.widthOfControl - 20,215);
		
		widthFirstColumn = arrowBlue.getIconWidth() ;
		widthSecondColumn = schedulerProperty.withdColumn2;
		widthThirdColumn = schedulerProperty.withdColumn3;
		widthFourthColumn = schedulerProperty.withdColumn4;
		widthFifthColumn = schedulerProperty.withdColumn5;
		
		// The title is only set when a column exists for the appointment's column ID; otherwise it
		// stays empty.
		Column column =  scheduler.getColCon().getColumn(theAppointment.getColID());
		
		if(column != null)
		    setTitle(schedulerProperty.titleOfAppList+ " "+ column.getToolTipText());
		
		// Takes the description of the first resource in the appointment's column whose ID equals
		// the appointment's resource ID. It stays empty if nothing matches and is copied into
		// every row.
		ArrayList arrayResources = scheduler.getResCon().getAllResource(theAppointment.getColID());
		if(arrayResources != null)
		{
		    if(!arrayResources.isEmpty())
		    {
				int size = arrayResources.size();
				for(int i=0;i<size;i++)
				{
				    Resource resource = (Resource)arrayResources.get(i);
				    if(resource.getResID().equals(theAppointment.getResID()))
				    {
				        ressourceDescription = resource.getDescription(); 
				        break;
				    }
				}
		    }
		}
		// There is no null check here, so a null list would throw at size().
		correspondingAppointments = theAppointment.getCorrespondigAppointments();
		
		size = correspondingAppointments.size();
		appointments = new Appointment[size];

		rowToSelect = -1;//no line is selcted
		
		dataArray = new String[size][5];
		for(int i=0;i<size;i++)
		{
			Appointment appointment =(Appointment)correspondingAppointments.get(i);
			// Compares keys, so if several entries share the key the last one is marked: with keys
			// A, B, A and given A, rowToSelect ends at 2.
			if(theAppointment.getKey().equals(appointment.getKey()))
			{
				rowToSelect = i;
			}
			appointments[i] = appointment;
			
			dataArray[i][0] = null;
			dataArray[i][1] = appointment.getDescription();
			dataArray[i][2] = helper.getTimeForInfo(appointment.getTimeFrom());
			dataArray[i][3] = helper.getTimeForInfo(appointment.getTimeTo());
			dataArray[i][4] = ressourceDescription;
		}
		//JTable
		jTableAppointments = new JTableAppointments(this, new JTableAppointmentsModel(this));
		jTableAppointments.setRowSelectionAllowed(true);
		jTableAppointments.setColumnSelectionAllowed(false);
		jTableAppointments.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTableAppointments.setBackground(helper.getColor(schedulerProperty.colorOfAppList,false));
		// With auto-resize off, the preferred widths set below are kept as they are, and the
		// scroll pane scrolls horizontally if they exceed the dialog.
		jTableAppointments.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		
		// Column indexes 0 to 4 match the dataArray columns, so headers and widths line up with
		// the data written above.
		TableColumnModel tcm = jTableAppointments.getColumnModel();
	    tcm.getColumn(0).setHeaderValue(schedulerProperty.headerOfColumn1);
	    tcm.getColumn(0).setPreferredWidth(widthFirstColumn);
	    tcm.getColumn(1).setPreferredWidth(widthSecondColumn);
	    tcm.getColumn(1).setHeaderValue(schedulerProperty.headerOfColumn2);
	    tcm.getColumn(2).setPreferredWidth(widthThirdColumn);
	    tcm.getColumn(2).setHeaderValue(schedulerProperty.headerOfColumn3);
	    tcm.getColumn(3).setPreferredWidth(widthFourthColumn);
	    tcm.getColumn(3).setHeaderValue(schedulerProperty.headerOfColumn4);
	    tcm.getColumn(4).setPreferredWidth(widthFifthColumn);
	    tcm.getColumn(4).setHeaderValue(schedulerProperty.headerOfColumn5);
	    
		getContentPane().add(new JScrollPane(jTableAppointments), "Center");
		
		// This preselection happens before the listener is added, so it neither sets appointment
		// nor notifies the time panel.
		if(rowToSelect >= 0)
		{
		    jTableAppointments.setRowSelectionInterval(rowToSelect,rowToSelect);
		    jTableAppointments.scrollRectToVisible(jTableAppointments.getCellRect(rowToSelect,0,true));
		}
		
		
		// In print or preview mode no listeners are attached, so selecting a row has no effect and
		// closing does no restoring.
		if( ! (schedulerProperty.print || schedulerProperty.printPreview))
		{
		    jTableAppointments.getSelectionModel().addListSelectionListener(this);
		    addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// Always ends show-more mode. The rest runs only while a show-mode panel
					// exists: it removes the panel from the top panel and clears the reference,
					// restores the saved back/forward button states and header colour, resets the
					// comment layer background, and repaints the header and time scale.
					schedulerProperty.showMoreAppsMode = false;
					if(schedulerProperty.panelShowMode != null)
					{
		
//					    hide the showmode panel
					    schedulerTopPanel.remove(schedulerProperty.panelShowMode);
		
						schedulerProperty.panelShowMode = null;		

					    scheduler.getHeaderScheduler().enableButtonBack(schedulerProperty.enableButtonBack);
					    scheduler.getHeaderScheduler().enableButtonForward(schedulerProperty.enableButtonForward);
					    schedulerProperty.colorOfHeader = schedulerProperty.colorSaveOfHeader;
					    scheduler.getJLayeredPaneComment().setBackground(schedulerProperty.colorBackgrClose);
		
					    scheduler.getHeaderScheduler().repaint();
						scheduler.getTimeScale().repaint();
					}
				}
			});
		}
	}

	   // read-only table model; column 0 shows the arrow icon at the selected row
    public static class JTableAppointmentsModel extends AbstractTableModel
    {
		private static final long serialVersionUID = 637505413770214713L;
		final AppointmentList appointmentList;
	
        public JTableAppointmentsModel(AppointmentList appList)
        {
            appointmentList = appList;
        }
    
        public int getColumnCount()
        {
            // Reads the width of the first row, which is always 5 when any row exists.
            return appointmentList.dataArray[0].length;
        }
	
	    public int getRowCount() { return appointmentList.dataArray.length;}
	
	    static Class iconClass;
	    static Class stringClass;
	    
	    /**
	     * Reporting Icon for column 0 makes JTable draw that cell as an icon, and String for the
	     * rest. The Class objects are looked up once and cached in static fields shared by every
	     * model instance.
	     */
	    public Class getColumnClass(int col)
	    {
	        Class c;
	        if(col ==0)
	        {
	            c=iconClass;
	            if(c==null)
	            {
	                try
	                {
	                    c=Class.forName("javax.swing.Icon");
	                }
	                catch(ClassNotFoundException e)
	                {
	                    throw new java.lang.NoClassDefFoundError(e.getMessage());
	                }
	                iconClass=c;
	            }
	            
	        }
	        else
	        {
	            c=stringClass;
	            if(c==null)
	            {
	                try
	                {
	                    c = Class.forName("java.lang.String");
	                }
	                catch(ClassNotFoundException e)
	                {
	                    throw new java.lang.NoClassDefFoundError(e.getMessage());
	                }
	                stringClass=c;
	            }
	        }
	        return c;
	    }

	    /**
	     * Column 0 yields the arrow only in the marked row. Elsewhere it yields the null stored in
	     * dataArray, so other rows show an empty first cell.
	     */
	    public Object getValueAt(int row,int col)
	    {
	    	return (col==0 && row == appointmentList.rowToSelect?
	    			appointmentList.arrowBlue:
				        appointmentList.dataArray[row][col]);
	    }
    }
    
    public static class JTableAppointments extends JTable 
    {
		private static final long serialVersionUID = -6246282986305713379L;
		final AppointmentList appointmentList;
		
        public JTableAppointments(AppointmentList appList, TableModel tableModel) 
        {
               super(tableModel);
               appointmentList = appList;
        }
    	
        /**
         * Every cell is read-only, whatever the row or column.
         */
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    }
    
	/**
	 * The selected row indexes appointments directly, since that array was filled in the same
	 * order as dataArray. When the selection is cleared (-1), the previous choice is kept, but the
	 * event is still forwarded.
	 */
	public void valueChanged(ListSelectionEvent lse) 
	{
	    int selectedRow = jTableAppointments.getSelectedRow();
	    if(selectedRow >= 0)
	        appointment = appointments[selectedRow];
	    schedulerTopPanel.valueChanged(lse);
	}

	/**
	 * Returns null until the user selects a row, because the initial preselection happens before
	 * the listener is attached.
	 */
	public Appointment getAppointment() {
		return appointment;
	}

}
