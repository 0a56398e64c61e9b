/*
 * Carries an error code to the session listener's onError3. ClientServiceConnection runs it
 * directly on registration failure or RemoteException, and it is skipped without a listener.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ErrorNotifyTask implements Runnable
{
	final SAgentClientManager manager;
	final SAgentErrorCode errorCode;

	ErrorNotifyTask(SAgentClientManager manager, SAgentErrorCode errorCode)
	{
		this.manager = manager;
		this.errorCode = errorCode;
	}

	@Override
	public final void run()
	{
		if (manager.sessionListener != null)
		{
			manager.sessionListener.onError3(errorCode);
		}
	}
}
