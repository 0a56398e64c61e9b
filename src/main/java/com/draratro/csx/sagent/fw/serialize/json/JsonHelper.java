/*
 * Never instantiated; resolveType substitutes its Class so that PolymorphicAdapter always writes
 * the @c wrapper.
 */
package com.draratro.csx.sagent.fw.serialize.json;

/**
 * Marker type standing in for {@code Object} and the default type; values
 * stated as this type are always written with their runtime class info.
 */
class JsonHelper {

    private JsonHelper() {
    }
}
