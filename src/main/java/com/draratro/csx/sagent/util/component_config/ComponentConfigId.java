package com.draratro.csx.sagent.util.component_config;

/**
 * Id of a component config variant: the second part of an "a-b-c" asset name. Any name is
 * accepted, so this is a class rather than an enum.
 */
public final class ComponentConfigId {
    private final String mName;

    private ComponentConfigId(final String name) {
        mName = name;
    }

    /** Returns the id of the given name, or null for a null name. */
    public static ComponentConfigId fromName(final String name) {
        return name == null ? null : new ComponentConfigId(name);
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ComponentConfigId && mName.equals(((ComponentConfigId) o).mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    @Override
    public String toString() {
        return mName;
    }
}
