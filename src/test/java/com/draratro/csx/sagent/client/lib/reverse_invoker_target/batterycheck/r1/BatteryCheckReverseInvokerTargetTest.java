package com.draratro.csx.sagent.client.lib.reverse_invoker_target.batterycheck.r1;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerInput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckSlotCheckResultStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The battery reverse invoker: phone level from the sticky battery broadcast, wearable from the helper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryCheckReverseInvokerTargetTest {

    private Context mContext;
    private FakeReverseInvokerHelper mHelper;
    private BatteryCheckReverseInvokerTarget mTarget;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mHelper = new FakeReverseInvokerHelper();
        mTarget = new BatteryCheckReverseInvokerTarget();
        mTarget.init(mHelper, null, null);
    }

    private void setPhoneLevel(int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        mContext.sendStickyBroadcast(battery);
    }

    private BatteryCheckReverseInvokerOutput invoke(BatteryCheckReverseInvokerCommand command) throws Exception {
        return (BatteryCheckReverseInvokerOutput) mTarget.invoke(mContext,
                new BatteryCheckReverseInvokerInput(command), Locale.US);
    }

    @Test
    public void phoneLevelComesFromTheStickyBatteryBroadcast() throws Exception {
        setPhoneLevel(42);

        BatteryCheckReverseInvokerOutput out = invoke(BatteryCheckReverseInvokerCommand.BATTERY_CHECK);

        assertEquals(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, out.getPhoneStatus());
        assertEquals(42, out.getPhoneLevel());
        assertEquals(BatteryCheckSlotCheckResultStatus.NO_CHECK, out.getWearStatus());
        assertEquals(-1, out.getWearLevel());
    }

    @Test
    public void phoneAndWearableLevelsAndTheirFailures() throws Exception {
        setPhoneLevel(85);
        mHelper.wearBattery = new BatteryStatus(60, 100, BatteryStatus.Charging.DISCHARGING, BatteryStatus.Plugged.NONE);
        BatteryCheckReverseInvokerOutput both = invoke(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_A3);
        assertEquals(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, both.getWearStatus());
        assertEquals(60, both.getWearLevel());
        assertEquals(85, both.getPhoneLevel());

        // No wearable answer: the wearable side fails with -1, the phone is still reported.
        mHelper.wearBattery = null;
        BatteryCheckReverseInvokerOutput noWear = invoke(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_AIZU);
        assertEquals(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, noWear.getPhoneStatus());
        assertEquals(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA, noWear.getWearStatus());
        assertEquals(-1, noWear.getWearLevel());

        // A level above 100 is a failed read: reported as -1 on the two-device path.
        setPhoneLevel(101);
        mHelper.wearBattery = new BatteryStatus(60, 100, BatteryStatus.Charging.DISCHARGING, BatteryStatus.Plugged.NONE);
        BatteryCheckReverseInvokerOutput badPhone = invoke(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_A3);
        assertEquals(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA, badPhone.getPhoneStatus());
        assertEquals(-1, badPhone.getPhoneLevel());
    }
}
