/*
 * Handles the binding to the client manager service for one SAgentClientManager. On connect it
 * stores the service proxy in the manager and registers the manager under its session name. It
 * then reports either onActionResult or an error to the session listener. On disconnect it only
 * logs.
 */
package com.draratro.csx.sagent.client.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;


import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ClientServiceConnection implements ServiceConnection
{
	final SAgentClientManager manager;

	ClientServiceConnection(SAgentClientManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		try
		{
			// Assigned first because registerCallback is made through this proxy.
			manager.mService = IClientManagerService.Stub.asInterface(binder);

			// register this manager as callback of the bound service
			SAgentErrorCodeParcelable parcelable = manager.mService.registerCallback(manager.mSessionName, manager, manager);
			SAgentErrorCode errorCode;
			if (parcelable != null)
			{
				errorCode = parcelable.getErrorCode();
			}
			else
			{
				// A null reply counts as a connection failure.
				errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
			}
			// Any code other than NO_ERROR reaches the session listener's onError3 instead of
			// onActionResult.
			if (errorCode != SAgentErrorCode.NO_ERROR)
			{
				// run() executes here on the connection callback thread rather than being posted
				// elsewhere.
				new ErrorNotifyTask(manager, errorCode).run();
				return;
			}
			
			if (manager.sessionListener != null)
			{
				manager.sessionListener.onActionResult(manager);
			}
		}
		catch (RemoteException e)
		{
			// A RemoteException is reported to the session listener as SERVICE_CONNECTION_EXCEPTION.
			new ErrorNotifyTask(manager, SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION).run();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// mService keeps its old proxy, and nothing is re-registered here.
		SAgentClientManager.LOGGER.error("<{}>onServiceDisconnected(component:{})", Long.valueOf(Thread.currentThread().getId()), name);
	}

}
