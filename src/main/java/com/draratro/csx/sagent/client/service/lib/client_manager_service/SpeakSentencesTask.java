package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.speech.SilentSentence;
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
import java.util.List;

/**
 * Queues a list of SilentSentence items. Each item may carry text, a silence duration, or both.
 * Items are sent in list order, with text before silence. An empty list queues nothing and does
 * not set SPEAK_RUNNING, since no completion callback would be requested.
 */
final class SpeakSentencesTask implements Runnable {
	final ClientManagerService service;
	final ClientSession session;
	/**
	 * This is a raw List. Every element is cast to SilentSentence, so any other element type
	 * throws ClassCastException.
	 */
	final List sentences;
	final int queueMode;

	/**
	 * @param service
	 *            owning service.
	 * @param session
	 *            target Session.
	 * @param sentences
	 *            list of SilentSentence
	 * @param queueMode
	 *            queue mode handed to the engine.
	 */
	SpeakSentencesTask(final ClientManagerService service, final ClientSession session, final List sentences,
			final int queueMode) {
		this.service = service;
		this.session = session;
		this.sentences = sentences;
		this.queueMode = queueMode;
	}

	@Override
	public final void run() {
		if (session.serviceState.isInitialized()) {
			try {
				final TextToSpeechExSetting ttsSetting = this.session.ttsSettings.getSelectedSetting();
				if (ttsSetting != null && !this.sentences.isEmpty()) {
					// speak中階層へ更新
					this.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING));

					// 全ての発話で共通のコールバックを使いまわす
					final SpeakSentencesCallback callback = new SpeakSentencesCallback(this);

					// パラメータとしてセットするspeakパラメータはttsSettingsオブジェクト内のselectedSettingから取得する
					final TextToSpeechExSpeakParam param = ttsSetting.getSpeakParam();

					// One callback serves every queued item. The engine keeps only the callback of
					// the last speak or speakById, so SPEAK_STOPPED and onTtsUtteranceCompleted
					// fire once, when the last item ends.
					for (int i = 0; i < this.sentences.size(); i++) {
						final SilentSentence sentence = (SilentSentence) this.sentences.get(i);
						if (sentence.mSentence != null) {
							// All text items share the same locale, speak param and queueMode.
							this.session.textToSpeechEngine.speak(
									this.session.mClientAppInfo.getLocaleForAgentSpeech(),
									sentence.mSentence,
									param,
									this.session.textToSpeech,
									this.queueMode,
									callback);
						}
						// An item whose fields are both null queues nothing.
						if (sentence.mSilenceDuration != null) {
							this.session.textToSpeechEngine.speakById(sentence.mSilenceDuration, callback);
						}
					}
				}
			} catch (final TtsException e) {
				// Any exception ends the loop, so items after the failing one are not queued.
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
				ClientManagerService.handleError(this.session, e, false);
			}
		}
	}
}
