/*
 * Unchecked exception whose message is an error code and whose cause is the original failure.
 */
package com.draratro.csx.sagent.fw.messaging.service;

public final class ServiceInvocationException extends RuntimeException {

    public ServiceInvocationException(String code, Throwable cause) {
        // The code is stored as the detail message.
        super(code, cause);
    }
}
