/*
 * Sends the current text of the sentence input to the view model as if it had been recognised, so
 * the view model must already be set.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

final class SendSentenceClickListener implements View.OnClickListener {
    final SAgentClientLayout owner;

    SendSentenceClickListener( final SAgentClientLayout owner ) {
        this.owner = owner;
    }

    @Override
    public final void onClick( final View v ) {
        owner.viewModel.onRecognizedText( owner.sentenceInput.getText().toString() );
    }
}
