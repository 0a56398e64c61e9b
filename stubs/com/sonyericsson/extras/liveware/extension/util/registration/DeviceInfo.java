/* Stand-in for the glasses host SDK: an accessory device and its displays. */
package com.sonyericsson.extras.liveware.extension.util.registration;

import java.util.Arrays;
import java.util.List;

public class DeviceInfo {
    private final List<DisplayInfo> mDisplays;

    public DeviceInfo(DisplayInfo... displays) {
        mDisplays = Arrays.asList(displays);
    }

    public List<DisplayInfo> getDisplays() {
        return mDisplays;
    }
}
