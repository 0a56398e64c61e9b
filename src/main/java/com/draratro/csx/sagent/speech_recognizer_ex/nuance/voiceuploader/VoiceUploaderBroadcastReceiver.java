/*
 * Tells the scheduling receiver base which background service to start. The array has exactly one
 * entry, VoiceUploaderService.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.voiceuploader;

import com.draratro.csx.sagent.client.scheduler.BackgroundService;
import com.draratro.csx.sagent.client.scheduler.ScheduleReceiver;

/**
 * ScheduleReceiver providing the VoiceUploaderService on request.
 */
public class VoiceUploaderBroadcastReceiver extends ScheduleReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Class<? extends BackgroundService>[] getServiceClasses() {
        Class<? extends BackgroundService>[] services = new Class[1];
        services[0] = VoiceUploaderService.class;
        return services;
    }

}
