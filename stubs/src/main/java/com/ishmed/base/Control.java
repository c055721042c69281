package com.ishmed.base;

/**
 * Host stand-in: the control container as the control sees it. The real container is part of the
 * host program and is not available here; this one only takes the events that a control fires.
 */
public interface Control
{
	public void fireEvent(String eventName, String params);
}
