package com.ishmed.base;

import java.io.StringReader;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Host stand-in: the base of a control that the container creates by its class name. It is a
 * Swing container with the container's logger; the events it fires go to its container.
 */
public abstract class ControlImpl extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected Logger log = Logger.getLogger("com.ishmed.base");

	private Control controlBase;

	public abstract String callMethod(String methodName, String params);

	public abstract String getProperty(String propertyName);

	public abstract void setProperty(String propertyName, String value);

	protected void fireEvent(String eventName, String params)
	{
		if (controlBase != null)
			controlBase.fireEvent(eventName, params);
	}

	/**
	 * Loads an icon from the control's own resources; null when there is none of that name.
	 */
	protected Icon getIcon(String iconName)
	{
		URL url = getClass().getResource(iconName);
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Parses an XML string and returns its root element.
	 */
	protected Node getRootNode(String data) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(data))).getDocumentElement();
	}

	/**
	 * Called by the container once the control is made; the base has nothing to set up.
	 */
	public void initialize(String params)
	{
	}

	public void setControlBase(Control controlBase)
	{
		this.controlBase = controlBase;
	}
}
