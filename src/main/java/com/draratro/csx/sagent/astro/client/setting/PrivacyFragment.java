/*
 * Shows the text passed in the "name" argument as a styled, scrolling TextView and turns each
 * occurrence of a known address pattern into a clickable link. onCreateView builds the view and a
 * map from patterns to target addresses. buildLinkedText runs each key as a regular expression
 * over the text and attaches a UrlSpan holding that map entry to every match, so a tap opens the
 * entry's value.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyFragment extends Fragment {

    /**
     * Returns null for null or empty text, so the caller keeps the plain text. Otherwise it
     * returns a spannable copy of the text, even when no pattern matched.
     */
    private SpannableString buildLinkedText(final String str, final Map<String, String> links) {
        SpannableString linkedText = null;
        if (str != null && !str.isEmpty()) {
            linkedText = new SpannableString(str);
            /** 一致した箇所にリンクを設定 */
            for (final Map.Entry<String, String> entry : links.entrySet()) {
                // Keys are compiled as regular expressions, so a dot in a key matches any
                // character. A key that is contained in another key, such as the same address with
                // and without its scheme, puts a second span over the same characters.
                final Matcher m = Pattern.compile(entry.getKey()).matcher(str);
                while (m.find()) {
                    // SPAN_INCLUSIVE_INCLUSIVE makes the span also cover text inserted at either
                    // of its edges.
                    linkedText.setSpan(
                            new UrlSpan(this, entry),
                            m.start(),
                            m.end(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return linkedText;
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        /** 表示用のTextView設定 */
        final TextView textView = new TextView(getActivity());
        textView.setTextColor(this.getResources().getColor(R.color.color_c5));
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; this stops the size
        // from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(
                R.dimen.size_s));
        // Converts 8 dp to pixels; for example, at density 2.0 the padding is 16 px on each side.
        final int padding = (int) (8 * this.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        /** 表示用のテキストの追加 */
        textView.setText(this.getArguments().getString("name"));
        /** リンク追加処理で使用するデータ */
        final Map<String, String> dataPrivacyUrl = new HashMap<String, String>();
        // Each key is a pattern searched for in the text, and its value is the address opened on
        // tap. A HashMap gives no fixed order in which the patterns are applied.
        dataPrivacyUrl.put("www.sony.net/Products/Linux", "http://www.company.example/Products/Linux/");
        dataPrivacyUrl.put("http://www.sonymobile.co.jp/privacy/", "http://www.mobile-jp.example/privacy/");
        dataPrivacyUrl.put("http://www.sony.net/Products/Linux",
                "http://www.company.example/Products/Linux/index.html");
        dataPrivacyUrl.put("http://www.sonymobile.com/us/legal/privacy/",
                "http://www.mobile.example/us/legal/privacy/");
        dataPrivacyUrl.put("www.adr.org", "http://www.adr.org");
        dataPrivacyUrl.put("www.draratro.com/selprivacy", "http://www.corp.example/selprivacy");
        dataPrivacyUrl.put("https://www.google.co.jp/intl/en/policies/privacy/",
                "https://www.google.co.jp/intl/en/policies/privacy/");
        dataPrivacyUrl.put("http://www.ixnotec.com/company/company-overview/company-policies/privacy-policies/index.htm",
                "http://www.ixnotec.com/company/company-overview/company-policies/privacy-policies/index.htm");
        dataPrivacyUrl.put("http://support.sonymobile.com/contactUs/", "http://support.mobile.example/contactUs/");
        /** テキスト内のリンク追加 */
        final String parsedText = textView.getText().toString();
        final SpannableString linkedText = this.buildLinkedText(parsedText, dataPrivacyUrl);
        if (linkedText != null) {
            textView.setText(linkedText);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The ScrollView lets long text scroll inside the fragment.
        final ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(textView);
        return scrollView;
    }
}
