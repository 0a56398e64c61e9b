package com.draratro.csx.sagent.fw.messaging;

/**
 * Messageの特徴量を表す列挙型
 */
public enum SAgentMessageFeature {

    /**
     * 状態を変更しない参照のみのMessageである.
     */
    READ_ONLY,

    /**
     * キャッシュして良いMessageである.
     */
    CHACHEABLE,

    /**
     * ストリームで読み込むMessageである.
     */
    STREAMING,

    /**
     * リモートに保存するデータとして取り扱うMessageである.
     */
    REMOTE_ACCESS,
}
