/*
 * Takes a server address typed on the debug screen and adds it to the server spinner as the last
 * entry, then selects it. Both the chosen position and the address are stored as preferences.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.common.TextUtils2;

final class AddServerUrlListener
    implements View.OnClickListener
{
    AddServerUrlListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onClick(View view)
    {
        String s = activity.coreServerAddressEdit.getText().toString();
        // Input that TextUtils2.isBlank treats as blank leaves the spinner and both preferences
        // unchanged.
        if(!TextUtils2.isBlank(s))
        {
            String array[] = activity.getResources().getStringArray(R.array.ServerSettingItems);
            // The typed address overwrites the last slot of the ServerSettingItems array. With
            // five items, i is 4, so the fifth entry becomes the address and position 4 is
            // selected and saved.
            int i = -1 + array.length;
            array[i] = s;
            ArrayAdapter arrayadapter = new ArrayAdapter(activity, 17367048, array);
            arrayadapter.setDropDownViewResource(17367049);
            activity.serverSpinner.setAdapter(arrayadapter);
            activity.serverSpinner.setSelection(i);
            activity.debugPreference.setIntValue("select_core_server_url_pos_key", i);
            prefWriter.setStringPreference(DebugPreference.class, "core_server_url_key", s);
        }
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
