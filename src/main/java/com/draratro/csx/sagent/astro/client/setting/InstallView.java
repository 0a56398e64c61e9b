/*
 * Receives the update check result from InstallCheckListener, one method per handled callback.
 */
package com.draratro.csx.sagent.astro.client.setting;

public interface InstallView {

    public void showDownloadDialog();

    public void showNoDownloadDialog();

    public void onFinished();
}
