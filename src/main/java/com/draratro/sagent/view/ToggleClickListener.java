/*
 * Makes the PROCESSING button a toggle: odd clicks act as onTouchDown and even clicks as
 * onTouchUp, tracked in the panel's toggled field.
 */
package com.draratro.sagent.view;

import android.view.View;

final class ToggleClickListener
	implements android.view.View.OnClickListener
{
	final AgentPanel panel;
	
	ToggleClickListener(AgentPanel agentpanel)
	{
		panel = agentpanel;
	}
	
	@Override
	public final void onClick(View view)
	{
		if(panel.callback != null)
		{
			panel.toggled = !panel.toggled;
			if(panel.toggled)
				panel.callback.onTouchDown();
			else
				panel.callback.onTouchUp();
		}
	}
}
