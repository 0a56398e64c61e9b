/*
 * Connection states of a headset, each tied to an int value used when the state is passed as an
 * int; fromValue maps the int back to a state.
 */
package com.draratro.csx.sagent.client.bluetooth;

/**
 * ヘッドセットのConnection状態。
 * 
 */
public enum HeadsetConnectionState {
    /**
     * 切断中。
     */
    DISCONNECTING(3),

    /**
     * 切断済。
     */
    DISCONNECTED(0),

    /**
     * 接続中。
     */
    CONNECTING(1),

    /**
     * 接続済。
     */
    CONNECTED(2),
    ;

    private final int mValue;

    private HeadsetConnectionState(final int value) {
        this.mValue = value;
    }

    public static HeadsetConnectionState fromValue(final int value) {
        for (final HeadsetConnectionState connectionState : HeadsetConnectionState.values()) {
            if (connectionState.mValue == value) {
                return connectionState;
            }
        }
        // Any unknown value, for example 5, falls back to DISCONNECTED instead of failing.
        return DISCONNECTED;
    }

    public final int getValue() {
        return mValue;
    }
}
