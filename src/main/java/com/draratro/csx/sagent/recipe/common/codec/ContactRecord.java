/*
 * Mutable, serializable contact entry: id, display and phonetic names, sort keys, and lists of
 * phone numbers, relations, mail addresses, organizations, postal addresses, aliases, call dates,
 * nicknames, other names and group titles. ContactCache stores lists of these in its cache file
 * and merges them by contact id, while ContactMatch reads the names and lists to build its search
 * strings and writes back a score. clone returns a deep copy built by copyDeep. Getters hand out
 * the stored lists themselves, so a caller that modifies one changes the record.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import com.draratro.csx.sagent.recipe.common.api.contact.OrganizationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.api.contact.RelationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.StructuredPostalItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ContactRecord implements Serializable, Cloneable {
    /**
     * Key used by ContactCache.mergeContacts; two records with the same id collapse to one there.
     */
    private long mContactId;
    /**
     * Written by ContactMatch.getRecord from the match's accumulated score.
     */
    private int mScore;

    private String mSeiDisp;
    private String mNamaeDisp;
    private String mSeiFurigana;
    private String mNamaeFurigana;
    private String mDispName;

    /**
     * ContactMatch reads only mSortKey3, as an exact-match key; mSortKey4 is set through the
     * six-argument constructor.
     */
    private String mSortKey1;
    private String mSortKey2;
    private String mSortKey3;
    private String mSortKey4;

    /**
     * The no-argument constructor creates every list here; the six-argument constructor leaves all
     * of them null, and the add methods create a list on first use.
     */
    private List<PhoneNumberItem> mPhoneNumbers;
    private List<RelationItem> mRelation;
    private List<String> mMailAddressList;
    private List<OrganizationItem> mOrganizations;
    private List<StructuredPostalItem> mPostalAddresses;
    private List<String> mAliases;
    private List<Date> mDates;
    private List<String> mNickNames;
    private List<String> mOtherNames;

    private String mMiddleName;
    private String mPrefix;
    private String mSuffix;
    private String mNote;
    /**
     * Titles of the contact groups (labels) the contact belongs to.
     */
    private List<String> mGroups;

    /**
     * Use this constructor for records that will be wrapped in ContactMatch, whose attribute
     * builder iterates seven of these lists without null checks.
     */
    public ContactRecord() {
        mPhoneNumbers = new ArrayList<PhoneNumberItem>();
        mRelation = new ArrayList<RelationItem>();
        mMailAddressList = new ArrayList<String>();
        mOrganizations = new ArrayList<OrganizationItem>();
        mPostalAddresses = new ArrayList<StructuredPostalItem>();
        mAliases = new ArrayList<String>();
        mDates = new ArrayList<Date>();
        mNickNames = new ArrayList<String>();
        mOtherNames = new ArrayList<String>();
    }

    /**
     * Sets only the names and sortKey4; the id stays 0 and every list stays null until an add
     * method runs, so getters such as getPhoneNumbers return null and countPhoneNumbers returns 0.
     */
    public ContactRecord(
            String dispName,
            String seiDisp,
            String namaeDisp,
            String seiFurigana,
            String namaeFurigana,
            String sortKey4
            ) {
        mDispName = dispName;
        mSeiDisp = seiDisp;
        mNamaeDisp = namaeDisp;
        mSeiFurigana = seiFurigana;
        mNamaeFurigana = namaeFurigana;
        mSortKey4 = sortKey4;
    }

    /**
     * Object.clone first copies all fields, leaving lists shared; each block then replaces one
     * list with a fresh ArrayList of new element objects. A null source list becomes an empty list
     * in the copy and null elements are dropped, except in the date list, which clones every entry
     * and so needs them non-null. mGroups gets no block and stays the same list in both records.
     */
    private ContactRecord copyDeep() {
        // shallow copy
        try {
            // getClass().cast keeps the cast checked; the catch below cannot run because the class
            // implements Cloneable.
            ContactRecord ret = getClass().cast(super.clone());

            // deep copy
            {
                List<RelationItem> ls = new ArrayList<RelationItem>();
                if (mRelation != null) {
                    for (RelationItem item : mRelation) {
                        if (item != null) {
                            ls.add(new RelationItem(item));
                        }
                    }
                }
                ret.mRelation = ls;
            }

            {
                List<String> ls = new ArrayList<String>();
                if (mAliases != null) {
                    for (String item : mAliases) {
                        if (item != null) {
                            ls.add(new String(item));
                        }
                    }
                }
                ret.mAliases = ls;
            }

            {
                List<Date> ls = new ArrayList<Date>();
                if (mDates != null) {
                    for (Date item : mDates) {
                        // Date is mutable, so each entry is cloned rather than shared between the
                        // records.
                        ls.add((Date) item.clone());
                    }
                }
                ret.mDates = ls;
            }

            {
                List<PhoneNumberItem> ls = new ArrayList<PhoneNumberItem>();
                if (mPhoneNumbers != null) {
                    for (PhoneNumberItem item : mPhoneNumbers) {
                        if (item != null) {
                            ls.add(new PhoneNumberItem(item));
                        }
                    }
                }
                ret.mPhoneNumbers = ls;
            }

            {
                List<String> ls = new ArrayList<String>();
                if (mMailAddressList != null) {
                    for (String item : mMailAddressList) {
                        if (item != null) {
                            ls.add(new String(item));
                        }
                    }
                }
                ret.mMailAddressList = ls;
            }

            {
                List<OrganizationItem> ls = new ArrayList<OrganizationItem>();
                if (mOrganizations != null) {
                    for (OrganizationItem item : mOrganizations) {
                        if (item != null) {
                            ls.add(new OrganizationItem(item));
                        }
                    }
                }
                ret.mOrganizations = ls;
            }

            {
                List<StructuredPostalItem> ls = new ArrayList<StructuredPostalItem>();
                if (mPostalAddresses != null) {
                    for (StructuredPostalItem item : mPostalAddresses) {
                        if (item != null) {
                            ls.add(new StructuredPostalItem(item));
                        }
                    }
                }
                ret.mPostalAddresses = ls;
            }

            {
                List<String> ls = new ArrayList<String>();
                if (mNickNames != null) {
                    for (String item : mNickNames) {
                        if (item != null) {
                            ls.add(new String(item));
                        }
                    }
                }
                ret.mNickNames = ls;
            }

            {
                List<String> ls = new ArrayList<String>();
                if (mOtherNames != null) {
                    for (String item : mOtherNames) {
                        if (item != null) {
                            ls.add(new String(item));
                        }
                    }
                }
                ret.mOtherNames = ls;
            }

            return ret;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each add method creates its list on first use, which matters for records built with the
     * six-argument constructor; null items are stored as given.
     */
    public final void addOrganization(OrganizationItem item) {
        if (mOrganizations == null) {
            mOrganizations = new ArrayList<OrganizationItem>();
        }

        mOrganizations.add(item);
    }

    public final void addPostalAddress(StructuredPostalItem item) {
        if (mPostalAddresses == null) {
            mPostalAddresses = new ArrayList<StructuredPostalItem>();
        }

        mPostalAddresses.add(item);
    }

    public final void addMailAddress(String str) {
        if (mMailAddressList == null) {
            mMailAddressList = new ArrayList<String>();
        }

        mMailAddressList.add(str);
    }

    public final void addNickName(String str) {
        if (mNickNames == null) {
            mNickNames = new ArrayList<String>();
        }

        mNickNames.add(str);
    }

    public final void addPhoneNumber(PhoneNumberItem item) {
        if (mPhoneNumbers == null) {
            mPhoneNumbers = new ArrayList<PhoneNumberItem>();
        }

        mPhoneNumbers.add(item);
    }

    public final void addRelation(RelationItem item) {
        if (mRelation == null) {
            mRelation = new ArrayList<RelationItem>();
        }

        mRelation.add(item);
    }

    /**
     * Call dates live in mDates and are read back through getCallDates.
     */
    public final void addCallDate(Date d) {
        if (mDates == null) {
            mDates = new ArrayList<Date>();
        }

        mDates.add(d);
    }

    public final void addAlias(String alias) {
        if (mAliases == null) {
            mAliases = new ArrayList<String>();
        }

        mAliases.add(alias);
    }

    public final void addOtherName(String other) {
        if (mOtherNames == null) {
            mOtherNames = new ArrayList<String>();
        }

        mOtherNames.add(other);
    }

    /**
     * Neither constructor creates mGroups, so this is where the list first appears.
     */
    public final void addGroup(String group) {
        if (mGroups == null) {
            mGroups = new ArrayList<String>();
        }

        mGroups.add(group);
    }

    /**
     * The first group title, or "" when the contact is in no group.
     */
    public final String getLabel() {
        // Only the first group is reported: for groups Family then Work the label is Family.
        if (mGroups == null || mGroups.isEmpty() || mGroups.get(0) == null) {
            return "";
        }
        return mGroups.get(0);
    }

    public final void setMiddleName(String v) {
        mMiddleName = v;
    }

    public final void setPrefix(String v) {
        mPrefix = v;
    }

    public final void setSuffix(String v) {
        mSuffix = v;
    }

    public final void setNote(String v) {
        mNote = v;
    }

    public final void setSortKey1(String v) {
        mSortKey1 = v;
    }

    public final void setSortKey2(String v) {
        mSortKey2 = v;
    }

    public final void setSortKey3(String v) {
        mSortKey3 = v;
    }

    /**
     * Both branches leave an empty, non-null list, so later getPhoneNumbers calls see no null.
     */
    public final void clearPhoneNumbers() {
        if (mPhoneNumbers == null) {
            mPhoneNumbers = new ArrayList<PhoneNumberItem>();
        } else {
            mPhoneNumbers.clear();
        }
    }

    /**
     * Widens Object.clone to public and returns the deep copy; callers cast the result to
     * ContactRecord.
     */
    @Override
    public final Object clone() {
        return copyDeep();
    }

    /**
     * Null-safe count: 0 for a record built by the six-argument constructor with no numbers added.
     */
    public final int countPhoneNumbers() {
        return mPhoneNumbers == null ? 0 : mPhoneNumbers.size();
    }

    public final long getContactId() {
        return mContactId;
    }

    public final String getDispName() {
        return mDispName;
    }

    /**
     * Returns the stored list itself; adding to it changes this record and what ContactMatch later
     * reads.
     */
    public final List<String> getMailAddressList() {
        return mMailAddressList;
    }

    public final String getNamaeDisp() {
        return mNamaeDisp;
    }

    public final String getNamaeFurigana() {
        return mNamaeFurigana;
    }

    public final List<String> getNickNames() {
        return mNickNames;
    }

    public final List<PhoneNumberItem> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public final List<RelationItem> getRelation() {
        return mRelation;
    }

    public final int getScore() {
        return mScore;
    }

    public final String getSeiDisp() {
        return mSeiDisp;
    }

    public final String getSeiFurigana() {
        return mSeiFurigana;
    }

    public final String getSortKey4() {
        return mSortKey4;
    }

    public final List<String> getAliases() {
        return mAliases;
    }

    public final List<Date> getCallDates() {
        return mDates;
    }

    public final List<OrganizationItem> getOrganizations() {
        return mOrganizations;
    }

    public final List<StructuredPostalItem> getPostalAddresses() {
        return mPostalAddresses;
    }

    public final List<String> getOtherNames() {
        return mOtherNames;
    }

    public final String getSortKey3() {
        return mSortKey3;
    }

    public final void setContactId(long id) {
        mContactId = id;
    }

    public final void setDispName(String v) {
        mDispName = v;
    }

    public final void setNamaeDisp(String v) {
        mNamaeDisp = v;
    }

    public final void setNamaeFurigana(String v) {
        mNamaeFurigana = v;
    }

    /**
     * Normally called by ContactMatch.getRecord; a later call overwrites an earlier score.
     */
    public final void setScore(int v) {
        mScore = v;
    }

    public final void setSeiDisp(String v) {
        mSeiDisp = v;
    }

    public final void setSeiFurigana(String v) {
        mSeiFurigana = v;
    }
}
