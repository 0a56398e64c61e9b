/*
 * Turns an SAgentErrorCode into display text and reports error details as a packed number.
 * getErrorMessage chooses a string resource by code and splits it into per-language variants on
 * '|'. It picks the variant whose position matches the current language in the languageValues
 * array, then formats generic errors with the code's type and error number. sendErrorContent packs
 * the code, presentation and extra type into bytes of one int and sends its decimal text.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import android.content.Context;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

public final class ErrorMessages {

    public static String getErrorMessage(final Context context, final SAgentErrorCode code) {
        int resourceId;
        boolean addErrorNumbers = false;
        // Codes without a case share the common message, and only those get numbers formatted into
        // it.
        switch (code) {
        case RECOGNIZER_ERROR_CLIENT:
        case RECOGNIZER_ERROR_SERVER:
            resourceId = R.string.recognizer_error_try_again;
            break;
        case RECOGNIZER_ERROR_NETWORK:
        case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
        case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
            resourceId = R.string.recognizer_error_try_again_later;
            break;
        case RECOGNIZER_ERROR_AUDIO:
            resourceId = R.string.recognizer_error_audio;
            break;
        case RECOGNIZER_ERROR_NO_MATCH:
            resourceId = R.string.recognizer_error_again;
            break;
        case COMMUNICATION_SEND_SERVER_EXCEPTION:
        case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
            resourceId = R.string.communication_server_error;
            break;
        case TEXT_TO_SPEECH_DATA_MISSING:
            resourceId = R.string.error_history_data_missing_tts;
            break;
        case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
        case TEXT_TO_SPEECH_UNSUPPORTED_PARAM:
        case TEXT_TO_SPEECH_UNSUPPORTED_ENGINE:
            resourceId = R.string.error_history_not_support_tts;
            break;
        case SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED:
            resourceId = R.string.error_bluetooth_disconnected;
            break;
        default:
            resourceId = R.string.error_common;
            addErrorNumbers = true;
            break;

        }

        String errorMessage = context.getResources().getString(resourceId);
        // Limit -1 keeps trailing empty pieces, so "A|B|" gives three variants and the last
        // position still lines up with a language.
        String[] errorMessages = errorMessage.split("\\|", -1);
        String language = SAgentClientSettingActivity.getLanguageType(context);
        String[] languageValues =
                context.getResources().getStringArray(R.array.languageValues);
        // Ends at the language's index, or at languageValues.length when the language is absent.
        int languageCountCount = 0;
        for (String languageValue : languageValues) {
            if (language.equals(languageValue)) {
                break;
            }
            languageCountCount++;
        }

        // Falls back to the first variant when the resource has too few pieces; for example, index
        // 5 with three pieces uses piece 0.
        if (errorMessages.length <= languageCountCount) {
            languageCountCount = 0;
        }

        errorMessage = errorMessages[languageCountCount];

        if (addErrorNumbers) {
            errorMessage = String.format(errorMessage, code.getType(), code.getErrorno());
        }
        return errorMessage;
    }

    /**
     * Packs the error code and the presentation error into an int and sends it via SmartConnectUtil.
     *
     * @param context
     * @param code error code, may be null
     * @param errorType added to the packed value when positive
     */
    public static void sendErrorContent(Context context, SAgentErrorCode code, int errorType, ErrorPresentation presentation) {
        // Layout: error number in bits 24-31, type in bits 16-23, presentation error ordinal in
        // bits 8-15, and errorType in the low bits; a value over 255 spills into the next field.
        // Example: type 2, error number 3, ordinal 1 and errorType 5 give 0x03020105, sent as
        // 50462981.
        int errorTypeValue = 0;
        if (code != null) {
            errorTypeValue = code.getType() << 16 | code.getErrorno() << 24;
        }
        if (presentation != null) {
            errorTypeValue = errorTypeValue | presentation.getError().ordinal() << 8;
        }

        if (errorType > 0) {
            errorTypeValue = errorTypeValue | errorType;
        }

        SmartConnectUtil.sendContent(context, Integer.toString(errorTypeValue), 6);
    }

}
