/*
 * Same deletion helpers as FileCleaner, except that deleteFile rethrows its failure through an
 * unchecked rethrow.
 */
package com.draratro.csx.sagent.client.d.install.remove;

import com.draratro.csx.sagent.client.install.config.ArchiveContent;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.d.install.error.InstallException;

import java.io.File;

public abstract class FileRemover {

    public static void deleteManifestFiles(InstallConfigParser configParser, String installKey,
            String installDir) throws InstallException
    {
        ArchiveInfo info = configParser.findArchive(installKey);
        if (info != null) {
            for (ArchiveContent file : info.contents) {
                // Builds installDir/location/name, skipping the location when it is empty;
                // "/apps", "" and "x.dat" give "/apps/x.dat". Delete results are ignored, and an
                // unknown key deletes nothing.
                StringBuilder uri = new StringBuilder(installDir);
                String dirName = file.mLocation;
                if (dirName.length() > 0) {
                    uri.append('/').append(dirName);
                }
                uri.append('/').append(file.mName);
                new File(uri.toString()).delete();
            }
        }
    }

    /**
     * Throws InstallException with a null code when the delete fails.
     * Missing files are ignored.
     */
    public static void deleteFile(String path) throws InstallException {
        try {
            File file = new File(path);
            if (file.exists()) {
                if (!file.delete()) {
                    throw new InstallException(null);
                }
            }
        } catch (Exception e) {
            // Rethrows the checked InstallException without declaring it
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so the InstallException from deleteFile leaves unchanged. Runtime
     * exceptions also pass through as they are, such as a SecurityException from the file checks.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
