/*
 * Turns any exception into serializable fields and back. An exception that is itself
 * SAgentSerializable is kept as it is. For any other, the constructor records the class, the code
 * of a CodeProvider or else the message, and wraps the cause chain recursively. get() returns the
 * live exception while it is cached; otherwise it rebuilds the exception, causes first, through
 * ThrowableBuilder, in a constructor order chosen from which values are present.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

import com.draratro.csx.sagent.fw.serialize.FieldName;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.fw.base.CodeProvider;
import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.util.Checks;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides serialization for {@link Throwable}.
 * <p>
 *
 * 以下の場合、 deserialize 後に復元できます。
 * <ul>
 * <li>SAgentSerializable な例外</li>
 * <li>String と Throwable、 String、 Throwable のいずれかを引数に取るか、引数なしの public コンストラクタがある例外</li>
 * <li>String 引数の public コンストラクタがある CodeProvider な例外</li>
 * </ul>
 * 守ってない場合、 {@link com.draratro.csx.sagent.fw.serialize.SerializeException} で失敗します。
 */
public final class ThrowableWrapper extends IdentityObject implements SAgentSerializable {
	
	static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ThrowableWrapper.class);

    @FieldName(name = "exception")
    private SAgentSerializable mSerializable;

    @FieldName(name = "m")
    private String mMessage;

    @FieldName(name = "code")
    private String mCode;

    @FieldName(name = "nested")
    private ThrowableWrapper mCause;

    @FieldName(name = "cn")
    Class<? extends Throwable> mClass;

    /**
     * Marked transient and set from the constructor argument; when it is null, get() rebuilds the
     * exception from the fields above.
     */
    private transient Throwable mCache;

    /**
     * Wraps the given exception.
     *
     * @param thrown the exception to be serialized
     */
    public ThrowableWrapper(final Throwable thrown) {
        this(thrown, new HashSet<Throwable>());
    }

    @SuppressWarnings("unchecked")
    private ThrowableWrapper(final Throwable thrown, Set<Throwable> previousExceptions) {
        mCache = Checks.requireNonNull(thrown, "thrown");

        // Such exceptions serialize themselves, so no class, message or cause is recorded.
        if (thrown instanceof SAgentSerializable) {
            mSerializable = (SAgentSerializable) thrown;
        } else {
            mClass = (Class<? extends Throwable>) thrown.getClass();
            if (thrown instanceof CodeProvider) {
                // The code takes the place of the message and is later passed to the String
                // constructor.
                mCode = ((CodeProvider) thrown).getCode();
            } else {
                mMessage = thrown.getMessage();
            }
            // The set holds the exceptions already wrapped higher up the chain. For example, A
            // caused by B caused by A wraps A and B, then stops because A is already in the set.
            if (thrown.getCause() != null && !previousExceptions.contains(thrown.getCause())) {
                previousExceptions.add(thrown);
                mCause = new ThrowableWrapper(thrown.getCause(), previousExceptions);
            }
        }
    }

    private Throwable loadException() {
        // The cause is rebuilt first so that it can be passed to this exception's constructor.
        Throwable cause = mCause == null ? null : mCause.get();
        ThrowableBuilder builder = mCode == null ? loadForException(cause) : loadForCodeProvidingException(cause);
        return builder.create();
    }

    private ThrowableBuilder loadForCodeProvidingException(Throwable cause) {
        ThrowableBuilder builder = new ThrowableBuilder(this);
        if (cause == null) {
            builder
                .addMessage(mCode)
                .addMessageAndCause(mCode, null);
        } else {
            // With a cause, the (String, cause) constructor comes first; falling back to String
            // alone loses the cause.
            builder
                .addMessageAndCause(mCode, cause)
                .addMessage(mCode);
        }

        return builder;
    }

    private ThrowableBuilder loadForException(Throwable cause) {
        ThrowableBuilder builder = new ThrowableBuilder(this);
        // The four conditions exclude one another, and each lists the constructor that keeps the
        // most first. For example, a message and a cause try (String, cause), then the cause
        // alone, then the String, then no arguments.
        if (cause == null && mMessage == null) {
            builder
                .addDefault()
                .addMessage(null)
                .addCause(null)
                .addMessageAndCause(null, null);
        }
        if (cause == null && mMessage != null) {
            builder
                .addMessage(mMessage)
                .addMessageAndCause(mMessage, null)
                .addDefault()
                .addCause(null);
        }
        if (cause != null && mMessage == null) {
            builder
                .addCause(cause)
                .addMessageAndCause(null, cause)
                .addDefault()
                .addMessage(null);
        }
        if (cause != null && mMessage != null) {
            builder
                .addMessageAndCause(mMessage, cause)
                .addCause(cause)
                .addMessage(mMessage)
                .addDefault();
        }


        return builder;
    }

    /**
     * Returns the wrapped exception, recreating it if necessary.
     *
     * @return the wrapped exception
     */
    public final Throwable get() {
        // A wrapper built by the constructor always has the cache set, so rebuilding happens only
        // when the field is empty.
        if (mCache != null) {
            return mCache;
        }

        if (mSerializable != null) {
            mCache = (Throwable) mSerializable;
            return mCache;
        }

        mCache = loadException();
        return mCache;
    }
}
