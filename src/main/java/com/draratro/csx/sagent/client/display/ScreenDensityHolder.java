/*
 * Wraps a ScreenDensity, which may be null, so it can be compared and hashed as a value.
 */
package com.draratro.csx.sagent.client.display;

/**
 * 画面密度を保持するクラス
 * 
 */
public final class ScreenDensityHolder {
    private ScreenDensity density;

    public ScreenDensityHolder(final ScreenDensity density) {
        super();
        this.density = density;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean ret = false;
        if (!(o instanceof ScreenDensityHolder)) {
            ret = false;
        } else {
            final ScreenDensityHolder holder = ScreenDensityHolder.class.cast(o);
            // Enum constants are compared by identity, and two holders with null density are
            // equal.
            ret = this.density == holder.density;
        }
        return ret;
    }

    public final ScreenDensity getDensity() {
        return density;
    }

    @Override
    public final int hashCode() {
        // A null density hashes to 0, so equal holders with null density also get equal hash
        // codes.
        return density != null ? density.hashCode() : 0;
    }
}
