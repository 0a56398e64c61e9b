package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Argument of {@link FeedbackService#putFeedback}: one negative feedback with the client it
 * comes from. A user-utterance feedback names the sentence, an agent-presentation feedback the
 * presentation.
 */
public final class RecipeManagerFeedbackArg implements SAgentSerializable {
    private RecipeManagerFeedbackType mType;
    private String mUserId;
    private String mSentenceUniqueId;
    private String mSentence;
    private String mPresentationJson;
    private UUID mPresentationUniqueId;
    private String mReason;

    private Locale mLocale;
    private String mPackageName;
    private String mVersionName;
    private int mVersionCode;
    private String mDeviceType;
    private Calendar mCalendar;

    /** Feedback on a user's sentence. */
    public RecipeManagerFeedbackArg(RecipeManagerFeedbackType type, String userId, String sentenceUniqueId,
            String sentence, String reason) {
        mType = type;
        mUserId = userId;
        mSentenceUniqueId = sentenceUniqueId;
        mSentence = sentence;
        mReason = reason;
    }

    /** Feedback on an agent presentation. */
    public RecipeManagerFeedbackArg(RecipeManagerFeedbackType type, String userId, String presentationJson,
            UUID presentationUniqueId, String reason) {
        mType = type;
        mUserId = userId;
        mPresentationJson = presentationJson;
        mPresentationUniqueId = presentationUniqueId;
        mReason = reason;
    }

    /** Sets the client the feedback comes from. */
    public void setClientAppInfo(Locale locale, String packageName, String versionName, int versionCode,
            String deviceType, Calendar calendar) {
        mLocale = locale;
        mPackageName = packageName;
        mVersionName = versionName;
        mVersionCode = versionCode;
        mDeviceType = deviceType;
        mCalendar = calendar;
    }
}
