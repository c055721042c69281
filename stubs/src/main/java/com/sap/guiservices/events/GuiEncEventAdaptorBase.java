package com.sap.guiservices.events;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Host stand-in: the base of an event adaptor of the GUI host. The host sets the bean as the
 * source, registers its listeners and calls addAdaptorToSource; each event the adaptor fires
 * calls the method of the same name and parameters on every listener.
 */
public abstract class GuiEncEventAdaptorBase
{
	protected Object source;

	private final List<Object> listeners = new ArrayList<Object>();

	public abstract void addAdaptorToSource();

	public abstract void removeAdaptorFromSource();

	public void setSource(Object source)
	{
		this.source = source;
	}

	public void addListener(Object listener)
	{
		listeners.add(listener);
	}

	protected void fire(EventObject event, Method method, Object[] args) throws Exception
	{
		for (Object listener : listeners)
			listener.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(listener, args);
	}
}
