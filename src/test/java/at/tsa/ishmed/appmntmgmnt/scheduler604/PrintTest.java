/*
 * Exercises SchedulerPrint on its own and through the control. prepared builds a preview-mode
 * SchedulerPrint inside a frame, feeds it a print request and leaves its page format in pf; tests
 * then print pages into BufferedImages and search the pixels for colours, or count the preview's
 * pages. The last test registers a SchedulerPrint in PrintThreadCollection and queries the control
 * about it by print ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPanle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/**
 * The print preview, printing pages through SchedulerPrint and the print threads.
 */
public class PrintTest {

	/**
	 * One column with two resources and one appointment in R1 at 08:30 for 0060, limited to 08:00
	 * to 10:00, scaled in height and width, with print ID P1 and a footer holding the placeholders
	 * %1 and %2.
	 */
	static final String REQUEST = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><print>"
			+ "<printID>P1</printID><LimitStartTime>080000</LimitStartTime><LimitEndTime>100000</LimitEndTime>"
			+ "<IntervalHeight>300</IntervalHeight><TimeIntervalScale>15</TimeIntervalScale><enableComments></enableComments>"
			+ "<printProperties><scaleHeight>X</scaleHeight><scaleWidth>X</scaleWidth><orientation></orientation>"
			+ "<coloured>X</coloured><copies>1</copies><printRes></printRes><dialog></dialog>"
			+ "<header><a><left>links</left><center>Mitte</center><right>rechts</right></a></header>"
			+ "<footer><a><left></left><center></center><right>Seite %1 von %2</right></a></footer></printProperties>"
			+ "<title><dc>Plan</dc><fn></fn><fs>10</fs><fb></fb><fi></fi><fc></fc></title>"
			+ "<resource><a><ci>C1</ci><ri>R1</ri><oi>O</oi><dc>Raum 1</dc><ts>15</ts><bg></bg><fn></fn><fs>00</fs>"
			+ "<fb></fb><fi></fi><fc></fc><tp>R1</tp></a>"
			+ "<a><ci>C1</ci><ri>R2</ri><oi>O</oi><dc>Raum 2</dc><ts>15</ts><bg></bg><fn></fn><fs>00</fs>"
			+ "<fb></fb><fi></fi><fc></fc><tp>R2</tp></a></resource>"
			+ "<coltitle><a><ci>C1</ci><dc>Montag</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a></coltitle>"
			+ "<app><a><ci>C1</ci><ri>R1</ri><ti>1</ti><tk>K1</tk><tf>083000</tf><du>0060</du><mv>1</mv><dc>Termin</dc>"
			+ "<pr>001</pr><bg>0000FF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>M</mi></a></app>"
			+ "</print>";

	private ControlFixture control;

	@After
	public void tearDown() {
		if (control != null)
			control.close();
	}

	/**
	 * Compares every pixel for an exact RGB match and stops at the first one.
	 */
	private static boolean hasColour(BufferedImage image, Color colour) {
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == colour.getRGB())
					return true;
		return false;
	}

	private SchedulerPrint prepared(String request, int width) throws Exception {
		SchedulerPrint sp = new SchedulerPrint(Logger.getLogger("test"));
		sp.setPrintPreview(true);
		sp.printerJ = PrinterJob.getPrinterJob();
		JFrame frame = new JFrame();
		frame.getContentPane().add(sp);
		// defaultWidth sets the width of the layout that the pages are cut from.
		sp.defaultWidth = width;
		// The tests rely on setDataAndPrint succeeding and on the page format it leaves in pf.
		assertTrue(sp.setDataAndPrint(request, frame));
		return sp;
	}

	/** The page as printed, without its footer, which carries the page number. */
	private static java.util.List<Integer> printed(SchedulerPrint sp, int page) throws Exception {
		PageFormat pf = sp.pf;
		// One pixel per unit of the page's size, filled white first so printed marks differ from
		// the background.
		BufferedImage image = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.BLACK);
		assertEquals(Printable.PAGE_EXISTS, sp.print(g, pf, page));
		java.util.List<Integer> pixels = new java.util.ArrayList<Integer>();
		// Only the top four fifths are kept, row by row: an image 1000 high gives rows 0 to 799,
		// so the page number cannot make pages differ.
		for (int y = 0; y < image.getHeight() * 4 / 5; y++)
			for (int x = 0; x < image.getWidth(); x++)
				pixels.add(image.getRGB(x, y));
		return pixels;
	}

	@Test
	public void testUnscaledPagesHoldEachPartOnce() throws Exception {
		// Portrait without scaling: a resource of the 1000 pixel wide layout is wider than the page,
		// and the day from 00:00 to 24:00 needs more than one page.
		String unscaled = REQUEST.replace("<scaleHeight>X</scaleHeight><scaleWidth>X</scaleWidth><orientation>",
				"<scaleHeight></scaleHeight><scaleWidth></scaleWidth><orientation>X").replace("080000", "000000")
				.replace("100000", "240000").replace("<IntervalHeight>300", "<IntervalHeight>150");
		SchedulerPrint sp = prepared(unscaled, 1000);
		int pages = Integer.parseInt(sp.getNumberOfPages(sp.pf));
		java.util.Set<java.util.List<Integer>> seen = new java.util.HashSet<java.util.List<Integer>>();
		boolean appointment = false;
		for (int page = 0; page < pages; page++) {
			java.util.List<Integer> pixels = printed(sp, page);
			// HashSet.add returns false for a pixel list equal to one already seen, so no two
			// pages may print alike.
			assertTrue("page " + page + " repeats another", seen.add(pixels));
			// The appointment must appear on at least one page.
			appointment |= pixels.contains(Color.RED.getRGB());
		}
		assertTrue(pages > 2);
		assertTrue(appointment);
	}

	@Test
	public void testPreviewReplacesTheControlsContent() throws Exception {
		control = new ControlFixture().test();
		// The request goes in through the control's method call; settle lets the preview finish
		// building on the event thread.
		control.call("callPrintPreview", REQUEST);
		control.settle();
		Scheduler s = control.scheduler();
		assertEquals(1, s.getComponentCount());
		PreviewPanle preview = (PreviewPanle) s.getComponent(0);
		int pages = Integer.parseInt(s.sp.getNumberOfPages(s.sp.pf));
		assertTrue(pages >= 1);
		java.util.List<JLabel> labels = new java.util.ArrayList<JLabel>();
		collectPages(preview, labels);
		// The preview shows one icon label per page.
		assertEquals(pages, labels.size());
		// The appointment's colour, given blue-green-red as 0000FF, is red on the first page.
		BufferedImage first = (BufferedImage) ((javax.swing.ImageIcon) labels.get(0).getIcon()).getImage();
		assertTrue(hasColour(first, Color.RED));
		// The footer's page number below the grid is written in black, as on the printed page.
		assertTrue(hasColour(first.getSubimage(0, first.getHeight() * 4 / 5, first.getWidth(), first.getHeight() / 5),
				Color.BLACK));
		// The preview is laid out at once: its print button can be seen.
		javax.swing.JButton print = findButton(preview);
		// A button off screen or of zero size would mean the preview was added without being laid
		// out.
		assertTrue(print.isShowing() && print.getWidth() > 0 && print.getHeight() > 0);
	}

	/**
	 * Depth-first search returning the first JButton in component order, or null.
	 */
	private static javax.swing.JButton findButton(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JButton)
				return (javax.swing.JButton) child;
			if (child instanceof java.awt.Container && findButton((java.awt.Container) child) != null)
				return findButton((java.awt.Container) child);
		}
		return null;
	}

	/**
	 * Adds each JLabel with an icon, in component order; such a label's own children are not
	 * searched.
	 */
	private static void collectPages(java.awt.Container c, java.util.List<JLabel> labels) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getIcon() != null)
				labels.add((JLabel) child);
			else if (child instanceof java.awt.Container)
				collectPages((java.awt.Container) child, labels);
		}
	}

	@Test
	public void testPagesPrintOntoAnImage() throws Exception {
		SchedulerPrint sp = prepared(REQUEST, 700);
		PageFormat pf = sp.pf;
		int pages = Integer.parseInt(sp.getNumberOfPages(pf));
		BufferedImage image = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		// Page 0 must exist and carry the appointment's colour.
		assertEquals(Printable.PAGE_EXISTS, sp.print(g, pf, 0));
		assertTrue(hasColour(image, Color.RED));
		// Pages count from 0, so the index equal to the page count is one past the last and must
		// be refused.
		assertEquals(Printable.NO_SUCH_PAGE, sp.print(image.createGraphics(), pf, pages));
	}

	@Test
	public void testPrintThreadsByPrintID() throws Exception {
		SchedulerPrint sp = prepared(REQUEST, 700);
		CountDownLatch release = new CountDownLatch(1);
		// A thread that waits on the latch keeps printThread running until the test releases it.
		sp.printThread = new Thread(() -> {
			try {
				release.await();
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		});
		sp.printThread.start();
		// Registered under P1, the print ID in REQUEST.
		PrintThreadCollection.add(sp);
		control = new ControlFixture();
		// isPrinting answers X for a running print and a blank for an ID with none, such as P2.
		assertEquals("X", control.call("isPrinting", "P1"));
		assertEquals(" ", control.call("isPrinting", "P2"));
		control.call("cancelPrinting", "P1");
		assertEquals(" ", control.call("isPrinting", "P1"));
		// Lets the thread end in case it is still waiting.
		release.countDown();
	}
}
