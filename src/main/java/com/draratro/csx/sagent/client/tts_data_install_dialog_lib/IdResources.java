/*
 * Re-exposes the six view ids that this package uses, taken under the same names from the app's
 * generated R class. Each entry must match an id defined in the app's resources, or compilation
 * fails.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import com.draratro.agt.voicecontrol.R;

public final class IdResources {
    public static final int button_cancel = R.id.button_cancel;

    public static final int button_ok = R.id.button_ok;

    public static final int progress_circle = R.id.progress_circle;

    public static final int progress_percents = R.id.progress_percents;

    public static final int text_state = R.id.text_state;

    public static final int text_suggestion = R.id.text_suggestion;
}
