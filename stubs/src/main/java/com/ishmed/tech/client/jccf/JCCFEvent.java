package com.ishmed.tech.client.jccf;

import java.util.EventObject;

/**
 * Host stand-in: an event of the control container framework, with its source and its name.
 */
public class JCCFEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private final String name;

	public JCCFEvent(Object source, String name)
	{
		super(source);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
