package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.net.HttpClientErrorType;
import com.draratro.csx.sagent.client.service.lib.net.SAgentHttpClientException;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.PresentationState;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.RecipeCallback;
import com.draratro.csx.sagent.common.util.TraceController;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.core.common.recipe_manager.ControlRecord;
import com.draratro.csx.sagent.core.common.recipe_manager.EventSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.ObjectSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeRequest;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeSentence;
import com.draratro.csx.sagent.fw.messaging.MessageExceptionType;
import com.draratro.csx.sagent.fw.messaging.SAgentMessageException;
import com.draratro.csx.sagent.fw.messaging.service.ServiceInvocationException;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;
import com.draratro.csx.sagent.recipe.container.PresentationContainer;
import com.draratro.csx.sagent.recipe.container.ReverseInvokerContainer;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.NodeState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogInputObject;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.core.history.HistoryCallbackHolder;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.processor.DialogContainer;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

/**
 * Recipe Engine を呼び出す処理
 */
public class RecipeDispatcher {

    /**
     * Logger is keyed by the simple class name, not the fully qualified one.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeDispatcher.class.getSimpleName());

    private final RemoteServiceFactory mRemoteServiceFactory;

    private final ServiceStatusFetcher statusResolver;

    /**
     * Reseeded before every draw in dispatchRequest, so each delay depends on the clock and the
     * session id rather than on earlier draws.
     */
    private final Random random = new Random();

    public RecipeDispatcher(final RemoteServiceFactory remoteServiceFactory,
            final ServiceStatusFetcher statusResolver) {
        this.mRemoteServiceFactory = remoteServiceFactory;
        this.statusResolver = statusResolver;
    }

    /**
     * Fetch the status from Webapi Server.
     *
     * @param exception the exception thrown from thrown service and caught in this client.
     * @param clientAppInfo the clientAppInfo.
     * @return the fetched {@link ServiceStatus} unless the network is inactive, otherwise null
     */
    private ServiceStatus resolveStatus(final SAgentHttpClientException exception,
            final ClientAppInfo clientAppInfo) {
        // A status request goes out only when the network was active. For NETWORK_INACTIVE the
        // caller gets a null status.
        if (exception.getExceptionType() != HttpClientErrorType.NETWORK_INACTIVE) {
            return statusResolver.fetchServiceStatus(clientAppInfo);
        }
        return null;
    }

    /**
     * Recipe Manager に対してリクエストを実行し、結果を処理する
     *
     * @param recipeRequest リクエストのパラメータ
     * @param dispatchContext {@link DispatchContext} instance
     */
    public final void dispatchRequest(final RecipeRequest recipeRequest, final DispatchContext dispatchContext)
            throws InterruptedException {

        ClientAppInfo clientAppInfo = recipeRequest.mClientAppInfo;

        RecipeSentence recipeSentence = recipeRequest.recipeSentence;
        ObjectSentence objectSentence = recipeRequest.objectSentence;
        EventSentence eventSentence = recipeRequest.eventSentence;
        ControlRecord controlRecord = recipeRequest.controlRecord;
        RecipeProcessorContext processorContext = recipeRequest.processorContext;
        DialogInputObject dialogInputObject;

        String dialogSessionId = null;

        try {

            // A null processorContext means new input, so the DialogInputObject is built from the
            // request fields. A context that is already set is sent as it is, and only its
            // datetime and output are reset.
            if (processorContext == null) {

                dialogInputObject = new DialogInputObject();

                // Create or restore a RecipeProcessorContext
                if (DispatchContext.contextStack.size() == 0) {
                    // An empty stack means no dialog is waiting, so a fresh context is created
                    // with the current time.
                    processorContext = new RecipeProcessorContext(recipeRequest.mClientAppInfo,
                            recipeRequest.mClientServiceInfo,
                            null, Calendar.getInstance());
                } else {
                    // The waiting context is popped. It returns to the stack only if the server
                    // answers with a waiting state again.
                    processorContext = DispatchContext.contextStack.pop();

                    // Set client info
                    processorContext.getDialogContainer().setClientAppInfo(recipeRequest.mClientAppInfo);
                    processorContext.getDialogContainer().setClientServiceInfo(recipeRequest.mClientServiceInfo);

                    // The stored input is reused. The UI document and the recognizer engine name
                    // are set only when present, so otherwise they keep the previous turn's
                    // values.
                    dialogInputObject = processorContext.getDialogContainer().getInput();
                }

                // Pick the sentence unique ID
                String sentenceUid = "";
                // The recipe sentence wins over the object sentence, which wins over the event
                // sentence. With none of them the UID stays an empty string.
                if (recipeSentence != null) {
                    sentenceUid = recipeSentence.mSentenceUniqueId;
                } else if (objectSentence != null) {
                    sentenceUid = objectSentence.mSentenceUniqueId;
                } else if (eventSentence != null) {
                    sentenceUid = eventSentence.mSentenceUniqueId;
                }
                dialogInputObject.setSentenceUID(sentenceUid);

                // Store each dialog information into DialogInputObject
                // Set recognition result
                if (recipeSentence != null) {

                    // Set recognized text
                    dialogInputObject.setSentence(recipeSentence.mSentences.get(0));

                    // Sentences without the 1st text, i.e. all hiraganas if exists
                    int countSentences = 1;
                    // Read only when the loop breaks on a match, so it is always the entry that
                    // set countSentences to 2.
                    String candidateSentence = null;
                    final List<String> sentences = recipeSentence.mSentences;
                    // Finds the first alternative after index 0 made only of hiragana
                    // (U+3040–U+309F) and the long vowel mark U+30FC. For example, ["今日", "きょう"]
                    // yields two entries, while ["今日", "today"] yields one.
                    for (int i = 1; i < sentences.size(); i++) {

                        // set it as candidate
                        candidateSentence = sentences.get(i);

                        // when matched java regex
                        if (candidateSentence.matches("^[\\u3040-\\u309F\\u30FC]+$")) {
                            countSentences = 2;
                            break;
                        }
                    }

                    // Holds at most two entries: the top result and the first all-hiragana
                    // alternative. mSentences must have at least one entry because of get(0).
                    String[] fixedNumSentence = new String[countSentences];
                    fixedNumSentence[0] = sentences.get(0);
                    if (countSentences >= 2) {
                        fixedNumSentence[1] = candidateSentence;
                    }
                    dialogInputObject.setSentences(fixedNumSentence);

                    dialogInputObject.setRecognizerEngineName(recipeSentence.tag);
                } else {
                    // Both fields are cleared explicitly so that a resumed input does not carry
                    // the previous turn's text.
                    dialogInputObject.setSentence(null);
                    dialogInputObject.setSentences(null);
                }

                // Event and control command are always overwritten, with null when absent, unlike
                // the UI document.
                Event event = (eventSentence == null)? null : eventSentence.event;
                dialogInputObject.setEvent(event);

                ActionCode controlCommand = (controlRecord == null)? null : controlRecord.mControlCommand;
                dialogInputObject.setControlCommand(controlCommand);

                // Set uiDocument
                if (objectSentence != null) {
                    dialogInputObject.setUiDoc(objectSentence.mClassName, objectSentence.mObject);
                }

                processorContext.getDialogContainer().setInput(dialogInputObject);
            }

            // Set the current datetime using choose locale to translate
            Locale chooseLocale = recipeRequest.mClientAppInfo.getLocaleForService();
            // Runs for every request, including one that arrives with its own context.
            processorContext.getDialogContainer().setCurrentDatetime(Calendar.getInstance(chooseLocale));

            // Reset Output
            processorContext.getDialogContainer().clearOutput();

            // Remember current sentence UID
            dialogSessionId = processorContext.getDialogContainer().getInput().getSentenceUID();

            // 1. check if random delay time on short delay
            if (processorContext.getDialogContainer().getInput().hasEvent()) {
                final Event event = processorContext.getDialogContainer().getInput().getEvent();
                if (event.hasRandomShortDelay()) {
                    // nextInt needs a positive bound. A maximum of 0 throws
                    // IllegalArgumentException, and a maximum of 500 gives a sleep of 0 to 499 ms.
                    final int maxMilliSec = event.getRandomShortDelay();
                    random.setSeed(System.currentTimeMillis() + dialogSessionId.hashCode());
                    final int milliSec = random.nextInt(maxMilliSec);

                    // remove randomShortDelay from event
                    event.clearRandomShortDelay();

                    try {
                        Thread.sleep(milliSec);
                    } catch (final InterruptedException e) {
                        // The interrupt flag is restored instead of thrown. The check after the
                        // server call turns it into InterruptedException.
                        Thread.currentThread().interrupt();
                    }
                }
            }

            // Make service
            final RecipeService recipeService = mRemoteServiceFactory.getService(RecipeService.class);
            // Send the processor context to the server
            LogFileWriter.recordEvent(TraceEvent.C_RECIPE_SEND_START);
            RecipeProcessorContext outProcessorContext;
            try {
                outProcessorContext = recipeService.execute(processorContext);
            } catch (final SAgentException e) {
                // Passed unchanged to the outer handler, which reports it to the listener.
                throw e;
            } catch (final ServiceInvocationException e) {
                // unwrap e and check if e is caused by an InterruptedException
                final Throwable cause = e.getCause();
                boolean isCausedByInterrupt;
                // Only DISPATCH_FAILED with an InterruptedException cause counts as an interrupt.
                // That case ends the dispatch with no listener callback at all.
                if (cause instanceof SAgentMessageException) {
                    SAgentMessageException scme = (SAgentMessageException) cause;
                    isCausedByInterrupt = scme.getType() == MessageExceptionType.DISPATCH_FAILED
                            && scme.getCause() instanceof InterruptedException;
                } else {
                    isCausedByInterrupt = false;
                }

                // convert runtime exception to a checked one
                if (!isCausedByInterrupt) {
                    final SAgentException sae = new SAgentException(SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION, e);
                    sae.setSentenceId(dialogSessionId);
                    throw sae;
                }
                return;
            } finally {
                // The end event is recorded on every path, including rethrows and the silent
                // return.
                LogFileWriter.recordEvent(TraceEvent.C_RECIPE_SEND_END);
            }

            // Thread.interrupted also clears the flag. The InterruptedException goes to the
            // caller, not to the listener.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

            // A null context, an error code, or a missing container, output or state all become
            // COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION, which is reported through the
            // listener.
            if (outProcessorContext == null
                    || outProcessorContext.getErrorCode() != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
            }

            // From here on the server's copy replaces the sent context. That copy is what gets
            // cloned onto the stacks.
            processorContext = outProcessorContext;

            DialogContainer dialogContainer = processorContext.getDialogContainer();
            if (dialogContainer == null) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
            }

            // Get recipe res information
            RecipeFunctionInfo recipeFunctionInfo = dialogContainer.getRecipeFunctionInfo();
            RecipeFunctionStateInfo recipeFunctionStateInfo = dialogContainer.getRecipeFunctionStateInfo();

            // Get output
            DialogOutputObject output = dialogContainer.getOutput();
            if (output == null) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
            }

            // Prepare to call back SDK functions with parameters
            List<PresentationContainer> uiDocContainerList = output.getPresentationContainers();
            DialogState outputState = output.getState();
            boolean isRecognitionInhibited = output.isRecognitionInhibited();
            if (outputState == null) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
            }

            // check DialogState on immediate callback
            if (outputState != null && (outputState == DialogState.WAIT_USER || outputState == DialogState.DONE || outputState == DialogState.ERROR)) {
                sendPresentations(uiDocContainerList, dialogSessionId, outputState, isRecognitionInhibited, recipeFunctionInfo, recipeFunctionStateInfo, dispatchContext.presentationListener);
            }

            HistoryCallbackHolder historyManager = dispatchContext.historyManager;

            // notify history back if needed
            HistoryObject historyObject = processorContext.getDialogContainer().getHistory();
            // History is forwarded once and then cleared, so a clone pushed below does not send it
            // again on the next round trip.
            if (historyObject != null) {
                ComponentConfigItem serverComponentConfigItem = processorContext.getComponentConfigItem();
                Locale locale = recipeRequest.mClientAppInfo.getLocaleForUserSpeech();
                Date serverTime = processorContext.getDialogContainer().getCurrentDatetime().getTime();
                historyManager.callback.onHistoryChanged(serverComponentConfigItem, historyObject, serverTime);
                processorContext.getDialogContainer().getHistory().clearHistory();
            }

            // Process state
            final DialogContainer processedDialogContainer = processorContext.getDialogContainer();
            final DialogOutputObject processedDialogOutputObject = processedDialogContainer.getOutput();
            final DialogInputObject processedDialogInputObject = processedDialogContainer.getInput();

            final DialogState state = processedDialogOutputObject.getState();
            final ComponentConfigItem serverComponentConfigItem = processorContext.getComponentConfigItem();
            final Locale locale = recipeRequest.mClientAppInfo.getLocaleForUserSpeech();

            // DONE discards the current stack. If a stack was parked by WAIT_INTERRUPT or
            // WAIT_TRAVERSE, it becomes current, and the same request is dispatched again against
            // the context on top of it.
            if (DialogState.DONE.equals(state)) {
                // Clear the contexts left in the current stack
                if (DispatchContext.contextStack.size() > 0) {
                    DispatchContext.contextStack.clear();
                }

                if (DispatchContext.suspendedStacks.size() > 0) {

                    // If any suspended stack then start execute with the stack and clear current stack
                    DispatchContext.contextStack = DispatchContext.suspendedStacks.pop();

                    // restart dispatcher with the resumed stack
                    dispatchRequest(recipeRequest, dispatchContext);
                }

                return;

            } else {

                switch (state) {
                case WAIT_USER:

                    // If user input wait then store the context to stack for processing later
                    DispatchContext.contextStack.push(processorContext.clone());
                    return;
                // WAIT_INTERRUPT and WAIT_TRAVERSE park the whole stack, with this context on top,
                // and start an empty one. A request without a processorContext therefore begins a
                // new context, and DONE restores the parked stack later. Each chained wait adds
                // one level of recursion.
                case WAIT_INTERRUPT:

                    // Suspend the current stack and start with a new one
                    DispatchContext.contextStack.push(processorContext.clone());

                    DispatchContext.suspendedStacks.push(DispatchContext.contextStack);
                    DispatchContext.contextStack = new Stack<RecipeProcessorContext>();

                    // restart dispatcher with the new stack
                    dispatchRequest(recipeRequest, dispatchContext);
                    return;
                case WAIT_TRAVERSE:

                    // Traverse from wait point then store current context to suspended stack and start with a new one
                    DispatchContext.contextStack.push(processorContext.clone());

                    DispatchContext.suspendedStacks.push(DispatchContext.contextStack);
                    DispatchContext.contextStack = new Stack<RecipeProcessorContext>();

                    // restart dispatcher with the new stack
                    dispatchRequest(recipeRequest, dispatchContext);
                    return;
                case WAIT_CLIENT:

                    final ReverseInvokerContainer reverseContainer = processedDialogOutputObject.getReverseInvokerContainer();
                    // Without a reverse container the context is reset to NEW and stored, and no
                    // recursion follows, so it waits for the next request.
                    if (reverseContainer == null) {

                        // If no reverse invoker is available, keep the current context
                        processorContext.setNodeState(NodeState.NEW);
                        DispatchContext.contextStack.push(processorContext.clone());

                    } else {
                        // Do reverse invoke and set the result to processorContext for send to server later.

                        LogFileWriter.recordEvent(TraceEvent.C_REVERSE_INVOKE_START);
                        TraceController.flushTrace();

                        // The client-side result replaces the container object and travels to the
                        // server in the input. The output's invoker is cleared so it is not
                        // invoked again.
                        Object ret = dispatchContext.reverseInvoker.reverseInvoke(serverComponentConfigItem,
                                reverseContainer.getObject(), locale);

                        LogFileWriter.recordEvent(TraceEvent.C_REVERSE_INVOKE_INVOKED);

						reverseContainer.setObject(ret);
						processedDialogInputObject.setReverseInvokerContainer(reverseContainer);
						LogFileWriter.recordEvent(TraceEvent.C_REVERSE_INVOKE_SET_CONTAINER);

						processedDialogOutputObject.clearReverseInvoker();

                        // Execute recursive reverse-invoke process as far as no more reverse-invoke,
                        // so push the previous context to the context stack,
                        // not to wait for new user's input.

                        DispatchContext.contextStack.push(processorContext.clone());

                        LogFileWriter.recordEvent(TraceEvent.C_REVERSE_INVOKE_END);
                        TraceController.stopTraceAndScan(null);

                        // restart dispatcher with the reverse-invoke result
                        dispatchRequest(recipeRequest, dispatchContext);
                    }

                    return;
                default:
                    // ERROR and every state not listed clear both stacks, so the next request
                    // starts a fresh dialog.
                    clearStacks();
                    return;
                }
            }

        } catch (SAgentException e) {

            // Rewrapped to attach the sentence id. A service status is fetched only for HTTP
            // client causes, and that fetch is a network call on this error path.
            SAgentException ex = new SAgentException(e.getErrorCode(), e);
            ex.setSentenceId(dialogSessionId);
            ServiceStatus serviceStatus = null;
            Throwable causeError = e.getCause();

            if (causeError instanceof SAgentHttpClientException) {
                serviceStatus = resolveStatus((SAgentHttpClientException) causeError, clientAppInfo);
            }

            // notify this exception back to SDK application
            sendError(ex, serviceStatus, dispatchContext.presentationListener);
        }
    }

    /**
     * Notify error to SDK
     *
     * @param e the checked exception.
     * @param status the fetched service status, or null
     * @param listener the recipe callback
     */
    private static void sendError(
            final SAgentException e,
            final ServiceStatus status,
            final RecipeCallback listener) {

        listener.onServiceStatusChanged(e, status);
    }

    /**
     * Send results to SDK with UI Presentations document JSON to browse
     *
     * @param uiDocList ui presentation objects
     * @param uniqueSentenceID ID of sentence
     * @param dialogState dialog state
     * @param recipeFunctionInfo Information of Recipe Function
     * @param recipeFunctionStateInfo Information of Recipe Function's state
     * @param listener the SDK callback
     */
    private static void sendPresentations(List<PresentationContainer> uiDocList,
            String uniqueSentenceID,
            final DialogState dialogState,
            boolean isRecognitionInhibited,
            final RecipeFunctionInfo recipeFunctionInfo,
            final RecipeFunctionStateInfo recipeFunctionStateInfo,
            RecipeCallback listener) {

        ArrayList<PresentationParcelable> presentationList = new ArrayList<PresentationParcelable>();
        // uiDocList must not be null. Entries with a blank class name or object are dropped, and
        // an empty list still produces a callback.
        for (PresentationContainer presentationContainer : uiDocList) {

            String type = presentationContainer.getClassName();
            String object = presentationContainer.getObject();

            // Presentation with Nil type or data will not be reported to client side.
            if (TextUtils2.isBlank(type)
                    || TextUtils2.isBlank(object)) {
                continue;
            }

            presentationList.add(new PresentationParcelable(type, object));
        }

        PresentationListParcelable parcelable = new PresentationListParcelable(presentationList, recipeFunctionInfo, recipeFunctionStateInfo);

        PresentationState state = new PresentationState(parcelable, uniqueSentenceID, dialogState, isRecognitionInhibited, recipeFunctionInfo, recipeFunctionStateInfo);

        listener.onPresentationReady(state);
    }

    /**
     * Clear dispatch stacks status.
     */
    public static void clearStacks() {
        // The stacks are static, so this resets dialog state for every dispatcher in the process.
        DispatchContext.contextStack.clear();
        DispatchContext.suspendedStacks.clear();
    }

    /**
     * Fetch the recipe service information
     *
     * @param request request
     * @param dispatchContext {@link DispatchContext} instance
     *
     */
    public final void fetchRecipeServiceInfo(
            final RecipeServiceInfoRequest request,
            final DispatchContext dispatchContext) {

        // Without a listener nothing is requested.
        if (dispatchContext.presentationListener != null) {
            RecipeServiceInfo recipeServiceInfo = null;
            SAgentException resultException = null;
            ServiceStatus serviceStatus = null;

            try {
                // Make service
                final RecipeService recipeService = mRemoteServiceFactory.getService(RecipeService.class);
                // Send the recipe info request to the server
                recipeServiceInfo = recipeService.getRecipeServiceInfo(request);
            } catch (final SAgentException ex) {
                resultException = ex;
                if (ex.getCause() instanceof SAgentHttpClientException) {
                    final SAgentHttpClientException causeError = (SAgentHttpClientException) ex.getCause();
                    serviceStatus = resolveStatus(causeError, request.getClientAppInfo());
                }
            } catch (final ServiceInvocationException e) {
                resultException = new SAgentException(SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION, e);
            }

            // Callback with result
            dispatchContext.presentationListener.onRecipeInfoReceived(request, recipeServiceInfo, resultException, serviceStatus);
        }
    }

    /**
     * To set service mode.
     *
     * @param mode The current service mode
     */
    public final void setServiceMode(final int mode) {
        mRemoteServiceFactory.setLastPostTime(mode);
    }

    /**
     * Interrupt service
     */
    public final void interruptService() {
        mRemoteServiceFactory.netFactory.abort();
    }
}
