package com.draratro.csx.sagent.recipe.common.codec;

import com.draratro.csx.sagent.common.util.common.TextUtil;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.contact.OrganizationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.api.contact.RelationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.StructuredPostalItem;

import java.util.Locale;

/**
 * Scores one contact record against a query. The name fields are lowercased with the given locale
 * and normalized before comparison.
 */
public final class ContactMatch {
    private ContactRecord mRecord;
    String mSei;
    String mNamae;
    String mSeiKana;
    String mNamaeKana;
    String mFullName;
    String mFullNameReversed;
    String mSortKey3;

    // 家族名（□□の父さんなど）、組織名、住所...
    private String mAttribute;

    private String[] mTokens;
    int mScore;

    public ContactMatch(ContactRecord record, Locale lc) {
        mRecord = record;
        // Null name parts become empty strings. Surnames and given names are trimmed, but the
        // furigana fields are not.
        mSei = record.getSeiDisp() == null ? "" : record.getSeiDisp().toLowerCase(lc).trim();
        mSei = TextUtil.normalize(mSei);
        mNamae = record.getNamaeDisp() == null ? "" : record.getNamaeDisp().toLowerCase(lc).trim();
        mNamae = TextUtil.normalize(mNamae);
        mSeiKana = record.getSeiFurigana() == null ? "" : record.getSeiFurigana().toLowerCase(lc);
        mSeiKana = TextUtil.normalize(mSeiKana);
        mNamaeKana = record.getNamaeFurigana() == null ? "" : record.getNamaeFurigana().toLowerCase(
                lc);
        mNamaeKana = TextUtil.normalize(mNamaeKana);
        mFullName = null;
        mFullNameReversed = null;
        mSortKey3 = record.getSortKey3() == null ? "" : record.getSortKey3().toLowerCase(lc)
                .trim();
        mScore = 0;

        // Full names are built only when both parts are non-blank, so "yamada" and "taro" give
        // "yamadataro" and "taroyamada". Otherwise both stay null.
        if (!TextUtils2.isBlank(mSei) && !TextUtils2.isBlank(mNamae)) {
            mFullName = mSei + mNamae;
            mFullNameReversed = mNamae + mSei;
        }
        String tmp = TextUtils2.isBlank(mSei) ? "" : mSei + " ";
        tmp = TextUtils2.isBlank(mNamae) ? tmp : mNamae;

        // split drops trailing empty strings, and an empty input yields a single empty token,
        // which hasToken skips.
        mTokens = tmp.split(" ");

        mAttribute = buildAttribute(lc);
    }

    /**
     * Each part is prefixed with one space so hasAttribute can match " " + key at the start of any
     * part. The result is lowercased with the same locale.
     */
    private String buildAttribute(Locale lc) {
        String attr = "";

        for (RelationItem item : mRecord.getRelation()) {
            if (TextUtils2.isNotBlank(item.getName())) {
                attr += " " + item.getName();
            }
            if (TextUtils2.isNotBlank(item.getLabel())) {
                attr += " " + item.getLabel();
            }
        }

        for (OrganizationItem item : mRecord.getOrganizations()) {
            if (TextUtils2.isNotBlank(item.getCompany())) {
                attr += " " + item.getCompany();
            }
            if (TextUtils2.isNotBlank(item.getDepartment())) {
                attr += " " + item.getDepartment();
            }
            if (TextUtils2.isNotBlank(item.getTitle())) {
                attr += " " + item.getTitle();
            }
        }

        for (StructuredPostalItem item : mRecord.getPostalAddresses()) {
            if (TextUtils2.isNotBlank(item.getCity())) {
                attr += " " + item.getCity();
            }
            if (TextUtils2.isNotBlank(item.getCountry())) {
                attr += " " + item.getCountry();
            }
            if (TextUtils2.isNotBlank(item.getRegion())) {
                attr += " " + item.getRegion();
            }
        }

        for (PhoneNumberItem item : mRecord.getPhoneNumbers()) {
            if (TextUtils2.isNotBlank(item.getLabel())) {
                attr += " " + item.getLabel();
            }
        }

        for (String key : mRecord.getAliases()) {
            if (TextUtils2.isNotBlank(key)) {
                attr += " " + key;
            }
        }

        for (String key : mRecord.getNickNames()) {
            if (TextUtils2.isNotBlank(key)) {
                attr += " " + key;
            }
        }

        for (String key : mRecord.getOtherNames()) {
            if (TextUtils2.isNotBlank(key)) {
                attr += " " + key;
            }
        }

        return attr.toLowerCase(lc);
    }

    public final void addScore(int score) {
        mScore += score;
    }

    /**
     * attr is not lowercased here, so callers must pass it lowercased. The check matches a part's
     * prefix, so " tokyo station" contains " tok".
     */
    public final boolean hasAttribute(String attr) {
        String key = " " + attr;

        boolean has = false;

        if (!TextUtils2.isBlank(mAttribute) && mAttribute.contains(key)) {
            has = true;
        }

        if (!has) {
            // 「の」が入っている場合にtokenにする
            String[] toks = attr.split("の");
            // Only a split into two or more pieces is checked. "abcのxyz" gives "abc" and "xyz",
            // and each is tried as a prefix.
            if (toks.length > 1) {
                for (String tok : toks) {
                    tok = " " + tok;
                    if (!TextUtils2.isBlank(mAttribute) && mAttribute.contains(tok)) {
                        has = true;
                        break;
                    }
                }
            }
        }

        return has;
    }

    public final boolean hasToken(String match) {
        boolean ret = false;
        if (mTokens.length > 0) {

            for (String tok : mTokens) {
                if (tok.length() > 0) {
                    if (tok.equals(match)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Writes the score into the shared record itself, not a copy, and returns that record.
     */
    public final ContactRecord getRecordWithScore() {
        mRecord.setScore(mScore);

        return mRecord;
    }
}
