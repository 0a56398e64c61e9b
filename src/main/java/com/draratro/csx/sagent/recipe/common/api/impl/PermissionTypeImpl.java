package com.draratro.csx.sagent.recipe.common.api.impl;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.recipe.common.api.PermissionType;

/** An implementation of {@link PermissionType} */
public final class PermissionTypeImpl implements PermissionType {
    /**
     * Assigned once in the constructor and never changed, so instances can be shared as constants.
     */
    private final String type;

    /**
     * Constructor:
     * 
     * @param type Permission type
     */
    public PermissionTypeImpl(String type) {
        this.type = Preconditions.checkNotNull(type);
    }

    /**
     * get the permission type
     * 
     * @return the type
     */
    @Override
    public final String getType() {
        return this.type;
    }
}
