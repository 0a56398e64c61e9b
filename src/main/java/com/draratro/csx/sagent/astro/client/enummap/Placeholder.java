/*
 * Declares an empty final class with no fields or methods.
 */
package com.draratro.csx.sagent.astro.client.enummap;

public final class Placeholder {

}
