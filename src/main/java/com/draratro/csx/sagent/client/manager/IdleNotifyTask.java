/*
 * Runnable that tells the session listener the session is idle, if a listener is set.
 */
package com.draratro.csx.sagent.client.manager;

final class IdleNotifyTask implements Runnable
{
	final SAgentClientManager manager;

	IdleNotifyTask(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onIdle();
		}
	}
}
