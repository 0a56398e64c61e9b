package com.draratro.csx.sagent.common.util.common;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

/**
 * Marker for objects that travel between client and server.
 */
public interface Transportable extends SAgentSerializable {
}
