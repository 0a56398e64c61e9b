/*
 * Answers an alarm-set check by asking the helper for a ResultCode for the requested alarm time
 * and turning that code into a clock slot status. invoke accepts any object but only handles
 * ClockReverseInvokerInput. Any other input, any other command type, and any ResultCode not listed
 * in the switch all lead to a null output.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.clock.r1;

import android.content.Context;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerInput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockSlotCheckResultStatus;
import com.draratro.csx.sagent.util.result.ResultCode;

import java.util.Locale;

public class ClockReverseInvokerTarget extends ReverseInvokerTarget {

    private ClockReverseInvokerOutput invokeClockRequest(ClockReverseInvokerInput input, Locale locale, Context context)
            throws InterruptedException {

        ClockReverseInvokerOutput output = null;
        switch (input.getCommandType()) {
            case ALARM_SET_CHECK:
                // The helper is asked for a result for the exact alarm time in milliseconds that
                // the input carries. Its ResultCode decides the status below.
                ResultCode ret = getHelper().getSnapshot(input.getAlarmTimeInMillis());
                if (ret != null) {
                    switch (ret) {
                        // アラームを設定できた場合
                        case SUCCESS:
                            output = new ClockReverseInvokerOutput(ClockSlotCheckResultStatus.CHECK_RESULT_SUCCESS);
                            break;
                        case FAILED_CONFLICT:
                            output = new ClockReverseInvokerOutput(
                                    ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_CONFLICT_SET_ALARM);
                            break;
                        // Too-early and too-late results both become the generic set failure, so
                        // the output does not say which bound was missed.
                        case FAILED_TOO_EARLY:
                        case FAILED_TOO_LATE:
                            output = new ClockReverseInvokerOutput(
                                    ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_SET_ALARM);
                            break;
                        case FAILED_FULL:
                            output = new ClockReverseInvokerOutput(
                                    ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_FULL_SET_ALARM);
                            break;
                        // Any other ResultCode value leaves the output null.
                        default:
                            break;

                    }
                } else {
                    // A null result from the helper is reported as the same generic set failure as
                    // a time that is out of range.
                    output = new ClockReverseInvokerOutput(ClockSlotCheckResultStatus.CHECK_RESULT_FAIL_SET_ALARM);
                }
                break;
            // Only ALARM_SET_CHECK is handled. Any other command type returns null.
            default:
                break;
        }
        return output;
    }

    @Override
    public Object invoke(Context context, Object input, Locale locale) throws InterruptedException {
        ClockReverseInvokerOutput output = null;
        if (input instanceof ClockReverseInvokerInput) {
            ClockReverseInvokerInput clockInput = (ClockReverseInvokerInput) input;
            output = invokeClockRequest(clockInput, locale, context);
        } else {
            // This stops the call only when JVM assertions are enabled. Otherwise the method goes
            // on and returns null.
            assert (false);
        }
        return output;
    }
}
