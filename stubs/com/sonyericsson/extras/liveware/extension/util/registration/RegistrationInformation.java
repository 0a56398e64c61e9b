/* Stand-in for the glasses host SDK's registration description that an extension supplies. */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {
    protected RegistrationInformation() {
    }

    public abstract ContentValues getExtensionRegistrationConfiguration();

    public abstract int getRequiredControlApiVersion();

    public abstract int getRequiredNotificationApiVersion();

    public abstract int getRequiredSensorApiVersion();

    public abstract int getRequiredWidgetApiVersion();

    public abstract boolean isControlDeviceSupported(DeviceInfo device);

    public abstract boolean isDisplaySizeSupported(int width, int height);
}
