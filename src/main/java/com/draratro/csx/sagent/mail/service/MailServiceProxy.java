/*
 * Client-side IMailService that turns each call into a binder transaction on the remote object.
 * Each method writes the interface token and its arguments into a data parcel and transacts with
 * the matching MailServiceStub code. It then rethrows any exception the service wrote and reads
 * the result. The argument order and result layout must match what MailServiceStub.onTransact
 * reads and writes, or values are misread.
 */
package com.draratro.csx.sagent.mail.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.MailContentParcelable;

/** MailService Client side proxy class. */
final class MailServiceProxy implements IMailService {

    /** binder object of the mail service */
    private IBinder mRemote;

    /**
     * Constructor.
     *
     * @param obj binder object of the mail service.
     */
    MailServiceProxy(final IBinder obj) {
        mRemote = obj;
    }

    /** {@inheritDoc} */
    @Override
    public final IBinder asBinder() {
        return mRemote;
    }

    /** {@inheritDoc} */
    @Override
    public final MailContentParcelable getMailContent()
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        MailContentParcelable _result;
        try {
            // The token lets the stub's enforceInterface confirm that the call targets
            // IMailService.
            _data.writeInterfaceToken(IMailService.class.getName());
            mRemote.transact(MailServiceStub.TRANSACTION_geMailContent, _data, _reply, 0);
            // Rethrows an exception that the service side recorded in the reply; it has to come
            // before any result is read.
            _reply.readException();
            // The stub writes 1 before a non-null parcelable and 0 for null, so this flag decides
            // whether a content object follows.
            if (0 != _reply.readInt()) {
                _result = MailContentParcelable.CREATOR.createFromParcel(_reply);
            } else {
                _result = null;
            }
        } finally {
            // Parcels from obtain() are pooled, so both are recycled even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    /**
     * Get preference item of MailService.
     *
     * @return Value of key
     * @throws RemoteException corresponding exception.
     */
    @Override
    public final String getMailPrefStringValue(final String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(IMailService.class.getName());
            _data.writeString(key);
            mRemote.transact(MailServiceStub.TRANSACTION_getMailPrefStringValue,
                    _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    /** {@inheritDoc} */
    @Override
    public final void markRead(final String[] mailUid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IMailService.class.getName());
            _data.writeStringArray(mailUid);
            // The ids travel as one string array, which the stub reads back with
            // createStringArray.
            mRemote.transact(MailServiceStub.TRANSACTION_markRead, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Set preference item of MailService.
     *
     * @throws RemoteException corresponding exception.
     */
    @Override
    public final void setMailPrefStringValue(final String key, final String value)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IMailService.class.getName());
            // The key and value are written in the same order the stub reads them back.
            _data.writeString(key);
            _data.writeString(value);
            mRemote.transact(MailServiceStub.TRANSACTION_setMailPrefStringValue, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
