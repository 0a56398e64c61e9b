/*
 * Plays out a batch of recipe presentations for the view model in list order, after putting its
 * state machine into speaking. Each presentation first has its messages shown as an assistant
 * sentence, then is dispatched by its concrete type. State and continue presentations drive the
 * dialog and UI, and errors play a sound and count toward opening help. Communication, schedule,
 * weather, clock, find-phone, battery and help presentations are forwarded to the accessory
 * through SmartConnectUtil broadcasts or to the client host. All side effects go through the
 * shared view model's context, controllers and host, and the suppressUi flag skips communication
 * presentations and the clock host calls.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.content.Intent;

import com.draratro.csx.sagent.astro.client.enummap.ErrorMessages;
import com.draratro.csx.sagent.astro.client.enummap.RecipeFunctionCodes;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.weather.WeatherSender;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentation;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockPresentation;
import com.draratro.csx.sagent.recipe.common.api.HelpItem;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ContinuePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SoundPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.HelpPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.RecipeHelpPresentation;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationType;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationPresentation;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDocImplement;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphonePresentation;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.SchedulePresentation;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentation;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentationCommandType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

final class PresentationTask implements Runnable {

    /**
     * Raw list whose elements are cast to Presentation, so an element of any other type throws
     * ClassCastException mid-batch, after earlier items were already handled.
     */
    final List presentations;
    final boolean suppressUi;
    final SAgentClientViewModel viewModel;

    /**
     * The performToasts argument becomes suppressUi: true skips communication presentations and
     * the clock host events below.
     */
    PresentationTask(final SAgentClientViewModel nextViewModel, List presentationsToRun, boolean performToasts) {
        viewModel = nextViewModel;
        presentations = presentationsToRun;
        suppressUi = performToasts;
    }

    @Override
    public final void run() {
        // Called once for the whole batch, before any item, so even an empty list moves the state
        // machine into speaking.
        viewModel.stateMachine.beginSpeaking();
        Presentation presentation;
        for (Iterator iterator = presentations.iterator(); iterator.hasNext(); ) {
            presentation = (Presentation) iterator.next();
            presentation.getPresentationUUID();
            RecipeFunction recipeFunction = presentation.getRecipeFunction();
            RecipeFunctionState functionState = presentation.getRecipeFunctionState();
            // Runs for every presentation before the type checks, so items that are later skipped
            // still have their sentence shown. This covers communication items under suppressUi
            // and waiting calls.
            viewModel.showAssistantSentence(presentation.getMessages(), recipeFunction, functionState);

            if (presentation instanceof StatePresentation) {
                StatePresentation statePresentation = (StatePresentation) presentation;

                // Only the DONE state acts; other states pass through. The UI is reset before the
                // state machine is told, and the view is refreshed only when one is attached.
                if (StatePresentation.State.DONE == statePresentation.getState()) {
                    viewModel.uiController.reset();
                    // Speaking is over for this dialog, so it completes unless speech is pending.
                    viewModel.stateMachine.onDialogDone();
                    ViewCallbacks viewcallbacks = viewModel.getView();
                    if (viewcallbacks != null) {
                        viewcallbacks.refreshState();
                    }
                }
            } else
                if (presentation instanceof ErrorPresentation) {

                    ErrorPresentation errorPresentation = (ErrorPresentation) presentation;
                    // Keeps only the low 8 bits of the recipe function state code before passing
                    // it as the message id; a code of 0x1234 becomes 0x34, that is 52.
                    int msgWhat = 0xff & RecipeFunctionCodes.getFunctionStateCode(recipeFunction, functionState);
                    switch (errorPresentation.getError()) {
                        // Privacy denial sends the error content and brings SAgentClientActivity
                        // forward. It plays no error sound and leaves the persisted error count
                        // untouched.
                        case RECIPE_PRIVACY_DENY:

                            ErrorMessages.sendErrorContent(viewModel.mContext, null, msgWhat, (ErrorPresentation) presentation);
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that is not an Activity.
                            Intent intent = new Intent(viewModel.mContext.getApplicationContext(), SAgentClientActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            viewModel.mContext.startActivity(intent);
                            break;

                        default:


                        viewModel.sleepHelper.playSound("error");
                        // The error count is persisted in settings and compared after
                        // incrementing. With a help threshold of 3, a stored 0 becomes 1 and a
                        // stored 1 becomes 2; both are below 3, so the count is saved and the
                        // error content sent. A stored 2 becomes 3, so the count is reset to 0 and
                        // help action 16 opens instead of the error content.
                        int retryCount = SAgentClientSettingActivity.getErrorCount(viewModel.mContext);
                        retryCount++;

                        if (retryCount < viewModel.getHelpErrorCount()) {

                            SAgentClientSettingActivity.setErrorCount(viewModel.mContext, retryCount);
                            ErrorMessages.sendErrorContent(viewModel.mContext, null, msgWhat, (ErrorPresentation) presentation);
                        } else {

                            SAgentClientSettingActivity.setErrorCount(viewModel.mContext, 0);
                            viewModel.openHelp(16);
                        }

                    }
            } else if (presentation instanceof ContinuePresentation) {
                ContinuePresentation continuePresentation = (ContinuePresentation) presentation;
                viewModel.handleContinueUiDoc(continuePresentation.getUiDoc());
            } else if (presentation instanceof CommunicationPresentation) {
                // Skips all further handling of the communication presentation, whose sentence was
                // already shown above.
                if (suppressUi) {
                    continue;
                }

                CommunicationUiDocImplement document = (CommunicationUiDocImplement) ((CommunicationPresentation) presentation).getCommunicationUiDoc();
                CommunicationType type = document.getCommunicationType();
                switch (type) {
                    case CALL_PHONE:
                        // A call that must wait is wrapped in a PendingCommunication, and the loop
                        // moves on without dialing or broadcasting.
                        if (document.isWaitTime()) {
                            new PendingCommunication(this, document);
                            continue;
                        } else {
                            viewModel.startCall(document);

                            // Broadcasts only in the CALLING state, using the first contact and
                            // its first phone number, an empty body and -1 for both time
                            // arguments. An empty contact or number list throws
                            // IndexOutOfBoundsException.
                            if (functionState.equals(CommunicationFunctionState.CALLING)) {

                                SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext, document.getContactItems().get(0).getDispName(),
                                        document.getContactItems().get(0).getNamaeDisp(), document.getContactItems().get(0).getSeiDisp(),
                                        document.getContactItems().get(0).getPhoneNumbers().get(0).getNumber(), "", -1L, -1L);
                            }
                        }
                        break;
                    case CONFIRM_PHONE:
                        // Both times stay -1 unless the document carries a current time. In that
                        // case the current time becomes the last-call time and the selected
                        // contact's missed-call time becomes the selected-call time, passed in
                        // that order after the message body. The selected index must lie within
                        // the contact list.
                        long lastCallTime = -1;
                        long selectCallTime = -1;
                        if (document.getCurrentTime() != null) {
                            lastCallTime = document.getCurrentTime();

                            selectCallTime = document.getContactItems().get(document.getSelectedItemIndex()).getMissedCallTime();
                        }
                        SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext,
                                document.getContactItems().get(document.getSelectedItemIndex()).getDispName(),
                                document.getContactItems().get(document.getSelectedItemIndex()).getNamaeDisp(),
                                document.getContactItems().get(document.getSelectedItemIndex()).getSeiDisp(),
                                document.getContactItems().get(document.getSelectedItemIndex()).getPhoneNumbers().get(0).getNumber(),
                                document.getMessageBody(), selectCallTime, lastCallTime);
                        break;
                    case CONFIRM_READ_MESSAGE:
                        // Broadcasts the first SMS item's name, first and last name and address
                        // only while confirming SMS reading; other states send nothing.
                        if (functionState.equals(CommunicationFunctionState.CONFIRMING_READING_SMS)) {
                            SmartConnectUtil.broadcastSmsConfirmation(viewModel.mContext,
                                    document.getSmsReadItems().get(0).getName(), document.getSmsReadItems().get(0).getFirstName(),
                                    document.getSmsReadItems().get(0).getLastName(), document.getSmsReadItems().get(0).getAddress());
                        }
                        break;
                    case READ_MESSAGE:
                        // Sends the first SMS item, including body and date, together with the
                        // document's current time, and only in the READING_SMS state.
                        if (functionState.equals(CommunicationFunctionState.READING_SMS)) {
                            SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext, document.getSmsReadItems().get(0).getName(),
                                    document.getSmsReadItems().get(0).getFirstName(), document.getSmsReadItems().get(0).getLastName(),
                                    document.getSmsReadItems().get(0).getAddress(), document.getSmsReadItems().get(0).getBody(),
                                    document.getSmsReadItems().get(0).getDate(), document.getCurrentTime());
                        }
                        break;
                    case MISSED_CALL:
                        // Uses the single missed-call item and its first number, with its
                        // missed-call time and the document's current time.
                        if (functionState.equals(CommunicationFunctionState.MISSED_CALL)) {
                            SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext, document.getMissedCallItem().getDispName(),
                                    document.getMissedCallItem().getNamaeDisp(), document.getMissedCallItem().getSeiDisp(),
                                    document.getMissedCallItem().getPhoneNumbers().get(0).getNumber(), "", document.getMissedCallItem().getMissedCallTime(), document.getCurrentTime());
                        }
                        break;
                    default:
                        break;
                }
            } else if (presentation instanceof SchedulePresentation) {
                SchedulePresentation schedulePresentation = (SchedulePresentation) presentation;
                // Sends the item count alongside the list itself; both come from the same schedule
                // items list.
                SmartConnectUtil.sendSchedule(viewModel.mContext,
                        schedulePresentation.getScheduleUiDoc().getScheduleItems().size(),
                        schedulePresentation.getScheduleUiDoc().getScheduleItems());
            } else if (presentation instanceof WeatherPresentation) {
                WeatherPresentation weatherPresentation = (WeatherPresentation) presentation;
                WeatherPresentationCommandType commandType = weatherPresentation.getWeatherPresentationCommandType();
                switch (commandType) {
                    case SHOW_WEATHER_REPORT:
                        List<WeatherReportInfo> weatherReportInfo = weatherPresentation.getWeatherReportList();
                        // A null or empty report list sends nothing; otherwise a WeatherSender is
                        // built from the context, the reports and the location.
                        if (weatherReportInfo != null && weatherReportInfo.size() > 0) {
                            weatherPresentation.getWeatherTemperatureType();
                            new WeatherSender(viewModel.mContext, weatherReportInfo,
                                    weatherPresentation.getWeatherLocationInfo());
                        }
                        break;
                    case WEBSEARCH:
                        String string = weatherPresentation.getWebSearchData();
                        // Web search data is shown as a hint through the client host instead of
                        // going to the accessory.
                        viewModel.clientHost.showHint(string);
                        break;
                    default:
                        break;
                }
            } else if (presentation instanceof StatePresentation) {
                StatePresentation statePresentation = (StatePresentation) presentation;
                statePresentation.getState();
            } else if (presentation instanceof SoundPresentation) {
                SoundPresentation soundPresentation = (SoundPresentation) presentation;
                viewModel.playSoundPresentation(soundPresentation);
            } else if (presentation instanceof ClockPresentation) {
                ClockPresentation clockPresentation = (ClockPresentation) presentation;
                String pAction = clockPresentation.getActionType();

                String amOrPm = null;
                // Action types are matched as exact strings, and an unmatched type does nothing.
                if (pAction.equals("ALARM_SET")) {
                    String hour = clockPresentation.getHour();
                    String minute = clockPresentation.getMinute();
                    String label = clockPresentation.getMessage();
                    boolean startClockApp = clockPresentation.getStartClockAppBoolean();
                    // The host event is skipped when the main accessory name is A3 or when
                    // suppressUi is set, but the alarm is still sent to the accessory in every
                    // case.
                    if (!SmartConnectUtil.getMainAccessoryName().equals("A3") && !suppressUi) {
                        viewModel.clientHost.logEvent(hour, minute, label, startClockApp);
                    }
                    // Only the two 12-hour alarm functions set AM or PM; a 24-hour alarm or a
                    // non-clock function leaves amOrPm null.
                    if (recipeFunction instanceof ClockFunction) {
                        ClockFunction clockFunc = (ClockFunction) recipeFunction;
                        switch (clockFunc) {
                            case CLOCK_SET_ALARM_12H_PM:
                                amOrPm = "PM";
                                break;
                            case CLOCK_SET_ALARM_12H_AM:
                                amOrPm = "AM";
                                break;
                            default:
                                break;
                        }
                    }
                    // Hour and minute are parsed as decimal integers, so "07" becomes 7 and a
                    // non-numeric value throws NumberFormatException.
                    SmartConnectUtil.sendAlarm(viewModel.mContext, Integer.parseInt(clockPresentation.getHour()), Integer.parseInt(clockPresentation.getMinute()), amOrPm);
                } else if (pAction.equals("TIMER_SET")) {
                    // The duration stays a string for the host event and is parsed to a long for
                    // the accessory, so "300" is sent as 300.
                    String durationSecond = clockPresentation.getDurationSecond();
                    if (!suppressUi) {
                        viewModel.clientHost.sendEvent(durationSecond, clockPresentation.getMessage());
                    }
                    SmartConnectUtil.sendTimer(viewModel.mContext, Long.parseLong(durationSecond));
                } else if (pAction.equals("DATE_TIME_SET")) {
                    Calendar cal = Calendar.getInstance();
                    // The calendar comes from the presentation. The time functions send it as a
                    // time, CLOCK_DATE sends it as a date, and other functions send nothing.
                    cal = clockPresentation.getDateTimeCalendar();
                    if (recipeFunction instanceof ClockFunction) {
                        ClockFunction clockFunction = (ClockFunction) recipeFunction;
                        switch (clockFunction) {
                            case CLOCK_TIME_12H_AM:
                            case CLOCK_TIME_12H_PM:
                            case CLOCK_TIME_24H:
                                SmartConnectUtil.sendTime(viewModel.mContext, cal);
                                break;
                            case CLOCK_DATE:
                                SmartConnectUtil.sendDate(viewModel.mContext, cal);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (pAction.equals("ALARM_CONFIRM")) {
                    SmartConnectUtil.sendAlarm(viewModel.mContext, clockPresentation.getAlarmTime(), clockPresentation.getAlarmCalendar());
                } else if (pAction.equals("TIMER_CONFIRM")) {
                    // The duration string must parse as a long, as it must for TIMER_SET.
                    SmartConnectUtil.sendTimer(viewModel.mContext, clockPresentation.getTimerTime(), Long.parseLong(clockPresentation.getDurationSecond()));
                }
            } else if (presentation instanceof FindphonePresentation) {
                // A fresh non-daemon Timer is stored on the view model before startFindPhone runs,
                // and its background thread starts as soon as it is created.
                viewModel.timer = new Timer(false);

                viewModel.startFindPhone();
                SmartConnectUtil.sendContent(viewModel.mContext, Integer.toString(16386), 5);
            } else if (presentation instanceof BatteryCheckPresentation) {
                BatteryCheckPresentation batterypresentation = (BatteryCheckPresentation) presentation;
                int SMARTPHONE = batterypresentation.getSmartPhoneBatteryLevel();
                int ACCESSORY = batterypresentation.getAccessoryBatteryLevel();
                // The accessory level is passed before the smartphone level, the reverse of the
                // order in which they are read.
                SmartConnectUtil.sendBattery(viewModel.mContext, ACCESSORY, SMARTPHONE);
            } else if (presentation instanceof HelpPresentation) {
                // Action 15 is also triggered by critical UI errors in ErrorCodeHandlingTask.
                viewModel.openHelp(15);
            } else if (presentation instanceof RecipeHelpPresentation) {
                RecipeHelpPresentation helpPresentation = (RecipeHelpPresentation) presentation;
                List<HelpItem> helpItem = helpPresentation.getHelpItem();
                // Collects each help item's example text in order; an empty help list broadcasts
                // an empty list.
                List<String> helpList = new ArrayList<String>();
                for (HelpItem item : helpItem) {
                    helpList.add(item.getExample());
                }
                SmartConnectUtil.sendBroadcastInstruction(viewModel.mContext, helpList);
            }
        }
    }

}
