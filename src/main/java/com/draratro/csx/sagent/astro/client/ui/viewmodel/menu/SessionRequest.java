/*
 * Builds the help-menu rows for a HelpType once, in the constructor: DEFAULT makes one MenuItem
 * per MenuFunction, TUTORIAL makes one per TutorialMenu, and any other type leaves items empty.
 * Tutorial titles and samples pass through localize, which splits each resource string on '|' and
 * picks the piece at the position of the current language setting within the languageValues array.
 * The context is kept in a field because localize reads it from there rather than taking it as a
 * parameter.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.menu;

import android.content.Context;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * メニュー画面を表示するための custom view の view model
 */
public final class SessionRequest extends ViewModel {

    /** 呼び出し元の context */
    private Context  mContext;

    /** ヘルプのタイプ */
    public HelpType  type  = HelpType.DEFAULT;

    /** メニューのアイテムリスト */
    public List<MenuItem> items = new ArrayList<MenuItem>();

    /**
     * mContext must be assigned before the build calls, since buildTutorialItems reaches localize,
     * which uses mContext and not the context argument.
     */
    public SessionRequest(Context context, HelpType helpType) {
        mContext = context;

        type = helpType;

        if (HelpType.DEFAULT == helpType) {
            buildDefaultItems(context);
        } else if (HelpType.TUTORIAL == helpType) {
            buildTutorialItems(context);
        }
    }

    private void buildDefaultItems(Context context) {
        MenuFunction[] menuFunctions = MenuFunction.values();
        for (MenuFunction menuFunction : menuFunctions) {
            MenuItem item = new MenuItem();
            item.title = context.getResources().getString(menuFunction.getTextResId());
            final String[] menuSamples = context.getResources().getStringArray(
                    menuFunction.getSamplesResId());
            item.setSamples(menuSamples);
            item.icon = menuFunction.getIconResId();
            items.add(item);
        }
    }

    private void buildTutorialItems(Context context) {
        TutorialMenu[] tutorialFunctions = TutorialMenu.values();
        for (TutorialMenu tutorialMenu : tutorialFunctions) {
            MenuItem item = new MenuItem();
            item.title = localize(context.getResources().getString(tutorialMenu.getTextResId()));

            final String[] rawSamples = context.getResources().getStringArray(
                    tutorialMenu.getSamplesResId());
            // Each raw sample is localized into a new array of the same length, so the number and
            // order of samples match the resource array.
            String[] menuSamples = new String[rawSamples.length];
            for (int i = 0; i < rawSamples.length; i++) {
                menuSamples[i] = localize(rawSamples[i]);
            }

            item.setSamples(menuSamples);
            item.icon = tutorialMenu.getIconResId();
            items.add(item);
        }
    }

    /**
     * The text holds one variant per language, separated by "|", in the order of
     * R.array.languageValues. The position of the entry equal to
     * SAgentClientSettingActivity.getLanguageType(mContext) picks the variant. For example, with values {A, B}
     * and a match on B, "one|two" gives "two".
     */
    private String localize(String sample) {
        // The -1 limit keeps trailing empty pieces, so "a|" yields two entries and an empty last
        // variant can still be picked.
        String[] localizedSamples = sample.split("\\|", -1);

        String localeLanuage = SAgentClientSettingActivity.getLanguageType(mContext);
        String[] supportedLanuages = mContext.getResources().getStringArray(R.array.languageValues);
        // The loop stops at the first supported value equal to the setting; if none matches,
        // languageIndex ends equal to the number of supported values.
        int languageIndex = 0;
        for (String language : supportedLanuages) {
            if (localeLanuage.equals(language)) {
                break;
            } else {
                languageIndex++;
            }
        }

        return localizedSamples[languageIndex];
    }
}
