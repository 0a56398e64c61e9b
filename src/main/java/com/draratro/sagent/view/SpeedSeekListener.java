/*
 * Passes each speed-bar progress change, from the user or from code, to the panel's PanelCallback
 * onSeek, which divides it by 40 into a face level from 0 to 1.
 */
package com.draratro.sagent.view;

import android.widget.SeekBar;

final class SpeedSeekListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final AgentPanel panel;
	
	SpeedSeekListener(AgentPanel agentpanel)
	{
		panel = agentpanel;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean flag)
	{
		String message = String.valueOf(progress) + ", " + String.valueOf(flag);
		AgentPanel.log();
		if(panel.callback != null)
			panel.callback.onSeek(progress);
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}
