/*
 * Rebuilds a LexItemListParcel from a Parcel through its package-level constructor, and makes
 * arrays of it for the Parcelable framework.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

/* package */final class LexItemListParcelCreator implements Parcelable.Creator
{

	@Override
	public Object createFromParcel(final Parcel in)
	{
		return new LexItemListParcel(in, (byte) 0);
	}

	@Override
	public Object[] newArray(final int size)
	{
		return new LexItemListParcel[size];
	}
}
