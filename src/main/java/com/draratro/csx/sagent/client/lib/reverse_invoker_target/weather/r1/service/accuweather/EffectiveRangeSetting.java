/*
 * Holds per-locale ranges that AccuWeatherService uses to match location candidates against the
 * current position and against earlier requested positions. Each constant carries a normal and a
 * limited value for each of three ranges, and a boolean from the caller picks which one the
 * getters return. getEnum maps a Locale to a constant, preferring an exact language-and-country
 * match over a language-only one and falling back to SETTING_EN.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

import java.util.Locale;

/**
 * Enum to define setting for {@link AccuWeatherService} target location detection
 * 
 */
enum EffectiveRangeSetting {
    /**
     * Arguments come in pairs, normal then limited: the current-location range, the history
     * latitude range and the history longitude range. SETTING_DE, for example, has 150.0/1.0,
     * 0.898787649/0.008987876 and 1.429657478/0.014296575. SETTING_EN and SETTING_EN_US carry the
     * same values.
     */
    SETTING_JA("ja", "", 150.0, 1.0, 0.901127181, 0.009011272, 1.111981422,
            0.011119814), SETTING_EN("en", "", 150.0, 1.0, 0.900352213,
            0.009003522, 1.192349016, 0.01192349), SETTING_EN_US("en", "US",
            150.0, 1.0, 0.900352213, 0.009003522, 1.192349016, 0.01192349), SETTING_EN_GB(
            "en", "GB", 150.0, 1.0, 0.718522430, 0.007185224, 1.262019135,
            0.012620191), SETTING_FR("fr", "", 150.0, 1.0, 0.899559455,
            0.008995595, 1.296268556, 0.012962686), SETTING_DE("de", "", 150.0,
            1.0, 0.898787649, 0.008987876, 1.429657478, 0.014296575), SETTING_IT(
            "it", "", 150.0, 1.0, 0.900247905, 0.009002479, 1.204584166,
            0.012045842), SETTING_ES("es", "", 150.0, 1.0, 0.900469244,
            0.009004692, 1.179064183, 0.011790642);

    private final String mLanguage;
    private final String mCountry;
    private final double mForCurrentLocation;
    private final double mForHistoryLatitude;
    private final double mForHistoryLongitude;
    private final double mForCurrentLocationLimit;
    private final double mForHistoryLatitudeLimit;
    private final double mForHistoryLongitudeLimit;

    /**
     * The parameter order alternates normal and limited values, unlike the field declaration
     * order, so new constants must follow the parameter list.
     */
    private EffectiveRangeSetting(final String language, final String country,
            final double forCurrentLocation,
            final double forCurrentLocationLimit,
            final double forHistoryLatitude,
            final double forHistoryLatitudeLimit,
            final double forHistoryLongitude,
            final double forHistoryLongitudeLimit) {
        this.mLanguage = language;
        this.mCountry = country;
        this.mForCurrentLocation = forCurrentLocation;
        this.mForCurrentLocationLimit = forCurrentLocationLimit;
        this.mForHistoryLatitude = forHistoryLatitude;
        this.mForHistoryLatitudeLimit = forHistoryLatitudeLimit;
        this.mForHistoryLongitude = forHistoryLongitude;
        this.mForHistoryLongitudeLimit = forHistoryLongitudeLimit;
    }

    /**
     * true selects the limited value, which AccuWeatherService passes when the locale is Italian
     * and an Italian candidate exists.
     */
    public final double getEffectiveRangeSettingForCurrentLocation(
            final boolean isNormalForItaly) {
        return (isNormalForItaly) ? this.mForCurrentLocationLimit
                : this.mForCurrentLocation;
    }

    public final double getEffectiveRangeSettingForHistoryLatitude(
            final boolean isNormalForItaly) {
        return (isNormalForItaly) ? this.mForHistoryLatitudeLimit
                : this.mForHistoryLatitude;
    }

    public final double getEffectiveRangeSettingForHistoryLongitude(
            final boolean isNormalForItaly) {
        return (isNormalForItaly) ? this.mForHistoryLongitudeLimit
                : this.mForHistoryLongitude;
    }

    public final String getLanguage() {
        return this.mLanguage;
    }

    public final String getCountry() {
        return this.mCountry;
    }

    /**
     * Matching ignores case. An exact language-and-country match ends the scan, while a
     * same-language entry with an empty country is kept as a fallback and scanning continues. So
     * en_GB gives SETTING_EN_GB, en_AU gives SETTING_EN and fr_CA gives SETTING_FR. A plain en
     * locale matches SETTING_EN exactly, since both countries are empty, and an unlisted language
     * or a null locale gives SETTING_EN.
     */
    public static EffectiveRangeSetting getEnum(final Locale locale) {
        if (locale != null) {
            EffectiveRangeSetting ret = null;
            final EffectiveRangeSetting[] values = EffectiveRangeSetting
                    .values();

            final String targetLang = locale.getLanguage();
            final String targetCountry = locale.getCountry();
            for (EffectiveRangeSetting checking : values) {
                if (checking.getLanguage().equalsIgnoreCase(targetLang)) {
                    if (checking.getCountry().equalsIgnoreCase(targetCountry)) {
                        ret = checking;
                        break;
                    } else if ("".equals(checking.getCountry())) {
                        ret = checking;
                    }
                }
            }

            if (ret == null) {
                ret = SETTING_EN;
            }
            return ret;

        } else {
            return SETTING_EN;
        }
    }
}
