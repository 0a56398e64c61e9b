/*
 * Switch listener that stores whether the timeline is visible as a boolean in the activity's debug
 * preferences, once for each checked-state change.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class TimelineVisibleListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;

    TimelineVisibleListener(DebugSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        activity.debugPreference.setBooleanValue("timeline_visible_key", isChecked);
    }
}
