/*
 * Static helpers that delete an archive's listed files under a directory, or one file by path.
 */
package com.draratro.csx.sagent.client.d.install.cleanup;

import com.draratro.csx.sagent.client.install.config.ArchiveContent;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.d.install.error.InstallException;

import java.io.File;

public abstract class FileCleaner {

    public static void deleteManifestFiles(InstallConfigParser configParser, String name,
            String targetPath) throws InstallException
    {
        ArchiveInfo info = configParser.findArchive(name);
        if (info != null) {
            for (ArchiveContent file : info.contents) {
                // The path is targetPath, then the location if non-empty, then the name: "/base",
                // "lib" and "a.so" give "/base/lib/a.so", and an empty location gives
                // "/base/a.so". Failed deletes are ignored, and an unknown archive name deletes
                // nothing.
                StringBuilder uri = new StringBuilder(targetPath);
                String fileTarget = file.mLocation;
                if (fileTarget.length() > 0) {
                    uri.append('/').append(fileTarget);
                }
                uri.append('/').append(file.mName);
                new File(uri.toString()).delete();
            }
        }
    }

    public static void deleteFile(String path) throws InstallException {
        File file = new File(path);
        if (file.exists()) {
            // A missing file is not an error; only a failed delete throws, with a null error code.
            if (!file.delete()) {
                throw new InstallException(null);
            }
        }
    }

}
