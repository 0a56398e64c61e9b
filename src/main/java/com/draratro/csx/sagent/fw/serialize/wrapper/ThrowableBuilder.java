/*
 * Collects constructor strategies for one wrapped exception class and runs them in the order they
 * were added until one produces an instance. Each add method appends one attempt and returns the
 * builder so that calls chain, and ThrowableWrapper chooses the order. Failures of single attempts
 * are held back and logged only after every attempt has failed.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

import com.draratro.csx.sagent.fw.serialize.SerializeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

final class ThrowableBuilder {

    final ThrowableWrapper mWrapper;

    private List<InstantiationAttempt> mAttempts;

    ThrowableBuilder(final ThrowableWrapper wrapper) {
        mWrapper = wrapper;
        mAttempts = new ArrayList<>();
    }

    final ThrowableBuilder addMessageAndCause(String message, Throwable cause) {
        InstantiationAttempt attempt = new MessageCauseAttempt(this, cause, message);
        mAttempts.add(attempt);
        return this;
    }

    final ThrowableBuilder addMessage(String message) {
        InstantiationAttempt attempt = new MessageAttempt(this, message);
        mAttempts.add(attempt);
        return this;
    }

    final ThrowableBuilder addCause(Throwable cause) {
        InstantiationAttempt attempt = new CauseAttempt(this, cause);
        mAttempts.add(attempt);
        return this;
    }

    final ThrowableBuilder addDefault() {
        InstantiationAttempt attempt = new DefaultAttempt(this);
        mAttempts.add(attempt);
        return this;
    }

    final Throwable create() {
        Queue<SerializeException> exceptions = new LinkedList<SerializeException>();
        // An empty list goes straight to the failure path.
        for (InstantiationAttempt attempt : mAttempts) {
            try {
                Throwable thrown = attempt.tryCreate();
                if (thrown != null) {
                    return thrown;
                }
            } catch (SerializeException e) {
                exceptions.add(e);
            }
        }

        ThrowableWrapper.LOGGER.error("Can't find public constractor for {}", mWrapper.mClass);
        // Logs each attempt's failure in insertion order before giving up.
        SerializeException e = exceptions.poll();
        while (e != null) {
            ThrowableWrapper.LOGGER.error("", e);
            e = exceptions.poll();
        }

        throw new SerializeException(
                "Implementation class of CodeProvider to be instantiate must be public, and define (at least one) public constructor with one argument typed String.");
    }
}
