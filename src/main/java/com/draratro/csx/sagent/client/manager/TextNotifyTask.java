/*
 * Runnable that forwards a text to the session listener's onText. The name is stored but not
 * passed on.
 */
package com.draratro.csx.sagent.client.manager;

final class TextNotifyTask implements Runnable
{

	final SAgentClientManager manager;
	final String name;
	final String text;

	TextNotifyTask(SAgentClientManager manager, String name, String text)
	{
		this.manager = manager;
		this.name = name;
		this.text = text;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			ClientListener sessionListener = manager.sessionListener;
			String currentText = text;
			// onText receives text, not name.
			sessionListener.onText(currentText);
		}
	}
}
