/*
 * Switch listener that passes each checked-state change of the debug toggle straight to the
 * activity's setUploaderServiceEnable2.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;

    DebugToggleListener(DebugSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        activity.setUploaderServiceEnable2(isChecked);
    }
}
