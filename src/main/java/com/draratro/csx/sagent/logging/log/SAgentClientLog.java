package com.draratro.csx.sagent.logging.log;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

import java.util.Locale;

/**
 * To manage logs related to the S-Agent Client.
 */
public abstract class SAgentClientLog extends IdentityObject implements SAgentSerializable {
    /** The application name. */
    private String mApplicationName = "";

    /** Version name of the client application. */
    private String mVersionName = "";

    /** Version code of the client application. */
    private int mVersionCode;

    /** Device name. */
    private String mDeviceType = "";

    /** Developer mode flag. */
    private boolean mIsDeveloper;

    /** An unique id to identify each users. */
    private String mUserId = "";

    /** The currently using locale. */
    private Locale mLocale;

    /** Application name. */
    public String getApplicationName() {
        // String fields start as empty strings, so their getters return non-null until a setter is
        // given null; no setter checks its argument.
        return mApplicationName;
    }

    /** Device type name. */
    public String getDeviceType() {
        return mDeviceType;
    }

    /** The current using locale. */
    public Locale getLocale() {
        // Unlike the string fields, the locale has no default and is null until set.
        return mLocale;
    }

    /**
     * The unique user ID.
     *
     * @return User ID.
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * Gets all values inside of this object.
     *
     * @return Every values in this object.
     */
    public abstract String[] getValues();

    /** Version code of the client application. */
    public int getVersionCode() {
        // Zero until set.
        return mVersionCode;
    }

    /** Version name of the client application. */
    public String getVersionName() {
        return mVersionName;
    }

    /**
     * Tells whether the developer mode is enabled or not.
     *
     * @return {@code true} if developer mode is enabled.
     */
    public boolean isDeveloper() {
        // False until set; ErrorReportStore copies its own flag in here.
        return mIsDeveloper;
    }

    /** Application name. */
    public void setApplicationName(final String applicationName) {
        this.mApplicationName = applicationName;
    }

    /** Device name. */
    public void setDeviceType(final String deviceName) {
        this.mDeviceType = deviceName;
    }

    /** Developer mode flag. */
    public void setIsDeveloper(final boolean isDeveloper) {
        this.mIsDeveloper = isDeveloper;
    }

    /** The current using locale. */
    public void setLocale(Locale locale) {
        this.mLocale = locale;
    }

    /** The unique user ID. */
    public void setUserId(String userId) {
        // Accepts null, which replaces the empty-string default.
        this.mUserId = userId;
    }

    /** Version code of the client application. */
    public void setVersionCode(final int versionCode) {
        this.mVersionCode = versionCode;
    }

    /** Version name of the client application. */
    public void setVersionName(final String versionName) {
        this.mVersionName = versionName;
    }


}
