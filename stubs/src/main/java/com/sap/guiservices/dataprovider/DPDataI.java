package com.sap.guiservices.dataprovider;

/**
 * Host stand-in: a table that the GUI host hands to a bean.
 */
public interface DPDataI
{
	public GuiRowSet getDataAsRowSet();
}
