/*
 * Switch listener that records whether the speech recognizer should use the development server,
 * writing the new checked state into the debug preferences under one fixed key.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

/** Listener class for toggling usage of development servers. */
final class DevServerToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;
    final DebugClient preferences;

    DevServerToggleListener(DebugSettingActivity activity, DebugClient preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Written on every change, so the stored flag always matches the switch's last state; the
        // button argument is not consulted.
        preferences.setBooleanPreference(DebugPreference.class,
                                         "speech_recognizer_use_development_server_key",
                                         isChecked);
    }
}
