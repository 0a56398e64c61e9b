package com.draratro.csx.sagent.astro.client.ui.viewmodel.notice;

/**
 * 通知のアクションを示す列挙型
 */
public enum NotificationAction {

    /** 有効 */
    DONE,

    /** 未実施 */
    DO_NOT,

    /** 無効 */
    INACTION;
}
