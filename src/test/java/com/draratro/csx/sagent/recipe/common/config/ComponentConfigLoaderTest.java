package com.draratro.csx.sagent.recipe.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recipe table the app reads from its asset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentConfigLoaderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void appConfigRowsGetTheRecipeIds() {
        String name = mContext.getString(R.string.main_component_config_file_name);
        ComponentConfigList list = ComponentConfigLoader.getInstance().loadConfig(mContext, name);

        // The config id is the second '-' part of the asset name.
        assertEquals(name.split("-")[1], list.getComponentConfigId().getName());
        ComponentConfigItem clock = null;
        for (ComponentConfigItem item : list) {
            // Every id is the recipe constant of its code, so ids compare by identity too.
            assertSame(RecipeComponentConfigItemId.fromCode(item.getId().getCode()), item.getId());
            if (item.getType() == ComponentConfigItemType.RECIPE && item.getId() == RecipeComponentConfigItemId.CLOCK) {
                clock = item;
            }
        }
        assertNotNull(clock);
        assertEquals(Integer.valueOf(1), clock.getReverseInvokerVersion());
    }

    @Test
    public void missingAssetIsReported() {
        try {
            ComponentConfigLoader.getInstance().loadConfig(mContext, "sagent-nosuch-config");
            fail();
        } catch (SAgentException e) {
            assertEquals(SAgentErrorCode.COMPONENT_CONFIG_RESOURCE_NOT_FOUND, e.getErrorCode());
        }
    }
}
