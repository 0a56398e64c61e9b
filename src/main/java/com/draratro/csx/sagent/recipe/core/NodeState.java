package com.draratro.csx.sagent.recipe.core;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * State of the current dialog node. Only NEW is set by the client; the server owns the others.
 */
public enum NodeState implements Transportable {
    NEW,
    RUNNING,
    WAITING,
    DONE
}
