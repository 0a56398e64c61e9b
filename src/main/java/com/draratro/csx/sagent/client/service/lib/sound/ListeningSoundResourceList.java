/*
 * Builds the fixed list of named sounds for the listening cue. The spoken sentence for the "Start"
 * entry is chosen by the locale's language, and for English also by country. "Start" and
 * "StartSimply" use the same sound id, and only "Start" can carry a sentence.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import com.draratro.csx.sagent.client.service.lib.ResourceIds;

import java.util.Locale;

public final class ListeningSoundResourceList extends SoundResourceList {
    public ListeningSoundResourceList(Locale locale) {
        if ("en".equals(locale.getLanguage())) {
            if (Locale.UK.getCountry().equals(locale.getCountry()) || "UK".equals(locale.getCountry())) {
                add(new SentenceSoundResource("Start", ResourceIds.start, "Please speak now."));
            } else {
                add(new SentenceSoundResource("Start", ResourceIds.start, "I’m listening."));
            }
        } else if (Locale.FRENCH.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Je vous écoute."));
        } else if ("es".equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "¿En queé tepuedo ayudar?"));
        } else if (Locale.ITALIAN.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Come posso aiutarti?"));
        } else if (Locale.GERMAN.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Ich höre."));
        } else if ("ru".equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "Пожалуйста, говорите."));
        } else if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            add(new SentenceSoundResource("Start", ResourceIds.start, "お話ください。"));
        } else {
            // Languages not listed above get a plain SoundResource, so callers cannot assume that
            // "Start" is a SentenceSoundResource.
            add(new SoundResource("Start", ResourceIds.start));
        }
        // These six entries are added for every locale, in this order, after "Start".
        add(new SoundResource("StartSimply", ResourceIds.start));
        add(new SoundResource("Waiting", ResourceIds.waiting));
        add(new SoundResource("Continue", ResourceIds.continue_));
        add(new SoundResource("Done", ResourceIds.done));
        add(new SoundResource("Cancel", ResourceIds.cancel));
        add(new SoundResource("Error", ResourceIds.error));
    }

    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());
}
