/*
 * Base for serializers that produce text. Subclasses implement only write(Object, Writer, Type)
 * and read(Reader, Type), and every other method funnels into those two. String forms go through a
 * StringWriter or StringReader, stream forms pass IOException through, and the Class-typed read
 * variants cast the result with Class.cast. Overloads that take no type use DEFAULT_TYPE, which
 * the JSON backend writes with runtime class info.
 */
package com.draratro.csx.sagent.fw.serialize.provider;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.util.Checks;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Serializes to character-based data.
 *
 */
public abstract class CharacterBasedSerializer extends Serializer {
    private final Charset charset;

    private final String contentType;

    /**
     * Creates a new serializer under a specified serialization spec with a charset.
     *
     * @param spec Serialization spec
     * @param charset String encoding
     */
    public CharacterBasedSerializer(SerializationSpec spec, Charset charset) {
        super(spec);
        // A subclass can only be constructed for a character-based spec; binary specs are refused
        // here.
        Checks.requireTrue(spec.isCharacterBased());
        this.charset = Checks.requireNonNull(charset, "charset");
        // Example: JSON_1 with UTF-8 gives "application/json; chareset=UTF-8".
        this.contentType = spec.getContentType() + "; chareset=" + charset.name();
    }

    /**
     * Serializes an object to character-based data.
     *
     * @param object Object
     * @return Character-based data
     */
    public final String serialize(Object object) {
        // DEFAULT_TYPE asks the implementation to record the runtime type, so the text can be read
        // back without knowing the stated type.
        return serialize(object, DEFAULT_TYPE);
    }

    /** Same as {@link #serialize(Object)}. */
    public final String write(Object object) {
        return serialize(object);
    }

    /** Same as {@link #serialize(Object, Type)}. */
    public final String write(Object object, Type desiredType) {
        // Returns a String; passing a Writer as the second argument selects the stream overload
        // instead.
        return serialize(object, desiredType);
    }

    /**
     * Deserializes character-based data to an object cast in a class.
     *
     * @param reader Character-based data
     * @param desiredType Class to cast
     * @return Object
     * @throws IOException Occurs an execute error
     */
    public final <T> T read(Reader reader, Class<T> desiredType) throws IOException {
        // Class.cast throws ClassCastException when the decoded value is not a desiredType, and
        // passes null through.
        return desiredType.cast(read(reader, (Type) desiredType));
    }

    /**
     * Deserializes character-based data to an object.
     *
     * @param data Character-based data
     * @param desiredType Class to cast
     * @return Object, or {@code null} if data is {@code null}
     * @throws IllegalStateException Occurs an execute error
     */
    @SuppressWarnings("unchecked")
    public final <T> T read(String data, Type desiredType) {
        final Object out;
        // Null input yields null without calling the subclass.
        if (data == null) {
            out = null;
        } else {
            Reader reader = new StringReader(data);
            try {
                out = read(reader, desiredType);
            } catch (IOException e) {
                // This form declares no checked exception, so read failures leave as
                // IllegalStateException with the IOException as cause.
                throw new IllegalStateException(e);
            }
        }
        return (T) out;
    }

    /** Same as {@link #read(String, Type)}. */
    public final <T> T deserializeType(String data, Type desiredType) {
        // Same null and exception behaviour as read(String, Type).
        return read(data, desiredType);
    }

    /**
     * Serializes an object to character-based data.
     *
     * @param object Object
     * @param writer Character-based data
     * @throws IOException Occurs an execute error
     */
    public final void write(Object object, Writer writer) throws IOException {
        write(object, writer, DEFAULT_TYPE);
    }

    /**
     * Serializes an object to character-based data.
     *
     * @param object Object
     * @param writer Character-based data
     * @param desiredType Class to cast
     * @throws IOException Occurs an execute error
     */
    public abstract void write(Object object, Writer writer, Type desiredType)
            throws IOException;

    /**
     * Deserializes character-based data to an object.
     *
     * @param reader Character-based data
     * @param desiredType Class to cast
     * @return Object
     * @throws IOException Occurs an execute error
     */
    public abstract Object read(Reader reader, Type desiredType)
            throws IOException;

    /**
     * Deserializes character-based data to an object cast in a class.
     *
     * @param data Character-based data
     * @param desiredType Class to cast
     * @return Object
     */
    public final <T> T deserialize(String data, Class<T> desiredType) {
        // Goes through read(String, Type), so null data gives null and IO failures become
        // IllegalStateException.
        return desiredType.cast(read(data, (Type) desiredType));
    }

    /**
     * Serializes an object to character-based data.
     *
     * @param object Object
     * @param desiredType Class to cast
     * @return Character-based data
     */
    public final String serialize(Object object, Type desiredType) {
        StringWriter buff = new StringWriter();
        try {
            write(object, buff, desiredType);
        } catch (IOException e) {
            // Not expected when writing to a StringWriter.
            throw new IllegalStateException(e);
        }
        return buff.toString();
    }
}
