/*
 * Runnable that handles an error given as text. It maps the text to an error code, runs
 * code-specific handling, tells the view, then returns the view model to its idle display.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ErrorHandlingTask implements Runnable {
    final SAgentClientViewModel owner;

    final String                errorText;
    final ViewCallbacks         listener;

    ErrorHandlingTask(
            final SAgentClientViewModel aViewModel,
            final String anErrorText,
            final ViewCallbacks aCallbacks) {

        owner = aViewModel;
        errorText = anErrorText;
        listener = aCallbacks;
    }

    @Override
    public final void run() {
        final SAgentErrorCode ec = SAgentClientViewModel.toErrorCode(errorText);

        if (ec != null) {
            // Runs synchronously on the current thread. Text that maps to no code skips only this
            // step, and the remaining steps still run.
            new ErrorCodeHandlingTask(owner, ec).run();
        }

        if (listener != null) {
            listener.onError();
        }

        owner.stateMachine.completeIfIdle();
        owner.uiController.reset();

        owner.onDialogStopped();

        owner.clientHost.showIdle();
    }
}
