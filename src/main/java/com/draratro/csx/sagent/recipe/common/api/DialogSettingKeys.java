/*
 * Static helpers that write one dialog setting into a string map. The key is the permission type's
 * getType() value plus "_KEY". The config-item overload first builds a PermissionTypeImpl from the
 * item code plus "_RECIPE_PRIVACY_TYPE", then stores through the type overload. Any null argument,
 * or a null type string or code, throws NullPointerException before the map changes.
 */
package com.draratro.csx.sagent.recipe.common.api;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.recipe.common.api.impl.PermissionTypeImpl;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.Map;

public final class DialogSettingKeys {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(DialogSettingKeys.class);

    private DialogSettingKeys() {
    }

    static void putSetting(final Map<String, String> settings, final PermissionType type,
            final String dialogSetting) {
        Preconditions.checkNotNull(settings);
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(dialogSetting);
        Preconditions.checkNotNull(type);
        // For a type whose getType() returns "X", the setting is stored under "X_KEY". An existing
        // value for that key is overwritten.
        String key = Preconditions.checkNotNull(type.getType()) + "_KEY";
        settings.put(key, dialogSetting);
    }

    static void putSetting(final Map<String, String> settings, final ComponentConfigItemId itemId,
            final String dialogSetting) {
        Preconditions.checkNotNull(itemId);
        Preconditions.checkNotNull(settings);
        Preconditions.checkNotNull(dialogSetting);
        Preconditions.checkNotNull(itemId);
        // For an item code "C", this builds the type string "C_RECIPE_PRIVACY_TYPE".
        String privacyType = Preconditions.checkNotNull(itemId.getCode()) + "_RECIPE_PRIVACY_TYPE";
        PermissionType permissionType = new PermissionTypeImpl(privacyType);

        putSetting(settings, permissionType, dialogSetting);
    }

}
