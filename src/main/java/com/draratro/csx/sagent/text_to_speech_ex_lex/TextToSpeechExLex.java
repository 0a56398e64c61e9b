package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.content.Context;

import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lex(=lexicon) class for TTS(=Text-To-Speech)
 * <p>
 * This class is used to modify a text which is spoken by TTS engines.<br>
 * How to use: Add a entry which contains source word by mSpelling and recite word by mReading,
 * then call process(String) method which returns a text which may be modified by this lex.<br>
 * The lex is stored per language of the given locale.
 * <br><br>
 * Example:
 * If one adds a entry {mSpelling:Google, mReading:グーグル},
 * the string "Google社" will be transformed "グーグル社" by process() method.
 */
public final class TextToSpeechExLex extends ArrayList<TextToSpeechExLexItem> implements Permanent
{
	private static final Logger LOGGER = LoggerFactory.getLogger(TextToSpeechExLex.class.getSimpleName());

	/**
	 * Reads the lex stored for the locale's language. If nothing is stored or the stored text
	 * cannot be parsed, an empty lex is returned.
	 */
	public static TextToSpeechExLex load(final Context context, final String applicationName, final Locale locale)
	{
		TextToSpeechExLex textToSpeechExLex = new TextToSpeechExLex();
		final PreferenceManager2 manager = PreferenceManager2.acquire(context, applicationName);
		final TextToSpeechExLexPreference textToSpeechExLexPreference = manager.getPreference(TextToSpeechExLexPreference.class);

		// Only the language part is the key, so "en_US" and "en_GB" read and write the same lex.
		final String language = locale.getLanguage();
		final String defaultValue = "";

		// register a set of language and string
		textToSpeechExLexPreference.registerSetting(new PreferenceSetting<String>(language, defaultValue));

		// read a value of the registered set
		final String tmpValue = textToSpeechExLexPreference.getStringValue(language);
		// The stored value is already held in tmpValue, so parsing below needs no preference
		// access.
		PreferenceManager2.release();

		// An empty value is the registered default, meaning nothing has been saved for this
		// language yet.
		if (tmpValue != null && tmpValue.length() > 0)
		{
			try
			{
				final CharacterBasedSerializer serializer = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
				// This is only reassigned on success. On a SerializeException, the empty lex
				// created above is returned.
				textToSpeechExLex = serializer.read(tmpValue, TextToSpeechExLex.class);
			}
			catch (SerializeException ex)
			{
				// Nothing to do
			}
		}

		return textToSpeechExLex;
	}

	/**
	 * Entries are applied in list order, and each one replaces every occurrence in the output of
	 * the previous ones. For example, {A:B} then {B:C} turns "A" into "C". Matching is a plain,
	 * case-sensitive substring match.
	 */
	public String process(final String message)
	{
		String result = message;
		for (final TextToSpeechExLexItem item : this)
		{
			final String spelling = item.getSpelling();
			final String reading = item.getReading();
			// An empty spelling makes String.replace insert the reading between every character.
			result = result.replace(spelling, reading);
		}
		// debug messages are built but not logged
		final String inputMessage = "process()  input:" + message;
		final String outputMessage = "process() output:" + result;
		return result;
	}

	/**
	 * Overwrites the value for the locale's language with this list as SIMPLEJSON_1 text. This is
	 * the same key and format that load() reads.
	 */
	public void save(final Context context, final String applicationName, final Locale locale)
	{
		final PreferenceManager2 manager = PreferenceManager2.acquire(context, applicationName);
		final TextToSpeechExLexPreference textToSpeechExLexPreference = manager.getPreference(TextToSpeechExLexPreference.class);

		final String language = locale.getLanguage();
		final String defaultValue = "";

		// register a set of language and string
		textToSpeechExLexPreference.registerSetting(new PreferenceSetting<String>(language, defaultValue));

		final CharacterBasedSerializer serializer = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
		// write a value to the registered set
		final String tmpValue = serializer.write(this);
		textToSpeechExLexPreference.setStringValue(language, tmpValue);
		// Released only after the write.
		PreferenceManager2.release();
	}
}
