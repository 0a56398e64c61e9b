/*
 * Starts a recognition round for one session from a client's start parameters: it applies the
 * dialog settings, and for an initialized session in the stopped or speaking state stops current
 * work, checks the requested headset is connected and requests recognition with the parameters' UI
 * document.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class StartRunnable
    implements Runnable
{
    final ClientManagerService service;
    final String sessionId;
    final StartParamParcelable startParam;
    final ClientSession session;

    StartRunnable(ClientManagerService clientmanagerservice, String s, StartParamParcelable startparamparcelable, ClientSession clientsession)
    {
        service = clientmanagerservice;
        sessionId = s;
        startParam = startparamparcelable;
        session = clientsession;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        ClientSettings clientsettings = startParam.getDialogParam();
        // A missing dialog parameter falls back to a default ClientSettings, so this path never
        // leaves playbackSettings null.
        if (clientsettings == null)
        {
            clientsettings = new ClientSettings();
        }
        // Stored before the initialized check, so the settings change even when nothing starts.
        session.playbackSettings = clientsettings;
        Object[] logArgs = {Thread.currentThread().getId(), session.playbackSettings.enableDialog, session.playbackSettings.enableSound};
        if (session.serviceState.isInitialized())
        {
            try
            {
                // Any state other than STOPPED or SPEAKING ends the request without an error; a
                // start while recognizing, for example, is ignored.
                if (!session.recognizerStateTracker.getState().isAnyOf(EnumSet.of(ClientState.STOPPED, new ClientState[] {
                    ClientState.SPEAKING
                })))
                {
                    (new StringBuilder("start() nop state:")).append(session.recognizerStateTracker.getState());
                    return;
                }
                ClientManagerService.requestStopSession(service, session, true);
                // The headset address in the parameters must be the connected one; otherwise the
                // start fails with a headset disconnection error after the stop has already run.
                if (!session.processStateManager.isConnectedTo(startParam.getBdAddress()))
                {
                    throw new SAgentException(SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED);
                }
                ClientManagerService.requestRecognition(service, session, startParam.getUiDoc(), "Start", 0);
            }
            catch (SAgentException sagentexception)
            {
                // Errors are reported with notification on, and no recognition is started.
                ClientManagerService.handleError(session, sagentexception, true);
            }
        }
        Thread.currentThread().getId();
    }
}
