/*
 * Ranks and filters phone contacts for suggestions using call history from a ContactLookup built
 * as a ContactFinder. getRecentContacts takes missed or incoming-call contacts from that source,
 * keeps those whose missed call is at most 24 hours old and sorts them newest first.
 * suggestContacts first copies the recipients, keeping only non-blank numbers. It then tries up to
 * three strategies in order: the number with most outgoing calls in mCallsByType, then the
 * most-called number by the data source's counts, then ordering by score. The first strategy that
 * succeeds ends the search.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import android.content.Context;
import android.util.SparseArray;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.codec.ContactFinder;
import com.draratro.csx.sagent.recipe.common.codec.ContactLookup;
import com.draratro.csx.sagent.recipe.communication.api.a1.CallHistoryItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ContactSuggester {

    private Locale mLocale;

    /**
     * Call history lists keyed by a CommunicationHistoryType int value; suggestContacts reads only
     * the outgoing-call key, and a missing key yields null, which skips that strategy.
     */
    SparseArray<List<CallHistoryItem>> mCallsByType = new SparseArray<List<CallHistoryItem>>();

    ContactLookup mDataSource;

    boolean mFlagCache = false;

    public ContactSuggester(final Context context, final Locale locale) {
        // The lookup gets the same locale that filterByLabel later uses for case folding.
        mDataSource = new ContactFinder(context, locale);
        mLocale = locale;
        mFlagCache = false;
    }

    /**
     * For each recipient, only its first number is compared against every number of each call
     * contact. The first call contact sharing it adds a clone of the recipient carrying that
     * contact's score, and recipients without a match are dropped. Each recipient must have at
     * least one number, since get(0) is read. Example: recipient 555 against A{111} and B{555,
     * 777} gives one clone with B's score.
     */
    static List<ContactItem> matchByNumber(final List<ContactItem> recipients, final List<ContactItem> callContacts) {
        List<ContactItem> matches = new ArrayList<ContactItem>();
        for (final ContactItem to : recipients) {
            final PhoneNumberItem p = to.getPhoneNumbers().get(0);
            boolean match = false;
            for (final ContactItem c : callContacts) {
                for (final PhoneNumberItem o : c.getPhoneNumbers()) {
                    if (p.getNumber().equals(o.getNumber())) {
                        match = true;
                        break;
                    }
                }
                if (match) {
                    final ContactItem _to = to.clone();
                    _to.setScore(c.getScore());
                    matches.add(_to);
                    break;
                }
            }
        }
        return matches;
    }

    /**
     * Picks the single non-blank number with the highest count across all recipients, as a clone
     * narrowed to that number. On success it appends every recipient to matches, removes the
     * winner, puts it first and returns true; otherwise matches is untouched. Whether remove drops
     * the original entry depends on ContactItem equality. Example: counts {111:2, 222:5} with
     * A{111}, B{222} puts B narrowed to 222 at index 0.
     */
    private static boolean promoteFrequentContact(Map<String, Integer> callCounts, List<ContactItem> recipients,
                    List<ContactItem> matches) {
        ContactItem topContact = null;
        int topFreq = 0;
        for (final ContactItem c : recipients) {
            for (final PhoneNumberItem pNo : c.getPhoneNumbers()) {
                final String number = pNo.getNumber();
                if (TextUtils2.isNotBlank(number)) {
                    Integer freq = callCounts.get(number);
                    // The strict comparison, with topFreq starting at 0, means ties keep the
                    // earlier number and zero or missing counts never win.
                    if (freq != null && freq > topFreq) {
                        topFreq = freq;
                        topContact = c.clone();
                        topContact.setPhoneNumbers(Arrays.asList(pNo));
                    }
                }
            }
        }
        if (topContact != null) {
            for (final ContactItem c : recipients) {
                matches.add(c);
            }
            matches.remove(topContact);
            matches.add(0, topContact);
            return true;
        }
        return false;
    }

    /**
     * Clones each result, and for contacts with more than one number keeps only the numbers not
     * listed in to. A single-number contact, or one whose numbers are all listed, keeps its first
     * number, so no result is dropped. Example: {111, 222} with to [111] becomes {222}, while
     * {111} stays {111}.
     */
    static List<ContactItem> excludeNumbers(final List<ContactItem> callResults,
                    final List<String> to) {
        List<ContactItem> unmatchedResults = new ArrayList<ContactItem>();
        for (final ContactItem c : callResults) {
            final ContactItem _c = c.clone();
            List<PhoneNumberItem> nos = new ArrayList<PhoneNumberItem>();
            final List<PhoneNumberItem> pNos = c.getPhoneNumbers();
            if (pNos.size() > 1) {
                for (final PhoneNumberItem p : pNos) {
                    boolean match = false;
                    for (final String t : to) {
                        if (t.equals(p.getNumber())) {
                            match = true;
                        }
                    }
                    if (!match) {
                        nos.add(p);
                    }
                }
            }
            if (nos.isEmpty()) {
                nos.add(pNos.get(0));
            }
            _c.setPhoneNumbers(nos);
            unmatchedResults.add(_c);
        }
        return unmatchedResults;
    }

    /**
     * Drops results whose contact id equals any excluded id and keeps the rest as the same
     * instances, in order; an empty exclude list keeps all results.
     */
    static List<ContactItem> excludeContactIds(final List<ContactItem> callResults, final List<Long> excludeIds) {
        List<ContactItem> unmatchedResults = new ArrayList<ContactItem>();
        for (final ContactItem c : callResults) {
            ContactItem e = c;
            long id = c.getContactId();
            for (final long excludeId : excludeIds) {
                if (id == excludeId) {
                    e = null;
                    break;
                }
            }
            if (e != null) {
                unmatchedResults.add(e);
            }
        }
        return unmatchedResults;
    }

    /**
     * Walks results in order, inserting each at the front of to when its score beats every earlier
     * score, else appending it. Example: scores 3, 1, 5 give [5, 3, 1]. Returns false when to is
     * empty or its head has more than one number.
     */
    private static boolean insertByScore(final List<ContactItem> callResults,
                    final List<ContactItem> to) {
        int maxScore = -1;
        for (final ContactItem c : callResults) {
            int score = c.getScore();
            if (score > maxScore) {
                to.add(0, c);
                maxScore = score;
            }
            else {
                to.add(c);
            }
        }
        return (!to.isEmpty() && 1 == to.get(0).getPhoneNumbers().size());
    }

    // Keeps only contacts whose missed call happened within the last 24 hours.
    static List<ContactItem> filterRecentMissedCalls(List<ContactItem> callResults) {
        List<ContactItem> recentCalls = new ArrayList<ContactItem>();
        for (final ContactItem c : callResults) {
            boolean b = false;
            final Long missedCallTime = c.getMissedCallTime();
            // Contacts without a missed-call time are dropped.
            if (missedCallTime != null) {
                Integer IGNORE_CALLS_BEFORE_MIN = 24 * 60;
                long dif = Calendar.getInstance().getTimeInMillis() - missedCallTime;
                // 24 * 60 minutes times 60 * 1000 is 86,400,000 ms, which fits in int; a time in
                // the future gives a negative difference and is kept.
                if (dif <= IGNORE_CALLS_BEFORE_MIN * 60 * 1000) {
                    b = true;
                }
            }
            if (b) {
                recentCalls.add(c);
            }
        }
        return recentCalls;
    }

    /**
     * Returns clones of the non-blank numbers in their original order; empty input gives an empty
     * list.
     */
    private static List<PhoneNumberItem> filterValidNumbers(List<PhoneNumberItem> pNos) {
        List<PhoneNumberItem> recipients = new ArrayList<PhoneNumberItem>();
        if (!pNos.isEmpty()) {
            for (final PhoneNumberItem p : pNos) {
                if (TextUtils2.isNotBlank(p.getNumber())) {
                    recipients.add(p.clone());
                }
            }
        }
        return recipients;
    }

    /**
     * Tallies calls per exact number string; calls to 111, 222, 111 give {111:2, 222:1}, and a
     * null number is counted under a null key, which HashMap allows.
     */
    private static Map<String, Integer> countCallsByNumber(List<CallHistoryItem> callHistory) {
        Map<String, Integer> callCounts = new HashMap<String, Integer>();
        for (final CallHistoryItem call : callHistory) {
            final String number = call.getPhoneNumber();
            if (!callCounts.containsKey(number)) {
                callCounts.put(number, 1);
            }
            else {
                callCounts.put(number, callCounts.get(number) + 1);
            }
        }
        return callCounts;
    }

    private List<ContactItem> getRecentMissedContacts() {
        final List<ContactItem> lookupResults = mDataSource.getMissedCallContacts();
        return filterRecentMissedCalls(lookupResults);
    }

    /**
     * Uses the incoming-or-missed set but the same missed-call-time filter, so entries without a
     * missed-call time are dropped here too.
     */
    private List<ContactItem> getRecentIncomingContacts() {
        final List<ContactItem> lookupResults = mDataSource.getIncomingOrMissedCallContacts();
        return filterRecentMissedCalls(lookupResults);
    }

    /**
     * The comparator unboxes missed-call times, which is possible because the 24-hour filter keeps
     * only items that have one; sorting is skipped for empty results.
     */
    public final List<ContactItem> getRecentContacts(final boolean isIncoming) {
        List<ContactItem> contacts = new ArrayList<ContactItem>();
        if (isIncoming) {
            contacts = getRecentIncomingContacts();
        }
        else {
            contacts = getRecentMissedContacts();
        }

        if (!contacts.isEmpty()) {
            Collections.sort(contacts, new MissedCallTimeComparator(this));
        }

        return contacts;
    }

    /**
     * Keeps a number when its lower-cased label is a substring of the lower-cased query, not the
     * reverse. Query "mobile phone" keeps label "Mobile", but query "mob" does not. An empty label
     * matches any query. Kept contacts are clones, and contacts left with no numbers are omitted.
     */
    final List<ContactItem> filterByLabel(final List<ContactItem> recipients, final String label) {
        List<ContactItem> copy = new ArrayList<ContactItem>();
        for (final ContactItem c : recipients) {
            final List<PhoneNumberItem> pNos = new ArrayList<PhoneNumberItem>();
            for (final PhoneNumberItem pNo : c.getPhoneNumbers()) {
                if (label.toLowerCase(mLocale).contains(pNo.getLabel().toLowerCase(mLocale))) {
                    pNos.add(pNo);
                }
            }
            if (!pNos.isEmpty()) {
                final ContactItem _c = c.clone();
                _c.setPhoneNumbers(pNos);
                copy.add(_c);
            }
        }
        return copy;
    }

    public final boolean suggestContacts(List<ContactItem> recipients, List<ContactItem> suggestedRecipients) {
        boolean suggested = false;
        final List<ContactItem> copy = new ArrayList<ContactItem>();
        for (final ContactItem c : recipients) {
            final List<PhoneNumberItem> pNos = filterValidNumbers(c.getPhoneNumbers());
            if (!pNos.isEmpty()) {
                final ContactItem _c = c.clone();
                _c.setPhoneNumbers(pNos);
                copy.add(_c);
            }
        }
        // When no recipient has a usable number, nothing is added to suggestedRecipients and false
        // is returned.
        if (!copy.isEmpty()) {
            final List<CallHistoryItem> outCalls = mCallsByType.get(CommunicationHistoryType.CALL_OUTGOING
                            .getIntValue());
            if (outCalls != null && !outCalls.isEmpty()) {
                final Map<String, Integer> callCounts = countCallsByNumber(outCalls);
                // This pass gets the unfiltered recipients, so on success the original items are
                // appended, including any that copy dropped; the later passes use copy.
                suggested = promoteFrequentContact(callCounts, recipients, suggestedRecipients);
            }
            if (!suggested) {
                suggested = promoteFrequentContact(mDataSource.getCallCountsByNumber(), copy, suggestedRecipients);
            }
            if (!suggested) {
                suggested = insertByScore(copy, suggestedRecipients);
            }
        }
        return suggested;
    }
}
