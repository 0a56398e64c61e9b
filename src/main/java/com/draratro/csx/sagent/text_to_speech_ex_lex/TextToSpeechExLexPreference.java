package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.content.Context;

import com.draratro.csx.sagent.util.preference.Preference;

/**
 * Preference file holding the lexicons, one SIMPLEJSON_1 string per language. Keys are registered
 * by the callers.
 */
public final class TextToSpeechExLexPreference extends Preference
{
	public TextToSpeechExLexPreference(final String name, final Context context)
	{
		super(name, context);
	}
}
