package com.draratro.csx.sagent.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

/**
 * Package version utility methods.
 */
public final class PackageVersions {

    /**
     * Get package version name.
     * 
     * @param context context
     * @param pkgName package name
     * @return version name
     */
    public static String getVersionName(Context context, String pkgName) {
        // An empty string is returned for a null context, a blank package name, or a package that
        // is not installed.
        String versionName = "";
        if (context != null && !TextUtils2.isBlank(pkgName)) {
            PackageManager pm = context.getPackageManager();
            try {
                // Flags 0 ask for no extra package details, only the basic info that holds the
                // version name.
                PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
                versionName = pInfo.versionName;
            } catch (NameNotFoundException e) {
                // ignore
            }
        }
        return versionName;
    }
}
