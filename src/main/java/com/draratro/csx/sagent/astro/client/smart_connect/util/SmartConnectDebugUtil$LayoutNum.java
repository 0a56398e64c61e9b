package com.draratro.csx.sagent.astro.client.smart_connect.util;

/**
 * レイアウト表示切替デバッグ用
 */

enum LayoutNum {

//---------------- 音質調整関係 ----------------//
    AUDIO01,
    /**
     * Each constant's ordinal follows its position. Inserting or reordering here shifts the
     * ordinal of every constant after it.
     */
    AUDIO02,
    AUDIO03,
//---------------- ユーザーvoice ----------------//
    USER01,
//---------------- sagent ----------------//
    SAGENT01,
    SAGENT02,
    SAGENT03,
    SIMPLE01,
//---------------- weather ----------------//
    WEATHER00,
    WEATHER01,
    WEATHER02,
    WEATHER03,
    WEATHER04,
    WEATHER05,
    WEATHER06,
    WEATHER07,
    WEATHER08,
    /**
     * Weather names skip 09 and 10, so a name's number is not its position in the list.
     */
    WEATHER11,
    WEATHER12,
    WEATHER13,
    WEATHER14,
    WEATHER15,
    WEATHER16,
    WEATHER17,
    WEATHER18,
    WEATHER19,
    WEATHER20,
    WEATHER21,
    WEATHER22,
    WEATHER23,
    WEATHER24,
    WEATHER25,
    WEATHER26,
    /**
     * Weather names also skip 27 and 28.
     */
    WEATHER29,
    WEATHER30,
    WEATHER31,
    WEATHER32,
    WEATHER33,
    WEATHER34,
    WEATHER35,
    WEATHER36,
    WEATHER37,
    WEATHER38,
    WEATHER39,
    WEATHER40,
    WEATHER41,
    WEATHER42,
    WEATHER43,
    WEATHER44,
    WEATHER45,
//---------------- call phone ----------------//
    CALLPHONE01,
    CALLPHONE02,
    CALLPHONE03,
    CALLPHONE04,
    CALLPHONE05,
    CALLPHONE06,
    CALLPHONE07,
    CALLPHONE08,
    CALLPHONE09,
    CALLPHONE10,
    CALLPHONE11,
//---------------- missed call ----------------//
    MISSEDCALL01,
    MISSEDCALL02,
    MISSEDCALL03,
    MISSEDCALL04,
//---------------- read message ----------------//
    READMESSAGE01,
    READMESSAGE02,
    READMESSAGE03,
    READMESSAGE04,
    READMESSAGE05,
    READMESSAGE06,
    READMESSAGE07,
    READMESSAGE08,
//---------------- battery ----------------//
    BATTERY01,
    BATTERY02,
//---------------- alarm ----------------//
    ALARM01,
    ALARM02,
    ALARM03,
//---------------- timer ----------------//
    TIMER01,
    TIMER02,
    TIMER03,
    TIMER04,
    TIMER05,
    TIMER06,
    TIMER07,
//---------------- time ----------------//
    TIME01,
    TIME02,
    TIME03,
    TIME04,
    TIME05,
    TIME06,
    TIME07,
    TIME08,
//---------------- date ----------------//
    DATE01,
    DATE02,
    DATE03,
    DATE04,
    DATE05,
    DATE06,
    DATE07,
    DATE08,
    DATE09,
    DATE10,
    DATE11,
    DATE12,
//---------------- instruction ----------------//
    INSTRUCTION01,
    INSTRUCTION02,
    INSTRUCTION03,
//---------------- help ----------------//
    HELP01,
//---------------- Schedule ----------------//
    SCHEDULE01,
    SCHEDULE02,
    SCHEDULE03,
    SCHEDULE04,
    SCHEDULE05,
    SCHEDULE06,
//---------------- FindPhone ----------------//
    FINDPHONE01,
    FINDPHONE02,
//---------------- Error ----------------//
    ERROR_GENERAL,
    /**
     * TERMINATION follows as the end marker, per its section heading. New layouts go above it so
     * it stays last.
     */
    ERROR_CRITICAL,
//---------------- 末尾 ----------------//
    TERMINATION

}
