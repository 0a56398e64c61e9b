/*
 * Transportable error result from the communication reverse invoker: an error type fixed at
 * construction plus a contact item count set separately. CONTACT_SIZE_LIMIT is the only error type
 * defined, so the count is the one detail it carries.
 */
package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public class CommunicationReverseInvokerErrorOutput implements Transportable {

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private ReverseInvokerErrorType mErrorType;
    /**
     * Defaults to 0 until setContactItemCount is called; nothing ties its value to the error type.
     */
    private int mContactItemCount;

    // ////////////////////////////////////////////
    // ////////// constructor
    // ////////////////////////////////////////////

    public CommunicationReverseInvokerErrorOutput(ReverseInvokerErrorType errorType) {
        mErrorType = errorType;
    }

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    public int getContactItemCount() {
        return mContactItemCount;
    }

    public ReverseInvokerErrorType getReverseInvokerErrorType() {
        return mErrorType;
    }

    public void setContactItemCount(int pContactItemCount) {
        mContactItemCount = pContactItemCount;
    }

    public enum ReverseInvokerErrorType implements Transportable {

        CONTACT_SIZE_LIMIT
    }
}
