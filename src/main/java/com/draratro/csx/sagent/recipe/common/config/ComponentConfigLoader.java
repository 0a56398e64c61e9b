/*
 * Process-wide loader that reads a component config list from an asset file. It derives the config
 * id from the file name, loads the list through AssetConfigStream, and then rebuilds every item so
 * that its id is mapped through RecipeComponentConfigItemId. The result is always a new list
 * object. No loader state is kept between calls.
 */
package com.draratro.csx.sagent.recipe.common.config;

import android.content.Context;

import com.draratro.csx.sagent.fw.base.StreamSource;
import com.draratro.csx.sagent.recipe.common.api.component_config.ComponentConfigHolder;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

import java.util.ArrayList;
import java.util.List;

/**
 * This class loads ComponentConfigList.
 */
public final class ComponentConfigLoader extends ComponentConfigHolder {

    /**
     * Created eagerly when the class initialises, so getInstance needs no null check.
     */
    private static ComponentConfigLoader instance2 = new ComponentConfigLoader();

    public static synchronized ComponentConfigLoader getInstance() {
        return instance2;
    }

    /**
     * Loads the list from the named asset file.
     */

    public final ComponentConfigList loadConfig(Context con, String configName) {
        ComponentConfigList confList;
        StreamSource source = new AssetConfigStream(
                this, con, configName);

        // Uses the second dash-separated segment. "a-b-c" gives fromName("b"). A name without a
        // dash, or one like "a-" whose split yields a single part, gives a null id.
        ComponentConfigId configId = configName.split("-").length > 1
                ? ComponentConfigId.fromName(configName.split("-")[1]) : null;
        confList = ComponentConfigList.load(configId, source);
        List<ComponentConfigItem> newItemList = new ArrayList<ComponentConfigItem>();

        // Each copy keeps the type, versions and extra, and replaces only the id with the
        // recipe-specific id for the same code.
        for (ComponentConfigItem item : confList) {
            ComponentConfigItemId id = RecipeComponentConfigItemId.fromCode(item.getId().getCode());
            newItemList.add(new ComponentConfigItem(item.getType(), id, item.getSupportVersion(),
                    item.getPresentationVersion(), item.getReverseInvokerVersion(), item.getExtra()));
        }
        confList = new ComponentConfigList(confList.getComponentConfigId(), newItemList);
        return confList;
    }


}
