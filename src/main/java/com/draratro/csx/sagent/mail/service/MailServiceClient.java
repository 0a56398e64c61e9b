package com.draratro.csx.sagent.mail.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.MailContentParcelable;

import java.util.List;

/**
 * This class wraps the mail service client.
 */
public final class MailServiceClient {

    /** Object Instance of context. */
    private Context mContext;

    /** Object Instance of MailServiceConnection. */
    private MailServiceConnection mConnection;

    /** Object Instance of Callback for connected. */
    ConnectionListener mListener;

    /** Instance of MailService. */
    public IMailService mService;

    /** Constructor. */
    public MailServiceClient(Context context, ConnectionListener listener) {
        mContext = context;
        // The connection holds only a weak reference back to this client.
        mConnection = new MailServiceConnection(this);
        mListener = listener;
    }

    /**
     * This method retrieves a mail content.
     *
     * @return MailContentParcelable mail content.
     */
    public final MailContentParcelable getMailContent() {

        MailContentParcelable mailContent = null;
        try {
            // mService is set only once the service connects, so call this after onConnected. A
            // remote failure is printed and returns null, as does a service with no content.
            mailContent = mService.getMailContent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return mailContent;
    }

    /**
     * Check connection to the mail service.
     *
     * @return true if connected; false otherwise.
     */
    public final synchronized boolean isConnected() {
       return mConnection.isConnected();
    }

    /**
     * Bind this MailServiceClient to background MailService. After binding, you can use mail service
     * APIS.
     *
     * @return true if bounded to mail service; false otherwise.
     */
    public final synchronized boolean bindService() {
        // Already connected counts as success and does not bind again; false means the platform
        // could not bind.
        boolean ret = true;
        if (!mConnection.isConnected()) {
            // The service is found by an action equal to the interface's class name.
            Intent intent = new Intent(IMailService.class.getName());
            List<ResolveInfo> infos = mContext.getPackageManager().queryIntentServices(intent, 0);
            if (infos != null && !infos.isEmpty()) {
                intent.setClassName(infos.get(0).serviceInfo.packageName,
                        infos.get(0).serviceInfo.name);
            }
            ret = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
        return ret;
    }

    /**
     * Unbind the connection between the android client and the Mail service.
     */
    public final synchronized void unbindService() {
        if (mConnection.isConnected()) {
            // The client reference and the flag are cleared here because an explicit unbind does
            // not deliver onServiceDisconnected.
            MailServiceClient client = mConnection.mServiceRef.get();
            if (client != null) {
                client.mService = null;
                mConnection.mConnected = false;
            }
        }
        mContext.unbindService(mConnection);
    }
}
