/*
 * Unchecked base of the serialization exceptions, so catching it also catches
 * SerializeWrapperException, SerializeIoException and UnsupportedSpecException, and no method has
 * to declare it.
 */
package com.draratro.csx.sagent.fw.serialize;

/**
 * Type representing exception which is thrown while manipulating object into
 * data format implementation.
 */
public class SerializeException extends RuntimeException {
    public SerializeException(String message) {
        super(message);
    }

    public SerializeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SerializeException(Throwable cause) {
        super(cause);
    }
}
