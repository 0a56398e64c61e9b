package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Settings class of schedule recipe. Currently empty.
 *
 */
public class ScheduleRecipeSettings implements Transportable {

}
