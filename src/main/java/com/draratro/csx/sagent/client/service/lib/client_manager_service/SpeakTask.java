/*
 * Speaks one sentence through the session's text-to-speech engine, using the selected setting's
 * speak parameter, the agent-speech locale, the session lexicon and the caller's queue mode.
 * Before the engine is called, the recognizer state moves to SPEAK_RUNNING; SpeakTaskCallback
 * later posts SpeakCompletedNotifier to the session handler, which sets SPEAK_STOPPED and notifies
 * the client. When the session is not initialized or no setting is selected, nothing happens and
 * no error is reported.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.text_to_speech_ex.EngineBusyException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineStateException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineUnavailableException;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.TtsException;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class SpeakTask implements Runnable {
	final ClientManagerService service;
	final ClientSession session;
	final String sentence;
	final int queueMode;

	/**
	 * @param service
	 *            owning service.
	 * @param session
	 *            target Session.
	 * @param sentence
	 *            the sentence to be spoken by TTS
	 * @param queueMode
	 *            queue mode handed to the engine.
	 */
	SpeakTask(final ClientManagerService service, final ClientSession session, final String sentence,
			final int queueMode) {
		this.service = service;
		this.session = session;
		this.sentence = sentence;
		this.queueMode = queueMode;
	}

	@Override
	public final void run() {
		if (session.serviceState.isInitialized()) {
			try {
				final TextToSpeechExSetting ttsSetting = this.session.ttsSettings.getSelectedSetting();
				// A null selection skips speaking silently, so the state is unchanged and no
				// completion callback is requested.
				if (ttsSetting != null) {
					// speak中階層へ更新
					this.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING));

					// パラメータとしてセットするspeakパラメータはttsSettingsオブジェクト内のselectedSettingから取得する
					final TextToSpeechExSpeakParam textToSpeechParam = ttsSetting.getSpeakParam();
					// Each call gets a new SpeakTaskCallback tied to this task, so its notifier
					// reaches this task's session.
					this.session.textToSpeechEngine.speak(
							this.session.mClientAppInfo.getLocaleForAgentSpeech(),
							this.sentence,
							textToSpeechParam,
							this.session.textToSpeech,
							this.queueMode,
							new SpeakTaskCallback(this));
				}
			} catch (final TtsException e) {
				// Each engine exception maps to its own error code before the shared handler, and
				// every branch passes the flag false: TtsException to NOT_SELECTED,
				// EngineBusyException to SELECTING, EngineStateException to NOT_SUPPORTED_LOCALE,
				// EngineException to DATA_MISSING and EngineUnavailableException to
				// UNSUPPORTED_PARAM.
				final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SELECTED, e);
				ClientManagerService.handleError(this.session, exception, false);
			} catch (final EngineBusyException e) {
				final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_SELECTING, e);
				ClientManagerService.handleError(this.session, exception, false);
			} catch (final EngineStateException e) {
				final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE,
						e);
				ClientManagerService.handleError(this.session, exception, false);
			} catch (final EngineException e) {
				final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_DATA_MISSING, e);
				ClientManagerService.handleError(this.session, exception, false);
			} catch (final EngineUnavailableException e) {
				final SAgentException exception = new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_UNSUPPORTED_PARAM,
						e);
				ClientManagerService.handleError(this.session, exception, false);
			} catch (final SAgentException e) {
				// An SAgentException, such as one from the state update, is passed on without
				// wrapping.
				ClientManagerService.handleError(this.session, e, false);
			}
		}
	}
}
