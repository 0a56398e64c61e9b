package com.draratro.csx.sagent.astro.client.ui.viewmodel;

/**
 * DIALOG_CONTEXT_DONE is also the initial state.
 */
enum DialogState2 {
    DIALOG_CONTEXT_DONE,
    DIALOG_CONTEXT_STARTED;
}
