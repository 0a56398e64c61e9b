/*
 * Declares an empty final class that has no fields or methods.
 */
package com.draratro.csx.sagent.client.res;

public final class ResourceRoot {

}
