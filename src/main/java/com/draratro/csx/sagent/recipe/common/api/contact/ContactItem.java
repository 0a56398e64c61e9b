package com.draratro.csx.sagent.recipe.common.api.contact;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A contact as the communication recipe sees it.
 */
public final class ContactItem implements Transportable, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private long mContactId;
    private String mDispName;
    /**
     * Family name.
     */
    private String mSeiDisp;
    /**
     * Given name.
     */
    private String mNamaeDisp;
    private String mSeiFurigana;
    private String mNamaeFurigana;
    private List<String> mMails;
    private List<PhoneNumberItem> mPhoneNumbers;
    private List<RelationItem> mRelations;
    private List<String> mNickNames;
    /**
     * Rank of the contact in a search; higher is better.
     */
    private int mScore;
    /**
     * Time of the call in millis, or null.
     */
    private Long mMissedCallTime;

    public ContactItem(long contactId, String dispName, String seiDisp, String namaeDisp, String seiFurigana,
            String namaeFurigana, List<String> mails, List<PhoneNumberItem> phoneNumbers, List<RelationItem> relations,
            List<String> nickNames, int score) {
        mContactId = contactId;
        mDispName = dispName;
        mSeiDisp = seiDisp;
        mNamaeDisp = namaeDisp;
        mSeiFurigana = seiFurigana;
        mNamaeFurigana = namaeFurigana;
        mMails = mails;
        mPhoneNumbers = phoneNumbers;
        mRelations = relations;
        mNickNames = nickNames;
        mScore = score;
    }

    public long getContactId() {
        return mContactId;
    }

    public String getDispName() {
        return mDispName;
    }

    public String getSeiDisp() {
        return mSeiDisp;
    }

    public String getNamaeDisp() {
        return mNamaeDisp;
    }

    public String getSeiFurigana() {
        return mSeiFurigana;
    }

    public String getNamaeFurigana() {
        return mNamaeFurigana;
    }

    public List<PhoneNumberItem> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumberItem> phoneNumbers) {
        mPhoneNumbers = phoneNumbers;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public Long getMissedCallTime() {
        return mMissedCallTime;
    }

    public void setMissedCallTime(Long missedCallTime) {
        mMissedCallTime = missedCallTime;
    }

    /**
     * The copy has its own phone number list, so setPhoneNumbers on it leaves this item alone.
     */
    @Override
    public ContactItem clone() {
        try {
            ContactItem copy = (ContactItem) super.clone();
            if (mPhoneNumbers != null) {
                copy.mPhoneNumbers = new ArrayList<PhoneNumberItem>(mPhoneNumbers);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The same contact: a clone narrowed to one number equals the item it was taken from.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ContactItem && ((ContactItem) o).mContactId == mContactId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(mContactId).hashCode();
    }
}
