/*
 * Single-method callback that receives a ScreenDensityHolder describing changed display
 * information.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.display.ScreenDensityHolder;

public interface DisplayInfoListener {

    public void onDisplayInfoChanged(ScreenDensityHolder displayInfo);
}
