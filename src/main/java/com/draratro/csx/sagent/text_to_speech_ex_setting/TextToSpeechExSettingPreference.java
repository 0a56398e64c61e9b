package com.draratro.csx.sagent.text_to_speech_ex_setting;

import android.content.Context;

import com.draratro.csx.sagent.util.preference.Preference;

/**
 * Preference file holding the TTS setting sets, one SIMPLEJSON_1 string per language. Keys are
 * registered by the callers.
 */
public final class TextToSpeechExSettingPreference extends Preference
{
	public TextToSpeechExSettingPreference(final String name, final Context context)
	{
		super(name, context);
	}
}
