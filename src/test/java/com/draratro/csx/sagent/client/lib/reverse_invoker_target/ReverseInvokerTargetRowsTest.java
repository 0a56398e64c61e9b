package com.draratro.csx.sagent.client.lib.reverse_invoker_target;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.alarmevent.r1.AlarmEventReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.batterycheck.r1.BatteryCheckReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.clock.r1.ClockReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion.CommunicationReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.help.r1.HelpReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search.MplayerReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1.ScheduleReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.WeatherReverseInvokerTarget;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ReverseInvokerTargetFactory;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each recipe that asks the client finds its target through the REVERSE_INVOKER rows of component_config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReverseInvokerTargetRowsTest {

    private static Class<?> targetOf(ComponentConfigItemId id) {
        return ReverseInvokerTargetFactory.createReverseInvokerTarget(RuntimeEnvironment.getApplication(),
                new ComponentConfigItem(ComponentConfigItemType.RECIPE, id, 1, 1, 1)).getClass();
    }

    @Test
    public void everyRecipeFindsItsTarget() {
        assertEquals(AlarmEventReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.ALARMEVENT));
        assertEquals(BatteryCheckReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.BATTERYCHECK));
        assertEquals(ClockReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.CLOCK));
        assertEquals(CommunicationReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.COMMUNICATION));
        assertEquals(HelpReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.HELP));
        assertEquals(MplayerReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.MPLAYER));
        assertEquals(ScheduleReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.SCHEDULE));
        assertEquals(WeatherReverseInvokerTarget.class, targetOf(RecipeComponentConfigItemId.WEATHER));
    }
}
