/*
 * Routes the START_RECOGNIZE button to setLookFront, passing the panel's current lookFront flag
 * back to it unchanged.
 */
package com.draratro.sagent.view;

import android.view.View;

final class StartClickListener
	implements android.view.View.OnClickListener
{
	final AgentPanel panel;
	
	StartClickListener(AgentPanel agentpanel)
	{
		panel = agentpanel;
	}
	
	@Override
	public final void onClick(View view)
	{
		if(panel.callback != null)
			panel.callback.setLookFront(panel.lookFront);
	}
}
