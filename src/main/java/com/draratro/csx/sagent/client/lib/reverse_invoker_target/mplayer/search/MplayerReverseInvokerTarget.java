/*
 * Serves music-player requests passed back from the recipe side. invoke stores the context and
 * locale in fields, then invokeMplayerRequest dispatches on the command type to
 * MplayerContainerResolver, MusicCommandHandler or ContainerInvoker to fill a
 * MplayerReverseInvokerOutput. For the three search-style commands, checkDefaultPlayer then picks
 * the player that should receive the request and writes its package name, version code and a
 * request-player number into the same output. Detection combines one bit flag per known package,
 * with version codes kept in mVersioncode, and a fallback that asks PackageManager which activity
 * resolves a play-from-search intent.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerInput;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MplayerReverseInvokerTarget extends ReverseInvokerTarget {
    private static final Logger logger = LoggerFactory.getLogger(MplayerReverseInvokerTarget.class.getSimpleName());

    /**
     * Package names compared against installed applications and resolved activities.
     */
    private static final String WalkmanPackageName = "com.sonyericsson.music";
    private static final String SPOTPlayerPackageName = "com.draratro.csx.sagent.mplayer.activity";
    private static final String GooglePlayerPackageName = "com.google.android.music";
    private static final String YouTubePackageName = "com.google.android.youtube";

    /**
     * Indexes into mVersioncode, one slot per known player.
     */
    private static final int WALKMAN_VER = 0;
    private static final int SPOTPLAYER_VER = 1;
    private static final int GOOGLEPLAYER_VER = 2;

    private Context mContext;
    private Locale mLocale;
    /**
     * Bit flags OR-ed together by checkInstalledMusicPackage; for example, a result of 5 means the
     * ISWALKMAN_INSTALLED (1) and ISGOOGLEPLAYER_INSTALLED (4) packages are present and enabled.
     */
    private static final int ISWALKMAN_INSTALLED = 1;
    private static final int ISSPOTPLAYER_INSTALLED = 2;
    private static final int ISGOOGLEPLAYER_INSTALLED = 4;

    // 開始時刻(msec)
    private long mStartTime;
    /**
     * A slot is written only when its package is found enabled, so otherwise it keeps its earlier
     * value, which is 0 on a new instance.
     */
    private int[] mVersioncode = new int[3];

    /**
     * インストール済みの音楽プレイヤーをビットフラグで返し、各バージョンコードを保持します。
     */
    private int checkInstalledMusicPackage() {
        List<ApplicationInfo> infoList;
        PackageManager pm = mContext.getPackageManager();
        int res = 0x0;

        infoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo info : infoList) {
            // Disabled applications are skipped, so a disabled player sets neither its flag bit
            // nor its version code.
            if (info.enabled && WalkmanPackageName.equals(info.packageName)) {
                res |= ISWALKMAN_INSTALLED;
                mVersioncode[WALKMAN_VER] = getVersionCode(pm, WalkmanPackageName);
            }
            if (info.enabled && SPOTPlayerPackageName.equals(info.packageName)) {
                res |= ISSPOTPLAYER_INSTALLED;
                mVersioncode[SPOTPLAYER_VER] = getVersionCode(pm, SPOTPlayerPackageName);
            }
            if (info.enabled && GooglePlayerPackageName.equals(info.packageName)) {
                res |= ISGOOGLEPLAYER_INSTALLED;
                mVersioncode[GOOGLEPLAYER_VER] = getVersionCode(pm, GooglePlayerPackageName);
            }
        }

        return res;
    }

    /**
     * 優先設定状態のアプリを取り出す
     *
     * @param bot 　Intent
     */
    private int getNumPreferredActivity(Intent bot, MplayerReverseInvokerOutput mplayerOutput) {
        final PackageManager pm = mContext.getPackageManager();
        // resolveActivity gives the default handler for the intent; null means nothing handles it
        // and the method returns 0. Otherwise the default is matched by activity class name
        // against queryIntentActivities.
        final ResolveInfo defInfo = pm.resolveActivity(bot, 0);
        if (defInfo != null) {
            final List<ResolveInfo> infoList = pm.queryIntentActivities(bot, 0);
            for (final ResolveInfo info : infoList) {
                if (defInfo.activityInfo.name.equals(info.activityInfo.name)) {
                    // A default in the YouTubePackageName or WalkmanPackageName package counts as
                    // no usable player: the method returns 0 and leaves the output unchanged.
                    if (YouTubePackageName.equals(info.activityInfo.packageName)) {
                        return 0; // YousTubeは対象外
                    }
                    if (WalkmanPackageName.equals(info.activityInfo.packageName)) {
                        return 0; // Walkmanは対象外
                    }
                    // The matched package is written to the output; if its PackageInfo cannot be
                    // read, the version is left as it was and the method still returns 1.
                    mplayerOutput.setMusicPlayerPkgName(info.activityInfo.packageName);
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA);
                        mplayerOutput.setVersion(packageInfo.versionCode);
                    } catch (NameNotFoundException e) {
                    }
                    return 1;
                }
            }
            // A default resolved but matched no listed activity by name, as when Android resolves
            // to its chooser because no default is set.
            return 2;
        }
        return 0;
    }

    /**
     * A package that cannot be found reads as version 0.
     */
    private int getVersionCode(PackageManager pm, String packagename) {
        int versionCode = 0;

        try {
            PackageInfo pinfo = pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            versionCode = pinfo.versionCode;
        } catch (NameNotFoundException e) {
        }
        return versionCode;
    }

    private boolean isWalkman(int installedPkg, int version, int limit) {
        // With limit 5, version 5 counts here while version 3 counts for isOldWalkman; both are
        // false when the flag bit is clear.
        return (((installedPkg & ISWALKMAN_INSTALLED) == ISWALKMAN_INSTALLED) && version >= limit);
    }

    private boolean isSpotPlayer(int installedPkg) {
        return ((installedPkg & ISSPOTPLAYER_INSTALLED) == ISSPOTPLAYER_INSTALLED);
    }

    private boolean isGooglePlayer(int installedPkg) {
        return ((installedPkg & ISGOOGLEPLAYER_INSTALLED) == ISGOOGLEPLAYER_INSTALLED);
    }

    private boolean isOldWalkman(int installedPkg, int versionCode, int limit) {
        return ((((installedPkg & ISWALKMAN_INSTALLED) == ISWALKMAN_INSTALLED) && (versionCode < limit)));
    }

    /**
     * Picks a player in the priority order SPOTPlayerPackageName, then WalkmanPackageName at or
     * above walkmanLimit, then GooglePlayerPackageName. It then sets requestPlayerNum to 1 for a
     * chosen player, 2 for an unmatched default, -2 for a forced old WalkmanPackageName package,
     * and -1 when nothing was found. It must be called after the container list is filled, because
     * a playlist-only first item changes the outcome.
     */
    public void checkDefaultPlayer(MplayerReverseInvokerOutput mplayerOutput, int walkmanLimit) {
        int flag = 0;

        int installedPkg = checkInstalledMusicPackage();

        if (isSpotPlayer(installedPkg)) {
            mplayerOutput.setMusicPlayerPkgName(SPOTPlayerPackageName);
            mplayerOutput.setVersion(mVersioncode[SPOTPLAYER_VER]);
            flag = 1;
        } else if (isWalkman(installedPkg, mVersioncode[WALKMAN_VER], walkmanLimit)) {
            mplayerOutput.setMusicPlayerPkgName(WalkmanPackageName);
            mplayerOutput.setVersion(mVersioncode[WALKMAN_VER]);
            flag = 1;
        } else if (isGooglePlayer(installedPkg)) {
            mplayerOutput.setMusicPlayerPkgName(GooglePlayerPackageName);
            mplayerOutput.setVersion(mVersioncode[GOOGLEPLAYER_VER]);
            flag = 1;
        }

        // Rescans the installed packages, refreshing mVersioncode, and is evaluated even when a
        // player was already chosen above.
        boolean oldWkm = isOldWalkman(checkInstalledMusicPackage(), mVersioncode[WALKMAN_VER], walkmanLimit);
        // 対象プレイヤーが無い、または古いWalkmanの場合はデフォルト設定のプレイヤーを調べる
        if (flag == 0 || oldWkm) {
            // With oldWkm true this also runs after a player was chosen, so the default lookup
            // replaces flag and may replace the package name already set.
            final Intent bot = new Intent();
            bot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bot.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
            // The intent is only resolved against installed activities here and is never started.
            bot.putExtra(SearchManager.QUERY, "XXX");

            flag = getNumPreferredActivity(bot, mplayerOutput);
        }

        // プレイリストのみ指定されている場合
        if (mplayerOutput.getMplayerReverseInvokerContainerList().size() > 0) {
            // A first item with a playlist ID but no music ID is a playlist-only request. An old
            // WalkmanPackageName package is then forced with flag -2; otherwise an unmatched
            // default (2) is treated as a chosen player (1).
            MplayerContainerItem item = mplayerOutput.getMplayerReverseInvokerContainerList().get(0);
            if (TextUtils2.isNotBlank(item.getPlaylistId()) && TextUtils2.isBlank(item.getMusicId())) {
                if (oldWkm) {
                    mplayerOutput.setMusicPlayerPkgName(WalkmanPackageName);
                    // Index 0 is WALKMAN_VER.
                    mplayerOutput.setVersion(mVersioncode[0]);
                    flag = -2;
                } else {
                    if (flag >= 2) {
                        flag = 1;
                    }
                }
            }
        }
        // Also forces the old WalkmanPackageName package when the lookup found nothing usable, for
        // example when the default handler was that package and getNumPreferredActivity returned
        // 0.
        if (flag == 0 && oldWkm) {
            mplayerOutput.setMusicPlayerPkgName(WalkmanPackageName);
            mplayerOutput.setVersion(mVersioncode[0]);
            flag = -2;
        }
        // 0 is reported as -1, so the output receives -2, -1, 1 or 2.
        mplayerOutput.setRequestPlayerNum(flag == 0 ? -1 : flag);
    }

    /**
     * @param context Androidコンテンツ
     * @param params 送り値
     * @param mLocale ロケール
     * @return invokerOutput 戻り値
     */
    @Override
    public Object invoke(Context context, Object params, Locale mLocale) {
        mStartTime = System.currentTimeMillis();

        // These fields must be set before invokeMplayerRequest, which passes them to each helper
        // it builds; a params of any other type returns null.
        this.mLocale = mLocale;
        mContext = context;

        Object invokerOutput = null;

        if (params instanceof MplayerReverseInvokerInput) {
            invokerOutput = invokeMplayerRequest((MplayerReverseInvokerInput) params);
        }

        return invokerOutput;
    }

    private MplayerReverseInvokerOutput invokeMplayerRequest(MplayerReverseInvokerInput params) {
        // A fresh output and fresh helpers are built on each call.
        MplayerReverseInvokerOutput mplayerOutput = new MplayerReverseInvokerOutput(true);
        MplayerContainerResolver mplayerContainerResolver = new MplayerContainerResolver(this.mContext, this.mLocale);
        MusicCommandHandler musicCommandHandler = new MusicCommandHandler(this.mContext, this.mLocale);
        ContainerInvoker containerInvoker = new ContainerInvoker(this.mContext, this.mLocale);

        switch (params.getCommandType()) {
        case SEARCH_MUSIC: // コンテナ要求
            // History is stored before containers are resolved, and checkDefaultPlayer runs last
            // because it reads the container list just filled.
            mplayerContainerResolver.storeSearchHistory(params);
            mplayerContainerResolver.resolveContainers(params, mplayerOutput);
            checkDefaultPlayer(mplayerOutput, params.getWalkmanLimitVersion());
            break;
        case ANY_MUSIC: // コンテナ要求
            musicCommandHandler.fillSearchResults(mplayerOutput);
            checkDefaultPlayer(mplayerOutput, params.getWalkmanLimitVersion());
            break;
        case CHECK_CAPABILITY: // コンテナ要求
            musicCommandHandler.fillCapabilityResults(mplayerOutput);
            checkDefaultPlayer(mplayerOutput, params.getWalkmanLimitVersion());
            break;
        case TELL_TITLE:
        case TELL_ARTIST:
        case TELL_ALBUM:
            // Tell commands fill the output from ContainerInvoker using the inherited getHelper
            // and skip player selection.
            containerInvoker.fillOutput(mplayerOutput, getHelper());
            break;
        case SAVE_SOUNDID:
            // SAVE_SOUNDID only records sound-search history; the fresh output is returned without
            // further changes by this method.
            mplayerContainerResolver.storeSoundSearchHistory(params);
            break;
        default:
            break;
        }

        return mplayerOutput;
    }

}
