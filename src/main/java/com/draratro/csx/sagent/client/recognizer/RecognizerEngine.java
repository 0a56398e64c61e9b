/*
 * Speech recognizer engine kinds with int ids, plus converters between engine arrays and id arrays
 * so engines can be passed as int arrays.
 */
package com.draratro.csx.sagent.client.recognizer;

import com.google.common.base.Preconditions;

/**
 * 音声認識エンジンの種別。
 * 
 */
public enum RecognizerEngine {
    GOOGLE(0),
    NUANCE(1),
    ;

    private final int engineId;

    private RecognizerEngine(final int engineId) {
        this.engineId = engineId;
    }

    public static int[] toIntArray(final RecognizerEngine[] engines) {
        // A null array is rejected with NullPointerException, as it is in toEngineArray.
        Preconditions.checkNotNull(engines);
        // The output keeps the input's order and length.
        final int[] engineIds = new int[engines.length];
        for (int i = 0; i < engines.length; ++i) {
            // A null element throws NullPointerException here.
            engineIds[i] = engines[i].engineId;
        }
        return engineIds;
    }

    public static RecognizerEngine[] toEngineArray(final int[] engineIds) {
        Preconditions.checkNotNull(engineIds);
        final RecognizerEngine[] engines = new RecognizerEngine[engineIds.length];
        for (int i = 0; i < engineIds.length; ++i) {
            final int engineId = engineIds[i];
            // Ids with no matching engine default to GOOGLE, so {1, 7} becomes {NUANCE, GOOGLE}.
            RecognizerEngine engine = GOOGLE;
            for (final RecognizerEngine e : RecognizerEngine.values()) {
                if (engineId == e.engineId) {
                    engine = e;
                    break;
                }
            }
            engines[i] = engine;
        }
        return engines;
    }
}
