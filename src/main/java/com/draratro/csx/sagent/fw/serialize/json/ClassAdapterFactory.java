package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;

/** Factory for {@link ClassAdapter}. */
final class ClassAdapterFactory implements am {

    @Override
    public final <ANY> ak<ANY> a(com.a.b.k g, com.a.b.c.a_2<ANY> t) {
        @SuppressWarnings("unchecked")
        ak<ANY> out = (Class.class.isAssignableFrom(t.hn))
            ? (ak<ANY>) ClassAdapter.CLASS_ADAPTER
            : null;
        return out;
    }
}
