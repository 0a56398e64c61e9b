/*
 * Answers device-status queries for the view model by reading and writing the state of the view
 * model's accessory manager (`clientManager`). `findRecord` sends an alarm request to the main
 * accessory and then polls the shared `alarmResult` field. That poll only ends early if some other
 * thread sets `alarmResult` to a nonzero value. `getBatteryStatus` builds a report from the stored
 * host entries. `getMusicInfo` always throws.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.manager.DeviceStatusProvider;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.ResultCode;

final class AccessoryCallbacks implements DeviceStatusProvider {
    final SAgentClientViewModel viewModel;

    AccessoryCallbacks(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ResultCode findRecord(long paramLong) {
        ResultCode result = ResultCode.SUCCESS;

        String hostname = SmartConnectUtil.getMainAccessoryName();
        // Only the accessory named "A3" gets an alarm request; any other name returns SUCCESS
        // without sending anything.
        if (!hostname.equals("A3")) {
            return result;
        }
        // The default is FAILED_FULL, so a poll that times out with no reply reports failure.
        result = ResultCode.FAILED_FULL;

        // Clearing to 0 before sending makes 0 mean "no reply yet"; a value left from an earlier
        // request would otherwise end the poll at once.
        viewModel.clientManager.alarmResult = 0;
        SmartConnectUtil.sendSetAlarm(viewModel.mContext, paramLong);
        // Poll for the accessory's reply to the alarm request.
        for (int i = 0; i <= 10; i++) {
            try {
                // i runs from 0 to 10, giving 11 waits of 100 ms, so the method gives up after
                // about 1.1 s.
                Thread.sleep(100L);
                if (viewModel.clientManager.alarmResult != 0) {
                    result = ResultCode.fromValue(viewModel.clientManager.alarmResult);
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupt stops the wait and keeps the current result, which is FAILED_FULL
                // unless a reply was already read.
                break;
            }
        }
        // Any non-success result, a timeout included, also sends a general error to the accessory.
        if (result != ResultCode.SUCCESS) {
            SmartConnectUtil.sendError(viewModel.mContext, SmartConnectUtil.ErrorType.GENERAL);
        }
        return result;
    }

    @Override
    public final BatteryStatus getBatteryStatus() {
        String hostName = viewModel.clientManager.mHostName;
        BatteryStatus.Charging canPlugIn = BatteryStatus.Charging.NOT_CHARGING;

        // The first entry matching the current host decides the result; autoConnect true is
        // reported as CHARGING, and no match leaves NOT_CHARGING.
        for (HostConnectionInfo hostInfo : viewModel.clientManager.hostEntries) {
            if (hostInfo.mHostName.equals(hostName)) {
                if (hostInfo.autoConnect) {
                    canPlugIn = BatteryStatus.Charging.CHARGING;
                }
                break;
            }
        }

        // The level comes from getHostLevel, which gives 0 for an unknown host, on a scale of 100,
        // and plugged is always NONE.
        return new BatteryStatus(viewModel.clientManager.getHostLevel(), 100, canPlugIn,
                BatteryStatus.Plugged.NONE);
    }

    @Override
    public final MusicInfo getMusicInfo() {
        throw new UnsupportedOperationException("music info is not supported");
    }
}
