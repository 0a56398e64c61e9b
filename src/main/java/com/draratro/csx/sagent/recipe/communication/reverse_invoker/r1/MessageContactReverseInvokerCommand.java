package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Which contacts the communication recipe asks the client for.
 */
public enum MessageContactReverseInvokerCommand implements Transportable {
    GET_CONTACT_FROM_USER_NAME,
    GET_CONTACT_FROM_USER_PHONE_NUMBER,
    GET_CONTACT_FROM_USER_NAME_LIST,
    GET_CONTACT_FROM_MISSED_CALL_HISTORY,
    GET_CONTACT_FROM_INCOMING_CALL_HISTORY,
    GET_CONTACT_FROM_ALL_CALL_HISTORY
}
