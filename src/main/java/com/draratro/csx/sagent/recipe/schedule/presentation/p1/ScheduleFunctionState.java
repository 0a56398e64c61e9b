package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the schedule recipe.
 */
public enum ScheduleFunctionState implements RecipeFunctionState {
    ASKING_GOAL,
    ASKING_TITLE,
    ASKING_DTSTART,
    ASKING_DTSTART_TIME,
    CONFIRMING_CREATION,
    CONFIRMING_READ_ALERT,
    CONFIRMING_READ_ALERT_NEXT,
    CANCELLED,
    NOT_IMPLEMENTED,
    SAVED,
    READING
}
