/*
 * Answers a battery check request by reading the phone's battery level and, for two of the command
 * types, the wearable's level as well, then packing a status and level for each slot into one
 * output. invoke checks the input type and hands off to invokeBatteryCheckRequest, which picks the
 * path from the command type. A level counts as read only when it lies in 0 to 100. The output
 * uses -1 when a slot has no level to report, and NO_CHECK for the wearable slot when only the
 * phone is checked.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.batterycheck.r1;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerHelper;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerInput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckSlotCheckResultStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatusReader;

import java.util.Locale;

public class BatteryCheckReverseInvokerTarget extends ReverseInvokerTarget {

    /**
     * Chooses one of four outputs from the two success flags. A failed slot always gets
     * FAIL_GET_DATA and level -1, whatever level was read: for example, phone true/80 with wear
     * false/150 gives SUCCESS/80 and FAIL_GET_DATA/-1.
     */
    private BatteryCheckReverseInvokerOutput getBatteryCheckOutput(boolean isSuccessPhoneCheck, int phoneBatteryLevel,
            boolean isSuccessWearCheck, int wearableBatteryLevel) {
        BatteryCheckReverseInvokerOutput output;
        if (isSuccessPhoneCheck && isSuccessWearCheck) {
            // 両方成功
            output = new BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS,
                    phoneBatteryLevel, BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, wearableBatteryLevel);
        } else if (isSuccessPhoneCheck) {
            // ウェアラブル端末取得失敗
            output = new BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS,
                    phoneBatteryLevel, BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA, -1);
        } else if (isSuccessWearCheck) {
            // スマートフォンのバッテリー残量取得失敗
            output = new BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA,
                    -1, BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, wearableBatteryLevel);
        } else {
            // 両方取得失敗
            output = new BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA,
                    -1, BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA, -1);
        }
        return output;
    }

    /**
     * Returns null for any command type not named in the switch.
     */
    private BatteryCheckReverseInvokerOutput invokeBatteryCheckRequest(Context context,
            BatteryCheckReverseInvokerInput input) throws InterruptedException {
        ContextHolder contextHolder = new ContextHolder(context);

        BatteryCheckReverseInvokerOutput output = null;

        BatteryCheckReverseInvokerCommand commandType = input.getCommandType();
        switch (commandType) {
            case BATTERY_CHECK:
                // スマートフォンのバッテリー残量を取得する
                int phoneBatteryLevel = getPhoneBattery(contextHolder);

                // Unlike the two-slot path, the raw phone level is sent out even on failure, so a
                // read of 120 goes out as FAIL_GET_DATA with 120. The wearable slot is always
                // NO_CHECK with -1 here.
                if (successBatteryCheck(phoneBatteryLevel)) {
                    // 取得成功の場合
                    output = new BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS,
                            phoneBatteryLevel, BatteryCheckSlotCheckResultStatus.NO_CHECK, -1);
                } else {
                    // 取得失敗の場合
                    output = new BatteryCheckReverseInvokerOutput(
                            BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA, phoneBatteryLevel,
                            BatteryCheckSlotCheckResultStatus.NO_CHECK, -1);
                }
                break;
            case BATTERY_CHECK_AIZU:
            case BATTERY_CHECK_A3:
                // スマートフォンのバッテリー残量を取得する
                int mobileBatteryLevel = getPhoneBattery(contextHolder);
                boolean mobileCheckSuccess = successBatteryCheck(mobileBatteryLevel);

                // ウェアラブル端末のバッテリー残量を取得する
                boolean wearCheckSuccess;
                int wearBatteryLevel;

                // A missing helper and a null status from the helper are handled the same way: the
                // wearable slot becomes a failed read with level -1.
                ReverseInvokerHelper helper = getHelper();
                BatteryStatus wearBatteryStatus = helper != null ? helper.getBatteryStatus() : null;
                if (wearBatteryStatus != null) {
                    wearBatteryLevel = wearBatteryStatus.getLevel();
                    wearCheckSuccess = successBatteryCheck(wearBatteryLevel);
                } else {
                    wearBatteryLevel = -1;
                    wearCheckSuccess = false;
                }

                // 判定結果を返す
                output = getBatteryCheckOutput(mobileCheckSuccess, mobileBatteryLevel, wearCheckSuccess,
                        wearBatteryLevel);
                break;
            default:
                break;
        }
        return output;
    }

    /**
     * The bounds are inclusive, so 0 and 100 pass while -1 or 101 fail.
     */
    private boolean successBatteryCheck(int batteryLevel) {
        return (batteryLevel >= 0 && batteryLevel <= 100);
    }

    /**
     * Protected, so a subclass can supply the phone level from somewhere other than
     * BatteryStatusReader.
     */
    protected int getPhoneBattery(ContextHolder contextHolder) {
        BatteryStatus phoneStatus = BatteryStatusReader.readStatus(contextHolder);
        return phoneStatus.getLevel();
    }

    @Override
    public Object invoke(Context context, Object input, Locale locale) throws InterruptedException {
        // Throws IllegalArgumentException for any other type, and also for null, since instanceof
        // is false for null.
        Preconditions.checkArgument(input instanceof BatteryCheckReverseInvokerInput);
        BatteryCheckReverseInvokerInput batteryCheckInput = (BatteryCheckReverseInvokerInput) input;
        return invokeBatteryCheckRequest(context, batteryCheckInput);
    }
}
