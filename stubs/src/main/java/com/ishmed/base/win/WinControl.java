package com.ishmed.base.win;

import com.ishmed.base.Control;
import com.ishmed.base.ControlImpl;
import com.ishmed.base.ControlListenerI;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Host stand-in: the Swing container of a control. It creates the control by its class name,
 * passes the host's calls on to it and hands the events the control fires to its listeners.
 */
public class WinControl extends JPanel implements Control
{
	private static final long serialVersionUID = 1L;

	private ControlImpl control;

	private final List<ControlListenerI> listeners = new ArrayList<ControlListenerI>();

	public WinControl()
	{
		super(new BorderLayout());
	}

	public void setUsedControl(String name, String className, String params)
	{
		try
		{
			control = (ControlImpl) Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException ex)
		{
			throw new IllegalArgumentException(className, ex);
		}
		control.setName(name);
		control.setControlBase(this);
		control.initialize(params);
		add(control, BorderLayout.CENTER);
		validate();
	}

	public String callMethod(String methodName, String params)
	{
		return control.callMethod(methodName, params);
	}

	public String getProperty(String propertyName)
	{
		return control.getProperty(propertyName);
	}

	public void setProperty(String propertyName, String value)
	{
		control.setProperty(propertyName, value);
	}

	public void setLogLevel(String level)
	{
		Logger.getLogger("com.ishmed.base").setLevel(Level.parse(level));
	}

	public void addISHMEDControlListener(ControlListenerI listener)
	{
		listeners.add(listener);
	}

	/**
	 * "controlReady" goes to controlReady with its parameters; any other event goes to
	 * customEvent as "name: parameters".
	 */
	public void fireEvent(String eventName, String params)
	{
		for (ControlListenerI listener : new ArrayList<ControlListenerI>(listeners))
		{
			if ("controlReady".equals(eventName))
				listener.controlReady(params);
			else
				listener.customEvent(eventName + ": " + params);
		}
	}
}
