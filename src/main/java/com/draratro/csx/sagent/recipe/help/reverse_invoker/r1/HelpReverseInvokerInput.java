package com.draratro.csx.sagent.recipe.help.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Request of the help recipe to the client.
 */
public final class HelpReverseInvokerInput implements Transportable {

    private HelpReverseInvokerCommand mCommandType;

    /**
     * For the deserializer.
     */
    public HelpReverseInvokerInput() {
    }

    public HelpReverseInvokerInput(HelpReverseInvokerCommand commandType) {
        mCommandType = commandType;
    }

    public HelpReverseInvokerCommand getCommandType() {
        return mCommandType;
    }
}
