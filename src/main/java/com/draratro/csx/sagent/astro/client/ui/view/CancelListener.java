/*
 * Click handler that turns each click on its view into an onCancel call on the layout's view
 * model; the clicked view is ignored.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

final class CancelListener implements View.OnClickListener {
  final SAgentClientLayout layout;

  CancelListener(final SAgentClientLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(final View v) {
    layout.viewModel.onCancel();
  }
}
