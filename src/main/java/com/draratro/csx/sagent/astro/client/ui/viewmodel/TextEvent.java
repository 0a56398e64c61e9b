/*
 * View event carrying a single text string, possibly null.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

public final class TextEvent extends ViewEvent {

    String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
