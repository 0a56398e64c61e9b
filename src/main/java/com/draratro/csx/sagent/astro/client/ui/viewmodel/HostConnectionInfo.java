/*
 * Mutable holder for a host name with a level and an auto-connect flag.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class HostConnectionInfo {

    String mHostName;
    int mLevel;
    boolean autoConnect;

    public HostConnectionInfo(String hostname, int level, boolean autoConnect) {
        mHostName = hostname;
        mLevel = level;
        this.autoConnect = autoConnect;
    }

    /**
     * Defaults to level 0 with auto-connect off.
     */
    public HostConnectionInfo(String hostname) {
        mHostName = hostname;
        mLevel = 0;
        autoConnect = false;
    }
}
