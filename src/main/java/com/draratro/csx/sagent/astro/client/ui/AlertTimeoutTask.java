/*
 * Runnable posted on the service's handler that ends a find-phone alert by calling stopAlert when
 * its delay expires.
 */
package com.draratro.csx.sagent.astro.client.ui;

final class AlertTimeoutTask implements Runnable {
    final SAgentClientLocalService service;

    AlertTimeoutTask(SAgentClientLocalService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopAlert();
    }
}
