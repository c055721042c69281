package com.sap.guiservices.dataprovider;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in: an in-memory table of rows of columns (strings, or the number a column holds)
 * with a cursor. Rows and columns
 * count from 1; setIndex chooses the row that getColumnItem, setColumnValue and deleteRow work on,
 * and newRow puts an empty row at that place and makes it the current one.
 */
public class GuiRowSet implements DPDataI
{
	private final List<List<Object>> rows = new ArrayList<List<Object>>();

	private int index = 1;

	public GuiRowSet getDataAsRowSet()
	{
		return this;
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public Object getColumnItem(int column)
	{
		List<Object> row = rows.get(index - 1);
		return column <= row.size() ? row.get(column - 1) : null;
	}

	public void setColumnValue(int column, Object value)
	{
		List<Object> row = rows.get(index - 1);
		while (row.size() < column)
			row.add(null);
		row.set(column - 1, value);
	}

	public void newRow()
	{
		index = Math.min(Math.max(index, 1), rows.size() + 1);
		rows.add(index - 1, new ArrayList<Object>());
	}

	public void deleteRow()
	{
		rows.remove(index - 1);
	}
}
