/*
 * Turns a deferral into a DeferRunnable posted on the service's Handler, which must already exist
 * from onCreate.
 */
package com.draratro.csx.sagent.client.scheduler;

final class ServiceCallback implements DeferCallback {

    final BackgroundService service;

    ServiceCallback(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void onDeferred() {
        service.mHandler.post(new DeferRunnable(this));
    }

}
