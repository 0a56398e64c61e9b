/*
 * Routes the FINISH_RECOGNIZE button to onCancel, which resets the agent and returns it to idle.
 */
package com.draratro.sagent.view;

import android.view.View;

final class StopClickListener
	implements android.view.View.OnClickListener
{
	final AgentPanel panel;
	
	StopClickListener(AgentPanel agentpanel)
	{
		panel = agentpanel;
	}
	
	@Override
	public final void onClick(View view)
	{
		if(panel.callback != null)
			panel.callback.onCancel();
	}
}
