/*
 * Callback contract that reports whether the user accepted or declined a confirmation.
 */
package com.draratro.csx.sagent.astro.client.setting;

public interface ConfirmCallback {

    void onAccept();

    void onDecline();
}
