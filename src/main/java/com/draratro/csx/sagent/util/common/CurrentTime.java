package com.draratro.csx.sagent.util.common;

import com.google.common.base.Preconditions;

/**
 * Current time as ms since 1970/1/1.
 *
 */
public class CurrentTime extends ServiceInfo {

    /**
     * Sentinel for "no time known", used by the no-argument constructor. A real value of -1 ms
     * would also read as invalid.
     */
    private static final long INVALID_TIME = -1;

    private final long mCurrentTimeMillis;

    public CurrentTime() {
        mCurrentTimeMillis = INVALID_TIME;
    }

    /**
     * Creates instance.
     *
     * @param currentTimeMillis - Current time in milliseconds since epoch
     */
    public CurrentTime(long currentTimeMillis) {
        mCurrentTimeMillis = currentTimeMillis;
    }

    /**
     * Get current time in milliseconds since epoch.
     * Fails when {@link #isValid()} is false.
     *
     * @return - current time in milliseconds since epoch
     */
    public long getCurrentTimeMillis() {
        Preconditions.checkArgument(isValid(), "check isValid() before use getCurrentTimeMillis()");
        return mCurrentTimeMillis;
    }

    /**
     * Check whether this value is valid or not.
     *
     * @return - false if current time information cannot be used.
     */
    public boolean isValid() {
        // Any value other than -1, including other negatives, counts as valid.
        return INVALID_TIME != mCurrentTimeMillis;
    }

}
