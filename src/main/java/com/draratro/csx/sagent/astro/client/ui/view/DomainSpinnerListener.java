/*
 * Responds to a change on the debug domain spinner. It picks the example-sentence string array
 * that matches the selected domain name and installs it as a new adapter on the layout's example
 * spinner. It reads the layout's exampleSpinner field, so the layout must have assigned it before
 * any selection arrives.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draratro.agt.voicecontrol.R;

final class DomainSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final SAgentClientLayout layout;

    DomainSpinnerListener( final SAgentClientLayout layout )
    {
        this.layout = layout;
    }

    @Override
    public void onItemSelected( final AdapterView<?> parent, final View view, final int pos, final long id )
    {
        // The domain is read back from the spinner itself rather than derived from pos, and the
        // item must be a String or the cast fails.
        final String domain = (String) ((Spinner) parent).getSelectedItem();

        // The common examples are the fallback, so any domain name not matched below keeps this
        // array. Matching is exact and case-sensitive: "phone" falls back to the common list,
        // while "Phone" selects the phone list.
        int example_resource_id = R.array.CommonExampleItems;
        if ( "Phone".equals( domain ) ) example_resource_id = R.array.PhoneExampleItems;
        else if ( "Message".equals( domain ) ) example_resource_id = R.array.MessageExampleItems;
        else if ( "Mplayer".equals( domain ) ) example_resource_id = R.array.MplayerExampleItems;
        else if ( "SNS".equals( domain ) ) example_resource_id = R.array.SNSExampleItems;
        else if ( "WebSearch".equals( domain ) ) example_resource_id = R.array.WebSearchExampleItems;
        else if ( "Camera".equals( domain ) ) example_resource_id = R.array.CameraExampleItems;
        else if ( "AppLaunch".equals( domain ) ) example_resource_id = R.array.AppLaunchExampleItems;
        else if ( "Schedule".equals( domain ) ) example_resource_id = R.array.ScheduleExampleItems;
        else if ( "Clock".equals( domain ) ) example_resource_id = R.array.ClockExampleItems;
        else if ( "Weather".equals( domain ) ) example_resource_id = R.array.WeatherExampleItems;
        else if ( "FindPhone".equals( domain ) ) example_resource_id = R.array.FindPhoneExampleItems;
        else if ( "BatteryCheck".equals( domain ) ) example_resource_id = R.array.BatteryCheckExampleItems;
        else if ( "Help".equals( domain ) ) example_resource_id = R.array.HelpExampleItems;
        else if ( "Communication".equals( domain ) ) example_resource_id = R.array.CommunicationExampleItems;
        // A new adapter is built on every selection, replacing the example spinner's previous list
        // with the chosen array and using the platform's stock spinner item and dropdown layouts.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource( layout.getContext(),
                example_resource_id, android.R.layout.simple_spinner_item );
        adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        layout.exampleSpinner.setAdapter( adapter );
    }

    /**
     * Losing the selection leaves the example list unchanged.
     */
    @Override
    public void onNothingSelected( final AdapterView<?> parent )
    {
    }

}
