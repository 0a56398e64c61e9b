/*
 * Gives subclasses value-based equals, hashCode and toString computed by reflection over their
 * fields, using Commons Lang builders.
 */
package com.draratro.csx.sagent.fw.base;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class IdentityObject {

    // ///////////////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final ToStringStyle NO_IDENTITY_HASH_CODE = new IdentityHashMarker();

    // ///////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    // ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        // Compares fields reflectively, so two distinct instances with equal field values are
        // equal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal objects get equal hash codes.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, NO_IDENTITY_HASH_CODE);
    }

}
