/*
 * Reads the sticky ACTION_BATTERY_CHANGED intent and turns its extras into a BatteryStatus,
 * translating the platform status and plugged codes into the BatteryStatus enums.
 */
package com.draratro.csx.sagent.util.battery;

import android.content.Intent;
import android.content.IntentFilter;

import com.draratro.csx.sagent.common.util.common.CommonBase;
import com.draratro.csx.sagent.common.util.ContextHolder;

public final class BatteryStatusReader {
    public static BatteryStatus readStatus(CommonBase commonBase) {
        // A null receiver registers nothing and just returns the last sticky battery intent.
        Intent batteryIntent = ContextHolder.getContext(commonBase).registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), "permission.BATTERY_STATS", null);
        int level = batteryIntent.getIntExtra("level", 0);
        int scale = batteryIntent.getIntExtra("scale", 100);
        int status = batteryIntent.getIntExtra("status", 0);
        int plugged = batteryIntent.getIntExtra("plugged", 100);
        // Status codes 2 to 5 map to CHARGING, DISCHARGING, NOT_CHARGING and FULL, and any other
        // status stays UNKNOWN. These codes differ from the enum's getValue codes, so status 2
        // gives CHARGING, whose value is 1.
        BatteryStatus.Charging charging = BatteryStatus.Charging.UNKNOWN;
        switch (status) {
            case 2:
                charging = BatteryStatus.Charging.CHARGING;
                break;
            case 3:
                charging = BatteryStatus.Charging.DISCHARGING;
                break;
            case 4:
                charging = BatteryStatus.Charging.NOT_CHARGING;
                break;
            case 5:
                charging = BatteryStatus.Charging.FULL;
                break;
        }
        // Only codes 1 and 2 are mapped, so any other code, including the default 100, yields
        // NONE, and Plugged.UNKNOWN is never produced here.
        BatteryStatus.Plugged batteryPlugged = BatteryStatus.Plugged.NONE;
        switch (plugged) {
            case 1:
                batteryPlugged = BatteryStatus.Plugged.AC;
                break;
            case 2:
                batteryPlugged = BatteryStatus.Plugged.USB;
                break;
        }
        return new BatteryStatus(level, scale, charging, batteryPlugged);
    }
}
