package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What a communication UI document asks the client to do.
 */
public enum CommunicationType implements Transportable {
    CALL_PHONE,
    CONFIRM_PHONE,
    CONFIRM_READ_MESSAGE,
    READ_MESSAGE,
    MISSED_CALL
}
