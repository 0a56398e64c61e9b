/*
 * Declares a final, package-private class with no fields or methods.
 */
package com.draratro.csx.sagent.astro.client.enummap;

final class EnumSwitchMaps
{
    /**
     * Only code in this package can create instances.
     */
    EnumSwitchMaps() {
    }
}
