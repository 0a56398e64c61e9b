/*
 * Runnable that passes a listening flag to the event listener's setListening, and does nothing
 * when eventListener is null.
 */
package com.draratro.csx.sagent.client.manager;

final class SetListeningTask implements Runnable
{

	final SAgentClientManager manager;
	final boolean enabled;

	SetListeningTask(SAgentClientManager manager, boolean enabled)
	{
		this.manager = manager;
		this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.setListening(enabled);
		}
	}
}
