package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;

import com.draratro.csx.sagent.recipe.common.config.ComponentConfigLoader;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

/**
 * Provides access to the ComponentConfig object.
 */
public abstract class ComponentConfigHolder {
    /**
     * The ComponentConfig that is cached.
     */
    private static ComponentConfigList componentConfig;

    /**
     * Obtain the App's ComponentConfig, loading it should it not already be.
     * 
     * @param context Context to be used while loading the ComponentConfig.
     * @return The ComponentConfig that has been cached.
     */
    public synchronized static ComponentConfigList getComponentConfig(Context context) {
        // Synchronized so the config is loaded only once across threads. The first caller's
        // context is used and later contexts are ignored. A null load result is retried on the
        // next call.
        if (componentConfig == null) {
            componentConfig = ComponentConfigLoader.getInstance().loadConfig(context,
                    "component_config");
        }

        return componentConfig;
    }
}
