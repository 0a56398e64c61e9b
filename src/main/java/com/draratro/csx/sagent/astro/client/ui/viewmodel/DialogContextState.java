/*
 * Two-value dialog phase: finished, or started and still in progress.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

enum DialogContextState {
    DIALOG_CONTEXT_DONE,
    DIALOG_CONTEXT_STARTED;
}
