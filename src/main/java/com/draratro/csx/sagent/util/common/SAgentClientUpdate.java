package com.draratro.csx.sagent.util.common;

import java.util.List;

/**
 * SAgent client update class.
 * This object has whether or not should client update.
 */
public class SAgentClientUpdate extends ServiceInfo {

    private final List<SAgentClientUpdateInfo> mUpdateList;

    /**
     * The list is kept by reference. Null is accepted and treated as having no updates.
     */
    public SAgentClientUpdate(List<SAgentClientUpdateInfo> updateList) {
        this.mUpdateList = updateList;
    }

    /**
     * Get update list.
     * @return list of update information
     */
    public List<SAgentClientUpdateInfo> getUpdateList() {
        return mUpdateList;
    }

    /**
     * Get the presence or absence require update application.
     *
     * @return True if even one SAgent client is required update.
     */
    public boolean hasRquireUpdate() {

        // A null or empty list gives false. Otherwise the loop stops at the first REQUIRE_UPDATE
        // entry.
        if (hasUpdateInfo()) {
            for (SAgentClientUpdateInfo info : mUpdateList) {
                if (info.getCompatibility() == SAgentClientUpdateInfo.ClientCompatibility.REQUIRE_UPDATE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Get the presence or absence update avaliable.
     * @return True if update information exists.
     */
    public boolean hasUpdateInfo() {
        if (mUpdateList != null && mUpdateList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
