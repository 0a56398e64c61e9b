/*
 * Stand-in for the glasses helper library's device utilities (obfuscated names kept as the app calls them).
 * Requests go to the host as broadcasts to its package; the host's answers arrive as broadcasts and are handed
 * to the listener while the utilities are active.
 */
package com.draratro.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class b_2 {
    public static final String ACTION_REQUEST_BATTERY = "com.draratro.b.a.a.REQUEST_BATTERY_STATUS";
    public static final String ACTION_REQUEST_TELEPHONY = "com.draratro.b.a.a.REQUEST_TELEPHONY_FUNCTION_STATUS";
    /** Host answer; extra battery_level. */
    public static final String ACTION_BATTERY_STATUS = "com.draratro.b.a.a.BATTERY_STATUS";
    /** Host answer; extra telephony_function. */
    public static final String ACTION_TELEPHONY_STATUS = "com.draratro.b.a.a.TELEPHONY_FUNCTION_STATUS";

    private final String mHostAppPackageName;
    private final f mListener;
    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_BATTERY_STATUS.equals(intent.getAction())) {
                mListener.onBatteryStatus(intent.getIntExtra("battery_level", -1));
            } else if (ACTION_TELEPHONY_STATUS.equals(intent.getAction())) {
                mListener.onTelephonyFunctionStatus(intent.getIntExtra("telephony_function", -1));
            }
        }
    };

    public b_2(String hostAppPackageName, f listener) {
        mHostAppPackageName = hostAppPackageName;
        mListener = listener;
    }

    /** Activates: starts taking the host's answers. */
    public void T(Context context) {
        mContext = context;
        IntentFilter filter = new IntentFilter(ACTION_BATTERY_STATUS);
        filter.addAction(ACTION_TELEPHONY_STATUS);
        context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void deactivate() {
        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
            mContext = null;
        }
    }

    public void requestBatteryStatus() {
        request(ACTION_REQUEST_BATTERY);
    }

    /** Asks for the telephony-function status. */
    public void ll() {
        request(ACTION_REQUEST_TELEPHONY);
    }

    /** Called after list rows are shown; its host-side meaning is unknown, so the stand-in does nothing. */
    public void lk() {
    }

    private void request(String action) {
        if (mContext != null) {
            mContext.sendBroadcast(new Intent(action).setPackage(mHostAppPackageName));
        }
    }
}
