package com.draratro.csx.sagent.astro.client.ui.viewmodel.errors;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.io.Serializable;
import java.util.Date;

/**
 * エラーを表す custom view の view model が保持するエラー情報
 */
public final class ErrorRecord implements Serializable {

    /** エラーコード */
    public final SAgentErrorCode mErrorCode;

    /** 日付 */
    private Date date;

    /**
     * コンストラクタ
     * @param aErrorCode エラーコード
     */
    public ErrorRecord(SAgentErrorCode aErrorCode) {
        mErrorCode = aErrorCode;
    }

    /**
     * 日付を取得する
     * @return 保持時刻
     */
    public final Date getDate() {
        // Returns a copy so callers cannot change the stored time. Returns null if setDate was
        // never given a date.
        return date != null ? (Date) date.clone() : null;
    }

    public final SAgentErrorCode getErrorCode() {
        return mErrorCode;
    }

    /**
     * 日付を設定する
     * @param aDate 設定する日付
     */
    public final void setDate(Date aDate) {
        // A null argument is ignored and the previous date is kept.
        if (aDate != null) {
            date = (Date) aDate.clone();
        }
    }
}
