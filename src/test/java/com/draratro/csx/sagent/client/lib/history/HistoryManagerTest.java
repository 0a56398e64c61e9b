package com.draratro.csx.sagent.client.lib.history;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The recipe history in history.db: saved per recipe and type, pruned to ten, loaded newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryManagerTest {

    private static final ComponentConfigItem WEATHER = new ComponentConfigItem(ComponentConfigItemType.RECIPE,
            RecipeComponentConfigItemId.WEATHER, 1, 1, 1);

    private HistoryManager mManager;

    @Before
    public void setUp() {
        mManager = new HistoryManager();
        mManager.store.init(RuntimeEnvironment.getApplication());
    }

    private void save(String key, long date) {
        HistoryObject history = new HistoryObject();
        history.addHistoryItem(new WeatherHistoryItem(Collections.singletonList(
                new WeatherLocationHistoryItem(date, 1, key, 35.0, 139.0))));
        mManager.saveHistory(WEATHER, history, new Date(date));
    }

    private static String keyOf(HistoryObject history, int index) {
        return ((WeatherHistoryItem) history.getHistoryItemList().get(index)).getWeatherLocationHistoryItems().get(0)
                .getKey();
    }

    @Test
    public void savedHistoryIsLoadedNewestFirstAndPrunedToTen() {
        for (int i = 1; i <= 12; i++) {
            save("k" + i, i * 1000L);
        }

        HistoryObject all = mManager.loadHistory(WEATHER, -1, null, null);
        assertEquals(10, all.getHistoryItemList().size());
        assertEquals("k12", keyOf(all, 0));
        assertEquals("k3", keyOf(all, 9));

        // A start date and a limit narrow the load; other recipes and types see nothing.
        HistoryObject recent = mManager.loadHistory(WEATHER, -1, new Date(10000L), 2);
        assertEquals(2, recent.getHistoryItemList().size());
        assertEquals("k11", keyOf(recent, 1));
        assertEquals(0, mManager.loadHistory(WEATHER, 0, null, null).getHistoryItemList().size());
        List<?> help = mManager.loadHistory(new ComponentConfigItem(ComponentConfigItemType.RECIPE,
                RecipeComponentConfigItemId.HELP, 1, 1, 1), -1, null, null).getHistoryItemList();
        assertEquals(0, help.size());
    }
}
