/*
 * Runnable that sends a debug-mode flag to the event listener's setDebugMode, and is skipped when
 * the manager has no event listener.
 */
package com.draratro.csx.sagent.client.manager;

final class SetDebugModeTask implements Runnable
{
	final SAgentClientManager manager;
	final boolean enabled;

	SetDebugModeTask(SAgentClientManager manager, boolean enabled)
	{
		this.manager = manager;
		this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.setDebugMode(enabled);
		}
	}
}
