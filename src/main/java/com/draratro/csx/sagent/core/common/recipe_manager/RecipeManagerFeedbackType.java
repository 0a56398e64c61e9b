package com.draratro.csx.sagent.core.common.recipe_manager;

/**
 * What a negative feedback is about.
 */
public enum RecipeManagerFeedbackType {
    /** The user's utterance was misunderstood. */
    NegativeUserUtterance,
    /** The agent's presentation was wrong. */
    NegativeAgentPresentation
}
