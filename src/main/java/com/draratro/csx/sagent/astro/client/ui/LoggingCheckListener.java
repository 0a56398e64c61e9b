/*
 * Checkbox listener that ignores every checked-state change; it only holds a reference to the
 * settings activity.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class LoggingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;

    LoggingCheckListener(DebugSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    }
}
