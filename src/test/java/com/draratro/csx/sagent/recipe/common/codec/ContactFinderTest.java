package com.draratro.csx.sagent.recipe.common.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Contacts found by name and by number, over a small contacts provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactFinderTest {

    /** The data rows of two contacts; answers the Data, Groups, PhoneLookup and CallLog queries. */
    public static final class ContactsProvider extends ContentProvider {
        static final String[] DATA = {"contact_id", "mimetype", "data1", "data2", "data3", "data4", "data5",
            "data6", "data7", "data8", "data9", "data10"};
        static final List<Object[]> ROWS = Arrays.asList(
                new Object[] {1L, StructuredName.CONTENT_ITEM_TYPE, "Taro Yamada", "Taro", "Yamada", null, null, null, null, null, null, null},
                new Object[] {1L, Phone.CONTENT_ITEM_TYPE, "09012345678", Phone.TYPE_MOBILE, null, null, null, null, null, null, null, null},
                new Object[] {2L, StructuredName.CONTENT_ITEM_TYPE, "Hanako Suzuki", "Hanako", "Suzuki", null, null, null, null, null, null, null},
                new Object[] {2L, Phone.CONTENT_ITEM_TYPE, "0311112222", Phone.TYPE_HOME, null, null, null, null, null, null, null, null});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPathSegments().get(0);
            if ("data".equals(path)) {
                MatrixCursor cursor = new MatrixCursor(DATA);
                for (Object[] row : ROWS) {
                    // The finder selects by "contact_id = ?" or not at all.
                    if (selection == null || String.valueOf(row[0]).equals(args[0])) {
                        cursor.addRow(row);
                    }
                }
                return cursor;
            }
            if ("phone_lookup".equals(path)) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : ROWS) {
                    if (Phone.CONTENT_ITEM_TYPE.equals(row[1]) && row[2].equals(uri.getLastPathSegment())) {
                        cursor.addRow(new Object[] {"key" + row[0], row[2], row[3], null, row[0]});
                    }
                }
                return cursor;
            }
            // groups and the call log are empty
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ContactFinder mFinder;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(ContactsProvider.class, "call_log");
        ContactCache.contacts = null;
        mFinder = new ContactFinder(RuntimeEnvironment.getApplication(), Locale.ENGLISH);
    }

    @Test
    public void contactIsFoundByName() {
        List<ContactItem> found = mFinder.searchContacts("yamada", null, false);

        assertEquals(1, found.size());
        ContactItem taro = found.get(0);
        assertEquals(1L, taro.getContactId());
        assertEquals("Yamada", taro.getSeiDisp());
        assertEquals("09012345678", taro.getPhoneNumbers().get(0).getNumber());
        // The whole name said either way round finds the contact too.
        assertEquals(1L, mFinder.searchContacts("taro yamada", null, false).get(0).getContactId());
    }

    @Test
    public void contactIsFoundByNumberWithOnlyThatNumber() {
        List<ContactItem> found = mFinder.getContactsByPhoneNumber("0311112222");

        assertEquals(1, found.size());
        assertEquals("Hanako", found.get(0).getNamaeDisp());
        assertEquals(Arrays.asList("0311112222"), numbers(found.get(0)));
        assertTrue(mFinder.getContactsByPhoneNumber("0000").isEmpty());
    }

    private static List<String> numbers(ContactItem item) {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < item.getPhoneNumbers().size(); i++) {
            ret.add(item.getPhoneNumbers().get(i).getNumber());
        }
        return ret;
    }
}
