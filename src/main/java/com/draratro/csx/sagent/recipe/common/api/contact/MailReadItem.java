package com.draratro.csx.sagent.recipe.common.api.contact;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;

/**
 * メールの情報を保持するためのクラスです。
 *
 */
public final class MailReadItem implements Transportable, Serializable, Cloneable,
        Comparable<MailReadItem> {

    /**
     * RowID.
     */
    private int mId;

    /**
     * メッセージID.
     */
    private String mMsgId;

    /**
     * メールの日時（long）.
     */
    private long mDate;

    /**
     * 差出人 名前.
     */
    private String mName;

    /**
     * 差出人 メールアドレス.
     */
    private String mAddress;

    /**
     * 件名.
     */
    private String mSubject;

    /**
     * 本文.
     */
    private String mBody;

    /**
     * 既読情報が "既読" なら True.
     */
    private boolean mIsRead;

    /**
     * 本文文字数オーバーのフラグ.<br>
     * 最大文字数を超えた場合には True がセットされます。
     */
    private boolean mIsOverLimitOfBody;

    /**
     * Constructor.
     * @param id RowID
     * @param msgid メッセージID
     * @param date メール日時(long)
     * @param name 差出人(名前)
     * @param address 差出人(アドレス)
     * @param subject 件名
     * @param body 本文
     * @param isRead 既読: true.
     * @param isOverLimitOfBody 最大文字数を超た場合には true がセットされます。
     */
    public MailReadItem(int id, String msgid, long date, String name,
            String address, String subject, String body, boolean isRead,
            boolean isOverLimitOfBody) {

        // Arguments are stored as given, without checks. A null stays null and is returned by the
        // matching getter.
        mId = id;
        mMsgId = msgid;
        mDate = date;
        mName = name;
        mAddress = address;
        mSubject = subject;
        mBody = body;
        mIsRead = isRead;
        mIsOverLimitOfBody = isOverLimitOfBody;
    }

    /**
     * super.clone() already copies every field, including mMsgId, mSubject and mIsOverLimitOfBody,
     * which are not reassigned below. String fields are shared, but Strings are immutable, and
     * setName on the copy only changes the copy's own field.
     */
    @Override
    public final MailReadItem clone() {
        try {
            // The class is final, so the object from super.clone() is always a MailReadItem and
            // this cast cannot fail.
            final MailReadItem clone = getClass().cast(super.clone());
            clone.mId = mId;
            clone.mDate = mDate;
            clone.mName = mName;
            clone.mAddress = mAddress;
            clone.mBody = mBody;
            clone.mIsRead = mIsRead;
            return clone;
        } catch (CloneNotSupportedException e) {
            // clone をサポートしていなければ、インスタンスは作れないので、ここにこないはず
            throw new RuntimeException(e);
        }
    }

    /**
     * メモリ上のリストをソートするためのメソッドです。<br>
     * 比較を行う項目はメール日時です。
     *
     * @param target MailReadItem
     * @return (メール日時が) より新しい: -1,  同じ: 0,  より古い: 1
     */
    @Override
    public final int compareTo(MailReadItem target) {
        final long selfDate = mDate;
        final long targetDate = target.mDate;
        // Sorts by date in descending order, so the newest mail comes first: self 200 against
        // target 100 gives -1. Comparing rather than subtracting keeps large date gaps from
        // overflowing an int result.
        return targetDate < selfDate ? -1 : selfDate < targetDate ? 1 : 0;
    }

    /**
     * 差出人 メールアドレスを返却します。
     *
     * @return 差出人 メールアドレス
     */
    public final String getAddress() {
        return mAddress;
    }

    /**
     * 本文を返却します。
     *
     * @return  本文
     */
    public final String getBody() {
        return mBody;
    }

    /**
     * メール日時（long）を返却します。
     *
     * @return メール日時（long）
     */
    public final long getDate() {
        return mDate;
    }

    /**
     * 検索結果のIDを返却します。
     *
     * @return 検索結果のID
     */
    public final int getId() {
        return mId;
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    public final String getMsgId() {
        return mMsgId;
    }

    /**
     * 差出人 名前を返却します。
     *
     * @return 差出人 名前
     */
    public final String getName() {
        return mName;
    }

    /**
     * 件名を返却します。
     *
     * @return 件名
     */
    public final String getSubject() {
        return mSubject;
    }

    /**
     * 本文文字数オーバーのフラグを返却します。<br>
     * 最大文字数を超えた場合には True を返します。
     *
     * @return 本文文字数オーバーのフラグ
     */
    public final boolean isOverLimitOfBody() {
        return mIsOverLimitOfBody;
    }

    /**
     * 既読情報を返却します。
     *
     * @return 既読ならtrue.
     */
    public final boolean isRead() {
        return mIsRead;
    }

    /**
     * 差出人 名前を設定します。
     * @param name 差出人 名前
     */
    public final void setName(String name) {
        // The sender name is the only field that can change after construction.
        mName = name;
    }

}
