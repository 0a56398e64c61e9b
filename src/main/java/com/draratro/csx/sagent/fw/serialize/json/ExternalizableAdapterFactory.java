package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;
import com.draratro.csx.sagent.fw.serialize.SAgentExternalizable;

/** Factory for {@link ExternalizableAdapter}. */
final class ExternalizableAdapterFactory implements am {

    @Override
    public final <ANY> ak<ANY> a(com.a.b.k g, com.a.b.c.a_2<ANY> t) {
        return SAgentExternalizable.class.isAssignableFrom(t.hn)
                ? new ExternalizableAdapter<ANY>(g, t).bT()
                : null;
    }
}
