/*
 * Hosts a ThreadedVoiceUploader as its scheduler. onCreate builds the uploader from the service
 * context, createScheduler returns that same instance, and onDestroy closes it before the base
 * teardown. Before onCreate has run, createScheduler returns null.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.voiceuploader;

import com.draratro.csx.sagent.client.scheduler.BackgroundService;
import com.draratro.csx.sagent.client.scheduler.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BackgroundService wrapping the provided VoiceFileUploader.
 */
public class VoiceUploaderService extends BackgroundService {

    private final Logger mLogger = LoggerFactory.getLogger(VoiceUploaderService.class);

    private VoiceFileUploader uploader;

    @Override
    protected final Scheduler createScheduler() {
        return uploader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new ThreadedVoiceUploader(mContext);
    }

    @Override
    public void onDestroy() {
        if (uploader != null) {
            uploader.close();
        }
        super.onDestroy();
    }
}
