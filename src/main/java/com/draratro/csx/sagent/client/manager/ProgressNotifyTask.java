/*
 * Runnable that passes an integer progress state unchanged to the session listener's onProgress,
 * if a listener is set.
 */
package com.draratro.csx.sagent.client.manager;

final class ProgressNotifyTask implements Runnable
{

	final SAgentClientManager manager;
	final int state;

	ProgressNotifyTask(SAgentClientManager manager, int state)
	{
		this.manager = manager;
		this.state = state;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onProgress(state);
		}
	}
}
