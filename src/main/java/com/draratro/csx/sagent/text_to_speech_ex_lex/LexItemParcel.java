/*
 * Holds one lex entry's spelling and reading as two strings so it can be written to a Parcel and
 * read back from it; toLexItem makes a new TextToSpeechExLexItem from them.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

public final class LexItemParcel implements Parcelable
{

	public static final Parcelable.Creator<LexItemParcel> CREATOR = new LexItemParcelCreator();

	private String mSpelling;
	private String mReading;

	public LexItemParcel()
	{

	}

	/**
	 * Reads spelling then reading, the same order writeToParcel writes them; swapping either side
	 * would swap the two fields.
	 */
	private LexItemParcel(final Parcel in)
	{
		mSpelling = in.readString();
		mReading = in.readString();
	}

	/* package */LexItemParcel(final Parcel in, final byte b)
	{
		this(in);
	}

	public LexItemParcel(final TextToSpeechExLexItem src)
	{
		mSpelling = src.getSpelling();
		mReading = src.getReading();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public TextToSpeechExLexItem toLexItem()
	{
		return new TextToSpeechExLexItem(mSpelling, mReading);
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		dest.writeString(mSpelling);
		dest.writeString(mReading);
	}
}
