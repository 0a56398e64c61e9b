/*
 * Runnable that delivers an install state and its flag to the event listener's onNoticeResult, not
 * to the session listener. Nothing happens when eventListener is null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.InstallState;

final class NoticeResultTask implements Runnable
{

	final SAgentClientManager manager;
	final boolean enabled;
	final InstallState result;

	NoticeResultTask(SAgentClientManager manager, boolean enabled, InstallState result)
	{
		this.manager = manager;
		this.enabled = enabled;
		this.result = result;
	}

	@Override
	public final void run()
	{
		if (manager.eventListener != null)
		{
			manager.eventListener.onNoticeResult(enabled, result);
		}
	}
}
