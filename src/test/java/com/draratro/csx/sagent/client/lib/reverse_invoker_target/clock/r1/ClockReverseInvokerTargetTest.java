package com.draratro.csx.sagent.client.lib.reverse_invoker_target.clock.r1;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerInput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockSlotCheckResultStatus;
import com.draratro.csx.sagent.util.result.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The alarm check: the alarm time goes to the wearable, whose answer maps to a slot status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClockReverseInvokerTargetTest {

    private static ClockSlotCheckResultStatus check(FakeReverseInvokerHelper helper, ResultCode answer, long time)
            throws Exception {
        helper.snapshot = answer;
        ClockReverseInvokerTarget target = new ClockReverseInvokerTarget();
        target.init(helper, null, null);
        ClockReverseInvokerOutput out = (ClockReverseInvokerOutput) target.invoke(RuntimeEnvironment.getApplication(),
                new ClockReverseInvokerInput(ClockReverseInvokerCommand.ALARM_SET_CHECK, time), Locale.US);
        return out.getStatus();
    }

    @Test
    public void alarmTimeIsCheckedOnTheWearable() throws Exception {
        FakeReverseInvokerHelper helper = new FakeReverseInvokerHelper();

        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_SUCCESS, check(helper, ResultCode.SUCCESS, 1234567L));
        assertEquals(1234567L, helper.askedAlarmTime);
    }

    @Test
    public void failedChecksMapToTheirStatus() throws Exception {
        FakeReverseInvokerHelper helper = new FakeReverseInvokerHelper();

        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_CONFLICT_SET_ALARM,
                check(helper, ResultCode.FAILED_CONFLICT, 1L));
        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_SET_ALARM, check(helper, ResultCode.FAILED_TOO_EARLY, 1L));
        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_SET_ALARM, check(helper, ResultCode.FAILED_TOO_LATE, 1L));
        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_FULL_SET_ALARM, check(helper, ResultCode.FAILED_FULL, 1L));
        // No answer from the wearable is a failed set.
        assertEquals(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_SET_ALARM, check(helper, null, 1L));
    }
}
