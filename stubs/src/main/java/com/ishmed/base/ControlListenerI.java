package com.ishmed.base;

/**
 * Host stand-in: a listener of the control container. It gets "controlReady" through controlReady
 * and every other event of the control through customEvent.
 */
public interface ControlListenerI
{
	public void controlReady(String params);

	public void customEvent(String params);
}
