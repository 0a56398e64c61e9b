/*
 * Forwards info-button clicks to the panel's StateListener as onStart, and does nothing when no
 * listener is set.
 */
package com.draratro.sagent.view;

import android.view.View;

final class InfoClickListener
	implements android.view.View.OnClickListener
{
	final AgentPanel panel;
	
	InfoClickListener(AgentPanel agentpanel)
	{
		panel = agentpanel;
	}
	
	@Override
	public final void onClick(View view)
	{
		if(panel.eventListener != null)
			panel.eventListener.onStart();
	}
}
