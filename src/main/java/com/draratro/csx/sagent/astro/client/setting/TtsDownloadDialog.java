/*
 * Horizontal progress dialog that runs a TTS data check and install through the client registered
 * for the app's package. start registers the dialog as that client's state listener and calls
 * enableMicrophone; after that, each callback acts only when its flag is true. Install states pick
 * the next step: no download needed and unknown states finish, download states call
 * disableMicrophone and update states call playSound. Finishing dismisses the dialog, clears the
 * client's listener and reports one outcome to the TtsInstallListener, while setPaused keeps the
 * listener and reports onInstallStarted. In check mode the dialog stays hidden and only forwards
 * the install state.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.manager.ClientStateListener;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TtsDownloadDialog extends ProgressDialog implements ClientStateListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TtsDownloadDialog.class.getSimpleName());

    /**
     * The application context supplies strings and the package name used to look up the client.
     */
    final Context mContext;

    /**
     * Each start call sets this; when true, no dialog is shown and onNoticeResult only forwards
     * the state.
     */
    private boolean onlyCheckMode = false;
    /**
     * Set only when start finds the dialog not showing; callbacks call it without a null check, so
     * start must come before any callback.
     */
    private TtsInstallListener listener;

    public TtsDownloadDialog(Activity activity) {
        super(activity);
        mContext = activity.getApplicationContext();

        // this dialog can not be cancelled by back key or tapping outside.
        setCancelable(false);

        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress runs from 0 to 100, the scale on which setVolume's values are shown.
        setMax(100);
        setTitle(activity.getString(R.string.main_dltts_conf_titile));
        setMessage(activity.getString(R.string.main_setting_tts_installing));
        // Null hides the current/max count text, leaving the percentage.
        setProgressNumberFormat(null);
    }

    /**
     * True only for the three service-initialize codes for an invalid locale, a busy install or
     * TTS data that is not installed.
     */
    public static boolean isInstallError(SAgentErrorCode code) {
        switch (code) {
        case SERVICE_INITIALIZE_INVALID_LOCALE:
        case SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY:
        case SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED:
            return true;
        default:
            return false;
        }
    }

    /**
     * True only for the three text-to-speech codes for an unsupported locale, parameter or engine.
     */
    public static boolean isUnsupportedTtsError(SAgentErrorCode code) {
        switch (code) {
        case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
        case TEXT_TO_SPEECH_UNSUPPORTED_PARAM:
        case TEXT_TO_SPEECH_UNSUPPORTED_ENGINE:
            return true;
        default:
            return false;
        }
    }

    public static boolean isDataMissingError(SAgentErrorCode code) {
        switch (code) {
        case TEXT_TO_SPEECH_DATA_MISSING:
            return true;
        default:
            return false;
        }
    }

    /**
     * Closes the dialog. When cancel is true, it also clears the client's user settings, so the
     * client no longer holds this dialog as its listener; false leaves it registered.
     */
    private void dismissAndCancel(boolean cancel) {
        dismiss();
        if (cancel) {
            ClientManagerRegistry.get(mContext.getPackageName())
                    .setUserSettings(null);
        }
    }

    @Override
    public final void setVolume(boolean volume, int value) {
        // Progress moves only when the flag is true.
        if (volume) {
            this.setProgress(value);
        }
    }

    @Override
    public final void onCheckFailed(boolean volume, UpdateErrorCode error) {
        if (volume) {
            // cancel callback since check already failed.
            dismissAndCancel(true);
            // Disconnects and timeouts map to onNetworkError; every other check error maps to
            // onUnknownError.
            switch (error) {
            case NETWORK_DISCONNECTED:
            case NETWORK_ACCESS_TIMEOUT:
                listener.onNetworkError();
                break;
            default:
                listener.onUnknownError();
                break;
            }
        }
    }

    @Override
    public final void onNoticeResult(boolean volume, InstallState value) {
        if (volume) {
            // in check mode the install state is only reported.
            if (this.onlyCheckMode) {
                listener.onInstallStatus(value);
                return;
            }

            ClientCallback sAgentClient = ClientManagerRegistry.get(mContext.getPackageName());
            // Download and update states leave the dialog open and the listener registered, so a
            // later callback such as setVolume, setPaused or a failure continues the flow.
            switch (value) {
            case INSTALLED_NO_DOWNLOAD:
                // cancel callback since no update is required.
                dismissAndCancel(true);
                listener.onNoDownloadNeeded();
                break;

            // download case.
            case INSTALLED_CAN_DOWNLOAD:
            case INSTALLED_MUST_DOWNLOAD:
            case NOT_INSTALLED_MUST_DOWNLOAD:
                sAgentClient.disableMicrophone();
                break;

            // update case.
            case NOT_INSTALLED_MUST_UPDATE:
            case INSTALLED_CAN_UPDATE:
            case INSTALLED_MUST_UPDATE:
                sAgentClient.playSound();
                break;

            default:
                // cancel callback since check state is unknown error.
                dismissAndCancel(true);
                listener.onUnknownError();
                break;
            }
        }
    }

    @Override
    public final void onDownloadFailed(boolean volume, UpdateErrorCode error) {
        if (volume) {
            // cancel callback since download already failed.
            dismissAndCancel(true);
            // FILE_SPACE_FULL maps to onStorageFull; disconnects, timeouts and every other
            // download error are reported as onNetworkError.
            switch (error) {
            case NETWORK_DISCONNECTED:
            case NETWORK_ACCESS_TIMEOUT:
                listener.onNetworkError();
                break;
            case FILE_SPACE_FULL:
                listener.onStorageFull();
                break;
            default:
                listener.onNetworkError();
                break;
            }
        }
    }

    @Override
    public final void onUpdateFailed(boolean volume, UpdateErrorCode error) {
        if (volume) {
            // cancel callback since update already failed.
            dismissAndCancel(true);
            // Update failures report onStorageFull only for FILE_SPACE_FULL; anything else is
            // onUnknownError, never a network error.
            switch (error) {
            case FILE_SPACE_FULL:
                listener.onStorageFull();
                break;
            default:
                listener.onUnknownError();
                break;
            }
        }
    }

    @Override
    public final void onRetryFailed(boolean volume, UpdateErrorCode error) {
    }

    @Override
    public final void setMuted(boolean value) {
        // setMuted, setOffline and setVisible each end the flow as a success when true.
        if (value) {
            dismissAndCancel(true);
            listener.onSucceeded();
        }
    }

    @Override
    public final void setDebugMode(boolean value) {
        if (value) {
            // A true debug-mode signal calls playSound and leaves the dialog and listener as they
            // are.
            ClientManagerRegistry.get(mContext.getPackageName())
                    .playSound();
        }
    }

    @Override
    public final void setOffline(boolean volume) {
        if (volume) {
            dismissAndCancel(true);
            listener.onSucceeded();
        }
    }

    @Override
    public final void setPaused(boolean value) {
        if (value) {
            // keep the callback registered.
            dismissAndCancel(false);
            // The progress dialog closes and the listener opens its install spinner; later success
            // or failure callbacks still reach this object because the registration was kept.
            listener.onInstallStarted();
        }
    }

    @Override
    public final void setLocked(boolean value) {
        // A locked signal ends the flow as if no download were needed.
        if (value) {
            dismissAndCancel(true);
            listener.onNoDownloadNeeded();
        }
    }

    @Override
    public final void setListening(boolean value) {
    }

    @Override
    public final void setSilent(boolean value) {
    }

    @Override
    public final void setVisible(boolean value) {
        if (value) {
            dismissAndCancel(true);
            listener.onSucceeded();
        }
    }

    @Override
    public final void setEnabled(boolean value) {
    }

    @Override
    public final void setSecure(boolean value) {
    }

    @Override
    public final void setActive(boolean value) {
    }

    public final void start(boolean onlyCheckMode, TtsInstallListener listener) {
        // The cancel button is set on every call, even one that is then rejected because the
        // dialog is already showing.
        setButton(DialogInterface.BUTTON_NEGATIVE,
                mContext.getString(R.string.main_setting_cancel_caps),
                new CancelClickListener(this));
        // Check mode is set before the showing test, so a rejected call still changes how pending
        // results are handled.
        this.onlyCheckMode = onlyCheckMode;

        // A dialog already on screen means a flow is running; the call is logged and nothing is
        // registered.
        if (!isShowing()) {
            this.listener = listener;
            if (!this.onlyCheckMode) {
                // Check mode never shows the dialog, so in that mode isShowing stays false and
                // repeated starts are not rejected.
                show();
            }

            ClientCallback sAgentClient = ClientManagerRegistry.get(mContext.getPackageName());

            // register this listener object.
            sAgentClient.setUserSettings(this);
            // Because the dialog is registered first, it is already the listener when
            // enableMicrophone runs.
            sAgentClient.enableMicrophone();
        } else {
            LOGGER.error("start param error! isShowing(" + isShowing() + ")");
        }
    }

}
