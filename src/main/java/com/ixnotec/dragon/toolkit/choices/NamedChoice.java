/*
 * Pairs a name with a description. equals and hashCode use only the name, so two choices with the
 * same name match whatever their descriptions, and toString returns the description.
 */
package com.ixnotec.dragon.toolkit.choices;

public final class NamedChoice {

    public String description;
    public String name;

    public NamedChoice() {

    }

    @Override
    public final boolean equals(Object o) {

        if (o == null || !(o instanceof NamedChoice)) {
            return false;
        } else {
            return ((NamedChoice) o).name.equals(this.name);
        }
    }

    @Override
    public final int hashCode() {

        return this.name == null ? 0 : this.name.hashCode();
    }

    @Override
    public final String toString() {

        return this.description;
    }
}
