/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.f;

import java.util.Locale;

/** Maps a locale to the dictation language name of the cloud, such as "eng-USA". */
public final class a_2 {
    private a_2() {
    }

    public static String a(Locale locale) {
        String country = locale.getCountry().isEmpty() ? "" : "-" + locale.getISO3Country().toUpperCase(Locale.ROOT);
        return locale.getISO3Language() + country;
    }
}
