package com.draratro.csx.sagent.client.lib.reverse_invoker_target;

import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.SnapshotResult;

/**
 * Services handed to ReverseInvokerTarget through init. All methods except getDeviceInfo may throw
 * InterruptedException, so getDeviceInfo can be called where interruption is not handled, as
 * createWeatherHandler does.
 */
public interface ReverseInvokerHelper {

    /**
     * Takes a snapshot result.
     * 
     * @param timeoutMs
     *            Timeout in milliseconds.
     * @return SnapshotResult
     * @throws InterruptedException
     *             When interrupted.
     */
    public SnapshotResult getSnapshot(long timeoutMs) throws InterruptedException;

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
