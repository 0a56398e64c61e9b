package com.draratro.csx.sagent.recipe.findphone.presentation.p1;

/**
 * Implement class of FindphonePresentation.
 */
public final class FindphonePresentationImplement extends FindphonePresentation {
}
