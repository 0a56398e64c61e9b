/*
 * Callback for RecognizerStateMachine state changes; the state passed in may be null.
 */
package com.draratro.csx.sagent.client.service.lib.state;

import com.draratro.csx.sagent.client.core.state.ClientState;

public interface StateListener {
    /**
     * RecognizerのStateが変化した場合に通知されるリスナー
     * 
     * @param state
     *            変化後のステート
     */
    void onStateChanged(ClientState state);
}
