/*
 * When a session listener is set, reads it into a local and calls no method on it, so it has no
 * visible effect.
 */
package com.draratro.csx.sagent.client.manager;

final class ListenerCheckTask implements Runnable
{

	final SAgentClientManager manager;

	ListenerCheckTask(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			ClientListener sessionListener = manager.sessionListener;
		}
	}
}
