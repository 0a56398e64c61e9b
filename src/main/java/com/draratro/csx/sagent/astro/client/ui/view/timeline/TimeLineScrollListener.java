package com.draratro.csx.sagent.astro.client.ui.view.timeline;

import android.view.View;

/**
 * Hides the start message once the last list child reaches below the top of the visible area.
 */
final class TimeLineScrollListener implements ScrollListener {

    final TimeLineView owner;

    TimeLineScrollListener(TimeLineView owner) {
        this.owner = owner;
    }

    /* Override */
    @Override
    public final void onScrolled() {
        if (owner.listLayout == null) {
            // Do nothing after the view is destroyed.
            return;
        }

        if (owner.listLayout.getChildCount() == 0) {
            // Do nothing if the list is empty.
            return;
        }

        final int scrollY = owner.scrollView.getScrollY();
        final View lastChildOfList
                = owner.listLayout.getChildAt(owner.listLayout.getChildCount() - 1);
        // True if the last item is scrolled above the top of the scroll view.
        final boolean hasNoItems
                = (lastChildOfList.getBottom() - scrollY) <= 0;

        if (hasNoItems) {
            final TimeLineGroup tempGroup = owner.getLastGroup();
            if ((tempGroup != null) && (tempGroup.getChildCount() == 0)) {
                // Nothing to do for an empty last group.
            }
        } else {
            // Hide start message if the last item could be seen on the screen.
            owner.setStartMessageVisible(false);
        }
    }
}
