/*
 * Creates a ReverseInvokerTarget for a recipe component by reflection. The recipe item must carry
 * an id and a positive reverse invoker version; the factory then searches the application's
 * component configuration for a REVERSE_INVOKER item with the same id and version, loads the class
 * named in its extra field and instantiates it. Validation, lookup and instantiation failures are
 * all reported as the same SAgentException carrying the target's description.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import java.util.List;

public abstract class ReverseInvokerTargetFactory {

    public static ReverseInvokerTarget createReverseInvokerTarget(Context application,
            ComponentConfigItem target) {

        // The class loader that loaded this factory is used below to load the configured class;
        // without one, a plain RuntimeException is thrown.
        ClassLoader currentClassLoader = ReverseInvokerTargetFactory.class.getClassLoader();
        if (currentClassLoader == null) {
            throw new RuntimeException();
        }

        ComponentConfigItemId actionTypeId = target.getId();
        Integer actionTypeVersion = target.getReverseInvokerVersion();
        if (target.getType() != ComponentConfigItemType.RECIPE
                || actionTypeId == null || actionTypeVersion == null
                || actionTypeVersion.intValue() <= 0) {
            throw new SAgentException(
                    SAgentErrorCode.COMPONENT_CONFIG_ITEM_REVERSE_INVOKER_COODINATION_ERROR,
                    target.toString());
        }

        // find meachted item and return ReverseInvokerTarget
        List<ComponentConfigItem> list =
                ComponentConfigHolder.getComponentConfig(application);
        for (ComponentConfigItem item : list) {
            if (item.getType() == ComponentConfigItemType.REVERSE_INVOKER
                    && actionTypeId.equals(item.getId())
                    && item.getReverseInvokerVersion().equals(actionTypeVersion)) {
                String className = item.getExtra();
                if (className == null) {
                    throw new SAgentException(
                            SAgentErrorCode.COMPONENT_CONFIG_ITEM_REVERSE_INVOKER_COODINATION_ERROR,
                            target.toString());
                }
                try {
                    // The class is initialized and built with its no-argument constructor; a wrong
                    // type fails the cast inside the try and is wrapped like any other reflection
                    // error.
                    return (ReverseInvokerTarget) Class.forName(className,
                            true, currentClassLoader).newInstance();
                } catch (Exception e) {
                    throw new SAgentException(
                            SAgentErrorCode.COMPONENT_CONFIG_ITEM_REVERSE_INVOKER_COODINATION_ERROR,
                            target.toString(), e);
                }
            }
        }

        throw new SAgentException(
                SAgentErrorCode.COMPONENT_CONFIG_ITEM_REVERSE_INVOKER_COODINATION_ERROR,
                target.toString());
    }
}
