package com.draratro.csx.sagent.astro.client.ui.viewmodel.notice;

/**
 * お知らせの種類を示す列挙型
 */
public enum NotificationType {

    /** 文章内容に TTS に関するお知らせを含む */
    TTS_UPDATE,

    /** 文章内容にアプリケーションアップデートのお知らせを含む */
    APP_UPDATE,

    /** クライアント起因のエラーを通知する */
    ERROR,

    /** サーバからの一般通知を通知する */
    NOTICE;
}
