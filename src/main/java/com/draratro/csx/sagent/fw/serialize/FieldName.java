/*
 * Runtime annotation read by FieldNameStrategy through Field.getAnnotation; the RUNTIME retention
 * is what lets that lookup find it when Gson names the field.
 */
package com.draratro.csx.sagent.fw.serialize;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotation designating a name with which the field can be serialized.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldName {
    String name();
}
