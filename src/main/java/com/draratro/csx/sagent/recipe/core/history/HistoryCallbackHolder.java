/*
 * Wraps one HistoryListener in a public mutable field, so callers can replace or clear it later.
 */
package com.draratro.csx.sagent.recipe.core.history;

public final class HistoryCallbackHolder {

    public HistoryListener callback;

    public HistoryCallbackHolder(HistoryListener callback) {
        this.callback = callback;
    }
}
