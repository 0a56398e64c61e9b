package com.draratro.sagent.view;

/**
 * Each field takes its value from the field of the same name in R.id.
 */
public final class TextIds {
    public static final int top_text_1 = R.id.top_text_1;
    public static final int top_text_2 = R.id.top_text_2;
}
