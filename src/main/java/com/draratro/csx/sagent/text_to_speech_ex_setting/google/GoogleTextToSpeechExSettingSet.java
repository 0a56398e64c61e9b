/*
 * Keeps the list of Google speech settings and the selected one, loaded per language. load reads
 * the stored JSON for the locale's language and falls back to reset's single Normal setting when
 * nothing is stored or the text cannot be parsed. getSetting and selectIndex accept only indexes
 * inside the list.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.google;

import android.content.Context;

import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingPreference;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingSet;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleTextToSpeechExSettingSet extends TextToSpeechExSettingSet
{

	private final List<GoogleTextToSpeechExSetting> mSettings = new ArrayList<GoogleTextToSpeechExSetting>();

	/**
	 * Private, so code outside this class gets an instance through load.
	 */
	private GoogleTextToSpeechExSettingSet()
	{
	}

	public static GoogleTextToSpeechExSettingSet load(final Context context, final String applicationName, final Locale locale)
	{
		GoogleTextToSpeechExSettingSet setSettings = new GoogleTextToSpeechExSettingSet();

		final PreferenceManager2 manager = PreferenceManager2.acquire(context, applicationName);
		final TextToSpeechExSettingPreference textToSpeechExSettingPreference = manager.getPreference(TextToSpeechExSettingPreference.class);

		final String language = locale.getLanguage();
		final String defaultValue = "";

		// register a set of language and string
		textToSpeechExSettingPreference.registerSetting(new PreferenceSetting<String>(language, defaultValue));

		// read a value of the registered set
		final String tmpValue = textToSpeechExSettingPreference.getStringValue(language);
		// The stored text is already held in tmpValue, so the manager is released before parsing.
		PreferenceManager2.release();

		if (tmpValue == null || tmpValue.length() == 0)
		{
			setSettings.reset();
		} else
		{
			try
			{
				final CharacterBasedSerializer serializer = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
				setSettings = serializer.read(tmpValue, GoogleTextToSpeechExSettingSet.class);
			} catch (final SerializeException ex)
			{
				// A failed read leaves setSettings as the fresh instance, which reset fills with
				// the Normal entry.
				setSettings.reset();
			}
		}
		return setSettings;
	}

	@Override
	public TextToSpeechExSetting getSelectedSetting()
	{
		// Returns null when the selected index lies outside the list, for example index 0 of an
		// empty list.
		return getSetting(getSelectedIndex());
	}

	@Override
	public TextToSpeechExSetting getSetting(final int index)
	{
		if (index >= 0 && index < mSettings.size())
		{
			return mSettings.get(index);
		} else
		{
			return null;
		}
	}

	@Override
	public int getSize()
	{
		return mSettings.size();
	}

	@Override
	public void reset()
	{
		// Clears first so that repeated resets keep exactly one entry. The selected index is not
		// changed, so an index above 0 makes getSelectedSetting return null afterwards.
		mSettings.clear();
		mSettings.add(new GoogleTextToSpeechExSetting("Normal", false, new GoogleTextToSpeechExSpeakParam(null, null)));
	}

	@Override
	public void selectIndex(final int index)
	{
		// Out-of-range indexes, such as -1 or the list size, are ignored and keep the current
		// selection.
		if (index >= 0 && index < mSettings.size())
		{
			setSelectedIndex(index);
		}
	}

}
