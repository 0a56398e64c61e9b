package com.draratro.csx.sagent.util.component_config;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

/**
 * One row of a component config: a recipe or a reverse-invoker target, with its versions.
 * A null version means the row does not give it.
 */
public final class ComponentConfigItem implements SAgentSerializable {
    private ComponentConfigItemType mType;
    private ComponentConfigItemId mId;
    private Integer mSupportVersion;
    private Integer mPresentationVersion;
    private Integer mReverseInvokerVersion;
    /** Class name of the ReverseInvokerTarget on REVERSE_INVOKER rows. */
    private String mExtra;

    public ComponentConfigItem(final ComponentConfigItemType type, final ComponentConfigItemId id,
            final Integer supportVersion, final Integer presentationVersion,
            final Integer reverseInvokerVersion) {
        this(type, id, supportVersion, presentationVersion, reverseInvokerVersion, null);
    }

    public ComponentConfigItem(final ComponentConfigItemType type, final ComponentConfigItemId id,
            final Integer supportVersion, final Integer presentationVersion,
            final Integer reverseInvokerVersion, final String extra) {
        mType = type;
        mId = id;
        mSupportVersion = supportVersion;
        mPresentationVersion = presentationVersion;
        mReverseInvokerVersion = reverseInvokerVersion;
        mExtra = extra;
    }

    public ComponentConfigItemType getType() {
        return mType;
    }

    public ComponentConfigItemId getId() {
        return mId;
    }

    public Integer getSupportVersion() {
        return mSupportVersion;
    }

    public Integer getPresentationVersion() {
        return mPresentationVersion;
    }

    public Integer getReverseInvokerVersion() {
        return mReverseInvokerVersion;
    }

    public String getExtra() {
        return mExtra;
    }

    /**
     * Code and support version, for example "clock_1". Event filters name a recipe version in
     * this form.
     */
    public String getFullName() {
        return mId.getCode() + "_" + mSupportVersion;
    }

    @Override
    public String toString() {
        return mType + "," + mId + "," + mSupportVersion + "," + mPresentationVersion + ","
                + mReverseInvokerVersion + (mExtra == null ? "" : "," + mExtra);
    }
}
