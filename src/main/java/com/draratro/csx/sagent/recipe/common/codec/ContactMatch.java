/*
 * Wraps one ContactRecord with lowercased, normalized copies of its name fields and one attribute
 * string built from relations, organizations, addresses, phone labels, aliases, nicknames and
 * other names, so query words can be tested against it. Callers test words with matchesKana and
 * matchesAny, add points with addScore, order matches with ScoreComparator and take the record
 * back through getRecord, which stamps the accumulated score onto it. The record is held by
 * reference, not copied.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import com.draratro.csx.sagent.common.util.common.TextUtil;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.contact.OrganizationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.api.contact.RelationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.StructuredPostalItem;

import java.util.List;
import java.util.Locale;

public final class ContactMatch {
    private ContactRecord mRecord;
    String seiDisp;
    String namaeDisp;
    String seiFurigana;
    String namaeFurigana;
    String dispName;
    /**
     * First nickname and first mail address of the record, or "".
     */
    String nickname;
    String email;
    /**
     * Surname then given name, and the reverse, set only when both halves are non-blank, otherwise
     * null; for sei yamada and namae taro they are yamadataro and taroyamada.
     */
    String mFullName;
    String mFullNameReversed;
    String mSortKey3;

    // 家族名（□□の父さんなど）、組織名、住所...
    private String mAttribute;

    /**
     * Name parts split on spaces; empty pieces, which hasToken skips, appear when both halves are
     * blank.
     */
    private String[] mTokens;
    int mScore;

    /**
     * record must be non-null, and since buildAttribute iterates them, its relation, organization,
     * postal, phone, alias, nickname and other-name lists must be non-null, as the no-argument
     * ContactRecord constructor makes them.
     */
    public ContactMatch(ContactRecord record, Locale lc) {
        mRecord = record;
        seiDisp = record.getSeiDisp() == null ? "" : record.getSeiDisp().toLowerCase(lc).trim();
        seiDisp = TextUtil.normalize(seiDisp);
        namaeDisp = record.getNamaeDisp() == null ? "" : record.getNamaeDisp().toLowerCase(lc).trim();
        namaeDisp = TextUtil.normalize(namaeDisp);
        // Furigana is lowercased but, unlike the display names, not trimmed.
        seiFurigana = record.getSeiFurigana() == null ? "" : record.getSeiFurigana().toLowerCase(lc);
        seiFurigana = TextUtil.normalize(seiFurigana);
        namaeFurigana = record.getNamaeFurigana() == null ? "" : record.getNamaeFurigana().toLowerCase(
                lc);
        namaeFurigana = TextUtil.normalize(namaeFurigana);
        dispName = record.getDispName() == null ? ""
                : TextUtil.normalize(record.getDispName().toLowerCase(lc).trim());
        nickname = firstOf(record.getNickNames(), lc);
        email = firstOf(record.getMailAddressList(), lc);
        mFullName = null;
        mFullNameReversed = null;
        mSortKey3 = record.getSortKey3() == null ? "" : record.getSortKey3().toLowerCase(lc)
                .trim();
        mScore = 0;

        if (!TextUtils2.isBlank(seiDisp) && !TextUtils2.isBlank(namaeDisp)) {
            mFullName = seiDisp + namaeDisp;
            mFullNameReversed = namaeDisp + seiDisp;
        }
        // Example: sei yamada and namae taro give yamada taro, two tokens; with namae blank the
        // string is yamada plus a space, and split drops the trailing empty piece, leaving one
        // token.
        String tmp = TextUtils2.isBlank(seiDisp) ? "" : seiDisp + " ";
        tmp = TextUtils2.isBlank(namaeDisp) ? tmp : tmp + namaeDisp;

        mTokens = tmp.split(" ");

        mAttribute = buildAttribute(lc);
    }

    /**
     * Gives "" for a null or empty list or a null first entry; only the first element is ever
     * used.
     */
    private static String firstOf(List<String> values, Locale lc) {
        if (values == null || values.isEmpty() || values.get(0) == null) {
            return "";
        }
        return TextUtil.normalize(values.get(0).toLowerCase(lc).trim());
    }

    /**
     * Each part is prefixed with one space so matchesAny can match " " + key at the start of any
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

        // Lowercased only, not passed through TextUtil.normalize as the name fields are.
        return attr.toLowerCase(lc);
    }

    public final void addScore(int score) {
        mScore += score;
    }

    /**
     * attr is compared as given, so it must already be lowercase to hit the lowercased attribute.
     * A hit means some space-prefixed part starts with attr: against " acme sales", sal matches
     * but ales does not.
     */
    public final boolean matchesAny(String attr) {
        String key = " " + attr;

        boolean has = false;

        if (!TextUtils2.isBlank(mAttribute) && mAttribute.contains(key)) {
            has = true;
        }

        if (!has) {
            // 「の」が入っている場合にtokenにする
            String[] toks = attr.split("の");
            if (toks.length > 1) {
                for (String tok : toks) {
                    if (tok.isEmpty()) {
                        continue;
                    }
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

    /**
     * True when the token is the whole name in either order, the phonetic sort key, or one of the
     * name tokens.
     */
    public final boolean matchesKana(String token) {
        // When either name half is blank both full-name fields are null and equals is false for
        // them, so only the sort key or a name token can match.
        return token.equals(mFullName) || token.equals(mFullNameReversed)
                || (!TextUtils2.isBlank(mSortKey3) && token.equals(mSortKey3)) || hasToken(token);
    }

    /**
     * Exact equality only; empty tokens never match, even against an empty argument.
     */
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
     * Writes the score into the shared record on every call, so the last match to call this
     * decides the record's stored score.
     */
    public final ContactRecord getRecord() {
        mRecord.setScore(mScore);

        return mRecord;
    }
}
