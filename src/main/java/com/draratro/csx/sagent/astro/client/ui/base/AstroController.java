/*
 * Declares what a UI controller offers: start and stop, audio mode, sending and logging events,
 * switching among the done, error, speaking, thinking, listening and idle states, and showing
 * documents, hints, titles and phone calls. ControllerRegistry holds one implementation, and each
 * ViewModel fetches it when constructed.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

public interface AstroController {

    void start();

    void stop();

    /**
     * @param mode Audioのモード
     */
    void setAudioMode(final int mode);

    void sendEvent(final String id, final String payload);

    void showDone();

    void showError();

    void showSpeaking();

    void showThinking();

    void showListening();

    void showIdle();

    void showDocument(final UiDoc doc);

    void logEvent(final String id, final String name,
            final String payload, final boolean isPublic);

    void setDocument(final UiDoc document);

    void setLogger(SAgentClientLoggingLog log);

    void showHint(final String hintString);

    void callPhoneNumber(final String phoneNumber);

    void showTitle(final String titleString);

}
