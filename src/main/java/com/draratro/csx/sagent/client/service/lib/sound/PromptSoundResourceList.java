/*
 * Builds the fixed list of named sounds for the prompt cue, pairing the "Start" sound with a
 * spoken sentence chosen by the locale's language. Apart from the sentences, it matches
 * ListeningSoundResourceList entry for entry, so both lists give SoundManager the same names.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import com.draratro.csx.sagent.client.service.lib.ResourceIds;

import java.util.Locale;

public final class PromptSoundResourceList extends SoundResourceList {
    public PromptSoundResourceList(Locale locale) {
        if ("en".equals(locale.getLanguage())) {
            if (Locale.UK.getCountry().equals(locale.getCountry()) || "UK".equals(locale.getCountry())) {
                add(new SentenceSoundResource("Start", ResourceIds.start, "what can I do for you"));
            } else {
                add(new SentenceSoundResource("Start", ResourceIds.start, "what can I do for you"));
            }
        } else if (Locale.FRENCH.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Que puis-je faire pour vous ?"));
        } else if ("es".equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "tescucho"));
        } else if (Locale.ITALIAN.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Come posso aiutarti?"));
        } else if (Locale.GERMAN.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Ja, ich höre?"));
        } else if ("ru".equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Слушаю вас!"));
        } else if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "はい、なんでしょう"));
        } else {
            // Languages not matched above, e.g. Korean, get "Start" without a sentence, so
            // getSentence cannot be called on that entry.
            add(new SoundResource("Start", ResourceIds.start));
        }
        // The fixed entries follow for every locale; "StartSimply" reuses the start sound id with
        // no sentence.
        add(new SoundResource("StartSimply", ResourceIds.start));
        add(new SoundResource("Waiting", ResourceIds.waiting));
        add(new SoundResource("Continue", ResourceIds.continue_));
        add(new SoundResource("Done", ResourceIds.done));
        add(new SoundResource("Cancel", ResourceIds.cancel));
        add(new SoundResource("Error", ResourceIds.error));
    }

    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());
}
