/*
 * Forwards each telephony call-state change to the service's static onTelephonyStateChanged. It
 * passes the service and the state code and drops the phone number argument.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener
{
    CallStateListener(SAgentClientLocalService paramSAgentClientLocalService)
    {
        service = paramSAgentClientLocalService;
    }

    public final void onCallStateChanged(int i, String s)
    {
        SAgentClientLocalService.onTelephonyStateChanged(service, i);
    }

    final SAgentClientLocalService service;
}
