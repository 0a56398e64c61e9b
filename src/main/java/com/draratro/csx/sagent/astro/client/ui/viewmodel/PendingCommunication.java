package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDocImplement;

// Call request whose document asks to wait before dialing.
final class PendingCommunication {
    final PresentationTask outer;
    final CommunicationUiDocImplement uiDoc;

    /**
     * Only stores both references; creating one starts no call or timer.
     */
    PendingCommunication(PresentationTask task, CommunicationUiDocImplement document) {
        this.outer = task;
        this.uiDoc = document;
    }
}
