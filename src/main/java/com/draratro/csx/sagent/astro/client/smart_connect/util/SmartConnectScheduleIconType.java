/*
 * Maps each day of the month, from 1 to 31, to its calendar drawable resource. getEnum turns a day
 * number into a constant by scanning all values, and falls back to DAY_31 when nothing matches.
 * Callers then read the drawable id with getA3WeatherIconType. Both fields are fixed per constant,
 * so lookups have no shared state and are the same from any thread.
 */
package com.draratro.csx.sagent.astro.client.smart_connect.util;

import com.draratro.agt.voicecontrol.R;

/**
 * 日付ごとのA3カレンダーアイコン
 *
 *
 *   R.drawable.spot_a3_calendar_01
 *   R.drawable.spot_a3_calendar_02
 *   R.drawable.spot_a3_calendar_03
 *   R.drawable.spot_a3_calendar_04
 *   R.drawable.spot_a3_calendar_05
 *   R.drawable.spot_a3_calendar_06
 *   R.drawable.spot_a3_calendar_07
 *   R.drawable.spot_a3_calendar_08
 *   R.drawable.spot_a3_calendar_09
 *   R.drawable.spot_a3_calendar_10
 *   R.drawable.spot_a3_calendar_11
 *   R.drawable.spot_a3_calendar_12
 *   R.drawable.spot_a3_calendar_13
 *   R.drawable.spot_a3_calendar_14
 *   R.drawable.spot_a3_calendar_15
 *   R.drawable.spot_a3_calendar_16
 *   R.drawable.spot_a3_calendar_17
 *   R.drawable.spot_a3_calendar_18
 *   R.drawable.spot_a3_calendar_19
 *   R.drawable.spot_a3_calendar_20
 *   R.drawable.spot_a3_calendar_21
 *   R.drawable.spot_a3_calendar_22
 *   R.drawable.spot_a3_calendar_23
 *   R.drawable.spot_a3_calendar_24
 *   R.drawable.spot_a3_calendar_25
 *   R.drawable.spot_a3_calendar_26
 *   R.drawable.spot_a3_calendar_27
 *   R.drawable.spot_a3_calendar_28
 *   R.drawable.spot_a3_calendar_29
 *   R.drawable.spot_a3_calendar_30
 *   R.drawable.spot_a3_calendar_31
 */
public enum SmartConnectScheduleIconType {

    /**
     * Each id equals the day of the month, which is also the ordinal plus one, so values() comes
     * back already in id order.
     */
    DAY_01(1, R.drawable.spot_a3_calendar_01),
    DAY_02(2, R.drawable.spot_a3_calendar_02),
    DAY_03(3, R.drawable.spot_a3_calendar_03),
    DAY_04(4, R.drawable.spot_a3_calendar_04),
    DAY_05(5, R.drawable.spot_a3_calendar_05),
    DAY_06(6, R.drawable.spot_a3_calendar_06),
    DAY_07(7, R.drawable.spot_a3_calendar_07),
    DAY_08(8, R.drawable.spot_a3_calendar_08),
    DAY_09(9, R.drawable.spot_a3_calendar_09),
    DAY_10(10, R.drawable.spot_a3_calendar_10),
    DAY_11(11, R.drawable.spot_a3_calendar_11),
    DAY_12(12, R.drawable.spot_a3_calendar_12),
    DAY_13(13, R.drawable.spot_a3_calendar_13),
    DAY_14(14, R.drawable.spot_a3_calendar_14),
    DAY_15(15, R.drawable.spot_a3_calendar_15),
    DAY_16(16, R.drawable.spot_a3_calendar_16),
    DAY_17(17, R.drawable.spot_a3_calendar_17),
    DAY_18(18, R.drawable.spot_a3_calendar_18),
    DAY_19(19, R.drawable.spot_a3_calendar_19),
    DAY_20(20, R.drawable.spot_a3_calendar_20),
    DAY_21(21, R.drawable.spot_a3_calendar_21),
    DAY_22(22, R.drawable.spot_a3_calendar_22),
    DAY_23(23, R.drawable.spot_a3_calendar_23),
    DAY_24(24, R.drawable.spot_a3_calendar_24),
    DAY_25(25, R.drawable.spot_a3_calendar_25),
    DAY_26(26, R.drawable.spot_a3_calendar_26),
    DAY_27(27, R.drawable.spot_a3_calendar_27),
    DAY_28(28, R.drawable.spot_a3_calendar_28),
    DAY_29(29, R.drawable.spot_a3_calendar_29),
    DAY_30(30, R.drawable.spot_a3_calendar_30),
    DAY_31(31, R.drawable.spot_a3_calendar_31);

    private final int mId;
    /**
     * This holds a drawable resource id from R, not a day number.
     */
    private final int mA3IconType;

    private SmartConnectScheduleIconType(final int id, final int a3IconType) {
        mId = id;
        mA3IconType = a3IconType;
    }

    /**
     * Does a linear scan of the 31 constants for a matching id. For example, 15 gives DAY_15,
     * while 0, a negative number or 32 matches nothing and returns DAY_31.
     */
    public static SmartConnectScheduleIconType getEnum(final int idIn) {
        // This default is what remains when the loop finds no match, so callers never receive
        // null.
        SmartConnectScheduleIconType icon = DAY_31;

        for (SmartConnectScheduleIconType tmp : SmartConnectScheduleIconType.values()) {
            if (tmp.getId() == idIn) {
                icon = tmp;
                break;
            }
        }

        return icon;
    }

    public final int getId() {
        return mId;
    }

    /**
     * Returns the calendar drawable resource id stored for the day; for example, DAY_07 gives
     * R.drawable.spot_a3_calendar_07.
     */
    public final int getA3WeatherIconType() {
        return mA3IconType;
    }
}
