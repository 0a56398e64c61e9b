/*
 * Makes the layout's front view visible; onStop queues this task through the layout's main-thread
 * handler.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

final class ShowFrontViewRunnable implements Runnable {
    final SAgentClientLayout layout;

    ShowFrontViewRunnable( final SAgentClientLayout layout ) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.frontView.setVisibility( View.VISIBLE );
    }
}
