/*
 * Defines event key constants: SAMPLE, the prefixed sample data key, and the package-private delay
 * key "ADDITIONAL_RANDOM_DELAY_MILLIS_KEY", which Event reads and removes.
 */
package com.draratro.csx.sagent.recipe.common.api.event;

import com.google.common.base.Preconditions;

/**
 * イベントの定数を定義<br>
 *
 */
public final class SampleEventConstants {

    /**
     * Sampleのイベントキー.
     */
    public static final String SAMPLE;
    static {
        SAMPLE = Preconditions.checkNotNull("SAMPLE");
    }

    /**
     * Sampleのイベントのデータのキー.
     */
    public static final String SAMPLE_DATA = EventKeys.additionalKey("SAMPLE_DATA");

    /**
     * RandomShortDelayの遅延値のキー.
     */
    static final String RANDOM_DELAY_MILLIS = EventKeys.additionalKey("RANDOM_DELAY_MILLIS_KEY");
}
