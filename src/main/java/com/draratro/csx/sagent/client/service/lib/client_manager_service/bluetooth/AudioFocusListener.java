/*
 * Audio focus listener that BaseVoiceController passes when requesting and abandoning focus; its
 * callback is empty, so a focus gain or loss changes nothing.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final BaseVoiceController controller;

	AudioFocusListener(final BaseVoiceController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAudioFocusChange(final int focusChange) {
		// focus changes are not acted upon
	}
}
