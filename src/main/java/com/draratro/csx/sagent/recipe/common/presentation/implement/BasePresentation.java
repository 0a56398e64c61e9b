package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The class which has common data for the implementation of Presentation interface
 */
public class BasePresentation implements Presentation {

    /**
     * The id is random per instance unless a constructor is given one, and has no setter, so two
     * presentations with the same content still have different ids.
     */
    private UUID mPresentationId;
    private List<SpeechPresentationMessage> mSpeechMessages;
    /**
     * Messages added with a locale are kept apart from the plain message list. Adding, reading or
     * clearing one locale never touches the plain list.
     */
    private Map<Locale, List<SpeechPresentationMessage>> mLocaleSpeechMessages;
    private RecipeFunctionInfo mRecipeFunctionInfo;
    private RecipeFunctionStateInfo mRecipeFunctionStateInfo;

    /**
     * Default constructor
     */
    public BasePresentation() {
        mPresentationId = UUID.randomUUID();
        mSpeechMessages = new ArrayList<SpeechPresentationMessage>();
        mLocaleSpeechMessages = new HashMap<Locale, List<SpeechPresentationMessage>>();
        mRecipeFunctionInfo = new RecipeFunctionInfo();
        mRecipeFunctionStateInfo = new RecipeFunctionStateInfo();
    }

    /**
     * Constructor with the presentation id to use.
     */
    protected BasePresentation(UUID uuid) {
        this();
        mPresentationId = uuid;
    }

    /**
     * Refer to Presentation#getPresentationUUID()
     */
    @Override
    public final UUID getPresentationUUID() {
        return mPresentationId;
    }

    /**
     * Refer to Presentation#getRecipeFunction()
     */
    @Override
    public RecipeFunction getRecipeFunction() {
        return (mRecipeFunctionInfo == null) ? null : mRecipeFunctionInfo.getRecipeFunction();
    }

    /**
     * Refer to Presentation#getRecipeFunctionState()
     */
    @Override
    public RecipeFunctionState getRecipeFunctionState() {
        return (mRecipeFunctionStateInfo == null) ? null : mRecipeFunctionStateInfo.getRecipeFunctionState();
    }

    /**
     * Only enum values are stored. Null and any other implementation of RecipeFunction are ignored
     * without an error.
     */
    public void setRecipeFunction(RecipeFunction recipeFunction) {
        if (recipeFunction instanceof Enum && mRecipeFunctionInfo != null) {
            mRecipeFunctionInfo.setRecipeFunction(recipeFunction);
        }
    }

    /**
     * Only enum states are stored. Null and non-enum values are ignored without an error.
     */
    public void setRecipeFunctionState(RecipeFunctionState recipeFunctionState) {
        if (recipeFunctionState instanceof Enum && mRecipeFunctionStateInfo != null) {
            mRecipeFunctionStateInfo.setRecipeFunctionState(recipeFunctionState);
        }
    }

    /**
     * Add a presentation message to the presentation
     *
     * @param message The presentation message
     */
    public final void addMessage(SpeechPresentationMessage message) {
        mSpeechMessages.add(message);
    }

    /**
     * Add a presentation message to the presentation
     *
     * @param locale  Locale of the presentation message
     * @param message The presentation message
     */
    public final void addMessage(Locale locale, SpeechPresentationMessage message) {

        // A null locale is a valid HashMap key and gets its own list like any other locale.
        List<SpeechPresentationMessage> messages = mLocaleSpeechMessages.get(locale);
        if (messages == null) {
            messages = new ArrayList<SpeechPresentationMessage>();
        }
        messages.add(message);
        // This put only matters for a newly created list. An existing list is stored again
        // unchanged.
        mLocaleSpeechMessages.put(locale, messages);
    }

    /**
     * Clear the presentation message of the presentation
     */
    public final void clearMessage() {
        // Clears the plain list and the lists of every locale.
        mSpeechMessages.clear();
        mLocaleSpeechMessages.clear();

    }

    /**
     * Clear the presentation message for the specified language of the
     * presentation
     *
     * @param locale Locale of the message
     */
    public final void clearMessage(Locale locale) {
        // After this, hasMessages(locale) is false and getMessages(locale) throws.
        mLocaleSpeechMessages.remove(locale);
    }

    /**
     * Get the presentation messages of the presentation.
     *
     * @return List of presentation message
     */
    @Override
    public final List<SpeechPresentationMessage> getMessages() {
        // Returns the live list, not a copy. Subclasses add their messages through it.
        return mSpeechMessages;
    }

    /**
     * Get the presentation messages of presentation for the specified language
     *
     * @param locale Locale of the message
     * @return List of the presentation message
     */
    @Override
    public final List<SpeechPresentationMessage> getMessages(Locale locale) {

        // A locale that was never added, or was cleared, throws instead of returning an empty
        // list. Call hasMessages first.
        List<SpeechPresentationMessage> messages = mLocaleSpeechMessages.get(locale);
        if (messages == null) {
            throw new IllegalStateException("Unsupported language.");
        }
        return messages;
    }

    /**
     * Check if the specified language is in the presentation. Returns true if
     * the message is found.
     *
     * @param locale Locale of the presentation message
     * @return True if the message is found, or false if otherwise
     */
    @Override
    public boolean hasMessages(Locale locale) {

        // A locale is only stored after a message is added, so a true result means at least one
        // message.
        return mLocaleSpeechMessages.keySet().contains(locale);
    }

}
