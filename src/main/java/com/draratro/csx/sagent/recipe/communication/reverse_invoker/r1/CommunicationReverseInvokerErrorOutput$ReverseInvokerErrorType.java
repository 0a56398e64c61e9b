package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum CommunicationReverseInvokerErrorOutput$ReverseInvokerErrorType implements Transportable {

    CONTACT_SIZE_LIMIT
}
