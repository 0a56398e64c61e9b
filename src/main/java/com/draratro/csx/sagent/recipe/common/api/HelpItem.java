package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * One example of what the user can say.
 */
public final class HelpItem implements Transportable {

    private String mExample;

    public HelpItem(String example) {
        mExample = example;
    }

    public String getExample() {
        return mExample;
    }
}
