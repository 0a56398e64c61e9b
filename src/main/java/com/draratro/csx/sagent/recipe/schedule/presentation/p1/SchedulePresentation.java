package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of Schedule recipe.
 */
public abstract class SchedulePresentation extends BasePresentation {

    public abstract String getData();

    public abstract ScheduleUiDocImplement getScheduleUiDoc();
}
