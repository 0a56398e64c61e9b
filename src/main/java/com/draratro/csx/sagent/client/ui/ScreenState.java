/*
 * Immutable screen drawing data made of a UI document, the client settings and a Bluetooth
 * address, read directly through public final fields.
 */
package com.draratro.csx.sagent.client.ui;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * 画面描画情報。
 * 
 */
public final class ScreenState {
    public final UiDoc doc;

    public final ClientSettings settings;

    public final BluetoothAddress bluetoothAddress;

    public ScreenState(final UiDoc doc, final ClientSettings settings) {
        this.doc = doc;
        this.settings = settings;
        // The only constructor always leaves the address null.
        this.bluetoothAddress = null;
    }
}
