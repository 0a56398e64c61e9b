package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum MarkReadReverseInvokerInput$MarkReadType implements Transportable {

    MARK_READ_MAIL, MARK_READ_SMS
}
