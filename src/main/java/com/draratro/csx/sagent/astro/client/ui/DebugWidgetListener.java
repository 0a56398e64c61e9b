/*
 * Mirrors a toggle's checked state into the display_debug_widget_key boolean of the activity's
 * debug preferences, writing it directly rather than through a DebugClient.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

final class DebugWidgetListener
    implements CompoundButton.OnCheckedChangeListener
{
    DebugWidgetListener(DebugSettingActivity paramDebugSettingActivity)
    {
        activity = paramDebugSettingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.debugPreference.setBooleanValue("display_debug_widget_key", flag);
    }

    final DebugSettingActivity activity;
}
