/*
 * Installs a downloaded configuration by copying its content files from the download directory
 * into the data directory, then reports the outcome to listeners. The run method first claims the
 * installer's shared state under its lock, moving it from READY to UPDATING, and sets it back to
 * READY once its work ends, so only one task installs at a time. In between, it loads the
 * downloaded config, checks free space, deletes the installed config, copies each listed file,
 * writes the new installed config and removes the downloads. A failure in each step is mapped to
 * its own UpdateErrorCode. The private isInside check keeps every copy source and target under its
 * own directory.
 */
package com.draratro.csx.sagent.client.config.task;

import android.content.Context;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.install.config.ArchiveContent;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;
import com.draratro.csx.sagent.client.install.config.ConfigException;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.remove.FileRemover;
import com.draratro.csx.sagent.client.install.fetch.storage.DiskSpaceUtils;
import com.draratro.csx.sagent.client.install.fetch.storage.NoExistingParentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;

/**
 * Task that copies the downloaded content files into the data directory, installs the
 * downloaded config and notifies the listeners of the updater about the result.
 */
final class ConfigUpdateTask implements Runnable {

    /**
     * Key handed unchanged to every listener callback, so listeners can tell which update a
     * notification belongs to.
     */
    private final String configKey;
    /**
     * Supplies the paths, the listener list, stateLock and state shared with other tasks; state is
     * only read or written here while holding stateLock.
     */
    final InstallCheckerBase updater;

    /**
     * @param installer
     *            underlying installer instance
     * @param configKey
     *            the key string passed to the listeners
     */
    public ConfigUpdateTask(final InstallCheckerBase installer, final String configKey) {
        this.updater = installer;
        this.configKey = configKey;
    }

    /**
     * The result callbacks at the end run after state is back to READY and outside stateLock.
     */
    @Override
    public final void run() {
        // Listeners get onUpdateStart even when the task is then rejected as BUSY. In that case
        // they next receive onUpdateFailed with BUSY.
        for (final ConfigTaskListener item : this.updater.listeners) {
            item.onUpdateStart(this.configKey);
        }

        // Holds the single outcome: null for success, an InstallException carrying an error code,
        // or an InterruptedException. The if-chain at the end picks the listener method from its
        // type.
        Exception finalException = null;
        {
            InstallException ins = null;

            // Checking and setting state in one synchronized block means two tasks cannot both see
            // READY and both proceed.
            synchronized (this.updater.stateLock) {
                if (this.updater.state != TaskState.READY) {
                    // A BUSY task never enters the try below, so it skips the finally that resets
                    // state and leaves the running task's UPDATING state alone.
                    ins = new InstallException(UpdateErrorCode.BUSY);
                } else {
                    this.updater.state = TaskState.UPDATING;
                }
            }

            if (ins == null) {
                try {
                    // initialize variables
                    Context fallbackContext = this.updater.fallbackContext;
                    String fallbackPath = this.updater.fallbackConfigPath;

                    String dataPath = this.updater.dataConfigPath;

                    String thread = this.updater.threadName;
                    String fallbackDir = this.updater.fallbackDataDir;
                    String mainDir = this.updater.dataDir;

                    //load downloaded manifest file
                    InstallConfigParser mainParser = null;
                    try {
                        // Any ConfigException while reading the downloaded config becomes
                        // DOWNLOADED_CONFIG_FILE_NOT_LOADED and stops the install before anything
                        // on disk changes.
                        mainParser = InstallConfigParser.loadFromAssets(fallbackContext, fallbackPath);
                    } catch (ConfigException e) {
                        throw new InstallException(UpdateErrorCode.DOWNLOADED_CONFIG_FILE_NOT_LOADED);
                    }

                    //check space
                    try {
                        // If the config has no archive for thread, the space check is skipped; the
                        // same missing archive then fails the copy step with
                        // INSTALL_CONTENT_FILES_NOT_COPIED.
                        ArchiveInfo manifest = mainParser.findArchive(thread);
                        if (manifest != null) {
                            try {
                                long available = DiskSpaceUtils.availableBytes(mainDir);

                                // Example: with 500 bytes free and a totalLength of 800, the
                                // code-less exception thrown here is caught below and rethrown as
                                // FILE_SPACE_FULL. A NoExistingParentException for mainDir is
                                // mapped the same way.
                                if (available < manifest.totalLength) {
                                    throw new InstallException(null);
                                }
                            } catch (NoExistingParentException e) {
                                throw new InstallException(null);
                            }
                        }
                    } catch (InstallException e) {
                        throw new InstallException(UpdateErrorCode.FILE_SPACE_FULL);
                    }

                    //delete old manifest
                    try {
                        // The installed config is removed before any content is copied, and the
                        // new one is written only after every file has copied.
                        FileRemover.deleteFile(dataPath);
                    } catch (InstallException e) {
                        throw new InstallException(UpdateErrorCode.OLD_INSTALLED_CONFIG_FILE_NOT_DELETED);
                    }

                    // copy content files
                    try {
                        // get content array
                        ArchiveInfo mainArchive = mainParser.findArchive(thread);
                        if (mainArchive == null) {
                            throw new InstallException(null);
                        }

                        List<ArchiveContent> mainContentArray = mainArchive.contents;

                        Iterator<ArchiveContent> itr = mainContentArray.iterator();
                        ArchiveContent content;

                        String from;
                        String to;

                        // Files are copied one by one in list order; the first failure leaves the
                        // loop, so later files are not copied.
                        for (boolean hasMore = itr.hasNext(); hasMore; hasMore = itr.hasNext()) {
                            content = itr.next();
                            String fileName = content.mName;
                            StringBuilder fromBuilder = new StringBuilder(fallbackDir);
                            StringBuilder toBuilder = new StringBuilder(mainDir);
                            String contentLocation = content.mLocation;
                            // An empty location puts the file directly in the directory root.
                            // Example: fallbackDir /dl, location img and name a.png give
                            // /dl/img/a.png, copied to img/a.png under mainDir; with an empty
                            // location the source is /dl/a.png.
                            if (contentLocation.length() > 0) {
                                fromBuilder.append('/');
                                fromBuilder.append(contentLocation);

                                toBuilder.append('/');
                                toBuilder.append(contentLocation);
                            }

                            fromBuilder.append('/');
                            fromBuilder.append(fileName);
                            from = fromBuilder.toString();

                            toBuilder.append('/');
                            toBuilder.append(fileName);
                            to = toBuilder.toString();

                            FileInputStream fiss = null;
                            FileOutputStream fioss = null;
                            FileChannel fissc = null;
                            FileChannel fiossc = null;

                            Exception streamFailure = null;

                            try {
                                // Both paths are built from names in the downloaded config, so a
                                // name containing .. could otherwise point outside the two
                                // directories; such an entry fails the copy.
                                if (!isInside(mainDir, to) || !isInside(fallbackDir, from)) {
                                    throw new InstallException(null);
                                }

                                final File copiedFile = new File(from);
                                long lastModified = copiedFile.lastModified();

                                fiss = new FileInputStream(copiedFile);

                                final File file = new File(to);
                                // Missing parent folders for a nested location are created; mkdirs
                                // returning false is treated as a copy failure.
                                if ((!file.getParentFile().exists()) && (!file.getParentFile().mkdirs())) {
                                    throw new InstallException(null);
                                }
                                fioss = new FileOutputStream(to);

                                fissc = fiss.getChannel();
                                fiossc = fioss.getChannel();

                                long bytes = fissc.size();
                                // The whole source is copied in one channel transfer, starting at
                                // offset 0 and running for the file's size in bytes.
                                fissc.transferTo(0, bytes, fiossc);

                                // The copy gets the source file's modification time rather than
                                // the time of copying.
                                file.setLastModified(lastModified);
                            } catch (InstallException e) {
                                streamFailure = e;
                            } catch (IOException e) {
                                streamFailure = e;
                            }

                            // a failure while closing replaces the earlier failure
                            try {
                                // Each channel and stream is closed in its own try, so one failing
                                // close does not skip the rest.
                                if (fissc != null) {
                                    fissc.close();
                                }
                            } catch (IOException e) {
                                streamFailure = e;
                            }

                            try {
                                if (fiossc != null) {
                                    fiossc.close();
                                }
                            } catch (IOException e) {
                                streamFailure = e;
                            }

                            try {
                                if (fiss != null) {
                                    fiss.close();
                                }
                            } catch (IOException e) {
                                streamFailure = e;
                            }

                            try {
                                if (fioss != null) {
                                    fioss.close();
                                }
                            } catch (IOException e) {
                                streamFailure = e;
                            }

                            // An InstallException is rethrown as it is, and an IOException is
                            // wrapped without a code. Either one is then mapped to
                            // INSTALL_CONTENT_FILES_NOT_COPIED below.
                            if (streamFailure != null) {
                                if (streamFailure instanceof InstallException) {
                                    throw (InstallException) streamFailure;
                                }
                                throw new InstallException(streamFailure, null);
                            }
                        }
                    } catch (InstallException e) {
                        // Any copy failure, whatever its cause, reaches listeners only as this
                        // code; the underlying exception is not passed on.
                        throw new InstallException(UpdateErrorCode.INSTALL_CONTENT_FILES_NOT_COPIED);
                    }

                    //create new manifest
                    try {
                        mainParser.writeToFile(dataPath);
                    } catch (ConfigException e) {
                        throw new InstallException(UpdateErrorCode.NEW_INSTALLED_CONFIG_FILE_NOT_SAVED);
                    }

                    //delete downloaded manifest
                    try {
                        // The downloaded config and content are deleted only after the new
                        // installed config is saved, so a failure in any earlier step leaves the
                        // downloads in place.
                        FileRemover.deleteFile(fallbackPath);
                    } catch (InstallException e) {
                        throw new InstallException(UpdateErrorCode.OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED);
                    }

                    //delete all files in downloads
                    try {
                        // A failure here is reported as DOWNLOADED_CONTENT_FILES_NOT_DELETED even
                        // though the new config has already been written to dataPath.
                        FileRemover.deleteManifestFiles(mainParser, thread, fallbackDir);
                    } catch (InstallException e) {
                        throw new InstallException(UpdateErrorCode.DOWNLOADED_CONTENT_FILES_NOT_DELETED);
                    }

                } catch (final InstallException e) {
                    finalException = e;
                } catch (InterruptedException e) {
                    // A call in the try declares InterruptedException; it is reported through
                    // onUpdateInterrupted rather than onUpdateFailed.
                    finalException = e;
                } finally {
                    synchronized (this.updater.stateLock) {
                        // Runs for success, error and interrupt alike, so the installer is READY
                        // again before listeners hear the result.
                        this.updater.state = TaskState.READY;
                    }
                }
            } else {
                finalException = ins;
            }
        }

        if (finalException == null) {
            for (final ConfigTaskListener item : this.updater.listeners) {
                item.onUpdateSucceeded(this.configKey);
            }
        } else if (finalException instanceof InstallException) {
            final InstallException errorException =
                    (InstallException) finalException;
            for (final ConfigTaskListener item : this.updater.listeners) {
                item.onUpdateFailed(this.configKey, errorException.getErrorCode());
            }
        } else if (finalException instanceof InterruptedException) {
            for (final ConfigTaskListener item : this.updater.listeners) {
                item.onUpdateInterrupted(this.configKey);
            }
        }
    }

    private static boolean isInside(final String baseDir, final String path) throws IOException {
        // An empty baseDir is treated as the filesystem root, so any path counts as inside it.
        // Canonical paths resolve .. and symbolic links before the comparison.
        String base = new File(baseDir.length() > 0 ? baseDir : File.separator).getCanonicalPath();
        // The trailing separator stops prefix matches on sibling names: with base /data, /data2/x
        // would pass a plain startsWith, but /data/ rejects it while /data/x still passes.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }
}
