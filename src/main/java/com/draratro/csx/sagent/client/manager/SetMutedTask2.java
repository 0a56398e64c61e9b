/*
 * Runnable that forwards a muted flag to the event listener's setMuted, and is skipped when no
 * event listener has been set.
 */
package com.draratro.csx.sagent.client.manager;

final class SetMutedTask2 implements Runnable
{
	final SAgentClientManager manager;
	final boolean enabled;

	SetMutedTask2(SAgentClientManager manager, boolean enabled)
	{
		this.manager = manager;
		this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.setMuted(enabled);
		}
	}
}
