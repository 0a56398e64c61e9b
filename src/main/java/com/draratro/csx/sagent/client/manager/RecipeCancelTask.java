package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

/**
 * enabled becomes onDownloadFailed's success flag and request its error code. Nothing runs without
 * an event listener.
 */
final class RecipeCancelTask implements Runnable
{
	final SAgentClientManager manager;
	final boolean enabled;
	final UpdateErrorCode request;

	RecipeCancelTask(SAgentClientManager manager, boolean enabled, UpdateErrorCode request)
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
			manager.eventListener.onDownloadFailed(enabled, request);
		}
	}
}
