package com.draratro.csx.sagent.astro.client.ui.viewmodel.notice;

import java.io.Serializable;
import java.util.Date;

/**
 * お知らせを表す custom view の view model の内部で保持するパラメータを表す
 */
public final class NotificationRecord implements Serializable {

    /** 保持時刻 */
    protected Date              date;

    /** 通知システムの classification */
    protected NotificationType  type;

    /** 通知システムの action */
    protected NotificationAction  action;

    /** 通知システムの link */
    protected String            url;

    /** 通知文言 */
    protected String            mSentence;

    /**
     * 日付を取得する
     * @return 保持時刻
     */
    public final Date getDate() {
        // Returns a copy so the stored time cannot be changed through it. The fields are
        // protected, which in this final class acts as package access: NotificationItemModel
        // writes them directly.
        return date != null ? (Date) date.clone() : null;
    }

    /**
     * @return 文章
     */
    public final String getSentence() {
        // The other getters return the stored references without copying.
        return mSentence;
    }

    /**
     * @return リンク
     */
    public final String getURL() {
        return url;
    }

    /**
     * @return 種別
     */
    public final NotificationType getType() {
        return type;
    }

    /**
     * @return アクション
     */
    public final NotificationAction getAction() {
        return action;
    }
}
