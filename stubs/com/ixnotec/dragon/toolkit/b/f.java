/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b;

import android.content.Context;

/** A session with a cloud server. */
public class f {
    public final Context context;
    public final d server;
    private boolean mReleased;

    private f(Context context, d server) {
        this.context = context;
        this.server = server;
    }

    /** Opens a session with the described server. */
    public static f a(Context context, d server) {
        return new f(context, server);
    }

    public void release() {
        mReleased = true;
    }
}
