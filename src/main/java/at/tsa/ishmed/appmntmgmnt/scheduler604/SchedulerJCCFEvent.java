package at.tsa.ishmed.appmntmgmnt.scheduler604;

import com.ishmed.tech.client.jccf.JCCFEvent;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Scheduler JCCFEvent. Use this class to hold the information for an JCCF
 * event. getXMLDoc() returns the event name and parameters as an XML
 * document.
 */
public class SchedulerJCCFEvent extends JCCFEvent {
	private static final long serialVersionUID = 1L;
	private String eventname = "";
	private String params = "";
	
	public SchedulerJCCFEvent(Object source, String eventname, String params) {
		super(source, eventname);
		this.eventname = eventname;
		this.params = params;
	}

	/**
	 * Each call builds a new document of the form event, then name, then params. Both values go in
	 * as text nodes, so markup characters in them are escaped on serialization rather than parsed
	 * as XML.
	 */
	public Document getXMLDoc()
			throws ParserConfigurationException {
		Document doc = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().newDocument();
		
		Element elemEvent = doc.createElement("event");
		doc.appendChild(elemEvent);
		
		Element elemName = doc.createElement("name");
		elemEvent.appendChild(elemName);
		elemName.appendChild(doc.createTextNode(eventname));
		
		Element elemParams = doc.createElement("params");
		elemEvent.appendChild(elemParams);
		elemParams.appendChild(doc.createTextNode(params));
		
		return doc;
	}
}
