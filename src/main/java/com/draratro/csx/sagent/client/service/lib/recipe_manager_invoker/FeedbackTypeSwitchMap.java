/*
 * Gives each FeedbackInfo.FeedbackType constant a fixed case number for switching: AGENT maps to
 * 1, USER maps to 2, and any other constant stays 0. Each NoSuchFieldError catch lets the table
 * finish building if a constant is absent at run time.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.recipe.feedback.FeedbackInfo;

/**
 * フィードバックの種類で処理を分岐するための switch マップ
 */
public final class FeedbackTypeSwitchMap {
    public static final int[] $SwitchMap$com$sony$csx$sagent$recipe$feedback$FeedbackInfo$FeedbackType = new int[FeedbackInfo.FeedbackType.values().length];

    static {
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$feedback$FeedbackInfo$FeedbackType[FeedbackInfo.FeedbackType.AGENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$feedback$FeedbackInfo$FeedbackType[FeedbackInfo.FeedbackType.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
