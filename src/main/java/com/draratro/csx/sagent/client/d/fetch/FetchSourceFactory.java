package com.draratro.csx.sagent.client.d.fetch;

import android.content.Context;

public final class FetchSourceFactory {

    public static ContentSource create(Context context, String downloadUri) {
        if (downloadUri.startsWith("file://")) {
            return new FileContentSource(context, downloadUri);
        } else {
            return new HttpContentSource(context, downloadUri);
        }

    }
}
