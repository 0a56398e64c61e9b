/*
 * Holds the dialogs and shared state for re-initializing the client for a new language, including
 * text-to-speech data download and install. startConfirm records the result listener and then
 * either proceeds at once, starts a ReInitTask, or first checks the Japanese TTS data install
 * state. The tasks, callbacks and button listeners in this package then read and replace its
 * package-visible fields (callback, reInitTask, progressDialog, title) directly. Errors end in
 * showErrorDialog, whose OK button reports onDismiss to the listener.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.ErrorMessages;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TTSインストール・言語変更時のダウンロードダイアログ、インストールダイアログ、エラーダイアログを保持するModel.
 */

public class ReInitDialogManager {

    static final Logger LOGGER = LoggerFactory.getLogger(ReInitDialogManager.class.getSimpleName());

    Activity activity;

    /**
     * The spinner shown while an install runs. It is null when none is showing, and
     * dismissProgressDialog and onInstallStarted both rely on that.
     */
    ProgressDialog progressDialog;

    /**
     * The title for error dialogs. startConfirm sets it to the confirmation title, and it is
     * switched to the install title once an install starts.
     */
    String title;

    SAgentClientViewModel viewModel;

    ReInitTask reInitTask;

    /**
     * The listener of the current flow. It is replaced on every startConfirm, so only the latest
     * caller receives results.
     */
    ReInitResultListener callback;


    public ReInitDialogManager(final Activity activity) {
        this.activity = activity;
        this.viewModel = ((SAgentClientApplication) this.activity.getApplication()).getViewModel();
    }


    /**
     * 現在設定されているロケールに対応する言語のリソースを取得する.
     *
     * @param resId
     *            リソースID
     * @return ロケールに対応する言語のリソース文字列
     */
    private String getLocalizedString(final int resId) {
        // The resource holds one message per language, separated by '|'. The limit of -1 keeps
        // trailing empty entries so that positions stay aligned with languageValues. Example: with
        // two locale values and the current locale equal to the second, index becomes 1 and the
        // second segment is returned. A locale not in the list leaves index at the list length,
        // which falls back to segment 0 unless the string has more segments than there are
        // locales.
        final String[] strArray = this.activity.getResources().getString(resId).split("\\|", -1);
        final String currentLocale = Locale.getDefault().toString();
        final String[] locales = this.activity.getResources().getStringArray(R.array.languageValues);
        int index = 0;
        for (final String l : locales) {
            if (currentLocale.equals(l)) {
                break;
            }
            index++;
        }
        if (strArray.length <= index) {
            index = 0;
        }
        return strArray[index];
    }


    /**
     * An id of 0 means an unknown error: the generic unknown-error message is shown, and the
     * current stack trace is logged through the view model, cut to its first 2048 characters.
     */
    final void showErrorDialog(final int id) {
        dismissProgressDialog();
        String message = null;
        // id=0の場合、未知のエラーなのでメッセージを入れ替え
        if (id == 0) {
            message = ErrorMessages.getErrorMessage(
                    this.activity.getApplicationContext(),
                    SAgentErrorCode.UNKNOWN_ERROR);
            /** スタックトレースを先頭2048文字までログに記録 */
            final StringBuilder stackTrace = new StringBuilder();
            for (final StackTraceElement element : Thread.currentThread().getStackTrace()) {
                stackTrace.append(element.toString()).append("\n");
            }
            final String stackTraceString = stackTrace.toString();
            this.viewModel.logging(
                    "UI_UNKNOWN_ERROR",
                    stackTraceString.length() > 2048 ? stackTraceString.substring(0, 2048) : stackTraceString);
        } else if (id == R.string.error_history_data_missing_tts) {
            // This message is chosen per current locale from a '|'-separated resource instead of
            // through the normal resource lookup.
            message = getLocalizedString(id);
        } else {
            message = this.activity.getString(id);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The dialog cannot be cancelled, so the only way out is OK, which routes to the
        // listener's onDismiss.
        builder.setCancelable(false);
        builder.setTitle(this.title);
        builder.setMessage(message);
        builder.setPositiveButton(this.activity.getString(R.string.main_setting_ok), new ErrorOkClickListener(this));
        // The dialog is skipped when the activity is finishing; in that case the listener receives
        // no onDismiss.
        if (!this.activity.isFinishing()) {
            builder.create().show();
        }
    }


    /**
     * Can be called when no spinner is showing. Clearing the field lets a later onInstallStarted
     * create a fresh spinner.
     */
    final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }


    /**
     * 指定言語での再初期化を開始する.
     */
    public final void startConfirm(final String language, final ReInitResultListener callback) {
        // The listener is stored before any branch, so every path, including the empty-language
        // one, reports to it.
        this.callback = callback;
        // A null or empty language ends the flow at once with onDismiss, and no task is created.
        if (language == null || language.isEmpty()) {
            callback.onDismiss();
        } else {
            this.title = this.activity.getString(R.string.main_dltts_conf_titile);
            // The task is created in NOT_REINITIALIZE mode, so its error handling picks a dialog
            // per error code instead of finishing by a download outcome.
            this.reInitTask =
                    new ReInitTask(this,
                            language,
                            ReInitMode.NOT_REINITIALIZE);
            /** 再初期化が必要かどうかを確認 */
            if (this.viewModel.getClientManager().needsReinit(language)) {
                String apologyString = "start confirm:true mLanguage:" + this.reInitTask.mLanguage;
                // For ja_JP the TTS data install state is checked first. TtsInstallCheckCallback
                // starts this task only when the data is installed; otherwise it offers a
                // download.
                if (Locale.JAPAN.toString().equals(this.reInitTask.mLanguage)) {
                    /** TTSデータのインストール状態を確認 */
                    new TtsDownloadDialog(this.activity).start(true, new TtsInstallCheckCallback(this));
                } else {
                    this.reInitTask.start();
                }
            } else {
                // No re-initialization is needed, so the flow proceeds directly without any
                // dialog.
                this.callback.onProceed();
            }
        }
    }
}
