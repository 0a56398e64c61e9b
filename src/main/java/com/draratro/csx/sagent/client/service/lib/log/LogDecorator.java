/*
 * Adds device brand, model, SDK level and TTS engine name to the front of a log's additional
 * field. It does this only for the event names in ADDITIONAL_INFO_EVENTS and leaves every other
 * log untouched.
 */
package com.draratro.csx.sagent.client.service.lib.log;

import android.os.Build;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

public final class LogDecorator {
    /**
     * Names are compared with equals, so a match is exact and case-sensitive; a null event matches
     * none of them.
     */
    private static final String[] ADDITIONAL_INFO_EVENTS =
        new String[] { "CLIENT_APP_START", "READ_SERVICE_NOTICE" };

    /**
     * AdditionalフィールドにAndroid機器の基本情報を追記する。
     * 追記は起動イベント・読み上げ開始のみ実施。
     * @param log Android機器の基本情報を追記する対象のログ本文
     * @param ttsEngineName TTSエンジン名
     */
    public static void appendDeviceInfo (final SAgentClientLoggingLog log, final String ttsEngineName) {
        boolean valid = false;
        for (final String event : ADDITIONAL_INFO_EVENTS) {
            if (event.equals(log.getEvent())) {
                valid = true;
                break;
            }
        }
        if (valid) {
            final StringBuilder appendBuilder = new StringBuilder();
            appendBuilder.append("Build.BRAND:").append(Build.BRAND).append(",");
            appendBuilder.append("Build.MODEL:").append(Build.MODEL).append(",");
            appendBuilder.append("Build.VERSION.SDK_INT:").append(Build.VERSION.SDK_INT).append(",");
            String engineName = ttsEngineName;
            // When TextUtils2.isNotBlank rejects the given engine name, the literal Unknown is
            // written in its place.
            if (!TextUtils2.isNotBlank(engineName)) {
                engineName = "Unknown";
            }
            appendBuilder.append("TTS.ENGINE:").append(engineName);

            String result = appendBuilder.toString();
            final String original = log.getAdditional();
            // The device info goes first, and any earlier text follows it after a comma. Example:
            // Build.BRAND:b,Build.MODEL:m,Build.VERSION.SDK_INT:30,TTS.ENGINE:Unknown,old.
            if (TextUtils2.isNotBlank(original)) {
                result = result + "," + original;
            }
            // Each call adds the info again, so decorating the same log twice leaves two copies.
            log.setAdditional(result);
        }
    }
}
