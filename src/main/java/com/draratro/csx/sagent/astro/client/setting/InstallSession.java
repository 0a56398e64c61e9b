/*
 * Marker type held by TtsDataInstaller; it declares no methods.
 */
package com.draratro.csx.sagent.astro.client.setting;

public interface InstallSession {
    // empty
}
