/*
 * Base fixture for the control tests: before each test, setUp builds a fresh ControlFixture and
 * gives every test the same grid of two columns, C1 and C2, with R1 and R2 in C1 and R3 in C2,
 * from 080000 to 120000 in 15-minute rows. The static helpers build the XML strings that tests
 * pass to set and call. call settles the control after each call so the next assertion sees the
 * finished result. tearDown closes the fixture after each test.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler604.ControlFixture;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * The 7.1 control as WinControl holds it, with two columns and three resources from 08:00 to
 * 12:00 set through the string API; the XML helpers build the tests' own input.
 */
public abstract class ControlTestBase {

	static final String XML = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
	static final String C1 = "20070101", C2 = "20070102";
	static final String R1 = "R1", R2 = "R2", R3 = "R3";

	protected ControlFixture control;
	protected Scheduler s;

	/**
	 * Wraps each item in <a> and the whole in root after the XML header, e.g. xml("res", "x")
	 * gives the header followed by <res><a>x</a></res>; with no items it yields an empty root
	 * element.
	 */
	static String xml(String root, String... items) {
		StringBuilder sb = new StringBuilder(XML).append('<').append(root).append('>');
		for (String item : items)
			sb.append("<a>").append(item).append("</a>");
		return sb.append("</").append(root).append('>').toString();
	}

	/**
	 * One resource entry for the resources list; dc is written twice, into <dc> and into <tp>.
	 */
	static String res(String ci, String ri, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><oi>O</oi><dc>" + dc
				+ "</dc><ts>15</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>" + dc + "</tp>";
	}

	/**
	 * One appointment entry; only the column, resource, key, start, duration, <tm> flag and text
	 * vary, and the other fields stay fixed.
	 */
	static String app(String ci, String ri, String tk, String tf, String du, String tm, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><ti>1</ti><tk>" + tk + "</tk><tf>" + tf + "</tf><du>" + du
				+ "</du><mv>1</mv><dc>" + dc + "</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi>"
				+ "<fc></fc><tm>" + tm + "</tm><mi>M</mi>";
	}

	static String spt(String ci, String ri, String sk, String tf, String du, String pr, String dc) {
		return "<ci>" + ci + "</ci><ri>" + ri + "</ri><sk>" + sk + "</sk><tf>" + tf + "</tf><du>" + du + "</du><dc>" + dc
				+ "</dc><pr>" + pr + "</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>M</mi>";
	}

	@Before
	public void setUp() throws Exception {
		control = new ControlFixture();
		s = control.scheduler();
		set("limitStartTime", "080000");
		set("limitEndTime", "120000");
		set("timeIntervalScale", "15");
		set("colTitles", xml("col", "<ci>" + C1 + "</ci><dc>Mo</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>",
				"<ci>" + C2 + "</ci><dc>Di</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc>"));
		set("resources", xml("res", res(C1, R1, "Raum 1"), res(C1, R2, "Raum 2"), res(C2, R3, "Raum 3")));
	}

	@After
	public void tearDown() {
		control.close();
	}

	void set(String name, String value) throws Exception {
		control.set(name, value);
	}

	/**
	 * Unlike set, the call is followed by control.settle(), so the return value and the state read
	 * afterwards come from a settled control.
	 */
	String call(String name, String value) throws Exception {
		String re = control.call(name, value);
		control.settle();
		return re;
	}

	/**
	 * The resource's origin is converted into control.win's coordinates, so resources in different
	 * columns can be compared by horizontal order.
	 */
	int xOnScreen(Resource r) {
		return SwingUtilities.convertPoint(r, 0, 0, control.win).x;
	}
}
