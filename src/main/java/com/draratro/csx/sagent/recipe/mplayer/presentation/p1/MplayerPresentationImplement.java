/*
 * Holds a UI document and a TTS music stream string, filled by setters and read through the
 * overridden getters.
 */
package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

public final class MplayerPresentationImplement extends MplayerPresentation
{

	private MplayerUiDocImplement mUiDoc;

	private String mTTSMusicStream;

	@Override
	public final MplayerUiDoc getMplayerUiDoc()
	{
		return mUiDoc;
	}

	@Override
	public final String getTTSMusicStream()
	{
		return mTTSMusicStream;
	}

	public final void setMplayerUiDoc(MplayerUiDoc doc)
	{
		// Throws ClassCastException unless doc is an MplayerUiDocImplement; null passes the cast.
		mUiDoc = (MplayerUiDocImplement) doc;
	}

	public final void setTTSMusicStream(String streamUrl)
	{
		mTTSMusicStream = streamUrl;
	}
}
