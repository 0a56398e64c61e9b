package com.draratro.csx.sagent.astro.client.ui.view.timeline;

/**
 * Listener for ScrollView of TimeLineView
 *
 */
public interface ScrollListener {

    /** Called when the scroll position changes. */
    public void onScrolled();
}
