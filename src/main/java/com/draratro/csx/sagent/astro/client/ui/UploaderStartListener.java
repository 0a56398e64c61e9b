/*
 * Once the connection is reported, starts the periodic upload service by its action name and then
 * calls the application's activateUploadService.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.Intent;

import com.draratro.csx.sagent.client.debug.ConnectionListener;

final class UploaderStartListener
    implements ConnectionListener
{
    UploaderStartListener(SAgentClientApplication paramSAgentClientApplication)
    {
        application = paramSAgentClientApplication;
    }

    public final void onConnected()
    {
        Intent intent1 = new Intent("com.draratro.csx.sagent.uploader.service.PeriodicUploadService");
        // Service intents must be explicit: the service lives in the uploader app.
        intent1.setPackage("com.draratro.csx.sagent.uploader");
        // The start request is issued before activateUploadService runs. A null result, meaning no
        // service matched, does not stop activateUploadService from being called.
        application.startService(intent1);
        application.activateUploadService();
    }

    final SAgentClientApplication application;
}
