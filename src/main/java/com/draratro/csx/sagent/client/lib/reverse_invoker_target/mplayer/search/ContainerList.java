/*
 * Holds a list of MplayerContainerItem entries plus a searchDone flag; the package-private
 * constructor starts with an empty list and the flag false.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

import java.util.ArrayList;
import java.util.List;

public final class ContainerList {

    List<MplayerContainerItem> mContainerList;
    // 検索済みか否かのフラグ
    boolean searchDone;

    ContainerList(){
        mContainerList = new ArrayList<MplayerContainerItem>();
        searchDone = false;
    }

    public final boolean isEmpty() {
        if (mContainerList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
