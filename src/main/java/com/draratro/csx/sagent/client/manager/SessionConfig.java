/*
 * Holds per-session settings: three locales, a device type and mBdAddress are fixed at
 * construction, while public fields default the timer and phone flags to true and the temperature
 * unit to CELSIUS. The recognizer engine pair starts as GOOGLE then NUANCE and can be replaced
 * only with a non-null value.
 */
package com.draratro.csx.sagent.client.manager;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngine;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngineSet;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Locale;
import java.util.Map;

public final class SessionConfig {
    public SessionConfig(Locale userLocale, Locale agentLocale, Locale contentsLocale, String deviceType, String bdAddress) {
        this.mLocaleForUserSpeech = userLocale;
        this.mLocaleForAgentSpeech = agentLocale;
        this.mLocaleForService = contentsLocale;
        this.mDeviceType = deviceType;
        this.mBdAddress = bdAddress;
    }

    /**
     * Package-private and final, so code outside this package cannot read these values directly.
     */
    final Locale mLocaleForUserSpeech;
    final Locale mLocaleForAgentSpeech;
    final Locale mLocaleForService;
    final String mDeviceType;
    final String mBdAddress;
    public boolean mIsTimerAvailable = true;
    public boolean mIsPhoneAvailable = true;
    public TemperatureUnit mTemperatureUnit = TemperatureUnit.CELSIUS;
    /**
     * Package-private; code outside the package changes it only through setSpeechConfig.
     */
    RecognizerEngineSet speechConfig = new RecognizerEngineSet(RecognizerEngine.GOOGLE, RecognizerEngine.NUANCE);

    /**
     * 音声認識エンジンの組み合わせを設定します.
     *
     * @param setting {@link RecognizerEngineSet}
     */
    public void setSpeechConfig(RecognizerEngineSet setting) {
        // checkNotNull throws NullPointerException on null, so the previous engine set stays in
        // place.
        speechConfig = Preconditions.checkNotNull(setting);
    }
    /**
     * No initializer, so this map is null until a caller assigns it.
     */
    public Map<String, String> extras;
}
