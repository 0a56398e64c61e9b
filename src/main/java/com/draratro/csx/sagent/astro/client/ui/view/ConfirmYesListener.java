/*
 * Click handler that answers a confirmation by passing the localized "yes" string to
 * onRecognizedText, so a tap takes the same path as a spoken reply.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

import com.draratro.agt.voicecontrol.R;

final class ConfirmYesListener implements View.OnClickListener {
  final SAgentClientLayout layout;

  ConfirmYesListener(final SAgentClientLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(final View v) {
    layout.viewModel.onRecognizedText(layout.viewModel.getLocalizedString(R.string.common_yes));
  }
}
