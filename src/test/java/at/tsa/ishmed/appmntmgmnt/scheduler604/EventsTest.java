/*
 * Checks the two ways events leave the scheduler: through WinControl to ControlFixture's listener,
 * and through the event adaptors to plain host objects. attach wires an adaptor to its source, a
 * listener and its registration on the source, and HostListener records each delivered call with
 * the listener method ID the adaptor reports at that moment. The remaining tests cover the XML
 * form of SchedulerJCCFEvent and the function list from the bean info.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.tsa.ishmed.appmntmgmnt.scheduler.event.TimeSelectEvent;
import at.tsa.ishmed.appmntmgmnt.scheduler472.Scheduler472EncEventAdaptor;
import at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600;
import at.tsa.ishmed.appmntmgmnt.scheduler600.Scheduler600EncEventAdaptor;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Events of the control reach the host's ControlListenerI through WinControl, and
 * the GUI host's listeners through the event adaptors; SchedulerJCCFEvent as XML.
 */
public class EventsTest {

	private ControlFixture control;

	@After
	public void tearDown() {
		// control stays null when a test fails before creating the fixture.
		if (control != null)
			control.close();
	}

	/** A host listener: each call is kept with the ID the adaptor reports while it is delivered. */
	public static class HostListener {
		final List<String> got = new ArrayList<String>();
		GuiEncEventSourceI adaptor;

		void record(String name, String arg) {
			// The ID is read while the call is being delivered, so each entry shows the ID of the
			// event that caused it.
			got.add(name + " " + adaptor.getListenerMethodID(null) + " " + arg);
		}

		public void handleTimeSelect(String arg) { record("handleTimeSelect", arg); }
		public void handleFunctionSelected(String arg) { record("handleFunctionSelected", arg); }
		public void handleRegcardChanged(String arg) { record("handleRegcardChanged", arg); }
		public void controlReady(String arg) { record("controlReady", arg); }
	}

	private HostListener attach(GuiEncEventAdaptorBase adaptor, Object bean) {
		HostListener host = new HostListener();
		host.adaptor = (GuiEncEventSourceI) adaptor;
		// Source first, then the listener, and last the adaptor registers itself on the source.
		adaptor.setSource(bean);
		adaptor.addListener(host);
		adaptor.addAdaptorToSource();
		return host;
	}

	@Test
	public void testControlEventsReachTheContainersListener() throws Exception {
		control = new ControlFixture().test();
		assertTrue(control.events.contains("controlReady: ready"));
		// -2550 is TimeSelectEvent's listener method ID, as the adaptor test's last assertion
		// shows; the container listener gets it as handleTimeSelect followed by an XML document.
		control.scheduler().getHelper().fireEvent(-2550);
		String last = control.events.get(control.events.size() - 1);
		assertTrue(last, last.startsWith("handleTimeSelect: <?xml"));
		assertTrue(last, last.contains("<TimeSelect>"));
	}

	@Test
	public void testAdaptorsTurnCallsIntoTheirEvents() throws Exception {
		control = new ControlFixture().test();
		Scheduler s = control.scheduler();
		SchedulerEncEventAdaptor adaptor = new SchedulerEncEventAdaptor();
		HostListener host = attach(adaptor, s);
		Scheduler472EncEventAdaptor adaptor472 = new Scheduler472EncEventAdaptor();
		HostListener host472 = attach(adaptor472, s);
		s.getHelper().fireEvent(-2550);
		s.getHelper().fireEvent(-2602);
		// Both adaptors listen to the same scheduler, and each fired event gives one entry per
		// host.
		assertEquals(2, host.got.size());
		assertTrue(host.got.get(0), host.got.get(0).startsWith("handleTimeSelect -2550 <?xml"));
		assertEquals("controlReady -2602 ready", host.got.get(1));
		// The 4.72 adaptor hands on the event without its argument.
		assertEquals("handleTimeSelect -2550 ", host472.got.get(0));
		assertEquals("controlReady -2602 ready", host472.got.get(1));

		Scheduler600 bean = new Scheduler600();
		Scheduler600EncEventAdaptor adaptor600 = new Scheduler600EncEventAdaptor();
		HostListener host600 = attach(adaptor600, bean);
		// The 6.00 adaptor listens to its own Scheduler600 bean, not to the control.
		bean.getHelper().fireEvent(-2555);
		bean.getHelper().fireEvent(-2601);
		// Every event comes as handleFunctionSelected with the event's code; context menus not at all.
		assertEquals(1, host600.got.size());
		assertEquals("handleFunctionSelected -2555 ", host600.got.get(0));
		assertEquals(-2550, new TimeSelectEvent(this, "x").getListenerMethodID());
	}

	@Test
	public void testJCCFEventAsXml() throws Exception {
		// The params hold markup and a bare ampersand, and must read back unchanged from the
		// document.
		Document doc = new SchedulerJCCFEvent(this, "handleTimeSelect", "<a>&</a>").getXMLDoc();
		assertEquals("event", doc.getDocumentElement().getNodeName());
		assertEquals("handleTimeSelect", doc.getElementsByTagName("name").item(0).getTextContent());
		assertEquals("<a>&</a>", doc.getElementsByTagName("params").item(0).getTextContent());
	}

	@Test
	public void testBeanInfosListTheFunctions() throws Exception {
		control = new ControlFixture();
		String functions = control.call("getFunctions", null);
		assertTrue(functions, functions.contains("<a>callMethod"));
		assertTrue(functions, functions.contains("<a>SchedulerEventSet"));
		assertTrue(functions, functions.contains("<a>setAppointments"));
		// The functions property returns the same text as the getFunctions method call.
		assertEquals(functions, control.get("functions"));
		assertTrue(SchedulerControlImplBeanInfo.getFunctions().size() > 40);
		// Integer division: the check passes for 9 to 17 listener methods in the first event set.
		assertEquals(1, new SchedulerControlImplBeanInfo().getEventSetDescriptors()[0].getListenerMethods().length / 9);
	}
}
