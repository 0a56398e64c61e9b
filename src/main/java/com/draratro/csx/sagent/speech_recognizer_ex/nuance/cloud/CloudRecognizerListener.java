/*
 * Receives the recognizer's outcome for one request. An error is mapped to a RecognitionError and,
 * unless it maps to null, is reported and followed by engine.cancel(). A result becomes paired
 * text and confidence lists, reported as results, or as ERROR_NO_MATCH when nothing usable
 * remains; the engine flags are then reset so another run may start. Every report is skipped once
 * the engine is no longer active.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

import com.ixnotec.dragon.toolkit.c.g;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;

import java.util.ArrayList;
import java.util.List;

public final class CloudRecognizerListener implements com.ixnotec.dragon.toolkit.b.a.e {
    final CloudSpeechEngine engine;

    public CloudRecognizerListener(CloudSpeechEngine cloudSpeechEngine) {
        this.engine = cloudSpeechEngine;
    }

    @Override
    public final void a(com.ixnotec.dragon.toolkit.b.a.a_2 nuanceError) {
        // Any outer type other than 0 keeps this ERROR_SERVER default and is logged.
        RecognitionError recognitionError = RecognitionError.ERROR_SERVER;
        if (nuanceError.getType() == 0) {
            switch (nuanceError.ez().getType()) {
                case 0:
                    // Inner type 0 yields no error: nothing is reported and the engine is not
                    // cancelled, so the run stays active.
                    recognitionError = null;
                    break;
                case 1:
                    recognitionError = RecognitionError.ERROR_NETWORK;
                    break;
                case 2:
                    recognitionError = RecognitionError.ERROR_NO_MATCH;
                    break;
                case 3:
                    recognitionError = RecognitionError.ERROR_SERVER;
                    break;
                case 4:
                    recognitionError = RecognitionError.ERROR_SERVER;
                    break;
                default:
                    recognitionError = RecognitionError.ERROR_SERVER;
                    break;
            }

            nuanceError.ez().eu();
        } else {
            engine.mLogger.error("NuanceNmtSpeechRecognizer.CloudRecognizer.Listener:onError={}", nuanceError.toString());
        }
        // Example: inner type 1 reports ERROR_NETWORK to an active listener and then cancels,
        // which clears active so later callbacks stay silent.
        if (engine.listener != null && engine.isActive() && recognitionError != null) {
            engine.listener.onError(recognitionError);
        }
        if (recognitionError != null) {
            engine.cancel();
        }
    }

    @Override
    public final void a(com.ixnotec.dragon.toolkit.b.a.b_2 result) {
        com.ixnotec.dragon.toolkit.c.c resultData = result.eA();
        // No result data counts as no match.
        if (resultData == null) {
            if (engine.listener != null && engine.isActive()) {
                engine.listener.onError(RecognitionError.ERROR_NO_MATCH);
            }
            engine.setActive(false);
            engine.setReady(true);
        } else {
            com.ixnotec.dragon.toolkit.c.f transcriptionList = resultData.J("transcriptions");
            com.ixnotec.dragon.toolkit.c.f confidenceList = resultData.J("confidences");
            int size = transcriptionList.size();
            // Mismatched list lengths drop every entry, so the outcome is reported as
            // ERROR_NO_MATCH.
            if (confidenceList.size() != size) {
                size = 0;
            }
            List<String> texts = new ArrayList();
            List<Integer> scores = new ArrayList();
            for (int i = 0; i < size; i++) {
                g transcription = transcriptionList.I(i);
                com.ixnotec.dragon.toolkit.c.d confidence = confidenceList.H(i);
                String normalized = CloudSpeechEngine.normalizeText(transcription.value);
                // An entry rejected here loses its score too, which keeps both lists aligned; a
                // newline followed by hi with confidence 80 becomes text hi with score 80.
                if (TextUtils2.isNotBlank(normalized)) {
                    texts.add(normalized);
                    scores.add(Integer.valueOf(confidence.value));
                }
                String value = transcription.value;
                Integer valueOf = Integer.valueOf(confidence.value);
            }
            if (engine.listener != null && engine.isActive()) {
                if (texts.size() > 0) {
                    engine.listener.onResults(texts, scores);
                } else {
                    engine.listener.onError(RecognitionError.ERROR_NO_MATCH);
                }
            }
            // Results end the run here without calling cancel(), by clearing active and marking
            // the engine ready.
            engine.setActive(false);
            engine.setReady(true);
        }
    }
}
