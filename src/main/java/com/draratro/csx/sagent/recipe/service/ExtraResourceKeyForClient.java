package com.draratro.csx.sagent.recipe.service;

/**
 * Key of an extra resource the client asks for.
 */
public interface ExtraResourceKeyForClient {

    String getName();
}
