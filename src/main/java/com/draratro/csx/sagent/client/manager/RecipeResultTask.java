package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

/**
 * enabled becomes onCheckFailed's success flag and request its error code. Nothing runs without
 * an event listener.
 */
final class RecipeResultTask implements Runnable
{
	final SAgentClientManager manager;
	final boolean enabled;
	final UpdateErrorCode request;

	RecipeResultTask(SAgentClientManager manager, boolean enabled, UpdateErrorCode request)
	{
		this.manager = manager;
		this.enabled = enabled;
		this.request = request;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.onCheckFailed(enabled, request);
		}
	}
}
