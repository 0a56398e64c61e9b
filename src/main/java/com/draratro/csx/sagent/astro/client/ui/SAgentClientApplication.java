/*
 * Application object that, only in its main process, builds the shared view model, a timeline view
 * and the client managers, registers itself as the AstroController, restores history and starts
 * the local service. Many controller callbacks look up the ClientCallback registered under this
 * package name in ClientManagerRegistry and forward a single call to it. Others turn requests into
 * platform intents for calls, web search, alarms and timers, each started as a new task; the call,
 * alarm and timer paths ignore a missing handler. Activities reach the model through getViewModel
 * and get a new timeline view through recreateTimeLineView. onTerminate logs the end and disposes
 * both registries and the model.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.widget.FrameLayout;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.HistoryEntry;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.AstroController;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackApplication;
import com.draratro.csx.sagent.astro.client.ui.base.ControllerRegistry;
import com.draratro.csx.sagent.astro.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.debug.DebugClientRegistry;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.ui.ScreenState;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.config.ComponentConfigLoader;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SAgentClientApplication.
 * 
 */
public final class SAgentClientApplication extends CallbackApplication implements AstroController {
    static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientApplication.class
            .getSimpleName());
    /**
     * Astro App internal view model.
     */
    private SAgentClientViewModel viewModel;

    /**
     * This is a view for the timeLine.
     */
    private TimeLineView timeLineView;

    /**
     * Activates the upload service.
     */
    void activateUploadService() {
        // Service intents must be explicit: the service lives in the uploader app.
        startService(new Intent("com.draratro.csx.sagent.client.upload_service.ACTIVATE")
                .setPackage("com.draratro.csx.sagent.uploader"));
    }

    /**
     * This and the other static accessory methods pass straight through to SmartConnectUtil, so
     * callers need no instance.
     */
    public static void addAccessory(String id){
        SmartConnectUtil.addAccessory(id);
    }

    /**
     * Finds this process's pid among the running app processes and returns true only if that
     * entry's name equals the package name. A secondary process such as "pkg:remote" does not
     * match "pkg", so it gives false, and so does finding no matching entry.
     */
    private boolean isMainProcess() {
        boolean result = false;
        final Context context = getApplicationContext();
        final String packageName = context.getPackageName();
        final int myPid = android.os.Process.myPid();
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info: am.getRunningAppProcesses()) {
            if (info.pid == myPid && packageName != null) {
                result = packageName.equals(info.processName);
                if (result) {
                    break;
                }
            }
        }
        return result;
    }
    public static boolean isAccessoryA3(){
        return SmartConnectUtil.isAccessoryA3();
    }
    public static boolean isAccessoryAizu(){
        return SmartConnectUtil.isAccessoryAizu();
    }
    public static void removeAccessory(String id){
        SmartConnectUtil.removeAccessory(id);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showTitle(final String title) {
        // The title is passed on as the user id of the registered client callback.
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).setUserId(title);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void callPhoneNumber(final String name) {
        // When the main accessory is named A3, the client state is cleared and the call is sent
        // through the accessory. Otherwise the phone dials directly with ACTION_CALL, which needs
        // the CALL_PHONE permission.
        if ("A3".equals(SmartConnectUtil.getMainAccessoryName())) {
            try {
                ClientManagerRegistry.get(getApplicationContext().getPackageName()).clearState();
            } catch (SAgentException e) {
                // A clearState failure is logged with its error code, and the call is still sent
                // afterwards.
                setLogger(new SAgentClientLoggingLog("CLIENT_APP_CALLPHONENUMBER", e.getErrorCode().toString()));
            }
            SmartConnectUtil.sendMakeCall(getApplicationContext(), name);
        } else {
            // The argument is appended to tel: as given; "5551234" becomes tel:5551234.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + name));
            // NEW_TASK is required because an Application context has no task of its own to start
            // into.
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.startActivity(phoneIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                // fail to perform, silentely ignore the command
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showHint(final String hint) {
        final Intent searchIntent = new Intent(Intent.ACTION_WEB_SEARCH);
        searchIntent.putExtra(SearchManager.QUERY, hint);
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // No ActivityNotFoundException is caught here, unlike the call, alarm and timer paths, so
        // a missing search handler reaches the caller.
        this.startActivity(searchIntent);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void setLogger(final SAgentClientLoggingLog logger2) {
        // With no callback registered for this package, the entry is dropped.
        final ClientCallback callback = ClientManagerRegistry.get(getApplicationContext().getPackageName());
        if (callback != null) {
            callback.logEvent(logger2);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void setDocument(final UiDoc uiDoc) {
        // When a model exists and isRunningOnEmulator2 is true, the request is dropped; with no
        // model it goes ahead. start() reaches this with a null document.
        if (this.viewModel != null) {
            if (SAgentClientViewModel.isRunningOnEmulator2()) {
                return;
            }
        }
        this.resetViewModel();

        final ClientSettings settings = new ClientSettings();
        // The ScreenState carries the document together with the current start-with-voice setting.
        settings.enableVoice = SAgentClientSettingActivity.isStartingVoiceOn(getApplicationContext());

        ClientManagerRegistry.get(getApplicationContext().getPackageName()).sendRequest(new ScreenState(uiDoc, settings));
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void logEvent(final String hour, final String minutes, final String message,
            final boolean requestedForeGround) {
        // hour and minutes must be decimal integer text: "07" gives 7, but "7am" throws
        // NumberFormatException to the caller before any intent is sent.
        final int intHour = Integer.parseInt(hour);
        final int intMinutes = Integer.parseInt(minutes);
        final Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
        alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, intHour);
        alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, intMinutes);
        alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, message);
        alarmIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // In the foreground case, a bare SET_ALARM is launched first to bring the clock app up,
        // and then the filled-in alarm with SKIP_UI is sent. Each launch ignores a missing clock
        // app on its own.
        if (requestedForeGround) {
            final Intent launchIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(launchIntent);
            } catch (android.content.ActivityNotFoundException notfound) {
                // ignored
            }
        }
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(alarmIntent);
        } catch (android.content.ActivityNotFoundException notfound) {
            // ignore because the user may not have Clock application
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showDocument(final UiDoc focusedDoc) {
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).showDocument(focusedDoc);

    }

    /**
     * Returns the viewModel.
     * 
     * @return the viewModel
     */
    public final SAgentClientViewModel getViewModel() {
        // Null outside the main process and after onTerminate.
        return this.viewModel;
    }

    /**
     * Reset view model.
     */
    public final void resetViewModel() {
        if (this.viewModel != null) {
            SAgentClientViewModel.isWaitingForTts();
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showIdle() {
        // Same emulator guard as setDocument. Otherwise a cancel trace is written and a new
        // session is started.
        if (this.viewModel != null) {
            if (SAgentClientViewModel.isRunningOnEmulator2()) {
                return;
            }
        }
        LogFileWriter.write(TraceEvent.C_cancel);
        this.resetViewModel();
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).startSession();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showListening() {
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).endSession();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showThinking() {
        // stop() sets the same flag to false, so showThinking and stop toggle one timer flag.
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).setTimerAvailable(true);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void showSpeaking() {
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).startListening();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void showError() {
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).stopListening();
    }

    @Override
    public final void showDone(){
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).cancelListening();
    }

    /**
     * After starting listening.
     */
    public final void onTimelineShown() {
        // onTimelineShown and onTimelineHidden pair startSpeaking with stopSpeaking on the same
        // callback.
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).startSpeaking();
    }

    /**
     * Called when the timeline has beeen hidden, i.e., when all the speech is
     * finished.
     */
    public final void onTimelineHidden() {
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).stopSpeaking();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void sendEvent(final String time, final String utterance) {
        // time is the timer length in seconds, given as decimal text: "90" sets a 90-second timer.
        // Non-numeric text throws NumberFormatException before the intent is built.
        final int intTime = Integer.parseInt(time);
        final Intent intent = new Intent(AlarmClock.ACTION_SET_TIMER);
        intent.putExtra(AlarmClock.EXTRA_LENGTH, intTime);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, utterance);
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException notfound) {
            // fail to perform, silentely ignore the command
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // Everything below runs only in the main process. In other processes viewModel and
        // timeLineView stay null, and getViewModel returns null.
        if (isMainProcess()) {
            final Context context = this.getApplicationContext();
            
            // The instance of this class implements AstroController interface. 
            // Register it as AstroController's instance.
            ControllerRegistry.setController(this);

            this.viewModel = new SAgentClientViewModel(context,
                    this, "com.sonymobile.voiceagent.intent.action.DISPATCH");
    
            this.timeLineView = new TimeLineView(context);
            this.timeLineView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // The timeline binds to the model's UI controller, so the model must be built first.
            this.timeLineView.setViewModel(this.viewModel.getUiController());

            // Initialize the client manager.
            try {
                String packageName = getApplicationContext().getPackageName();
                
                // The debug registry is created before the client manager. If either step or
                // loading the config throws SAgentException, the error code goes to the model, and
                // startup still restores history and starts the service.
                DebugClientRegistry.create(context, packageName, new UploaderStartListener(this));
                final String filename = this.getResources().getString(R.string.main_component_config_file_name);
                ClientManagerRegistry.create(context, packageName,
                        ComponentConfigLoader.getInstance().loadConfig(context, filename), this.viewModel);
            } catch (final SAgentException e) {
                this.viewModel.onError3(e.getErrorCode());
            }   

            // Restore the stored timeline.
            HistoryEntry.restoreTimeline(context, viewModel);
    
            // start service
            startService(new Intent(this, SAgentClientLocalService.class));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onTerminate() {
        // The platform does not call onTerminate on production devices, so this cleanup runs only
        // where the framework invokes it.
        if (isMainProcess()) {
            final String packageName = this.getApplicationContext().getPackageName();
            ClientManagerRegistry.get(packageName).logEvent(
                    new SAgentClientLoggingLog("CLIENT_APP_END"));
            ClientManagerRegistry.get(packageName).dismissDialog();
            
            // Dispose the client manager.
            ClientManagerRegistry.dispose(packageName);
    
            // Dispose the debug client manager.
            DebugClientRegistry.dispose(packageName);
            
            // Dispose the view model.
            if (this.viewModel != null) {
                // Clearing the field makes getViewModel return null afterwards.
                this.viewModel.onDestroy();
                this.viewModel = null;
            }
        }
        super.onTerminate();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void setAudioMode(final int mode) {
        // Mode 3 resets audio instead of being forwarded; any other mode, such as 0 or 2, is
        // passed on unchanged.
        if (mode != 3) {
            ClientManagerRegistry.get(getApplicationContext().getPackageName()).setAudioMode(mode);
        } else {
            ClientManagerRegistry.get(getApplicationContext().getPackageName()).resetAudio();
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void start() {
        // Starting means sending a ScreenState with no document, under the same emulator guard as
        // setDocument.
        this.setDocument(null);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void stop() {
        // Same emulator guard as setDocument and showIdle. Otherwise the timer flag is turned off.
        if (this.viewModel != null) {
            if (SAgentClientViewModel.isRunningOnEmulator2()) {
                return;
            }
        }
        this.resetViewModel();
        ClientManagerRegistry.get(getApplicationContext().getPackageName()).setTimerAvailable(false);
    }

    /**
     * Recreate the timeline.
     * 
     * @param context
     *            context.
     */
    public final void recreateTimeLineView(final Context context) {
        // Replaces the timeline view with a new one bound to the current model's controller and
        // reloads history. The model must be non-null, which holds in the main process until
        // onTerminate.
        this.timeLineView = new TimeLineView(context);
        this.timeLineView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.timeLineView.setViewModel(viewModel.getUiController());

        // Restore the stored timeline.
        HistoryEntry.restoreTimeline(context, viewModel);
    }
}
