/*
 * Unchecked subtype that always carries a cause, since its only constructor takes one;
 * SerializeIoException extends it.
 */
package com.draratro.csx.sagent.fw.serialize;

/**
 * Type representing wrapper exception which is thrown when actually detailed
 * exception occurred in serialization.
 *
 * @see SerializeException
 */
public class SerializeWrapperException extends SerializeException {
    public SerializeWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
