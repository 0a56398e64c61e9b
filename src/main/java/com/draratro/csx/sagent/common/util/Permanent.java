package com.draratro.csx.sagent.common.util;

/**
 * Marker for a persisted settings object.
 */
public interface Permanent {
}
