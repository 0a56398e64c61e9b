/*
 * Hard-coded int ids for drawable resources such as the launcher icon, buttons, text fields,
 * spinners, a text frame, wallpapers and a voice widget. Each constant stays correct only while it
 * equals the id the app's resources assign to that drawable.
 */
package com.draratro.csx.sagent.client.res;

public final class DrawableIds {
    public static final int ic_launcher = 2130837536;

    /**
     * Default button images for the disabled, disabled-focused, focused, normal and pressed
     * states, plus a text selector and a transparent variant.
     */
    public static final int ssd_button_default = 2130837764;

    public static final int ssd_button_default_disabled = 2130837765;

    public static final int ssd_button_default_disabled_focused = 2130837766;

    public static final int ssd_button_default_focused = 2130837767;

    public static final int ssd_button_default_normal = 2130837768;

    public static final int ssd_button_default_pressed = 2130837769;

    public static final int ssd_button_default_text_selector = 2130837770;

    public static final int ssd_button_default_transparent = 2130837771;

    /**
     * Voice button images in the same set of states as the default button.
     */
    public static final int ssd_button_voice = 2130837772;

    public static final int ssd_button_voice_disabled = 2130837773;

    public static final int ssd_button_voice_disabled_focused = 2130837774;

    public static final int ssd_button_voice_focused = 2130837775;

    public static final int ssd_button_voice_normal = 2130837776;

    public static final int ssd_button_voice_pressed = 2130837777;

    /**
     * Sentence edit field images for each state, followed by a text selector.
     */
    public static final int ssd_edit_sentence = 2130837778;

    public static final int ssd_edit_sentence_disabled = 2130837779;

    public static final int ssd_edit_sentence_disabled_focused = 2130837780;

    public static final int ssd_edit_sentence_focused = 2130837781;

    public static final int ssd_edit_sentence_normal = 2130837782;

    public static final int ssd_edit_sentence_pressed = 2130837783;

    public static final int ssd_edit_text_selector = 2130837784;

    /**
     * Single spinner images for each state, followed by a text selector.
     */
    public static final int ssd_spinner_single = 2130837785;

    public static final int ssd_spinner_single_disabled = 2130837786;

    public static final int ssd_spinner_single_disabled_focused = 2130837787;

    public static final int ssd_spinner_single_focused = 2130837788;

    public static final int ssd_spinner_single_normal = 2130837789;

    public static final int ssd_spinner_single_pressed = 2130837790;

    public static final int ssd_spinner_text_selector = 2130837791;

    /**
     * Remaining backgrounds: a text frame, two wallpapers and a voice widget image.
     */
    public static final int ssd_text_frame = 2130837792;

    public static final int ssd_wallpaper = 2130837793;

    public static final int ssd_wallpaper_6x12 = 2130837794;

    public static final int ssd_widget_voice_30x48 = 2130837795;

}
