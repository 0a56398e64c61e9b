package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Service can show the support status of language.
 */
public class LanguageSupport extends ServiceInfo {

    private final SupportType mSupportType;

    /**
     * The type is stored unchecked. A null type stays null and is distinct from UNKNOWN.
     */
    public LanguageSupport(SupportType type) {
        mSupportType = type;
    }

    public SupportType getSupportType() {
        return mSupportType;
    }

    /**
     * The type for supported or not.
     */
    public enum SupportType implements Transportable {

        SUPPORTED, NOT_SUPPORTED, UNKNOWN
    }

}
