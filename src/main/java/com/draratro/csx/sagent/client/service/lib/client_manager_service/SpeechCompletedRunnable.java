/*
 * Handles the end of a spoken utterance: it marks speech stopped, then either starts a new
 * recognition or tells the headset state machine the utterance finished, and finally notifies the
 * client. Any SAgentException from these steps goes to handleError with notification on.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ControllerException;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.HeadsetEvent;
import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import java.util.EnumSet;

/**
 * Created by SpeechCompletionCallback, whose service, session and silent flag it reads through
 * parent.
 */
final class SpeechCompletedRunnable
    implements Runnable
{
    final SpeechCompletionCallback parent;

    SpeechCompletedRunnable(SpeechCompletionCallback speechcompletioncallback)
    {
        parent = speechcompletioncallback;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        LogFileWriter.trace(TraceEvent.C_SYSTEM_SPEECH_END);
        try
        {
            // Applied first so the state check below sees the tracker after speech has stopped.
            parent.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_STOPPED));
            // Restart listening right away unless debugging, silent or no longer stopped.
            if (!parent.session.playbackSettings.enableDebug && !parent.silent && parent.session.recognizerStateTracker.getState().isAnyOf(EnumSet.of(ClientState.STOPPED)))
            {
                // Recognition restarts with no UI document, the StartSimply trigger and 0 as the
                // last argument.
                ClientManagerService.requestRecognition(parent.service, parent.session, null, "StartSimply", 0);
            } else
            {
                try
                {
                    // Used when recognition is not restarted, so the headset side still learns the
                    // utterance is done.
                    parent.session.processStateManager.dispatchEvent(HeadsetEvent.TTS_UTTERANCE_COMPLETED_DONE);
                }
                catch (InterruptedException interruptedexception)
                {
                    // Interrupts and headset controller failures become SAgentException codes so
                    // they reach the outer catch instead of escaping run.
                    throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, interruptedexception);
                }
                catch (ControllerException controllerexception)
                {
                    throw new SAgentException(SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED, controllerexception);
                }
            }
            try
            {
                // Reached on either path only when nothing threw; a failed remote call is logged
                // and not treated as an error.
                parent.session.callback.onTtsUtteranceCompleted();
            }
            catch (RemoteException remoteexception)
            {
                ClientManagerService.LOGGER.error("mCallback.onTtsUtteranceCompleted() failed.", remoteexception);
            }
        }
        catch (SAgentException sagentexception)
        {
            // true is passed as the notify flag, as StartRunnable does.
            ClientManagerService.handleError(parent.session, sagentexception, true);
        }
    }
}
