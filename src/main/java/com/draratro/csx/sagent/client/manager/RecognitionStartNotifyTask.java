/*
 * Runnable that signals the start of recognition to the session listener and does nothing without
 * one.
 */
package com.draratro.csx.sagent.client.manager;

final class RecognitionStartNotifyTask implements Runnable
{

	final SAgentClientManager manager;

	RecognitionStartNotifyTask(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onRecognitionStart();
		}
	}
}
