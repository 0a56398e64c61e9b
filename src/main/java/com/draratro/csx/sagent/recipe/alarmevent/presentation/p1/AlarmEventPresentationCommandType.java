package com.draratro.csx.sagent.recipe.alarmevent.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the alarm event presentation reads out.
 */
public enum AlarmEventPresentationCommandType implements Transportable {
    READ_SCHEDULE,
    READ_WEATHER
}
