/*
 * Reports the free bytes on the file system holding a path, even before that path exists. An
 * existing file is measured through its parent directory. A path that does not exist yet is
 * measured through its nearest existing ancestor, and NoExistingParentException is thrown when no
 * ancestor exists.
 */
package com.draratro.csx.sagent.client.install.fetch.storage;

import android.os.StatFs;

import java.io.File;

/**
 * ディスクスペース用ユーティリティ
 */
public abstract class DiskSpaceUtils {
    /**
     * 指定されたパスの空き容量を調査する
     * 指定されたパスが存在しない場合は、その親を調査する
     *
     * @param path 容量を調査したいファイルのパス
     * @return 空き容量(Byte)
     * @throws NoExistingParentException       どの親も存在しない場合
     */
    public static long availableBytes(final String path) throws NoExistingParentException {
        // Existing directories are measured as given, and existing files are swapped for their
        // containing directory before StatFs is asked.
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                file = new File(file.getParent());
            }
            return blockAvailableBytes(file.getAbsolutePath());
        }
        String parentPath;
        // Walks up one level at a time. For example, with "/sdcard/app/a/b.bin" where only
        // "/sdcard/app" exists, the loop tests "/sdcard/app/a" and then succeeds at "/sdcard/app".
        // A relative path with no parent ends the loop at once.
        while ((parentPath = file.getParent()) != null) {
            file = new File(parentPath);
            if (file.exists()) {
                return blockAvailableBytes(file.getAbsolutePath());
            }
        }
        // sneakyThrow always throws, so its return value is never used. The leading throw only
        // tells the compiler that this line does not fall through.
        throw sneakyThrow(new NoExistingParentException());
    }

    private static long blockAvailableBytes(final String path) {
        final StatFs statFs = new StatFs(path);
        // Both counts are held as long before they are multiplied, so the product does not
        // overflow int: 4096 × 1,000,000 blocks is 4,096,000,000 bytes, which is beyond the int
        // range.
        final long blockSize = statFs.getBlockSize();
        final long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    // 検査例外を宣言なしで投げる
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked at runtime, and any Throwable, checked or
        // not, leaves without the compiler requiring a throws clause for it.
        throw (T) thrown;
    }
}
