/*
 * Carries music metadata across the binder as four strings and turns it back into a MusicInfo on
 * the receiving side. Title, artist, album and extension are written and read in that fixed order.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.mplayer.MusicInfo;

public final class MusicInfoParcelable implements Parcelable {

	private String mTitleText = "";
	private String mArtistText = "";
	private String mAlbumText = "";
	private String mExtention = "";

	public static final Parcelable.Creator<MusicInfoParcelable> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel parcel) {
			return new MusicInfoParcelable(parcel, ((byte)0));
		}

		public final Object[] newArray(int size) {
			return new MusicInfoParcelable[size];
		}
	};

	/**
	 * The field initializers run first, but these reads overwrite all four fields, so a null in
	 * the parcel stays null.
	 */
	private MusicInfoParcelable(Parcel in) {
		mTitleText = in.readString();
		mArtistText = in.readString();
		mAlbumText = in.readString();
		mExtention = in.readString();
	}

	MusicInfoParcelable(Parcel in, byte unused) {
		this(in);
	}

	/**
	 * Nothing is checked here, so musicInfo must be non-null.
	 */
	public MusicInfoParcelable(MusicInfo musicInfo) {
		this.mTitleText = musicInfo.getTitle();
		this.mArtistText = musicInfo.getArtist();
		this.mAlbumText = musicInfo.getAlbum();
		this.mExtention = musicInfo.getExtension();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 保持している値からMusicInfoを生成します。
	 * 
	 * @return 生成されたMusicInfo。
	 */
	public MusicInfo toMusicInfo() {
		// Each call builds a new MusicInfo from the four strings.
		return new MusicInfo(mTitleText, mArtistText, mAlbumText, mExtention);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mTitleText);
		dest.writeString(mArtistText);
		dest.writeString(mAlbumText);
		dest.writeString(mExtention);
	}
}
