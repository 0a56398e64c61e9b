/*
 * Bundles client app and service info with one kind of input: a recipe sentence, an event
 * sentence, an object sentence (optionally with a recipe sentence), or a control record. Each
 * constructor sets its own inputs and leaves every other input field null, so a reader tells the
 * request kind by which field is non-null. The processor context is null in every constructor
 * shown.
 */
package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;

/**
 * Input parameters from the client during RecipeManager processing
 */
public final class RecipeRequest {

    /** application info */
    public final ClientAppInfo mClientAppInfo;

    /** service info */
    public final ClientServiceInfo mClientServiceInfo;

    /** recipe sentence */
    public final RecipeSentence recipeSentence;

    /** event sentence */
    public final EventSentence eventSentence;

    /** object sentence */
    public final ObjectSentence objectSentence;

    /** control record */
    public final ControlRecord controlRecord;

    /**
     * RecipeProcessorContext. An object that lets the recipe processors to be
     * used
     */
    public final RecipeProcessorContext processorContext;

    /**
     * Hiding constructor.
     */
    private RecipeRequest() {
        // Every field is final, so each must be assigned here even though all are null.
        mClientAppInfo = null;
        mClientServiceInfo = null;
        recipeSentence = null;
        eventSentence = null;
        objectSentence = null;
        controlRecord = null;
        processorContext = null;
    }

    /**
     * public constructor.
     */
    public RecipeRequest(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo,
            RecipeSentence recipeSentence) {
        // Only the recipe sentence is set as input; eventSentence, objectSentence and
        // controlRecord stay null.
        mClientAppInfo = clientAppInfo;
        mClientServiceInfo = clientServiceInfo;
        this.recipeSentence = recipeSentence;
        eventSentence = null;
        objectSentence = null;
        controlRecord = null;
        // processorContext stays null in every constructor, so code reading it must allow for
        // null.
        processorContext = null;
    }

    /**
     * public constructor.
     */
    public RecipeRequest(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo,
            EventSentence eventSentence) {
        mClientAppInfo = clientAppInfo;
        mClientServiceInfo = clientServiceInfo;
        recipeSentence = null;
        this.eventSentence = eventSentence;
        objectSentence = null;
        controlRecord = null;
        processorContext = null;
    }

    /**
     * public constructor.
     */
    public RecipeRequest(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo, RecipeSentence sentence,
            ObjectSentence objectSentence) {
        mClientAppInfo = clientAppInfo;
        mClientServiceInfo = clientServiceInfo;
        // This is the only constructor that fills two inputs, the recipe sentence and the object
        // sentence together.
        recipeSentence = sentence;
        eventSentence = null;
        this.objectSentence = objectSentence;
        controlRecord = null;
        processorContext = null;
    }

    /**
     * public constructor.
     */
    public RecipeRequest(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo,
            ObjectSentence objectSentence) {
        // Differs from the constructor that also takes a RecipeSentence only in leaving
        // recipeSentence null.
        mClientAppInfo = clientAppInfo;
        mClientServiceInfo = clientServiceInfo;
        recipeSentence = null;
        eventSentence = null;
        this.objectSentence = objectSentence;
        controlRecord = null;
        processorContext = null;
    }

    /**
     * public constructor.
     */
    public RecipeRequest(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo, ControlRecord controlRecord) {
        mClientAppInfo = clientAppInfo;
        mClientServiceInfo = clientServiceInfo;
        // A control-record request carries no sentence of any kind, so all sentence fields are
        // null.
        this.controlRecord = controlRecord;
        recipeSentence = null;
        eventSentence = null;
        objectSentence = null;
        processorContext = null;
    }
}
