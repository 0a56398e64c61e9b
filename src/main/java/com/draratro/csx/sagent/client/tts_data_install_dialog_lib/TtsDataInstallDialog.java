/*
 * Shows the TTS data install state in one reusable dialog. Each state event from the installer
 * picks a state text, a suggestion text, progress indicators and OK/Cancel handlers, and hands
 * them to showContent, which rewrites every widget. Each event looks up the installer afresh in
 * ClientManagerRegistry, keyed by the app's package name, instead of storing it. A successful
 * onNoticeResult records the last InstallState, and setOffline later reads it to choose its
 * branch. The overridden dismiss, which every close path shown here uses, also detaches the dialog
 * by passing null to the installer's setUserSettings.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.manager.ClientStateListener;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import org.slf4j.Logger;

/**
 * Implements ClientStateListener so the installer can push events into it. It receives them only
 * while registered through setUserSettings, and dismiss undoes that registration.
 */
public final class TtsDataInstallDialog extends Dialog implements ClientStateListener
{
    private Logger mLogger;
    /**
     * Kept from the constructor. It supplies the string resources and the package name that serves
     * as the registry key for the installer.
     */
    Context mContext;
    /**
     * Package-private so the listener classes in this package can read it directly right after
     * they dismiss the dialog.
     */
    DialogCallback callback;

    /**
     * The state from the last successful onNoticeResult. It stays null until then, and setOffline
     * stops after dismissing while it is null.
     */
    private InstallState installState;
    /**
     * Java starts this field at false. Only when it is true does INSTALLED_NO_DOWNLOAD close the
     * dialog instead of showing its message.
     */
    private boolean autoDismiss;

    /**
     * Builds the dialog on its layout. Register it as the installer's event listener
     * (ClientCallback.setUserSettings) to have it redrawn by the install events.
     */
    public TtsDataInstallDialog(Context context)
    {
        // The layout is set here, before any event can arrive, because showContent finds all its
        // views in this content.
        super(context);
        mContext = context;
        setContentView(R.layout.tts_data_install_dialog);
    }

    /**
     * Resets all six widgets on every call because the same views are reused from one state to the
     * next. A null or false argument hides its widget, so the result depends only on this call.
     * For example, setPaused(true) passes progress null and no listeners: the spinner shows, while
     * the percent bar and both buttons are hidden.
     */
    private void showContent(
            int stringResourceIdState, int stringResourceIdSuggestion,
            boolean showCircularProgressBar, Integer progress,
            View.OnClickListener onOkClicklistener, View.OnClickListener onCancelClicklistener
            )
    {
        // Installed on hidden buttons so that a handler from an earlier state does not stay
        // attached to them.
        View.OnClickListener noOpListener = new NoOpClickListener(this);

        Resources contentResources = mContext.getResources();

        // TextView.class.cast throws ClassCastException if the layout maps this id to another view
        // type.
        TextView state = TextView.class.cast(findViewById(IdResources.text_state));
        state.setText(contentResources.getString(stringResourceIdState));

        TextView suggestion = TextView.class.cast(findViewById(IdResources.text_suggestion));
        suggestion.setText(contentResources.getString(stringResourceIdSuggestion));

        ProgressBar progressCircle = ProgressBar.class.cast(findViewById(IdResources.progress_circle));
        progressCircle.setVisibility(showCircularProgressBar ? View.VISIBLE : View.GONE);

        ProgressBar progressPercents = ProgressBar.class.cast(findViewById(IdResources.progress_percents));
        // A null progress hides the bar and sets it to 0. So after setVolume(true, 42) a later
        // setPaused(true) leaves no 42 behind, and setSilent's explicit 0 shows an empty bar.
        progressPercents.setVisibility(null != progress ? View.VISIBLE : View.GONE);
        progressPercents.setProgress(null == progress ? 0 : progress);

        Button ok = Button.class.cast(findViewById(IdResources.button_ok));
        // The OK button is visible exactly when a handler is supplied, and the Cancel button below
        // follows the same rule.
        ok.setVisibility(null != onOkClicklistener ? View.VISIBLE : View.GONE);
        ok.setOnClickListener((null != onOkClicklistener) ? onOkClicklistener : noOpListener);

        Button cancel = Button.class.cast(findViewById(IdResources.button_cancel));
        cancel.setVisibility(null != onCancelClicklistener ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener((null != onCancelClicklistener) ? onCancelClicklistener : noOpListener);
    }

    /**
     * A static check that needs no dialog instance. It returns true only for the invalid-locale,
     * TTS-data-not-installed and install-busy codes, and false for every other code. A null code
     * makes the switch throw NullPointerException.
     */
    public static boolean isRecoverableInitError(SAgentErrorCode code)
    {
        switch (code)
        {
            case SERVICE_INITIALIZE_INVALID_LOCALE:
            case SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED:
            case SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Download progress event. On success it shows the downloading text with the spinner and the
     * percent bar at the given value, plus a Cancel button bound to ReconnectClickListener. When
     * success is false the dialog is left as it was.
     */
    @Override
    public void setVolume(boolean success, int progress)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, progress};
        if (success)
        {
            // Looked up on each event, so the handler gets whichever installer is registered for
            // this package at this moment.
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_tts_data_downloading,
                    StringResources.suggestion_please_wait,
                    true, progress,
                    null,
                    new ReconnectClickListener(this, installer));
        }
    }

    /**
     * Only true redraws. It shows the updating text with the spinner and no buttons; false changes
     * nothing.
     */
    @Override
    public void setPaused(boolean paused)
    {
        if (paused)
        {
            showContent(
                    StringResources.state_tts_data_updating,
                    StringResources.suggestion_please_wait,
                    true, null, null, null);
        }
    }

    /**
     * The event is ignored, and the content stays as it was.
     */
    @Override
    public void setActive(boolean active)
    {
    }

    /**
     * On true it shows the update-completed text with a single OK button that only dismisses.
     * False does nothing.
     */
    @Override
    public void setLocked(boolean locked)
    {

        if (locked)
        {
            showContent(
                    StringResources.state_tts_data_update_completed,
                    StringResources.suggestion_empty,
                    false, null, new DismissOnlyClickListener(this), null);
        }
    }

    /**
     * On true it blanks both texts and hides every indicator and button before dismissing, so
     * reopening the dialog starts from blank content rather than the last message.
     */
    @Override
    public void setMuted(boolean muted)
    {
        if (muted)
        {
            // Fetched before dismiss() so isInitialized can still be asked after the dialog has
            // been detached from this installer.
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_empty,
                    StringResources.suggestion_empty,
                    false, null, null, null);
            // This is the overridden dismiss, so setUserSettings(null) has already run when the
            // branch below is reached.
            dismiss();
            // The callback is only read here, never invoked.
            if (installer.isInitialized())
            {
                DialogCallback initializedCallback = callback;
            }
            else
            {
                DialogCallback uninitializedCallback = callback;
            }
        }
    }

    /**
     * On true it shows the start of a download: the downloading text, the spinner and the percent
     * bar at 0, with Cancel bound to DismissCheckedRecheckListener.
     */
    @Override
    public void setSilent(boolean silent)
    {

        if (silent)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_tts_data_downloading,
                    StringResources.suggestion_please_wait,
                    true, 0,
                    null,
                    new DismissCheckedRecheckListener(this, installer));
        }
    }

    /**
     * On true it shows the downloaded, press-OK-to-update message. The OK handler,
     * SettingsClickListener, receives only the dialog, while the Cancel handler also gets the
     * installer.
     */
    @Override
    public void setDebugMode(boolean debugMode)
    {

        if (debugMode)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_tts_data_downloaded,
                    StringResources.suggestion_press_ok_to_start_update,
                    false, null,
                    new SettingsClickListener(this),
                    new DismissCheckedSetupListener(this, installer));
        }
    }

    /**
     * Blanks and dismisses in the same order as setMuted, then branches on the state saved by
     * onNoticeResult. INSTALLED_NO_DOWNLOAD and INSTALLED_CAN_DOWNLOAD check isInitialized, and
     * every other state takes the default branch.
     */
    @Override
    public void setOffline(boolean offline)
    {
        if (offline)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_empty,
                    StringResources.suggestion_empty,
                    false, null, null, null);
            dismiss();
            // The callback is only read here, never invoked.
            if (null == installState)
            {
                // Switching on a null enum throws NullPointerException, so before any successful
                // onNoticeResult the method ends here, after the dialog is already dismissed.
                return;
            }
            switch (installState)
            {
                case INSTALLED_NO_DOWNLOAD:
                case INSTALLED_CAN_DOWNLOAD:
                    if (installer.isInitialized())
                    {
                        DialogCallback initializedCallback = callback;
                    }
                    else
                    {
                        DialogCallback uninitializedCallback = callback;
                    }
                    break;
                default:
                    DialogCallback defaultCallback = callback;
                    break;
            }
        }
    }

    /**
     * On true it shows the checking text with the spinner and only a Cancel button, bound to
     * DismissCheckedWaitListener.
     */
    @Override
    public void setListening(boolean listening)
    {
        if (listening)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_tts_data_checking,
                    StringResources.suggestion_please_wait,
                    true, null, null, new DismissCheckedWaitListener(this, installer));
        }
    }

    /**
     * True blanks the content and dismisses, the same sequence as setMuted; false does nothing.
     */
    @Override
    public void setVisible(boolean visible)
    {

        if (visible)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
            showContent(
                    StringResources.state_empty,
                    StringResources.suggestion_empty,
                    false, null, null, null);
            dismiss();
            // The callback is only read here, never invoked.
            if (installer.isInitialized())
            {
                DialogCallback initializedCallback = callback;
            }
            else
            {
                DialogCallback uninitializedCallback = callback;
            }
        }
    }

    /**
     * Ignored; no widget changes.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
    }

    /**
     * Ignored; no widget changes.
     */
    @Override
    public void setSecure(boolean secure)
    {
    }

    /**
     * Main state event. On success it maps the InstallState to texts and handlers, then redraws.
     * The defaults are empty texts and no listeners. So a state missing from the switch, or
     * INSTALLED_NO_DOWNLOAD with autoDismiss set, reaches showContent with both texts empty and
     * both buttons hidden. A null state is stored first, and then the switch throws
     * NullPointerException.
     */
    @Override
    public void onNoticeResult(boolean success, InstallState installState)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, installState};
        if (success)
        {
            // Stored before the switch so that setOffline sees the state even when the branch
            // below dismisses the dialog.
            this.installState = installState;
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());

            int stringResourceIdState = StringResources.state_empty;
            int stringResourceIdSuggestion = StringResources.suggestion_empty;
            View.OnClickListener onOkClickListener = null;
            View.OnClickListener onCancelClickListener = null;
            switch (installState)
            {
                case INSTALLED_NO_DOWNLOAD:
                    // Closes at once instead of asking the user. Execution still falls through to
                    // showContent with the empty defaults.
                    if (autoDismiss)
                    {
                        dismiss();
                        // The callback is only read here, never invoked.
                        if (installer.isInitialized())
                        {
                            DialogCallback initializedCallback = callback;
                        }
                        else
                        {
                            DialogCallback uninitializedCallback = callback;
                        }
                    }
                    else
                    {
                        // Nothing is left to do, so the only button is OK, and its handler just
                        // closes the dialog.
                        stringResourceIdState = StringResources.state_tts_data_installed_download_not_available;
                        stringResourceIdSuggestion = StringResources.suggestion_empty;
                        onOkClickListener = new DismissOnCancelListener(this, installer);
                    }
                    break;
                // No data and no download: a single OK button, bound to
                // DismissCheckedExitListener, with the sorry suggestion.
                case NOT_INSTALLED_NO_DOWNLOAD:
                    stringResourceIdState = StringResources.state_tts_data_not_installed_download_not_available;
                    stringResourceIdSuggestion = StringResources.suggestion_sorry;
                    onOkClickListener = new DismissCheckedExitListener(this, installer);
                    break;
                // Optional download. OK calls disableMicrophone and leaves the dialog open, while
                // Cancel closes it.
                case INSTALLED_CAN_DOWNLOAD:
                    stringResourceIdState = StringResources.state_tts_data_download_available;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_download;
                    onOkClickListener = new StartDownloadListener(this, installer);
                    onCancelClickListener = new DismissOnDownloadOkListener(this, installer);
                    break;
                // A download is needed but no data is installed. This state uses its own state
                // text and a different handler pair from the optional-download case.
                case NOT_INSTALLED_MUST_DOWNLOAD:
                    stringResourceIdState = StringResources.state_tts_data_not_installed_download_available;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_download;
                    onOkClickListener = new DisableMicrophoneClickListener(this, installer);
                    onCancelClickListener = new DismissCheckedStartListener(this, installer);
                    break;
                // Optional update. OK calls playSound, and Cancel closes through
                // DismissOnUpdateOkListener.
                case INSTALLED_CAN_UPDATE:
                    stringResourceIdState = StringResources.state_tts_data_downloaded;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_update;
                    onOkClickListener = new StartUpdateListener(this, installer);
                    onCancelClickListener = new DismissOnUpdateOkListener(this, installer);
                    break;
                // Uses the same Cancel handler type as INSTALLED_CAN_UPDATE but
                // PlaySoundStartListener for OK.
                case NOT_INSTALLED_MUST_UPDATE:
                    stringResourceIdState = StringResources.state_tts_data_not_installed_install_data_downloaded;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_update;
                    onOkClickListener = new PlaySoundStartListener(this, installer);
                    onCancelClickListener = new DismissOnUpdateOkListener(this, installer);
                    break;
                // Required download. Its handlers mirror the optional download pair: OK disables
                // the microphone and Cancel dismisses.
                case INSTALLED_MUST_DOWNLOAD:
                    stringResourceIdState = StringResources.state_tts_data_download_is_required;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_download;
                    onOkClickListener = new StartRequiredDownloadListener(this, installer);
                    onCancelClickListener = new DismissOnRequiredDownloadListener(this, installer);
                    break;
                // Required update. Its handlers mirror the optional update pair: OK plays a sound
                // and Cancel dismisses.
                case INSTALLED_MUST_UPDATE:
                    stringResourceIdState = StringResources.state_tts_data_update_is_required;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_start_update;
                    onOkClickListener = new StartRequiredUpdateListener(this, installer);
                    onCancelClickListener = new DismissOnRequiredUpdateListener(this, installer);
                    break;
            }

            // Runs on every success path, including the auto-dismiss one, so the widgets are reset
            // even after the dialog has been closed.
            showContent(
                    stringResourceIdState, stringResourceIdSuggestion, false,
                    null, onOkClickListener, onCancelClickListener);
        }
    }

    /**
     * Check error event. BUSY, NETWORK_ACCESS_TIMEOUT and NETWORK_DISCONNECTED each get the
     * press-OK-to-retry suggestion with OK and Cancel handlers. Any other code keeps the defaults,
     * so the texts are empty and both buttons are hidden. A null code makes the switch throw
     * NullPointerException.
     */
    @Override
    public void onCheckFailed(boolean success, UpdateErrorCode errorCode)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, errorCode};
        if (success)
        {
            ClientCallback update = ClientManagerRegistry.get(mContext.getPackageName());

            int stringResourceIdState = StringResources.state_empty;
            int stringResourceIdSuggestion = StringResources.suggestion_empty;
            View.OnClickListener onOkClickListener = null;
            View.OnClickListener onCancelClickListener = null;

            switch (errorCode)
            {
                // The BUSY and NETWORK_DISCONNECTED OK handlers call enableMicrophone and keep the
                // dialog open. Their Cancel handlers dismiss it.
                case BUSY:
                    stringResourceIdState = StringResources.state_tts_data_install_busy;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new RetryBusyListener(this, update);
                    onCancelClickListener = new DismissOnBusyListener(this, update);
                    break;
                // The timeout case uses a different pair, CancelClickListener and
                // DismissOnClickListener, from the other two codes.
                case NETWORK_ACCESS_TIMEOUT:
                    stringResourceIdState = StringResources.state_network_access_timeout;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new CancelClickListener(this, update);
                    onCancelClickListener = new DismissOnClickListener(this, update);
                    break;
                case NETWORK_DISCONNECTED:
                    stringResourceIdState = StringResources.state_network_disconnected;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new RetryNetworkListener(this, update);
                    onCancelClickListener = new DismissOnTimeoutListener(this, update);
                    break;
            }

            showContent(stringResourceIdState, stringResourceIdSuggestion, false,
                    null, onOkClickListener, onCancelClickListener);
        }
    }

    /**
     * Download error event with its own handler set per code. The three network and busy codes get
     * OK and Cancel, FILE_SPACE_FULL and six file or archive codes get a single OK, and unlisted
     * codes get empty texts and no buttons.
     */
    @Override
    public void onDownloadFailed(boolean success, UpdateErrorCode errorCode)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, errorCode};
        if (success)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());

            int stringResourceIdState = StringResources.state_empty;
            int stringResourceIdSuggestion = StringResources.suggestion_empty;
            View.OnClickListener onOkClickListener = null;
            View.OnClickListener onCancelClickListener = null;

            // This switch has no case that runs for a null errorCode; switching on null throws
            // NullPointerException before any case is chosen.
            switch (errorCode)
            {
                case BUSY:
                    stringResourceIdState = StringResources.state_tts_data_install_busy;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new ConfirmRetryClickListener(this, installer);
                    onCancelClickListener = new DismissOnRetryClickListener(this, installer);
                    break;
                case NETWORK_ACCESS_TIMEOUT:
                    stringResourceIdState = StringResources.state_network_access_timeout;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new InstallClickListener(this, installer);
                    onCancelClickListener = new DismissCheckedRetryListener(this, installer);
                    break;
                case NETWORK_DISCONNECTED:
                    stringResourceIdState = StringResources.state_network_disconnected;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new ConfirmClickListener(this, installer);
                    onCancelClickListener = new DismissOnInstallClickListener(this, installer);
                    break;
                // Storage full offers no retry: only an OK button, with an empty suggestion.
                case FILE_SPACE_FULL:
                    stringResourceIdState = StringResources.state_tts_data_download_file_space_full;
                    stringResourceIdSuggestion = StringResources.suggestion_empty;
                    onOkClickListener = new DismissCheckedCancelListener(this, installer);
                    break;
                // All six file and archive failures collapse into one generic download-error
                // message with a single OK.
                case OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED:
                case CONFIG_NOT_DOWNLOADED:
                case NEW_DOWNLOADED_CONFIG_FILE_NOT_SAVED:
                case DOWNLOADED_ARCHIVE_CONTENTS_NOT_EXTRACTED:
                case ARCHIVE_NOT_DOWNLOADED:
                case DOWNLOADED_CONFIG_ARCHIVE_NOT_SPECIFIED:
                    stringResourceIdState = StringResources.state_tts_data_download_error;
                    stringResourceIdSuggestion = StringResources.suggestion_empty;
                    onOkClickListener = new DismissCheckedOkListener(this, installer);
                    break;
                // Unlisted codes keep the empty defaults set above.
                default:
                    break;
            }

            showContent(stringResourceIdState, stringResourceIdSuggestion, false,
                    null, onOkClickListener, onCancelClickListener);
        }
    }

    /**
     * Same layout rules as onDownloadFailed, using the update error messages instead of the download
     * ones.
     */
    @Override
    public void onUpdateFailed(boolean success, UpdateErrorCode errorCode)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, errorCode};
        if (success)
        {
            ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());

            int stringResourceIdState = StringResources.state_empty;
            int stringResourceIdSuggestion = StringResources.suggestion_empty;
            View.OnClickListener onOkClickListener = null;
            View.OnClickListener onCancelClickListener = null;

            // The same null rule as in onDownloadFailed applies: a null errorCode throws at the
            // switch.
            switch (errorCode)
            {
                // Unlike onDownloadFailed, BUSY is the only retryable code here. The network codes
                // fall to the default case.
                case BUSY:
                    stringResourceIdState = StringResources.state_tts_data_install_busy;
                    stringResourceIdSuggestion = StringResources.suggestion_press_ok_to_retry;
                    onOkClickListener = new PlaySoundClickListener(this, installer);
                    onCancelClickListener = new DismissCheckedDefaultLocaleListener(this, installer);
                    break;
                // Like the download version, but it uses the update file-space text.
                case FILE_SPACE_FULL:
                    stringResourceIdState = StringResources.state_tts_data_update_file_space_full;
                    stringResourceIdSuggestion = StringResources.suggestion_empty;
                    onOkClickListener = new DismissCheckedCancelListener(this, installer);
                    break;
                // These six update file failures share one generic update-error message and a
                // single OK.
                case OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED:
                case INSTALL_CONTENT_FILES_NOT_COPIED:
                case DOWNLOADED_CONTENT_FILES_NOT_DELETED:
                case OLD_INSTALLED_CONFIG_FILE_NOT_DELETED:
                case DOWNLOADED_CONFIG_FILE_NOT_LOADED:
                case NEW_INSTALLED_CONFIG_FILE_NOT_SAVED:
                    stringResourceIdState = StringResources.state_tts_data_update_error;
                    stringResourceIdSuggestion = StringResources.suggestion_empty;
                    onOkClickListener = new DismissCheckedUpdateListener(this, installer);
                    break;
                // Also covers NETWORK_ACCESS_TIMEOUT and NETWORK_DISCONNECTED, which here show
                // empty texts with no buttons.
                default:
                    break;
            }

            showContent(stringResourceIdState, stringResourceIdSuggestion, false,
                    null, onOkClickListener, onCancelClickListener);
        }
    }

    /**
     * Leaves the dialog untouched whatever the outcome.
     */
    @Override
    public void onRetryFailed(boolean success, UpdateErrorCode errorCode)
    {
        Object[] logArgs = {Thread.currentThread().getId(), success, errorCode};
    }

    /**
     * Every dismissal, whether from the event methods above or from the listeners in this package,
     * also removes the dialog as the installer's event listener.
     */
    @Override
    public void dismiss()
    {
        // The window closes first, and the registry lookup runs afterwards whether or not the
        // dialog was showing.
        super.dismiss();
        ClientCallback installer = ClientManagerRegistry.get(mContext.getPackageName());
        // Passing null undoes the registration made with setUserSettings. To receive events again,
        // this dialog must be passed to setUserSettings once more.
        installer.setUserSettings(null);
    }
}
