/*
 * Runs one install of a downloaded config on the caller's thread. It first tells every listener of
 * the shared manager that it has started. It then claims the manager by moving its state from
 * READY to DOWNLOADING under stateLock, and fails with BUSY if the state is anything else. Once
 * claimed, it loads the stored config, fetches the archive that config names into a temporary zip
 * in the cache directory, deletes the old downloaded config, extracts each listed entry into the
 * data directory, and finally writes the new config. Every failure becomes an InstallException
 * error code or an interrupt, the state goes back to READY, and listeners get one result callback.
 */
package com.draratro.csx.sagent.client.config.task;

import android.content.Context;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.install.config.ArchiveContent;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;
import com.draratro.csx.sagent.client.install.config.ConfigException;
import com.draratro.csx.sagent.client.install.config.ConfigWrapperException;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.install.config.InvalidConfigException;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.progress.ProgressListener;
import com.draratro.csx.sagent.client.d.fetch.ContentSource;
import com.draratro.csx.sagent.client.d.fetch.DownloadTimeoutException;
import com.draratro.csx.sagent.client.d.fetch.FetchException;
import com.draratro.csx.sagent.client.d.fetch.FetchSourceFactory;
import com.draratro.csx.sagent.client.d.fetch.FetchWriteException;
import com.draratro.csx.sagent.client.d.fetch.RangeNotSupportedException;
import com.draratro.csx.sagent.client.install.fetch.storage.DiskSpaceUtils;
import com.draratro.csx.sagent.client.install.fetch.storage.NoExistingParentException;
import com.draratro.csx.sagent.client.download.zip.ZipExtractionException;
import com.draratro.csx.sagent.client.download.zip.ZipExtractor;
import com.draratro.csx.sagent.client.download.zip.ZipOperationException;

import java.io.File;
import java.io.IOException;
import java.util.List;

// Downloads the config archive in chunks, extracts its contents and saves the new config
final class ConfigInstallTask implements Runnable {

    /**
     * Shared with other tasks and with InstallProgressForwarder; supplies the lock, state, paths
     * and listener list.
     */
    final InstallCheckerBase manager;

    /**
     * Passed to every listener callback so listeners can tell tasks apart.
     */
    final String taskName;
    private final ProgressListener progressListener;

    public ConfigInstallTask(InstallCheckerBase manager, String taskName) {
        this.manager = manager;
        // The forwarder keeps a reference to this task and reads taskName only when progress is
        // reported during run, which is after construction has finished.
        this.progressListener = new InstallProgressForwarder(this);
        this.taskName = taskName;
    }

    @Override
    public final void run() {

        Exception error = null;
        for (ConfigTaskListener l : this.manager.listeners) {
            l.onInstallStart(taskName);
        }

        // Acquire a permit to download. If not available, cancels.
        synchronized (this.manager.stateLock) {
            // The check and the set happen under one lock, so only one task sharing this manager
            // can leave READY at a time. A task that finds the manager busy skips the finally
            // below and so leaves the running task's state untouched.
            if (manager.state != TaskState.READY) {
                error = new InstallException(UpdateErrorCode.BUSY);
            } else {
                manager.state = TaskState.DOWNLOADING;
            }
        }

        if (error == null) {
            try {
                // Config-loading failures that escape the inner try are mapped by the outer catch
                // blocks further down.
                InstallConfigParser installConfig = InstallConfigParser.loadFromStorage(this.manager.fallbackContext, this.manager.appId);
                Context appContext = this.manager.appContext;
                Context fallbackContext = this.manager.fallbackContext;
                String threadName = this.manager.threadName;
                String tempDir = this.manager.tempDir;
                String fallbackConfigPath = this.manager.fallbackConfigPath;
                String fallbackDataDir = this.manager.fallbackDataDir;
                ProgressListener listener = this.progressListener;
                File archiveFile = null;
                try {
                    listener.onProgress(10);
                    ArchiveInfo archive = installConfig.findArchive(threadName);
                    if (archive == null) {
                        throw new InstallException(UpdateErrorCode.DOWNLOADED_CONFIG_ARCHIVE_NOT_SPECIFIED);
                    }
                    // the archive is fetched in chunks of 102400 bytes
                    long offset = 0L;
                    // This is a ceiling division. A 250000-byte archive gives 2 full chunks plus a
                    // partial one, so 3 chunks, while 204800 bytes gives exactly 2. An archive of
                    // length 0 gives 0 chunks, and nothing is fetched.
                    long chunkCount = archive.length / 102400L + (archive.length % 102400L == 0L ? 0 : 1);
                    File cacheDir = fallbackContext.getCacheDir();
                    String cachePath = cacheDir.getAbsolutePath();
                    try {
                        long archiveSize = archive.length;
                        long extractedSize = archive.totalLength;
                        long cacheFree = DiskSpaceUtils.availableBytes(cachePath);
                        long dataFree = DiskSpaceUtils.availableBytes(fallbackDataDir);
                        // The cache must hold the compressed archive, and the data directory must
                        // hold the total extracted size. Either shortfall aborts before anything
                        // is downloaded.
                        if (cacheFree < archiveSize || dataFree < extractedSize) {
                            throw new InstallException(UpdateErrorCode.FILE_SPACE_FULL);
                        }
                    } catch (InstallException e) {
                        throw e;
                    } catch (NoExistingParentException e) {
                        throw new InstallException(e, UpdateErrorCode.FILE_SPACE_FULL);
                    }
                    // Removed in the finally whether the install succeeds or fails.
                    archiveFile = File.createTempFile("data-install-", ".zip", cacheDir);
                    ContentSource source = FetchSourceFactory.create(appContext, archive.mUri);
                    long chunk = 0L;
                    while (chunk < chunkCount) {
                        // Progress is reported before each chunk and spans 10 to 60. With 4 chunks
                        // the first report is 1*50/4+10 = 22 and the last is 4*50/4+10 = 60.
                        listener.onProgress((int) ((1L + chunk) * 50L / chunkCount + 10L));
                        // Each call receives the current byte offset, which grows by the chunk
                        // size on every pass.
                        source.downloadTo(archiveFile.getAbsolutePath(), offset);
                        chunk += 1L;
                        offset += 102400L;
                    }
                    File oldConfig = new File(fallbackConfigPath);
                    // The old downloaded config is removed before extraction starts. If it exists
                    // and cannot be deleted, nothing is extracted.
                    if (oldConfig.exists() && !oldConfig.delete()) {
                        throw new InstallException(UpdateErrorCode.OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED);
                    }
                    List<ArchiveContent> contents = archive.contents;
                    int size = contents.size();
                    for (int i = 0; i < size; i++) {
                        // Extraction progress stays between 60 and 100. With 3 entries the reports
                        // are 70, 80 and 90, and the final 100 comes after the loop.
                        listener.onProgress((i + 1) * 40 / (size + 1) + 10 + 50);
                        ArchiveContent content = contents.get(i);
                        StringBuilder destDir = new StringBuilder(fallbackDataDir);
                        String location = content.mLocation;
                        // An empty location extracts the entry straight into the data directory,
                        // with no containment check.
                        if (location.length() > 0) {
                            destDir.append('/');
                            String baseDir = destDir.toString();
                            destDir.append(location);
                            // Rejects a location that resolves outside the data directory, such as
                            // one containing "../".
                            if (!isWithinDir(baseDir, destDir.toString())) {
                                throw new InstallException(UpdateErrorCode.DOWNLOADED_ARCHIVE_CONTENTS_NOT_EXTRACTED);
                            }
                        }
                        ZipExtractor.extractFile(archiveFile.getAbsolutePath(), content.mName, destDir.toString(), tempDir);
                    }
                    listener.onProgress(100);
                    // The new config is saved only after every entry has been extracted, so a
                    // failed install leaves no new config behind.
                    installConfig.writeToFile(fallbackConfigPath);
                } catch (InstallException e) {
                    throw e;
                } catch (RangeNotSupportedException e) {
                    throw new InstallException(e, UpdateErrorCode.NETWORK_DISCONNECTED);
                } catch (DownloadTimeoutException e) {
                    throw new InstallException(e, UpdateErrorCode.NETWORK_ACCESS_TIMEOUT);
                } catch (FetchWriteException e) {
                    throw new InstallException(e, UpdateErrorCode.FILE_SPACE_FULL);
                } catch (FetchException e) {
                    throw new InstallException(e, UpdateErrorCode.ARCHIVE_NOT_DOWNLOADED);
                } catch (ZipExtractionException e) {
                    throw new InstallException(e, UpdateErrorCode.DOWNLOADED_ARCHIVE_CONTENTS_NOT_EXTRACTED);
                } catch (ZipOperationException e) {
                    throw new InstallException(e, UpdateErrorCode.FILE_SPACE_FULL);
                } catch (ConfigException e) {
                    throw new InstallException(e, UpdateErrorCode.NEW_DOWNLOADED_CONFIG_FILE_NOT_SAVED);
                } catch (IOException e) {
                    throw new InstallException(e, UpdateErrorCode.ARCHIVE_NOT_DOWNLOADED);
                } finally {
                    // Runs on success and on failure, so the downloaded zip never stays in the
                    // cache.
                    if (archiveFile != null) {
                        archiveFile.delete();
                    }
                }
            } catch (ConfigWrapperException e) {
                error = new InstallException(e, UpdateErrorCode.NETWORK_DISCONNECTED);
            } catch (InvalidConfigException e) {
                error = new InstallException(e, UpdateErrorCode.NETWORK_ACCESS_TIMEOUT);
            } catch (ConfigException e) {
                error = new InstallException(e, UpdateErrorCode.CONFIG_NOT_DOWNLOADED);
            } catch (InstallException e) {
                error = e;
            } catch (InterruptedException e) {
                error = e;
            } finally {
                // Reached only by a task that claimed the manager, so it releases the claim after
                // every outcome.
                synchronized (this.manager.stateLock) {
                    this.manager.state = TaskState.READY;
                }
            }
        }

        // Listeners are notified after the state has been reset, so a callback can start another
        // task right away.
        if (error == null) {
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onInstallSucceeded(taskName);
            }
        } else if (error instanceof InstallException) {
            InstallException installE = InstallException.class.cast(error);
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onInstallFailed(taskName, installE.getErrorCode());
            }
        } else if (error instanceof InterruptedException) {
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onInstallInterrupted(taskName);
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison. The
     * separator added to the prefix stops "/data/app2" from counting as inside "/data/app". A path
     * equal to the base counts as inside.
     */
    private static boolean isWithinDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (target.equals(base)) {
            return true;
        }
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
