package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement class of MplayerUiDoc: the music the player is asked to play.
 */
public final class MplayerUiDocImplement implements MplayerUiDoc {

    private List<MplayerContainerItem> mContainerItems = new ArrayList<MplayerContainerItem>();

    public List<MplayerContainerItem> getContainerItems() {
        return mContainerItems;
    }

    public void setContainerItems(List<MplayerContainerItem> containerItems) {
        mContainerItems = containerItems;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public MplayerUiDocImplement clone() {
        try {
            return (MplayerUiDocImplement) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
