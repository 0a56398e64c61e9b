/*
 * Holds the title, artist, album and file extension of one music item as read-only strings, set
 * once by the constructor and marked Transportable.
 */
package com.draratro.csx.sagent.util.mplayer;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.IdentityObject;

public class MusicInfo extends IdentityObject implements Transportable {

	private String mTitleText;
	private String mArtistText;
	private String mAlbumText;
	private String mExtention;

	/** コンストラクタ */
	public MusicInfo(String title, String artist, String album, String extention) {

		// These empty strings are replaced by the arguments just below, so a null argument still
		// leaves its field null.
		mTitleText = "";
		mArtistText = "";
		mAlbumText = "";
		mExtention = "";

		mTitleText = title;
		mArtistText = artist;
		mAlbumText = album;
		mExtention = extention;
	}

	/**
	 * @return album タイトル
	 */
	public String getAlbum() {
		return mAlbumText;
	}

	/**
	 * @return artist タイトル
	 */
	public String getArtist() {
		return mArtistText;
	}

	/**
	 * @return 拡張子 タイトル
	 */
	public String getExtension() {
		return mExtention;
	}

	/**
	 * @return title タイトル
	 */
	public String getTitle() {
		return mTitleText;
	}

}
