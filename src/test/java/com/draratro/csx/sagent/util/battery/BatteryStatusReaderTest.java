package com.draratro.csx.sagent.util.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.draratro.csx.sagent.common.util.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Battery reading from the sticky ACTION_BATTERY_CHANGED broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryStatusReaderTest {

    private static BatteryStatus read(int level, int scale, int status, int plugged) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        return BatteryStatusReader.readStatus(new ContextHolder(context));
    }

    @Test
    public void readsTheLatestStickyBroadcast() {
        BatteryStatus status = read(45, 50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(45, status.getLevel());
        assertEquals(90.0f, status.getPercentage(), 0.001f);
        assertEquals(BatteryStatus.Charging.CHARGING, status.getCharging());
        assertEquals(BatteryStatus.Plugged.USB, status.getPlugged());
        assertTrue(status.isPlugged());
    }

    @Test
    public void unknownCodesAndInvalidLevelsAreMapped() {
        // Status 1 (unknown) and wireless charging (4) are not among the known codes.
        BatteryStatus status = read(60, 50, BatteryManager.BATTERY_STATUS_UNKNOWN,
                BatteryManager.BATTERY_PLUGGED_WIRELESS);
        assertEquals(BatteryStatus.Charging.UNKNOWN, status.getCharging());
        assertEquals(BatteryStatus.Plugged.NONE, status.getPlugged());
        assertFalse(status.isPlugged());
        // A level above the scale is invalid and reads as 0 %.
        assertFalse(status.isValidLevel());
        assertEquals(0.0f, status.getPercentage(), 0f);
    }
}
