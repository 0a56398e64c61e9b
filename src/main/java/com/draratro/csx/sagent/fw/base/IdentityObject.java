package com.draratro.csx.sagent.fw.base;

import b.a.a.a.a.b_2;
import b.a.a.a.a.c;
import b.a.a.a.a.f;
import b.a.a.a.a.g;

public class IdentityObject {

    // ///////////////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final g NO_IDENTITY_HASH_CODE = new IdentityHashMarker();

    // ///////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    // ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode must stay consistent, so change them together.
        return b_2.a(this, obj);
    }

    @Override
    public int hashCode() {
        return c.a(this);
    }

    @Override
    public String toString() {
        // The shared marker is passed on every call.
        return f.b(this, NO_IDENTITY_HASH_CODE);
    }

}
