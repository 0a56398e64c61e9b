/*
 * TTS player listener used after a retry. Starting or a change in availability closes the spinner.
 * An availability change also reports onProceed whatever its status value, while finishing shows
 * the unknown-error dialog.
 */
package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExListener;

final class ReInitStateCallback implements TextToSpeechExListener {

    final ReInitTask task;


    ReInitStateCallback(final ReInitTask task) {
        this.task = task;
    }


    @Override
    public final void onStarted() {
        this.task.dialogManager.dismissProgressDialog();
    }


    @Override
    public final void onFinished() {
        task.dialogManager.showErrorDialog(0);
    }


    @Override
    public final void onAvailabilityChanged(final boolean status) {
        this.task.dialogManager.dismissProgressDialog();
        this.task.dialogManager.callback.onProceed();
    }
}
