package com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.common.util.common.TextUtils2;

/**
 * Status code of result to confirm a configurable list of Alarm or Timer.
 */
public enum ClockSlotCheckResultStatus implements Transportable {
    /**
     * This setting is possible.
     */
    CHECK_RESULT_SUCCESS(0),

    /**
     * This setting is impossible.
     */
    CHECK_RESULT_FAIL_SET_ALARM(10),

    /**
     * There is conflict between configured Alarm, Timer and setting value.
     **/
    CHECK_RESULT_FAIL_CONFLICT_SET_ALARM(20),

    /**
     * Configured list of Alarm or Timer is full.
     **/
    CHECK_RESULT_FAIL_FULL_SET_ALARM(30),

    ;

    /**
     * The numeric id, not the ordinal, is what toStrValue and fromValueString exchange. For
     * example, CHECK_RESULT_FAIL_CONFLICT_SET_ALARM maps to and from "20".
     */
    private ClockSlotCheckResultStatus(final int id) {
        mId = id;
    }

    public final String toStrValue() {
        return Integer.toString(mId);
    }

    private final int mId;

    private int toValue() {
        return mId;
    }

    /**
     * An unknown id falls back to CHECK_RESULT_FAIL_SET_ALARM, never null.
     */
    private static ClockSlotCheckResultStatus fromValue(final int id) {
        final ClockSlotCheckResultStatus type = CHECK_RESULT_FAIL_SET_ALARM;

        for (ClockSlotCheckResultStatus e : values()) {
            if (e.toValue() == id) {
                return e;
            }
        }
        return type;
    }

    public static ClockSlotCheckResultStatus fromValueString(final String idString) {
        final ClockSlotCheckResultStatus type = CHECK_RESULT_FAIL_SET_ALARM;
        final int defaultId = type.toValue();
        int id;

        // Blank input uses the default id 10. A non-numeric string throws NumberFormatException
        // from parseInt.
        if (TextUtils2.isNotBlank(idString)) {
            id = Integer.parseInt(idString);
        }
        else {
            id = defaultId;
        }
        return fromValue(id);
    }

    /**
     * Matches the constant name exactly. An unknown or null name yields
     * CHECK_RESULT_FAIL_SET_ALARM.
     */
    public static ClockSlotCheckResultStatus getEnum(final String name) {
        final ClockSlotCheckResultStatus type = CHECK_RESULT_FAIL_SET_ALARM;

        for (ClockSlotCheckResultStatus e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return type;
    }
}
