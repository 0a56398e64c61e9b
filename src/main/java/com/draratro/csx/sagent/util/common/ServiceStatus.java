/*
 * Carries the service state, either NO_ISSUES or SERVICE_OUTAGE, with a title, description and
 * URL. All four are fixed at construction and stored as given without validation, so any of them
 * may be null.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

public class ServiceStatus extends ServiceInfo {

    public enum StatusType implements Transportable {
        NO_ISSUES,
        SERVICE_OUTAGE;
    }

    private final StatusType mStatusType;

    private final String mTitle;

    private final String mDescription;

    private final String mUrl;

    public ServiceStatus(final StatusType statusType, final String title, final String description,
            final String url) {
        mStatusType = statusType;
        mTitle = title;
        mDescription = description;
        mUrl = url;
    }

    public String getDescription() {
        return mDescription;
    }

    public StatusType getStatusType() {
        return mStatusType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
