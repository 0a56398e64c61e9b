/*
 * When a report is tapped, this shows the timeline, hides the report button and asks the view
 * model to stop.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;

/**
 * タイムラインビュー表示リスナ
 */
final class ReportClickListener implements View.OnClickListener {

	final SAgentClientLayout layout;

	ReportClickListener(final SAgentClientLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		layout.timeLineView.setVisibility(View.VISIBLE);
		layout.reportButton.setVisibility( View.GONE );
		layout.viewModel.stop();
	}

}
