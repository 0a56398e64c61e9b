package com.draratro.csx.sagent.fw.serialize;

/**
 * Marker for objects that may be sent as JSON. ThrowableWrapper sends an exception of this
 * type as is.
 */
public interface SAgentSerializable {
}
