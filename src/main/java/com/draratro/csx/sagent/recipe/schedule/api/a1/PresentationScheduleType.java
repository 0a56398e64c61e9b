package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What a schedule API box carries.
 */
public enum PresentationScheduleType implements Transportable {
    READ_SCHEDULE,
    NEW_SCHEDULE
}
