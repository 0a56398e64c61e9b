package com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter;

import android.view.View;

import com.draratro.csx.sagent.astro.client.ui.base.Updatable;

/**
 * タイムラインが更新された時に UI にイベントを配送するリスナー
 */
public interface TimeLineListener extends Updatable {

    /**
     * ユーザやクラウドが発話したセンテンスを TimeLine に追加する
     * @param aView は追加する view
     */
    void addView(View aView);

    /**
     * Topアクティビティの状態での呼び出し
     */
    void onStart();

    /**
     * Topアクティビティの状態での呼び出し
     */
    void onResume();

    /**
     * Topアクティビティの状態での呼び出し
     */
    void onPause();

    /**
     * Topアクティビティの状態での呼び出し
     */
    void onStop();

    /**
     * Topアクティビティの状態での呼び出し
     */
    void onDestroy();

    /**
     * ListViewの最後にスクロール
     */
    void onScrollToBottom();

}
