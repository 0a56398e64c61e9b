/*
 * Receives the bind callbacks for one MailServiceClient. On connect it sets the flag, wraps the
 * binder with MailServiceStub.asInterface into the client's mService, and then calls the client's
 * listener. On disconnect it only clears the flag.
 */
package com.draratro.csx.sagent.mail.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.ref.WeakReference;

/** Object for bind/unbind the connection between the android client and the Mail service. */
final class MailServiceConnection implements ServiceConnection {

    /** Object instance of MailServiceClient. */
    WeakReference<MailServiceClient> mServiceRef;

    boolean mConnected;

    public MailServiceConnection(MailServiceClient service) {
        // The client is held weakly so that this connection does not keep it reachable; once it is
        // collected, onServiceConnected does nothing.
        mServiceRef = new WeakReference<MailServiceClient>(service);
    }

    public final boolean isConnected() {
        return mConnected;
    }

    /** {@inheritDoc} */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MailServiceClient client = mServiceRef.get();
        if (client != null) {
            mConnected = true;
            client.mService = MailServiceStub.asInterface(iBinder);
            client.mListener.onConnected();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        mConnected = false;
    }
}
