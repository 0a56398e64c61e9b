/*
 * Runs speech-dialog sessions for clients over binder, each keyed by name in a concurrent map and
 * owning a worker thread with its handler, preferences, logging, state machine, headset manager,
 * TTS controller and TTS data installer. Most binder methods look up the session, post a task to
 * its worker thread and return NO_ERROR only to say the task was queued; a few wait on a
 * CountDownLatch for the task's result. Recognizer start and stop go to one service-wide handler
 * instead, and the recognizer itself is a single process-wide instance. The startDispatchingFrom
 * methods stop listening and speech, build a RecipeRequest and hand it to the session's recipe
 * manager invoker; onPresentationResult then returns the result, speaks it and restarts listening
 * unless the dialog is done. Calls that need a session fail with SERVICE_SESSION_NAME_INVALID
 * until registerCallback has put it in the map, and stopService removes it again.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.ComponentConfigParcelable;
import com.draratro.csx.sagent.client.aidl.ControlCommandParcelable;
import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.aidl.FloatParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.IntParcelable;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.aidl.SpeechMessageListParcelable;
import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.aidl.StringParcelable;
import com.draratro.csx.sagent.client.aidl.TemperatureUnitParcelable;
import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.display.DialogDisplayType;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngineSet;
import com.draratro.csx.sagent.client.speech.SilentSentence;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ControllerException;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.HeadsetEvent;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.HeadsetManager;
import com.draratro.csx.sagent.client.service.lib.log.LogDecorator;
import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.preferences.PreferencesSpeechRecognizerExSettingForService;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.PresentationState;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.LocalClientLoggingService;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeManagerArgFactory;
import com.draratro.csx.sagent.client.service.lib.sound.PromptSoundResourceList;
import com.draratro.csx.sagent.client.service.lib.sound.ListeningSoundResourceList;
import com.draratro.csx.sagent.client.service.lib.sound.SentenceSoundResource;
import com.draratro.csx.sagent.client.service.lib.sound.SoundManager;
import com.draratro.csx.sagent.client.service.lib.sound.SoundResource;
import com.draratro.csx.sagent.client.service.lib.state.RecognizerStateMachine;
import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.TtsDataInstallCallbackProxy;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.ToshibaG2v3DevelopmentAssetsDataInstallExecutor;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.ToshibaG2v3ProductDataInstallExecutor;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.ToshibaG2v3TestDataInstallExecutor;
import com.draratro.csx.sagent.client.tts.data.exception.TtsDataInstallBusyException;
import com.draratro.csx.sagent.client.tts.data.status.TtsDataInstallState;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.common.util.PackageVersions;
import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.core.common.recipe_manager.ControlRecord;
import com.draratro.csx.sagent.core.common.recipe_manager.EventSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeRequest;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.ObjectSentence;
import com.draratro.csx.sagent.logging.exception.ExceptionLog;
import com.draratro.csx.sagent.logging.log.SAgentClientErrorReport;
import com.draratro.csx.sagent.logging.log.SAgentClientLog;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.PermissionType;
import com.draratro.csx.sagent.recipe.common.api.DialogSettingsBuilder;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.api.impl.CommonDialogSettings;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognizerEngine;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerFactory;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerHolder;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRuntimeException;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechStateException;
import com.draratro.csx.sagent.speech_recognizer_ex.UnsupportedEngineException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineBusyException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineException;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExListener;
import com.draratro.csx.sagent.text_to_speech_ex.EngineStateException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineUnavailableException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExController;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.TtsException;
import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSettingSet;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSettingSet;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.SAgentConfigLoader;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;
import com.draratro.csx.sagent.util.common.ConfirmType;
import com.draratro.csx.sagent.util.common.CurrentTime;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.ReadType;
import com.draratro.csx.sagent.util.common.RecognizerSelectSetting;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binder stub for IClientManagerService. Incoming calls run on the caller's binder threads, so
 * session state is reached through the concurrent sessions map and most work is handed to the
 * session's own handler thread rather than done in place.
 */
public class ClientManagerService extends IClientManagerService.Stub {
    /**
     * Tagged with the simple class name; in this class it is used only to record client callbacks
     * that failed with RemoteException.
     */
    protected static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ClientManagerService.class
            .getSimpleName());

    /**
     * セッション情報を格納するMap.
     */
    protected final Map<String, ClientSession> sessions = new ConcurrentHashMap<String, ClientSession>();

    /**
     * コンテキスト.
     */
    final Context mContext;

    /**
     * Handler for ClientManagerService thread.
     */
    private final Handler handler;

    /**
     * ネットワークヘルパー.
     */
    final NetworkHelper mNetworkHelper;

    /**
     * 設定情報読み込みクラス
     */
    final SAgentConfig config;

    /**
     * @param context
     * @param handler
     */
    public ClientManagerService(Context context, Handler handler) {
        // The handler given here is service-wide, not per session: startRecognition and
        // postStopRecognizer both post to it, so recognizer start and stop requests from all
        // sessions run in posting order on that one thread.
        mContext = context;
        this.handler = handler;
        mNetworkHelper = new NetworkHelper(new ContextHolder(context));
        // The config is loaded once and shared by every session; loadSessionSettings later writes
        // weather host settings into it. A background thread that builds the initial contact cache
        // is started next, with uncaught exceptions routed through ExceptionLogInstaller.
        config = SAgentConfigLoader.load(context);

        /** キャッシュ初期作成スレッド **/
        new ExceptionLogInstaller(context, "buildInitialCacheContact", ClientManagerUtil.isDeveloperMode()).createThread(
                new ContactCacheLoader(context)).start();

    }

    /**
     * 優先順位に従い音声認識エンジンを選択.
     */
    private static RecognizerEngine selectRecognizerEngine(
            final int selectRecognizerTypeValue,
            final RecognizerSelectSetting.RecognizerType recognizerType,
            final RecognizerEngineSet recognizerEngineSet) {
        // The debug value takes priority over the stored recognizer type. Example: value 1 gives
        // GOOGLE and 2, 3 or 4 give NUANCE_NORMAL whatever the preference says; any other value,
        // such as 0, falls to the default branch. Every path assigns one of these two constants,
        // so the result is never null.
        RecognizerEngine ret = null;
        switch (selectRecognizerTypeValue) {
            case 1:
                ret = RecognizerEngine.GOOGLE;
                break;
            case 2:
            case 3:
            case 4:
                ret = RecognizerEngine.NUANCE_NORMAL;
                break;
            default:
                // NUANCE_NORMAL is picked only when the preference asks for NUANCE and the
                // session's engine set also lists the client-side NUANCE engine. Example:
                // preference NUANCE with engines [GOOGLE] ends in GOOGLE; preference DEFAULT ends
                // in GOOGLE without reading the set.
                if (RecognizerSelectSetting.RecognizerType.NUANCE == recognizerType) {
                    boolean isNuanceRecognizerEnable = false;
                    com.draratro.csx.sagent.client.recognizer.RecognizerEngine engine = com.draratro.csx.sagent.client.recognizer.RecognizerEngine.NUANCE;
                    com.google.common.base.Preconditions.checkNotNull(engine);
                    // Linear scan using equals; an empty set leaves the flag false. The set is
                    // read only on this path, so recognizerEngineSet must be non-null whenever the
                    // debug value is outside 1 to 4 and the preference is NUANCE.
                    for (com.draratro.csx.sagent.client.recognizer.RecognizerEngine type : recognizerEngineSet.engines) {
                        if (engine.equals(type)) {
                            isNuanceRecognizerEnable = true;
                            break;
                        }
                    }
                    if (isNuanceRecognizerEnable) {
                        ret = RecognizerEngine.NUANCE_NORMAL;
                        // This break leaves the switch, skipping the GOOGLE assignment below.
                        break;
                    }
                }
                ret = RecognizerEngine.GOOGLE;
                break;
        }
        return ret;
    }

    /**
     * Package-level entry point so other classes in this package can reach the private
     * startRecognition; the state and readiness checks there still apply.
     */
    static void requestRecognition(ClientManagerService service, ClientSession session, UiDocParcelable doc,
            String currentDialogType, int dialogId) {
        service.startRecognition(session, doc, currentDialogType, dialogId);
    }

    /**
     * Notify the recipe result to the client and speak the presentations.
     */
    static void onPresentationResult(ClientManagerService service, ClientSession session, PresentationState result,
            boolean isReplayed) {
        // Order of work: give the result list to the client, log it unless replayed, raise the
        // presentation headset event, stop any sound, speak, update the state machine, then either
        // restart listening or tell the headset manager the presentation is done.
        LogFileWriter.trace(TraceEvent.C_PRESENTATION_START);
        try {
            // isReplayed is passed to the client and also suppresses the CLIENT_UI_RESPONSE log,
            // so a replayed result leaves no log entry.
            session.callback.onResult(result.presentationList, isReplayed);
            if (!isReplayed) {
                logClientEvent(session, new SAgentClientLoggingLog("CLIENT_UI_RESPONSE",
                        String.format("RecipeFunction=%s, RecipeFunctionState=%s",
                        result.mRecipeFunction.getRecipeFunction(), result.mRecipeFunctionState.getRecipeFunctionState())));
            }
        } catch (ClassCastException e) {
            // This exception and the one below are raised before the inner try. They propagate to
            // the caller instead of going through handleError, so no error sound is played and the
            // client gets no onError from this method.
            throw new SAgentException(SAgentErrorCode.CLIENT_RESULT_JSON_SYNTAX_EXCEPTION, e);
        } catch (com.google.gson.JsonParseException e) {
            throw new SAgentException(SAgentErrorCode.CLIENT_RESULT_JSON_SYNTAX_EXCEPTION, e);
        } catch (RemoteException e) {
            // A dead client callback is only logged; speaking and the state handling below still
            // run.
            LOGGER.error("mCallback.onResult() failed.", e);
        }
        // isDone drives three things: whether Done or Continue sounds before speech, the flag
        // given to the completion callback, and whether listening restarts at the end of this
        // method.
        boolean isDone = DialogState.DONE.equals(result.dialogState);
        try {
            try {
                // Interruption and headset failures are turned into SAgentException here so the
                // outer catch reports them through handleError with the error sound.
                session.processStateManager.dispatchEvent(HeadsetEvent.START_PRESENTATION_HEADSET_AVAILABLE);
            } catch (InterruptedException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
            } catch (ControllerException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED, e);
            }
            // Any sound still playing is cut before the new presentation is spoken.
            session.soundPlayer.stopPlayback();
            // With voice disabled nothing is spoken, so SPEAK_RUNNING is never set by
            // speakPresentations and the tracker can be STOPPED right after the update below.
            if (session.playbackSettings.enableVoice) {
                service.speakPresentations(session, result.presentationList, isDone);
            }
            // PROCESS_STOPPED is always applied; RECOGNIZE_INHIBITED is added when the result
            // forbids listening.
            session.recognizerStateTracker.updateState(result.mIsRecognitionInhibited
                    ? EnumSet.of(StateEvent.PROCESS_STOPPED, StateEvent.RECOGNIZE_INHIBITED)
                    : EnumSet.of(StateEvent.PROCESS_STOPPED));
            // The follow-up step is taken here only if the tracker reports STOPPED after the
            // update above; in any other state this method does nothing more.
            if (session.recognizerStateTracker.getState().isAnyOf(EnumSet.of(ClientState.STOPPED))) {
                // Example: debug off and dialog not DONE restarts listening with the StartSimply
                // sound key and no UI document; debug on, or dialog DONE, sends
                // START_PRESENTATION_TTS_STARTED_DONE to the headset manager instead.
                if (!session.playbackSettings.enableDebug && !isDone) {
                    service.startRecognition(session, null, "StartSimply", 0);
                } else {
                    try {
                        session.processStateManager.dispatchEvent(HeadsetEvent.START_PRESENTATION_TTS_STARTED_DONE);
                    } catch (InterruptedException e) {
                        throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
                    } catch (ControllerException e) {
                        throw new SAgentException(SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED, e);
                    }
                }
            }
        } catch (SAgentException e) {
            // Errors from the headset, speech or recognition steps end here with the error sound;
            // returning skips the C_PRESENTATION_END trace.
            handleError(session, e, true);
            return;
        }
        LogFileWriter.trace(TraceEvent.C_PRESENTATION_END);
    }

    static void startDispatchingFromControlCommand(ClientManagerService service, ClientSession session,
            ActionCode controlCommand) throws InterruptedException {
        // Runs on the session thread; a control command such as a client button press is turned
        // into a ControlRecord request.
        LogFileWriter.trace(TraceEvent.C_ClientManagerService_startDispatchingFromControlCommand);
        // Prelude shared by all startDispatchingFrom methods: queue a recognizer stop on the
        // service handler, stop TTS at once, and mark listening and speaking stopped with
        // processing running before the request is built.
        service.postStopRecognizer();
        session.textToSpeechEngine.stop();
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED,
                StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_RUNNING));
        RecipeManagerArgFactory factory = new RecipeManagerArgFactory(session.mClientAppInfo,
                service.createClientServiceInfo(session));
        // The record is stamped with the current time and takes the literal "0" as its last
        // argument, where the other inputs take the caller's dialogId.
        ControlRecord input = new ControlRecord(controlCommand, Calendar.getInstance().getTime(), "0");
        service.dispatchRequest(session, new RecipeRequest(factory.mClientAppInfo, factory.mClientServiceInfo, input));
        // Unlike the other startDispatchingFrom methods, this one marks processing stopped itself
        // once dispatchRequest returns.
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.PROCESS_STOPPED));
    }

    static void startDispatchingFromUiDoc(ClientManagerService service, ClientSession session, String dialogId,
            UiDocParcelable doc) throws InterruptedException {
        LogFileWriter.trace(TraceEvent.C_ClientManagerService_startDispatchingFromUiDoc);
        service.postStopRecognizer();
        session.textToSpeechEngine.stop();
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED,
                StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_RUNNING));
        // doc must be non-null; its class name and data become the UI document input tied to
        // dialogId.
        String className = doc.getClassName();
        String document = doc.getData();
        RecipeManagerArgFactory factory = new RecipeManagerArgFactory(session.mClientAppInfo,
                service.createClientServiceInfo(session));
        ObjectSentence uiDocInput = RecipeManagerArgFactory.createUiDocument(className, document, dialogId);
        service.dispatchRequest(session, new RecipeRequest(factory.mClientAppInfo, factory.mClientServiceInfo, uiDocInput));
    }

    static void startDispatchingFromPresentation(ClientManagerService service, ClientSession session, String dialogId,
            UiDocParcelable doc, List sentences, List confidences, boolean isFinal) throws InterruptedException {
        LogFileWriter.trace(TraceEvent.C_ClientManagerService_startDispatchingFromPresentation);
        service.postStopRecognizer();
        session.textToSpeechEngine.stop();
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED,
                StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_RUNNING));
        String className = doc.getClassName();
        String document = doc.getData();
        // The engine name recorded with the sentences uses the same rule as initRecognizer, so it
        // names the engine the current preferences select at this moment.
        RecognizerEngine engine = selectRecognizerEngine(session.debugPreference.getIntValue("select_speech_recognizer_type_key"),
                ClientManagerUtil.getRecognizerType(session.preference), session.clientSettings);
        RecipeManagerArgFactory factory = new RecipeManagerArgFactory(session.mClientAppInfo,
                service.createClientServiceInfo(session));
        // Speech input and the UI document travel in one RecipeRequest, speech first.
        RecipeSentence speechInput = RecipeManagerArgFactory.createSentenceInput(sentences, confidences, isFinal, dialogId,
                engine.name());
        ObjectSentence uiDocInput = RecipeManagerArgFactory.createUiDocument(className, document, dialogId);
        service.dispatchRequest(session,
                new RecipeRequest(factory.mClientAppInfo, factory.mClientServiceInfo, speechInput, uiDocInput));
    }

    static void startDispatchingFromEvent(ClientManagerService service, ClientSession session, String dialogId,
            Event event) throws InterruptedException {
        LogFileWriter.trace(TraceEvent.C_ClientManagerService_startDispatchingFromEvent);
        service.postStopRecognizer();
        session.textToSpeechEngine.stop();
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED,
                StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_RUNNING));
        RecipeManagerArgFactory factory = new RecipeManagerArgFactory(session.mClientAppInfo,
                service.createClientServiceInfo(session));
        // The event is wrapped with dialogId so the request can be matched to the dialog it
        // belongs to.
        EventSentence eventInput = new EventSentence(event, dialogId);
        service.dispatchRequest(session, new RecipeRequest(factory.mClientAppInfo, factory.mClientServiceInfo, eventInput));
    }

    static void startDispatchingFromSentences(ClientManagerService service, ClientSession session, String dialogId,
            List sentences, List confidences, boolean isFinal) throws InterruptedException {
        LogFileWriter.trace(TraceEvent.C_ClientManagerService_startDispatchingFromSentences);
        service.postStopRecognizer();
        session.textToSpeechEngine.stop();
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED,
                StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_RUNNING));
        // Same engine selection as startDispatchingFromPresentation; session.clientSettings must
        // be non-null when the debug value is outside 1 to 4 and the preference is NUANCE, since
        // the set is read only then.
        RecognizerEngine engine = selectRecognizerEngine(session.debugPreference.getIntValue("select_speech_recognizer_type_key"),
                ClientManagerUtil.getRecognizerType(session.preference), session.clientSettings);
        RecipeManagerArgFactory factory = new RecipeManagerArgFactory(session.mClientAppInfo,
                service.createClientServiceInfo(session));
        RecipeSentence speechInput = RecipeManagerArgFactory.createSentenceInput(sentences, confidences, isFinal, dialogId,
                engine.name());
        // Only the speech input is sent, with no UI document.
        service.dispatchRequest(session, new RecipeRequest(factory.mClientAppInfo, factory.mClientServiceInfo, speechInput));
    }

    /**
     * Speak the given presentation messages.
     */
    private void speakPresentations(ClientSession session, PresentationListParcelable presentations, boolean isStartPresentation) {
        // One completion callback is shared by every utterance of this presentation; it receives
        // isStartPresentation, which onPresentationResult fills with the dialog-done flag.
        SpeechCompletionCallback speechCompletionCallback = new SpeechCompletionCallback(this, session, isStartPresentation);
        // Tracks whether anything has been queued yet; it limits the Done or Continue sound to
        // before the first queued item and decides the SPEAK_RUNNING update at the end.
        boolean isSpeaking = false;

        for (BasePresentation presentation : presentations.getBasePresentations()) {
            List<SpeechPresentationMessage> messages = presentation.getMessages();
            // Presentations whose message list is null are skipped.
            if (messages != null) {
                for (SpeechPresentationMessage message : messages) {
                    try {
                        String sentence = message.getSentence();
                        // Remarks are not spoken, but their silence duration below is still
                        // queued.
                        if (!message.isRemarks()) {
                            playPresentationSound(session, isStartPresentation, (isSpeaking == false));

                            // obtain TTS setting
                            TextToSpeechExSetting ttsSetting = session.ttsSettings.getSelectedSetting();
                            // With no selected TTS setting the sentence is skipped without error,
                            // yet isSpeaking still becomes true below, so the sound is not
                            // repeated and SPEAK_RUNNING is still set.
                            if (ttsSetting != null) {
                                TextToSpeechExSpeakParam param = ttsSetting.getSpeakParam();
                                // speak built sentence
                                session.textToSpeechEngine.speak(session.mClientAppInfo.getLocaleForAgentSpeech(), sentence, param, session.textToSpeech, session.processStateManager.getStatus().getDisconnectReason(), speechCompletionCallback);
                            }
                            isSpeaking = true;
                        }

                        // A nonzero silence is queued after the sentence through speakById.
                        // Example: messages [text A with silence 0, remark with silence 500] play
                        // the sound, speak A, then queue speakById(500) with no second sound.
                        long silence = message.getSilenceDuration();
                        if (silence != 0) {
                            playPresentationSound(session, isStartPresentation, (isSpeaking == false));

                            session.textToSpeechEngine.speakById(silence, speechCompletionCallback);
                            isSpeaking = true;
                        }
                    } catch (TtsException e) {
                        // Each TTS failure type maps to its own SAgentException code; the throw
                        // leaves the loop at once, so SPEAK_RUNNING is not set.
                        throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SELECTED, e);
                    } catch (EngineBusyException e) {
                        throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_SELECTING, e);
                    } catch (EngineStateException e) {
                        throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE, e);
                    } catch (EngineException e) {
                        throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_DATA_MISSING, e);
                    } catch (EngineUnavailableException e) {
                        throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_UNSUPPORTED_PARAM, e);
                    }
                }
            }
        }
        // SPEAK_RUNNING is set only after the whole list is queued, and only when at least one
        // item was queued.
        if (isSpeaking) {
            LogFileWriter.trace(TraceEvent.C_SYSTEM_SPEECH_START);
            session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING));
        }
    }

    /**
     * Start recognition
     */
    private void startRecognition(final ClientSession session, final UiDocParcelable doc, final String currentDialogType, final int dialogId) {
        // check if the client is in correct state
        if (!session.recognizerStateTracker.getState().isAnyOf(EnumSet.of(ClientState.STOPPED,
                ClientState.RECOGNIZING, ClientState.SPEAKING))) {
            // Listening may start only from STOPPED, RECOGNIZING or SPEAKING; any other state
            // returns silently without an error to the caller.
            return;
        }
        // if app is not ready recognition should not start
        if (!session.ready) {
            // A session that is not ready also returns silently.
            return;
        }

        // The shared recognizer is brought in line with the current preferences before
        // StartRecognitionTask uses it.
        initRecognizer(session);

        try {
            // The headset must be available for listening; failures become SAgentException codes
            // before any state change.
            session.processStateManager.dispatchEvent(HeadsetEvent.START_RECOGNITION_HEADSET_AVAILABLE);
        } catch (InterruptedException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
        } catch (ControllerException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED, e);
        }

        // RECOGNIZE_RUNNING is set before sounds play and before the recognizer is actually
        // started on the service handler.
        session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_RUNNING));

        // The sentence id is derived from the stored user id through formatTimestamp and passed on
        // to StartRecognitionTask.
        final String sentenceId = ClientManagerUtil.formatTimestamp(
                session.preference.getStringValue("user_id_string_key"));

        //
        // start speech recognition
        //
        try {
            // stop TTS if needed
            session.textToSpeechEngine.stop();

            // speak the sentence of the dialog type + play sound
            if (session.playbackSettings.enableSound
                    && currentDialogType != null) {
                // The dialog type doubles as a sound key; when its resource is a
                // SentenceSoundResource, that sentence is spoken by TTS before the sound, while
                // other resource types are only played.
                SoundResource wordsAsSound = session.soundPlayer.getSound(currentDialogType);
                if (wordsAsSound instanceof SentenceSoundResource) {
                    SentenceSoundResource strSoundResource = SentenceSoundResource.class.cast(wordsAsSound);

                    TextToSpeechExSetting ttsSetting = session.ttsSettings.getSelectedSetting();
                    if (ttsSetting != null) {
                        TextToSpeechExSpeakParam param = ttsSetting.getSpeakParam();

                        // create counter to count callbacks
                        final CountDownLatch callbackCount = new CountDownLatch(1);
                        // speak built sentence
                        session.textToSpeechEngine.speakById(350, null);
                        // speakById(350) with no callback is queued first, through the same call
                        // speakPresentations uses for silence durations; only the sentence carries
                        // the CountDownCallback that releases the latch.
                        session.textToSpeechEngine.speak(session.mClientAppInfo.getLocaleForAgentSpeech(), strSoundResource.getSentence(), param, session.textToSpeech, session.processStateManager.getStatus().getDisconnectReason(), new CountDownCallback(this, callbackCount));

                        // wait sentence building and speech starting
                        try {
                            // Waits up to 30 seconds for the callback; the boolean result is not
                            // read, so after a timeout the method goes on to the sound. An
                            // interrupt stops TTS and fails with SERVICE_INTERRUPTED_EXCEPTION.
                            callbackCount.await(30, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            session.textToSpeechEngine.stop();
                            throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
                        }
                    }
                }
                try {
                    // The client is told before the sound plays; a failed callback is only logged.
                    session.callback.onStartRecognitionSound();
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onStartRecognitionSound() failed.", e);
                }
                // Plays the sound registered under the dialog type key.
                session.soundPlayer.playSound(currentDialogType, session.processStateManager.getStatus().getDisconnectReason(),
                        0, 0, 500, 0);
            } else {
                try {
                    session.callback.onStartRecognitionSound();
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onStartRecognitionSound() failed.", e);
                }
                // With sound disabled or no dialog type, the StartSimply sound is played instead,
                // with different timing arguments from the branch above.
                session.soundPlayer.playSound("StartSimply", session.processStateManager.getStatus().getDisconnectReason(),
                        0, 300, 500, 0);
            }

            // start recognition
            handler.post(new StartRecognitionTask(this, session, sentenceId, doc, dialogId));
            // The recognizer starts inside StartRecognitionTask on the service handler, not the
            // session handler, so it runs after any postStopRecognizer request queued earlier.
            LogFileWriter.trace(TraceEvent.C_ClientManagerService_startRecognition);
        } catch (SpeechRuntimeException e) {
            // Recognizer and TTS failures each map to their own SAgentException code; callers such
            // as onPresentationResult route these to handleError.
            throw new SAgentException(SAgentErrorCode.RECOGNIZER_ENGINE_NOT_SELECTED_EXCEPTION, e);
        } catch (SpeechStateException e) {
            throw new SAgentException(SAgentErrorCode.RECOGNIZER_UNSUPPORTED_LOCALE_EXCEPTION, e);
        } catch (TtsException e) {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SELECTED, e);
        } catch (EngineBusyException e) {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_SELECTING, e);
        } catch (EngineStateException e) {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE, e);
        } catch (EngineException e) {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_DATA_MISSING, e);
        } catch (EngineUnavailableException e) {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_UNSUPPORTED_PARAM, e);
        }
    }

    /**
     * Dispatch the recipe request to recipe manager
     */
    private void dispatchRequest(ClientSession session, final RecipeRequest recipeRequest) throws InterruptedException {
        // Permission
        DialogSettingsBuilder dialogSettingsBuilder = new DialogSettingsBuilder();
        // The seven runtime permissions are checked on every dispatch, so a permission granted or
        // revoked mid-session is reflected in the next request.
        addPermissionSetting(dialogSettingsBuilder, "android.permission.CALL_PHONE", CommonDialogSettings.COMMON_PERMISSION_CALL_PHONE);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_PHONE_STATE", CommonDialogSettings.COMMON_PERMISSION_READ_PHONE_STATE);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_CALL_LOG", CommonDialogSettings.COMMON_PERMISSION_READ_CALL_LOG);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_CONTACTS", CommonDialogSettings.COMMON_PERMISSION_READ_CONTACTS);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_SMS", CommonDialogSettings.COMMON_PERMISSION_READ_SMS);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_CALENDAR", CommonDialogSettings.COMMON_PERMISSION_READ_CALENDAR);
        addPermissionSetting(dialogSettingsBuilder, "android.permission.READ_EXTERNAL_STORAGE", CommonDialogSettings.COMMON_PERMISSION_READ_EXTERNAL_STORAGE);
        Map<String, String> dialogSettings = dialogSettingsBuilder.mDialogSettings;

        // The settings go into the client app info object held by this request, which the
        // startDispatchingFrom methods take from their RecipeManagerArgFactory.
        recipeRequest.mClientAppInfo.updateDialogSettings(dialogSettings);

        // The invoker also receives the debug log level, read at dispatch time.
        session.recipeManagerInvoker.dispatchRequest(recipeRequest, session.debugPreference.getIntValue("output_log_level_key"));
    }

    /**
     * Write log for the session.
     */
    private static void logClientEvent(ClientSession session, final SAgentClientLog clientLog) {
        // Handler and logging service are read once into locals; if either is null the log is
        // dropped without error. Posting keeps the send off the caller's thread.
        Handler handler = session.handler;
        LocalClientLoggingService loggingService = session.loggingService;
        if (loggingService != null && handler != null)
            handler.post(new LoggingRunnable(loggingService, clientLog));
    }

    /**
     * Send the information obtained from the recipe service to the client.
     */
    static void onRecipeServiceInfo(ClientSession session, RecipeServiceInfoRequest request, RecipeServiceInfo info,
            SAgentException exception) {
        // An exception whose code is NO_ERROR counts as success. On failure, each requested item
        // is answered with a fallback: an update list with one default entry, UNKNOWN language
        // support, a FAILED notice, a default app config and a default current time.
        if (exception != null && exception.getErrorCode() != SAgentErrorCode.NO_ERROR) {
            // One try covers all fallbacks, so a failed callback skips every fallback after it.
            try {
                if (request.contains(RecipeServiceInfoRequest.RequestType.REQUEST_CLIENT_VERSION)) {
                    session.callback.onClientUpdateInfo(new JsonParcelable(new SAgentClientUpdate(Arrays.asList(new SAgentClientUpdateInfo[]{new SAgentClientUpdateInfo()}))));
                    LogFileWriter.trace(TraceEvent.C_CLIENT_UPDATE_INFO_END);
                }
                if (request.contains(RecipeServiceInfoRequest.RequestType.REQUEST_LANGUAGE_SUPPORT)) {
                    session.callback.onLanguageSupport(new JsonParcelable(new LanguageSupport(LanguageSupport.SupportType.UNKNOWN)));
                }
                if (request.contains(RecipeServiceInfoRequest.RequestType.REQUEST_NOTICE)) {
                    session.callback.onServiceNotice(new JsonParcelable(new ServiceNotice(ServiceNotice.ResultType.FAILED, null)));
                    LogFileWriter.trace(TraceEvent.C_SERVICE_NOTICE_END);
                }
                if (request.contains(RecipeServiceInfoRequest.RequestType.REQUEST_CLIENT_APP_CONFIG)) {
                    session.callback.onClientAppConfig(new JsonParcelable(new ClientAppConfig()));
                    LogFileWriter.trace(TraceEvent.C_CLIENT_APP_CONFIG_END);
                }
                if (request.contains(RecipeServiceInfoRequest.RequestType.REQUEST_CURRENT_TIME)) {
                    session.callback.onCurrentTime(new JsonParcelable(new CurrentTime()));
                    LogFileWriter.trace(TraceEvent.C_CURRENT_TIME_END);
                }
            } catch (RemoteException e) {
                LOGGER.error("mCallback.onClientUpdateInfo() failed.", e);
            }
        } else {
            // Success path: each part of info is optional and skipped when null, and each callback
            // has its own try, so one failure does not block the others.
            SAgentClientUpdate clientUpdate = info.getClientUpdate();
            // requiresUpdate comes from sendClientUpdate; when true, language support is withheld
            // from the client below.
            boolean requiresUpdate = clientUpdate != null ? sendClientUpdate(session, clientUpdate) : false;
            RecognizerSelectSetting recoginizerSelect = info.getRecoginizerSelect();
            if (recoginizerSelect != null) {
                // A forced change always overwrites the stored recognizer type; otherwise the
                // server's choice applies only if the stored int converts to DEFAULT, so a type
                // the user picked explicitly is kept.
                if (recoginizerSelect.isForceChange()) {
                    ClientManagerUtil.setRecognizerType(session.preference, recoginizerSelect.getSelectedType());
                } else {
                    int selectedRecognizer = session.preference.getIntValue("selected_recognizer_int_key");
                    if (RecognizerSelectSetting.RecognizerType.DEFAULT
                            == RecognizerSelectSetting.RecognizerType.convertType(selectedRecognizer)) {
                        ClientManagerUtil.setRecognizerType(session.preference, recoginizerSelect.getSelectedType());
                    }
                }
            }
            LanguageSupport languageSupport = info.getLanguageSupport();
            // Example: an update marked as required plus a language support entry sends only the
            // update; the notice, app config and time below are still sent.
            if (!requiresUpdate && languageSupport != null) {
                try {
                    session.callback.onLanguageSupport(new JsonParcelable(languageSupport));
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onLanguageSupport() failed.", e);
                }
            }
            ServiceNotice serviceNotice = info.getServiceNotice();
            if (serviceNotice != null) {
                try {
                    session.callback.onServiceNotice(new JsonParcelable(serviceNotice));
                    LogFileWriter.trace(TraceEvent.C_SERVICE_NOTICE_END);
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onServiceNotice() failed.", e);
                }
            }
            ClientAppConfig clientAppConfig = info.getClientAppConfig();
            if (clientAppConfig != null) {
                try {
                    session.callback.onClientAppConfig(new JsonParcelable(clientAppConfig));
                    LogFileWriter.trace(TraceEvent.C_CLIENT_APP_CONFIG_END);
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onClientAppConfig() failed.", e);
                }
            }
            CurrentTime currentTime = info.getCurrentTime();
            if (currentTime != null) {
                try {
                    session.callback.onCurrentTime(new JsonParcelable(currentTime));
                    LogFileWriter.trace(TraceEvent.C_CURRENT_TIME_END);
                } catch (RemoteException e) {
                    LOGGER.error("mCallback.onCurrentTime() failed.", e);
                }
            }
        }
    }

    /**
     * Select the TTS engine for the locale. Japanese requires the installed Toshiba TTS data.
     */
    static void selectTextToSpeechEngine(ClientSession session, TextToSpeechExController controller, Locale locale,
            TextToSpeechExListener callback) {
        // For Japanese, the TTS data must be in one of the three INSTALLED_ states; any other
        // status fails with SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED, and a busy installer with
        // SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY.
        if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            try {
                TtsDataInstallState installState = session.dialogManager.getInstallState();
                switch (installState.status) {
                    case INSTALLED_NO_DOWNLOAD:
                    case INSTALLED_CAN_DOWNLOAD:
                    case INSTALLED_CAN_UPDATE:
                        break;
                    default:
                        throw new SAgentException(SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED);
                }
            } catch (TtsDataInstallBusyException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY, e);
            }
        }
        // Only the language is compared. Example: ja_JP checks the install state and initializes
        // TOSHIBA; en_US skips the check and initializes GOOGLE.
        controller.initialize(Locale.JAPANESE.getLanguage().equals(locale.getLanguage())
                ? EngineKind.TOSHIBA : EngineKind.GOOGLE,
                locale, callback);
    }

    static void notifyServiceStatus(ClientSession session, ServiceStatus status) {
        // A null status or NO_ISSUES sends nothing to the client.
        if (status != null && status.getStatusType() != ServiceStatus.StatusType.NO_ISSUES) {
            try {
                session.callback.onServiceStatus(new JsonParcelable(status));
            } catch (RemoteException e) {
                LOGGER.error("mCallback.onServiceStatus() failed.", e);
            }
        }
    }

    /**
     * Notify the error to the client.
     */
    protected static void handleError(ClientSession session, SAgentException exception, boolean playErrorSound) {
        // code is what the client will see; the exception's own code still drives the TTS log
        // switch below.
        SAgentErrorCode code = exception.getErrorCode();
        // UNKNOWN_ERROR and the serialize error get a full exception report; the serialize error
        // is then shown to the client as a server response timeout.
        if (SAgentErrorCode.UNKNOWN_ERROR == code
                || SAgentErrorCode.COMMUNICATION_SERIALIZE_TYPEVARIABLE_EXCEPTION == code) {
            logClientEvent(session, new SAgentClientErrorReport(new ExceptionLog(exception)));
        }
        if (SAgentErrorCode.COMMUNICATION_SERIALIZE_TYPEVARIABLE_EXCEPTION == code) {
            code = SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION;
        }
        SAgentErrorCode originalCode = exception.getErrorCode();
        // For the four TTS failure codes, a TTS_ENGINE_ERROR log records the package name held in
        // pendingText, or an empty name when it is null, with that package's version name.
        switch (originalCode) {
            case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
            case TEXT_TO_SPEECH_DATA_MISSING:
            case TEXT_TO_SPEECH_UNSUPPORTED_PARAM:
            case TEXT_TO_SPEECH_UNSUPPORTED_ENGINE:
                {
                    String ttsPackageName;
                    if (session.pendingText != null) {
                        ttsPackageName = session.pendingText;
                    } else {
                        ttsPackageName = "";
                    }
                    String versionName = PackageVersions.getVersionName(session.service.mContext, ttsPackageName);
                    String message = String.format("ErrorCode=%s:TtsPackageName=%s:VersionName=%s", originalCode.name(), ttsPackageName, versionName);
                    logClientEvent(session, new SAgentClientLoggingLog("TTS_ENGINE_ERROR", message));
                    break;
                }
            default:
                break;
        }
        // With a null callback, as stopService leaves it, the state update, sound, headset event
        // and onError are all skipped, leaving only the logs above.
        if (session.callback != null) {
            session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.PROCESS_STOPPED));
            // Sound plays only for an initialized session with sound enabled and when the caller
            // asks; an interrupt plays Cancel, any other error plays Error.
            if (session.serviceState.isInitialized() && playErrorSound && session.playbackSettings.enableSound) {
                session.soundPlayer.playSound(code == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION ? "Cancel" : "Error",
                        session.processStateManager.getStatus().getDisconnectReason(), 0, 0L, 0L, 0L);
            }
            try {
                // Headset failures are ignored here so the client still receives onError.
                session.processStateManager.dispatchEvent(HeadsetEvent.ERROR);
            } catch (InterruptedException | ControllerException e) {
                // ignored
            }
            try {
                session.callback.onError(new SAgentErrorCodeParcelable(code));
            } catch (RemoteException e) {
                LOGGER.error("mCallback.onError() failed.", e);
            }
        }
    }

    /**
     * Play the "Done" or "Continue" sound before the first presentation message.
     */
    private static void playPresentationSound(ClientSession session, boolean isDone, boolean isFirst) {
        // Plays only before the first queued item and only with sound enabled; unlike the other
        // playSound calls it passes the headset manager's result for
        // START_PRESENTATION_HEADSET_AVAILABLE.
        if (isFirst && session.playbackSettings.enableSound) {
            session.soundPlayer.playSound(isDone ? "Done" : "Continue",
                    session.processStateManager.getEventResult(HeadsetEvent.START_PRESENTATION_HEADSET_AVAILABLE),
                    0, 500L, 300L, 0L);
        }
    }

    /**
     * Set whether the function is enabled according to the permission state.
     */
    private void addPermissionSetting(DialogSettingsBuilder dialogSettingsBuilder, String permission, PermissionType key) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result records FUNCTION_DISABLE for
        // that function.
        if (mContext.checkSelfPermission(permission) == 0) {
            dialogSettingsBuilder.addSetting(key, "FUNCTION_ENABLE");
        } else {
            dialogSettingsBuilder.addSetting(key, "FUNCTION_DISABLE");
        }
    }

    static void validateLocales(Locale localeForRecognition, Locale localeForSpeech, Locale localeForRegion) {
        // Recognition and speech locales need a language and the region locale needs a country.
        // Example: Locale.JAPANESE as the region locale has an empty country and fails with
        // SERVICE_INITIALIZE_INVALID_LOCALE.
        String language = localeForRecognition.getLanguage();
        if (language == null || language.isEmpty()) {
            throw new SAgentException(SAgentErrorCode.SERVICE_INITIALIZE_INVALID_LOCALE);
        }
        String speechLanguage = localeForSpeech.getLanguage();
        if (speechLanguage == null || speechLanguage.isEmpty()) {
            throw new SAgentException(SAgentErrorCode.SERVICE_INITIALIZE_INVALID_LOCALE);
        }
        String country = localeForRegion.getCountry();
        if (country == null || country.isEmpty()) {
            throw new SAgentException(SAgentErrorCode.SERVICE_INITIALIZE_INVALID_LOCALE);
        }
    }

    static boolean requestTerminateSession(ClientManagerService service, ClientSession session) {
        // Package-level entry point to the private terminateSession.
        return service.terminateSession(session);
    }

    static boolean requestStopSession(ClientManagerService service, ClientSession session, boolean forceStopSpeech) {
        // Package-level entry point to stopSession for code outside this class.
        return service.stopSession(session, forceStopSpeech);
    }

    /**
     * セッションを停止し、Recipe Manager Invokerを解放する.
     */
    private boolean terminateSession(ClientSession session) {
        // Speech is always forced to stop. The invoker is released even when stopSession returns
        // false because the session was already stopped; the returned flag only says whether
        // stopping was needed.
        boolean stopped = stopSession(session, true);
        session.recipeManagerInvoker.release();
        session.currentRequest = null;
        return stopped;
    }

    /**
     * Send client update and returns whether has update or not.
     */
    private static boolean sendClientUpdate(ClientSession session, final SAgentClientUpdate update) {
        // The update goes to the client whatever its content; a failed callback is logged with the
        // current thread id.
        JsonParcelable json = new JsonParcelable(update);
        try {
            session.callback.onClientUpdateInfo(json);
            LogFileWriter.trace(TraceEvent.C_CLIENT_UPDATE_INFO_END);
        } catch (RemoteException e) {
            LOGGER.error("<{}>mCallback.onClientUpdateInfo() failed.", Long.valueOf(Thread.currentThread().getId()), e);
        }
        // The return value tells onRecipeServiceInfo whether the client must update before
        // language support is sent.
        return update.hasRquireUpdate();
    }

    /**
     * セッションを終了する.
     */
    boolean stopSession(ClientSession session, boolean forceStopSpeech) {
        // Already stopped, including the recognition-inhibited variant, returns false and touches
        // nothing.
        if (session.recognizerStateTracker.getState().isAnyOf(EnumSet.of(ClientState.STOPPED,
                ClientState.STOPPED_RECOGNITION_INHIBITED))) {
            return false;
        }

        // いろいろ止める
        session.recipeManagerInvoker.interruptIfDispatching();
        // Dispatch is interrupted, its thread stopped and the service call cancelled, in that
        // order, before sound playback is stopped.
        session.recipeManagerInvoker.stopDispatchThread();
        session.recipeManagerInvoker.cancelService();
        session.soundPlayer.stopPlayback();

        // Only queues the recognizer stop on the service handler; it may not have run when this
        // method returns.
        postStopRecognizer();

        // Without forceStopSpeech, TTS keeps going and the speak state is left as is; only
        // listening and processing are marked stopped.
        if (forceStopSpeech) {
            session.textToSpeechEngine.stop();

            session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED, StateEvent.PROCESS_STOPPED, StateEvent.SPEAK_STOPPED));
        } else {
            session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED, StateEvent.PROCESS_STOPPED));
        }
        return true;
    }

    /**
     * 音声ファイルの再生機能を初期化する.
     */
    static void initSoundPlayer(ClientManagerService service, ClientSession session) {
        // Any earlier player is closed first, so repeated calls leave a single SoundManager;
        // without client app info the new player gets no sounds.
        releaseSoundPlayer(session);
        session.soundPlayer = new SoundManager(service.mContext);
        if (session.mClientAppInfo != null) {
            String deviceType = session.mClientAppInfo.getDeviceType();
            Locale localeForAgentSpeech = session.mClientAppInfo.getLocaleForAgentSpeech();
            // Device type "CROFT" gets the prompt sound list; any other value, including null,
            // gets the listening list, both built for the agent speech locale.
            session.soundResources = "CROFT".equals(deviceType) ? new PromptSoundResourceList(localeForAgentSpeech)
                    : new ListeningSoundResourceList(localeForAgentSpeech);
            for (SoundResource resource : session.soundResources) {
                session.soundPlayer.addSound(resource);
            }
        }
    }

    /**
     * 音声認識エンジンをセットアップする。
     */
    final void initRecognizer(ClientSession session) {
        // Does nothing when clientSettings is null. The recognizer is one process-wide instance in
        // SpeechRecognizerHolder, so a session selecting a different engine replaces the one every
        // session uses.
        if (session.clientSettings != null) {
            int selectRecognizerTypeValue = session.debugPreference.getIntValue("select_speech_recognizer_type_key");
            RecognizerSelectSetting.RecognizerType recognizerType = ClientManagerUtil.getRecognizerType(session.preference);
            boolean useDevelop = session.debugPreference.getBooleanValue("speech_recognizer_use_development_server_key");
            RecognizerEngineSet engineSet = session.clientSettings;
            RecognizerEngine engine = selectRecognizerEngine(selectRecognizerTypeValue, recognizerType, engineSet);
            try {
                Context context = mContext;
                if (engine != null) { // 有効な音声認識エンジンが存在する場合
                    // sEnableCallback is cleared before each create or replace and is not set back
                    // in this method.
                    if (SpeechRecognizerHolder.sRecognizer == null) {
                        SpeechRecognizerHolder.sEnableCallback = false;
                        SpeechRecognizerHolder.sRecognizer = SpeechRecognizerFactory.create(context, engine, useDevelop);
                    } else if (!engine.equals(SpeechRecognizerHolder.sRecognizer.getEngine())) {
                        SpeechRecognizerHolder.sEnableCallback = false;
                        SpeechRecognizerHolder.sRecognizer.stop();
                        SpeechRecognizerHolder.sRecognizer.close();
                        SpeechRecognizerHolder.sRecognizer = null;
                        SpeechRecognizerHolder.sRecognizer = SpeechRecognizerFactory.create(context, engine, useDevelop);
                    }
                } else { // 有効な音声認識エンジンが存在しない場合
                    // With no engine, an existing recognizer is stopped, closed and dropped from
                    // the holder.
                    if (SpeechRecognizerHolder.sRecognizer != null) {
                        SpeechRecognizerHolder.sEnableCallback = false;
                        SpeechRecognizerHolder.sRecognizer.stop();
                        SpeechRecognizerHolder.sRecognizer.close();
                        SpeechRecognizerHolder.sRecognizer = null;
                    }
                }
            } catch (UnsupportedEngineException e) {
                // An engine the factory cannot build becomes
                // RECOGNIZER_UNSUPPORTED_ENGINETYPE_EXCEPTION.
                throw new SAgentException(SAgentErrorCode.RECOGNIZER_UNSUPPORTED_ENGINETYPE_EXCEPTION, e);
            }
        }
    }

    static void postClientLog(ClientSession session, SAgentClientLog clientLog) {
        // Package-level entry point so other classes can queue a log on the session handler.
        logClientEvent(session, clientLog);
    }

    /**
     * 音声ファイルの再生機能を解放する.
     */
    static void releaseSoundPlayer(ClientSession session) {
        // Safe to call when no player exists; the field is cleared so a second call does nothing.
        if (session.soundPlayer != null) {
            session.soundPlayer.close();
            session.soundPlayer = null;
        }
    }

    /**
     * クライアントアプリパッケージ情報を取得する.
     */
    final ClientServiceInfo createClientServiceInfo(ClientSession session) {
        String packageName;
        int versionCode;
        String versionName;
        try {
            // Package data comes from this service's own context, so the version reported is the
            // service package's.
            packageName = mContext.getPackageName();
            final PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new SAgentException(SAgentErrorCode.CLIENT_PACKAGE_NAME_GET_EXCEPTION, e);
        }
        // The user id gets the developer prefix in developer mode, the same form registerCallback
        // uses for logging.
        String userId = ClientManagerUtil.withDevPrefix(session.mIsDeveloper, session.preference.getStringValue("user_id_string_key"));
        ConfirmType confirmType = ConfirmType.fromInt(session.debugPreference.getIntValue("confirm_type_key"));
        ReadType readType = ReadType.valueOf(session.debugPreference.getIntValue("read_type_key"));

        // The dialog type is read from the layout tracker at call time, so each request reflects
        // the current display mode.
        return new ClientServiceInfo(versionCode, versionName, packageName, userId, session.layoutTracker.mDialogType, confirmType, readType);
    }

    /**
     * Load the session settings (dialog type, recognizer, TTS) from the preferences.
     */
    static void loadSessionSettings(ClientManagerService service, ClientSession session) {
        // When the stored debug int maps to a dialog type, it overrides the display mode and the
        // layout tracker is refreshed.
        DialogDisplayType debugDialogType = DialogDisplayType.fromValue(session.debugPreference.getIntValue("dialog_type_debug_setting_key"));
        if (debugDialogType != null) {
            DialogTypeResolver layoutTracker = session.layoutTracker;
            layoutTracker.mDisplayMode = debugDialogType;
            layoutTracker.refresh();
        }
        session.speechRecognizerSetting = PreferencesSpeechRecognizerExSettingForService.load(service.mContext, session.mSessionName);
        // TTS settings and lexicon need the agent speech locale, so they load only when client app
        // info is set; the settings class matches the engine kind the controller already has.
        if (session.mClientAppInfo != null) {
            session.ttsSettings = session.textToSpeechEngine.getEngineType() == EngineKind.TOSHIBA
                    ? ToshibaTextToSpeechExSettingSet.load(service.mContext, session.mSessionName,
                    session.mClientAppInfo.getLocaleForAgentSpeech())
                    : GoogleTextToSpeechExSettingSet.load(service.mContext, session.mSessionName,
                    session.mClientAppInfo.getLocaleForAgentSpeech());
            session.textToSpeech = TextToSpeechExLex.load(service.mContext, session.mSessionName, session.mClientAppInfo.getLocaleForAgentSpeech());
        }
        try {
            // The recording path, or null when recording is off, is handed to the shared
            // recognizer through setServerUrl when one exists; this happens before initRecognizer
            // below.
            String recordingFilePath = session.speechRecognizerSetting.getSpeechRecording() ? session.speechRecognizerSetting.getSpeechRecordingFilePath() : null;
            if (SpeechRecognizerHolder.sRecognizer != null) {
                SpeechRecognizerHolder.sRecognizer.setServerUrl(recordingFilePath);
            }
        } catch (SpeechRuntimeException e) {
            throw new SAgentException(SAgentErrorCode.RECOGNIZER_ENGINE_NOT_SELECTED_EXCEPTION, e);
        }
        service.initRecognizer(session);
        // These write into the service-wide config, so the values from whichever session loaded
        // its settings last apply to every session.
        service.config.setAccuWeatherHost(session.debugPreference.getStringValue("accuweather_host_key"));
        service.config.setAccuWeatherProtocol(session.debugPreference.getStringValue("accuweather_protocol_key"));
    }

    /**
     * 音声認識をストップさせる.
     */
    final void postStopRecognizer() {
        // Posted to the service handler, the same queue StartRecognitionTask uses, so stop and
        // start keep their order.
        handler.post(new StopRecognizerRunnable(this));
    }

    /**
     * コンポーネント設定情報を取得する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setComponentConfig(ComponentConfigParcelable componentConfigParcelable) {
        SAgentErrorCodeParcelable ret;
        // A null output parcelable is reported as SERVICE_OUTPUT_PARAMETER_NULL.
        if (componentConfigParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // Filled from the context alone; no session is needed.
            componentConfigParcelable.setComponentConfig(ComponentConfigHolder.getComponentConfig(mContext));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * TTSエンジンの再生速度を変更する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setFloatValue(final String sessionName, final float value) {
        // Pattern shared by most calls below: look up the session, answer
        // SERVICE_SESSION_NAME_INVALID if absent, otherwise post a task to the session thread and
        // return NO_ERROR at once; the task's own outcome is not in this return value.
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The rate is applied by SetTextToSpeechRateTask on the session thread.
            session.handler.post(new SetTextToSpeechRateTask(this, sessionName, session, value));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the given range to the session thread.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setIntRange(final String sessionName, final int min, final int max) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // min and max are passed unchecked to AdjustVolumeTask.
            session.handler.post(new AdjustVolumeTask(this, session, min, max));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the given value to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable setLongValue(final String sessionName, final long value) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The value is passed to SpeakByIdTask on the session thread.
            session.handler.post(new SpeakByIdTask(this, session, value));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Create a session
     */
    @Override
    public final SAgentErrorCodeParcelable registerCallback(final String sessionName, IBinder clientBinder, IClientManagerServiceCallback clientManagerServiceCallback) {
        // Any existing session with the same name is torn down first through stopService, which
        // returns NO_ERROR even when no session exists.
        LogFileWriter.trace(TraceEvent.C_SERVICE_ATTACH_START);
        //セッション確立済みであれば最初にセッション削除
        stopService(sessionName);
        // The session starts in ATTACHING and becomes ATTACHED only after it is in the map.
        ClientSession session = new ClientSession(this, sessionName, clientManagerServiceCallback);
        // set the service state to attaching
        session.serviceState.setState(ServiceState.ATTACHING);
        // Each session gets its own HandlerThread named after the session; the context class
        // loader is set before start so code on that thread resolves classes through this
        // service's loader.
        session.workerThread = new HandlerThread(sessionName);
        session.workerThread.setContextClassLoader(ClientManagerService.class.getClassLoader());
        session.workerThread.start();
        // All posted session tasks run on this handler's looper, one at a time in queue order.
        session.handler = new Handler(session.workerThread.getLooper());
        // load preference
        session.utilPreference = PreferenceManager2.acquire(mContext, sessionName);
        // Unlike the one-shot preference calls further down, this acquire has no matching release
        // in this method.
        session.debugPreference = (DebugPreference) session.utilPreference.getPreference(DebugPreference.class);
        session.preference = (ClientManagerServicePreference) session.utilPreference.getPreference(ClientManagerServicePreference.class);
        //すべての初期化はセッション単位で行う
        ClientManagerServicePreference pref = session.preference;
        DebugPreference dp = session.debugPreference;
        // TTSデータダウンロードURIの更新
        String ttsDataUri = config.get("INFO_SERVER_TTS_DATA_URI");
        // The TTS data URI from the config overwrites the debug preference only when the two
        // differ, so an unchanged value causes no write.
        if (!ttsDataUri.equals(dp.getStringValue("tts_data_uri_key"))) {
            dp.setStringValue("tts_data_uri_key", ttsDataUri);
        }
        // An empty user id gets a new one: a random UUID, an underscore and the current epoch
        // milliseconds.
        if (pref.getStringValue("user_id_string_key").length() == 0) {
            // 未設定の場合はUUIDとミリ秒の現在時刻を連結した値を設定
            pref.setStringValue("user_id_string_key", UUID.randomUUID().toString() + "_" + System.currentTimeMillis());
        }
        session.mIsDeveloper = ClientManagerUtil.isDeveloperMode();
        // The log level is read once here for the logging service; dispatchRequest reads it again
        // on every request.
        int globalLogLevel = session.debugPreference.getIntValue("output_log_level_key");
        String userId = ClientManagerUtil.withDevPrefix(session.mIsDeveloper, session.preference.getStringValue("user_id_string_key"));
        // The exception installer and logging service share the prefixed user id and developer
        // flag.
        session.mExUtil = new ExceptionLogInstaller(mContext, userId, session.mIsDeveloper);
        session.loggingService = new LocalClientLoggingService(globalLogLevel, userId, session.mIsDeveloper, sessionName, session.mExUtil, mNetworkHelper, new ServerUrlBuilder(session.debugPreference, config));
        session.loggingService.init();
        // The exception handler is installed on the worker thread only after the logging service
        // is initialized.
        session.mExUtil.installHandler(session.workerThread);
        // LogFileWriter is set up statically, so the level of the last registered session applies
        // process-wide.
        LogFileWriter.init(session.debugPreference.getIntValue("output_log_level_key"));

        // init state machine
        session.recognizerStateTracker = new RecognizerStateMachine(EnumSet.of(StateEvent.INITIALIZE_UNDONE,
                StateEvent.RECOGNIZE_STOPPED, StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_STOPPED));

        // The state machine starts with initialization undone and listening, speech and processing
        // all stopped; StateChangedListener receives its transitions.
        session.recognizerStateTracker.setListener(new StateChangedListener(this, session));
        // The headset manager reports through the session's bluetoothListener.
        session.processStateManager = new HeadsetManager(mContext, session.bluetoothListener);
        // TTS data install executor
        Class<?> clazz = ToshibaG2v3ProductDataInstallExecutor.class;
        // Debug value 1 selects the development-assets installer, 2 the test installer, anything
        // else the product installer.
        int value = session.debugPreference.getIntValue("tts_data_install");
        if (1 == value) {
            clazz = ToshibaG2v3DevelopmentAssetsDataInstallExecutor.class;
        } else if (2 == value) {
            clazz = ToshibaG2v3TestDataInstallExecutor.class;
        }
        // The installer proxy receives the session callback and handler along with the chosen
        // executor class.
        session.dialogManager = new TtsDataInstallCallbackProxy(mContext, mContext,
                sessionName, session.callback, session.handler, clazz);

        // The TTS controller is the last field built; the session then goes into the map, so
        // concurrent calls for this name see either no session or a complete one.
        session.textToSpeechEngine = new TextToSpeechExController(mContext);
        //セッション情報を登録
        sessions.put(sessionName, session);
        //準備完了
        session.serviceState.setState(ServiceState.ATTACHED);
        LogFileWriter.trace(TraceEvent.C_SERVICE_ATTACH_END);
        return new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
    }

    /**
     * Headsetの状態を返す.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setBluetoothHeadsetStates(final String sessionName, BluetoothHeadsetStatesParcelable states) {
        SAgentErrorCodeParcelable ret;
        ClientSession session = sessions.get(sessionName);
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (states == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // Runs on the binder thread, reading the headset manager's current status without
            // going through the session thread.
            states.update(session.processStateManager.getStatus());
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * セッションが初期化済みかを返す.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setBooleanValue(final String sessionName, BooleanParcelable flagParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Answered synchronously; flagParcelable must be non-null.
            flagParcelable.setFlag(session.serviceState.isInitialized());
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the control command to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable sendControlCommand(final String sessionName, ControlCommandParcelable controlParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The command is handled by ControlCommandRunnable on the session thread, in queue
            // order with other tasks.
            session.handler.post(new ControlCommandRunnable(this, session, controlParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Device Capabilityを返す.
     */
    @Override
    public final SAgentErrorCodeParcelable setDeviceCapability(final String sessionName, DeviceCapabilityParcelable deviceCapabilityParcelable) {
        SAgentErrorCodeParcelable ret;
        ClientSession session = sessions.get(sessionName);
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (deviceCapabilityParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // Copied synchronously from the density tracker.
            deviceCapabilityParcelable.setCapability(session.densityTracker.deviceCapability);
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * DialogTypeを返す.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setDialogType(final String sessionName, DialogTypeParcelable parcelable) {
        SAgentErrorCodeParcelable ret;
        ClientSession session = sessions.get(sessionName);
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (parcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // Read synchronously from the layout tracker, the same value createClientServiceInfo
            // sends to the recipe manager.
            parcelable.setDialogType(session.layoutTracker.mDialogType);
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the event to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable sendDialogEvent(final String sessionName, EventParcelable eventParcelable, DialogParamParcelable paramParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Both parcelables go to EventRunnable unchecked.
            session.handler.post(new EventRunnable(this, session, paramParcelable, eventParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * TTSエンジンの再生速度を取得する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setFloatParam(final String sessionName, final FloatParcelable parcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Synchronous pattern: a result holder and a latch go with the task, and the binder
            // thread waits up to 10 seconds. Example: a task done in 2 seconds returns its code;
            // one still running after 10 seconds yields SERVICE_INTERRUPTED_EXCEPTION, the same
            // code as an interrupt.
            ValueHolder<SAgentErrorCode> resultHolder = new ValueHolder<SAgentErrorCode>(SAgentErrorCode.NO_ERROR);
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            session.handler.post(new GetTextToSpeechRateTask(this, sessionName, session, parcelable, resultHolder, countDownLatch));

            try {
                boolean isFinished = countDownLatch.await(10, TimeUnit.SECONDS);
                if (!isFinished) {
                    return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
                }
            } catch (InterruptedException e) {
                return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
            }

            // The code is whatever the task left in the holder; it stays NO_ERROR if the task did
            // not change it.
            ret = new SAgentErrorCodeParcelable(resultHolder.getValue());
        }
        return ret;
    }

    /**
     * Posts the given JSON to the session thread.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setJsonValue(String sessionName, JsonParcelable jsonParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (jsonParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // A null JSON parcelable is rejected before anything is posted.
            session.handler.post(new NegativeFeedbackTask(this, session, jsonParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the locale to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable setLocale(String sessionName, LocaleParcelable result) {
        // The locale is read before the session lookup, so result must be non-null even for an
        // unknown session name.
        Locale locale = result.getLocale();
        ClientSession session = sessions.get(sessionName);
        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            session.handler.post(new SelectEngineTask(this, sessionName, locale, session, result));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Whether the given locale is valid for speech recognition
     */
    @Override
    public final SAgentErrorCodeParcelable setLocaleWithFlag(String sessionName, LocaleParcelable localeParcelable, BooleanParcelable flagParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (flagParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {

            ValueHolder<SAgentErrorCode> resultHolder = new ValueHolder<SAgentErrorCode>(SAgentErrorCode.NO_ERROR);
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            // Same latch pattern as setFloatParam; flagParcelable is filled by the task on the
            // session thread.
            session.handler.post(new IsValidLocaleForSpeechRecognitionTask(this, sessionName, session, localeParcelable, flagParcelable, resultHolder, countDownLatch));

            try {
                boolean isFinished = countDownLatch.await(10, TimeUnit.SECONDS);
                if (!isFinished) {
                    return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
                }
            } catch (InterruptedException e) {
                return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
            }

            ret = new SAgentErrorCodeParcelable(resultHolder.getValue());
        }
        return ret;
    }

    /**
     * クライアント状態を返す.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setClientState(final String sessionName, SAgentClientStateParcelable stateParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Read synchronously from the state tracker.
            stateParcelable.setState(session.recognizerStateTracker.getState());
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * Initialize service.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable initService(final String sessionName, ServiceInitParmParcelable serviceInitParcelable) {
        // The session is paused first, clearing its queue and waiting up to 10 seconds for
        // TerminateRunnable, so earlier queued work is dropped before InitServiceTask is queued.
        LogFileWriter.trace(TraceEvent.C_SERVICE_INIT_START);
        // 開始前にポーズ
        pauseService(sessionName);
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            session.handler.post(new InitServiceTask(this, sessionName, session, serviceInitParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Speak the given messages
     */
    @Override
    public final SAgentErrorCodeParcelable speak(final String sessionName, SpeechMessageListParcelable messageListParcelable, int silence) {
        // The message list is read before the session lookup, so messageListParcelable must be
        // non-null.
        List<SilentSentence> messageList = messageListParcelable.getMessages();
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            session.handler.post(new SpeakSentencesTask(this, session, messageList, silence));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Start the session with the given parameter.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable startService(String sessionName, StartParamParcelable startParamParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // StartRunnable receives the start parameters and runs on the session thread.
            session.handler.post(new StartRunnable(this, sessionName, startParamParcelable, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Get the user id.
     */
    @Override
    public final SAgentErrorCodeParcelable setStringParam(final String sessionName, StringParcelable parcelable) {
        SAgentErrorCodeParcelable ret;
        if (parcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // Reads the user id from preferences with an acquire and release pair, so it works for
            // a session name that is not in the map.
            PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
            ClientManagerServicePreference pref = (ClientManagerServicePreference) manager.getPreference(ClientManagerServicePreference.class);
            parcelable.setString(pref.getStringValue("user_id_string_key"));
            PreferenceManager2.release();
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * 温度単位を変更する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setTemperatureUnit2(String sessionName, TemperatureUnitParcelable unitParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The unit change runs on the session thread in SetTemperatureUnitTask.
            session.handler.post(new SetTemperatureUnitTask(this, sessionName, session, unitParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the UI document to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable showUiDoc(final String sessionName, UiDocParcelable uiDocParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The UI document goes to UiDocRunnable on the session thread.
            session.handler.post(new UiDocRunnable(this, session, uiDocParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Update parameter.
     */
    @Override
    public final SAgentErrorCodeParcelable updateService(final String sessionName, UpdateParamParcelable updateParamParcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // UpdateParameterTask applies the parameters on the session thread.
            session.handler.post(new UpdateParameterTask(this, sessionName, session, updateParamParcelable));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Get the LexItemListParcel.
     */
    @Override
    public final SAgentErrorCodeParcelable setObjectValue(final String sessionName, LexItemListParcel lexItemListParcel) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {

            ValueHolder<SAgentErrorCode> resultHolder = new ValueHolder<SAgentErrorCode>(SAgentErrorCode.NO_ERROR);
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            // Same latch pattern as setFloatParam; the lexicon is copied into lexItemListParcel by
            // the task.
            session.handler.post(new GetTextToSpeechLexTask(this, sessionName, session, lexItemListParcel, resultHolder, countDownLatch));

            try {
                boolean isFinished = countDownLatch.await(10, TimeUnit.SECONDS);
                if (!isFinished) {
                    return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
                }
            } catch (InterruptedException e) {
                return new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
            }

            ret = new SAgentErrorCodeParcelable(resultHolder.getValue());
        }
        return ret;
    }

    /**
     * Posts the given string and value to the session thread.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringInt(String sessionName, final String prefName, final int value) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The string and value are handed to SpeakTask on the session thread.
            session.handler.post(new SpeakTask(this, session, prefName, value));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the given string and dialog parameter to the session thread.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable showDialog(String sessionName, final String prefName, DialogParamParcelable parcelable) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The dialog parameter and string go to RecognizerResultTask on the session thread.
            session.handler.post(new RecognizerResultTask(this, session, parcelable, prefName));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * プリファレンスの設定値を変更する(int).<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringPairInt(String sessionName, final String prefName, final String key, final int value) {
        // The preference is written on the binder thread first; the posted task then lets a live
        // session react. An unknown prefName writes nothing and returns
        // SERVICE_PREFERENCE_NAME_INVALID, but the task is still posted when the session exists.
        PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
        Preference pref = manager.findPreference(prefName);
        if (pref != null) {
            pref.setIntValue(key, value);
        }
        PreferenceManager2.release();
        ClientSession session = sessions.get(sessionName);
        // Without a live session the write is kept and only the refresh task is skipped.
        if (session != null) {
            session.handler.post(new SetPrefIntValueTask(this, sessionName, session));
        }

        return new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
    }

    /**
     * プリファレンスの設定値を取得する（boolean型）.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringPairBoolean(final String sessionName, final String prefName, final String key, BooleanParcelable flagParcelable) {
        SAgentErrorCodeParcelable ret;
        // Read-only lookups need no live session: the preference set is acquired by name, read and
        // released. An unknown prefName leaves the output parcelable untouched.
        if (flagParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
            Preference pref = manager.findPreference(prefName);
            if (pref != null) {
                flagParcelable.setFlag(pref.getBooleanValue(key));
            }
            PreferenceManager2.release();
            ret = new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
        }
        return ret;
    }

    /**
     * プリファレンスの設定値を取得する（int型）.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringPairIntParam(final String sessionName, final String prefName, final String key, IntParcelable retParcelable) {
        // Same lookup as setStringPairBoolean, reading an int.
        SAgentErrorCodeParcelable ret;
        if (retParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
            Preference pref = manager.findPreference(prefName);
            if (pref != null) {
                retParcelable.setInt(pref.getIntValue(key));
            }
            PreferenceManager2.release();
            ret = new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
        }
        return ret;
    }

    /**
     * プリファレンスの設定値を取得する（String型）.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringPairStringParam(final String sessionName, final String prefName, final String key, StringParcelable retParcelable) {
        // Same lookup as setStringPairBoolean, reading a string.
        SAgentErrorCodeParcelable ret;
        if (retParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
            Preference pref = manager.findPreference(prefName);
            if (pref != null) {
                retParcelable.setString(pref.getStringValue(key));
            }
            PreferenceManager2.release();
            ret = new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
        }
        return ret;
    }

    /**
     * プリファレンスの設定値を変更する(String).<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setStringTriple(String sessionName, final String prefName, final String key, final String value) {
        // Same write-then-post sequence as setStringPairInt, for a string value.
        PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
        Preference pref = manager.findPreference(prefName);
        if (pref != null) {
            pref.setStringValue(key, value);
        }
        PreferenceManager2.release();
        ClientSession session = sessions.get(sessionName);
        if (session != null) {
            session.handler.post(new SetPrefStringValueTask(this, sessionName, session));
        }

        return new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
    }

    /**
     * Passes the flags to the TTS data installer.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setFlags(final String sessionName, boolean displayWaitChange, boolean recognizeFlag) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Applied directly on the binder thread, not through the session queue.
            session.dialogManager.setInstallOptions(displayWaitChange, recognizeFlag);

            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * Detach the session
     */
    @Override
    public final SAgentErrorCodeParcelable stopService(final String sessionName) {
        // Teardown order: pause, queue ReleaseResourcesTask, wait for the worker thread to end,
        // remove the session from the map, then clear its callback and helper references.
        ClientSession session = sessions.get(sessionName);

        if (session != null) {
            // Pausing first drops queued work and cancels the pending task, so
            // ReleaseResourcesTask is not queued behind older tasks.
            pauseService(sessionName);
            session.handler.post(new ReleaseResourcesTask(this, sessionName, session));
            try {
                // join blocks until the worker thread ends; an interrupt ends the wait and
                // teardown continues.
                session.workerThread.join();
            } catch (InterruptedException e) {
                // ignored
            }
            // The session leaves the map only after its thread is done. Clearing callback makes a
            // later handleError for this session send nothing.
            sessions.remove(sessionName);
            session.callback = null;
            session.reverseInvokerTarget = null;
            session.dialogManager = null;
            session.reverseInvokerCallback = null;
            session.recipeManagerInvoker = null;
        }
        // Always NO_ERROR, including for an unknown name, so registerCallback can call it
        // unconditionally.
        return new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
    }

    /**
     * Pause the session
     */
    @Override
    public final SAgentErrorCodeParcelable pauseService(final String sessionName) {
        ClientSession session = sessions.get(sessionName);
        if (session != null) {
            // Queued messages and the pending task are dropped together while holding the
            // session's monitor.
            synchronized (session) {
                session.handler.removeCallbacksAndMessages(null);
                if (session.pendingTask != null) {
                    session.pendingTask.cancel(true);
                }
            }

            final CountDownLatch countDownLatch = new CountDownLatch(1);

            // TerminateRunnable is put at the front of the cleared queue and handed the latch; the
            // caller waits up to 10 seconds and then returns NO_ERROR whether or not it ran.
            session.handler.postAtFrontOfQueue(new TerminateRunnable(this, sessionName, session, countDownLatch));

            try {
                //10秒停止を待つ
                countDownLatch.await(10L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // ignored
            }
        }
        return new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
    }

    /**
     * Resume the session
     */
    @Override
    public final SAgentErrorCodeParcelable resumeService(final String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Pending work is discarded and RepeatRunnable is put at the front, so it is the next
            // task the session thread runs.
            session.handler.removeCallbacksAndMessages(null);
            session.handler.postAtFrontOfQueue(new RepeatRunnable(this, sessionName, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Activate the Bluetooth headset control.
     */
    @Override
    public final SAgentErrorCodeParcelable clearCache(final String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Posts ActivateBluetoothHeadsetTask to the session thread.
            session.handler.post(new ActivateBluetoothHeadsetTask(this, sessionName, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Deactivate the Bluetooth headset control.
     */
    @Override
    public final SAgentErrorCodeParcelable refreshService(final String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Posts DeactivateBluetoothHeadsetTask to the session thread.
            session.handler.post(new DeactivateBluetoothHeadsetTask(this, sessionName, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts a reset request to the session thread.
     */
    @Override
    public final SAgentErrorCodeParcelable resetService(final String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // ResetAudioTask runs on the session thread in queue order.
            session.handler.post(new ResetAudioTask(this, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Forwards the request to the TTS data installer.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable stopSpeech(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Calls the installer directly on the binder thread; stopService removes the session
            // from the map before clearing dialogManager, so a lookup after removal reports
            // SERVICE_SESSION_NAME_INVALID.
            session.dialogManager.startInstall();
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * Forwards the request to the TTS data installer.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable finishSession(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Direct installer call on the binder thread, like stopSpeech.
            session.dialogManager.startUpdate();
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * Forwards the request to the TTS data installer.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable getStatus(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Direct installer call on the binder thread, like stopSpeech.
            session.dialogManager.startUninstall();
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * TTSデータインストールを中止する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable cancelRequest(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Direct installer call on the binder thread, like stopSpeech.
            session.dialogManager.abort();
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * クライアントバージョン情報を要求する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable getVersion(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The request runs on the session thread; the answer reaches the client later through
            // onRecipeServiceInfo callbacks.
            session.handler.post(new ClientVersionRequestTask(this, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * サービスのお知らせを要求する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable getSettings(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // NoticeRequestTask runs on the session thread; the notice arrives later through
            // onServiceNotice.
            session.handler.post(new NoticeRequestTask(this, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);

        }
        return ret;
    }

    /**
     * クライアントアプリ設定を要求する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable getCapabilities(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // RequestClientAppConfigTask runs on the session thread; the config arrives later
            // through onClientAppConfig.
            session.handler.post(new RequestClientAppConfigTask(this, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * 現在時刻を要求する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable getState(String sessionName) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // RequestCurrentTimeTask runs on the session thread; the time arrives later through
            // onCurrentTime.
            session.handler.post(new RequestCurrentTimeTask(this, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }

        return ret;
    }

    /**
     * Disconnect the Headset audio
     *
     * @param timeOut タイムアウト(ミリ秒)
     */
    @Override
    public final SAgentErrorCodeParcelable setTimeout(final String sessionName, final long timeOut) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {

            // Same latch pattern, but the wait uses the caller's timeOut in milliseconds. Example:
            // timeOut 3000 with no completion within 3 seconds returns SERVICE_TIMEOUT, and an
            // interrupt returns SERVICE_INTERRUPTED_EXCEPTION.
            ValueHolder<SAgentErrorCode> resultHolder = new ValueHolder<SAgentErrorCode>(SAgentErrorCode.NO_ERROR);
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            session.handler.post(new DisconnectBluetoothHeadsetTask(this, sessionName, session, timeOut, resultHolder,
                    countDownLatch));

            try {
                boolean isFinished = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
                if (!isFinished) {
                    resultHolder.setValue(SAgentErrorCode.SERVICE_TIMEOUT);
                }
            } catch (InterruptedException e) {
                resultHolder.setValue(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
            }

            ret = new SAgentErrorCodeParcelable(resultHolder.getValue());
        }
        return ret;
    }

    /**
     * クライアントログを送信する.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable updateJson(String sessionName, JsonParcelable jsonParcelable) {
        ClientSession session = sessions.get(sessionName);
        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else if (jsonParcelable == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_OUTPUT_PARAMETER_NULL);
        } else {
            // The JSON object must be an SAgentClientLoggingLog; any other type throws
            // ClassCastException on the binder thread.
            final SAgentClientLoggingLog clientLog = (SAgentClientLoggingLog) jsonParcelable.getObject();
            // pendingText is passed to appendDeviceInfo here, the same field handleError logs as
            // the TTS package name.
            LogDecorator.appendDeviceInfo(clientLog, session.pendingText);
            // Sent through logClientEvent, so it is queued on the session handler like logs this
            // class creates itself.
            logClientEvent(session, clientLog);
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Set the Lex item list.
     */
    @Override
    public final SAgentErrorCodeParcelable updateObject(String sessionName, LexItemListParcel lexItemListParcel) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;

        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // SetTextToSpeechLexTask applies the lexicon on the session thread.
            session.handler.post(new SetTextToSpeechLexTask(this, sessionName, session, lexItemListParcel));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * プリファレンスの設定値を変更する(boolean).<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable updateFlag(String sessionName, String prefName, String key, boolean flag) {
        // Same write-then-post sequence as setStringPairInt, for a boolean value.
        PreferenceManager2 manager = PreferenceManager2.acquire(mContext, sessionName);
        Preference pref = manager.findPreference(prefName);
        if (pref != null) {
            pref.setBooleanValue(key, flag);
        }
        PreferenceManager2.release();
        ClientSession session = sessions.get(sessionName);
        if (session != null) {
            session.handler.post(new SetPrefBooleanValueTask(this, sessionName, session));
        }

        return new SAgentErrorCodeParcelable(pref != null ? SAgentErrorCode.NO_ERROR : SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
    }

    /**
     * Posts the flag to the front of the session queue, clearing the queue first if the flag is set.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable enableFeature(String sessionName, boolean isFinalResult) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // A final result clears everything queued first; a non-final one keeps the queue.
            // Either way UpdateSpeakingRunnable goes to the front and runs before the queued
            // tasks.
            if (isFinalResult) {
                session.handler.removeCallbacksAndMessages(null);
            }
            session.handler.postAtFrontOfQueue(new UpdateSpeakingRunnable(this, session, sessionName, isFinalResult));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Interrupts the session thread and posts the flag to the front of its queue.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable disableFeature(String sessionName, boolean isFinalResult) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // Clears the queue and interrupts the worker thread, so a task blocked there in a wait
            // gets InterruptedException; if nothing is blocked, the flag stays set until the next
            // blocking call on that thread. InterruptedRunnable then goes to the front.
            session.handler.removeCallbacksAndMessages(null);
            session.workerThread.interrupt();
            session.handler.postAtFrontOfQueue(new InterruptedRunnable(this, sessionName, isFinalResult, session));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }

    /**
     * Posts the given value to the session thread.<br/>
     */
    @Override
    public final SAgentErrorCodeParcelable setPriority(String sessionName, int priority) {
        ClientSession session = sessions.get(sessionName);

        SAgentErrorCodeParcelable ret;
        if (session == null) {
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        } else {
            // The priority value is passed to SetAudioModeTask on the session thread.
            session.handler.post(new SetAudioModeTask(this, session, priority));
            ret = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
        }
        return ret;
    }


}
