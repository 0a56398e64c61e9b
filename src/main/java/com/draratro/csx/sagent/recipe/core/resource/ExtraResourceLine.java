package com.draratro.csx.sagent.recipe.core.resource;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * One key and value of an extra resource.
 */
public final class ExtraResourceLine implements Transportable {

    private String mKey;
    private String mValue;

    public ExtraResourceLine(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
