/*
 * Holds int constants that the view classes use as drawable resource ids. LoadingSpinner is the
 * reader shown here: it decodes loading_01 through loading_09, in that order, with BitmapFactory
 * to build its animation frames. The comments group the constants by the screen element their
 * names refer to. No code runs here; the class only supplies values.
 */
package com.draratro.sagent.view;

/**
 * Each field is a static final int with a literal value, so Java copies it into every class that
 * reads it at compile time, and a changed value takes effect only once those classes are
 * recompiled. TextIds copies its values from R.string, but nothing here follows the resource
 * table, so each number has to be kept matching it by hand.
 */
public final class DrawableIds {
    public static final int buttons_9p = 2130837515;
    public static final int i_pressed = 2130837534;
    public static final int i_normal = 2130837532;
    public static final int i_button_normal = 2130837529;
    public static final int i_button_pressed = 2130837530;
    public static final int i_pressed_padding = 2130837535;
    public static final int i_normal_padding = 2130837533;
    public static final int i_icon = 2130837531;

    // speaker
    public static final int btn_speaker_stateful = 2130837510;
    public static final int speaker_off_normal = 2130837614;
    public static final int speaker_off_pressed = 2130837615;
    public static final int speaker_on_normal = 2130837616;
    public static final int speaker_on_pressed = 2130837617;

    // more
    public static final int more_9p = 2130837591;

    // info
    public static final int btn_info_stateful = 2130837509;

    // sagent
    public static final int sagent_mic_off = 2130837606;
    public static final int sagent_mic_on = 2130837607;

    public static final int sagent_front = 2130837602;
    public static final int sagent_back = 2130837596;
    public static final int sagent_page_b = 2130837608;

    public static final int sagent_back_l = 2130837597;
    public static final int sagent_back_r = 2130837598;
    public static final int sagent_front_l = 2130837603;
    public static final int sagent_front_r = 2130837604;
    public static final int sagent_s = 2130837610;
    public static final int sagent_pressed = 2130837609;

    public static final int sagent_eye_l = 2130837599;
    public static final int sagent_eye_r = 2130837600;
    public static final int sagent_eyes = 2130837601;

    // loading animation frames
    public static final int loading_01 = 2130837579;
    /**
     * LoadingSpinner's static block adds loading_01 to loading_09 one after another, so this
     * sequence is the order in which the frames play.
     */
    public static final int loading_02 = 2130837580;
    public static final int loading_03 = 2130837581;
    public static final int loading_04 = 2130837582;
    public static final int loading_05 = 2130837583;
    public static final int loading_06 = 2130837584;
    public static final int loading_07 = 2130837585;
    public static final int loading_08 = 2130837586;
    public static final int loading_09 = 2130837587;

    // icon
    public static final int ico_cal = 2130837537;
    public static final int ico_todo = 2130837543;
    public static final int ico_tv = 2130837545;
    public static final int ico_cam = 2130837538;
    public static final int ico_mail = 2130837539;
    public static final int ico_weather = 2130837546;
    public static final int ico_train = 2130837544;
    public static final int ico_picture = 2130837540;
    public static final int icon_loader_f_gg_01_s1 = 2130837553;

    // mic
    public static final int mic_off = 2130837588;
    public static final int mic_on = 2130837589;

    // misc
    public static final int robot = 2130837595;
}
