/*
 * Orders contacts by missed-call time, newest first, for the recent-contact sort in
 * ContactSuggester; compare never reads the stored suggester.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;

import java.util.Comparator;
import java.util.Date;

final class MissedCallTimeComparator implements Comparator<ContactItem> {

    final ContactSuggester mContactRanker;

    public MissedCallTimeComparator(ContactSuggester contact) {
        mContactRanker = contact;
    }

    /**
     * Swapping operands gives descending order, so times 2000 and 1000 sort as 2000, 1000; both
     * times must be non-null to unbox.
     */
    @Override
    public final int compare(ContactItem lhs, ContactItem rhs) {
        Date lts = new Date(lhs.getMissedCallTime());
        Date rts = new Date(rhs.getMissedCallTime());
        return rts.compareTo(lts);
    }
}
