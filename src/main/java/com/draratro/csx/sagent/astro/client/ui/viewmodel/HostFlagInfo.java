/*
 * Mutable holder pairing a host name with an enabled flag.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class HostFlagInfo {
    String mHostName;
    boolean enabled;

    public HostFlagInfo(String hostname, boolean enabled) {
        this.mHostName = hostname;
        this.enabled = enabled;
    }
}
