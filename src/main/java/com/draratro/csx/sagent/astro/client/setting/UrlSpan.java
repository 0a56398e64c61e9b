/*
 * Clickable span that opens its map entry's value as a URI with ACTION_VIEW, started from the
 * owning fragment; for web addresses this is typically a browser.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

/**
 * URLへ遷移するリンクの実装.
 */

final class UrlSpan extends ClickableSpan {

    final PrivacyFragment fragment;

    final Map.Entry entry;


    UrlSpan(final PrivacyFragment fragment, final Map.Entry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }


    @Override
    public final void onClick(final View view) {
        // The entry's value must be a String address; the key is only the pattern that was
        // searched for in the text.
        final Uri uri = Uri.parse((String) this.entry.getValue());
        /** ブラウザ起動 */
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.fragment.startActivity(intent);
    }
}
