package com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

/**
 * Request of the music player recipe to the client.
 */
public final class MplayerReverseInvokerInput implements Transportable {

    private MplayerReverseInvokerCommand mCommandType;
    /**
     * The music asked for, or null.
     */
    private MplayerContainerItem mContainer;
    /**
     * Lowest player version that may play.
     */
    private int mWalkmanLimitVersion;

    /**
     * For the deserializer.
     */
    public MplayerReverseInvokerInput() {
    }

    public MplayerReverseInvokerInput(MplayerReverseInvokerCommand commandType,
            MplayerContainerItem container, int walkmanLimitVersion) {
        mCommandType = commandType;
        mContainer = container;
        mWalkmanLimitVersion = walkmanLimitVersion;
    }

    public MplayerReverseInvokerCommand getCommandType() {
        return mCommandType;
    }

    public MplayerContainerItem getContainer() {
        return mContainer;
    }

    public int getWalkmanLimitVersion() {
        return mWalkmanLimitVersion;
    }
}
