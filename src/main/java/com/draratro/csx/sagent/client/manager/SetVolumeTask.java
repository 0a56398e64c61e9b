/*
 * Runnable that passes an enabled flag and a volume level to the event listener's setVolume, and
 * is skipped when no event listener is set.
 */
package com.draratro.csx.sagent.client.manager;

final class SetVolumeTask implements Runnable
{

	final SAgentClientManager manager;
	final boolean enabled;
	final int level;

	SetVolumeTask(SAgentClientManager manager, boolean enabled, int level)
	{
		this.manager = manager;
		this.enabled = enabled;
		this.level = level;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.setVolume(enabled, level);
		}
	}
}
