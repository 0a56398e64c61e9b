/*
 * Looks up a count for each error code from a map fixed at construction; a null map is rejected
 * immediately with NullPointerException.
 */
package com.draratro.csx.sagent.util.common;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.IdentityObject;

import java.util.Map;

public class ShowHelpConfig extends IdentityObject implements Transportable {

    private final Map<String, Integer> mHelpErrorCountMap;

    public ShowHelpConfig(final Map<String, Integer> helpErrorCountMap) {
        mHelpErrorCountMap = Preconditions.checkNotNull(helpErrorCountMap);
    }

    /**
     * Returns -1 for a code with no entry. With the map {"E1"=3}, "E1" gives 3 and "E2" gives -1.
     * A null code throws NullPointerException.
     */
    public int getErrorCount(final String errorCd) {
        Preconditions.checkNotNull(errorCd);
        if (!hasErrorCount(errorCd)) {
            return -1;
        } else {
            return mHelpErrorCountMap.get(errorCd);
        }
    }

    public boolean hasErrorCount(final String errorCd) {
        Preconditions.checkNotNull(errorCd);
        return mHelpErrorCountMap.containsKey(errorCd);
    }
}
