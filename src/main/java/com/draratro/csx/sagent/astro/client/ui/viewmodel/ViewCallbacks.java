package com.draratro.csx.sagent.astro.client.ui.viewmodel;

/**
 * View に関するコールバックインターフェースです。
 */
public interface ViewCallbacks {

    /**
     * 認識中のレベルの変化を受け取ります。
     *
     * @param level レベル
     */
    void updateLevel(int level);

    /**
     * Receives the help version already seen; a newer bundled help opens the default help menu.
     *
     * @param version help version seen
     */
    void checkHelpVersion(int version);

    /**
     * 状態が変化したことを通知します。
     */
    void refreshState();

    /**
     * Client の状態をリセットします。
     */
    void resetState();

    /**
     * アクティブな状態かどうかを返します。
     *
     * @return アクティブなとき true、それ以外は false を返します。
     */
    boolean isActive();

    /**
     * 処理が開始されたことを通知します。
     */
    void onProcessingStarted();

    /**
     * 処理が終了したことを通知します。
     */
    void onProcessingStopped();

    /**
     * リリースされたことを通知します。
     */
    void onReleased();

    /**
     * リセットされたことを通知します。
     */
    void onReset();

    /**
     * 通知イベントを受け取ったことを通知します。
     */
    void onNotified();

    /**
     * エラーが発生したことを通知します。
     */
    void onError();

    /**
     * 会話の完了を通知します。
     */
    void onDialogDone();

    /**
     * View の destroy タイミングを通知します。
     */
    void onDestroy();

    /**
     * View の pause タイミングを通知します。
     */
    void onPause();

    /**
     * View の resume タイミングを通知します。
     */
    void onResume();
}
