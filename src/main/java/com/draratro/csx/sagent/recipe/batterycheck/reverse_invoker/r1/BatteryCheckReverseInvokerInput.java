package com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Request of the battery check recipe to the client.
 */
public final class BatteryCheckReverseInvokerInput implements Transportable {

    private BatteryCheckReverseInvokerCommand mCommandType;

    /**
     * For the deserializer.
     */
    public BatteryCheckReverseInvokerInput() {
    }

    public BatteryCheckReverseInvokerInput(BatteryCheckReverseInvokerCommand commandType) {
        mCommandType = commandType;
    }

    public BatteryCheckReverseInvokerCommand getCommandType() {
        return mCommandType;
    }
}
