/*
 * Communication presentation holding a presentation action type and a communication UI document,
 * both set through the setters and read through the CommunicationPresentation getters.
 */
package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.PresentationActionType;

public final class CommunicationPresentationImplement extends CommunicationPresentation {

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private PresentationActionType actionType;
    /**
     * Kept as the concrete implementation type, so only that type can be stored.
     */
    private CommunicationUiDocImplement mCommunicationUiDocImplement;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public final CommunicationUiDoc getCommunicationUiDoc() {
        return mCommunicationUiDocImplement;
    }

    @Override
    public final PresentationActionType getPresentationActionType() {
        return actionType;
    }

    public final void setCommunicationUiDoc(CommunicationUiDoc pCommunicationUiDoc) {
        // The cast throws ClassCastException for any CommunicationUiDoc that is not a
        // CommunicationUiDocImplement; null passes through and makes the getter return null.
        mCommunicationUiDocImplement = (CommunicationUiDocImplement) pCommunicationUiDoc;
    }

    public final void setPresentationActionType(PresentationActionType actionType) {
        this.actionType = actionType;
    }
}
