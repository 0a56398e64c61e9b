/*
 * Forwards startup steps to the view model: START starts it, and every other step sends
 * "onLateInitializeCompleted" with 8 to the accessory through SmartConnectUtil. isStarted always
 * reports false.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;

final class InitListenerImpl implements com.draratro.csx.sagent.astro.client.ui.viewmodel.StartupStepListener {

    final SAgentClientViewModel viewModel;

    InitListenerImpl(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void setStep(StartupStep step) {
        switch (step) {
            case START: {
                viewModel.start();
                break;
            }
            default:
                SmartConnectUtil.sendContent(viewModel.mContext, "onLateInitializeCompleted", 8);
                break;
        }
    }

    @Override
    public final boolean isStarted() {
        return false;
    }
}
