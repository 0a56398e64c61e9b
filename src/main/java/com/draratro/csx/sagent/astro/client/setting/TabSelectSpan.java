/*
 * Clickable text span that opens the policy screen with a tab selection taken from its map entry.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

/**
 * 規約OOBE画面へ遷移する時利用するクラス.
 */

final class TabSelectSpan extends ClickableSpan {

    final ReconfirmDialog activity;

    final Map.Entry entry;


    TabSelectSpan(final ReconfirmDialog activity, final Map.Entry entry) {
        this.activity = activity;
        this.entry = entry;
    }


    @Override
    public final void onClick(final View view) {
        // The entry's value must be an Integer, or this cast throws ClassCastException. The value
        // is passed on as the tab selection extra.
        final Integer id = (Integer) this.entry.getValue();
        final Intent intent = new Intent(this.activity.activity, SAgentClientOobePolicyActivity.class);
        intent.putExtra("com.draratro.csx.sagent.oobe.OOBE_TABHOST_SELECT_RESOURCE_ID", id);
        this.activity.activity.startActivity(intent);
    }

}
