/*
 * A posted task that scrolls back by both the last and the next-to-last item heights from the
 * list's bottom.
 */
package com.draratro.csx.sagent.astro.client.ui.view.timeline;

final class ScrollToLastItemTask implements Runnable {

    final TimeLineView timeLineView;

    ScrollToLastItemTask(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    /* Override */
    @Override
    public final void run() {
        if (timeLineView.listLayout != null) {
            // For example, a bottom of 2000 with a last item of 300 and a next-to-last of 500
            // gives position 1200.
            int pos = timeLineView.listLayout.getBottom()
                                            - timeLineView.getLastItemHeight()
                                            - timeLineView.getNextToLastItemHeight();

            timeLineView.scrollView.scrollTo(0, pos);

        }
    }
}
