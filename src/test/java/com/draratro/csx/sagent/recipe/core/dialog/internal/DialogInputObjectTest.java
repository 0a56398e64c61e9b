package com.draratro.csx.sagent.recipe.core.dialog.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ConfirmPresentation;
import com.draratro.csx.sagent.recipe.common.uidoc.ConfirmUiDocImplement;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** What the client puts into the next turn: the user's choice in a UI document, or a dialog event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogInputObjectTest {

    @Test
    public void chosenConfirmItemTravelsBackAsUiDoc() {
        ConfirmPresentation confirm = new ConfirmPresentation("Yes;No");
        confirm.getUiDoc().setEditable(true);
        confirm.setSelectedItemIndex(1);
        // The client sends the document as class name and JSON.
        DialogInputObject input = new DialogInputObject();
        input.setUiDoc(ConfirmUiDocImplement.class.getName(), new Gson().toJson(confirm.getUiDoc()));

        ConfirmUiDocImplement back = (ConfirmUiDocImplement) input.clone().getUiDoc();
        assertEquals(Integer.valueOf(1), back.getSelectedItemIndex());
        assertEquals("No", back.getConfirmationItems()[1]);

        // There is no third item to choose.
        confirm.setSelectedItemIndex(2);
        assertNull(confirm.getSelectedItemIndex());
        input.setUiDoc(" ", "{}");
        assertNull(input.getUiDoc());
    }

    @Test
    public void stopAlarmEventIsFilteredToItsRecipe() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("EVENT_TYPE", Events.STOP_ALARM_TYPE);
        map.put("FILTER_RECIPE", "alarmevent");
        map.put("ADDITIONAL_RANDOM_DELAY_MILLIS_KEY", "250");
        DialogInputObject input = new DialogInputObject();
        input.setEvent(new Event(map));

        Event event = input.getEvent();
        assertEquals("alarmevent_STOP_ALARM", event.getEventType());
        assertTrue(event.isRcipeFilter(RecipeComponentConfigItemId.ALARMEVENT));
        assertFalse(event.isRcipeFilter(RecipeComponentConfigItemId.CLOCK));
        assertEquals(250, event.getRandomShortDelay());
        event.clearRandomShortDelay();
        assertFalse(event.hasRandomShortDelay());

        map.remove("EVENT_TYPE");
        try {
            new Event(map);
            fail();
        } catch (IllegalArgumentException e) {
            // every event names its type
        }
    }
}
