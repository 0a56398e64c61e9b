/* Stand-in for the glasses host SDK: a host application and the accessories it drives. */
package com.sonyericsson.extras.liveware.extension.util.registration;

import java.util.Arrays;
import java.util.List;

public class HostApplicationInfo {
    private final List<DeviceInfo> mDevices;

    public HostApplicationInfo(DeviceInfo... devices) {
        mDevices = Arrays.asList(devices);
    }

    public List<DeviceInfo> getDevices() {
        return mDevices;
    }
}
