/*
 * Outcome codes a weather request reports, from success to specific failures.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service;

/**
 * 天気情報のAPIリクエストの結果ステータス。
 */
public enum ResultStatus {

    SUCCESS,
    FAILED,
    UNKNOWN_LOCATION,
    NETWORK_ERROR
}
