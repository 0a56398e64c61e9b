/*
 * A global flag, volatile so other threads see updates; LocationSearchThread clears it when its
 * request ends.
 */
package com.draratro.csx.sagent.client.service.lib.net;

public final class LocationSearchFlag {
    public static volatile boolean locationSearching = false;

}
