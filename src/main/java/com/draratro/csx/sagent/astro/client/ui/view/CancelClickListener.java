/*
 * Forwards a button tap to the owning layout's view model cancel action, so the view model must
 * already be set.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SAgentClientLayout owner;

    CancelClickListener( final SAgentClientLayout owner ) {
        this.owner = owner;
    }

    @Override
    public final void onClick( final View v ) {
        owner.viewModel.onCancel();
    }
}
