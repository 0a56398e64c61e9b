/*
 * Callback through which connection status, given as an int and a string, reaches a listener.
 */
package com.miravik.extension;

interface ConnectionStatusListener {
    void onConnectionStatus(int i, String str);
}
