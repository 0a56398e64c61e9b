/*
 * Runnable base that carries the service and an intent. run is empty, and the protected intent
 * plus the overridable run let a subclass supply the work.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.Intent;

/**
 * Runnable that holds an {@link Intent} for {@link SAgentClientLocalService}; does nothing by itself.
 */

class ServiceIntentTask implements Runnable {

    final SAgentClientLocalService service;
    protected Intent intent;

    ServiceIntentTask(final SAgentClientLocalService service, final Intent intent) {
        super();
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
    }
}
