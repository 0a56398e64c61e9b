/*
 * Runnable that delivers a silent flag to the event listener's setSilent, and does nothing when
 * the manager has no event listener.
 */
package com.draratro.csx.sagent.client.manager;

final class SetSilentTask implements Runnable
{
	final SAgentClientManager manager;
	final boolean enabled;

	SetSilentTask(SAgentClientManager manager, boolean enabled)
	{
		this.manager = manager;
		this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.setSilent(enabled);
		}
	}
}
