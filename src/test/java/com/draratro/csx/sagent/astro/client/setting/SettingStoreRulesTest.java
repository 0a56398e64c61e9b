package com.draratro.csx.sagent.astro.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gates and stored lists the service and the view model read from the settings store. */
@RunWith(RobolectricTestRunner.class)
public class SettingStoreRulesTest extends SettingTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SettingTestBase.connect(app);
    }

    @Test
    public void forcedUpdateHoldsOnlyForThisVersion() {
        assertFalse(SAgentClientSettingActivity.isRequireUpdate(app));
        SAgentClientSettingActivity.setLastVersionName(app, "REQUIRE_UPDATE");
        assertTrue(SAgentClientSettingActivity.isRequireUpdate(app));
        SAgentClientSettingActivity.setLastVersionName(app, "LATEST_VERSION");
        assertFalse(SAgentClientSettingActivity.isRequireUpdate(app));
        // a flag stored by an earlier version of the app no longer applies
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("prefkey_last_version_name", "0.9.0/REQUIRE_UPDATE").commit();
        assertFalse(SAgentClientSettingActivity.isRequireUpdate(app));
    }

    @Test
    public void dailyCheckAndReadNotices() {
        assertTrue(SAgentClientSettingActivity.isCheckDue(app));
        assertFalse("checked a moment ago", SAgentClientSettingActivity.isCheckDue(app));
        SAgentClientSettingActivity.setLastCheckTime(app, 0L);
        assertTrue(SAgentClientSettingActivity.isCheckDue(app));

        SAgentClientSettingActivity.setLastNoticeIds(app, Arrays.asList(3L, 7L));
        assertEquals(Arrays.asList(3L, 7L), SAgentClientSettingActivity.getLastNoticeIds(app));
        SAgentClientSettingActivity.setLastNoticeIds(app, null);
        assertEquals(Collections.emptyList(), SAgentClientSettingActivity.getLastNoticeIds(app));
    }
}
