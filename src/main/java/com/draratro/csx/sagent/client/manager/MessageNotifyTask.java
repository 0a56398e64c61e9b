/*
 * Runnable that delivers a message string unchanged to the session listener's onMessage, and is
 * skipped when no listener exists.
 */
package com.draratro.csx.sagent.client.manager;

final class MessageNotifyTask implements Runnable
{
	final SAgentClientManager manager;
	final String message;

	MessageNotifyTask(SAgentClientManager manager, String message)
	{
		this.manager = manager;
		this.message = message;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onMessage(message);
		}
	}
}
