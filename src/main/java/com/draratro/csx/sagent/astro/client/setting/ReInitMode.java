/*
 * The outcome a ReInitTask carries: either no download outcome yet, or how a TTS download ended.
 */
package com.draratro.csx.sagent.astro.client.setting;

enum ReInitMode {
    NOT_REINITIALIZE,
    ERROR_COMMON,
    ERROR_NETWORK,
    ERROR_FULL,
    CANCEL
}
