package com.draratro.csx.sagent.util.component_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.fw.base.StreamSource;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.config.ComponentConfigLoader;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The component config rows the client and the service compare. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentConfigListTest {

    private static StreamSource text(final String text) {
        return new StreamSource() {
            @Override
            public InputStream openStream() {
                return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    @Test
    public void clientAssetIsLoadedWithItsIdAndRecipeIds() {
        ComponentConfigList list = ComponentConfigLoader.getInstance().loadConfig(
                RuntimeEnvironment.getApplication(), "component_config-astro");
        assertEquals("astro", list.getComponentConfigId().getName());
        ComponentConfigItem clock = null;
        for (ComponentConfigItem item : list) {
            if (item.getId() == RecipeComponentConfigItemId.CLOCK) {
                clock = item;
            }
        }
        assertEquals(ComponentConfigItemType.RECIPE, clock.getType());
        assertEquals(Integer.valueOf(1), clock.getReverseInvokerVersion());

        ComponentConfigItem target = ComponentConfigList.load(null,
                text("# comment\n\nREVERSE_INVOKER,clock,,,1,a.b.ClockTarget\n")).get(0);
        assertEquals(RecipeComponentConfigItemId.CLOCK, target.getId());
        assertNull(target.getSupportVersion());
        assertEquals("a.b.ClockTarget", target.getExtra());
    }

    @Test
    public void malformedRowsAreSyntaxErrors() {
        for (String row : new String[] {"RECIPE,clock,1,1", "PLUGIN,clock,1,1,1", "RECIPE,clock,one,1,1", "RECIPE,,1,1,1"}) {
            try {
                ComponentConfigList.load(null, text(row));
                fail(row);
            } catch (SAgentException e) {
                assertEquals(row, SAgentErrorCode.COMPONENT_CONFIG_ITEM_SYNTAX_ERROR, e.getErrorCode());
            }
        }
    }
}
