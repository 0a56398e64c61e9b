/*
 * Lookup from each StartupStep ordinal to a case number from 1 to 4 in declaration order. For
 * example, BLUETOOTH_SCO_ON has ordinal 2 and maps to 3.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class StartupStepSwitchMap {
    static final int[] SWITCH_MAP;

    static {
        SWITCH_MAP = new int[StartupStep.values().length];
        // A constant missing at run time leaves its slot at 0 instead of failing.
        try { SWITCH_MAP[StartupStep.NOTHING.ordinal()] = 1; } catch (NoSuchFieldError e) {}
        try { SWITCH_MAP[StartupStep.INITIALIZE.ordinal()] = 2; } catch (NoSuchFieldError e) {}
        try { SWITCH_MAP[StartupStep.BLUETOOTH_SCO_ON.ordinal()] = 3; } catch (NoSuchFieldError e) {}
        try { SWITCH_MAP[StartupStep.START.ordinal()] = 4; } catch (NoSuchFieldError e) {}
    }
}
