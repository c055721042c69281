package com.sap.platin.util;

import java.io.File;

/**
 * Host stand-in for the GUI host's trace class, which is not available here. The beans ask it for
 * the path of the host's trace file and write their log files into its folder; here that file lies
 * in the temporary folder.
 */
public class T
{
	public static String raceFileName()
	{
		return new File(System.getProperty("java.io.tmpdir"), "guitrace.trc").getPath();
	}
}
