package com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;

/**
 * Setting that holds a ToshibaTextToSpeechExSpeakParam and returns it through the general
 * speak-param type.
 */
public final class ToshibaTextToSpeechExSetting extends TextToSpeechExSetting
{

	private final ToshibaTextToSpeechExSpeakParam mSpeakParam;

	public ToshibaTextToSpeechExSetting(final String name, final boolean isExtra, final ToshibaTextToSpeechExSpeakParam speakParam)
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
