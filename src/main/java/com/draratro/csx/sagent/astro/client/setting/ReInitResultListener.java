/*
 * The outcome of a re-initialization flow: go ahead, cancelled, or ended after a dialog.
 */
package com.draratro.csx.sagent.astro.client.setting;

public interface ReInitResultListener {

    void onProceed();

    void onCancel();

    void onDismiss();
}
