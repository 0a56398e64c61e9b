/*
 * Immutable notice entry made of an id, a title, a description and a URL. Its natural ordering
 * uses the id alone.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

public class ServiceNoticeItem extends IdentityObject implements SAgentSerializable, Comparable<ServiceNoticeItem> {

    private final long mId;

    private final String mTitle;

    private final String mDescription;

    private final String mUrl;

    public ServiceNoticeItem(final long id, final String title, final String description, final String url) {
        mId = id;
        mTitle = title;
        mDescription = description;
        mUrl = url;
    }

    /**
     * Sorts ascending by id, so id 3 comes before id 10. Long.compare cannot overflow even for
     * extreme ids. Two items with equal ids compare as 0 even if their other fields differ.
     */
    @Override
    public int compareTo(final ServiceNoticeItem another) {
        return Long.compare(mId, another.mId);
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
