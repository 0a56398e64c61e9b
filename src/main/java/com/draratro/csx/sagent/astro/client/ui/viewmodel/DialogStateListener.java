/*
 * Callback with no arguments, invoked when the observed dialog state changes.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

public interface DialogStateListener {
	void onStateChanged();
}
