/*
 * Turns a text-to-speech done notification into a latch count-down, so a thread waiting on the
 * latch resumes once the count reaches zero.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

import java.util.concurrent.CountDownLatch;

final class CountDownCallback implements DoneListener {

    final ClientManagerService service;

    final CountDownLatch latch;

    CountDownCallback(ClientManagerService service, CountDownLatch latch) {
        this.service = service;
        this.latch = latch;
    }

    @Override
    public final void onDone() {
        latch.countDown();
    }
}
