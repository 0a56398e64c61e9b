/*
 * Base for a list of speech settings with one selected index, stored per language. Subclasses hold
 * the list and decide how indexes are checked and what reset fills in. save serializes the whole
 * object to simple JSON and stores the text under the locale's language code in the setting
 * preference, where a subclass's load reads it back.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting;

import android.content.Context;

import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

import java.io.Serializable;
import java.util.Locale;

public abstract class TextToSpeechExSettingSet implements Permanent, Serializable
{
	/**
	 * Starts at 0, the first setting; this class does not check it against the list size.
	 */
	private int mSelectedIndex = 0;

	public final int getSelectedIndex()
	{
		return mSelectedIndex;
	}

	public abstract TextToSpeechExSetting getSelectedSetting();

	public abstract TextToSpeechExSetting getSetting(int index);

	public abstract int getSize();

	public abstract void reset();

	public final void save(final Context context, final String applicationName, final Locale locale)
	{
		final PreferenceManager2 manager = PreferenceManager2.acquire(context, applicationName);
		final TextToSpeechExSettingPreference textToSpeechExSettingPreference = manager.getPreference(TextToSpeechExSettingPreference.class);

		// Only the language part keys the stored value, so Locale.JAPAN and Locale.JAPANESE both
		// store under the key ja.
		final String language = locale.getLanguage();
		final String defaultValue = "";

		// register a set of language and string
		textToSpeechExSettingPreference.registerSetting(new PreferenceSetting<String>(language, defaultValue));

		final CharacterBasedSerializer serializer = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
		// write a value to the registered set
		final String tmpValue = serializer.write(this);
		textToSpeechExSettingPreference.setStringValue(language, tmpValue);
		PreferenceManager2.release();
	}

	public abstract void selectIndex(int index);

	protected final void setSelectedIndex(final int selectedIndex)
	{
		mSelectedIndex = selectedIndex;
	}
}
