package com.draratro.csx.sagent.util.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/** Typed settings stored per preference class in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceManager2Test {

    public static final class SamplePreference extends Preference {
        public SamplePreference(String name, Context context) {
            super(name, context);
            registerSetting(new PreferenceSetting<>("port", "8080"));
            registerSetting(new PreferenceSetting<>("level", 0));
            registerSetting(new PreferenceSetting<>("enabled", true));
        }
    }

    @Test
    public void storedValuesAreReadBackAfterTheManagerIsReleased() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager2 manager = PreferenceManager2.acquire(context, "test");
        SamplePreference pref = manager.getPreference(SamplePreference.class);
        assertSame(pref, manager.getPreference(SamplePreference.class));
        assertEquals("8080", pref.getStringValue("port"));

        final List<Object> changed = new ArrayList<Object>();
        pref.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object key) {
                changed.add(key);
            }
        });
        pref.setStringValue("port", "9090");
        pref.setIntValue("level", 2);
        pref.setBooleanValue("enabled", false);
        assertEquals(3, changed.size());
        PreferenceManager2.release();
        assertNull(PreferenceManager2.getInstance());

        SamplePreference again = PreferenceManager2.acquire(context, "test").getPreference(SamplePreference.class);
        assertEquals("9090", again.getStringValue("port"));
        assertEquals(2, again.getIntValue("level"));
        assertFalse(again.getBooleanValue("enabled"));
        // The file is named by prefix and class.
        assertEquals("9090", context.getSharedPreferences("test.SamplePreference", Context.MODE_PRIVATE)
                .getString("port", null));
        PreferenceManager2.release();
    }

    @Test
    public void unregisteredKeysAreNeitherStoredNorRead() {
        Context context = RuntimeEnvironment.getApplication();
        SamplePreference pref = PreferenceManager2.acquire(context, null).getPreference(SamplePreference.class);
        pref.setStringValue("unknown", "x");
        pref.setIntValue("unknown2", 5);
        assertEquals("", pref.getStringValue("unknown"));
        assertEquals(0, pref.getIntValue("unknown2"));
        assertTrue(context.getSharedPreferences("SamplePreference", Context.MODE_PRIVATE).getAll().isEmpty());
        PreferenceManager2.release();
    }
}
