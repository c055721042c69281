package com.sap.guiservices.example;

import at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600;
import at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600EncEventAdaptor;

import com.sap.guiservices.dataprovider.GuiRowSet;

import javax.swing.JFrame;

/**
 * Example of the GUI host's part: it creates the 6.00 bean, attaches its event adaptor with a
 * listener that prints what it gets, and hands the bean tables of resources, column titles,
 * appointments and open times.
 */
public class GuiHostExample
{
	/** The host's listener: prints each event with the ID the adaptor reports for it. */
	public static class PrintingListener
	{
		private final Scheduler600EncEventAdaptor adaptor;

		public PrintingListener(Scheduler600EncEventAdaptor adaptor)
		{
			this.adaptor = adaptor;
		}

		public void handleFunctionSelected(String arg)
		{
			System.out.println("handleFunctionSelected " + adaptor.getListenerMethodID(null) + " " + arg);
		}
	}

	static GuiRowSet table(String[]... rows)
	{
		GuiRowSet table = new GuiRowSet();
		for (int i = 0; i < rows.length; i++)
		{
			table.setIndex(i + 1);
			table.newRow();
			for (int c = 0; c < rows[i].length; c++)
				table.setColumnValue(c + 1, rows[i][c]);
		}
		return table;
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame("GUI host");
		frame.setSize(900, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Scheduler600 bean = new Scheduler600();
		frame.getContentPane().add(bean);
		frame.setVisible(true);

		Scheduler600EncEventAdaptor adaptor = new Scheduler600EncEventAdaptor();
		adaptor.setSource(bean);
		adaptor.addListener(new PrintingListener(adaptor));
		adaptor.addAdaptorToSource();

		bean.set_ColTitles(table(new String[] { "1", "Mo. 07.05.", "", "0", "", "", "000000" },
				new String[] { "2", "Di. 08.05.", "", "0", "", "", "000000" }));
		bean.set_Resources(table(new String[] { "1", "R1", "O1", "Raum 1", "", "15", "", "", "0", "", "", "000000" },
				new String[] { "1", "R2", "O1", "Raum 2", "", "15", "", "", "0", "", "", "000000" },
				new String[] { "2", "R3", "O1", "Raum 3", "", "15", "", "", "0", "", "", "000000" }));
		bean.set_Appointments(table(
				new String[] { "1", "R1", "A1", "A1", "080000", "090000", "X", "Termin 1", "1", "99FFFF", "", "0", "", "", "000000", "" },
				new String[] { "2", "R3", "A2", "A2", "093000", "100000", "X", "Termin 2", "1", "99FFFF", "", "0", "", "", "000000", "" }));
		// The bean fires its time panel's events over open times only.
		bean.set_Availabilities(table(new String[] { "1", "R1", "070000", "170000", "FFFFFF" },
				new String[] { "1", "R2", "070000", "170000", "FFFFFF" },
				new String[] { "2", "R3", "070000", "170000", "FFFFFF" }));
		bean.enable_Button_Forward();
		bean.set_Limit_Start_Time("070000");
		bean.set_Limit_End_Time("170000");
		bean.update();
	}
}
