package com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Music and player found by the client.
 */
public final class MplayerReverseInvokerOutput implements Transportable {

    private boolean mSuccess;
    private List<MplayerContainerItem> mMplayerReverseInvokerContainerList;
    private int mNumTracks;
    private String mMusicPlayerPkgName;
    /**
     * Version of the player.
     */
    private int mVersion;
    /**
     * Number of players that can play.
     */
    private int mRequestPlayerNum;

    public MplayerReverseInvokerOutput(boolean success) {
        mSuccess = success;
        mMplayerReverseInvokerContainerList = new ArrayList<MplayerContainerItem>();
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public List<MplayerContainerItem> getMplayerReverseInvokerContainerList() {
        return mMplayerReverseInvokerContainerList;
    }

    public void setMplayerReverseInvokerContainerList(List<MplayerContainerItem> mplayerReverseInvokerContainerList) {
        mMplayerReverseInvokerContainerList = mplayerReverseInvokerContainerList;
    }

    public int getNumTracks() {
        return mNumTracks;
    }

    public void setNumTracks(int numTracks) {
        mNumTracks = numTracks;
    }

    public String getMusicPlayerPkgName() {
        return mMusicPlayerPkgName;
    }

    public void setMusicPlayerPkgName(String musicPlayerPkgName) {
        mMusicPlayerPkgName = musicPlayerPkgName;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public int getRequestPlayerNum() {
        return mRequestPlayerNum;
    }

    public void setRequestPlayerNum(int requestPlayerNum) {
        mRequestPlayerNum = requestPlayerNum;
    }
}
