package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;

import java.util.Collection;
import java.util.Map;

/**
 * Factory basically to provide {@linkplain PolymorphicAdapter}.
 *
 */
final class PolymorphicAdapterFactory implements am {
    @Override
    public final <ANY> ak<ANY> a(com.a.b.k g, com.a.b.c.a_2<ANY> t) {
        final Class<? super ANY> coverType = t.hn;
        // PolymorphicAdapter should NOT handle some types meeting condition as follows.
        if (coverType != JsonHelper.class
            && (String.class == coverType
            || Boolean.class == coverType
            || Map.class.isAssignableFrom(coverType)
            || Collection.class.isAssignableFrom(coverType)
            || coverType.isArray())) {
            return null;
        }
        return new PolymorphicAdapter<ANY>(g, t).bT();
    }
}
