package com.draratro.csx.sagent.recipe.common.api;

import com.a.a.a.i;
import com.draratro.csx.sagent.recipe.common.api.impl.PermissionTypeImpl;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.Map;

public final class DialogSettingKeys {

    private static final b.b.b_2 LOGGER = b.b.c.w(DialogSettingKeys.class);

    private DialogSettingKeys() {
    }

    /**
     * The key is the permission type followed by "_KEY", so a later put for the same type replaces
     * the earlier setting.
     */
    static void putSetting(final Map<String, String> settings, final PermissionType type,
            final String dialogSetting) {
        i.i(settings);
        i.i(type);
        i.i(dialogSetting);
        i.i(type);
        String key = i.i(type.getType()) + "_KEY";
        settings.put(key, dialogSetting);
    }

    static void putSetting(final Map<String, String> settings, final ComponentConfigItemId itemId,
            final String dialogSetting) {
        i.i(itemId);
        i.i(settings);
        i.i(dialogSetting);
        i.i(itemId);
        // The item code gets "_RECIPE_PRIVACY_TYPE" appended and is wrapped as a permission type.
        // It is then stored through the first overload, which adds "_KEY".
        String privacyType = i.i(itemId.getCode()) + "_RECIPE_PRIVACY_TYPE";
        PermissionType permissionType = new PermissionTypeImpl(privacyType);

        putSetting(settings, permissionType, dialogSetting);
    }

}
