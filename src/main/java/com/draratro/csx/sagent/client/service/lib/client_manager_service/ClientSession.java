/*
 * Holds the per-client state shared by the service and its listener and task classes: the client
 * callback, the handler that serializes recognizer and headset events, the trackers, the managers
 * and the settings. The constructor wires the bluetooth, display, dialog-type and reverse-invoke
 * adapters back to this session. Each adapter reads the session's fields at the moment it fires.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.Handler;
import android.os.HandlerThread;

import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngineSet;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ConnectionListener;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.HeadsetManager;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.client.service.lib.preferences.PreferencesSpeechRecognizerExSettingForService;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.PresentationState;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.LocalClientLoggingService;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeManagerInvoker;
import com.draratro.csx.sagent.client.service.lib.sound.SoundManager;
import com.draratro.csx.sagent.client.service.lib.sound.SoundResourceList;
import com.draratro.csx.sagent.client.service.lib.state.RecognizerStateMachine;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExController;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingSet;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeRequest;

import java.util.concurrent.Future;

public final class ClientSession {
    /**
     * Each recognizer and headset event is posted here, so the tasks run one at a time, in posting
     * order, on the handler's thread.
     */
    public Handler handler;
    String pendingText;
    Future<Void> pendingTask;
    public boolean ready;

    /**
     * ErrorTask moves it to RECOGNIZE_STOPPED; ResultTask moves it to RECOGNIZE_STOPPED plus
     * PROCESS_RUNNING.
     */
    public RecognizerStateMachine recognizerStateTracker;
    /**
     * Its enableSound flag decides whether the waiting sound and the error sound play.
     */
    public ClientSettings playbackSettings;

    final ConnectionListener bluetoothListener;
    final String mSessionName;
    boolean mIsDeveloper;
    /**
     * This is the remote client interface. In every task and adapter here, a RemoteException from
     * a call on it is logged and the work carries on.
     */
    IClientManagerServiceCallback callback;

    ExceptionLogInstaller mExUtil;
    SoundManager soundPlayer;
    SoundResourceList soundResources;

    HandlerThread workerThread;

    /**
     * HistoryListener uses it to save history, and it is handed to each reverse-invoker target
     * during init.
     */
    HistoryManager mHistoryManager;

    ClientAppInfo mClientAppInfo;

    com.draratro.csx.sagent.client.dialog.session.DialogManager dialogManager;
    RecipeManagerInvoker recipeManagerInvoker;
    RecipeRequest currentRequest;
    /**
     * BluetoothHeadsetStatesTask feeds it the headset connection state. Its changes go to the
     * client and then on to layoutTracker.
     */
    final DeviceCapabilityTracker densityTracker;
    /**
     * Given the new display info and refreshed each time the density changes.
     */
    final DialogTypeResolver layoutTracker;
    TextToSpeechExLex textToSpeech;
    com.draratro.csx.sagent.recipe.core.reverseinvoke.ReverseInvokeListener reverseInvokerCallback;
    com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerHelper reverseInvokerTarget;
    /**
     * Supplies the disconnect reason passed to sound playback, and receives RECOGNITION_ERROR when
     * retries run out.
     */
    HeadsetManager processStateManager;
    DebugPreference debugPreference;
    PreferencesSpeechRecognizerExSettingForService speechRecognizerSetting;
    TextToSpeechExController textToSpeechEngine;
    RecognizerEngineSet clientSettings;
    /**
     * Set by each presentation result and cleared when the service status changes.
     */
    PresentationState lastRecipeResult;
    LocalClientLoggingService loggingService;
    /**
     * Reset to false on each SCO disconnect. While it is true, a stopped dialog is not reported as
     * an audio-disconnect error.
     */
    boolean audioDisconnectHandled;
    /**
     * Each task and listener checks isInitialized first and does nothing when it is false.
     */
    final StateMachine serviceState;
    TextToSpeechExSettingSet ttsSettings;

    final ClientManagerService service;
    com.draratro.csx.sagent.util.preference.PreferenceManager2 utilPreference;
    ClientManagerServicePreference preference;

    ClientSession(ClientManagerService service, String sessionName,
            IClientManagerServiceCallback callback) {
        // service is assigned first because reverseInvokerTarget below reads
        // service.config.
        this.service = service;
        this.serviceState = new StateMachine();
        this.playbackSettings = new ClientSettings();
        this.ready = true;
        this.pendingText = "";
        this.bluetoothListener = new BluetoothListenerAdapter(this);
        this.densityTracker = new DeviceCapabilityTracker(
                new DeviceCapabilityCallbackAdapter(this));
        this.layoutTracker = new DialogTypeResolver(new DialogTypeCallbackAdapter(this));
        this.reverseInvokerCallback = new ReverseInvokerCallback(this);
        this.mSessionName = sessionName;
        this.callback = callback;
        this.reverseInvokerTarget = new ClientManagerReverseInvoker(this.mSessionName,
                this.service.config, this.callback);
    }

    ClientSession(ClientManagerService service, String sessionName,
            IClientManagerServiceCallback callback, byte unused) {
        this(service, sessionName, callback);
    }
}
