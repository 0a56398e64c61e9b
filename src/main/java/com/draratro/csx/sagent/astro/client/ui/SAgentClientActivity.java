/*
 * Hosts the main voice screen. On creation it takes the view model owned by
 * SAgentClientApplication, reads the start and select types from the launching intent, applies
 * debug preferences and inflates the root layout bound to that model. The lifecycle callbacks keep
 * that shared model in step: onStart and onStop attach and detach the activity, onResume and
 * onPause forward to it, and onStop tears down the layout and has the application rebuild its
 * timeline view, which onRestart then rebinds through setupLayout. The system stream volume read
 * in onResume is written back in onPause. PreferenceManager2 is acquired in onCreate and released
 * in onDestroy.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.HistoryEntry;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientOobeTryActivity;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.base.ResultCallback;
import com.draratro.csx.sagent.astro.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAgentClientActivity extends CallbackActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientActivity.class.getSimpleName());
    /**
     * ViewModel.
     */
    private SAgentClientViewModel viewModel;

    /**
     * Context.
     */
    private Context mContext;

    /**
     * start type.
     */
    private int startType;

    /**
     * Select type for displaying candidate.
     */
    private int selectType;

    /**
     * Debug preferences.
     */
    private DebugPreference debugPreference;

    /**
     * Handler for uncaught exceptions.
     */
    final private Thread.UncaughtExceptionHandler uncaughtHandler = new ServiceErrorHandler(this);

    /**
     * Volume
     */
    private int systemVolume;    

    /**
     * Public constructor.
     */
    public SAgentClientActivity() {
        // Runs at construction, before onCreate, so a trace entry exists even if creation later
        // fails.
        LogFileWriter.write(TraceEvent.C_SAgentClientActivity_start);
    }

    /**
     * Setup layout.
     * @param viewModel the view model to bind to the layout
     */
    private void setupLayout(final SAgentClientViewModel viewModel) {
        // Each call inflates a fresh root layout, so calling this from onRestart replaces the tree
        // that onStop destroyed.
        setContentView(R.layout.root);
        final SAgentClientLayout mainLayout = (SAgentClientLayout) this.findViewById(R.id.root);
        // The model's UI controller is shut down before the new layout is given the model;
        // clearing history in onOptionsItemSelected repeats this same sequence.
        this.viewModel.getUiController().onDestroy();
        mainLayout.setViewModel(viewModel);

        mainLayout.setStartType(startType);
        mainLayout.setSelectType(selectType);

        // Stored history is loaded into the model before refreshState, so the refreshed layout
        // shows it.
        HistoryEntry.restoreTimeline(mContext, this.viewModel);
        mainLayout.refreshState();

        // startType defaults to 0. Any positive value hides the action bar, and 1 also logs an
        // OOBE step event through the application. With 0 the screen acts as the history screen,
        // with a title and an up arrow.
        if (startType > 0) {
            this.getActionBar().hide();
            if (startType == 1) {
                SAgentClientApplication app = (SAgentClientApplication) this.getApplication();
                app.setLogger(new SAgentClientLoggingLog("OOBE_STEP", "STEP04"));
            }
        }
        else {
            this.getActionBar().setTitle(R.string.main_setting_history_title);
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Load debug preference.
     */
    final void loadDebugSettings() {
        final boolean isDisplay = this.debugPreference.getBooleanValue("display_debug_widget_key");
        this.viewModel.setReady(isDisplay);

        // The help version integer resource is stored as the model's help count.
        final int version = this.getResources().getInteger(R.integer.help_version);
        this.viewModel.setHelpCount(version);

        final boolean isAutoRestart = this.debugPreference.getBooleanValue("timeline_visible_key");
        this.viewModel.setAutoRestart(isAutoRestart);
        // The microphone starts on only for a positive start type: startType 1 gives true, 0 gives
        // false.
        this.viewModel.setMicOn(this.startType > 0);

        // Recognizer flags are applied here as well, so a call to loadDebugSettings alone
        // refreshes every debug-driven flag.
        applySpeechRecognizerSettings();
    }

    /**
     * Apply speech recognizer settings.
     */
    private void applySpeechRecognizerSettings() {
        final int speechRecognizerType = this.debugPreference.getIntValue("select_speech_recognizer_type_key");
        // Recognizer type 4 clears both the session and secondary flags; every other stored value
        // sets both.
        if (speechRecognizerType == 4) {
            // Disable sessionFlag
            this.viewModel.setSessionFlag(false);
            this.viewModel.setSecondaryFlag(false);
        } else {
            // For others, enable sessionFlag
            this.viewModel.setSessionFlag(true);
            this.viewModel.setSecondaryFlag(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startActivityWithCallback(final Intent intent, final ResultCallback callback) {
        // If no activity matches the intent, the exception is caught and the application's
        // resetViewModel runs, so callers never see ActivityNotFoundException.
        try {
            super.startActivityWithCallback(intent, callback);
        } catch (ActivityNotFoundException exception) {
            final SAgentClientApplication app = (SAgentClientApplication) this.getApplication();
            app.resetViewModel();
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is set only on the thread running onCreate, the main thread; other threads
        // keep their own handlers.
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
        
        mContext = this.getApplicationContext();
        
        // Create instance of PreferenceManager2, under the package name as the debug screen and
        // the voice-agent service (session = package name) use it.
        PreferenceManager2.acquire(mContext, mContext.getPackageName());
        
        // Obtain the shared DebugPreference instance.
        this.debugPreference = (DebugPreference) PreferenceManager2.getInstance()
                .getPreference(DebugPreference.class);

        // The model belongs to the application and is built only in its main process; onPause and
        // onResume check it for null.
        this.viewModel = ((SAgentClientApplication) this.getApplication()).getViewModel();

        // With no intent, both types keep the field default 0. With an intent, a missing start
        // type gives 0 and a missing select type gives 1.
        final Intent intent = this.getIntent();
        if (intent != null) {
            this.startType = intent.getIntExtra("extra_key_start_type", 0);
            this.selectType = intent.getIntExtra("extra_select_type_key", 1);
        }

        viewModel.disableTts();

        // Apply speech recognizer settings at first.
        this.applySpeechRecognizerSettings();

        // Settings are put on the model before setupLayout, so the layout binds to a model that
        // already carries them.
        this.loadDebugSettings();
        this.setupLayout(this.viewModel);

        // Major volume control for Astro activity.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Ids Menu.FIRST + 1 and Menu.FIRST + 2 must match those used in onPrepareOptionsMenu and
        // onOptionsItemSelected.
        menu.add(0, Menu.FIRST + 1, 0, "SPOT Debug Setting");
        menu.add(0, Menu.FIRST + 2, 0, this.getResources().getString(R.string.main_setting_menu_clear_history));
        return true;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void onDestroy() {
        // Release PreferenceManager2.
        PreferenceManager2.release();

        // Release comes before the superclass call and pairs with the acquire in onCreate.
        super.onDestroy();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is always consumed. It finishes the activity only when the model reports the view
        // not ready; otherwise the key does nothing. Other keys go to the superclass.
        boolean result = true;
        // back pressed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.viewModel.isViewReady()) {
                this.finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case (Menu.FIRST + 1):
            this.startActivityWithCallback(new Intent(this, DebugSettingActivity.class), new ActivityFinishListener(this));
            break;

        case (Menu.FIRST + 2):
            // Clearing history rebuilds the screen: the old layout is destroyed and a new root is
            // inflated and bound. Unlike setupLayout, this path does not reapply the start and
            // select types or restore the timeline.
            HistoryEntry.clearHistory(mContext);
            
            final SAgentClientLayout _mainLayout = (SAgentClientLayout) this.findViewById(R.id.root);
            _mainLayout.onDestroy();
            this.setContentView(R.layout.root);
            final SAgentClientLayout mainLayout = (SAgentClientLayout) this.findViewById(R.id.root);
            this.viewModel.getUiController().onDestroy();
            mainLayout.setViewModel(this.viewModel);
            break;

        // Back button
        case android.R.id.home:
            // The up arrow follows the same rule as the back key.
            if (!this.viewModel.isViewReady()) {
                this.finish();
            }
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (this.viewModel != null) {
            this.viewModel.onPause();
        }
        // Major volume control for Astro activity.
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Restores the system-stream volume captured in the last onResume; flags 0 means no volume
        // UI or sound.
        am.setStreamVolume(AudioManager.STREAM_SYSTEM, systemVolume, 0);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The debug item is shown according to the model's static isWaitingForTts. Clear history
        // is enabled only when at least one entry is stored.
        menu.findItem((Menu.FIRST + 1)).setVisible(SAgentClientViewModel.isWaitingForTts());
        menu.findItem((Menu.FIRST + 2)).setEnabled(HistoryEntry.countEntries(mContext) > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // A finish request from the OOBE try screen ends this activity on return. Otherwise the
        // layout is rebuilt, because onStop destroyed it.
        if (SAgentClientOobeTryActivity.isFinishRequested()) {
            this.finish();
        } else {
            this.setupLayout(this.viewModel);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (this.viewModel != null) {
            this.viewModel.onResume();
        }
        // Major volume control for Astro activity.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This reading is what onPause writes back.
        systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The activity is attached to the shared model only while started; onStop detaches it.
        viewModel.setActivity(this);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void onStop() {
        super.onStop();

        viewModel.setActivity(null);

        // The root layout is torn down at every stop and the application builds a new timeline
        // view for the next setupLayout.
        final SAgentClientLayout mainLayout = (SAgentClientLayout) this.findViewById(R.id.root);
        mainLayout.onDestroy();

        ((SAgentClientApplication) this.getApplication()).recreateTimeLineView(mContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startActivity(final Intent intent) {
        // As in startActivityWithCallback, a missing target resets the view model instead of
        // throwing.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            final SAgentClientApplication app = (SAgentClientApplication) this.getApplication();
            app.resetViewModel();
        }
    }

}
