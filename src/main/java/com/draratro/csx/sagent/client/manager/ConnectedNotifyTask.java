/*
 * Runnable that passes a connection event to the manager's session listener and does nothing when
 * no listener is set.
 */
package com.draratro.csx.sagent.client.manager;

final class ConnectedNotifyTask implements Runnable
{
	final SAgentClientManager manager;

	ConnectedNotifyTask(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onConnected();
		}
	}
}
