package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.CommunicationReverseInvokerErrorOutput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MarkReadReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerOutput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Contact lookup, call history and mark-read over the contacts, call log and SMS providers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunicationReverseInvokerTargetTest {

    private static final long HOUR = 3600000L;

    private Context mContext;
    private FakePhoneProvider mContacts;
    private FakePhoneProvider mCalls;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mContacts = Robolectric.setupContentProvider(FakePhoneProvider.class, ContactsContract.AUTHORITY);
        mCalls = Robolectric.setupContentProvider(FakePhoneProvider.class, CallLog.AUTHORITY);
        mContacts.addContact(1, "Hanako", "Yamada", "0311112222");
        mContacts.addContact(2, "Taro", "Suzuki", "0633334444");
    }

    private Object invoke(Object input) {
        return new CommunicationReverseInvokerTarget().invoke(mContext, input, Locale.US);
    }

    private List<ContactItem> contacts(MessageContactReverseInvokerCommand command, String name, String number) {
        return ((MessageContactReverseInvokerOutput) invoke(new MessageContactReverseInvokerInput(command, name, null,
                number, null))).getContactItems();
    }

    @Test
    public void contactIsFoundByNumberAndByName() {
        List<ContactItem> byNumber = contacts(MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_PHONE_NUMBER,
                null, "0633334444");
        assertEquals(1, byNumber.size());
        assertEquals(2L, byNumber.get(0).getContactId());

        List<ContactItem> byName = contacts(MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME,
                "Hanako", null);
        assertEquals(1L, byName.get(0).getContactId());
        assertEquals("0311112222", byName.get(0).getPhoneNumbers().get(0).getNumber());
    }

    @Test
    public void missedCallsAreOnlyTheMissedOnesAndIncomingAddsAnsweredCalls() {
        long now = System.currentTimeMillis();
        mCalls.addCall("0311112222", now - HOUR, CallLog.Calls.MISSED_TYPE);
        mCalls.addCall("0633334444", now - 2 * HOUR, CallLog.Calls.INCOMING_TYPE);
        mCalls.addCall("0633334444", now - 3 * HOUR, CallLog.Calls.OUTGOING_TYPE);

        List<ContactItem> missed = contacts(MessageContactReverseInvokerCommand.GET_CONTACT_FROM_MISSED_CALL_HISTORY,
                null, null);
        assertEquals(1, missed.size());
        assertEquals(1L, missed.get(0).getContactId());

        // Incoming adds the answered call; the contact called before is suggested first.
        List<ContactItem> incoming = contacts(
                MessageContactReverseInvokerCommand.GET_CONTACT_FROM_INCOMING_CALL_HISTORY, null, null);
        assertEquals(2, incoming.size());
        assertEquals(2L, incoming.get(0).getContactId());
        assertEquals(1L, incoming.get(1).getContactId());
    }

    @Test
    public void tooLargeAPhoneBookIsRefusedForNameSearch() {
        mContacts.mDb.beginTransaction();
        for (int i = 3; i <= 5002; i++) {
            mContacts.addContact(i, "Name" + i, "Family", "09" + i);
        }
        mContacts.mDb.setTransactionSuccessful();
        mContacts.mDb.endTransaction();

        CommunicationReverseInvokerErrorOutput error = (CommunicationReverseInvokerErrorOutput) invoke(
                new MessageContactReverseInvokerInput(MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME,
                        "Hanako", null, null, null));

        assertEquals(CommunicationReverseInvokerErrorOutput.ReverseInvokerErrorType.CONTACT_SIZE_LIMIT,
                error.getReverseInvokerErrorType());
        assertEquals(5002, error.getContactItemCount());
    }

    @Test
    public void smsIsMarkedReadAndMailNeedsTheMailService() {
        FakePhoneProvider sms = Robolectric.setupContentProvider(FakePhoneProvider.class, "sms");
        sms.mDb.execSQL("INSERT INTO sms (_id, body) VALUES (7, 'hi')");

        assertEquals(Boolean.TRUE, invoke(new MarkReadReverseInvokerInput(
                MarkReadReverseInvokerInput.MarkReadType.MARK_READ_SMS, Arrays.asList("7"))));
        Cursor read = sms.mDb.rawQuery("SELECT read FROM sms WHERE _id = 7", null);
        read.moveToFirst();
        assertEquals(1, read.getInt(0));
        read.close();

        // No mail app answers the binding here, so mail cannot be marked.
        CommunicationReverseInvokerTarget.bindMailService(mContext);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, invoke(new MarkReadReverseInvokerInput(
                MarkReadReverseInvokerInput.MarkReadType.MARK_READ_MAIL, Arrays.asList("m1"))));
        CommunicationReverseInvokerTarget.unbindMailService();
    }
}
