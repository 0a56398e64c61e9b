package com.draratro.csx.sagent.recipe.common.api.contact;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;

/**
 * SMSの情報を保持するためのクラスです。
 *
 */
public final class SmsReadItem implements Transportable, Serializable, Cloneable,
        Comparable<SmsReadItem> {

    /**
     * RowID.
     */
    private int mId;

    /**
     * SMSの日時（long）.
     */
    private long mDate;

    /**
     * 差出人 名前.
     */
    private String mName;

    /**
     * 差出人 名前（名）.
     */
    private String mFirstName;

    /**
     * 差出人 名前（姓）.
     */
    private String mLastName;

    /**
     * 差出人 Phoneの番号.
     */
    private String mAddress;

    /**
     * 本文.
     */
    private String mBody;

    /**
     * 既読情報が "既読" なら True.
     */
    private boolean mIsRead;

    /**
     * Constructor.
     * @param id RowID
     * @param date SMSの日時.
     * @param name 差出人 名前
     * @param address 差出人 Phoneの番号
     * @param body 本文
     * @param isRead 既読フラグ
     */
    public SmsReadItem(int id, long date, String name, String address,
            String body, boolean isRead) {

        // First and last name are not constructor arguments, so they stay null until setFirstName
        // or setLastName is called. The other arguments are stored as given.
        mId = id;
        mDate = date;
        mName = name;
        mAddress = address;
        mBody = body;
        mIsRead = isRead;

    }

    /**
     * super.clone() already copies every field shallowly, and the assignments below repeat that.
     * The shared Strings are immutable, and the setters on the copy change only the copy.
     */
    @Override
    public final SmsReadItem clone() {
        try {
            // The class is final, so this cast always succeeds.
            final SmsReadItem clone = getClass().cast(super.clone());
            clone.mId = mId;
            clone.mDate = mDate;
            clone.mName = mName;
            clone.mFirstName = mFirstName;
            clone.mLastName = mLastName;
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
     * 比較を行う項目はSMSの日時です。
     *
     * @param target SMS
     * @return (SMSの日時が) より新しい: -1,  同じ: 0,  より古い: 1
     */
    @Override
    public final int compareTo(SmsReadItem target) {
        final long selfDate = mDate;
        final long targetDate = target.mDate;
        // Sorts by date in descending order, so the newest SMS comes first and equal dates give 0.
        // For example, self 100 against target 300 gives 1. Comparing rather than subtracting
        // avoids overflow.
        return targetDate < selfDate ? -1 : selfDate < targetDate ? 1 : 0;
    }

    /**
     * 差出人 Phoneの番号を返却します。
     *
     * @return 差出人 Phoneの番号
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
     * SMSの日時（long）を返却します。
     *
     * @return SMSの日時（long）
     */
    public final long getDate() {
        return mDate;
    }

    /**
     * 差出人 名前（名）を返却します。
     * 設定されていない場合は null を返します。
     *
     * @return  差出人 名前（名）
     */
    public final String getFirstName() {
        return mFirstName;
    }

    /**
     * RowIDを返却します。
     *
     * @return SmsReadItem id
     */
    public final int getId() {
        return mId;
    }

    /**
     * 差出人 名前（姓）を返却します。
     * 設定されていない場合は null を返します。
     *
     * @return  差出人 名前（姓）
     */
    public final String getLastName() {
        return mLastName;
    }

    /**
     * 差出人 名前を返却します。
     *
     * @return  差出人 名前
     */
    public final String getName() {
        return mName;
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
     * 差出人 名前（名）を設定します。
     * @param firstName 名前（名）
     */
    public final void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    /**
     * 差出人 名前（姓）を設定します。
     * @param lastName 名前（姓）
     */
    public final void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * 差出人 名前を設定します。
     * @param name 名前
     */
    public final void setName(String name) {
        // mName is set independently of the first and last name, and none of the setters keeps the
        // others in step.
        mName = name;
    }
}
