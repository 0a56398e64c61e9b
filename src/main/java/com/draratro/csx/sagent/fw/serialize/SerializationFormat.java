/*
 * Enum of the known formats; each constant builds its id from the format name and a version fixed
 * at 1, and that id is also its toString. Enum constants are singletons, so they work as map keys
 * in provider lookup.
 */
package com.draratro.csx.sagent.fw.serialize;

/** Serialization formats, each usable as a {@link SerializationSpec}. */
public enum SerializationFormat implements SerializationSpec {
    /** Serialization spec for Json. */
    JSON_1("JSON", "application/json", true),
    /**
     * Serialization spec for Java Standard serialization.
     *
     * @deprecated
     */
    @Deprecated
    JAVA_1("JAVA", "application/x-java-serialized-object", false),
    /**
     * Serialization spec for simplified json serialization.
     */
    SIMPLEJSON_1("SIMPLEJSON", "application/json", true);

    private final String mFormat;

    private final int mVersion;

    /**
     * JSON_1 and SIMPLEJSON_1 both report application/json, so the content type alone does not
     * tell them apart.
     */
    private final String contentType;

    private final String id;

    private final boolean characterBased;

    private SerializationFormat(String format, String contentType, boolean characterBased) {
        this.mFormat = format;
        this.mVersion = 1;
        this.contentType = contentType;
        // Example: JSON_1 gets id "JSON_1" and SIMPLEJSON_1 gets "SIMPLEJSON_1".
        this.id = mFormat + "_" + mVersion;
        this.characterBased = characterBased;
    }

    @Override
    public final String getContentType() {
        return contentType;
    }

    public final String getId() {
        return id;
    }

    @Override
    public final boolean isCharacterBased() {
        return characterBased;
    }

    @Override
    public final String toString() {
        return id;
    }
}
