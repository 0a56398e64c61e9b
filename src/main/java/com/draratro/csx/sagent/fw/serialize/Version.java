package com.draratro.csx.sagent.fw.serialize;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation designating version of the annotated class.
 * <p>
 * Serialized data without version information is read as version 1, and
 * reading fails when the version differs from this value.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Version {
    /** Version value. */
    int value();
}
