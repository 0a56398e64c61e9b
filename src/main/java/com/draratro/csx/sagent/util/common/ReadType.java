package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Defines whether or not the notification should be read out loud periodically.
 *
 */
public enum ReadType implements Transportable {

    READ_ON(0),

    READ_OFF(1);

    private final int mId;

    ReadType(int mId) {
        this.mId = mId;
    }

    /**
     * Returns the type with the given id, or READ_OFF when none matches.
     */
    public static ReadType valueOf(int value) {
        // Overloads the enum's built-in valueOf(String). An unmatched int such as 7 yields
        // READ_OFF, the same result as passing 1.
        ReadType result = READ_OFF;

        for (ReadType readType : ReadType.values()) {
            if (readType.getId() == value) {
                result = readType;
                break;
            }
        }
        return result;
    }

    /**
     * Gets infor odf read type id.
     *
     * @return Id of read type.
     */
    public final int getId() {
        return mId;
    }

}
