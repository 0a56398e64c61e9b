/*
 * Reply that carries help-display settings with a result flag. The no-argument constructor yields
 * FAILED with no settings; the other constructor yields SUCCEEDED with the given settings.
 */
package com.draratro.csx.sagent.util.common;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;

public class ClientAppConfig extends ServiceInfo {
    private final ShowHelpConfig mShowHelpConfig;

    private final ResultType mResult;

    public ClientAppConfig() {
        mShowHelpConfig = null;
        mResult = ResultType.FAILED;
    }

    public ClientAppConfig(ShowHelpConfig showHelpConfig) {
        // A null argument throws NullPointerException here, so SUCCEEDED always comes with a
        // non-null config.
        mShowHelpConfig = Preconditions.checkNotNull(showHelpConfig);
        mResult = ResultType.SUCCEEDED;
    }

    public ShowHelpConfig getShowHelpConfig() {
        return mShowHelpConfig;
    }

    public ResultType getResult() {
        return mResult;
    }

    /**
     * Define result as enum format.
     */
    public enum ResultType implements Transportable {
        /** Result success */
        SUCCEEDED,
        /** Result failure */
        FAILED
    }
}
