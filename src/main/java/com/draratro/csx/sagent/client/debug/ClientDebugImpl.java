/*
 * Lets a debug tool read and change the agent's stored preferences and user id through a bound
 * Android service. attach binds to the service inside the app's own package, and
 * DebugServiceConnection then sets clientService and calls the ConnectionListener; only after that
 * can the getters and setters reach the service. Each getter passes the session name and an empty
 * parcelable to the service, and reads the value back from that parcelable once the returned error
 * code is NO_ERROR. Each setter sends its value and checks only the code. A null service, a null
 * or non-NO_ERROR error code, or a RemoteException all end as SAgentException.
 */
package com.draratro.csx.sagent.client.debug;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IntParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.StringParcelable;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.preference.Preference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientDebugImpl implements DebugClient {
    /**
     * Package-private so that DebugServiceConnection can log through it.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(ClientDebugImpl.class.getSimpleName());
    /**
     * Created once per instance and passed to both bindService and unbindService, which Android
     * matches by object identity; it holds a back-reference so it can write clientService and read
     * connectionListener.
     */
    private final ServiceConnection mServiceConnection = new DebugServiceConnection(this);

    /**
     * Sent as the first argument of every service call and set by attach.
     */
    private String mSessionName;
    /**
     * Written by DebugServiceConnection when the bind completes; while it is null, every getter
     * and setter throws SAgentException with SERVICE_CONNECTION_EXCEPTION.
     */
    IClientManagerService clientService;
    /**
     * Read by DebugServiceConnection at connect time; detach sets it to null.
     */
    ConnectionListener connectionListener;

    private final Context mContext;

    public ClientDebugImpl(Context context) {
        mContext = context;
    }

    /**
     * Stores the session name and listener before binding so they are in place when the
     * asynchronous onServiceConnected runs. The call returns before the connection exists, so
     * callers wait for onConnected before using the getters and setters.
     */
    @Override
    public void attach(String sessionName, ConnectionListener connectionListener) {
        mSessionName = sessionName;

        this.connectionListener = connectionListener;

        // The action string is the interface's fully qualified class name, and setPackage keeps
        // resolution within this app's own package.
        final Intent intent = new Intent(IClientManagerService.class.getName());
        intent.setPackage(mContext.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not running. A false result means nothing
        // was bound and no callback will come, and it is reported as SERVICE_CONNECTION_EXCEPTION.
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    /**
     * Unbinds with the same connection object that attach used; Android throws
     * IllegalArgumentException if that connection is not bound, for example when detach is called
     * twice.
     */
    @Override
    public void detach() {
        mContext.unbindService(mServiceConnection);
        // Cleared so that a later connect callback has no listener to notify.
        connectionListener = null;
    }

    /**
     * Calls setStringParam with the session name and an empty StringParcelable, then returns the
     * string that the parcelable holds after the call; that value is used only when the error code
     * is NO_ERROR.
     */
    @Override
    public String getUserId() {
        try {
            String retVal;
            if (clientService != null) {
                final StringParcelable stringParcelable = new StringParcelable();
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringParam(mSessionName, stringParcelable);
                // A missing error parcelable is treated the same as a lost connection.
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode == SAgentErrorCode.NO_ERROR) {
                    retVal = stringParcelable.getString();
                } else {
                    // The service's own error code is passed through unchanged, so callers can
                    // tell service errors from connection errors.
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
            return retVal;
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }


    /**
     * 文字列型のフラグ情報を取得します.
     *
     * @param clazz   パラメータ(プリファレンス等)のグループ名を表すクラス
     * @param keyName キー名
     * @return 取得した値
     */
    @Override
    public String getStringPreference(Class<? extends Preference> clazz, String keyName) {
        try {
            String retVal;
            if (clientService != null) {
                final StringParcelable stringParcelable = new StringParcelable();
                // The group sent is clazz.getSimpleName(), so a class a.b.DisplayPreference is
                // sent as "DisplayPreference". Classes with the same simple name in different
                // packages address the same group, and a null clazz throws NullPointerException
                // before any service call.
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringPairStringParam(
                        mSessionName, clazz.getSimpleName(), keyName, stringParcelable);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode == SAgentErrorCode.NO_ERROR) {
                    retVal = stringParcelable.getString();
                } else {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
            return retVal;
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }


    /**
     * Same flow as getStringPreference, but through setStringPairIntParam with an IntParcelable;
     * the int is read from the parcelable only when the code is NO_ERROR.
     */
    @Override
    public int getIntPreference(Class<? extends Preference> clazz, String keyName) {
        try {
            // Left unassigned because every branch below either assigns it or throws.
            int retVal;
            if (clientService != null) {
                final IntParcelable intParcelable = new IntParcelable();
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringPairIntParam(
                        mSessionName, clazz.getSimpleName(), keyName, intParcelable);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode == SAgentErrorCode.NO_ERROR) {
                    retVal = intParcelable.getInt();
                } else {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
            return retVal;
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }


    /**
     * ブール値のフラグ情報を取得します.
     *
     * @param clazz   パラメータ(プリファレンス等)のグループ名を表すクラス
     * @param keyName キー名
     * @return 取得した値
     */
    @Override
    public boolean getBooleanPreference(Class<? extends Preference> clazz, String keyName) {
        try {
            boolean retVal;
            if (clientService != null) {
                final BooleanParcelable booleanParcelable = new BooleanParcelable();
                // Boolean reads go through setStringPairBoolean, and the result comes back through
                // booleanParcelable.isFlag().
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringPairBoolean(
                        mSessionName, clazz.getSimpleName(), keyName, booleanParcelable);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode == SAgentErrorCode.NO_ERROR) {
                    retVal = booleanParcelable.isFlag();
                } else {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
            return retVal;
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    /**
     * 文字列型のフラグ情報を適用します.
     *
     * @param clazz   パラメータ(プリファレンス等)のグループ名を表すクラス
     * @param keyName キー名
     * @param setVal  設定する値
     */
    @Override
    public void setStringPreference(Class<? extends Preference> clazz, String keyName, String setVal) {
        try {
            if (clientService != null) {
                // The value travels as a call argument, so no output parcelable is needed; success
                // returns silently and any code other than NO_ERROR throws.
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringTriple(
                        mSessionName, clazz.getSimpleName(), keyName, setVal);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }


    /**
     * Int counterpart of setStringPreference, sent through setStringPairInt; only the returned
     * error code is checked.
     */
    @Override
    public void setIntPreference(Class<? extends Preference> clazz, String keyName, int setVal) {
        try {
            if (clientService != null) {
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.setStringPairInt(
                        mSessionName, clazz.getSimpleName(), keyName, setVal);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }


    /**
     * フラグ情報を変更します.
     *
     * @param clazz   パラメータ(プリファレンス等)のグループ名を表すクラス
     * @param keyName キー名
     * @param setVal  設定する値
     */
    @Override
    public void setBooleanPreference(Class<? extends Preference> clazz, String keyName, boolean setVal) {
        try {
            if (clientService != null) {
                // Boolean writes go through updateFlag and use the same error-code handling as the
                // other setters.
                final SAgentErrorCodeParcelable errorCodeParcelable = clientService.updateFlag(
                        mSessionName, clazz.getSimpleName(), keyName, setVal);
                final SAgentErrorCode errorCode = errorCodeParcelable == null ? SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION
                        : errorCodeParcelable.getErrorCode();
                if (errorCode != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(errorCode);
                }
            } else {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }
}
