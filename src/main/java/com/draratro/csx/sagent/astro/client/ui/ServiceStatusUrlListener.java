/*
 * Stores the string selected in the service status spinner as service_status_url_key through the
 * DebugClient.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

final class ServiceStatusUrlListener
    implements AdapterView.OnItemSelectedListener
{
    ServiceStatusUrlListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Only the URL is saved here. No position or text field is updated, and a deselection does
        // nothing.
        String s = (String)Spinner.class.cast(adapterview).getSelectedItem();
        prefWriter.setStringPreference(DebugPreference.class, "service_status_url_key", s);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
