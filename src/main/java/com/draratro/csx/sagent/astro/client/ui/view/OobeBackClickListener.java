/*
 * Finishes the activity that hosts the layout when Back is tapped; the layout's context must be an
 * Activity or the cast fails.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.app.Activity;
import android.view.View;

final class OobeBackClickListener implements View.OnClickListener
{
    final SAgentClientLayout layout;

    OobeBackClickListener( final SAgentClientLayout layout )
    {
        this.layout = layout;
    }

    @Override
    public final void onClick( final View view )
    {
        ((Activity) layout.getContext()).finish();
    }
}
