package at.tsa.ishmed.appmntmgmnt.scheduler.system.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads the gzip bytes of XML that reaches the scheduler as hex text (see Scheduler.getRootNode).
 */
public class MyGZIPInputStream extends GZIPInputStream {

	public MyGZIPInputStream(InputStream in) throws IOException {
		super(in);
	}
}
