/*
 * Receives the outcome of a language re-initialization started from the language-setting screen.
 * Proceeding saves the language, applies it to text-to-speech and closes the screen. Cancel or
 * dismiss re-enable the controls of the stored view so the user can choose again.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.view.View;


final class LangSetCallback implements ReInitResultListener {

    final SAgentClientLangSetActivity activity;

    final String language;

    final View view;


    /**
     * The view is kept so that cancel and dismiss can re-enable the same controls the caller
     * passed in.
     */
    LangSetCallback(final SAgentClientLangSetActivity activity, final String language, final View view) {
        this.activity = activity;
        this.language = language;
        this.view = view;
    }


    /**
     * Stores the chosen language before applying it, since initTtsForLanguage is given only the
     * context; then closes this screen.
     */
    @Override
    public final void onProceed() {
        SAgentClientSettingActivity.setLanguageType(this.activity.mContext, this.language);
        SAgentClientSettingActivity.initTtsForLanguage(this.activity.mContext);
        this.activity.finish();
    }


    @Override
    public final void onCancel() {
        this.activity.setControlsEnabled(this.view, true);
    }


    @Override
    public final void onDismiss() {
        this.activity.setControlsEnabled(this.view, true);
    }
}
