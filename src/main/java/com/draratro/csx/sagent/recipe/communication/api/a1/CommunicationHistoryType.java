/*
 * Transportable kinds of communication history entry, each tied to a fixed integer code: 0 missed
 * call, 1 outgoing call, 2 SMS read message id.
 */
package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum CommunicationHistoryType implements Transportable {

    // ////////////////////////////////////////////
    // ////////// enum
    // ////////////////////////////////////////////

    /**
     * Missed call
     */
    CALL_MISSED(0),

    /**
     * Outgoing call
     */
    CALL_OUTGOING(1),

    /**
     * Sms Read message id
     */
    SMS_READ_MSG_ID(2);

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private int mIntValue;

    // ////////////////////////////////////////////
    // ////////// constructor
    // ////////////////////////////////////////////

    private CommunicationHistoryType(int pIntValue) {
        mIntValue = pIntValue;
    }

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    public final int getIntValue() {
        // Returns the code given to the constructor, not ordinal(); reordering the constants
        // changes ordinal() but leaves these codes as written.
        return mIntValue;
    }
}
