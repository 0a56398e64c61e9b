/*
 * Runnable that passes a disconnection event to the session listener and is skipped when the
 * manager has no listener.
 */
package com.draratro.csx.sagent.client.manager;

final class DisconnectedNotifyTask implements Runnable
{
	final SAgentClientManager manager;

	DisconnectedNotifyTask(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onDisconnected();
		}
	}
}
