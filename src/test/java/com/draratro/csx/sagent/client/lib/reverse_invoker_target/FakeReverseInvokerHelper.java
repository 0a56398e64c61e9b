package com.draratro.csx.sagent.client.lib.reverse_invoker_target;

import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.ResultCode;

/**
 * The wearable side of the reverse invoker as the tests set it; records the alarm time asked for.
 */
public class FakeReverseInvokerHelper implements ReverseInvokerHelper {
    public ResultCode snapshot;
    public long askedAlarmTime = -1;
    public BatteryStatus wearBattery;
    public MusicInfo musicInfo;
    public final SAgentConfig config = new SAgentConfig();

    @Override
    public ResultCode getSnapshot(long alarmTimeMillis) {
        askedAlarmTime = alarmTimeMillis;
        return snapshot;
    }

    @Override
    public BatteryStatus getBatteryStatus() {
        return wearBattery;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public SAgentConfig getDeviceInfo() {
        return config;
    }
}
