/*
 * Polls on whichever thread runs it until the view model's client manager reports it is
 * initialized. It then gives the application a file logger built from the stored directory and
 * file name, and passes the activity to its static onClientManagerInitialized. The activity's
 * stopped flag is the only other way out of the loop.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.Application;
import android.util.Log;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

/**
 * クライアント初期化待合せクラス
 */
final class ClientInitWaiter implements Runnable {
    /**
     * アクティビティ
     */
    final SAgentClientOobeTry2ndActivity activity;

    /**
     * アクティビティで管理しているViewModel
     */
    final SAgentClientViewModel viewModel;

    /**
     * ログを格納するディレクトリ名
     */
    final String logDirectory;

    /**
     * ログファイル名
     */
    final String logFileName;

    /**
     * コンストラクタ
     *
     * 引数をメンバ変数に格納する.
     *
     * @param aActivity アクティビティ
     * @param aViewModel viewModel
     * @param aLogDirectory ログファイル格納ディレクトリ
     * @param aLogFileName ログファイル名
     */
    ClientInitWaiter(final SAgentClientOobeTry2ndActivity aActivity, final SAgentClientViewModel aViewModel, final String aLogDirectory,
            final String aLogFileName) {
        activity = aActivity;
        viewModel = aViewModel;
        logDirectory = aLogDirectory;
        logFileName = aLogFileName;
    }

    /**
     * クライアントマネージャの初期化完了を待ち、ロガーを設定する.
     *
     * 200ms毎に初期化状態を確認する.
     * アクティビティの停止フラグが立った場合はループを抜ける.
     */
    @Override
    public final void run() {
        while (!activity.stopped) {
            try {
                // The sleep comes before the first check, so even a manager that is already
                // initialized is noticed only after about 200 ms. An interrupt is swallowed and
                // does not end the wait.
                Thread.sleep(200);
            } catch (final InterruptedException ignore) {
                // 処理なし
            }
            Log.e("SAgentClientOobeTryActivity", "ClientManager During initialization!!!");
            if (viewModel.getClientManager().isInitialized()) {
                final Application app = activity.getApplication();
                final SAgentClientLoggingLog log = new SAgentClientLoggingLog(logDirectory, logFileName);
                ((SAgentClientApplication) app).setLogger(log);
                SAgentClientOobeTry2ndActivity.onClientManagerInitialized(activity);
                break;
            }
        }
    }
}
