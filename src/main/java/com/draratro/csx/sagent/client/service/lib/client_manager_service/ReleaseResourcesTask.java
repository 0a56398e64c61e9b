/*
 * Tears down a session in order: marks it DETACHING, closes the text-to-speech engine, dialog
 * manager, logging service and process state manager, releases PreferenceManager2, stops the
 * worker thread, then marks it DETACHED. DETACHED is set only after every release step has
 * returned, so the state reads DETACHING while teardown is under way.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.util.preference.PreferenceManager2;

/**
 * Task to release all resources.
 * 
 */
final class ReleaseResourcesTask implements Runnable {

    final ClientManagerService service;
    final String logTag;
    final ClientSession session;

    ReleaseResourcesTask(final ClientManagerService service, final String logTag, final ClientSession session) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
    }

    @Override
    public void run() {
        this.session.serviceState.setState(ServiceState.DETACHING);

        // オブジェクトのリソース解放
        if (this.session.textToSpeechEngine != null) {
            this.session.textToSpeechEngine.close();
            // The engine, logging service and process state manager fields are nulled after
            // release, so their null checks make a repeated run skip them.
            this.session.textToSpeechEngine = null;
        }
        this.session.dialogManager.close();

        if (this.session.loggingService != null) {
            this.session.loggingService.destory();
            this.session.loggingService = null;
        }

        if (this.session.processStateManager != null) {
            this.session.processStateManager.close();
            this.session.processStateManager = null;
        }

        PreferenceManager2.release();

        this.session.workerThread.quit();

        this.session.serviceState.setState(ServiceState.DETACHED);
    }
}
