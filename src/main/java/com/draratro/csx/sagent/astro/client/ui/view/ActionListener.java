/*
 * Click handler that calls onPauseTts on the layout's view model for every click, whichever view
 * was clicked.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

final class ActionListener implements View.OnClickListener {
  final SAgentClientLayout layout;

  ActionListener(final SAgentClientLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(final View v) {
    layout.viewModel.onPauseTts();
  }
}
