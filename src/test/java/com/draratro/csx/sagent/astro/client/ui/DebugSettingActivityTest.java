package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import com.draratro.agt.voicecontrol.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug settings screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {

    private static final String UPLOADER = "com.draratro.csx.sagent.uploader";

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void theUploaderSwitchWritesTheUploadersPreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo uploader = new PackageInfo();
        uploader.packageName = UPLOADER;
        uploader.applicationInfo = new ApplicationInfo();
        uploader.applicationInfo.packageName = UPLOADER;
        uploader.applicationInfo.dataDir = app.getDir("uploader", Context.MODE_PRIVATE).getPath();
        shadowOf(app.getPackageManager()).installPackage(uploader);

        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.uploaderEnableCheckBox1)).setChecked(true);

        assertTrue(app.createPackageContext(UPLOADER, 0).getSharedPreferences("SAGENT_UPLOADER_KEY", Context.MODE_PRIVATE)
                .getBoolean("SAGENT_UPLOAD_ENABLE_KEY", false));
    }
}
