/*
 * Enumerates the trace points that TraceLog.add records, each tagged with whether it is a
 * milestone. Constants declared with (false) use the one-argument constructor. The two declared
 * without arguments use the no-argument constructor and become milestones. TraceLog.format checks
 * isMilestone twice per entry: once to filter when only milestones are wanted, and once to decide
 * whether the entry prints its thread id.
 */
package com.draratro.csx.sagent.util.common;

public enum TraceEvent implements EventKind {

    /**
     * TraceLog.format appends each constant through the default enum toString, so the log text is
     * exactly the declared name, such as C_cancel. Renaming a constant therefore changes the
     * logged text.
     */
    C_cancel(false),

    C_SAgentClientActivity_start(false),

    C_TimeLineView_addTimeLineItemView(false),

    C_SAgentClientViewModel_onRecognizerReadyForSpeech(false),

    C_SAgentClientViewModel_start(false),

    C_startDispatching(false),
    C_RecipeManagerInvoker_startDispatching(false),

    C_RecipeManagerInvoker_afterDispatching(false),

    C_GoogleSpeechRecognizerExEngine_start_recognizer(false),

    C_MyRecognitionListener_onBeginningOfSpeech(false),
    C_MyRecognitionListener_onEndOfSpeech(false),
    C_MyRecognitionListener_onError(false),
    C_MyRecognitionListener_onReadyForSpeech(false),
    C_MyRecognitionListener_onResults(false),
    C_MyRecognitionListener_startRecognize(false),

    C_GoogleSpeechRecognizerExEngine_onReadyForSpeech(false),

    C_ClientManagerService_onResult(false),
    C_ClientManagerService_OnRecognitionListener_onBeginningOfSpeech(false),
    C_ClientManagerService_OnRecognitionListener_onEndOfSpeech(false),
    C_ClientManagerService_OnRecognitionListener_onError(false),
    C_ClientManagerService_OnRecognitionListener_onPreRecognition(false),
    C_ClientManagerService_OnRecognitionListener_onReadyForSpeech(false),
    C_ClientManagerService_OnRecognitionListener_onResult(false),
    C_ClientManagerService_startDispatchingFromControlCommand(false),
    C_ClientManagerService_startDispatchingFromPresentation(false),
    C_ClientManagerService_startDispatchingFromSentences(false),
    C_ClientManagerService_startDispatchingFromEvent(false),
    C_ClientManagerService_startDispatchingFromUiDoc(false),
    C_ClientManagerService_startRecognition(false),

    C_RecipeManagerInvoker_startDispatching_before_run(false),
    C_RecipeManagerInvoker_startDispatching_interrupted_run(false),
    C_RecipeManagerInvoker_startDispatching_after_run(false),

    C_RecipeManagerInvoker_putFeedback_before_upload(false),
    C_RecipeManagerInvoker_putFeedback_after_upload(false),

    C_RecipeManagerInvoker_getExtraResource_before_get(false),
    C_RecipeManagerInvoker_getExtraResource_after_get(false),
    C_RecipeManagerInvoker_getRecipeServiceInfo_before_get(false),
    C_RecipeManagerInvoker_getRecipeServiceInfo_after_get(false),
    C_LocalClientLoggingService_loggingInternal_before_logging(false),
    C_LocalClientLoggingService_loggingInternal_after_logging(false),
    C_AccuWeatherService_getAccuWeatherLocationInfo_before_readUrl(false),
    C_AccuWeatherService_getAccuWeatherLocationInfo_after_readUrl(false),
    C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_before_readUrl(false),
    C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_after_readUrl(false),

    C_CLONE_ERROR(false),

    /**
     * Paired START and END constants bracket one operation. Each is logged as a separate entry
     * with its own timestamp, so the duration can be read as the difference between the two
     * timestamps.
     */
    C_SERVICE_ATTACH_START(false),
    C_SERVICE_ATTACH_END(false),
    C_SERVICE_INIT_START(false),
    C_SERVICE_INIT_END(false),
    C_USER_SPEECH_START(false),
    C_USER_SPEECH_END(false),
    C_SPEECH_RECOGNIZE_START(false),
    C_SPEECH_RECOGNIZE_END(false),
    // only the HTTP events are milestones
    C_HTTP_START,
    C_HTTP_END,
    C_REVERSE_INVOKE_START(false),
    C_REVERSE_INVOKE_INVOKED(false),
    C_REVERSE_INVOKE_SET_CONTAINER(false),
    C_REVERSE_INVOKE_PUSH_NODESTACK(false),
    C_REVERSE_INVOKE_END(false),
    C_PRESENTATION_START(false),
    C_PRESENTATION_END(false),
    C_RECIPE_SEND_START(false),
    C_RECIPE_SEND_END(false),
    C_RESPONSE_TO_OBJECT_START(false),
    C_RESPONSE_TO_OBJECT_END(false),
    C_GET_RESPONSE_VALUE_START(false),
    C_GET_RESPONSE_VALUE_END(false),
    C_SYSTEM_SPEECH_START(false),
    C_SYSTEM_SPEECH_END(false),
    C_CLIENT_UPDATE_INFO_START(false),
    C_CLIENT_UPDATE_INFO_END(false),
    C_SERVICE_NOTICE_START(false),
    C_SERVICE_NOTICE_END(false),
    C_CLIENT_APP_CONFIG_START(false),
    C_CLIENT_APP_CONFIG_END(false),
    C_CURRENT_TIME_START(false),
    C_CURRENT_TIME_END(false),
    C_CLIENT_LOGGING_START(false),
    C_CLIENT_LOGGING_END(false),
    C_SERVICE_STATUS_START(false),
    C_SERVICE_STATUS_END(false),
    C_NUANCE_UPLOAD_START(false),
    C_NUANCE_UPLOAD_END(false),
    C_TTS_CHECK_START(false),
    C_TTS_CHECK_END(false),
    C_TTS_DOWNLOAD_START(false),
    C_TTS_DOWNLOAD_END(false),
    C_TTS_UPDATE_START(false),
    C_TTS_UPDATE_END(false);

    /**
     * Set only by the constructors. It decides whether format(true) keeps the event and whether
     * a thread id is printed.
     */
    private boolean milestone;

    /**
     * Used only by constants declared without an argument list. Because the default is true, a new
     * constant written without (false) becomes a milestone.
     */
    TraceEvent() {
        milestone = true;
    }

    /**
     * Used by every constant that passes an explicit flag; in this enum all of them pass false.
     */
    TraceEvent(final boolean milestone) {
        this.milestone = milestone;
    }

    /**
     * Returns the flag fixed at construction. Because the method is final, no constant can
     * override it with its own class body.
     */
    @Override
    public final boolean isMilestone() {
        return milestone;
    }
}
