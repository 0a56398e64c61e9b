package com.draratro.sagent.view;

import com.draratro.agt.voicecontrol.R;

/**
 * Each field takes its value from the field of the same name in R.string.
 */
public final class TextIds {
    public static final int top_text_1 = R.string.top_text_1;
    public static final int top_text_2 = R.string.top_text_2;
}
