/*
 * Handles the Next tap on the OOBE/tutorial screen, branching on the startType value that the
 * layout sets through setStartType.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draratro.csx.sagent.astro.client.setting.SAgentClientOobeReadyActivity;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientOobeTryActivity;

final class OobeNextClickListener implements View.OnClickListener
{
    final SAgentClientLayout layout;

    OobeNextClickListener( final SAgentClientLayout layout )
    {
        this.layout = layout;
    }

    @Override
    public final void onClick( final View view )
    {
        final Context context = layout.getContext();
        // Start type 1 opens the ready activity on top. Any other value raises the try activity's
        // finish-request flag and then finishes the host, whose context must be an Activity.
        if ( layout.startType == 1 )
        {
            final Intent intent = new Intent( context, SAgentClientOobeReadyActivity.class );
            context.startActivity( intent );
        }
        else
        {
            SAgentClientOobeTryActivity.setFinishRequested( true );
            ((Activity) context).finish();
        }
    }
}
