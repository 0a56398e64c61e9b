/*
 * Adapts a ResultCallback so that each onResult call reruns loadDebugSettings on the owning
 * activity.
 */
package com.draratro.csx.sagent.astro.client.ui;

import com.draratro.csx.sagent.astro.client.ui.base.ResultCallback;

final class ActivityFinishListener
    implements ResultCallback
{
    ActivityFinishListener(SAgentClientActivity paramSAgentClientActivity)
    {
        activity = paramSAgentClientActivity;
    }

    public final void onResult()
    {
        activity.loadDebugSettings();
    }

    final SAgentClientActivity activity;
}
