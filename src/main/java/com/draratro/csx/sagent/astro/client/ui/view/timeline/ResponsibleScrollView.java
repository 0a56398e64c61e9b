/*
 * A ScrollView that reports each change of its scroll position to at most one listener, which
 * setListener installs, while scrolling itself stays with the superclass.
 */
package com.draratro.csx.sagent.astro.client.ui.view.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ResponsibleScrollView extends ScrollView {

    private ScrollListener scrollListener;
    public ResponsibleScrollView(final Context context) {
        super(context);
    }

    public ResponsibleScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsibleScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // The superclass runs first so the new offset is already in place when the listener is
        // told; with no listener set, the change goes unreported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setListener(final ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
