package jp.co.selletor.tospeakg2v3.jp.exts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the speech service calls when an utterance has finished.
 */
public interface ITtsCallback extends IInterface
{
    public abstract void utteranceCompleted(String utteranceId)
        throws RemoteException;

    /**
     * Client-side base class; the service reaches it through asInterface.
     */
    public static abstract class Stub extends Binder implements ITtsCallback
    {
        private static final String DESCRIPTOR = "jp.co.selletor.tospeakg2v3.jp.exts.ITtsCallback";

        static final int TRANSACTION_utteranceCompleted = 1;

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object within one process, else a Proxy.
         */
        public static ITtsCallback asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ITtsCallback) {
                return (ITtsCallback) localInterface;
            }
            return new Proxy(binder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            if (code == TRANSACTION_utteranceCompleted) {
                data.enforceInterface(DESCRIPTOR);
                utteranceCompleted(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ITtsCallback
        {
            private final IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public void utteranceCompleted(String utteranceId)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(utteranceId);
                    mRemote.transact(TRANSACTION_utteranceCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
