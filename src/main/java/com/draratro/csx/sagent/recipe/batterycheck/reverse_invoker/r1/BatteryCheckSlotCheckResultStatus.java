package com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.common.util.common.TextUtils2;

/**
 * Battery Check slot CheckResult status in p1 specification.
 */
public enum BatteryCheckSlotCheckResultStatus implements Transportable {

    /** check success */
    CHECK_RESULT_SUCCESS(0),
    /** check fail. get status. */
    CHECK_RESULT_FAIL_GET_DATA(10),
    /** no check. check not required */
    NO_CHECK(20);


    /** ID */
    final private int mId;

    /** Constructor */
    BatteryCheckSlotCheckResultStatus(final int id) {
        mId = id;
    }

    /**
     * Get Enum from Integer. Mismatch value returns {@link #CHECK_RESULT_FAIL_GET_DATA}.
     * @param value Integer value
     * @return Enum. not return null.
     */
    private static BatteryCheckSlotCheckResultStatus fromValue(int value) {

        // Unknown ids fall back to CHECK_RESULT_FAIL_GET_DATA; for example, 5 gives
        // CHECK_RESULT_FAIL_GET_DATA.
        BatteryCheckSlotCheckResultStatus result = BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA;

        for (BatteryCheckSlotCheckResultStatus status : BatteryCheckSlotCheckResultStatus.values()) {
            if (status.toValue() == value) {
                result = status;
                break;
            }
        }

        return result;
    }

    /**
     * Get Enum from String with Integer CheckResultStatus value.
     * @param value Integer CheckResultStatus value with String Type. Accept null or empty.
     * @return Enum. not return null.
     */
    public static BatteryCheckSlotCheckResultStatus fromValueString(String value) {

        // Null or blank input keeps the default of 10, which maps to CHECK_RESULT_FAIL_GET_DATA.
        int intValue = CHECK_RESULT_FAIL_GET_DATA.toValue();

        if(TextUtils2.isNotBlank(value)) {
            // Non-numeric text such as "abc" throws NumberFormatException here instead of falling
            // back.
            intValue = Integer.parseInt(value);
        }

        return fromValue(intValue);
    }

    /**
     * Get Enum from Enum name String.
     * @param value Enum name String. Accept null or empty.
     * @return Enum. not return null.
     */
    public static BatteryCheckSlotCheckResultStatus getEnum(String value) {

        BatteryCheckSlotCheckResultStatus result = BatteryCheckSlotCheckResultStatus.CHECK_RESULT_FAIL_GET_DATA;

        for (BatteryCheckSlotCheckResultStatus status : BatteryCheckSlotCheckResultStatus.values()) {
            // The name match is case-sensitive and null never matches, so "no_check" or null both
            // give CHECK_RESULT_FAIL_GET_DATA.
            if (status.name().equals(value)) {
                result = status;
                break;
            }
        }

        return result;
    }

    /**
     * Get Integer value.
     * @return Integer value.
     */
    private int toValue() {
        return mId;
    }

    /**
     * Get String Integer value.
     * @return String Integer value.
     */
    public String toStrValue() {
        // This reverses fromValueString: NO_CHECK gives "20", and "20" gives NO_CHECK.
        return Integer.toString(mId);
    }
}
