/*
 * Reacts to one SAgentErrorCode on behalf of the view model. When shouldShowError allows it, the
 * code is sorted into a general group, which is reported to the accessory as GENERAL, or the
 * critical rest, which opens help. The error is then shown, the UI controller is notified, and
 * codes outside a fixed known list are logged. Whether or not the error was shown, four
 * communication codes also reset the UI, stop the dialog and finish the state machine, in that
 * order.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.content.Context;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorItemModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ErrorCodeHandlingTask implements Runnable {

     final SAgentErrorCode errorCode;
     final SAgentClientViewModel viewModel;

     ErrorCodeHandlingTask (final SAgentClientViewModel nextViewModel, SAgentErrorCode nextErrorCode) {
        viewModel = nextViewModel;
        errorCode = nextErrorCode;
     }

    @Override
    public final void run() {
        // known and resets are used as flags: known becomes 1 only for the listed codes, while
        // resets starts at 1 and is cleared for every code outside the communication group.
        int known = 0;
        int resets = 1;
        ErrorItemModel errorItem = new ErrorItemModel(errorCode);
        boolean showsError = SAgentClientViewModel.shouldShowError(errorCode);
        if (showsError)
        {
            SmartConnectUtil.ErrorType criticalType = SmartConnectUtil.ErrorType.CRITICAL;
            Context context = viewModel.mContext;
            SmartConnectUtil.ErrorType errorType;
            // Only these eight codes count as general, so RECOGNIZER_ERROR_CLIENT and the
            // communication codes fall to default and open help. For example,
            // TEXT_TO_SPEECH_DATA_MISSING sends GENERAL and opens nothing.
            switch (errorCode)
            {
            case RECOGNIZER_ERROR_AUDIO:
            case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
            case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
            case RECOGNIZER_ERROR_NETWORK:
            case RECOGNIZER_ERROR_NO_MATCH:
            case RECOGNIZER_ERROR_SERVER:
            case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
            case TEXT_TO_SPEECH_DATA_MISSING:     
                SmartConnectUtil.sendError(context, SmartConnectUtil.ErrorType.GENERAL);
                errorType = SmartConnectUtil.ErrorType.GENERAL;
                break;

            default:
                errorType = SmartConnectUtil.ErrorType.CRITICAL;
                break;
            }
            // criticalType is always CRITICAL, so action 15 runs for every UI error outside the
            // general list above. General errors instead send a GENERAL error to the accessory.
            if (criticalType == errorType)
                viewModel.openHelp(15);
            viewModel.uiController.showError(errorItem);
            viewModel.getUiController().onError();
            // This known list overlaps the general one but differs from it:
            // TEXT_TO_SPEECH_DATA_MISSING is general yet gets logged as unknown, while
            // COMMUNICATION_SEND_SERVER_EXCEPTION is critical and is not logged.
            switch (errorCode)
            {
            default:
                known = 0;
                break;
            case RECOGNIZER_ERROR_AUDIO:
            case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
            case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
            case RECOGNIZER_ERROR_NETWORK:
            case RECOGNIZER_ERROR_NO_MATCH:
            case RECOGNIZER_ERROR_SERVER:
            case RECOGNIZER_ERROR_CLIENT:
            case COMMUNICATION_SEND_SERVER_EXCEPTION:
            case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
            case SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED:
                known = 1;
                break;
            }
            if (known == 0)
                viewModel.logging("UI_UNKNOWN_ERROR", errorCode.name());
        }
        // Runs even when shouldShowError is false, so a hidden
        // COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION still tears down the dialog.
        switch (errorCode)
        {
        default:
            resets = 0;
            break;
        case COMMUNICATION_SEND_SERVER_EXCEPTION:
        case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
        case COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION:
        case COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION:
            break;
        }
        if (resets != 0)
        {
            viewModel.uiController.reset();
            viewModel.onDialogStopped();
            viewModel.stateMachine.finish();
        }
    }
}
