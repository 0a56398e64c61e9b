/*
 * Stores the numeric value of the dialog display type picked in the spinner as
 * dialog_type_debug_setting_key. The type is looked up by position in DialogTypeAdapter's static
 * array.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

final class DialogTypeListener
    implements AdapterView.OnItemSelectedListener
{
    DialogTypeListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // This mapping holds only while the spinner's entries follow DialogTypeAdapter's order,
        // because the position is used directly as an index into its array.
        prefWriter.setIntPreference(DebugPreference.class, "dialog_type_debug_setting_key", DialogTypeAdapter.getDialogType(paramInt).getValue());
    }

    public final void onNothingSelected(AdapterView paramAdapterView)
    {
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
