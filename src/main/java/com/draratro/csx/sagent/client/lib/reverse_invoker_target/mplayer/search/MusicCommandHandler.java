/*
 * Fills an output with tracks picked from the local library by the current time in milliseconds.
 * fillSearchResults takes twenty picks and passes them through filterRecent, while
 * fillCapabilityResults takes one. library, songs, playlists, mContext and filterRecent come from
 * ContainerSelector. Each fill method reloads songs and playlists and sets the track count before
 * picking.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicCommandHandler extends ContainerSelector
{
    private static final Logger logger = LoggerFactory.getLogger(MusicCommandHandler.class.getSimpleName());

    public MusicCommandHandler(final Context context, final Locale locale) {
        super(context, locale);
    }

    /**
     * ローカルライブラリから時刻をもとに選んだ楽曲のコンテナ一覧を設定する
     */
    public final void fillSearchResults(final MplayerReverseInvokerOutput result) {
        // SPOT Player が検索インテントを受け付けるか確認
        ResolveInfo info;
        boolean is5Series = false;
        Intent bot = new Intent();
        bot.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);

        // Only activities matching MATCH_DEFAULT_ONLY are checked; finding the named activity
        // class makes every pick carry the ranking attribute.
        List<ResolveInfo> infos = mContext.getPackageManager().queryIntentActivities(
                bot, PackageManager.MATCH_DEFAULT_ONLY);
        Iterator<ResolveInfo> iter = infos.iterator();
        while (iter.hasNext()) {
            info = iter.next();
            if ("com.draratro.csx.sagent.mplayer.activity.MainActivity".equals(info.activityInfo.name)) {
                is5Series = true;
                break;
            }
        }

        songs = library.getAllSongs();
        result.setNumTracks( library.getNumTracks() );
        playlists = library.getPlaylists();
        final List<MplayerContainerItem> containers = new ArrayList<MplayerContainerItem>();

        // キー取得
        final Calendar now = Calendar.getInstance();
        final long nowMilliSeconds = now.getTimeInMillis();

        if( songs.size() != 0 )
        {
            // i doubles from 1 to 2^19, giving 20 picks at index (now + i) mod song count. With 7
            // songs and now a multiple of 7, the indexes cycle 1, 2, 4, 1, 2, 4, and duplicates
            // are kept for filterRecent.
            for(int i = 1;i < 1024*1024;i *= 2)
            {
                final long goldeng = nowMilliSeconds + i;
                final int index = (int)(goldeng % songs.size());
                MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(songs.get(index));
                // ランキング属性を設定する
                if (is5Series) {
                    item.setAttribute("ranking");
                }
                containers.add(item);
            }
        }

        // The list after filterRecent, not the raw picks, becomes the container list.
        result.setMplayerReverseInvokerContainerList(filterRecent( containers ));
    }

    public final void fillCapabilityResults(MplayerReverseInvokerOutput result) {
        songs = library.getAllSongs();
        result.setNumTracks( library.getNumTracks() );
        playlists = library.getPlaylists();
        List<MplayerContainerItem> containers = new ArrayList<MplayerContainerItem>();

        // キー取得
        Calendar now = Calendar.getInstance();
        long nowMilliSeconds = now.getTimeInMillis();

        if( songs.size() != 0 )
        {
            // An empty library leaves the list empty; otherwise one track at now mod song count,
            // for example now ending in 1003 ms with 10 songs gives index 3.
            final int index = (int)(nowMilliSeconds % songs.size());
            MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(songs.get(index));
            containers.add(item);
        }
        result.setMplayerReverseInvokerContainerList(containers);
    }
}
