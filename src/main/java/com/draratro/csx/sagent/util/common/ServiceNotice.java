/*
 * Pairs a success or failure result with a list of notice items. The list is stored as passed in,
 * not copied, so later changes by the caller show through getItemList.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

public class ServiceNotice extends ServiceInfo {

    public enum ResultType implements Transportable {
        SUCCEEDED,
        FAILED;
    }

    private final ResultType mResult;

    private final List<ServiceNoticeItem> mItemList;

    public ServiceNotice(final ResultType result, final List<ServiceNoticeItem> itemList) {
        mItemList = itemList;
        mResult = result;
    }

    public List<ServiceNoticeItem> getItemList() {
        return mItemList;
    }

    public ResultType getResult() {
        return mResult;
    }

    /**
     * Compares by identity, so a null result counts as not succeeded.
     */
    public boolean isSucceeded() {
        return ResultType.SUCCEEDED == mResult;
    }
}
