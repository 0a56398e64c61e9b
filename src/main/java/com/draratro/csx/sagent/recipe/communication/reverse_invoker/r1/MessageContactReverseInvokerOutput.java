package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;

import java.util.List;

/**
 * The contacts found for a MessageContactReverseInvokerInput, best candidate first.
 */
public class MessageContactReverseInvokerOutput implements Transportable {

    private List<ContactItem> mContactItems;

    public MessageContactReverseInvokerOutput(List<ContactItem> contactItems) {
        mContactItems = contactItems;
    }

    public List<ContactItem> getContactItems() {
        return mContactItems;
    }
}
