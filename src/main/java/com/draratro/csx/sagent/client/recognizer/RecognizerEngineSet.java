/*
 * A non-empty group of recognizer engines.
 */
package com.draratro.csx.sagent.client.recognizer;

import com.google.common.base.Preconditions;

/**
 * 音声認識エンジンのセット。
 * 
 */
public final class RecognizerEngineSet {
    public RecognizerEngine[] engines;

    public RecognizerEngineSet(final RecognizerEngine... engines) {
        // Rejects an empty array with IllegalArgumentException. The passed array itself is stored,
        // not copied.
        Preconditions.checkArgument(engines.length > 0);
        this.engines = engines;
    }
}
