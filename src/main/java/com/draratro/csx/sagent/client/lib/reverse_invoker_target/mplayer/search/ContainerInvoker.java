/*
 * Turns the track reported by a ReverseInvokerHelper into the container list of a reverse invoker
 * output. fillOutput reads the MusicInfo and builds a TrackData and TrackHolder from its album,
 * artist and title. It converts that through MplayerContainerItemFactory and stores a list of zero
 * or one item on the output. The constructor passes context and locale to ContainerSelector, which
 * builds its MediaLibrary.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerHelper;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContainerInvoker extends ContainerSelector {
    private static final Logger logger = LoggerFactory.getLogger(ContainerInvoker.class.getSimpleName());

    public ContainerInvoker(Context context, Locale locale) {
        super(context, locale);
    }

    /**
     * The list is set on out even when it is empty, which happens for a null helper, a null
     * MusicInfo or an interrupted read.
     */
    public final void fillOutput(MplayerReverseInvokerOutput out, ReverseInvokerHelper helper) {

        List<MplayerContainerItem> parsedItems = new ArrayList<MplayerContainerItem>();
        MusicInfo info = null;
        try {
            if (helper != null) {
                info = helper.getMusicInfo();
            }
        } catch (InterruptedException e) {
            // leave info unset
        }
        if (info != null) {
            String album = info.getAlbum();
            String artist = info.getArtist();
            String title = info.getTitle();
            // we can instantiate much of this from the MusicInfo
            TrackData trackData = new TrackData(album, artist, title, "0", "0", "0", 0);
            TrackHolder trackHolder = new TrackHolder(trackData);
            MplayerContainerItem item = MplayerContainerItemFactory
                    .toContainerItem(trackHolder);
            item.setAttribute(info.getExtension());
            parsedItems.add(item);
        }
        out.setMplayerReverseInvokerContainerList(parsedItems);
    }
}
