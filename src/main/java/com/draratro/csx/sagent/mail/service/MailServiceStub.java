/*
 * Service-side base for IMailService: a subclass supplies the four methods, and this Binder
 * dispatches incoming transactions to them. It unmarshals arguments and marshals results in the
 * layout MailServiceProxy expects. asInterface gives callers a matching local interface directly,
 * or a MailServiceProxy over the binder otherwise.
 */
package com.draratro.csx.sagent.mail.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.MailContentParcelable;

/** Stub class for MailService. */
public abstract class MailServiceStub extends Binder implements IMailService {
    /**
     * These codes are shared with MailServiceProxy, and both sides must use the same number per
     * method, so changing one changes the wire protocol.
     */
    static final int TRANSACTION_geMailContent = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_markRead = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getMailPrefStringValue = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_setMailPrefStringValue = IBinder.FIRST_CALL_TRANSACTION + 3;

    /** Constructor. */
    public MailServiceStub() {
    }

    /**
     * Returns the local service for the given binder, or a MailServiceProxy over it.
     *
     * @param obj binder object of the mail service.
     * @return MailService Instance, or {@code null} if the binder is {@code null}.
     */
    public static IMailService asInterface(final IBinder obj) {
        if (obj == null) {
            return null;
        }

        // A non-null local interface that is an IMailService is returned as is; otherwise every
        // call goes through a proxy that transacts over the binder.
        final IInterface iin = obj.queryLocalInterface(IMailService.class.getName());
        if (iin == null || !(iin instanceof IMailService)) {
            return new MailServiceProxy(obj);
        }
        return (IMailService) iin;
    }

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        switch (code) {
            // Answers the standard descriptor query with the same name the proxy writes as its
            // token.
            case INTERFACE_TRANSACTION:
                reply.writeString(IMailService.class.getName());
                return true;
            case TRANSACTION_geMailContent: {
                // Rejects a parcel whose token does not name IMailService before any argument is
                // read.
                data.enforceInterface(IMailService.class.getName());
                final MailContentParcelable _result = this.getMailContent();
                reply.writeNoException();
                // Writes 1 and then the parcelable, or only 0 for null, matching the flag the
                // proxy reads; flags value 1 is PARCELABLE_WRITE_RETURN_VALUE.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
            }
            return true;
            case TRANSACTION_markRead: {
                data.enforceInterface(IMailService.class.getName());
                final String[] _arg0;
                _arg0 = data.createStringArray();
                this.markRead(_arg0);
                reply.writeNoException();
            }
            return true;
            case TRANSACTION_getMailPrefStringValue: {
                data.enforceInterface(IMailService.class.getName());
                final String _arg0;
                _arg0 = data.readString();
                final String _result = this.getMailPrefStringValue(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
            }
            return true;
            case TRANSACTION_setMailPrefStringValue: {
                data.enforceInterface(IMailService.class.getName());
                final String _arg0;
                _arg0 = data.readString();
                final String _arg1;
                _arg1 = data.readString();
                this.setMailPrefStringValue(_arg0, _arg1);
                reply.writeNoException();
            }
            return true;
        }
        // Codes not handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
