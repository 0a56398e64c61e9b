/*
 * When run, passes one intent to the service's handleIntent. The intent is the one inherited from
 * the ServiceIntentTask superclass, which the constructor fills.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.Intent;

final class ServiceStartTask extends ServiceIntentTask
{
    ServiceStartTask(SAgentClientLocalService paramSAgentClientLocalService, Intent paramIntent)
    {
        super(paramSAgentClientLocalService, paramIntent);
        service = paramSAgentClientLocalService;
    }

    public final void run()
    {
        service.handleIntent(intent);
    }

    final SAgentClientLocalService service;
}
