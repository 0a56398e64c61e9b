package com.draratro.csx.sagent.astro.client.setting;

/**
 * 読み上げ状態を表す。
 *
 */
enum SpeechState {

    /**
     * 待機状態
     */
    STOP,
    /**
     * 動作状態
     */
    PLAY,
    /**
     * Third state beside STOP and PLAY. The handler shows no toast for it.
     */
    FAIL;
}
