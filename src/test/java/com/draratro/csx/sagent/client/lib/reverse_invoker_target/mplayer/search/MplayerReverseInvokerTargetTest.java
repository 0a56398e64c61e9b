package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerInput;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The music search over the media provider, and the choice of the player app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MplayerReverseInvokerTargetTest {

    private Context mContext;
    private FakeMediaProvider mMedia;
    private final FakeReverseInvokerHelper mHelper = new FakeReverseInvokerHelper();

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mMedia = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        mMedia.addTrack(1, "Yesterday", "Help", "The Beatles", 10, 100);
        mMedia.addTrack(2, "Let It Be", "Let It Be", "The Beatles", 11, 100);
        mMedia.addTrack(3, "Blue Rain", "Skyline", "Kai Ito", 12, 101);
    }

    private void installPlayer(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        Shadows.shadowOf(mContext.getPackageManager()).installPackage(info);
    }

    private MplayerReverseInvokerOutput invoke(MplayerReverseInvokerCommand command, MplayerContainerItem query) {
        MplayerReverseInvokerTarget target = new MplayerReverseInvokerTarget();
        target.init(mHelper, null, null);
        return (MplayerReverseInvokerOutput) target.invoke(mContext, new MplayerReverseInvokerInput(command, query, 0),
                Locale.US);
    }

    private static MplayerContainerItem query(String music, String title, String artist) {
        return new MplayerContainerItem(music, title, null, artist, null, null, null, null, null, null);
    }

    @Test
    public void searchFindsTheTrackAndPicksTheSpotPlayer() {
        installPlayer("com.google.android.music", 3);
        installPlayer("com.draratro.csx.sagent.mplayer.activity", 7);

        MplayerReverseInvokerOutput out = invoke(MplayerReverseInvokerCommand.SEARCH_MUSIC, query(null, "yesterday", null));

        assertEquals(3, out.getNumTracks());
        assertEquals(1, out.getMplayerReverseInvokerContainerList().size());
        MplayerContainerItem found = out.getMplayerReverseInvokerContainerList().get(0);
        assertEquals("Yesterday", found.getTitle());
        assertEquals("1", found.getMusicId());
        assertEquals("com.draratro.csx.sagent.mplayer.activity", out.getMusicPlayerPkgName());
        assertEquals(7, out.getVersion());
        assertEquals(1, out.getRequestPlayerNum());
    }

    @Test
    public void musicTextFallsBackToArtistAndNothingMatchesWithoutAPlayer() {
        // A bare music text that names an artist yields that artist's container.
        MplayerReverseInvokerOutput artist = invoke(MplayerReverseInvokerCommand.SEARCH_MUSIC,
                query("Kai Ito", null, null));
        assertEquals("101", artist.getMplayerReverseInvokerContainerList().get(0).getArtistId());
        // No player app installed: nothing is chosen.
        assertEquals(-1, artist.getRequestPlayerNum());

        MplayerReverseInvokerOutput none = invoke(MplayerReverseInvokerCommand.SEARCH_MUSIC,
                query("zzzz qqqq", null, null));
        assertEquals(0, none.getMplayerReverseInvokerContainerList().size());
    }

    @Test
    public void anyMusicPicksOneLibraryTrack() {
        installPlayer("com.google.android.music", 3);

        MplayerReverseInvokerOutput out = invoke(MplayerReverseInvokerCommand.ANY_MUSIC, null);

        assertEquals(1, out.getMplayerReverseInvokerContainerList().size());
        assertEquals("com.google.android.music", out.getMusicPlayerPkgName());
        assertEquals(3, out.getVersion());
    }

    @Test
    public void rememberedSoundIdFindsTheTrackLater() {
        MplayerContainerItem spoken = query(null, null, null);
        spoken.setSoundMusicInfoforSearch("Let It Be");
        spoken.setSearchMusicInfo("sound-7", null, null, null);
        invoke(MplayerReverseInvokerCommand.SAVE_SOUNDID, spoken);

        MplayerContainerItem byId = query(null, null, null);
        byId.setSearchMusicInfo("sound-7", null, null, null);
        MplayerReverseInvokerOutput out = invoke(MplayerReverseInvokerCommand.SEARCH_MUSIC, byId);

        assertEquals("2", out.getMplayerReverseInvokerContainerList().get(0).getMusicId());
    }

    @Test
    public void nowPlayingComesFromTheClient() {
        mHelper.musicInfo = new MusicInfo("Blue Rain", "Kai Ito", "Skyline", "walkman");

        MplayerContainerItem playing = invoke(MplayerReverseInvokerCommand.TELL_TITLE, null)
                .getMplayerReverseInvokerContainerList().get(0);

        assertEquals("Blue Rain", playing.getTitle());
        assertEquals("Kai Ito", playing.getArtist());
        assertEquals("walkman", playing.getAttribute());
    }
}
