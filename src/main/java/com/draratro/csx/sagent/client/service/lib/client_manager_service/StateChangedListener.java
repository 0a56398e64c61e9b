/*
 * Forwards each client state change to the session's remote callback as a parcelable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.state.StateListener;

final class StateChangedListener
    implements StateListener
{
    final ClientManagerService service;
    final ClientSession session;

    StateChangedListener(ClientManagerService clientmanagerservice, ClientSession clientsession)
    {
        service = clientmanagerservice;
        session = clientsession;
    }

    @Override
    public final void onStateChanged(ClientState clientstate)
    {
        try
        {
            Thread.currentThread().getId();
            // A new parcelable is made per change; a RemoteException is logged with the thread id
            // and does not reach the state tracker.
            session.callback.onStateChanged(new SAgentClientStateParcelable(clientstate));
        }
        catch (RemoteException remoteexception)
        {
            ClientManagerService.LOGGER.error("<{}>onStateChanged () mCallback.onStateChanged() failed.", Thread.currentThread().getId(), remoteexception);
        }
    }
}
