/*
 * Implementations must read back, in the same order, exactly the values their writeTo wrote.
 */
package com.draratro.csx.sagent.fw.serialize;

/**
 * {@link SAgentSerializable} object that writes and reads its own content.
 */
public interface SAgentExternalizable extends SAgentSerializable {
    void writeTo(TypeWriter writer);

    void readFrom(TypeReader reader);
}
