package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * This class is a pre-defined presentation that carries an error type.
 *
 */
public class ErrorPresentation extends BasePresentation {

    /**
     * Null when built with the no-argument constructor, until setError is called.
     */
    private ErrorType mError;

    public ErrorPresentation() {
        super();
    }

    public ErrorPresentation(ErrorType errorType) {
        super();
        this.mError = errorType;
    }

    public ErrorPresentation(ErrorType errorType, SpeechPresentationMessage message) {
        super();
        this.mError = errorType;
        // The message goes into the plain message list, not into a locale's list, so
        // hasMessages(locale) stays false for every locale.
        this.getMessages().add(message);
    }

    public ErrorType getError() {
        return mError;
    }

    public void setError(ErrorType error) {
        this.mError = error;
    }

    public enum ErrorType implements Transportable {
        /** Conversation action which could not handled. */
        UNHANDLED_CONVERSATION,

        /** Feature not yet implemented. */
        NOT_IMPLEMENT,

        /** Number of retries exceed the limit. */
        RETRY_COUNT_EXCEEDED,

        /** Specified recipe feature is disabled. */
        RECIPE_FUNCTION_DISABLED,

        /** Recipe has been denied for it consume personal information */
        RECIPE_PRIVACY_DENY,

        /** Phone is not available */
        NOT_AVAILABLE_PHONE,

        /** No Player requested to play */
        MPLAYER_NO_PLAYER,

        /** Multiple players given to play */
        MPLAYER_SELECT_PLAYER,

        /** Old Walkman player used */
        MPLAYER_OLD_WALKMAN

    }

}
