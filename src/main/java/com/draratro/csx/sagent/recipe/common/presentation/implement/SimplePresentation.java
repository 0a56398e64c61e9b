package com.draratro.csx.sagent.recipe.common.presentation.implement;

import java.util.List;
import java.util.UUID;

/**
 * Simple presentation object that only contains speech messages.
 *
 */
public final class SimplePresentation extends BasePresentation {

    /**
     * Entries are copied into this presentation's own list. Later changes to the given list do not
     * affect it. A null list throws.
     */
    public SimplePresentation(List<SpeechPresentationMessage> messages) {
        super();
        this.getMessages().addAll(messages);
    }

    public SimplePresentation() {
        super();
    }

    public SimplePresentation(UUID uuid, List<SpeechPresentationMessage> messages) {
        super(uuid);
        this.getMessages().addAll(messages);
    }

    /**
     * Set the presentation messages
     *
     * @param speechMessages The presentation messages
     */
    public final void setSpeechMessages(List<SpeechPresentationMessage> speechMessages) {

        // Replaces the messages rather than appending, because the list is cleared first. Messages
        // stored per locale are kept.
        this.getMessages().clear();
        this.getMessages().addAll(speechMessages);
    }

}
