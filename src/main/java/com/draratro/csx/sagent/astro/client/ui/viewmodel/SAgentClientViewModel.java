/*
 * Sits between the voice client's service callbacks (ClientListener) and the screen. It turns
 * recognizer state, level, text, presentations, errors, notices and update info into UI models for
 * a DialogStateObserver, into calls on an AstroController, and into sounds, speech and system
 * notifications. A DialogStateManager tracks the dialog phase, and two queues wait on it:
 * ViewEvents run one at a time once the dialog is done or stopped, and UI models wait until
 * pollUiEvent finds the dialog done. Work that touches the view is wrapped in task objects and
 * posted through a MainThreadHandler, while waits on speech run on new threads.
 * isClientInitialized, backed by the AccessoryManager, gates start, stop, cancel and event
 * processing.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import org.slf4j.LoggerFactory;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.ErrorListener;
import com.draratro.csx.sagent.astro.client.enummap.ErrorMessages;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.setting.TtsDataInstaller;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.AstroController;
import com.draratro.csx.sagent.astro.client.ui.base.SentenceViewModel;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.sound.BgmStopTask;
import com.draratro.csx.sagent.astro.client.ui.sound.SoundPlayer;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.SessionRequest;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationType;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter.DialogStateObserver;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientListener;
import com.draratro.csx.sagent.client.tts_data_install_dialog_lib.TtsDataInstallDialog;
import com.draratro.csx.sagent.common.util.MainThreadHandler;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SoundPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDoc;
import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;
import com.draratro.csx.sagent.text_to_speech_ex.EngineBusyException;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExController;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;

public class SAgentClientViewModel implements ClientListener {
    static final org.slf4j.Logger logger = LoggerFactory.getLogger(SAgentClientViewModel.class);
    private final String intentAction;
    private Activity activity;
    /**
     * ready and ttsReady start true; the setters below notify the view only on a real change, so
     * setting the same value again is silent.
     */
    private boolean ready = true;
    private boolean ttsReady = true;
    private boolean micOn;
    /**
     * Stays -1 until setHelpCount is called; onStart hands this value to the view's help version
     * check.
     */
    private int helpCount = -1;
    private boolean autoRestart = true;
    private boolean sessionFlag;
    private boolean secondaryFlag;
    boolean speechAllowed;
    AccessoryManager clientManager;
    ClientAppConfig mClientAppConfig;
    /**
     * ViewEvents waiting for the dialog to finish; runPendingEvent removes one per call, and
     * onDestroy reschedules any TextEvents still queued here.
     */
    private Queue<ViewEvent> pendingEvents = new LinkedList<>();
    MainThreadHandler uiExecutor = new MainThreadHandler();
    ClientState recognizerState = ClientState.UNINITIALIZED;
    /**
     * Holds the empty string from construction and is only read by getLastText.
     */
    private String lastText = "";
    private UiDoc pendingUiDoc;
    /**
     * Last level sent to the accessory; onStateChanged resets it to -1 so the first level after a
     * state change always counts as new.
     */
    private int lastRecognitionValue;
    private long eventCount;
    private long lastActionTime;
    /**
     * Set at construction, so level updates within the first 200 ms after construction are not
     * forwarded.
     */
    private long lastSendTime = System.currentTimeMillis();
    /**
     * Static, so every instance shares one rolling id counter; showNextNotification moves it
     * before each use.
     */
    private static int notificationId = 16;
    /**
     * UI models deferred while the dialog is not idle; pollUiEvent drains them once the dialog is
     * done.
     */
    private Queue<ViewModel> pendingUiEvents = new LinkedList<>();
    private ErrorListener callback;

    /**
     * Held weakly so this model does not keep the view alive; getView returns null once it has
     * been collected or was never set.
     */
    private WeakReference<ViewCallbacks> viewRef;
    DialogStateObserver uiController;
    private TextToSpeechExController ttsPlayer;
    DialogStateManager stateMachine;
    final AstroController clientHost;
    final Context mContext;
    SoundPlayer sleepHelper;
    Timer timer;

    /**
     * Builds all collaborators eagerly; DialogStateAdapter wraps this instance, so the state
     * machine can call back into it. The no-argument Handler binds to the calling thread's Looper,
     * so construction must happen on a thread that has one.
     */
    public SAgentClientViewModel(Context context,
            AstroController aView, String intent) {
        this.mContext = context;
        this.clientHost = aView;
        this.intentAction = intent;
        this.uiController = new DialogStateObserver(mContext);
        this.ttsPlayer = new TextToSpeechExController(context);
        this.sleepHelper = new SoundPlayer(mContext);
        this.stateMachine = new DialogStateManager(new DialogStateAdapter(this));
        clientManager = new AccessoryManager(mContext, new Handler(), "Unknown", new InitListenerImpl(this));
    }

    /**
     * Posts a notification under the given id, replacing any earlier notification with the same
     * id. Tapping it launches the intent and removes the notification. All callers share request
     * code 0 with FLAG_UPDATE_CURRENT, so equal intents share one PendingIntent whose extras are
     * updated to the latest.
     */
    final void showNotification(int ui, Intent intent, String title,
            String contentText) {
       final PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
       final Notification notification =
               new NotificationCompat.Builder(mContext)
                       .setTicker(contentText)
                       .setContentTitle(title)
                       .setContentText(contentText)
                       .setSmallIcon(android.R.drawable.stat_notify_more)
                       .setAutoCancel(true)
                       .setContentIntent(pendingIntent)
                       .build();

        final NotificationManager mNotificationManager =
                (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(ui, notification);
    }

    /**
     * Rolls the shared id forward before posting, so each call gets a fresh id. Starting from 16,
     * the first call uses 17, the next 18, and so on. Once the counter reaches Integer.MAX_VALUE,
     * the next call resets it and uses 16. Ids 1 and 2, used by update and single notifications,
     * are never reached.
     */
    void showNextNotification(Intent intent, String title,
            String contentText) {
        if (16 <= notificationId && Integer.MAX_VALUE > notificationId) {
            notificationId++;
        } else {
            notificationId = 16;
        }
        showNotification(notificationId, intent, title, contentText);
    }

    /**
     * Wraps a title and URL as a notification item and routes it through enqueueView, so it
     * appears now if the dialog is idle, or later otherwise.
     */
    void addUiNotification(NotificationType type, String title,
            String url) {
        NotificationItemModel model = new NotificationItemModel();
        model.setType(type);
        model.setSentence(title);
        model.setUrl(url);
        enqueueView(model);
    }

    /**
     * Opens the help page in a browser, with the language picked from the first two characters of
     * the configured language type. It logs instead of failing when no activity can handle the
     * view intent. The value is sent to the accessory with type 5 either way.
     */
    void openHelp(int value) {
        // wake the screen for 10 seconds
        ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(805306374, getClass().getSimpleName())
                .acquire(10000L);
        String url = String.format("http://help.example/%s/help/index.html?help=smartbandtalk",
                SAgentClientSettingActivity.getLanguageType(mContext).substring(0, 2));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logging("UI_BROWSER_NOT_FOUND", "HELP");
        }
        // Runs even when no browser was found, so the accessory always learns of the help request.
        SmartConnectUtil.sendContent(mContext, Integer.toString(value), 5);
    }

    void showSingleNotification(Intent intent, String title, String contentText) {
        showNotification(2, intent, title, contentText);
    }

    /**
     * Only sound-type presentations are handled, and only FINISH maps to a key ("answer"). Any
     * other sound id leaves the key blank, so nothing plays.
     */
    void playSoundPresentation(SoundPresentation presentation) {
        if (presentation.getDataIdType() == SoundPresentation.DataIdType.SOUND_TYPE) {
            SoundPresentation.SoundIdType soundIdType = presentation.getSoundIdType();
            String key = "";
            switch (soundIdType) {
                case FINISH:
                    key = "answer";
                    break;
                default:
                    break;
            }
            if (!TextUtils2.isBlank(key)) {
                Long duration = presentation.getDuration();
                // When the presentation must wait for speech to finish, the wait runs on a new
                // thread so the caller is not blocked; otherwise the sound plays at once.
                if (presentation.isWaitTtsFinish()) {
                    new Thread(new DelayedSpeakTask(this, key, duration)).start();
                } else {
                    speakThenDelay(key, duration);
                }
            }
        }
    }

    /**
     * Runs the wait-for-speech task on its own thread so the continue document is handled after
     * speaking without blocking the caller.
     */
    void handleContinueUiDoc(ContinueUiDocImplement implement) {
        new Thread(new WaitTtsContinueTask(this, implement)).start();
    }

    /**
     * Uses only the first phone number of the first contact. Empty contact or number lists, or a
     * blank number, leave the call unstarted after the UI has already been reset.
     */
    void startCall(CommunicationUiDoc doc) {
        uiController.reset();
        List<ContactItem> contactItems = doc.getContactItems();
        if (contactItems.size() != 0) {
            List<PhoneNumberItem> phoneNumbers = contactItems.get(0).getPhoneNumbers();
            if (phoneNumbers.size() != 0) {
                String number = phoneNumbers.get(0).getNumber();
                if (TextUtils2.isNotBlank(number)) {
                    new Thread(new TtsWaitAndReadTask(this, doc, number)).start();
                }
            }
        }
    }

    /**
     * Joins each message's display text, falling back to its sentence, with no separator; remarks
     * are wrapped in parentheses. For example, "Hi" plus remark "note" gives "Hi(note)". Only a
     * non-blank result is shown, and showing one resets the stored error count to 0.
     */
    void showAssistantSentence(List<SpeechPresentationMessage> messages, RecipeFunction function,
            RecipeFunctionState state) {
        StringBuilder builder = new StringBuilder();
        if (messages != null) {
            for (SpeechPresentationMessage message : messages) {
                String dispText = message.getDispText();
                if (dispText == null) {
                    dispText = message.getSentence();
                }
                if (message.isRemarks()) {
                    builder.append("(");
                    builder.append(dispText);
                    builder.append(")");
                    continue;
                }
                builder.append(dispText);
            }
        }
        String sentence = builder.toString();
        if (!TextUtils2.isBlank(sentence)) {
            SentenceViewModel model = new AssistantSentenceModel(function, state);
            model.mSentence = sentence;
            uiController.add(model);
            SAgentClientSettingActivity.setErrorCount(mContext, 0);
        }
    }

    /**
     * Speaks every non-remark sentence in order through the blocking retry loop, so this does not
     * return until each one has been handed to the engine. A non-zero silence duration is passed
     * to speakById as the id. One listener is shared by all calls.
     */
    private void speakPresentation(Presentation presentation) {
        SilentTtsListener ttsListener = new SilentTtsListener(this);

        List<SpeechPresentationMessage> list =
                presentation.getMessages();
        if (list != null) {
            for (SpeechPresentationMessage msg : list) {
                String text = msg.getSentence();
                if (!msg.isRemarks()) {
                    speakWithRetry(text, ttsListener);
                }
                if (msg.getSilenceDuration() != 0) {
                    long id = msg.getSilenceDuration();
                    ttsPlayer.speakById(id, ttsListener);
                }
            }
        }
    }

    /**
     * Linear scan comparing unboxed values; a null or empty list never contains anything.
     */
    private static boolean containsId(List<Long> ids, long id) {
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        for (Long mId : ids) {
            if (mId.longValue() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps recognizer error names to codes; any other string, including null, yields null, because
     * the literals are compared with equals.
     */
    static SAgentErrorCode toErrorCode(String error) {
        SAgentErrorCode code = null;
        if ("ERROR_AUDIO".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_AUDIO;
        } else if ("ERROR_RECOGNIZER_BUSY".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_RECOGNIZER_BUSY;
        } else if ("ERROR_NETWORK_TIMEOUT".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NETWORK_TIMEOUT;
        } else if ("ERROR_SPEECH_TIMEOUT".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT;
        } else if ("ERROR_NO_MATCH".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NO_MATCH;
        } else if ("ERROR_NETWORK".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NETWORK;
        } else if ("ERROR_SERVER".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_SERVER;
        } else if ("ERROR_CLIENT".equals(error)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_CLIENT;
        }
        return code;
    }

    /**
     * Runs at most one queued event before telling the accessory that the dialog stopped (content
     * type 8).
     */
    void onDialogStopped() {
        runPendingEvent();
        SmartConnectUtil.sendContent(mContext, "onStoppedDialog", 8);
    }

    /**
     * Does nothing when no timer exists. Otherwise it replaces the timer with a new non-daemon one
     * that runs PollTask once after the timeout, so earlier scheduled polls are dropped.
     */
    final void restartTimer(long timeout) {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timer = new Timer(false);
            timer.schedule(new PollTask(this), timeout);
        }
    }

    /**
     * Only service connection and version lookup failures are hidden; every other code is shown.
     */
    static boolean shouldShowError(SAgentErrorCode code) {
        boolean show;
        switch (code) {
            case SERVICE_CONNECTION_EXCEPTION:
            case CLIENT_SERVER_VERSION_GET_EXCEPTION:
                show = false;
                break;
            default:
                show = true;
                break;
        }
        return show;
    }

    final ViewCallbacks getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Takes and handles exactly one queued event per call; an empty queue is a no-op. A TextEvent
     * tells the state machine that a dialog started and sends its sentence, while a ListEvent is
     * decoded and presented entry by entry.
     */
    final void runPendingEvent() {
        if (pendingEvents.size() == 0) {
            return;
        }
        final ViewEvent event = pendingEvents.remove();
        if (event instanceof TextEvent) {
            AstroController view = clientHost;
            String text = ((TextEvent) event).text;
            stateMachine.onDialogStarted();
            view.showTitle(text);
        } else if (event instanceof ListEvent) {
            // pairs of presentation class name and its JSON
            String[] values = ((ListEvent) event).getValues();
            // Sets this class's loader as the thread's context loader so loadClass can find
            // presentation classes by name.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // Values alternate as class name, then JSON, so i steps by 2. Each decoded
            // presentation is first shown through onPresentations with now=false and then spoken,
            // which blocks this thread.
            for(int i=0; i< values.length; i = i + 2) {
                String className = values[i];
                String json = values[i+1];
                Presentation data;
                try {
                    data = (Presentation) gson.fromJson(json, classLoader.loadClass(className));
                } catch (ClassNotFoundException e) {
                    logger.error("Exec presentation event error");
                    throw new RuntimeException(e);
                } catch (SecurityException e) {
                    logger.error("Exec presentation event error");
                    throw new RuntimeException(e);
                } catch (IllegalArgumentException e) {
                    logger.error("Exec presentation event error");
                    throw new RuntimeException(e);
                }
                List<Presentation> presentationList = Arrays.asList(data) ;
                onPresentations(presentationList, false);
                speakPresentation(data);
            }
        }
    }

    public static void onSleepStart() {
    }

    public static void onSleepEnd() {
    }

    /**
     * Always reports false, as isPresentationBusy below does.
     */
    public static boolean isWaitingForTts() {
        return false;
    }

    public static boolean isPresentationBusy() {
        return false;
    }

    /**
     * Check if client run on emulator
     *
     * @return boolean
     * @see Build
     */
    public static boolean isRunningOnEmulator2() {
        // True only when Build.PRODUCT is exactly "sdk" or "google_sdk".
        boolean isEmulator = TextUtils.equals(Build.PRODUCT, "sdk")
                || TextUtils.equals(Build.PRODUCT, "google_sdk");
        String message = "isRunningOnEmulator(): " + isEmulator;
        return isEmulator;
    }

    /**
     * Uses the per-accessory error count from the client config when one is held; onConfigChanged
     * drops the config on failure, and then the count falls back to 3.
     */
    int getHelpErrorCount() {
        return mClientAppConfig != null
                ? mClientAppConfig.getShowHelpConfig().getErrorCount(SmartConnectUtil.getMainAccessoryName()) : 3;
    }

    /**
     * Same as restartTimer(8000), so it also does nothing when no timer exists.
     */
    void restartLongTimer() {
        restartTimer(8000L);
    }

    /**
     * The broadcast is limited to this app's own package, so only receivers inside the app get it.
     */
    void startFindPhone() {
        Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.start");
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    public final void setReady(boolean ready) {
        if (ready != this.ready) {
            this.ready = ready;
            ViewCallbacks view = getView();
            if (view != null) {
                view.resetState();
            }
        }
    }

    public final void setAutoRestart(boolean value) {
        if (value != this.autoRestart) {
            this.autoRestart = value;
            ViewCallbacks view = getView();
            if (view != null) {
                view.resetState();
            }
        }
    }

    /**
     * Unlike ready and autoRestart, a mic change asks the view to refresh rather than reset its
     * state.
     */
    public final void setMicOn(boolean micOn) {
        if (micOn != this.micOn) {
            this.micOn = micOn;
            ViewCallbacks view = getView();
            if (view != null) {
                view.refreshState();
            }
        }
    }

    public final void setSessionFlag(boolean flag) {
        sessionFlag = flag;
    }

    public final void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * Forwards the level to the accessory only while recognizing, at least 200 ms after the last
     * send, and only when the value changed. For example, sends at 0 ms and 150 ms send once, and
     * a send at 250 ms goes out only if the value differs. The view is updated on every call,
     * whatever the throttle decides.
     */
    @Override
    public final void onProgress(int value) {
        long time = System.currentTimeMillis();
        long diff = time - lastSendTime;
        if (diff > 200 && lastRecognitionValue != value) {
            boolean contains = recognizerState.isAnyOf(EnumSet
                    .of(ClientState.RECOGNIZING));
            if (contains) {
                SmartConnectUtil.sendContent(mContext, Integer.toString(value), 4);
                lastSendTime = time;
                lastRecognitionValue = value;
            }
        }
        ViewCallbacks view = getView();
        if (view != null) {
            RecognizingLevelTask updateViewStatus = new RecognizingLevelTask(this, view, value);
            uiExecutor.postOrRun(updateViewStatus);
        }
    }

    /**
     * Ignored until the client is initialized; the transcription becomes the title and pending UI
     * content is cleared.
     */
    public final void onRecognizedText(String transcription) {
        if (isClientInitialized()) {
            clientHost.showTitle(transcription);
            uiController.clear();
        }
    }

    public final void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }

    /**
     * Resource strings hold one variant per language separated by "|". The index is the position
     * of the configured language in languageValues. For "A|B" with languages [x, y] and current y,
     * the result is "B". An unknown language, or too few variants, falls back to the first one.
     * The -1 split limit keeps empty trailing variants.
     */
    public final String getLocalizedString(int id) {
        String result = mContext.getResources().getString(id);
        String[] ordinalArr = result.split("\\|", -1);
        String current = SAgentClientSettingActivity.getLanguageType(mContext);
        String[] locales = mContext.getResources().getStringArray(
                R.array.languageValues);
        int index = 0;
        for (String locale : locales) {
            if (current.equals(locale)) {
                break;
            }
            index++;
        }
        if (ordinalArr.length <= index) {
            index = 0;
        }
        return ordinalArr[index];
    }

    /**
     * Error text is handled on the main thread together with the view captured at call time, which
     * may be null.
     */
    @Override
    public final void onMessage(final String msg) {
        ViewCallbacks view = getView();
        uiExecutor.postOrRun(new ErrorHandlingTask(this, msg, view));
    }

    /**
     * Shows the recognized user sentence, then marks the dialog started before clearing the
     * controller.
     */
    @Override
    public final void onText(String text) {
        String.format("音声認識センテンス:「%s」", text);
        SentenceViewModel model = new UserSentenceModel();
        model.mSentence = text;
        uiController.add(model);
        stateMachine.markStarted();
        uiController.clear();
    }

    public final void setCallback(ErrorListener newCallback) {
        callback = newCallback;
    }

    /**
     * Null models are dropped. When the dialog is idle, the model is shown and flushed
     * immediately; otherwise it waits in pendingUiEvents until pollUiEvent takes it.
     */
    public final void enqueueView(final ViewModel event) {
        if (event != null) {
            boolean idle = stateMachine.isIdle();
            if (idle) {
                uiController.add(event);
                uiController.flush();
            } else {
                pendingUiEvents.offer(event);
            }
        }
    }

    public final void setView(ViewCallbacks view) {
        viewRef = new WeakReference<ViewCallbacks>(view);
    }

    public final void addSessionRequest(SessionRequest request) {
        uiController.add(request);
    }


    /**
     * Always queues the event first. Before initialization, nothing more happens and the event
     * waits. With now set, current UI and speech are flushed, paused and stopped before one event
     * runs; otherwise it runs only if the dialog is already done.
     */
    public final void enqueueEvent(final ViewEvent event, boolean now) {
        pendingEvents.add(event);
        if (isClientInitialized()) {
            if (now) {
                uiController.flush();
                uiController.clear();
                onPauseTts();
                stop();
                runPendingEvent();
            } else {
                boolean done = stateMachine.isDone();
                if (done) {
                    runPendingEvent();
                }
            }
        }
    }

    /**
     * Null states are ignored. The state name goes to the accessory (type 3) and the level
     * throttle is reset. The view task gets the previous state while the field already holds the
     * new one.
     */
    @Override
    public final void onStateChanged(ClientState state) {
        if (state != null) {
            String message = "onStateChanged:" + state.toString();
            SmartConnectUtil.sendContent(mContext, state.toString(), 3);
            lastRecognitionValue = -1;
            if (state == ClientState.STOPPED) {
                SAgentClientSettingActivity.resetSpeechState();
            }
            ClientState prevState = recognizerState;
            recognizerState = state;
            final ViewCallbacks view = getView();
            if (view != null) {
                final StateChangeTask updateRecognizerState = new StateChangeTask(this,
                        prevState, view);
                uiExecutor.postOrRun(updateRecognizerState);
            }
        }
    }

    @Override
    public final void onDeviceCapabilityChanged(ScreenDensityHolder deviceCapability) {
        String message = "onDeviceCapabilityChanged: deviceCapability changed to "
                + deviceCapability.getDensity();
    }

    /**
     * Installs the accessory callbacks on the result; the language check starts only after
     * start-all has been confirmed in settings.
     */
    @Override
    public final void onActionResult(ClientCallback back) {
        final AccessoryCallbacks accessoryCallbacks = new AccessoryCallbacks(this);
        back.setListener(accessoryCallbacks);

        final boolean exists = SAgentClientSettingActivity.isStartAllConfirmed(mContext);
        if (exists) {
            clientManager.checkLanguage();
        }
    }

    @Override
    public final void onConfigChanged(ClientAppConfig config) {
        String message = "onClientAppConfig() : " + config.toString();
        if (config.getResult() == ClientAppConfig.ResultType.FAILED) {
            // 本APIの呼び出しに失敗した場合の処理
            mClientAppConfig = null;
        } else {
            mClientAppConfig = config;
            String countMessage = "onClientAppConfig() ErrorCount("
                    + SmartConnectUtil.getMainAccessoryName() + "): "
                    + config.getShowHelpConfig().getErrorCount(
                    SmartConnectUtil.getMainAccessoryName());
        }
    }

    @Override
    public final void onDialogShown(DialogType dialogType) {
        String message = "onDialogTypeChanged: dialogType changed to "
                + dialogType.toString();
    }

    @Override
    public final void onLanguageSupportChanged(LanguageSupport languageSupport) {
        String message = "onLanguageSupport : {}" + languageSupport.toString();
    }

    /**
     * Records each entry's compatibility name as the last version name. REQUIRE_UPDATE plays the
     * error sound, stops it after 1500 ms and reports an update error, then falls through to
     * NEW_VERSION_AVAILABLE. Both cases post notification id 1, which replaces any earlier one,
     * and add an update item to the UI.
     */
    @Override
    public final void onClientUpdate(SAgentClientUpdate clientUpdate) {
        String message = "onClientUpdateInfo() : " + clientUpdate.toString();
        for (SAgentClientUpdateInfo info : clientUpdate.getUpdateList()) {
            boolean hasNotice = false;
            SAgentClientUpdateInfo.ClientCompatibility status = info.getCompatibility();
            String item = status.name();
            SAgentClientSettingActivity.setLastVersionName(mContext, item);
            switch (status) {
                case REQUIRE_UPDATE:
                    speakThenDelay("error", Long.valueOf(1500));
                    SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.UPDATE);
                    hasNotice = true;
                case NEW_VERSION_AVAILABLE:
                    hasNotice = true;
                    break;
                default:
                    break;
            }
            if (hasNotice) {
                String url = info.getClientUpdateUri();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                showNotification(1, intent,
                        getLocalizedString(R.string.main_notify_msg_title_app_update),
                        getLocalizedString(R.string.notification_new_version));
                addUiNotification(NotificationType.APP_UPDATE,
                        getLocalizedString(R.string.main_notify_msg_det_app_update), url);
            }
        }
    }

    /**
     * Stores the error on the manager and cancels its pending work before the callback runs.
     * Speech timeouts and service interruptions are only reported to the accessory. Other errors
     * are handled on the main thread unless they are recoverable install or init errors, which are
     * not handled here.
     */
    @Override
    public final void onError3(SAgentErrorCode error) {
        String message = "**** onError() " + error.name() + ", "
                + error.getDefaultMessage();
        AccessoryManager manager = clientManager;
        manager.errorCode = error;
        StartupStepListener listener = manager.listener;
        manager.cancelPending();
        if (callback != null) {
            callback.onError(error);
        }
        if (error == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT
                || error == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION) {
            ErrorMessages.sendErrorContent(mContext, error, -1, null);
        } else {
            if (!TtsDataInstallDialog.isRecoverableInitError(error)) {
                ErrorCodeHandlingTask command = new ErrorCodeHandlingTask(this, error);
                uiExecutor.postOrRun(command);
            }
        }
    }

    /**
     * A failed result or an empty list leaves the stored ids untouched. Otherwise only ids absent
     * from the stored list raise a notification and a UI item. The stored list is then replaced by
     * the current ids, so an id that drops out and later returns is shown again.
     */
    @Override
    public final void onServiceNotice(ServiceNotice serviceNotice) {
        List<ServiceNoticeItem> notices = serviceNotice.getItemList();
        if (serviceNotice.getResult() == ServiceNotice.ResultType.FAILED) {
            // 本APIの呼び出しに失敗した場合の処理
        } else if (notices == null || notices.size() == 0) {
            // noop
        } else {
            List<Long> prevIds = SAgentClientSettingActivity.getLastNoticeIds(mContext);
            List<Long> ids = new ArrayList<>();
            for (final ServiceNoticeItem data : notices) {
                long id = data.getId();
                ids.add(Long.valueOf(id));
                if (!containsId(prevIds, id)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
                    showNextNotification(intent, data.getTitle(), data.getDescription());
                    addUiNotification(NotificationType.NOTICE, data.getDescription(), data.getUrl());
                }
            }
            SAgentClientSettingActivity.setLastNoticeIds(mContext, ids);
        }
    }

    /**
     * Only a service outage produces output: a rolling-id notification, a critical error sent to
     * the accessory, and an error item in the UI.
     */
    @Override
    public final void onServiceStatusChanged(ServiceStatus serviceStatus) {
        String message = "onServiceStatus() : " + serviceStatus.toString();
        if (serviceStatus.getStatusType() == ServiceStatus.StatusType.SERVICE_OUTAGE) {
            String url = serviceStatus.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            showNextNotification(intent, serviceStatus.getTitle(), serviceStatus.getDescription());
            SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.CRITICAL);
            addUiNotification(NotificationType.ERROR, serviceStatus.getDescription(), url);
        }
    }

    /**
     * Speaks the phrase once in the set language; throws EngineBusyException while the engine is
     * busy.
     */
    public final void speak(String phrase, DoneListener listener) {
        // The language type is read as language in characters 0 to 2 and country in characters 3
        // to 5, so a value like "en-US" gives Locale("en", "US"). It must be at least five
        // characters long.
        String locale = SAgentClientSettingActivity.getLanguageType(mContext);
        ttsPlayer.speak(new Locale(locale.substring(0, 2), locale.substring(3, 5), ""), phrase,
                SAgentClientSettingActivity.speakParamFor(locale), null, 3, listener);
    }

    /**
     * Retries the same speak call once per second for as long as the engine is busy, so it blocks
     * its thread until the phrase is accepted. An interrupt during the sleep is re-flagged and the
     * loop keeps going.
     */
    public final void speakWithRetry(String phrase, DoneListener listener) {
        boolean done = false;
        while (!done) {
            try {
                String locale = SAgentClientSettingActivity.getLanguageType(mContext);
                TextToSpeechExSpeakParam textToSpeechExSpeakParam = SAgentClientSettingActivity.speakParamFor(locale);
                ttsPlayer
                        .speak(new Locale(locale.substring(0, 2), locale.substring(3, 5), ""), phrase,
                                textToSpeechExSpeakParam, null, 3, listener);

                done = true;
            } catch (EngineBusyException e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Plays the sound for the key; a non-null delay posts a BGM stop on the player's handler after
     * that many milliseconds, while null lets the sound play with no scheduled stop.
     */
    public final void speakThenDelay(String key, Long delayMillis) {
        sleepHelper.playSound(key);
        if (delayMillis != null) {
            SoundPlayer helper = sleepHelper;
            long delay = delayMillis;
            helper.mHandler.postDelayed(new BgmStopTask(helper), delay);
        }
    }

    /**
     * Drops any held UI document. Speech is disallowed when any message of any presentation has a
     * non-blank sentence, and allowed otherwise. The presentations themselves are run on the main
     * thread by PresentationTask.
     */
    @Override
    public final void onPresentations(List<Presentation> presentations,
                                      boolean now) {
        pendingUiDoc = null;
        boolean hasText = false;
        for (Presentation presentation : presentations) {
            List<SpeechPresentationMessage> messages = presentation.getMessages();
            if (messages == null) {
                continue;
            }
            for (SpeechPresentationMessage speechPresentationMessage : messages) {
                String sentence = speechPresentationMessage.getSentence();
                boolean textExists = TextUtils2.isNotBlank(sentence);
                if (textExists) {
                    hasText = true;
                    break;
                }
            }
        }

        if (hasText) {
            speechAllowed = false;
        } else {
            speechAllowed = true;
        }

        PresentationTask performPresentationTask = new PresentationTask(this, presentations, now);
        uiExecutor.postOrRun(performPresentationTask);
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        String message = "onPrepareTextToSpeechEngineCompleted: " + locale.toString();
    }

    /**
     * Marks the manager initialized and tells its listener. When more initialization is needed,
     * only the language check starts here. Otherwise startup completes: the view checks the help
     * version, the host shows done and logs the start, the callback retries, and Bluetooth SCO is
     * turned on if the host needs it.
     */
    @Override
    public final void onStart() {
        AccessoryManager mManager = clientManager;
        mManager.state = InitState.INITIALIZE_FINISHED;
        mManager.listener.isStarted();
        boolean mFlag = false;
        if (mManager.needsInit()) {
            mManager.checkLanguage();
            mFlag = true;
        }
        if (!mFlag) {
            ViewCallbacks view = getView();
            if (view != null) {
                view.checkHelpVersion(helpCount);
            }
            clientHost.showDone();
            this.clientHost.setLogger(new SAgentClientLoggingLog("CLIENT_APP_START"));

            if (callback != null) {
                callback.onRetry();
            }
            AccessoryManager manager = clientManager;
            final boolean needsSco = manager.needsBluetoothSco(manager.mHostName);
            if (needsSco) {
                manager.setBluetoothSco(true);
            }
            // Applies the startup step deferred in lateState, then resets it to NOTHING so it is
            // applied only once before pending work is cancelled.
            manager.state = InitState.INITIALIZE_FINISHED;
            manager.listener.setStep(manager.lateState);
            manager.lateState = StartupStep.NOTHING;
            manager.cancelPending();
        }
    }

    /**
     * After initialization, the view is notified and refreshed unless the recognizer is stopped.
     */
    public final void onResumeRecognition() {
        if (isClientInitialized()) {
            boolean canResume = !recognizerState.isAnyOf(EnumSet
                    .of(ClientState.STOPPED));
            if (canResume) {
                AstroController apiController = clientHost;
                ViewCallbacks view = getView();
                if (view != null) {
                    view.onNotified();
                    view.refreshState();
                }
            }
        }
    }

    public final boolean isViewReady() {
        final ViewCallbacks view = getView();
        final boolean activeForAccessory = view != null ? view.isActive() : false;
        return activeForAccessory;
    }

    /**
     * The task is posted even when the view has been collected, so ReleaseCallbackTask must cope
     * with a null view.
     */
    @Override
    public final void onConnected() {
        ViewCallbacks view = getView();

        ReleaseCallbackTask playNotificationSound = new ReleaseCallbackTask(this, view);
        uiExecutor.postOrRun(playNotificationSound);
    }

    @Override
    public final void onDisconnected() {
        long t9 = System.currentTimeMillis();
        final int performance_info = 2;
        String message = "performance, SAgentClientViewModel, onRecognizerReadyForSpeech, "
                + String.valueOf(t9) + ", #" + performance_info;
        // Writes the trace event before the reset task is posted, with the view captured now,
        // which may be null.
        LogFileWriter.write(TraceEvent.C_SAgentClientViewModel_onRecognizerReadyForSpeech);
        ViewCallbacks view = getView();

        ResetCallbackTask playNotificationSound = new ResetCallbackTask(this, view);
        uiExecutor.postOrRun(playNotificationSound);
    }

    @Override
    public final void onRecognitionStart() {
        ViewCallbacks view = getView();
        if (view != null) {
            NotifyCallbackTask playNotificationSound = new NotifyCallbackTask(this, view);
            uiExecutor.postOrRun(playNotificationSound);
        }
    }

    /**
     * The agent's speech has ended: re-enables speech and idles the dialog. The 1000 ms restart
     * applies only if a timer already exists.
     */
    @Override
    public final void onIdle() {
        speechAllowed = true;
        stateMachine.onSpeakingDone(true);
        ViewCallbacks view = getView();
        DialogStateObserver presenter = uiController;
        restartTimer(1000);
        // The view and presenter are captured before posting so the task works on the objects
        // current at idle time.
        uiExecutor.postOrRun(new DoneNotifyTask(this, view, presenter));
    }

    public final void resumeTts() {
        uiController.clear();
        clientHost.showSpeaking();
    }

    /**
     * Acts only while the recognizer is speaking, in either speaking state; the host shows
     * thinking and the state machine ends the dialog if it is idle.
     */
    public final void onPauseTts() {
        if (isClientInitialized()) {
            boolean isSpeaking = recognizerState.isAnyOf(EnumSet.of(ClientState.SPEAKING,
                    ClientState.SPEAKING_RECOGNITION_INHIBITED));
            if (isSpeaking) {
                clientHost.showThinking();
                stateMachine.endIfIdle();
            }
        }
    }

    /**
     * Input counts as active exactly when the dialog state machine is idle.
     */
    public final boolean isInputActive() {
        DialogStateManager machine = stateMachine;
        return machine.isIdle();
    }

    public final String getLastText() {
        return lastText;
    }

    public final DialogStateObserver getUiController() {
        return uiController;
    }

    public final ClientState getRecognizerState() {
        return recognizerState;
    }

    public final AccessoryManager getClientManager() {
        return clientManager;
    }

    /**
     * Runs only when settings say a check is due; the host shows listening and then error before
     * the TTS data update check starts with notification callbacks.
     */
    public final void startConnection() {
        boolean needCheck = SAgentClientSettingActivity.isCheckDue(mContext);
        if (needCheck) {
            clientHost.showListening();
            clientHost.showError();
            new TtsDataInstaller().checkForUpdate(mContext, new NotificationCallbacks(this));
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isAutoRestart() {
        return autoRestart;
    }

    public final TextToSpeechExController getTtsPlayer() {
        return ttsPlayer;
    }

    public final boolean isTtsReady() {
        return ttsReady;
    }

    public final void disableTts() {
        ttsReady = false;
    }

    public final boolean isMicOn() {
        return micOn;
    }

    /**
     * False while there is no manager, otherwise whatever the manager reports.
     */
    public final boolean isClientInitialized() {
        boolean initializeFinished = false;
        if (clientManager != null) {
            initializeFinished = clientManager.isInitialized();
            String message = "isClientManagerInitializeFinished():" + initializeFinished;
        }
        return initializeFinished;
    }

    public final boolean isSessionFlag() {
        return sessionFlag;
    }

    public final boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    @Override
    public final void onReady() {
    }

    /**
     * Returns null while the dialog is not done, or when nothing is queued.
     */
    public final ViewModel pollUiEvent() {
        boolean done = stateMachine.isDone();
        return done ? pendingUiEvents.poll() : null;
    }

    public final void incrementEventCount() {
        eventCount++;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void logging(String category, String message) {
        clientHost.setLogger(new SAgentClientLoggingLog(category, message));
    }

    /**
     * Skips only when the dialog is done and the recognizer is stopped; any other combination
     * records the action time, clears and flushes the UI, shows idle and cancels in the state
     * machine.
     */
    public final void onCancel() {
        if (isClientInitialized()) {
            DialogStateManager machine = stateMachine;
            boolean done = machine.isDone();
            if (!done || !recognizerState.isAnyOf(EnumSet.of(ClientState.STOPPED))) {
                lastActionTime = System.currentTimeMillis();
                uiController.clear();
                uiController.flush();
                clientHost.showIdle();
                machine.onCancel();
            }
        }
    }

    /**
     * Each TextEvent still queued is handed to an alarm that starts this app's service about 3 s
     * later, carrying the text as the state extra and with notifications turned off. The queue is
     * then cleared, and the UI, view, sound player and speech player are torn down.
     */
    public final void onDestroy() {
        if (pendingEvents.size() > 0) {
            for (ViewEvent event : pendingEvents) {
                if (event instanceof TextEvent) {
                    String text = ((TextEvent) event).text;
                    Bundle bundle = new Bundle();
                    bundle.putString("com.sonymobile.voiceagent.intent.extra.STATE", text);

                    Context context = mContext;
                    String action = intentAction;
                    long delay = System.currentTimeMillis();
                    Intent intent = new Intent(action);
                    intent.putExtras(bundle);
                    intent.putExtra("use_notification", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // DISPATCH is handled by this app's SAgentClientLocalService.
                    intent.setPackage(context.getPackageName());
                    // One-shot and immutable, for a service in this package, with request code 1.
                    PendingIntent pendingIntent =
                            PendingIntent.getService(context, 1,
                                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                    manager.set(AlarmManager.RTC_WAKEUP, delay + 3000L, pendingIntent);
                }
            }
        }
        pendingEvents.clear();

        uiController.onDestroy();
        ViewCallbacks view = getView();
        if (view != null) {
            view.onDestroy();
        }
        if (sleepHelper != null) {
            SoundPlayer helper = sleepHelper;
            helper.stopBgm();
            helper.soundManager.release();
            // Both players are set to null after release, so speech and sound calls cannot be used
            // after destroy.
            sleepHelper = null;
        }
        if (ttsPlayer != null) {
            ttsPlayer.close();
            ttsPlayer = null;
        }
    }

    public final void onPause() {
        final ViewCallbacks view = getView();
        if (view != null) {
            view.onPause();
        }
    }

    public final void onResume() {
        final ViewCallbacks view = getView();
        if (view != null) {
            view.onResume();
        }
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAudioMode(int mode) {
        clientHost.setAudioMode(mode);
    }

    /**
     * Before initialization, start is only reported to the accessory (type 9). Afterwards,
     * connection checks run and speech is re-enabled. Unless the recognizer is already
     * recognizing, the host either loads a held UI document or starts fresh, and the state machine
     * is told the dialog started.
     */
    public final void start() {
        if (!isClientInitialized()) {
            SmartConnectUtil.sendContent(mContext, "start", 9);
        } else {
            startConnection();
            if (!speechAllowed) {
                speechAllowed = true;
            }
            boolean canStart = !recognizerState.isAnyOf(EnumSet.of(ClientState.RECOGNIZING));
            if (canStart) {
                lastActionTime = System.currentTimeMillis();
                int perfInfo = 1;
                long perfTime = lastActionTime;
                String message = "performance, SAgentClientViewModel, start, "
                        + String.valueOf(perfTime) + ", #" + perfInfo;
                LogFileWriter.write(TraceEvent.C_SAgentClientViewModel_start);
                if (pendingUiDoc != null) {
                    clientHost.setDocument(pendingUiDoc);
                } else {
                    clientHost.start();
                }
                stateMachine.onStart();
            }
        }
    }

    /**
     * Acts only after initialization and when the recognizer is not already stopped. The host
     * stops first, then the view is notified, and the state machine records the stop last.
     */
    public final void stop() {
        if (isClientInitialized()) {
            boolean canStop = !recognizerState.isAnyOf(EnumSet.of(ClientState.STOPPED));
            if (canStop) {
                clientHost.stop();
                ViewCallbacks view = getView();
                if (view != null) {
                    view.onNotified();
                    view.refreshState();
                }
                stateMachine.onStop();
            }
        }
    }
}
