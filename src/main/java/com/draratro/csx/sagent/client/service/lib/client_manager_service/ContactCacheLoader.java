/*
 * Fills the shared contact cache in the background when it is empty, collecting contact records
 * for every call contact the finder reports and then saving the cache for the given context.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.codec.ContactCache;
import com.draratro.csx.sagent.recipe.common.codec.ContactFinder;
import com.draratro.csx.sagent.recipe.common.codec.ContactRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds only the context, which is used for every cache read, finder call and save.
 */
final class ContactCacheLoader
    implements Runnable
{
    final Context context;

    ContactCacheLoader(Context context1)
    {
        context = context1;
    }

    @Override
    public final void run()
    {
        Context context1 = context;
        // The default locale is read once per run and handed to the finder.
        Locale locale = Locale.getDefault();
        if (ContactCache.getContacts(context1).isEmpty())
        {
            ContactFinder contactfinder = new ContactFinder(context1, locale);
            // Ids already expanded; for call contacts with ids 5, 5 and 7, records are fetched for
            // 5 and then 7 only.
            Set<Long> set = new HashSet<>();
            List<ContactRecord> list = new ArrayList<>();
            for (ContactItem item : contactfinder.getAllCallContacts())
            {
                Long long1 = item.getContactId();
                if (!set.contains(long1))
                {
                    // The id is recorded after its records are added, so each distinct id
                    // contributes its records to the list exactly once.
                    list.addAll(contactfinder.getContactsByIdList(long1));
                    set.add(long1);
                }
            }
            // The cache may have been filled meanwhile; only store when it is still empty.
            if (ContactCache.getContacts(context1).isEmpty())
            {
                // The collected list replaces the static contacts field before saveContacts writes
                // it out.
                ContactCache.contacts = list;
                ContactCache.saveContacts(context1);
            }
        }
    }
}
