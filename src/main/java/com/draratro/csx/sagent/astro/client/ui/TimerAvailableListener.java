/*
 * Copies a toggle's checked state into the is_timer_available boolean of the activity's debug
 * preferences whenever the state changes.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class TimerAvailableListener
    implements CompoundButton.OnCheckedChangeListener
{
    TimerAvailableListener(DebugSettingActivity paramDebugSettingActivity)
    {
        activity = paramDebugSettingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.debugPreference.setBooleanValue("is_timer_available", flag);
    }

    final DebugSettingActivity activity;
}
