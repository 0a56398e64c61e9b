/*
 * Camera modes grouped as flash, scene, color effect and white balance.
 */
package com.draratro.csx.sagent.recipe.cameraex.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum CameraExType implements Transportable {
    MODE_NORMAL,

    // Flash
    MODE_FLASH_AUTO,
    MODE_FLASH_OFF,
    MODE_FLASH_ON,

    /**
     * Among the scene values, MODE_SCENE_AUTO sits before its group.
     */
    MODE_SCENE_AUTO,

    /*************** Scene mode ****************/
    MODE_ACTION,
    MODE_BARCODE,
    MODE_BEACH,
    MODE_CANDLELIGHT,
    MODE_FIREWORKS,
    MODE_LANDSCAPE,
    MODE_NIGHT,
    MODE_NIGHT_PORTRAIT,
    MODE_PARTY,
    MODE_PORTRAIT,
    MODE_SNOW,
    MODE_SPORTS,
    MODE_STEADYPHOTO,
    MODE_SUNSET,
    MODE_THEATRE,

    /**
     * MODE_COLOR_EFFECT_NONE sits before the color group it neutralises.
     */
    MODE_COLOR_EFFECT_NONE,

    /*************** Color mode ****************/
    MODE_AQUA, MODE_BLACKBOARD, MODE_MONO, MODE_NEGATIVE, MODE_POSTERIZE, MODE_SEPIA, MODE_SOLARIZE, MODE_WHITEBOARD,

    /*************** WhiteBalance mode ****************/
    MODE_CLOUDY, MODE_DAYLIGHT, MODE_FLUORESCENT, MODE_INCANDESCENT, MODE_SHADE, MODE_TWILIGHT, MODE_WARM_FLUORESCENT,
    /**
     * Unlike the other groups, the white-balance automatic value comes after its group's other
     * members.
     */
    MODE_WHITE_BALANCE_AUTO,
}
