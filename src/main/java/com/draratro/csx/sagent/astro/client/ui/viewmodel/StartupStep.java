/*
 * Startup sequence steps: nothing, initialize, Bluetooth SCO on, start.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

public enum StartupStep {
    /**
     * 何もしない
     */
    NOTHING,
    /**
     * 初期化
     */
    INITIALIZE,
    /**
     * Bluetoothをon
     */
    BLUETOOTH_SCO_ON,
    /**
     * 開始
     */
    START;
}
