/*
 * Builds an InstallStatus from three possible manifest entries for one archive name. The installed
 * and cached entries come from configs loaded from assets. Each counts only if every listed file
 * exists under installPath or cachePath with the right size, and, when checkHash is set, the right
 * MD5. The downloaded entry comes from a config in storage, is read only when checkDownload is
 * set, and is not checked against files. A missing or unreadable install or cache config just
 * leaves that entry null.
 */
package com.draratro.csx.sagent.client.d.install.state;

import android.content.Context;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.install.config.ArchiveContent;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;
import com.draratro.csx.sagent.client.install.config.ConfigException;
import com.draratro.csx.sagent.client.install.config.ConfigWrapperException;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.install.config.InvalidConfigException;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.install.fetch.checksum.ChecksumException;
import com.draratro.csx.sagent.client.install.fetch.checksum.Md5Utils;

import java.io.File;

/**
 * Reports current installation status
 */
public abstract class InstallChecker {

    public static InstallStatus checkInstallStatus(Context storageContext, Context assetsContext,
            String archiveName, String downloadConfigName, String installConfigName,
            String cacheConfigName, String installPath, String cachePath,
            boolean checkHash, boolean checkDownload) throws InstallException, InterruptedException
    {
        ArchiveInfo installedArchive = null;
        try {
            InstallConfigParser configParser =
                    InstallConfigParser.loadFromAssets(assetsContext, installConfigName);
            ArchiveInfo matchedArchive = configParser.findArchive(archiveName);
            // verifyManifest returns false for a null entry, so an archive that is absent from the
            // config also leaves installedArchive null.
            if (verifyManifest(matchedArchive, installPath, checkHash)) {
                installedArchive = matchedArchive;
            }
        } catch (ConfigException localException) {
        }

        ArchiveInfo cachedArchive = null;
        try {
            InstallConfigParser configParser =
                    InstallConfigParser.loadFromAssets(assetsContext, cacheConfigName);
            ArchiveInfo matchedArchive = configParser.findArchive(archiveName);
            if (verifyManifest(matchedArchive, cachePath, checkHash)) {
                cachedArchive = matchedArchive;
            }
        } catch (ConfigException localException) {
        }

        ArchiveInfo downloadedArchive = null;
        if (checkDownload) {
            try {
                InstallConfigParser configParser =
                        InstallConfigParser.loadFromStorage(storageContext, downloadConfigName);
                downloadedArchive = configParser.findArchive(archiveName);
            } catch (ConfigWrapperException err) {
                // These two config errors become install failures with specific codes; any other
                // ConfigException leaves the downloaded entry null.
                throw new InstallException(err, UpdateErrorCode.NETWORK_DISCONNECTED);
            } catch (InvalidConfigException err) {
                throw new InstallException(err, UpdateErrorCode.NETWORK_ACCESS_TIMEOUT);
            } catch (ConfigException localProviderException) {
            }
        }

        return new InstallStatus(installedArchive, cachedArchive, downloadedArchive);

    }

    /**
     * Checks each listed file under dir and stops at the first failure; an empty contents list
     * passes.
     */
    private static boolean verifyManifest(ArchiveInfo info, String dir, boolean checkHash)
            throws InterruptedException
    {
        if (info == null) {
            return false;
        }

        for (ArchiveContent file : info.contents) {
            StringBuilder builder = new StringBuilder(dir);
            String fileDir = file.mLocation;
            if (fileDir.length() > 0) {
                builder.append('/').append(fileDir);
            }
            builder.append('/').append(file.mName);
            File localFile = new File(builder.toString());
            if (!localFile.exists()) {
                return false;
            }

            // Size is compared before hashing. A mismatch such as 1000 bytes on disk against 1024
            // expected fails without reading the file for its MD5.
            long expected = file.length;
            if (localFile.length() != expected) {
                return false;
            }

            if (checkHash) {
                String expectedHash = file.hash;
                try {
                    // Compared with equals, so the hash text must match the manifest's exactly. A
                    // ChecksumException counts as a mismatch.
                    String actualHash = Md5Utils.md5Of(localFile.getAbsolutePath());
                    if (!actualHash.equals(expectedHash)) {
                        return false;
                    }
                } catch (ChecksumException e) {
                    return false;
                }
            }
        }

        return true;
    }
}
