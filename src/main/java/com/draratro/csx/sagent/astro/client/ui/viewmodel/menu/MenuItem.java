/*
 * One help-menu row with a title, sample utterances and an icon resource ID, set by
 * SessionRequest.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.menu;

import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;

/**
 * メニュー画面で表示するアイテムを表す custom view の view model
 */
public final class MenuItem extends ViewModel {

    /** メッセージ表示用 */
    public String   title;

    /** サンプル表示用 */
    public String[] samples;

    /** アイコンリソース */
    public int      icon;

    /**
     * Stores a clone, so later edits to the caller's array don't reach this item; null clears the
     * samples.
     */
    public final void setSamples(String[] aSamples) {
        if (aSamples == null) {
            samples = null;
        } else {
            samples = aSamples.clone();
        }

    }
}
