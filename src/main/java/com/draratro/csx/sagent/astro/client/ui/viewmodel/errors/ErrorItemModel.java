package com.draratro.csx.sagent.astro.client.ui.viewmodel.errors;

import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Date;

/**
 * エラーを表す custom view の view model
 */
public final class ErrorItemModel extends ViewModel {

    /** エラー情報 */
    public ErrorRecord record;

    /**
     * コンストラクタ
     * @param aErrorCode エラーコード
     */
    public ErrorItemModel(SAgentErrorCode aErrorCode) {
        // The record is stamped with the time this model is created.
        record = new ErrorRecord(aErrorCode);
        record.setDate(new Date());
    }
}
