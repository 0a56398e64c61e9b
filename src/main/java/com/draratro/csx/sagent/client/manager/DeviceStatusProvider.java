package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.ResultCode;

/**
 * Supplies battery, record lookup and music data to the caller on demand.
 */
public interface DeviceStatusProvider{

	/**
	 * Provides current device battery status.
	 */
	public BatteryStatus getBatteryStatus();

	/**
	 * Finds for a record.
	 */
	public ResultCode findRecord(long fileDuration);

	/**
	 * Provides current music metadata.
	 */
	public MusicInfo getMusicInfo();
}
