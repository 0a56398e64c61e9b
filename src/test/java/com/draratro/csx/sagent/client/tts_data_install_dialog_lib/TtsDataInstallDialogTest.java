package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.aidl.FakeClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The install dialog redrawn by the install events its client manager passes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsDataInstallDialogTest {

    private TtsDataInstallDialog mDialog;

    @After
    public void tearDown() {
        try {
            ClientManagerRegistry.dispose(RuntimeEnvironment.getApplication().getPackageName());
        } catch (SAgentException e) {
            // detach reports a manager that never connected; the binding is released anyway.
        }
    }

    /** State text, then which of spinner, percent bar (with its value), OK and Cancel show. */
    private String shown() {
        TextView state = mDialog.findViewById(R.id.text_state);
        ProgressBar percents = mDialog.findViewById(R.id.progress_percents);
        return state.getText() + " |" + (visible(R.id.progress_circle) ? " spinner" : "")
                + (visible(R.id.progress_percents) ? " " + percents.getProgress() + "%" : "")
                + (visible(R.id.button_ok) ? " ok" : "") + (visible(R.id.button_cancel) ? " cancel" : "");
    }

    private boolean visible(int id) {
        return mDialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void eachInstallEventShowsItsState() {
        mDialog = new TtsDataInstallDialog(RuntimeEnvironment.getApplication());

        mDialog.setListening(true);
        assertEquals(text(R.string.state_tts_data_checking) + " | spinner cancel", shown());
        mDialog.onNoticeResult(true, InstallState.NOT_INSTALLED_MUST_DOWNLOAD);
        assertEquals(text(R.string.state_tts_data_not_installed_download_available) + " | ok cancel", shown());
        mDialog.setSilent(true);
        assertEquals(text(R.string.state_tts_data_downloading) + " | spinner 0% cancel", shown());
        mDialog.setVolume(true, 35);
        assertEquals(text(R.string.state_tts_data_downloading) + " | spinner 35% cancel", shown());
        // Events flagged false belong to another client and change nothing.
        mDialog.setVolume(false, 60);
        mDialog.setDebugMode(false);
        assertEquals(text(R.string.state_tts_data_downloading) + " | spinner 35% cancel", shown());
        mDialog.setDebugMode(true);
        assertEquals(text(R.string.state_tts_data_downloaded) + " | ok cancel", shown());
        mDialog.setPaused(true);
        assertEquals(text(R.string.state_tts_data_updating) + " | spinner", shown());
        mDialog.setLocked(true);
        assertEquals(text(R.string.state_tts_data_update_completed) + " | ok", shown());
    }

    /** The client app's installer, registered under its package as the dialog looks it up. */
    private FakeClientManagerService registerInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        FakeClientManagerService service = new FakeClientManagerService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IClientManagerService.class.getName()).setPackage(pkg),
                new ComponentName(app, "com.draratro.csx.sagent.client.service.lib.SAgentClientService"),
                service.asRemote());
        ClientManagerRegistry.create(app, pkg, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void goingOfflineBeforeAnyStateClosesTheDialog() {
        registerInstaller();
        mDialog = new TtsDataInstallDialog(RuntimeEnvironment.getApplication());
        mDialog.show();
        mDialog.setOffline(true);
        assertFalse(mDialog.isShowing());
    }

    @Test
    public void failuresShowTheirMessageAndChoices() {
        mDialog = new TtsDataInstallDialog(RuntimeEnvironment.getApplication());

        mDialog.onCheckFailed(true, UpdateErrorCode.NETWORK_DISCONNECTED);
        assertEquals(text(R.string.state_network_disconnected) + " | ok cancel", shown());
        mDialog.onDownloadFailed(true, UpdateErrorCode.FILE_SPACE_FULL);
        assertEquals(text(R.string.state_tts_data_download_file_space_full) + " | ok", shown());
        mDialog.onDownloadFailed(true, UpdateErrorCode.ARCHIVE_NOT_DOWNLOADED);
        assertEquals(text(R.string.state_tts_data_download_error) + " | ok", shown());
        mDialog.onUpdateFailed(true, UpdateErrorCode.FILE_SPACE_FULL);
        assertEquals(text(R.string.state_tts_data_update_file_space_full) + " | ok", shown());
    }

    @Test
    public void okAfterADownloadUpdatesAndOkAfterATimeoutDownloadsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        FakeClientManagerService service = registerInstaller();
        mDialog = new TtsDataInstallDialog(app);

        // finishSession starts the installer's update; setFlags(true, true) its check, which
        // downloads what is missing.
        mDialog.setDebugMode(true);
        mDialog.findViewById(R.id.button_ok).performClick();
        assertEquals("finishSession[" + pkg + "]", service.mCalls.get(service.mCalls.size() - 1));

        mDialog.onDownloadFailed(true, UpdateErrorCode.NETWORK_ACCESS_TIMEOUT);
        mDialog.findViewById(R.id.button_ok).performClick();
        assertEquals("setFlags[" + pkg + ", true, true]", service.mCalls.get(service.mCalls.size() - 1));
    }
}
