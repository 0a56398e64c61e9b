/*
 * Copies a toggle's checked state into the is_phone_available boolean of the activity's debug
 * preferences each time the state changes.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class PhoneAvailableListener
    implements CompoundButton.OnCheckedChangeListener
{
    PhoneAvailableListener(DebugSettingActivity paramDebugSettingActivity)
    {
        activity = paramDebugSettingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.debugPreference.setBooleanValue("is_phone_available", flag);
    }

    final DebugSettingActivity activity;
}
