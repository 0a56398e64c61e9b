/*
 * Builds and shows a modal alert asking the user to reconfirm the EULA and privacy policy, and
 * keeps the ConfirmCallback for the listeners it creates. show inflates the dialog layout and
 * turns each occurrence of the EULA and privacy strings in its text into a clickable span tied to
 * a string resource. It then wires the two buttons and a key listener, each built with this
 * instance.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog for PP/EULA confirmation
 */
public final class ReconfirmDialog {

    Activity activity;

    ConfirmCallback callback;

    public ReconfirmDialog(Activity activity, ConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Each map key is compiled as a regular expression, so metacharacters in it take effect. Every
     * match in the text gets its own TabSelectSpan carrying that map entry; for example, a key
     * that appears twice yields two spans.
     */
    private SpannableString buildLinkedText(String text, Map<String, Integer> linksMap) {
        SpannableString spannableText = new SpannableString(text);

        for (Map.Entry<String, Integer> link : linksMap.entrySet()) {
            Pattern pattern = Pattern.compile(link.getKey());
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                TabSelectSpan tabSelectSpan = new TabSelectSpan(this, link);
                spannableText.setSpan(tabSelectSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableText;
    }

    public final void show() {
        LayoutInflater inflater = (LayoutInflater)this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup)activity.findViewById(R.id.layout_root);
        View layout = inflater.inflate(R.layout.sagent_dialog_reconfirm, root);
        TextView textView = (TextView)layout.findViewById(R.id.recomfirm_textview);
        // Each key is the displayed text to search for, and each value is the string resource id
        // handed to the span for that link.
        Map<String, Integer> linksMap = new HashMap<String, Integer>();
        linksMap.put(activity.getResources().getString(
                R.string.sagent_oobe_eula), R.string.main_oobe_eula);
        linksMap.put(activity.getResources().getString(
                R.string.sagent_oobe_privacy), R.string.main_oobe_privacy);
        SpannableString spannableString = buildLinkedText(textView.getText().toString(), linksMap);
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps on the spans would not reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.sagent_ppeula_reconf_title);
        builder.setView(layout);
        builder.setNegativeButton(R.string.main_oobe_eula_disagree, new DialogOkClickListener(
                this));
        builder.setPositiveButton(R.string.main_oobe_eula_agree,
                new CloseClickListener(this));
        builder.setOnKeyListener(new BackKeyListener(this));
        AlertDialog alertDialog = builder.create();
        // A touch outside the dialog cannot close it, so the user must make a choice.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
