/*
 * Keeps a process-wide list of key and value strings in a static field and persists it as a
 * compressed serialized CachedEntries object in musicsoundsearch.cache under the app cache
 * directory. getCachedEntries loads the file only while the static list is null, mergeEntries
 * folds new pairs in by key, and saveToFile trims the list past 1000 entries and writes it back.
 * saveToFile reads the static list directly, so one of the other two must have set it first.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;

import com.draratro.csx.sagent.recipe.common.codec.SerializedObjectCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EntryCache {

    private static List<CacheEntry> cachedEntries; // basically working as cache

    /**
     * Once the static list is set, later calls return it without reading the file. A missing or
     * unreadable file yields an empty list, which is then kept, but a stored CachedEntries holding
     * a null list leaves the cache null, so the next call reads the file again.
     */
    public static List<CacheEntry> getCachedEntries(Context context) {
        List<CacheEntry> fileList = null;
        if (cachedEntries == null) {
            fileList = loadFromFile(context);
        }
        if (cachedEntries == null) {
            cachedEntries = fileList;
        }
        return cachedEntries;
    }

    /**
     * An IOException, or content that is not a CachedEntries, gives back the empty ArrayList
     * created here.
     */
    private static List<CacheEntry> loadFromFile(Context context) {
        File cacheDir = context.getCacheDir();
        File cacheFile = new File(cacheDir.getAbsolutePath(), "/musicsoundsearch.cache");

        FileInputStream iStream = null;
        List<CacheEntry> list = new ArrayList<CacheEntry>();
        try {
            iStream = new FileInputStream(cacheFile);
            Object object = SerializedObjectCodec.readCompressed(iStream);
            if (object instanceof CachedEntries) {
                list = ((CachedEntries) object).getEntries();
            }
        } catch (IOException e) {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return list;
    }

    public static void saveToFile(Context context) {
        File cacheDir = context.getCacheDir();
        File cacheFile = new File(cacheDir.getAbsolutePath(), "/musicsoundsearch.cache");

        CachedEntries data = new CachedEntries();

        // Example: with 1200 entries the loop keeps positions 501 through 1101, which is 601
        // entries, and with 1050 it keeps positions 501 through 1049. Which entries those are
        // depends on list order, and after a merge that order follows HashMap iteration.
        if (cachedEntries.size() > 1000) {
            List<CacheEntry> truncatedList = new ArrayList<CacheEntry>();
            int count = 0;
            for (CacheEntry entry : cachedEntries) {
                if (count > 500) {
                    truncatedList.add(entry); // skip the first entries, keep the later ones
                }
                if (count > 1100) {
                    break;
                }
                count++;
            }
            cachedEntries = truncatedList;
        }
        data.setEntries(cachedEntries);

        FileOutputStream oStream = null;
        try {
            oStream = new FileOutputStream(cacheFile);
            SerializedObjectCodec.writeCompressed(oStream, data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when some key was new or its stored value differed; only then is
     * cachedEntries replaced by a list rebuilt from the map. A key repeated in cachedEntries keeps
     * its last entry, and a key repeated in newEntries is compared against the earlier new entry.
     */
    public static boolean mergeEntries(List<CacheEntry> newEntries) {
        if (cachedEntries == null) {
            cachedEntries = new ArrayList<CacheEntry>();
        }
        boolean entriesUpdated = false;

        Map<String, CacheEntry> map = new HashMap<String, CacheEntry>();
        for (CacheEntry entry : cachedEntries) {
            map.put(entry.getKey(), entry);
        }
        for (CacheEntry entry : newEntries) {
            if (map.containsKey(entry.getKey())) {
                CacheEntry existingEntry = map.get(entry.getKey());

                if (!existingEntry.getValue().equals(entry.getValue())) {
                    // the entries differ, and the value from newEntries wins
                    map.put(entry.getKey(), entry);
                    entriesUpdated = true;
                }
            } else {
                // new value is registered
                map.put(entry.getKey(), entry);
                entriesUpdated = true;
            }
        }
        if (entriesUpdated) {
            List<CacheEntry> entries = new ArrayList<CacheEntry>();
            for (Map.Entry<String, CacheEntry> mapEntry : map.entrySet()) {
                entries.add(mapEntry.getValue());
            }
            cachedEntries = entries;
        }
        return entriesUpdated;
    }

}
