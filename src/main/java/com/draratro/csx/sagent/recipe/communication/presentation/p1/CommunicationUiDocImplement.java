package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.SmsReadItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement class of CommunicationUiDoc.
 */
public final class CommunicationUiDocImplement implements CommunicationUiDoc {

    private CommunicationType mCommunicationType;
    /**
     * True when the client waits for the speech to end before it dials.
     */
    private boolean mWaitTime;
    private List<ContactItem> mContactItems = new ArrayList<ContactItem>();
    private int mSelectedItemIndex;
    /**
     * Time of the request in millis, or null.
     */
    private Long mCurrentTime;
    private String mMessageBody;
    private List<SmsReadItem> mSmsReadItems = new ArrayList<SmsReadItem>();
    private ContactItem mMissedCallItem;

    public CommunicationType getCommunicationType() {
        return mCommunicationType;
    }

    public void setCommunicationType(CommunicationType communicationType) {
        mCommunicationType = communicationType;
    }

    public boolean isWaitTime() {
        return mWaitTime;
    }

    public void setWaitTime(boolean waitTime) {
        mWaitTime = waitTime;
    }

    @Override
    public List<ContactItem> getContactItems() {
        return mContactItems;
    }

    public void setContactItems(List<ContactItem> contactItems) {
        mContactItems = contactItems;
    }

    public int getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        mSelectedItemIndex = selectedItemIndex;
    }

    public Long getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(Long currentTime) {
        mCurrentTime = currentTime;
    }

    public String getMessageBody() {
        return mMessageBody;
    }

    public void setMessageBody(String messageBody) {
        mMessageBody = messageBody;
    }

    public List<SmsReadItem> getSmsReadItems() {
        return mSmsReadItems;
    }

    public void setSmsReadItems(List<SmsReadItem> smsReadItems) {
        mSmsReadItems = smsReadItems;
    }

    public ContactItem getMissedCallItem() {
        return mMissedCallItem;
    }

    public void setMissedCallItem(ContactItem missedCallItem) {
        mMissedCallItem = missedCallItem;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public CommunicationUiDocImplement clone() {
        try {
            return (CommunicationUiDocImplement) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
