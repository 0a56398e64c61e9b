package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;

/**
 * One relation (spouse, child...) of a contact.
 */
public final class RelationItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;
    /**
     * Relation type of ContactsContract.
     */
    private int mType;
    private String mLabel;

    public RelationItem(String name, int type, String label) {
        mName = name;
        mType = type;
        mLabel = label;
    }

    public RelationItem(RelationItem other) {
        this(other.mName, other.mType, other.mLabel);
    }

    public String getName() {
        return mName;
    }

    public String getLabel() {
        return mLabel;
    }
}
