/*
 * Immutable snapshot of a headset's connection state, SCO state and address. The constructor turns
 * every non-connected status into a DISCONNECTED SCO state with a null address. equals and
 * hashCode rely on that, since only a CONNECTED status holds an address.
 */
package com.draratro.csx.sagent.client.bluetooth;

import com.google.common.base.Preconditions;

/**
 * ヘッドセットの状態を表す。
 * 
 */
public class HeadsetStatus {

    private final HeadsetConnectionState connectionState;

    private final ScoConnectionState scoState;

    private final BluetoothAddress address;

    public HeadsetStatus(final HeadsetConnectionState connectionState, final ScoConnectionState scoState, final BluetoothAddress address) {
        this.connectionState = Preconditions.checkNotNull(connectionState);
        // Only a connected status keeps its SCO state and address, and both must be non-null then.
        // For any other state the passed values are discarded, so a null address is accepted.
        if (HeadsetConnectionState.CONNECTED == this.connectionState) {
            this.scoState = Preconditions.checkNotNull(scoState);
            this.address = Preconditions.checkNotNull(address);
        } else {
            this.scoState = ScoConnectionState.DISCONNECTED;
            this.address = null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        boolean ret = false;
        if (o instanceof HeadsetStatus) {
            final HeadsetStatus another = HeadsetStatus.class.cast(o);
            do {
                if (this.connectionState != another.connectionState) {
                    ret = false;
                    break;
                }
                if (this.scoState != another.scoState) {
                    ret = false;
                    break;
                }
                if (HeadsetConnectionState.CONNECTED == this.connectionState) {
                    // address is non-null here because the constructor requires it for CONNECTED.
                    // The connection states already matched, so another is CONNECTED too.
                    ret = this.address.equals(another.address);
                } else {
                    // Non-connected statuses always hold a DISCONNECTED SCO state and a null
                    // address, so matching states mean equal statuses.
                    ret = true;
                }
            } while (false);
        }
        return ret;
    }

    /**
     * ヘッドセットのConnection状態を取得する。
     */
    public final HeadsetConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Scoのコネクション状態を取得する。
     * 
     * <ul>
     * <li>このステータスがCONNECTED以外である場合にはScoConnectionState.DISCONNECTEDが返される。</li>
     * </ul>
     */
    public final ScoConnectionState getScoState() {
        return scoState;
    }

    /**
     * Bluetoothのアドレスを返す。
     * 
     * <ul>
     * <li>このステータスがCONNECTED以外である場合には {@code null} が返される。</li>
     * </ul>
     * 
     * @return 接続しているBluetoothのアドレス。ブルートゥース未接続である場合には {@code null}。
     */
    public final BluetoothAddress getAddress() {
        return address;
    }

    /**
     * Bluetoothが接続しているかを調べる。
     * 
     * @return 接続 {@code true}, {@code false} 切断
     */
    public final boolean isConnected() {
        return HeadsetConnectionState.CONNECTED == connectionState ? true : false;
    }

    /**
     * 接続し終わっているときは0を返す。
     * 
     * @return 0 接続完了, 3 接続切れ
     */
    public final int getDisconnectReason() {
        // Every state other than CONNECTED, including CONNECTING, gives 3.
        return HeadsetConnectionState.CONNECTED == connectionState ? 0 : 3;
    }

    @Override
    public int hashCode() {
        // Builds the string from the same fields that equals compares, so equal statuses get equal
        // hash codes. The address is skipped when null, as it is for every non-connected status.
        final StringBuilder b = new StringBuilder();
        b.append(this.connectionState.toString());
        b.append(this.scoState.toString());
        if (null != this.address) {
            b.append(this.address.toString());
        }
        return b.toString().hashCode();
    }
}
