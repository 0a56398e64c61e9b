package com.draratro.csx.sagent.astro.client.ui.viewmodel.notice;

import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;

import java.util.Date;

/**
 * お知らせを表す custom view の model
 */
public final class NotificationItemModel extends ViewModel {

    /** 詳細な情報 */
    public NotificationRecord record;

    /**
     * コンストラクタ
     */
    public NotificationItemModel() {
        // A new notification starts with action DO_NOT and the current time. Type, URL and
        // sentence stay null until they are set.
        record = new NotificationRecord();
        record.action = NotificationAction.DO_NOT;
        record.date = new Date();

    }

    /**
     * @param anAction アクション
     */
    public final void setAction(NotificationAction anAction) {
        record.action = anAction;
    }

    /**
     * @param anType 通知種別
     */
    public final void setType(NotificationType anType) {
        record.type = anType;
    }

    /**
     * @param aUrl リンク
     */
    public final void setUrl(String aUrl) {
        record.url = aUrl;
    }

    /**
     * @return 時間
     */
    public final Date getDate() {
        // Returns the stored instance itself, unlike NotificationRecord.getDate, which returns a
        // copy.
        return record.date;
    }

    /**
     * @return 文章
     */
    public final String getSentence() {
        return record.getSentence();
    }

    /**
     * @return リンク
     */
    public final String getURL() {
        return record.getURL();
    }

    /**
     * @return 種別
     */
    public final NotificationType getType() {
        return record.getType();
    }

    /**
     * @return アクション
     */
    public final NotificationAction getAction() {
        return record.getAction();
    }

    /**
     * 時間を設定する
     * @param aDate 設定時間
     */
    public final void setDate(Date aDate) {
        // Stores the reference as given, including null.
        record.date = aDate;
    }

    /**
     * 文章を設定する
     * @param aSentence 設定する文章
     */
    public final void setSentence(String aSentence) {
        record.mSentence = aSentence;
    }
}
