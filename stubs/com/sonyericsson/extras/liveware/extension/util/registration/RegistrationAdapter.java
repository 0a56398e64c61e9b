/*
 * Stand-in for the glasses host SDK's registration store. The real one reads the host's provider; here the hosts
 * and registrations that ExtensionService took from the host's intents are kept in memory.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class RegistrationAdapter {
    private static final Map<String, HostApplicationInfo> HOSTS = new HashMap<String, HostApplicationInfo>();
    private static final Map<String, ContentValues> REGISTRATIONS = new HashMap<String, ContentValues>();

    private RegistrationAdapter() {
    }

    /** The host's accessories; a host that never asked for registration has none. */
    public static synchronized HostApplicationInfo getHostApplication(Context context, String hostAppPackageName) {
        HostApplicationInfo info = HOSTS.get(hostAppPackageName);
        return info != null ? info : new HostApplicationInfo();
    }

    public static synchronized void putHostApplication(String hostAppPackageName, HostApplicationInfo info) {
        HOSTS.put(hostAppPackageName, info);
    }

    public static synchronized ContentValues getRegistration(String hostAppPackageName) {
        return REGISTRATIONS.get(hostAppPackageName);
    }

    public static synchronized void putRegistration(String hostAppPackageName, ContentValues values) {
        REGISTRATIONS.put(hostAppPackageName, values);
    }
}
