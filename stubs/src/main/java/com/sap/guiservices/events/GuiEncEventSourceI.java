package com.sap.guiservices.events;

import java.lang.reflect.Method;

/**
 * Host stand-in: an event source of the GUI host; it tells which listener method ID the event
 * now being fired has.
 */
public interface GuiEncEventSourceI
{
	public int getListenerMethodID(Method listenerMethod);
}
