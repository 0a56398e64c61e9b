/*
 * A speech setting whose speak parameters are a GoogleTextToSpeechExSpeakParam, given at
 * construction and returned unchanged by getSpeakParam; the name and extra flag go to the base
 * class.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.google;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;

public final class GoogleTextToSpeechExSetting extends TextToSpeechExSetting
{

	private final GoogleTextToSpeechExSpeakParam mSpeakParam;

	public GoogleTextToSpeechExSetting(final String name, final boolean isExtra, final GoogleTextToSpeechExSpeakParam speakParam)
	{
		super(name, isExtra);
		mSpeakParam = speakParam;
	}

	@Override
	public TextToSpeechExSpeakParam getSpeakParam()
	{
		return mSpeakParam;
	}
}
