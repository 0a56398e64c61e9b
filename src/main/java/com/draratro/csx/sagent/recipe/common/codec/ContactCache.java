/*
 * Keeps one process-wide list of contact records in a static field and stores it in the file
 * contact.cache under the app's cache directory, as a compressed serialized ContactCacheData.
 * getContacts reads the file on first use, mergeContacts folds new records in by contact id, and
 * saveContacts trims a long list before writing it back.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactCache {
    public static List<ContactRecord> contacts = null;

    public static List<ContactRecord> getContacts(Context ctx) {
        List<ContactRecord> ret = null;
        // Only a null field triggers a disk read; once set, even to an empty list, later calls
        // return it without touching the file.
        if (contacts == null) {
            ret = loadContacts(ctx);
        }
        if (contacts == null) {
            contacts = ret;
        }
        return contacts;
    }

    private static List<ContactRecord> loadContacts(Context ctx) {
        File cacheDir = ctx.getCacheDir();
        File cacheFile = new File(cacheDir.getAbsolutePath(), "/contact.cache");

        FileInputStream fis = null;
        try {
            try {
                fis = new FileInputStream(cacheFile);
                Object obj = SerializedObjectCodec
                        .readCompressed(fis);

                if (obj instanceof ContactCacheData) {
                    ContactCacheData data = (ContactCacheData) obj;
                    return data.getRecords();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            safeClose(fis);
        }

        // Reached on any IOException or when the file holds something other than ContactCacheData,
        // giving an empty list.
        return new ArrayList<ContactRecord>();
    }

    private static void safeClose(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The static list must be non-null when this runs, for example after getContacts or
     * mergeContacts.
     */
    public static void saveContacts(Context ctx) {
        File cacheDir = ctx.getCacheDir();
        File f = new File(cacheDir.getAbsolutePath(), "/contact.cache");

        ContactCacheData data = new ContactCacheData();
        // once more than 100 entries are held, only a slice of them is kept
        if (contacts.size() > 100) {
            // Trace for 150 entries: positions 51 through 111 are added, 61 records, and the break
            // fires after position 111; positions 0 to 50 are dropped, and the static list is
            // replaced by this slice.
            List<ContactRecord> tmp = new ArrayList<ContactRecord>();
            int cnt = 0;
            for (ContactRecord r : contacts) {
                if (cnt > 50) {
                    tmp.add(r);
                }
                if (cnt > 110) {
                    break;
                }

                cnt++;
            }

            contacts = tmp;
        }
        data.setRecords(contacts);

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(f);
                SerializedObjectCodec.writeCompressed(fos, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            safeClose(fos);
        }
    }

    /**
     * records must be non-null. Keys are the decimal string of each contact id and the incoming
     * list is applied second, so for id 42 in both lists the incoming record wins; the result
     * follows HashMap order, which is not stable.
     */
    public static void mergeContacts(List<ContactRecord> records) {
        if (contacts == null) {
            contacts = new ArrayList<ContactRecord>();
        }
        Map<String, ContactRecord> map = new HashMap<String, ContactRecord>();

        for (ContactRecord r : contacts) {
            map.put(Long.toString(r.getContactId()), r);
        }

        for (ContactRecord r : records) {
            map.put(Long.toString(r.getContactId()), r);
        }

        List<ContactRecord> ret = new ArrayList<ContactRecord>();
        for (Map.Entry<String, ContactRecord> e : map.entrySet()) {
            ret.add(e.getValue());
        }

        contacts = ret;
    }
}
