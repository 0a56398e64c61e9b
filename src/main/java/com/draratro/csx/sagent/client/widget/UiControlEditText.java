/*
 * EditText that keeps its own list of the text watchers added through it, so
 * setTextChangedListener can replace every tracked watcher with a single new one. Add and remove
 * keep that list in step with the registrations held by the superclass.
 */
package com.draratro.csx.sagent.client.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class UiControlEditText extends EditText {
    private List<TextWatcher> textWatchers = null;

    public UiControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiControlEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UiControlEditText(Context context) {
        super(context);
    }

    @Override
    public final void addTextChangedListener(TextWatcher watcher) {
        // The list is created lazily on the first add, and again after setTextChangedListener has
        // discarded it.
        if (textWatchers == null) {
            textWatchers = new ArrayList<TextWatcher>();
        }

        if (textWatchers != null) {
            textWatchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    @Override
    public final void removeTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            int index = textWatchers.indexOf(watcher);
            // indexOf compares with equals, so only the first equal entry is dropped; the
            // superclass removal below runs even when the watcher was never tracked.
            if (index >= 0) {
                textWatchers.remove(index);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    public final void setTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            for (TextWatcher watcherX : textWatchers) {
                // The superclass method is called directly so the overridden remove does not
                // change the list while it is being iterated.
                super.removeTextChangedListener(watcherX);
            }
            textWatchers.clear();
            textWatchers = null;
        }

        addTextChangedListener(watcher);
    }
}
