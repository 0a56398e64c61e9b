/*
 * Declares a final, memberless class.
 */
package com.draratro.csx.sagent.client.service.lib;

final public class EmptyMarker {
}
