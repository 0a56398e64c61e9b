/*
 * Fixed description of the client service: version, package, user id, and the dialog, confirmation
 * and read-out modes it uses. Every field is final and set once in the constructor, and there are
 * no setters, so clone returns a shallow copy that shares all references. toString lists each
 * field as key:value inside clientServiceInfo={...}.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

public final class ClientServiceInfo implements SAgentSerializable, Cloneable {

    private final int versionCode;

    private final String versionName;

    private final String packageName;

    private final String userId;

    private final DialogType dialogType;

    private final ConfirmType confirmType;

    private final ReadType readType;

    /**
     * Arguments are stored as given without checks, so the string and enum fields may be null.
     */
    public ClientServiceInfo(
            final int versionCode, final String versionName, final String packageName, final String userId,
            final DialogType dialogType, final ConfirmType confirmType, final ReadType readType) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.userId = userId;
        this.dialogType = dialogType;
        this.confirmType = confirmType;
        this.readType = readType;
    }

    @Override
    public final ClientServiceInfo clone() {
        try {
            // A shallow field-by-field copy is enough because every field is final and holds an
            // int, a String or an enum.
            return getClass().cast(super.clone());
        } catch (CloneNotSupportedException e) {
            // This is not expected: the class implements Cloneable, so super.clone succeeds.
            throw new RuntimeException(e);
        }
    }

    /**
     * @return the confirmType
     */
    public final ConfirmType getConfirmType() {
        return confirmType;
    }

    /**
     * @return the dialogType
     */
    public final DialogType getDialogType() {
        return dialogType;
    }

    /**
     * @return the packageName
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * @return the readType
     */
    public final ReadType getReadType() {
        return readType;
    }

    /**
     * @return the userId
     */
    public final String getUserId() {
        return userId;
    }

    /**
     * @return the versionCode
     */
    public final int getVersionCode() {
        return versionCode;
    }

    /**
     * @return the versionName
     */
    public final String getVersionName() {
        return versionName;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Example output: clientServiceInfo={versionCode:2,versionName:2.0,...,readType:READ_ON}.
        // The enums print their constant names.
        builder.append("clientServiceInfo={versionCode:").append(versionCode);
        builder.append(",versionName:").append(versionName);
        builder.append(",packageName:").append(packageName);
        builder.append(",userId:").append(userId);
        builder.append(",dialogType:").append(dialogType);
        builder.append(",confirmType:").append(confirmType);
        builder.append(",readType:").append(readType);
        builder.append("}");

        return builder.toString();
    }

}
