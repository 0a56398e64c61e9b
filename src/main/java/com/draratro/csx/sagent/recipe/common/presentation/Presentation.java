package com.draratro.csx.sagent.recipe.common.presentation;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * What the recipe server hands to the client to speak, show and act on.
 */
public interface Presentation extends Transportable {

    UUID getPresentationUUID();

    RecipeFunction getRecipeFunction();

    RecipeFunctionState getRecipeFunctionState();

    List<SpeechPresentationMessage> getMessages();

    List<SpeechPresentationMessage> getMessages(Locale locale);

    boolean hasMessages(Locale locale);
}
