/*
 * Names the provider's numeric unit codes; each ID equals its constant's position, running from 0
 * to 22.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

/**
 * AccuWeatherAPIにおける単位の種類
 */
public enum AccuWeatherUnitType {
    FEET(0),
    INCHES(1),
    MILES(2),
    MILLIMETER(3),
    CENTIMETER(4),
    METER(5),
    KILOMETER(6),
    KILOMETERSPERHOUR(7),
    KNOTS(8),
    MILESPERHOUR(9),
    METERSPERSECOND(10),
    HECTOPASCALS(11),
    INCHESOFMERCURY(12),
    KILOPASCALS(13),
    MILLIBARS(14),
    MILLIMETERSOFMERCURY(15),
    POUNDSPERSQUAREINCH(16),
    CELSIUS(17),
    FAHRENHEIT(18),
    KELVIN(19),
    PERCENT(20),
    FLOAT(21),
    INTEGER(22);

    private final int mId;

    /**
     * コンストラクタ
     * @param id AccuWeatherの単位IDを指定
     */
    private AccuWeatherUnitType(final int id) {
        mId = id;
    }

    /** ID番号 */
    public final int getId() {
        return mId;
    }

    /** 引数に対応するenum型を返す。該当しなければnull */
    public static AccuWeatherUnitType getEnum(final int id) {
        // Unlike the icon and location lookups, there is no fallback constant here. getEnum(17)
        // returns CELSIUS, but getEnum(23) or getEnum(-1) returns null, so callers must check
        // before dereferencing.
        AccuWeatherUnitType result = null;
        for (AccuWeatherUnitType type : AccuWeatherUnitType.values()) {
            if (type.getId() == id) {
                result = type;
                break;
            }
        }
        return result;
    }
}
