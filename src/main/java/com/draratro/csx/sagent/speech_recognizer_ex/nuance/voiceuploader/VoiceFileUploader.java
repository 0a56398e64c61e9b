/*
 * Uploads every file found in the voice cache directory, one at a time, with each upload's result
 * triggering the next. schedule stores the defer callback, loads and checks the server settings,
 * snapshots the directory into pendingFiles and starts uploadNext. From then on,
 * UploadResultHandler calls uploadNext on success or fail on error. A run ends with onDeferred
 * when the list is empty or when an upload fails. close clears the callback and sets the closed
 * flag under the object lock, so a running chain stops at its next file.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.voiceuploader;

import com.draratro.csx.sagent.client.error.UploadErrorCode;
import com.draratro.csx.sagent.client.error.UploadException;
import com.draratro.csx.sagent.client.request.FileUploadRequest;
import com.draratro.csx.sagent.client.request.ResultCallback;
import com.draratro.csx.sagent.client.scheduler.DeferCallback;
import com.draratro.csx.sagent.client.scheduler.PowerState;
import com.draratro.csx.sagent.client.scheduler.Scheduler;
import com.draratro.csx.sagent.client.scheduler.ServiceBase;
import com.draratro.csx.sagent.client.uploader.S3Uploader;
import com.draratro.csx.sagent.client.uploader.UploadListener;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.common.util.common.CommonBase;
import com.draratro.csx.sagent.speech_recognizer_ex.VoiceCache;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.SettingsLoader;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.config.ConfigMap;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scheduler uploading all available user-voice recordings to server.
 */
public class VoiceFileUploader extends ServiceBase implements Scheduler {

    private final Logger mLogger = LoggerFactory.getLogger(VoiceFileUploader.class);

    /**
     * Set only by close and never reset; uploadNext checks it before starting each file.
     */
    private boolean mClosed;

    private final CommonBase serverConfig;

    /**
     * Loaded on the first schedule and reused by later runs; passed into every FileUploadRequest.
     */
    private ConfigMap nuanceClient;

    /**
     * Queue for the current run, replaced on each schedule and consumed from the front by
     * uploadNext.
     */
    private List<File> pendingFiles;

    private DeferCallback callback;

    private UploadListener transport;

    /**
     * One handler shared by all requests; it keeps a reference back to this uploader.
     */
    private ResultCallback resultHandler = new UploadResultHandler(this);

    public VoiceFileUploader(CommonBase serverConfig) {
        this.serverConfig = serverConfig;
        this.transport = new S3Uploader();
    }

    @Override
    public void schedule(DeferCallback callback) {
        setCallback(callback);
        if (!isClosed()) {
            boolean canUpload = false;
            try {
                // Never taken; keeps the IOException catch valid.
                if (false) {
                    throw new IOException();
                }
                if (nuanceClient != null) {
                    canUpload = nuanceClient.valid();
                } else {
                    // Only the first run calls the loader; later runs re-check valid() on the
                    // cached settings.
                    nuanceClient = SettingsLoader.load(serverConfig);
                    canUpload = nuanceClient.valid();
                }
            } catch (IOException | UploadException e) {
                // Handled below as an invalid server configuration.
            }
            // canUpload stays false when loading threw, so an exception and an invalid
            // configuration both end the run through fail.
            if (!canUpload) {
                fail(UploadErrorCode.SERVER_CONFIG_INVALID);
            } else {
                List<File> files = new ArrayList<File>();

                String uploadTarget = VoiceCache.getVoiceDirectory(ContextHolder
                        .getContext(serverConfig));
                File parent = new File(uploadTarget);
                // A missing directory leaves the list empty, so uploadNext reports onDeferred
                // right away.
                if (parent.exists()) {
                    for (File file : parent.listFiles()) {
                        files.add(file);
                    }
                }
                pendingFiles = files;
                uploadNext();
            }
        }
    }

    /**
     * Ends a failed run through the current callback; after close has cleared the callback,
     * nothing is notified.
     */
    void fail(UploadErrorCode errorCode) {
        DeferCallback callback = getCallback();
        if (callback != null) {
            callback.onDeferred();
        }
    }

    private synchronized void setCallback(DeferCallback callback) {
        this.callback = callback;
    }

    private synchronized boolean isClosed() {
        return this.mClosed;
    }

    /**
     * Removes files from the front until it finds a non-empty one, deleting zero-length files
     * along the way. Each call starts at most one upload, and the result handler calls this method
     * again for the next file. An empty list ends the run with onDeferred. A closed uploader
     * returns silently after the file has already been taken off the list.
     */
    final void uploadNext() {
        File next = null;
        do {
            if (pendingFiles.size() == 0) {
                DeferCallback callback = getCallback();
                if (callback != null) {
                    callback.onDeferred();
                }
                return;
            }
            next = pendingFiles.remove(0);
            if (isClosed()) {
                return;
            }
            if (next.length() == 0) {
                next.delete();
                next = null;
            }
        } while (next == null);
        String name = next.getName();
        StringBuilder builder = new StringBuilder();
        // Example: "u1.12345678901.spx" splits into three tokens and becomes the key
        // "voice/u1/12345678/u1.12345678901.spx". Names with fewer than three dot-separated parts
        // keep the bare file name.
        String[] tokens = name.split("\\.");
        if (tokens.length >= 3) {
            builder.append("voice/").append(tokens[0]).append("/").append(tokens[1].substring(0, 8))
                    .append("/").append(name);
            name = builder.toString();
        }
        FileUploadRequest request = new FileUploadRequest(nuanceClient, next, "audio/speex", name);
        LogFileWriter.trace(TraceEvent.C_NUANCE_UPLOAD_START);
        transport.onUploadComplete(request, resultHandler);
        LogFileWriter.trace(TraceEvent.C_NUANCE_UPLOAD_END);
        LogFileWriter.outputTimeListLog();
    }

    private synchronized void markClosed() {
        mClosed = true;
    }

    private synchronized DeferCallback getCallback() {
        return this.callback;
    }

    @Override
    public void close() {
        setCallback(null);
        markClosed();
    }

    @Override
    public final boolean canRun(PowerState state) {
        // All three conditions must hold: battery at least 60 percent, charger plugged in, and
        // network connected.
        return state.batteryStatus.getPercentage() >= 60.0f && state.batteryStatus.isPlugged()
                && state.connected;
    }

    @Override
    public final long getLastRunTime() {
        // Returns a fixed 3,600,000 ms, one hour, whatever the actual run history.
        return 60 * 60 * 1000L;
    }
}
