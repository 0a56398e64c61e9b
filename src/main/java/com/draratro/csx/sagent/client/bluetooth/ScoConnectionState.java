/*
 * SCO connection states, each with an int value from 10 to 12 that fromValue maps back to its
 * constant.
 */
package com.draratro.csx.sagent.client.bluetooth;

/**
 * ScoのConnection状態。
 * 
 */
public enum ScoConnectionState {
    /**
     * 切断中。
     */
    DISCONNECTED(10),

    /**
     * 接続中。
     */
    CONNECTING(11),

    /**
     * 接続済。
     */
    CONNECTED(12),
    ;

    private final int mValue;

    private ScoConnectionState(final int value) {
        this.mValue = value;
    }

    public static ScoConnectionState fromValue(final int value) {
        for (final ScoConnectionState scoState : ScoConnectionState.values()) {
            if (scoState.mValue == value) {
                return scoState;
            }
        }
        // Any other value, for example 0, falls back to DISCONNECTED.
        return DISCONNECTED;
    }

    public final int getValue() {
        return mValue;
    }
}
