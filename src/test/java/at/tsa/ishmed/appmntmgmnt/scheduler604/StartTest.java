/*
 * Starts the control through ControlFixture as Main does and checks the layout after TEST and
 * UPDATE, then feeds the colTitles property a column document as gzip hex and as text that is
 * neither.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointment.Appointment;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * The control as Main starts it, filled by TEST and drawn by UPDATE; an argument as the hex of
 * its gzip bytes.
 */
public class StartTest {

	private ControlFixture control;

	@After
	public void tearDown() {
		if (control != null)
			control.close();
	}

	@Test
	public void testDataIsDrawnInItsColumns() throws Exception {
		control = new ControlFixture().test();
		Scheduler s = control.scheduler();
		// The TEST data has four columns.
		assertEquals(4, s.getColCon().getSize());
		Resource first = s.getResCon().getResource("20060127", "200601270000000028ZENDOLST");
		Resource later = s.getResCon().getResource("20060130", "200601300000000075ZENDOLST");
		assertNotNull(first);
		assertTrue(first.isShowing());
		// Each resource's x is taken in its parent's parent by adding the parent's x, so the later
		// day's resource must lie further right.
		assertTrue(later.getBounds().x + later.getParent().getX() > first.getBounds().x + first.getParent().getX());
		// The appointment at 08:00 for one hour lies below the one at 07:00 of the same resource.
		Appointment at8 = s.getAppCon().getAppointment("00000000000000000000000000000000000000000000013913");
		Appointment at7 = s.getAppCon().getAppointment("00000000000000000000000000000000000000000000013878");
		assertTrue(at8.isShowing());
		// The later appointment must start where the earlier one ends, within one pixel.
		assertEquals(at7.getBounds().y + at7.getBounds().height, at8.getBounds().y, 1);
	}

	@Test
	public void testHexOfGzipIsReadLikePlainXml() throws Exception {
		control = new ControlFixture();
		String xml = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><col>"
				+ "<a><ci>20070101</ci><dc>Mo</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+ "<a><ci>20070102</ci><dc>Di</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a></col>";
		// The XML is gzipped as ISO-8859-1 bytes and written as two uppercase hex digits per byte.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
			gz.write(xml.getBytes("ISO-8859-1"));
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes.toByteArray())
			hex.append(String.format("%02X", b));
		control.set("colTitles", hex.toString());
		// Column 20070102 must carry Di, as if the XML had been set as text.
		assertEquals("Di", control.scheduler().getColCon().getColumn("20070102").getDescription());
		// Text that is neither XML nor hex changes nothing.
		control.set("colTitles", "zz");
		// Both columns from the hex form are still there.
		assertEquals(2, control.scheduler().getColCon().getSize());
	}
}
