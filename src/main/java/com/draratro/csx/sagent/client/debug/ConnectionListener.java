/*
 * Callback that DebugServiceConnection invokes once the service binder is available.
 */
package com.draratro.csx.sagent.client.debug;

public interface ConnectionListener {
    public void onConnected();
}
