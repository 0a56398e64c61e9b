/*
 * Manages the private directory where recorded voice files are kept. getVoiceDirectory resolves
 * its path, and pruneCache trims it by age, keeping the newest files within a 10 MB and 200-file
 * budget.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 録音した音声のキャッシュを管理するクラス
 */
public final class VoiceCache {

    /** ロガー */
    private static final Logger LOG = LoggerFactory.getLogger(VoiceCache.class);

    /** ユーティリティークラスなのでコンストラクタを禁止 */
    private VoiceCache() {
    }

    /**
     * 音声データキャッシュディレクトリのパスを取得します。
     * @param context Android アプリケーションコンテキスト
     * @return 音声データキャッシュディレクトリのパス
     */
    public static String getVoiceDirectory(final Context context) {
        File dir = context.getDir("voice", Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    /**
     * ファイルを更新日時の新しい順に並べ、合計サイズが10MBを超えた分、
     * またはファイル数が200を超えた分のファイルを削除する。
     * @param directory キャッシュディレクトリ
     */
    public static void pruneCache(final File directory) {
        if (directory != null) {
            File[] files = directory.listFiles();
            if (files != null) {
                // 更新日時の新しい順に並べる
                Arrays.sort(files, new LastModifiedComparator());

                // Sizes and counts accumulate over all files, including deleted ones, so once a
                // limit is passed every older file is deleted too. For example, newest-first sizes
                // of 6 MB, 5 MB and 1 MB give totals of 6, 11 and 12 MB, so only the first file is
                // kept. With small files, the 201st newest file and all later ones are deleted.
                long count = 0;
                long total = 0;
                long deleteThreshold = 200;
                for (File file : files) {
                    long fileLength = file.length();
                    total += fileLength;
                    count++;
                    boolean canDelete = false;
                    // 10MB
                    if (total > 10485760L) {
                        canDelete = true;
                    }
                    if (count > deleteThreshold) {
                        canDelete = true;
                    }
                    if (canDelete) {
                        file.delete();
                    }
                }
            }
        }
    }

}
