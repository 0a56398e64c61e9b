/*
 * ToString style that leaves the identity hash code out of printed output.
 */
package com.draratro.csx.sagent.fw.base;

import org.apache.commons.lang3.builder.ToStringStyle;

final class IdentityHashMarker extends ToStringStyle {

    IdentityHashMarker() {
        super();
        setUseIdentityHashCode(false);
    }

}
