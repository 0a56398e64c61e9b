/* Stand-in for the glasses host SDK's utilities: only the resource URI helper the app calls. */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.ContentResolver;
import android.content.Context;

public final class ExtensionUtils {
    private ExtensionUtils() {
    }

    /** An android.resource URI for a drawable of the given context's package. */
    public static String getUriString(Context context, int resourceId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId;
    }
}
