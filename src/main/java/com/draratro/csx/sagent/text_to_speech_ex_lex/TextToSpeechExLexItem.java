/*
 * Holds one immutable lex entry: the spelling to look for in a text and the reading that replaces
 * it, both fixed at construction.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import com.draratro.csx.sagent.common.util.Permanent;

import java.io.Serializable;

public final class TextToSpeechExLexItem implements Permanent, Serializable
{
	private final String mSpelling;
	private final String mReading;

	public TextToSpeechExLexItem(final String spelling, final String reading)
	{
		mSpelling = spelling;
		mReading = reading;
	}

	public String getReading()
	{
		return mReading;
	}

	public String getSpelling()
	{
		return mSpelling;
	}
}
