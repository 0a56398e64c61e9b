/*
 * Keeps the core server URL in step with the spinner. Each selection stores the selected string as
 * core_server_url_key, stores its position, and copies the string into the address field.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

final class CoreServerUrlListener
    implements AdapterView.OnItemSelectedListener
{
    CoreServerUrlListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        String s = (String)Spinner.class.cast(adapterview).getSelectedItem();
        prefWriter.setStringPreference(DebugPreference.class, "core_server_url_key", s);
        // The position goes to the activity's own debugPreference rather than through the
        // DebugClient. AddServerUrlListener stores the same key the same way.
        activity.debugPreference.setIntValue("select_core_server_url_pos_key", i);
        activity.coreServerAddressEdit.setText(s);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
