/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b;

import com.ixnotec.dragon.toolkit.audio.AudioType;

/** Description of a cloud server: address, application credentials and codecs. */
public class d {
    public final String host;
    public final int port;
    public final String appId;
    public final byte[] appKey;
    public final AudioType codecUp;
    public final AudioType codecDown;

    public d(String host, int port, String appId, byte[] appKey, AudioType codecUp, AudioType codecDown) {
        this.host = host;
        this.port = port;
        this.appId = appId;
        this.appKey = appKey;
        this.codecUp = codecUp;
        this.codecDown = codecDown;
    }
}
