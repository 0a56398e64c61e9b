/*
 * Gson naming strategy that lets a FieldName annotation rename a field in JSON.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.FieldName;

import java.lang.reflect.Field;

/**
 * Instantiated strategy for handling {@link FieldName}-annotation to fields of classes.
 *
 */
final class FieldNameStrategy implements com.google.gson.FieldNamingStrategy {
    /**
     * Returns serialized name of a given field: the {@link FieldName} name if
     * given, else the field's own name.
     */
    @Override
    public final String translateName(Field f) {
        FieldName ann = f.getAnnotation(FieldName.class);
        // Example: a field userId annotated with name "id" is written as "id", while an empty name
        // falls back to "userId".
        return (ann != null && org.apache.commons.lang3.StringUtils.isNotEmpty(ann.name())) ? ann.name() : f.getName();
    }
}
