/*
 * Performs a client session's initialization: it marks the session as initializing, copies client
 * app info and engine settings from the init request, sets up sound, locales and text-to-speech,
 * then builds the recipe invoker, history store and layout state before marking the session
 * initialized. Text-to-speech setup is made synchronous with a one-count latch released by
 * InitializeSpeechListener, which records whether the engine is unusable. Client callbacks bracket
 * the work with onWaitStart, then onWaitEnd and onInitializeCompleted, and a failure of any of
 * these remote calls is only logged.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.client.service.lib.net.LocationSearchFlag;
import com.draratro.csx.sagent.client.service.lib.net.LocationSearchThread;
import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeManagerInvoker;
import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.util.EnumSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Wraps an InitServiceTask so initialization can be submitted as a Callable; all session, service
 * and parameter access goes through request.
 */
final class InitializeTask implements Callable {
    final InitServiceTask request;

    InitializeTask(InitServiceTask initservicetask)
    {
        request = initservicetask;
    }

    /**
     * Returns null on success; SAgentException is thrown without being declared, so it is
     * unchecked and escapes call unchanged, skipping onWaitEnd and the completion callbacks.
     */
    private Void initialize2()
        throws InterruptedException
    {
        Thread.currentThread().getId();
        String s = request.callerId;
        // Set first, so a failure later leaves the session at INITIALIZING rather than
        // INITIALIZED.
        request.session.serviceState.setState(ServiceState.INITIALIZING);
        request.session.mClientAppInfo = request.initParam.getClientAppInfo().getClientAppInfo();
        Thread.currentThread().getId();
        request.session.mClientAppInfo.getLocaleForUserSpeech();
        request.session.mClientAppInfo.getLocaleForAgentSpeech();
        request.session.mClientAppInfo.getLocaleForService();
        request.session.mClientAppInfo.getDeviceType();
        request.session.mClientAppInfo.getBDAddress();
        // The device type goes to the process state manager here; the same value is given to the
        // layout resolver near the end.
        request.session.processStateManager.setDeviceType(request.session.mClientAppInfo.getDeviceType());
        request.session.clientSettings = request.initParam.getRecognizerEngine().getEngineSet();
        // Resets the tracker to uninitialized with recognition, speech and processing all stopped;
        // INITIALIZE_DONE is applied only at the very end.
        request.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.INITIALIZE_UNDONE, new StateEvent[] {
            StateEvent.RECOGNIZE_STOPPED, StateEvent.SPEAK_STOPPED, StateEvent.PROCESS_STOPPED
        }));
        try
        {
            Thread.currentThread().getId();
            // A failed onWaitStart is logged and initialization continues; the two completion
            // callbacks below are handled the same way.
            request.session.callback.onWaitStart();
        }
        catch (RemoteException remoteexception)
        {
            ClientManagerService.LOGGER.error("<{}>initialize() run call mCallback.onWaitStart() failed.", Thread.currentThread().getId(), remoteexception);
        }
        ClientManagerService.initSoundPlayer(request.service, request.session);
        // Checked after the sound player is set up but before any engine work, using the three
        // locales from the client app info.
        ClientManagerService.validateLocales(request.session.mClientAppInfo.getLocaleForUserSpeech(), request.session.mClientAppInfo.getLocaleForAgentSpeech(), request.session.mClientAppInfo.getLocaleForService());
        ValueHolder unsupportedEngine = new ValueHolder(Boolean.valueOf(false));
        // Count of one: whichever listener callback arrives first releases the wait, and only
        // onFinished sets the holder to true before counting down.
        CountDownLatch latch = new CountDownLatch(1);
        ClientManagerService.selectTextToSpeechEngine(request.session, request.session.textToSpeechEngine, request.session.mClientAppInfo.getLocaleForAgentSpeech(), new InitializeSpeechListener(this, latch, unsupportedEngine));
        // Wait until the text-to-speech engine has reported its initialization result.
        latch.await();
        // True only when onFinished came first; onStarted or onAvailabilityChanged leave it false
        // and initialization goes on.
        if (((Boolean) unsupportedEngine.getValue()).booleanValue())
        {
            throw new SAgentException(SAgentErrorCode.TEXT_TO_SPEECH_UNSUPPORTED_ENGINE);
        }
        request.session.pendingText = request.session.textToSpeechEngine.getEngineName();
        request.session.loggingService.setClientInfo(request.session.mClientAppInfo, request.service.createClientServiceInfo(request.session));
        request.session.mExUtil.sendPendingReports(request.session.loggingService);
        NetworkHelper networkHelper = request.service.mNetworkHelper;
        SAgentConfig config = request.service.config;
        // The static flag is set before the thread starts, so while it stays true later
        // initializations in this process start no further search thread.
        if (!LocationSearchFlag.locationSearching)
        {
            LocationSearchFlag.locationSearching = true;
            (new LocationSearchThread(networkHelper, config)).start();
        }
        ServiceResultListener resultListener = new ServiceResultListener(request.service, request.session);
        HistoryListener historyListener = new HistoryListener(request.session);
        // The invoker reports results to ServiceResultListener and history to HistoryListener,
        // both bound to this service and session.
        request.session.recipeManagerInvoker = new RecipeManagerInvoker(resultListener, request.session.reverseInvokerCallback, historyListener);
        request.session.mHistoryManager = new HistoryManager();
        HistoryManager historyManager = request.session.mHistoryManager;
        Context context = request.service.mContext;
        historyManager.store.init(context);
        // The log level comes from the debug preference under output_log_level_key and goes to the
        // invoker with a URL builder made from the same preferences and the service config.
        int i = request.session.debugPreference.getIntValue("output_log_level_key");
        request.session.recipeManagerInvoker.init(i, request.session.loggingService, request.session.mExUtil, request.service.mNetworkHelper, new ServerUrlBuilder(request.session.debugPreference, request.service.config));
        ClientManagerService.loadSessionSettings(request.service, request.session);
        // Density follows whether the process state manager currently reports a connection.
        request.session.densityTracker.updateDensity(request.session.processStateManager.getStatus().isConnected());
        DialogTypeResolver resolver = request.session.layoutTracker;
        resolver.mDeviceType = request.session.mClientAppInfo.getDeviceType();
        // The resolver's device type is assigned before refresh so the refreshed layout uses the
        // new client's type.
        resolver.refresh();
        // INITIALIZED is set before the client hears onWaitEnd, so runnables that check
        // isInitialized accept work from this point on.
        request.session.serviceState.setState(ServiceState.INITIALIZED);
        try
        {
            Thread.currentThread().getId();
            request.session.callback.onWaitEnd();
        }
        catch (RemoteException remoteexception1)
        {
            ClientManagerService.LOGGER.error("<{}>initialize() run call mCallback.onWaitEnd() failed.", Thread.currentThread().getId(), remoteexception1);
        }
        try
        {
            Thread.currentThread().getId();
            request.session.callback.onInitializeCompleted();
        }
        catch (RemoteException remoteexception2)
        {
            ClientManagerService.LOGGER.error("<{}>initialize() run call mCallback.onInitializeCompleted() failed.", Thread.currentThread().getId(), remoteexception2);
        }
        request.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.INITIALIZE_DONE));
        // Cleared so a repeat request does nothing until a new recipe result is stored.
        request.session.lastRecipeResult = null;
        LogFileWriter.trace(TraceEvent.C_SERVICE_INIT_END);
        Thread.currentThread().getId();
        return null;
    }

    @Override
    public final Object call()
        throws InterruptedException
    {
        // Exceptions from initialize2 propagate unchanged to whoever runs the callable.
        return initialize2();
    }
}
