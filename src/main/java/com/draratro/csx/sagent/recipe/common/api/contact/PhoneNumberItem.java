package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;

/**
 * One phone number of a contact.
 */
public final class PhoneNumberItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String mNumber;
    /**
     * Phone type of ContactsContract, e.g. TYPE_MOBILE.
     */
    private int mType;
    /**
     * Custom label, or null.
     */
    private String mLabel;

    public PhoneNumberItem(String number) {
        mNumber = number;
    }

    public PhoneNumberItem(String number, int type, String label) {
        mNumber = number;
        mType = type;
        mLabel = label;
    }

    public PhoneNumberItem(PhoneNumberItem other) {
        this(other.mNumber, other.mType, other.mLabel);
    }

    public String getNumber() {
        return mNumber;
    }

    public int getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public PhoneNumberItem clone() {
        try {
            return (PhoneNumberItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
