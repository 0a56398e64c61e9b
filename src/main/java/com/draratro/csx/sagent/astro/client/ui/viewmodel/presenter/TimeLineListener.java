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
    void addItemView(View aView);

    /**
     * Starts a new group; the next items are added to it.
     */
    void addNewGroup();

    /**
     * Ends the current group, so the next item starts a new one.
     */
    void clearCurrentGroup();

    /**
     * Trims the timeline, updates the dates, scrolls to the end, ends the current group and
     * saves the timeline.
     */
    void refreshList();

    /**
     * Saves the timeline as it is shown.
     */
    void refreshTrackedList();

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
    void scrollToBottomDelayed();

}
