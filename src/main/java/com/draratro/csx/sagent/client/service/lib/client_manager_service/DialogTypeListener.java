/*
 * Callback that receives the new dialog type when the resolved type changes.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.util.common.DialogType;

public interface DialogTypeListener {

    public void onDialogTypeChanged(DialogType newValue);
}
