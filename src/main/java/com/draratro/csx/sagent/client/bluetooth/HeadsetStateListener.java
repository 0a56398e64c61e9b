package com.draratro.csx.sagent.client.bluetooth;

/**
 * Bluetoothの状態変化を受け取るためのリスナー。
 * 
 */
public interface HeadsetStateListener {

}
