/*
 * Collects dialog settings into a map. Each addSetting returns the builder so calls can be
 * chained.
 */
package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.HashMap;
import java.util.Map;

/**
* Object to build dialog settings. 
*/
public final class DialogSettingsBuilder {

    /**
     * Public and read directly by callers, since there is no build step. A repeated key keeps only
     * the last value written.
     */
    public Map<String, String> mDialogSettings = new HashMap<String, String>();

    public final DialogSettingsBuilder addSetting(final PermissionType type, final String dialogSetting) {
        DialogSettingKeys.putSetting(mDialogSettings, type, dialogSetting);
        return this;
    }

    public final DialogSettingsBuilder addSetting(final ComponentConfigItemId itemId, final String dialogSetting) {
        DialogSettingKeys.putSetting(mDialogSettings, itemId, dialogSetting);
        return this;
    }
}
