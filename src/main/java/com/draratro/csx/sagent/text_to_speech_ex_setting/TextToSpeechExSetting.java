/*
 * Base for one named speech setting: it keeps a name and an extra flag, and subclasses supply the
 * speak parameters. toString returns the name, so a list of settings shows their names.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting;

import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;

import java.io.Serializable;

public abstract class TextToSpeechExSetting implements Permanent, Serializable
{
	private final String mName;
	private final boolean mIsExtra;

	public TextToSpeechExSetting(final String name, final boolean isExtra)
	{
		mName = name;
		mIsExtra = isExtra;
	}

	public final String getName()
	{
		return mName;
	}

	public abstract TextToSpeechExSpeakParam getSpeakParam();

	public final boolean isExtra()
	{
		return mIsExtra;
	}

	@Override
	public final String toString()
	{
		return mName;
	}
}
