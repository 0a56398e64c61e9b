/*
 * Pairs an event with a sentence ID; toString prints the ID, a colon, then the event.
 */
package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.recipe.common.api.event.Event;

/**
 * implement of the sentence about event
 * 
 */
public final class EventSentence extends SentenceBase {

    public final Event event;

    public EventSentence(Event event, String sentenceUniqueId) {
        super(sentenceUniqueId);
        this.event = event;
    }

    @Override
    public String toString() {
        // A null event prints as null rather than throwing.
        return new StringBuilder(super.toString()).append(':').append(event).toString();
    }
}
