/*
 * Asks the session's text-to-speech engine to speak the utterance identified by a long id, after
 * moving the recognizer state to SPEAK_RUNNING. Completion flows through SpeakByIdCallback, which
 * posts SpeakByIdCompletedNotifier to the session handler to set SPEAK_STOPPED and notify the
 * client. Nothing runs, and no error is reported, when the session is not initialized or no
 * setting is selected.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.text_to_speech_ex.EngineBusyException;
import com.draratro.csx.sagent.text_to_speech_ex.TtsException;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class SpeakByIdTask implements Runnable {
    final ClientManagerService service;
    final ClientSession session;
    final long utteranceId;

    /**
     * @param service      owning service.
     * @param session      target Session.
     * @param utteranceId  value handed to the engine's speak(long, ...)
     */
    SpeakByIdTask(final ClientManagerService service, final ClientSession session, final long utteranceId) {
        this.service = service;
        this.session = session;
        this.utteranceId = utteranceId;
    }

    @Override
    public final void run() {
        if (session.serviceState.isInitialized()) {
            try {
                final TextToSpeechExSetting ttsSetting = this.session.ttsSettings.getSelectedSetting();
                // The selected setting is only checked for presence here; unlike in SpeakTask, its
                // speak parameter is not passed to the engine.
                if (ttsSetting != null) {
                    // speak中階層へ更新
                    this.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING));

                    this.session.textToSpeechEngine.speakById(
                            this.utteranceId,
                            new SpeakByIdCallback(this));
                }
            } catch (final TtsException e) {
                // Engine exceptions are wrapped in SAgentException codes before they reach the
                // shared handler: TtsException becomes TEXT_TO_SPEECH_NOT_SELECTED and
                // EngineBusyException becomes TEXT_TO_SPEECH_SELECTING. Every branch passes the
                // flag false.
                final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SELECTED, e);
                ClientManagerService.handleError(this.session, exception, false);
            } catch (final EngineBusyException e) {
                final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_SELECTING, e);
                ClientManagerService.handleError(this.session, exception, false);
            } catch (final SAgentException e) {
                ClientManagerService.handleError(this.session, e, false);
            }
        }
    }
}
