/*
 * Decides an archive's install state from which of three manifests are present: installed, cached
 * and downloaded. It also compares their version and compatibleVersion. The state is computed once
 * in the constructor and is the only public field; the manifests stay private.
 */
package com.draratro.csx.sagent.client.d.install.state;

import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.install.config.ArchiveInfo;

public final class InstallStatus {

    public final InstallState state;

    private final ArchiveInfo downloadedManifest;

    private final ArchiveInfo cachedManifest;

    private final ArchiveInfo installedManifest;

    public InstallStatus(ArchiveInfo installedManifest, ArchiveInfo cachedManifest,
            ArchiveInfo downloadedManifest)
    {
        this.installedManifest = installedManifest;
        this.cachedManifest = cachedManifest;
        this.downloadedManifest = downloadedManifest;

        // Not installed: a cache entry wins unless the download is strictly newer. Cached 3 with
        // downloaded 3 gives NOT_INSTALLED_MUST_UPDATE, and cached 3 with downloaded 4 gives
        // NOT_INSTALLED_MUST_DOWNLOAD.
        if (this.installedManifest == null) {
            if (this.cachedManifest == null) {
                if (this.downloadedManifest == null) {
                    this.state = InstallState.NOT_INSTALLED_NO_DOWNLOAD;
                } else {
                    this.state = InstallState.NOT_INSTALLED_MUST_DOWNLOAD;
                }
            } else {
                if (this.downloadedManifest == null
                        || cachedManifest.version >= this.downloadedManifest.version)
                {
                    this.state = InstallState.NOT_INSTALLED_MUST_UPDATE;
                } else {
                    this.state = InstallState.NOT_INSTALLED_MUST_DOWNLOAD;
                }
            }
        } else {
            if (this.cachedManifest == null) {
                if (downloadedManifest == null) {
                    this.state = InstallState.INSTALLED_NO_DOWNLOAD;
                } else {
                    this.state = resolveDownloadState();
                }
            } else {
                if (this.downloadedManifest == null
                        || cachedManifest.version >= this.downloadedManifest.version) {
                    // Installed 2 with cached 3 gives CAN_UPDATE when the installed
                    // compatibleVersion is at least the cached one, as with 1 against 1. It gives
                    // MUST_UPDATE when the installed value is lower, as with 1 against 2.
                    if (installedManifest.version >= cachedManifest.version) {
                        this.state = InstallState.INSTALLED_NO_DOWNLOAD;
                    } else {
                        // Update version exists
                        if (installedManifest.compatibleVersion >= cachedManifest.compatibleVersion) {
                            this.state = InstallState.INSTALLED_CAN_UPDATE;
                        } else {
                            this.state = InstallState.INSTALLED_MUST_UPDATE;
                        }
                    }
                } else {
                    this.state = resolveDownloadState();
                }
            }
        }
    }

    /**
     * To be used when both installed and downloaded versions exist
     */
    private InstallState resolveDownloadState() {
        // Both call sites reach this only with the installed and downloaded entries non-null.
        // Installed 2 against downloaded 3 gives CAN_DOWNLOAD when the compatibleVersion values
        // are equal and MUST_DOWNLOAD otherwise. Because this uses equality, a higher installed
        // compatibleVersion also gives MUST_DOWNLOAD.
        if (installedManifest.version < downloadedManifest.version) {
            if (installedManifest.compatibleVersion == downloadedManifest.compatibleVersion) {
                return InstallState.INSTALLED_CAN_DOWNLOAD;
            } else {
                return InstallState.INSTALLED_MUST_DOWNLOAD;
            }
        } else {
            return InstallState.INSTALLED_NO_DOWNLOAD;
        }
    }
}
