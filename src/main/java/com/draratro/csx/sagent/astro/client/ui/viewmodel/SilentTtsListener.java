/*
 * Completion listener for text-to-speech whose onDone callback does nothing, so finishing an
 * utterance triggers no follow-up.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

final class SilentTtsListener implements DoneListener {


    final SAgentClientViewModel viewModel;

    SilentTtsListener(SAgentClientViewModel nextViewModel) {
        viewModel = nextViewModel;
    }

    @Override
    public final void onDone() {    }
}
