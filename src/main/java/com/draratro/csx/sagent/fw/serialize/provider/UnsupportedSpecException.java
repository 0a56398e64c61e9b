/*
 * Unchecked error for a spec with no supporting provider, keeping the rejected spec and a copy of
 * the supported specs; forSpec throws it, and newSerializer wraps it in IllegalArgumentException.
 */
package com.draratro.csx.sagent.fw.serialize.provider;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.SerializeException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Type representing exception which is thrown when unsupported
 * {@link SerializationSpec SAgentSerializationSpec} has been given for creating
 * {@link Serializer Serializer}.
 *
 *
 */
// Lint suppressed: undefined serialVersionUID
@SuppressWarnings("serial")
public final class UnsupportedSpecException extends SerializeException {
    private final SerializationSpec spec;

    private final Set<SerializationSpec> supportedSpecs;

    /**
     * Creates a new unsupported spec exception which includes information for
     * human readable messages.
     *
     * @param spec Unsupported spec
     * @param supportedSpecs Collection of supported specs
     */
    public UnsupportedSpecException(SerializationSpec spec,
            Collection<? extends SerializationSpec> supportedSpecs) {
        // The message is the spec's toString, e.g. "JSON_1" for SerializationFormat.JSON_1; a null
        // spec fails here with NullPointerException.
        super(spec.toString());
        this.spec = spec;
        // Copied into a new HashSet, so later changes to the passed collection do not affect this
        // exception.
        this.supportedSpecs = new HashSet<SerializationSpec>(supportedSpecs);
    }
}
