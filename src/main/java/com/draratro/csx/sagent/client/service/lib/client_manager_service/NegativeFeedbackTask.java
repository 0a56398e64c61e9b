/*
 * Turns a negative feedback payload from a client session into a recipe manager feedback argument
 * and sends it. The payload must wrap a FeedbackInfo, because it is cast without a check. User
 * feedback carries the sentence id and text, and every other feedback type is sent as agent
 * presentation feedback with its JSON and UUID. Client locale, package, version, device type and a
 * calendar in that locale are attached before sending.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackType;
import com.draratro.csx.sagent.recipe.feedback.FeedbackInfo;
import com.draratro.csx.sagent.recipe.feedback.FeedbackInfo.FeedbackType;
import com.draratro.csx.sagent.util.common.ClientAppInfo;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

final class NegativeFeedbackTask implements Runnable {

	final JsonParcelable payload;
	final ClientManagerService service;
	final ClientSession context;

	NegativeFeedbackTask(ClientManagerService service, ClientSession context, final JsonParcelable payload) {
		this.service = service;
		this.context = context;
		this.payload = payload;
	}

	@Override
	public final void run() {
		if (!context.serviceState.isInitialized()) {
			return;
		}
		FeedbackInfo feedback = (FeedbackInfo) payload.getObject();
		// The user id comes from the session preference and is passed through withDevPrefix with
		// the session's developer flag.
		String userIdStr = ClientManagerUtil.withDevPrefix(context.mIsDeveloper,
				context.preference.getStringValue("user_id_string_key"));
		
		ClientAppInfo info = context.mClientAppInfo;

		RecipeManagerFeedbackArg recipeManagerArg;
		FeedbackType feedbackType = feedback.getFeedbackType();
		
		String reason = feedback.getReason();

		switch (feedbackType) {
		case USER:
			String uniqueId = feedback.getSentenceUniqueId();
			String sentence = feedback.getSentence();

			recipeManagerArg = new RecipeManagerFeedbackArg(RecipeManagerFeedbackType.NegativeUserUtterance, userIdStr,
					uniqueId, sentence, reason);

			break;
		// Any type other than USER lands here, not only one particular value.
		default:
			String presentationJson = feedback.getPresentationJsonData();
			UUID uuid = feedback.getPresentationUniqueId();

			recipeManagerArg = new RecipeManagerFeedbackArg(RecipeManagerFeedbackType.NegativeAgentPresentation,
					userIdStr, presentationJson, uuid, reason);

			break;
		}
		Locale locale = info.getLocaleForService();
		recipeManagerArg.setClientAppInfo(locale, info.getPackageName(), info.getVersionName(), info.getVersionCode(),
				info.getDeviceType(), Calendar.getInstance(locale));
		// The log level read from the debug preference is passed along with the feedback.
		context.recipeManagerInvoker.sendFeedback(recipeManagerArg, context.debugPreference
				.getIntValue("output_log_level_key"));
	}
}
