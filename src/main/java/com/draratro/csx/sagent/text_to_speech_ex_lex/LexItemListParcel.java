/*
 * Carries a TextToSpeechExLex across a Parcel as a typed list of LexItemParcel entries. setFromLex
 * copies each lex item into a LexItemParcel, writeToParcel writes that list, the creator rebuilds
 * it through readFromParcel, and toLex turns it back into a new lex.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LexItemListParcel implements Parcelable
{

	public static final Parcelable.Creator<LexItemListParcel> CREATOR = new LexItemListParcelCreator();

	private List<LexItemParcel> mItems = new ArrayList<LexItemParcel>();

	public LexItemListParcel()
	{

	}

	/* package */LexItemListParcel(final Parcel in, final byte b)
	{
		this(in);
	}

	private LexItemListParcel(final Parcel in)
	{
		readFromParcel(in);
	}

	public void setFromLex(final TextToSpeechExLex src)
	{
		mItems = new ArrayList<LexItemParcel>();
		for (final TextToSpeechExLexItem item : src)
		{
			final LexItemParcel itemParcelable = new LexItemParcel(item);
			mItems.add(itemParcelable);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public TextToSpeechExLex toLex()
	{
		final TextToSpeechExLex list = new TextToSpeechExLex();
		for (final LexItemParcel item : mItems)
		{
			final TextToSpeechExLexItem tmpItem = item.toLexItem();
			if (tmpItem != null)
			{
				list.add(tmpItem);
			}
		}
		return list;
	}

	public void readFromParcel(final Parcel in)
	{
		// Replaces the whole list, reading the format that writeTypedList produced.
		mItems = in.createTypedArrayList(LexItemParcel.CREATOR);
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		dest.writeTypedList(mItems);
	}
}
