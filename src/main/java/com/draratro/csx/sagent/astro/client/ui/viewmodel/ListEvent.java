/*
 * View event carrying a string array. The array is copied on construction and on every read, so
 * callers cannot change the stored one, and null stays null.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

public final class ListEvent extends ViewEvent {

    private String[] values;

    public ListEvent(String[] values) {
        if (values == null) {
            this.values = null;
        } else {
            this.values = values.clone();
        }
    }

    public final String[] getValues() {
        return values == null ? null : values.clone();
    }

}
