package com.draratro.csx.sagent.client.lib.reverse_invoker_target;

import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.ResultCode;

/**
 * Services handed to ReverseInvokerTarget through init. All methods except getDeviceInfo may throw
 * InterruptedException, so getDeviceInfo can be called where interruption is not handled, as
 * createWeatherHandler does.
 */
public interface ReverseInvokerHelper {

    /**
     * Asks the client or wearable to set a smart alarm and returns its result.
     * 
     * @param alarmTimeMillis
     *            Alarm time in milliseconds.
     * @return ResultCode
     * @throws InterruptedException
     *             When interrupted.
     */
    public ResultCode getSnapshot(long alarmTimeMillis) throws InterruptedException;

    /**
     * Obtains status information for the battery.
     * 
     * @return BatteryStatus
     * @throws InterruptedException
     *             When interrupted
     */
    BatteryStatus getBatteryStatus() throws InterruptedException;

    /**
     * Obtains music information for the device.
     * 
     * @return MusicInfo
     * @throws InterruptedException
     *             When interrupted
     */
    MusicInfo getMusicInfo() throws InterruptedException;

    /**
     * Obtains device information.
     * 
     * @return SAgentConfig
     */
    SAgentConfig getDeviceInfo();
}
