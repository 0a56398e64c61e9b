package com.draratro.csx.sagent.client.lib.reverse_invoker_target.help.r1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerInput;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Help: the newest history record of the help recipe, as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpReverseInvokerTargetTest {

    @Test
    public void getDataReturnsTheNewestRecord() throws Exception {
        ComponentConfigItem help = new ComponentConfigItem(ComponentConfigItemType.RECIPE,
                RecipeComponentConfigItemId.HELP, 1, 1, 1);
        HistoryManager manager = new HistoryManager();
        manager.store.init(RuntimeEnvironment.getApplication());
        for (String key : new String[] {"older", "newest"}) {
            HistoryObject history = new HistoryObject();
            history.addHistoryItem(new WeatherHistoryItem(Collections.singletonList(
                    new WeatherLocationHistoryItem(1L, 1, key, 0.0, 0.0))));
            manager.saveHistory(help, history, new Date("older".equals(key) ? 1000L : 2000L));
        }
        HelpReverseInvokerTarget target = new HelpReverseInvokerTarget();
        target.init(null, manager, help);

        HelpReverseInvokerOutput out = (HelpReverseInvokerOutput) target.invoke(RuntimeEnvironment.getApplication(),
                new HelpReverseInvokerInput(HelpReverseInvokerCommand.GET_DATA), Locale.US);

        HistoryObject last = HistoryObject.fromJson(out.getHistoryJson());
        assertEquals(1, last.getHistoryItemList().size());
        assertTrue(out.getHistoryJson().contains("newest"));
    }
}
