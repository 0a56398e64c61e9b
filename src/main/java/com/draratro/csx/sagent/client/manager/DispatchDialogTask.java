/*
 * Runnable that passes its DialogType to onDialogShown on the owner's session listener when run;
 * nothing happens if that listener is null at that moment.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.DialogType;

final class DispatchDialogTask implements Runnable {
    final SAgentClientManager owner;
    final DialogType dialogType;

    DispatchDialogTask(SAgentClientManager owner, DialogType dialogType) {
        this.owner = owner;
        this.dialogType = dialogType;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onDialogShown(dialogType);
        }
    }
}
