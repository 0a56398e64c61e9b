package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import android.content.ContentValues;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Telephony;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.mail.service.MailServiceClient;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.CommunicationReverseInvokerErrorOutput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MarkReadReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves communication requests: contact lookup by name or number, contacts from the call
 * history, and marking mails or SMS as read. The mail service binding is shared by the process and
 * is started and stopped by the client service.
 */
public class CommunicationReverseInvokerTarget extends ReverseInvokerTarget {

    static final Logger mLogger = LoggerFactory.getLogger(CommunicationReverseInvokerTarget.class);

    /**
     * A name search reads the whole phone book, so a larger one is refused with CONTACT_SIZE_LIMIT.
     */
    private static final int CONTACT_SIZE_LIMIT = 5000;

    private static MailServiceClient sMailClient;

    private static boolean sMailBound;

    /**
     * Binds the mail service. An implicit bind that the platform refuses leaves mail unavailable.
     */
    public static synchronized void bindMailService(Context context) {
        if (sMailClient == null) {
            sMailClient = new MailServiceClient(context, new ConnectionLogListener());
        }
        try {
            sMailBound = sMailClient.bindService();
        } catch (IllegalArgumentException e) {
            mLogger.error("mail service can not be bound: {}", e.getMessage());
            sMailBound = false;
        }
    }

    /**
     * Unbinds the mail service when it is bound.
     */
    public static synchronized void unbindMailService() {
        if (sMailClient != null && sMailBound) {
            sMailClient.unbindService();
        }
        sMailBound = false;
    }

    @Override
    public Object invoke(Context context, Object input, Locale locale) {
        Object output = null;
        if (input instanceof MessageContactReverseInvokerInput) {
            output = invokeMessageContact(context, (MessageContactReverseInvokerInput) input, locale);
        } else if (input instanceof MarkReadReverseInvokerInput) {
            output = Boolean.valueOf(invokeMarkRead(context, (MarkReadReverseInvokerInput) input));
        } else {
            assert false;
        }
        return output;
    }

    private Object invokeMessageContact(Context context, MessageContactReverseInvokerInput input, Locale locale) {
        final ContactSuggester suggester = new ContactSuggester(context, locale);
        List<ContactItem> contacts = new ArrayList<ContactItem>();
        switch (input.getCommandType()) {
            case GET_CONTACT_FROM_USER_NAME:
            case GET_CONTACT_FROM_USER_NAME_LIST: {
                final int count = suggester.mDataSource.getContactItemCount();
                if (count > CONTACT_SIZE_LIMIT) {
                    final CommunicationReverseInvokerErrorOutput error = new CommunicationReverseInvokerErrorOutput(
                            CommunicationReverseInvokerErrorOutput.ReverseInvokerErrorType.CONTACT_SIZE_LIMIT);
                    error.setContactItemCount(count);
                    return error;
                }
                final List<String> names = new ArrayList<String>();
                if (input.getCommandType() == MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME) {
                    names.add(input.getUserName());
                } else if (input.getUserNameList() != null) {
                    names.addAll(input.getUserNameList());
                }
                for (String name : names) {
                    contacts.addAll(suggester.mDataSource.searchContacts(name, null, false));
                }
                break;
            }
            case GET_CONTACT_FROM_USER_PHONE_NUMBER:
                contacts = suggester.mDataSource.getContactsByPhoneNumber(input.getPhoneNumber());
                break;
            case GET_CONTACT_FROM_MISSED_CALL_HISTORY:
                contacts = suggester.getRecentContacts(false);
                break;
            case GET_CONTACT_FROM_INCOMING_CALL_HISTORY:
                contacts = suggester.getRecentContacts(true);
                break;
            case GET_CONTACT_FROM_ALL_CALL_HISTORY:
                contacts = suggester.mDataSource.getAllCallContacts();
                break;
            default:
                break;
        }
        if (TextUtils2.isNotBlank(input.getLabel())) {
            contacts = suggester.filterByLabel(contacts, input.getLabel());
        }
        // The best candidate is put first; contacts without any number are dropped.
        final List<ContactItem> suggested = new ArrayList<ContactItem>();
        suggester.suggestContacts(contacts, suggested);
        return new MessageContactReverseInvokerOutput(suggested);
    }

    /**
     * Returns false when nothing could be marked: mail with no bound service, or a failed call.
     */
    private boolean invokeMarkRead(Context context, MarkReadReverseInvokerInput input) {
        final List<String> ids = input.getMsgIds();
        switch (input.getMarkReadType()) {
            case MARK_READ_MAIL:
                synchronized (CommunicationReverseInvokerTarget.class) {
                    if (sMailClient == null || sMailClient.mService == null) {
                        mLogger.error("mail service is not connected");
                        return false;
                    }
                    try {
                        sMailClient.mService.markRead(ids.toArray(new String[ids.size()]));
                    } catch (RemoteException e) {
                        mLogger.error("markRead failed: {}", e.getMessage());
                        return false;
                    }
                }
                return true;
            case MARK_READ_SMS: {
                final ContentValues values = new ContentValues();
                values.put(Telephony.Sms.READ, 1);
                for (String id : ids) {
                    context.getContentResolver().update(Telephony.Sms.CONTENT_URI, values,
                            Telephony.Sms._ID + " = ?", new String[] { id });
                }
                return true;
            }
            default:
                return false;
        }
    }
}
