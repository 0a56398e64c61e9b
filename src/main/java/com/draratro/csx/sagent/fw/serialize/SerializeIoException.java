/*
 * Final unchecked subtype that JsonExceptions throws for malformed JSON, with the Gson exception
 * as its cause.
 */
package com.draratro.csx.sagent.fw.serialize;

/**
 * Type representing access exception which is thrown while manipulating object
 * into data format implementation.
 *
 */
public final class SerializeIoException extends SerializeWrapperException {
    public SerializeIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
