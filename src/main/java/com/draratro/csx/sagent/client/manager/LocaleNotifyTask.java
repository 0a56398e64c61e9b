/*
 * Runnable that stops tracing and scanning on the manager's context, then passes the unwrapped
 * Locale to the session listener.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.common.util.TraceController;

import java.util.Locale;

final class LocaleNotifyTask implements Runnable
{

	final SAgentClientManager manager;
	final LocaleParcelable locale;

	LocaleNotifyTask(SAgentClientManager manager, LocaleParcelable locale)
	{
		this.manager = manager;
		this.locale = locale;
	}

	@Override
	public final void run()
	{
		// Runs before the listener check, so it happens even when no listener is set.
		TraceController.stopTraceAndScan(this.manager.mContext);
		if (manager.sessionListener != null)
		{
			Locale l = locale.getLocale();
			manager.sessionListener.onLocaleChanged(l);
		}
	}
}
