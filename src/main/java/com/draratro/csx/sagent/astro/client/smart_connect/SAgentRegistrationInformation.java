/*
 * Supplies the registration data that the accessory host reads for this extension. The data covers
 * the settings activity, name, icons, extension key and package, plus the required API levels: 4
 * for control and 0 for notification, sensor and widget. Device support is decided purely by
 * display size. The size must equal SAgentControlEyeGlass's supported width and height, which is
 * the same test SAgentExtensionService uses before creating a control.
 */
package com.draratro.csx.sagent.astro.client.smart_connect;

import android.content.ContentValues;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.DisplayInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.List;

/**
 *  登録情報と解像度確認
 */
public class SAgentRegistrationInformation extends RegistrationInformation {
    private static final Logger logger = LoggerFactory.getLogger(SAgentRegistrationInformation.class);

    private final Context mContext;

    protected SAgentRegistrationInformation(final Context context) {
        // Rejects a null context up front, because every method below resolves resources or sizes
        // through it.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    @Override
    public ContentValues getExtensionRegistrationConfiguration()  {
        final String iconHostapp = ExtensionUtils.getUriString(mContext, R.drawable
                .spot_icon);

        final String iconExtension = ExtensionUtils.getUriString(mContext, R.drawable
                .spot_aizu_launcher);

        final ContentValues values = new ContentValues();
        // These keys are the strings the host reads. extension_key must match the key the service
        // passes to its base class, and notificationApiVersion takes the 0 returned below.
        values.put("configurationActivity",
                SAgentClientSettingActivity.class.getName());
        values.put("configurationText",
                mContext.getString(R.string.main_setting_item_setting));
        values.put("name",
                mContext.getString(R.string.main_setting_spot_name));
        values.put("extension_key",
                SAgentExtensionService.EXTENSION_KEY);
        values.put("iconLargeUri",
                iconHostapp);
        values.put("extensionIconUri",
                iconExtension);
        values.put("notificationApiVersion",
                getRequiredNotificationApiVersion());
        values.put("packageName",
                mContext.getPackageName());

        return values;
    }

    @Override
    public int getRequiredControlApiVersion() {
        return 4;
    }

    @Override
    public int getRequiredNotificationApiVersion() {
        return 0;
    }

    @Override
    public int getRequiredSensorApiVersion() {
        return 0;
    }

    @Override
    public int getRequiredWidgetApiVersion() {
        return 0;
    }

    @Override
    public boolean isControlDeviceSupported(final DeviceInfo device) {
        // A device is supported when any one of its displays passes isDisplaySizeSupported. A
        // device with an empty display list is not supported.
        List<DisplayInfo> displaySizes = device.getDisplays();
        for (DisplayInfo screenSize : displaySizes) {
            if (isDisplaySizeSupported(screenSize.mWidth, screenSize.mHeight)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDisplaySizeSupported(final int width,final  int height) {
        final String message = "isDisplaySizeSupported width:" + width + " height:" + height;
        // Both dimensions must match exactly, so a swapped height-by-width size is rejected.
        return width == SAgentControlEyeGlass.getSupportedControlWidth(mContext)
                && height == SAgentControlEyeGlass.getSupportedControlHeight(mContext);
    }
}
