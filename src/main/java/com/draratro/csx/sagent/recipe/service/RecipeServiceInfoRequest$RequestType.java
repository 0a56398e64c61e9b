package com.draratro.csx.sagent.recipe.service;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * The request stores these constants as name() strings, so renaming one changes what contains()
 * matches.
 */
public enum RecipeServiceInfoRequest$RequestType implements Transportable {
	REQUEST_CLIENT_VERSION, REQUEST_RECOGNIZER_SELECT, REQUEST_LANGUAGE_SUPPORT, REQUEST_NOTICE, REQUEST_CLIENT_APP_CONFIG, REQUEST_CURRENT_TIME, REQUEST_KYODO_WEATHER_JAPAN, REQUEST_KYODO_WEATHER_WORLD
}
