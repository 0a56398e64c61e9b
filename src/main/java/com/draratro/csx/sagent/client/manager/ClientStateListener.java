/*
 * Receiver for device state and update results, reached through the manager's eventListener field.
 * The tasks here call setVolume, setListening, setMuted, setSilent, setDebugMode, setOffline,
 * onNoticeResult, onCheckFailed and onDownloadFailed, each only when eventListener is non-null.
 * Every failure callback takes a success flag alongside its UpdateErrorCode.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;

public abstract interface ClientStateListener
{

	/**
	 * level travels unchanged with enabled from SetVolumeTask.
	 */
	public abstract void setVolume(boolean enabled, int level);

	public abstract void onCheckFailed(boolean success, UpdateErrorCode errorCode);

	public abstract void onNoticeResult(boolean success, InstallState installState);

	public abstract void onDownloadFailed(boolean success, UpdateErrorCode errorCode);

	public abstract void setListening(boolean enabled);

	public abstract void setMuted(boolean enabled);

	public abstract void setSilent(boolean enabled);

	public abstract void setDebugMode(boolean enabled);

	public abstract void setOffline(boolean enabled);

	public abstract void onUpdateFailed(boolean success, UpdateErrorCode errorCode);

	public abstract void onRetryFailed(boolean success, UpdateErrorCode errorCode);

	public abstract void setPaused(boolean enabled);

	public abstract void setLocked(boolean enabled);

	public abstract void setVisible(boolean enabled);

	public abstract void setEnabled(boolean enabled);

	public abstract void setSecure(boolean enabled);

	public abstract void setActive(boolean enabled);

}
