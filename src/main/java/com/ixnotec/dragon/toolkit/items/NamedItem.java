/*
 * Holds a name and a description; two items are equal when their names are equal, hashCode comes
 * from the name alone, and toString returns the description.
 */
package com.ixnotec.dragon.toolkit.items;

public final class NamedItem {

    public String description;
    public String name;

    public NamedItem() {

    }

    @Override
    public final boolean equals(Object o) {

        if (o != null && (o instanceof NamedItem)) {
            return this.name.equals(((NamedItem) o).name);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {

        return this.name.hashCode();
    }

    @Override
    public final String toString() {

        return this.description;
    }
}
