/*
 * A posted task that scrolls so the view's top sits one last-item height above the bottom of the
 * list.
 */
package com.draratro.csx.sagent.astro.client.ui.view.timeline;

final class ScrollToBottomTask implements Runnable {

    final TimeLineView timeLineView;

    ScrollToBottomTask(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    /* Override */
    @Override
    public final void run() {
        // Skipped once the list is null, as after onDestroy.
        if (timeLineView.listLayout != null) {
            timeLineView.scrollView.scrollTo(0,
                            timeLineView.listLayout.getBottom() - timeLineView.getLastItemHeight());
        }
    }
}
