package com.draratro.csx.sagent.recipe.common.codec;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.OrganizationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.api.contact.RelationItem;
import com.draratro.csx.sagent.recipe.common.api.contact.StructuredPostalItem;

import com.draratro.csx.sagent.common.util.common.TextUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class finds contacts.
 *
 */
public class ContactFinder implements ContactLookup {
    /**
     * The Logger.
     */
    private static final Logger mLogger = LoggerFactory.getLogger(ContactFinder.class.getSimpleName());

    // cached column index for contacts query
    /** contact id. */
    private int idxContactId;
    
    /** mime type. */
    private int idxMimeType;
    
    /** name. */
    private int idxNameData1;
    
    /** japanese locale, Given. */
    private int idxNamaeDisp;
    
    /** japanese locale, family. */
    private int idxSeiDisp;
    
    /** middle. */
    private int idxNameData5;
    
    /** Japanese First Name (Furigana). */
    private int idxNamaeFurigana;
    
    /** Japanese Last Name (Furigana). */
    private int idxSeiFurigana;
    
    /** prefix. */
    private int idxNameData4;
    
    /** suffix. */
    private int idxNameData6;
    
    /** phone number. */
    private int idxPhoneNumber;
    
    /** phone number type. */
    private int idxPhoneType;
    
    /** phone number label. */
    private int idxPhoneLabel;
    
    /** group id. */
    private int idxGroupId;
    
    /** relation name. */
    private int idxRelationName;
    
    /** relation type. */
    private int idxRelationType;
    
    /** relation label. */
    private int idxRelationLabel;
    
    /** organization, company name. */
    private int idxOrgName;
    
    /** organization, department. */
    private int idxOrgDept;
    
    /** organization, title. */
    private int idxOrgTitle;
    
    /** organization, jobDesc. */
    private int idxOrgData6;
    
    /** organization, symbol. */
    private int idxOrgData7;
    
    /** organization, phoneticName. */
    private int idxOrgData8;
    
    /** organization, office location. */
    private int idxOrgData9;
    
    /** nickname. */
    private int idxNickname;
    
    /** street, street address. */
    private int idxPostalStreet;
    
    /** city. */
    private int idxPostalCity;
    
    /** region. */
    private int idxPostalRegion;
    
    /** country. */
    private int idxPostalCountry;
    
    /** note. */
    private int idxNote;
    
    /** email. */
    private int idxEmail;

    /** Locale. */
    private Locale mLocale;

    /**
     * The Context.
     */
    private Context mContext;

    /**
     * @param context your application context
     * @param locale  The desired locale for regex matching.  (Lowercase conversions may yield different strings depending on the locale)
     */
    public ContactFinder(final Context context, final Locale locale) {
        // The locale drives the lowercasing of search text and is passed to each ContactMatch.
        this.mLocale = locale;
        this.mContext = context;
    }

    /**
     * Convert the record to item object.
     * @param contact record.
     * @return item object.
     */
    private static ContactItem toContactItem(final ContactRecord contact) {
        // Only these fields carry over. Organization, postal address, note, groups and call dates
        // are not part of the item.
        return new ContactItem(contact.getContactId(), contact.getDispName(), contact.getSeiDisp(), contact.getNamaeDisp(), contact
                .getSeiFurigana(), contact.getNamaeFurigana(), contact.getMailAddressList(), contact.getPhoneNumbers(), contact.getRelation(),
                contact.getNickNames(), contact.getScore());
    }

    /**
     * Find the contact which appears in the call log.
     * @param inSelection IncomingSelection.
     * @param selectionArgs SelectionArgs.
     * @return items.
     */
    private List<ContactItem> findCallLogContacts(final String inSelection, final String[] selectionArgs) {
        // Query CallLog
        Map<Long, String> timeToPhoneNumberList = queryCallLog(inSelection, selectionArgs, 10);

        // Add phone number and time to item
        List<ContactItem> results = new ArrayList<ContactItem>();
        // Items follow HashMap iteration order over call times, not newest-first order. Each call
        // gives one item, so a repeated caller appears once per call.
        for (Map.Entry<Long, String> entry : timeToPhoneNumberList.entrySet()) {

            // Convert phone number to contact item
            // NOTE: an empty number or "-2" gets an item with an empty phone number
            // NOTE: use first contact in list
            ContactItem item;
            String phoneNumber = entry.getValue();
            if ("-2".equals(phoneNumber) || TextUtil.isEmpty(phoneNumber)) {
                item = toContactItem(new ContactRecord());
                item.setPhoneNumbers(Arrays.asList(new PhoneNumberItem("")));
            } else {
                // A looked-up contact carries only the number that matched, not its full phone
                // list.
                List<ContactItem> items = getContactsByPhoneNumber(phoneNumber);
                if (items.isEmpty()) {
                    item = toContactItem(new ContactRecord());
                    item.setPhoneNumbers(Arrays.asList(new PhoneNumberItem(phoneNumber)));
                } else {
                    // Only the first contact is used when several share the number.
                    item = items.get(0);
                }
            }

            // Add time to item
            item.setMissedCallTime(entry.getKey());

            // Add item to the result list
            results.add(item);
        }

        return results;
    }

    /**
     * Sort contacts by score.
     * @param searchInfos search info.
     * @param searchString search string.
     * @param option option.
     * @return contacts.
     */
    private List<ContactRecord> rankContacts(final List<ContactMatch> searchInfos, final String searchString, final String option) {
        String searchString2 = searchString;
        String[] tokens = null;
        final int lowScoreThreshold = 10, maxJumpScore = 70;

        // Whether to return singular most relevant item
        boolean returnSingular = false;
        // The option "last" returns at most one contact, picked by most recent call.
        if (option != null && "last".equals(option)) {
            returnSingular = true;
        }

        // Get all its sequential tokens
        searchString2 = searchString2.toLowerCase(mLocale);
        // Lowercasing uses the constructor locale before normalizing. Tokens are split on single
        // spaces, so runs of spaces yield empty tokens.
        searchString2 = TextUtil.normalize(searchString2);
        tokens  = searchString2.split(" ");

        // Get tokens for each word associated with the sequential token, including a total token
        List<String> moreTokens = new ArrayList<String>();
        // When any token contains "ノ", the whole normalized string is split on it, not just that
        // token, and once per such token. For example, "a bノc" gives tokens "a", "bノc" and then "a
        // b", "c", "a", "bノc".
        for (String token : tokens) {
            if (token.contains("ノ")) {
                for (String key : searchString2.split("ノ")) {
                    moreTokens.add(key);
                }
            }
        }

        // The split parts come first and the space-separated tokens are appended after them.
        // Repeated tokens are kept and score again.
        if (moreTokens.size() > 0) {
            for (String token : tokens) { // add lower level token as key
                moreTokens.add(token);
            }
            tokens = new String[moreTokens.size()];
            int i = 0;
            for (String s : moreTokens) {
                tokens[i++] = s;
            }
        }

        // Score each contact match
        List<ContactMatch> weighedList = searchInfos;
        List<ContactRecord> finalContactMatches = new ArrayList<ContactRecord>();
        // Scores add up over all tokens, so a contact hit by several tokens outranks one hit by a
        // single token.
        for (String token : tokens) {
            for (ContactMatch info : weighedList) {
                boolean exactMatch = false;
                boolean similarMatch = false;
                if (!TextUtil.isEmpty(info.dispName) && info.dispName.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.namaeDisp) && info.namaeDisp.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.seiDisp) && info.seiDisp.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.namaeFurigana) && info.namaeFurigana.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.seiFurigana) && info.seiFurigana.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.nickname) && info.nickname.equals(token)) {
                    exactMatch = true;
                } else if (!TextUtil.isEmpty(info.email) && info.email.equals(token)) {
                    exactMatch = true;
                }

                // Only the first matching tier scores, in this order: exact 100, fuzzy 90, kana
                // 55, prefix 30, substring 20, similar 10. Within a tier, one matching field is
                // enough.
                if (exactMatch) {
                    info.addScore(100);
                } else {
                    if (!TextUtil.isEmpty(info.dispName) && TextUtil.fuzzyEquals(token, info.dispName)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.namaeDisp)
                            && TextUtil.fuzzyEquals(token, info.namaeDisp)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.seiDisp)
                            && TextUtil.fuzzyEquals(token, info.seiDisp)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.namaeFurigana)
                            && TextUtil.fuzzyEquals(token, info.namaeFurigana)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.seiFurigana)
                            && TextUtil.fuzzyEquals(token, info.seiFurigana)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.nickname)
                            && TextUtil.fuzzyEquals(token, info.nickname)) {
                        similarMatch = true;
                    } else if (!TextUtil.isEmpty(info.email)
                            && TextUtil.fuzzyEquals(token, info.email)) {
                        similarMatch = true;
                    }

                    if (similarMatch) {
                        info.addScore(90);
                    } else if (info.matchesKana(token)) {
                        info.addScore(55);
                    } else {
                        boolean prefixMatch = false;
                        if (!TextUtil.isEmpty(info.dispName) && info.dispName.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.namaeDisp) && info.namaeDisp.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.seiDisp) && info.seiDisp.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.namaeFurigana) && info.namaeFurigana.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.seiFurigana) && info.seiFurigana.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.nickname) && info.nickname.startsWith(token)) {
                            prefixMatch = true;
                        } else if (!TextUtil.isEmpty(info.email) && info.email.startsWith(token)) {
                            prefixMatch = true;
                        }

                        if (prefixMatch) {
                            info.addScore(30);
                        } else {
                            boolean subStringMatch = false;
                            // The direction here is reversed: the token must contain the field.
                            // This catches queries longer than the name, and only four fields are
                            // checked.
                            if (!TextUtil.isEmpty(info.dispName) && token.contains(info.dispName)) {
                                subStringMatch = true;
                            } else if (!TextUtil.isEmpty(info.namaeDisp)
                                    && token.contains(info.namaeDisp)) {
                                subStringMatch = true;
                            } else if (!TextUtil.isEmpty(info.seiDisp)
                                    && token.contains(info.seiDisp)) {
                                subStringMatch = true;
                            } else if (!TextUtil.isEmpty(info.namaeFurigana)
                                    && token.contains(info.namaeFurigana)) {
                                subStringMatch = true;
                            }

                            if (subStringMatch) {
                                info.addScore(20);
                            } else {
                                // Similarity match as the last resort
                                int[] l = new int[1];
                                boolean isSim = false;
                                // Only family name, given-name furigana and email take part in
                                // this last tier. The out value in l is not read.
                                if (!TextUtil.isEmpty(info.seiDisp) && TextUtil.isSimilar(token, info.seiDisp, false, l)) {
                                    isSim = true;
                                } else if (!TextUtil.isEmpty(info.namaeFurigana)
                                        && TextUtil.isSimilar(token, info.namaeFurigana, false, l)) {
                                    isSim = true;
                                } else if (!TextUtil.isEmpty(info.email) && TextUtil.isSimilar(token, info.email, false, l)) {
                                    isSim = true;
                                }
                                if (isSim) {
                                    info.addScore(10);
                                }
                            }
                        }
                    }
                }

                // This +50 is added on top of whichever tier matched, or on its own when no tier
                // matched.
                if (info.matchesAny(token)) {
                    info.addScore(50);
                }

                // slight boost for call dates
                if (info.mScore > 0) {
                    // The boost is added once per token for each contact that has scored. For
                    // example, 3 calls give +1, 7 give +2 and 12 give +3, so two tokens on a
                    // contact with 12 calls add 6.
                    int callBoost = 0;
                    int numCalls = info.getRecord().getCallDates().size();
                    if (numCalls > 0) {
                        callBoost = numCalls < 5 ? 1 : (numCalls < 10 ? 2 : 3);
                    }
                    info.addScore(callBoost);
                }
            }
        }

        // sort, return top results
        Collections.sort(weighedList, new ScoreComparator());
        // Truncation relies on the order ScoreComparator gives. resultCount also counts entries
        // below the threshold, so they use up slots among the five.
        int resultCount = 0;
        final int maxResults = 5;
        int prevScore = 0;
        for (ContactMatch info : weighedList) {
            resultCount++;
            // truncate if the score drops too much
            if (prevScore >= lowScoreThreshold && (prevScore - info.mScore) >= maxJumpScore) {
                break;
            }
            // Entries scoring under 10 are not returned, but they still set prevScore for the next
            // jump check.
            if (info.mScore >= lowScoreThreshold) {
                finalContactMatches.add(info.getRecord());
            }
            // With "last", the cap of five does not apply, but the score-jump cut still does. For
            // example, scores 200, 180, 95 keep two, since 180 to 95 drops by 85.
            if (!returnSingular && resultCount >= maxResults) {
                break;
            }
            prevScore = info.mScore;
        }

        // keep only the phone numbers whose label matches a token, if any
        splitPhoneLabels(finalContactMatches, tokens);

        // pick the most recently called contact, if desired
        if (returnSingular) {
            finalContactMatches = pickMostRecent(finalContactMatches);
        }
        return finalContactMatches;
    }

    /**
     * CallLogを取得する.
     * @param inSelection IncomingSelection.
     * @param selectionArgs SelectionArgs.
     * @param limit limit.
     * @return call time to phone number map.
     */
    private Map<Long, String> queryCallLog(final String inSelection, final String[] selectionArgs, final int limit) {
        // Query all call logs
        Cursor callLogs = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME, CallLog.Calls.CACHED_NUMBER_TYPE,
                        CallLog.Calls.CACHED_NUMBER_LABEL }, inSelection, selectionArgs, CallLog.Calls.DATE + " DESC" + " LIMIT " + String.valueOf(limit));

        // Add phone number and time to map
        Map<Long, String> timeToPhoneNumberList = new HashMap<Long, String>();
        // " LIMIT n" is carried on the sort-order string, so at most limit rows come back, newest
        // first. Future-dated rows are dropped after that cap, so fewer than limit may remain.
        if (callLogs != null) {
            Calendar nowCal = Calendar.getInstance();
            while (callLogs.moveToNext()) {
                // Get time
                long longDate = callLogs.getLong(callLogs.getColumnIndex(CallLog.Calls.DATE));
                Date cellLogDate = new Date(longDate);

                // Only use calls not later than the current time
                Calendar cellLogCal = Calendar.getInstance();
                cellLogCal.setTime(cellLogDate);
                // Calls are keyed by time in milliseconds, so two calls with the same time keep
                // only the one read last.
                if (nowCal.compareTo(cellLogCal) >= 0) {

                    // Get phone number
                    String phoneNumber = callLogs.getString(callLogs.getColumnIndex(CallLog.Calls.NUMBER));

                    // Add time and phone number to map
                    timeToPhoneNumberList.put(cellLogDate.getTime(), phoneNumber);
                }
            }
            callLogs.close();
        }

        return timeToPhoneNumberList;
    }

    /**
     * Register phone lookup.
     * @param resolver ContentResolver.
     * @param inPhoneNumber inPhoneNumber.
     * @param resultPhoneNumbers contacts.
     */
    private void collectPhoneLookup(final ContentResolver resolver, final String inPhoneNumber, final Map<String, PhoneNumberItem> resultPhoneNumbers) {

        // Skip unknown numbers
        if (TextUtil.isEmpty(inPhoneNumber)) {
            return;
        }

        // Register the phone data
        final String[] projectionLookup = { ContactsContract.PhoneLookup.LOOKUP_KEY, ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.TYPE, ContactsContract.PhoneLookup.LABEL, ContactsContract.PhoneLookup._ID, };
        // The number is URI-encoded into the filter path, so characters like '#' or '/' do not
        // break the URI.
        Cursor cursor = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(inPhoneNumber)), projectionLookup,
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Acquire contact ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));

                // Get a phone number and its type
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER));
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.TYPE));
                String label = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LABEL));
                label = getPhoneLabel(type, label);

                // Create list
                PhoneNumberItem item = new PhoneNumberItem(number, type, label);
                // The map is keyed by contact ID, so when one contact matches through several
                // rows, the last row read wins.
                resultPhoneNumbers.put(contactId, item);
            }
            cursor.close();
        }
    }

    /**
     * Load contact data into maps keyed by contact ID and by phone number.
     *
     * @param resolver contentResolver.
     * @param inResultContacts contactInfo(ContactId).
     * @param inResultPhoneNumbers contactInfo(phone number).
     * @param inSelection inSelection(SQL).
     * @param inSelectionArgs inSelectionArgs(SQL).
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadContactData(final ContentResolver resolver, final Map<String, ContactRecord> inResultContacts, 
            final Map<String, ContactRecord> inResultPhoneNumbers,   
            final String inSelection, final String[] inSelectionArgs) {

        // Register the group data
        Map<String, String> groupMap = new HashMap<String, String>();
        Cursor groupCursor = resolver.query(ContactsContract.Groups.CONTENT_URI, new String[] { ContactsContract.Groups._ID,
                ContactsContract.Groups.TITLE }, null, null, null);
        if (groupCursor != null) {
            int col_Id = groupCursor.getColumnIndex(ContactsContract.Groups._ID);
            int col_title = groupCursor.getColumnIndex(ContactsContract.Groups.TITLE);
            while (groupCursor.moveToNext()) {
                // Maps group row ID to title. It is used to resolve GROUP_ROW_ID in membership
                // rows.
                groupMap.put(groupCursor.getString(col_Id), groupCursor.getString(col_title));
            }
            groupCursor.close();
        }

        // Register the contact data
        final Uri cvn = ContactsContract.Data.CONTENT_URI;
        // All data kinds share the generic DATA1–DATA10 columns, so any kind-specific column read
        // below must be one of these ten. getColumnIndex returns -1 for a column outside this
        // projection.
        final String[] projectionContent = { ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2, ContactsContract.Data.DATA3, ContactsContract.Data.DATA4, ContactsContract.Data.DATA5, 
                ContactsContract.Data.DATA6, ContactsContract.Data.DATA7, ContactsContract.Data.DATA8, ContactsContract.Data.DATA9, 
                ContactsContract.Data.DATA10, };
        final Cursor cursor = resolver.query(cvn, projectionContent, inSelection, inSelectionArgs, null);
        if (cursor != null) {
            // These indices are instance fields that every loadContactData call overwrites, so one
            // instance should run only one load at a time.
            idxContactId = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            idxMimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);

            idxNameData1 = cursor.getColumnIndex(ContactsContract.Data.DATA1);
            
            idxNamaeDisp = cursor.getColumnIndex(ContactsContract.Data.DATA2);
            idxNameData5 = cursor.getColumnIndex(ContactsContract.Data.DATA5);
            idxSeiDisp = cursor.getColumnIndex(ContactsContract.Data.DATA3);
            // These kind-specific constants are aliases of the generic DATA columns, so several
            // indices name the same column. Which meaning applies depends only on the row's mime
            // type, checked below.
            idxNamaeFurigana = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME);
            idxSeiFurigana = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME);
            idxNameData4 = cursor.getColumnIndex(ContactsContract.Data.DATA4);
            idxNameData6 = cursor.getColumnIndex(ContactsContract.Data.DATA6);

            idxPhoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            idxPhoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            idxPhoneLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);

            idxGroupId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID);

            idxRelationName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME);
            idxRelationType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE);
            idxRelationLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL);

            idxOrgName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);
            idxOrgTitle = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE);
            idxOrgDept = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
            idxOrgData6 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION);
            idxOrgData7 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.SYMBOL);
            idxOrgData8 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME);
            idxOrgData9 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION);

            idxNickname = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME);

            idxPostalStreet = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
            idxPostalCity = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
            idxPostalRegion = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION);
            idxPostalCountry = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);

            idxNote = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE);

            idxEmail = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);

            // Repeat until all the data is retrieved, and register the access your contact to Map.
            while (cursor.moveToNext()) {
                String mimetype = cursor.getString(idxMimeType);
                long idData = cursor.getInt(idxContactId);
                String contactId = String.valueOf(idData);

                // Acquire information from the past if the contact has already been retrieved
                ContactRecord contact;
                // The record is registered before the null mime type check, so a contact whose
                // rows all lack a mime type still appears with no fields set. Later rows of the
                // same contact ID fill the same record.
                if (inResultContacts.containsKey(contactId)) {
                    contact = inResultContacts.get(contactId);
                } else {
                    // Create and register information on new contact if not yet retrieved
                    contact = new ContactRecord();
                    contact.setContactId(idData);
                    inResultContacts.put(contactId, contact);
                }

                // Skip rows without a mime type
                if (mimetype == null) {
                    continue;
                }

                // Process Reference corresponding to the mime type
                if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {

                    // Name
                    String dispName = cursor.getString(idxNameData1);
                    contact.setDispName(dispName);

                    // given name
                    String namaeDisp = cursor.getString(idxNamaeDisp);
                    contact.setNamaeDisp(namaeDisp);

                    // middle
                    String middle = cursor.getString(idxNameData5);
                    contact.setMiddleName(middle);

                    // family name
                    String seiDisp = cursor.getString(idxSeiDisp);
                    // The display name stored from DATA1 above is replaced next by
                    // joinDisplayName. It stays DATA1 only when the given or family name is null.
                    contact.setSeiDisp(seiDisp);
                    // display name built from given and family name
                    contact.setDispName(joinDisplayName(namaeDisp, seiDisp, dispName));

                    // phoneticNamaeDisp
                    String phoneticNamaeDisp = cursor.getString(idxNamaeFurigana);
                    contact.setNamaeFurigana(phoneticNamaeDisp);

                    // phoneticSeiDisp
                    String phoneticSeiDisp = cursor.getString(idxSeiFurigana);
                    contact.setSeiFurigana(phoneticSeiDisp);

                    // prefix
                    String prefix = cursor.getString(idxNameData4);
                    contact.setPrefix(prefix);

                    // suffix
                    String suffix = cursor.getString(idxNameData6);
                    contact.setSuffix(suffix);

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {

                    // Get a phone number and its type
                    String number = cursor.getString(idxPhoneNumber);
                    int type = cursor.getInt(idxPhoneType);
                    String label = cursor.getString(idxPhoneLabel);
                    label = getPhoneLabel(type, label);

                    // Create list
                    PhoneNumberItem phone = new PhoneNumberItem(number, type, label);
                    // The phone map keys on the number string exactly as stored, and the first
                    // contact read for a number keeps it. The same digits formatted differently
                    // give separate keys.
                    contact.addPhoneNumber(phone);

                    // Register to map by phone number
                    if (!inResultPhoneNumbers.containsKey(number)) {
                        inResultPhoneNumbers.put(number, contact);
                    }

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)) {

                    // Retrieve the group ID from group data
                    String groupId = cursor.getString(idxGroupId);
                    String group = groupMap.get(groupId);
                    // Membership in a group titled "My Contacts" is not recorded. Every other
                    // title is, including null when the group ID is not in groupMap.
                    if (!"My Contacts".equals(group)) {
                        contact.addGroup(group);
                    }

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)) {

                    // Relation
                    String relationName = cursor.getString(idxRelationName);
                    int relationType = cursor.getInt(idxRelationType);
                    String relationLabel = cursor.getString(idxRelationLabel);
                    switch (relationType) {
                        case ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM: 
                            RelationItem customItem = new RelationItem(relationName, relationType, relationLabel);
                            contact.addRelation(customItem);
                            break;
                        default: 
                            String label = "";
                            // Only types 1 to 14 get a platform label, and only on Honeycomb or
                            // later, which getTypeLabel requires. Other non-custom types get an
                            // empty label. Custom relations keep the user's label as read.
                            if (relationType > 0 && relationType <= 14 
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                label = (String) ContactsContract.CommonDataKinds.Relation.getTypeLabel(mContext.getResources(), relationType, "");
                            }
                            RelationItem item = new RelationItem(relationName, relationType, label);
                            contact.addRelation(item);
                            break;
                    }

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
                    // Company organizations
                    String company = cursor.getString(idxOrgName);
                    String position = cursor.getString(idxOrgTitle);
                    String department = cursor.getString(idxOrgDept);
                    String jobDescription = cursor.getString(idxOrgData6);
                    String symbol = cursor.getString(idxOrgData7);
                    String phoneticCompany = cursor.getString(idxOrgData8);
                    String officePlace = cursor.getString(idxOrgData9);

                    OrganizationItem organization = new OrganizationItem(company, position, department, 
                            jobDescription, symbol, phoneticCompany, officePlace);
                    contact.addOrganization(organization);

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)) {
                    // Nickname
                    String nickname = cursor.getString(idxNickname);
                    contact.addNickName(nickname);

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                    // Structured postal address
                    String street = cursor.getString(idxPostalStreet);
                    String city = cursor.getString(idxPostalCity);
                    String region = cursor.getString(idxPostalRegion);
                    String country = cursor.getString(idxPostalCountry);
                    StructuredPostalItem postalItem = new StructuredPostalItem(street, city, region, country);
                    contact.addPostalAddress(postalItem);

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)) {
                    // Notes
                    String note = cursor.getString(idxNote);
                    contact.setNote(note);

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                    // Email addresses
                    String email = cursor.getString(idxEmail);
                    contact.addMailAddress(email);
                }
            }
            cursor.close();
        }
    }

    /**
     * Narrow phone numbers to those whose label matches a token, if possible.
     * @param inContacts contact.
     * @param inTokens inTokens.
     */
    private static void splitPhoneLabels(final List<ContactRecord> inContacts, final String[] inTokens) {
        // Split and label phone numbers
        for (ContactRecord contact : inContacts) {

            // Only try to split if there is more than one phone number
            if (!(contact.getPhoneNumbers().size() > 1)) {
                continue;
            }

            // If possible, collect phone numbers matching a search token
            ContactRecord altContact = new ContactRecord();
            // Tokens are already lowercased, and labels compare case-insensitively. A label
            // matched by two equal tokens is copied twice.
            for (String token : inTokens) {

                // Skip if the contact has only one phone number
                if (!(contact.getPhoneNumbers().size() > 1)) {
                    continue;
                }

                // Copy phone number with label matching a search token
                for (PhoneNumberItem item : contact.getPhoneNumbers()) {
                    String label = item.getLabel();
                    if (TextUtil.isNotEmpty(label) && label.equalsIgnoreCase(token)) {
                        altContact.addPhoneNumber(item.clone());
                    }
                }
            }

            // Replace phone numbers if possible
            if (altContact.getPhoneNumbers().size() > 0) {
                // The phone list is replaced only when some label matched. Otherwise all numbers
                // stay.
                contact.clearPhoneNumbers();
                for (PhoneNumberItem item : altContact.getPhoneNumbers()) {
                    contact.addPhoneNumber(item);
                }
            }
        }
    }

    /**
     * Whether a duplicate or not.
     * @param inResults　inResults.
     * @param inItem inItem.
     * @return Whether a duplicate or not.
     */
    private static boolean isDuplicateContact(final List<ContactItem> inResults, final ContactItem inItem) {

        // If name contact matches previous entry, don't include it
        for (ContactItem result : inResults) {

            boolean isDispNameMatched = true;
            // Display names count as different only when both are non-null and unequal. Otherwise
            // the names match unless exactly one family name is null.
            if (result.getDispName() != null && inItem.getDispName() != null
                    && !result.getDispName().equals(inItem.getDispName())) {
                isDispNameMatched = false;
            } else if ((result.getSeiDisp() == null && inItem.getSeiDisp() != null)
                    || (result.getSeiDisp() != null && inItem.getSeiDisp() == null)) {
                isDispNameMatched = false;
            }

            // A duplicate needs both the name and the phone numbers to match
            List<PhoneNumberItem> origPhoneNumbers = result.getPhoneNumbers();
            List<PhoneNumberItem> altPhoneNumbers = inItem.getPhoneNumbers();
            boolean isPhoneNumbersMatched = true;

            // Only consider entries where lists are the same size
            if (origPhoneNumbers.size() != altPhoneNumbers.size()) {
                isPhoneNumbersMatched = false;
            } else {

                // Phone lists are compared position by position, so the same numbers in another
                // order are not a duplicate. Two empty lists match.
                for (int i = 0; i < origPhoneNumbers.size(); i++) {
                    PhoneNumberItem origPhoneNumberItem = origPhoneNumbers.get(i);
                    PhoneNumberItem altPhoneNumberItem = altPhoneNumbers.get(i);
                    String origLabel = origPhoneNumberItem.getLabel();
                    String altLabel = altPhoneNumberItem.getLabel();
                    String origPhoneNumber = origPhoneNumberItem.getNumber();
                    String altPhoneNumber = altPhoneNumberItem.getNumber();
                    // Numbers are compared only when both are non-null, so a null number matches
                    // any number of the same type and label.
                    boolean isUnmatched = false;

                    // Only consider equal if label and phone number types are equal
                    if (origPhoneNumberItem.getType() != altPhoneNumberItem.getType()) {
                        isUnmatched = true;
                        // Don't consider phone number if label does not match
                    } else if ((origLabel == null && altLabel != null) || (origLabel != null && altLabel == null)) {
                        isUnmatched = true;
                        // Don't consider phone number if label does not match
                    } else if (origLabel != null && altLabel != null && !origLabel.equals(altLabel)) {
                        isUnmatched = true;
                        // Don't consider phone number if number does not match
                    } else if (origPhoneNumber != null && altPhoneNumber != null && !origPhoneNumber.equals(altPhoneNumber)) {
                        isUnmatched = true;
                    }

                    if (isUnmatched) {
                        isPhoneNumbersMatched = false;
                        break;
                    }
                }
            }

            boolean isDuplicated = (isDispNameMatched && isPhoneNumbersMatched);

            if (isDuplicated) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get DisplayName from the last name and first name. Names of Latin characters only are joined as first name + &lt;SPACE&gt; + last name,
     * other names as last name + first name without a space.
     * @param strNamaeDisp displayed as a first name.
     * @param strSeiDisp displayed as a last name.
     * @param strDispName displayed as a display name.
     * @return DispName.
     */
    private static String joinDisplayName(final String strNamaeDisp, final String strSeiDisp, final String strDispName) {
        boolean isLatin = false;
        // Example: given "Ann", family "Lee" gives "Ann Lee". If either part has a non-Latin
        // character, family and given name are joined with no space.
        if (strSeiDisp == null || strNamaeDisp == null) {
            // Without both last and first name, use the display name as is
            return strDispName;
        }

        if (!containsNonLatin(strSeiDisp) && !containsNonLatin(strNamaeDisp)) {
            isLatin = true;
        }
        if (isLatin) {
            // Western order: first name, space, last name
            return strNamaeDisp + " " + strSeiDisp;
        }
        // Otherwise last name followed by first name
        return strSeiDisp + strNamaeDisp;
    }

    /**
     * @param inPhoneNumber given phone number (full or parial)
     * @return the first phone number found by lookup for the given number, or an empty string
     */
    private String getFirstPhoneNumber(final String inPhoneNumber) {
        // Return value
        String firstPhoneNumber = "";

        ContentResolver resolver = mContext.getContentResolver();
        Map<String, PhoneNumberItem> resultPhoneNumbers = new HashMap<String, PhoneNumberItem>();
        collectPhoneLookup(resolver, inPhoneNumber, resultPhoneNumbers);

        if (!resultPhoneNumbers.isEmpty()) {
            // With several matching contacts, which number is returned follows HashMap iteration
            // order, not provider order.
            for (Map.Entry<String, PhoneNumberItem> entry : resultPhoneNumbers.entrySet()) {
                firstPhoneNumber = entry.getValue().getNumber();
                break;
            }
        }

        return firstPhoneNumber;
    }

    /**
     * @param name string to check
     * @return true if string contains any non-Latin characters, false otherwise
     */
    private static boolean containsNonLatin(final String name) {
        boolean containsNonLatin = false;
        // An empty string counts as Latin.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // The accepted set is U+0000–U+007E, ¥, ‾, U+00BF–U+00FF and the halfwidth forms
            // U+FF61–U+FF9F. Halfwidth katakana therefore count as Latin and get the space-joined
            // order.
            if (c <= '~' || c == '¥' || c == '‾' || ('¿' <= c && c <= 'ÿ') || ('｡' <= c && c <= 'ﾟ')) {
                // Ascii character, yen symbol, overline, latin alphabet with diacritics, or halfwidth katakana and punctuation
            } else {
                containsNonLatin = true;
                break;
            }
        }
        return containsNonLatin;
    }

    /**
     * @param type typecode from content provider
     * @param label possible user defined label
     * @return label text for the phone number type
     */
    private String getPhoneLabel(final int type, final String label) {
        String phoneLabel = "";
        // This never returns null. Unknown types outside 1 to 20 get an empty string, and a custom
        // type with an empty label falls back to the platform's custom label.
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM: 
                if (TextUtil.isEmpty(label)) {
                    phoneLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(mContext.getResources(), 
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM, "");
                } else {
                    phoneLabel = label;
                }
                break;
            default: 
                // Get the underlying label
                if (type > 0 && type <= 20) {
                    phoneLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(mContext.getResources(), type, "");
                }
                break;
        }
        return phoneLabel;
    }

    /**
     * Load email contacts.
     * @return contacts.
     */
    private List<ContactRecord> loadEmailContacts() {
        List<ContactRecord> results = new ArrayList<ContactRecord>();
        ContentResolver resolver = mContext.getContentResolver();

        // Load all email records
        final Cursor emailCursor =  
                resolver.query(ContactsContract.Data.CONTENT_URI, 
                        null, 
                        ContactsContract.CommonDataKinds.Email.MIMETYPE + " = ?", 
                        new String[] {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}, 
                        null);

        // Map email addresses to unique contact ID
        Map<String, String> contactIdToEmail = new HashMap<String, String>();
        if (emailCursor != null) {
            while (emailCursor.moveToNext()) {
                String contactId = emailCursor.getString(emailCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                // A contact with several email rows keeps only the last one read.
                contactIdToEmail.put(contactId, email);
            }
            emailCursor.close();
        }

        // Load all names
        final Cursor cursor =  
                resolver.query(ContactsContract.Data.CONTENT_URI, 
                        null, 
                        ContactsContract.Data.MIMETYPE + " = ?", 
                        new String[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, 
                        null);

        // Collect the contact email address
        if (cursor != null) {

            // Each structured-name row yields a record, so a contact with several name rows
            // appears more than once.
            while (cursor.moveToNext()) {
                // Contact ID 
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID));

                // Only keep contacts with email addresses
                if (!contactIdToEmail.containsKey(contactId)) {
                    continue;
                }

                // Name
                String reListNo3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String reListlastNm = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                String namaeDisp = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                // Falls back to the provider display name when the given or family name is
                // missing.
                String reListNoMatch = joinDisplayName(namaeDisp, reListlastNm, reListNo3);

                // Furigana
                String reListlastReading = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
                String reListFirstReading = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
                results.add(new ContactRecord(reListNoMatch, reListlastNm, namaeDisp, reListlastReading, reListFirstReading, 
                        contactIdToEmail.get(contactId)));
            }
            cursor.close();
        }

        return results;
    }

    /**
     * Load all contact entries.
     * @return all contact entries.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private List<ContactRecord> loadAllContacts() {
        ContentResolver resolver = mContext.getContentResolver();
        Map<String, ContactRecord> resultContacts = new HashMap<String, ContactRecord>();
        Map<String, ContactRecord> resultPhoneNumbers = new HashMap<String, ContactRecord>();

        // Register the contact data
        loadContactData(resolver, resultContacts, resultPhoneNumbers, null, null);

        // Register CallDate
        final int maxNum = 100;
        // Call dates are attached only from the 100 most recent outgoing calls.
        Map<Long, String> timeToPhoneNumberList = queryCallLog(CallLog.Calls.TYPE + " = ?", new String[] { Integer.toString(CallLog.Calls.OUTGOING_TYPE) },
                maxNum);
        for (Map.Entry<Long, String> entry : timeToPhoneNumberList.entrySet()) {
            long date = entry.getKey();
            // The lookup turns a call-log number into the number as stored in Contacts, which is
            // the form used as a key in resultPhoneNumbers. Calls whose number is not found are
            // skipped.
            String phoneNumber = getFirstPhoneNumber(entry.getValue());
            if (TextUtil.isNotEmpty(phoneNumber) && resultPhoneNumbers.containsKey(phoneNumber)) {
                resultPhoneNumbers.get(phoneNumber).addCallDate(new Date(date));
            }
        }

        // Transfer contact from map to list
        List<ContactRecord> results = new ArrayList<ContactRecord>();
        // The list follows HashMap iteration order, not provider order.
        for (String key : resultContacts.keySet()) {
            results.add(resultContacts.get(key));
        }

        return results;
    }

    /**
     * @param inResult　inResult.
     */
    private static void filterByScore(final List<ContactRecord> inResult) {

        // Only keep results of significant value
        final int minimumValueThreshold = 80;
        List<ContactRecord> filteredResults = new ArrayList<ContactRecord>();
        for (ContactRecord result : inResult) {
            // Keeps scores of 80 or more in place, for example 85 but not 79.
            if (result.getScore() >= minimumValueThreshold) {
                filteredResults.add(result);
            }
        }
        inResult.clear();
        inResult.addAll(filteredResults);
    }

    /**
     * Wrap contacts by contact id.
     * @param inResult　inResult.
     * @return wrap contacts by contact id.
     */
    private List<ContactRecord> expandByContactId(final List<ContactRecord> inResult) {

        // If there is contact ID that is hit，Get the rest of the contact information
        List<ContactRecord> expandedResult = new ArrayList<ContactRecord>();
        Set<Long> queriedContactIds = new HashSet<Long>();
        for (ContactRecord contactRecord : inResult) {

            // Don't query for the same contact id twice
            Long contactId = contactRecord.getContactId();
            // Each contact ID is loaded at most once, so a repeated ID shrinks the expanded list.
            if (queriedContactIds.contains(contactId)) {
                continue;
            }

            // Get list of contacts
            List<ContactRecord> contactList = getContactsByIdList(contactId);

            // Add list of contacts
            expandedResult.addAll(contactList);

            // Don't query for same id twice
            queriedContactIds.add(contactId);
        }

        return expandedResult;
    }

    /**
     * Get the contact item list.
     * @param inContacts contact.
     * @return contact item list.
     */
    private static List<ContactItem> toContactItems(final List<ContactRecord> inContacts) {
        List<ContactItem> items = new ArrayList<ContactItem>();
        for (ContactRecord contact : inContacts) {
            ContactItem item = toContactItem(contact);
            items.add(item);
        }
        return items;
    }

    /**
     * Get the contact match item list.
     * @param inContacts contact.
     * @return contact match item list.
     */
    private List<ContactMatch> toContactMatches(final List<ContactRecord> inContacts) {
        List<ContactMatch> matches = new ArrayList<ContactMatch>();
        for (ContactRecord info : inContacts) {
            ContactMatch match = new ContactMatch(info, mLocale);
            matches.add(match);
        }
        return matches;
    }

    /**
     * @param inResult contacts.
     * @return most recently called contact
     */
    private static List<ContactRecord> pickMostRecent(final List<ContactRecord> inResult) {
        List<ContactRecord> pickedResult = new ArrayList<ContactRecord>();

        ContactRecord mostRecentContact = null;
        for (ContactRecord contact : inResult) {
            // Contacts without call dates are never picked while any contact has one, and ties
            // keep the earlier contact.
            if (mostRecentContact == null) {
                // Init
                if (contact.getCallDates().size() > 0) {
                    // Get most recent outgoing call date
                    mostRecentContact = contact;
                }
            } else {
                // Compare
                if (contact.getCallDates().size() > 0
                        && Collections.max(contact.getCallDates()).compareTo(Collections.max(mostRecentContact.getCallDates())) > 0) {
                    // Get most recent outgoing call date
                    mostRecentContact = contact;
                }
            }
        }
        // Empty input gives an empty list.
        if (mostRecentContact != null) {
            // Return most recently called person
            pickedResult.add(mostRecentContact);
        } else {
            // Return first person in the list if no call dates found
            for (ContactRecord contact : inResult) {
                pickedResult.add(contact);
                break;
            }
        }
        return pickedResult;
    }

    //*-----------------------------------------------------------------------*
    //|               interface ContactLookup                                 |
    //*-----------------------------------------------------------------------*
    /** {@inheritDoc} */
    @Override
    public final List<ContactItem> getContactItemsById(final Long inId) {
        // Search the contact details
        List<ContactRecord> resultContacts = getContactsByIdList(inId);

        // Convert to ContactItem
        List<ContactItem> rawResults = toContactItems(resultContacts);

        // Create a list of unique contact
        List<ContactItem> finalResults = new ArrayList<ContactItem>();
        // Only the first of several identical items is kept, and first-found order is preserved.
        for (int i = 0; i < resultContacts.size(); i++) {
            ContactItem item = rawResults.get(i);
            boolean isDuplicate = isDuplicateContact(finalResults, item);
            if (!isDuplicate) {
                finalResults.add(item);
            }
        }
        return finalResults;
    }

    /**
     * @param inId　inId.
     * @return ContactRecord
     */
    public final List<ContactRecord> getContactsByIdList(final Long inId) {
        ContentResolver resolver = mContext.getContentResolver();
        Map<String, ContactRecord> resultContacts = new HashMap<String, ContactRecord>();
        Map<String, ContactRecord> resultPhoneNumbers = new HashMap<String, ContactRecord>();

        // Register the contact data
        String selection = ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[] { String.valueOf(inId) };
        loadContactData(resolver, resultContacts, resultPhoneNumbers, selection, selectionArgs);

        // Transfer contact from map to list
        List<ContactRecord> results = new ArrayList<ContactRecord>();
        for (String key : resultContacts.keySet()) {
            results.add(resultContacts.get(key));
        }
        return results;
    }

    /** {@inheritDoc} 
     * @param searchString inSearchString.
     * @param option option.
     * @param onlyRegisteredNumbers inOnlyRegisteredNumbers.
     * @return ContactItem.
     */
    @Override
    public final List<ContactItem> searchContacts(final String searchString, final String option, final boolean onlyRegisteredNumbers) {
        List<ContactRecord> allSearchContacts;
        if (onlyRegisteredNumbers) {
            // Get the cached contact list
            allSearchContacts = ContactCache.getContacts(mContext);
        } else {
            // Initialize the search information list
            allSearchContacts = new ArrayList<ContactRecord>();

            // Load contact information corresponding to the phone number
            List<ContactRecord> allContacts = loadAllContacts();
            // Only contacts with at least one phone number or email address are searchable on this
            // path.
            for (ContactRecord contact : allContacts) {
                // Check whether the contact has a phone number or email address
                if (contact.countPhoneNumbers() > 0 || (contact.getMailAddressList() != null && contact.getMailAddressList().size() > 0)) {
                    allSearchContacts.add(contact);
                }
            }
        }
        List<ContactMatch> allSearchMatches = toContactMatches(allSearchContacts);
        // Ranking also trims each contact's phone list by label and, for "last", keeps one
        // contact.
        List<ContactRecord> filteredSearchContacts = rankContacts(allSearchMatches, searchString, option);

        // Return description is different for normal and fast search
        List<ContactRecord> fullSearchContacts;
        if (onlyRegisteredNumbers) {

            // Only keep entries with decent score
            filterByScore(filteredSearchContacts);

            // If there is contact ID that is hit，Get the rest of the contact information
            fullSearchContacts = expandByContactId(filteredSearchContacts);

            int prevSize = filteredSearchContacts.size();
            int nextSize = fullSearchContacts.size();
            // getContactsByIdList returns at most one record per ID, because records are keyed by
            // contact ID. The sizes therefore differ when the filtered list repeats an ID or a
            // contact has no data rows left. Either case clears the cache and returns nothing.
            if (nextSize != prevSize) {
                // If the contacts cannot be uniquely identified, clear the cache and return no contacts
                ContactCache.contacts = new ArrayList<ContactRecord>();
                fullSearchContacts = new ArrayList<ContactRecord>();
            } else {
                // Replace the phone number list
                ContactCache.mergeContacts(fullSearchContacts);
            }
        } else {
            fullSearchContacts = filteredSearchContacts;

            // Replace the phone number list
            ContactCache.mergeContacts(fullSearchContacts);
        }
        // The cache is saved on every path, including right after it has been emptied.
        ContactCache.saveContacts(mContext);

        // Convert to the contact list
        List<ContactItem> rawFullSearchContactItems = toContactItems(fullSearchContacts);

        // Flat the list
        List<ContactItem> finalResults = new ArrayList<ContactItem>();
        for (int i = 0; i < rawFullSearchContactItems.size(); i++) {
            ContactItem item = rawFullSearchContactItems.get(i);
            boolean isDuplicate = isDuplicateContact(finalResults, item);
            if (!isDuplicate) {
                finalResults.add(item);
            }
        }

        return finalResults;
    }

    /** {@inheritDoc}  
     * @param inPhoneNumber inPhoneNumber.
     * @return contacts with the given phone number.
     */
    @Override
    public final List<ContactItem> getContactsByPhoneNumber(final String inPhoneNumber) {
        final ContentResolver resolver = mContext.getContentResolver();
        Map<String, PhoneNumberItem> resultPhoneNumbers = new HashMap<String, PhoneNumberItem>();

        // Register the phone data (ignore unknown numbers)
        collectPhoneLookup(resolver, inPhoneNumber, resultPhoneNumbers);

        // Acquire the details pertaining to the contact ID
        List<ContactItem> results;
        if (resultPhoneNumbers.isEmpty()) {
            results = new ArrayList<ContactItem>();
        } else {

            results = new ArrayList<ContactItem>();
            for (Map.Entry<String, PhoneNumberItem> entry : resultPhoneNumbers.entrySet()) {
                String contactId = entry.getKey();
                long contactIdLong = Long.valueOf(contactId);
                List<ContactItem> items = getContactItemsById(contactIdLong);
                if (!items.isEmpty()) {
                    // The item is cloned before its phone list is replaced, so the list of the
                    // item returned by getContactItemsById is left as it was.
                    ContactItem item = items.get(0).clone();
                    item.setPhoneNumbers(Arrays.asList(entry.getValue()));
                    results.add(item);
                }
            }
        }
        return results;
    }

    /** {@inheritDoc} 
     * @param inLabel label to match.
     * @return contacts with the given label.
     */
    @Override
    public final List<ContactItem> getContactsByLabel(final String inLabel) {
        List<ContactRecord> resultContacts = new ArrayList<ContactRecord>();

        // Acquire all contacts that have a valid e-mail
        List<ContactRecord> allContacts = loadEmailContacts();

        for (ContactRecord contact : allContacts) {

            // Only return contacts that match specified contact label
            String label = contact.getLabel();
            // The comparison is case-sensitive and exact.
            if (label.equals(inLabel)) {
                resultContacts.add(contact);
            }
        }

        // Output results
        return toContactItems(resultContacts);
    }

    /** {@inheritDoc}  
     * @return number of structured name rows.
     */
    @Override
    public final int getContactItemCount() {
        ContentResolver resolver = mContext.getContentResolver();
        final Uri cvn = ContactsContract.Data.CONTENT_URI;
        final String[] projection = { ContactsContract.Data.CONTACT_ID, };
        String selection = ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = new String[] { ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, };
        Cursor cursor = resolver.query(cvn, projection, selection, selectionArgs, null);
        int count = 0;
        if (cursor != null) {
            // This counts structured-name rows, so a contact joined from several raw contacts can
            // count more than once.
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /** {@inheritDoc}  
     * @return outgoing call counts by phone number.
     */
    @Override
    public final Map<String, Integer> getCallCountsByNumber() {
        // Only the 50 most recent outgoing calls are counted.
        final int maxNum = 50;
        Map<Long, String> timeToPhoneNumberList = queryCallLog(CallLog.Calls.TYPE + " = ?",
                new String[] { Integer.toString(CallLog.Calls.OUTGOING_TYPE), }, maxNum);

        Map<String, Integer> hashMap = new HashMap<String, Integer>();

        for (Map.Entry<Long, String> entry : timeToPhoneNumberList.entrySet()) {
            // Use the looked-up number, or the call log number if the lookup found nothing
            String key = getFirstPhoneNumber(entry.getValue());
            // An empty lookup result means the number matched no contact, so the raw call-log
            // number is used as the key.
            if (key.isEmpty()) {
                key = entry.getValue();
            }

            // Count calls per number
            Integer countInteger = hashMap.get(key);
            if (hashMap.containsKey(key)) {
                hashMap.put(key, countInteger + 1);
            } else {
                hashMap.put(key, 1);
            }
        }

        return hashMap;
    }

    /** {@inheritDoc}  
     * @return contacts of missed calls.
     */
    @Override
    public final List<ContactItem> getMissedCallContacts() {
        // Like the other call queries, this reads only the 10 most recent matching calls.
        return findCallLogContacts(CallLog.Calls.TYPE + " = ?", new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE) });
    }

    /** {@inheritDoc}
     * @return contacts of incoming or missed calls.
     */
    @Override
    public final List<ContactItem> getIncomingOrMissedCallContacts() {
        return findCallLogContacts(CallLog.Calls.TYPE + " = ? OR " + CallLog.Calls.TYPE + " = ?", 
                new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), Integer.toString(CallLog.Calls.INCOMING_TYPE), });
    }

    /** 
     * {@inheritDoc} 
     * @return contacts of all calls.
     */
    @Override
    public final List<ContactItem> getAllCallContacts() {
        return findCallLogContacts(
                CallLog.Calls.TYPE + " = ? OR " + CallLog.Calls.TYPE + " = ? OR " + CallLog.Calls.TYPE + " = ?",
                new String[] { Integer.toString(CallLog.Calls.OUTGOING_TYPE), Integer.toString(CallLog.Calls.INCOMING_TYPE),
                        Integer.toString(CallLog.Calls.MISSED_TYPE), });
    }
}
