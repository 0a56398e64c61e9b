package com.draratro.csx.sagent.recipe.help.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the help recipe asks the client.
 */
public enum HelpReverseInvokerCommand implements Transportable {
    GET_DATA
}
