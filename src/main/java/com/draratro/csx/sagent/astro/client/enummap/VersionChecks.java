/*
 * Reports whether the running Android SDK level is Lollipop or newer.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import android.os.Build;

public final class VersionChecks {
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
