package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * One call of the call log.
 */
public final class CallHistoryItem implements Transportable {

    private String mPhoneNumber;
    private CommunicationHistoryType mHistoryType;
    /**
     * Time of the call in millis.
     */
    private long mDate;

    public CallHistoryItem(String phoneNumber, CommunicationHistoryType historyType, long date) {
        mPhoneNumber = phoneNumber;
        mHistoryType = historyType;
        mDate = date;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
