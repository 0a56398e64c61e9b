/*
 * Runnable that stops tracing and scanning, then hands the stored list to the session listener's
 * onPresentations.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.TraceController;

import java.util.List;

final class PresentationNotifyTask implements Runnable
{

	final SAgentClientManager manager;
	final List presentations;
	final boolean animate;

	PresentationNotifyTask(SAgentClientManager manager, List presentations, boolean animate)
	{
		this.manager = manager;
		this.presentations = presentations;
		this.animate = animate;
	}

	@Override
	public final void run()
	{
		TraceController.stopTraceAndScan(this.manager.mContext);
		if (manager.sessionListener != null)
		{
			// animate is delivered as the isStartUp argument, and the trace stop above runs even
			// without a listener.
			manager.sessionListener.onPresentations(presentations, animate);
		}
	}
}
