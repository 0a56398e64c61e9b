/* Stand-in for the core server's RecipeService (its dialog engine): a plain keyword/event table. */
package com.draratro.csx.sagent.stub.server;

import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentationCommandType;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentationImplement;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerInput;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentationImplement;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerInput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckSlotCheckResultStatus;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunctionState;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockPresentationImplement;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerInput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1.ClockSlotCheckResultStatus;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ConfirmPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunction;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.p1.HelpPresentationImplement;
import com.draratro.csx.sagent.recipe.common.uidoc.ConfirmUiDocImplement;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationType;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunction;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationPresentationImplement;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDocImplement;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.CommunicationReverseInvokerErrorOutput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogInputObject;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphoneFunction;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphonePresentationImplement;
import com.draratro.csx.sagent.recipe.help.presentation.p1.HelpFunction;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerInput;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerPresentationImplement;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerUiDocImplement;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerInput;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.processor.DialogContainer;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.recipe.schedule.api.a1.PresentationScheduleType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleApiBox;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunction;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunctionState;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.SchedulePresentationImplement;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleUiDocImplement;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerInput;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest.RequestType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportState;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherServiceType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunction;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunctionState;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentationCommandType;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentationImplement;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerInput;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerOutput;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.CurrentTime;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;
import com.draratro.csx.sagent.util.common.ShowHelpConfig;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the recipe manager's RecipeService (the dialog engine of the core server): a plain
 * keyword/event table instead of recipes. The server is stateless: each turn reads the context the
 * client sends and returns it updated. A row either answers at once or asks the client for one
 * reverse invoke (WAIT_CLIENT) and answers on the second leg from its result; the row of that leg
 * travels in the context's current node key ("weather" with no place asks two: the current
 * position, then the report there). "add schedule" asks a yes/no question first (WAIT_USER). An
 * empty sentence is answered with an error; anything else "You said: ...". An answer to a
 * sentence names its recipe: the client files the turn's history under it.
 */
public final class StandInRecipeService implements RecipeService {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final Pattern CLOCK_TIME = Pattern.compile("(\\d{1,2})[:時](\\d{1,2})?");

    private static final Pattern NUMBER = Pattern.compile("(\\d+)");

    private static final Pattern CALL = Pattern.compile("(?i)^call\\s+(.+?)[?.!]*$");

    private static final Pattern PLAY = Pattern.compile("(?i)^play\\s+(.+?)[?.!]*$");

    private static final Pattern SEARCH = Pattern.compile("(?i)^search\\s+(?:for\\s+)?(.+?)[?.!]*$");

    @Override
    public RecipeProcessorContext execute(final RecipeProcessorContext context) {
        final DialogContainer dialog = context.getDialogContainer();
        final DialogInputObject input = dialog.getInput();
        final String node = context.getCurrentNodeKey();
        try {
            if (node != null && input.getReverseInvokerContainer() != null) {
                // second leg: the client's reverse-invoke result rides on the input
                final Object result = input.getReverseInvokerOutput();
                input.clearReverseInvoker();
                context.setCurrentNodeKey(null);
                finish(context, node, result);
            } else if (node != null && node.startsWith("addschedule:")) {
                context.setCurrentNodeKey(null);
                confirmed(context, node.substring("addschedule:".length()));
            } else {
                start(context);
            }
        } catch (RuntimeException e) {
            // e.g. a UI document or reverse-invoke result that cannot be rebuilt
            context.setErrorCode(SAgentErrorCode.SERVER_INTERNAL_SERVICE);
        }
        return context;
    }

    /**
     * First leg: picks the row by the control command, the event, then the sentence's keywords.
     */
    private void start(final RecipeProcessorContext context) {
        final DialogContainer dialog = context.getDialogContainer();
        final DialogInputObject input = dialog.getInput();
        final String sentence = input.getSentence();
        final String text = sentence.toLowerCase(Locale.ROOT);
        final Calendar now = dialog.getCurrentDatetime();
        final Matcher time = CLOCK_TIME.matcher(text);
        final Matcher number = NUMBER.matcher(text);
        final Matcher call = CALL.matcher(sentence);
        final Matcher play = PLAY.matcher(sentence);
        final Matcher search = SEARCH.matcher(sentence);

        if (input.getControlCommand() == ActionCode.NOP) {
            answer(context, new StatePresentation(StatePresentation.State.DONE), null, null, null);
        } else if (input.hasEvent() && Events.STOP_ALARM_TYPE.equals(input.getEvent().getEventType())) {
            final String locationKey = input.getEvent().getEventOption(Events.WEATHER_LOCATION_KEY);
            askClient(context, RecipeComponentConfigItemId.ALARMEVENT, "alarmevent",
                    new AlarmEventReverseInvokerInput(locationKey != null, locationKey,
                            dialog.getClientAppInfo().getTemperatureUnit(), true, false,
                            now.getTimeInMillis(), now.getTimeInMillis() + DAY_MILLIS, 5));
        } else if (has(text, "battery", "バッテリー", "電池")) {
            askClient(context, RecipeComponentConfigItemId.BATTERYCHECK, "batterycheck",
                    new BatteryCheckReverseInvokerInput(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_A3));
        } else if (has(text, "weather", "天気") && place(sentence) == null) {
            askClient(context, RecipeComponentConfigItemId.WEATHER, "weatherhere",
                    weather(dialog, WeatherReverseInvokerCommand.GET_CURRENT_LOCATION, null, null));
        } else if (has(text, "weather", "天気")) {
            askClient(context, RecipeComponentConfigItemId.WEATHER, "weather",
                    weather(dialog, WeatherReverseInvokerCommand.GET_WEATHER_REPORT, place(sentence), null));
        } else if (has(text, "add schedule", "予定を追加")) {
            final String title = sentence.replaceFirst("(?i).*(add schedule|予定を追加)\\s*", "").trim();
            final ConfirmPresentation confirm = new ConfirmPresentation("Yes;No");
            recipe(context, RecipeComponentConfigItemId.SCHEDULE);
            context.setCurrentNodeKey("addschedule:" + title);
            answer(context, confirm, "Add \"" + title + "\" to your calendar today?", ScheduleFunction.SCHEDULE,
                    ScheduleFunctionState.CONFIRMING_CREATION);
            context.getDialogContainer().getOutput().setState(DialogState.WAIT_USER);
        } else if (has(text, "schedule", "calendar", "予定")) {
            askClient(context, RecipeComponentConfigItemId.SCHEDULE, "schedule",
                    new ScheduleReverseInvokerInput(ScheduleReverseInvokerCommand.READ, null, now.getTimeInMillis(),
                            now.getTimeInMillis() + DAY_MILLIS, 5));
        } else if (has(text, "alarm", "アラーム") && time.find()) {
            final Calendar alarm = (Calendar) now.clone();
            alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.group(1)));
            alarm.set(Calendar.MINUTE, time.group(2) == null ? 0 : Integer.parseInt(time.group(2)));
            alarm.set(Calendar.SECOND, 0);
            if (!alarm.after(now)) {
                alarm.add(Calendar.DAY_OF_YEAR, 1);
            }
            askClient(context, RecipeComponentConfigItemId.CLOCK, "clock",
                    new ClockReverseInvokerInput(ClockReverseInvokerCommand.ALARM_SET_CHECK, alarm.getTimeInMillis()));
        } else if (has(text, "timer", "タイマー") && number.find()) {
            final ClockPresentationImplement timer = new ClockPresentationImplement();
            timer.setTimerType("TIMER_SET");
            timer.setDurationSecond(String.valueOf(Integer.parseInt(number.group(1)) * 60));
            timer.setMessage("Timer");
            recipe(context, RecipeComponentConfigItemId.CLOCK);
            answer(context, timer, "Timer set for " + number.group(1) + " minutes.", ClockFunction.CLOCK_SET_TIMER,
                    ClockFunctionState.EXEC_TIMER);
        } else if (has(text, "time", "何時") && !has(text, "timer")) {
            answer(context, dateTime(context, now), String.format(Locale.ENGLISH, "It is %tR.", now),
                    ClockFunction.CLOCK_TIME_24H, null);
        } else if (has(text, "date", "何日", "日付")) {
            answer(context, dateTime(context, now), String.format(Locale.ENGLISH, "Today is %tA, %<tB %<te.", now),
                    ClockFunction.CLOCK_DATE, null);
        } else if (has(text, "missed call", "不在着信")) {
            askClient(context, RecipeComponentConfigItemId.COMMUNICATION, "missedcall", new MessageContactReverseInvokerInput(
                    MessageContactReverseInvokerCommand.GET_CONTACT_FROM_MISSED_CALL_HISTORY, null, null, null, null));
        } else if (call.find()) {
            askClient(context, RecipeComponentConfigItemId.COMMUNICATION, "call", new MessageContactReverseInvokerInput(
                    MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME, call.group(1), null, null, null));
        } else if (has(text, "what song", "この曲")) {
            askClient(context, RecipeComponentConfigItemId.MPLAYER, "songtitle",
                    new MplayerReverseInvokerInput(MplayerReverseInvokerCommand.TELL_TITLE, null, 0));
        } else if (has(text, "play some music", "play music", "音楽をかけて")) {
            askClient(context, RecipeComponentConfigItemId.MPLAYER, "music",
                    new MplayerReverseInvokerInput(MplayerReverseInvokerCommand.ANY_MUSIC, null, 0));
        } else if (play.find()) {
            // a bare music text: the client matches it against titles, artists, albums and playlists
            askClient(context, RecipeComponentConfigItemId.MPLAYER, "music", new MplayerReverseInvokerInput(
                    MplayerReverseInvokerCommand.SEARCH_MUSIC,
                    new MplayerContainerItem(play.group(1), null, null, null, null, null, null, null, null, null), 0));
        } else if (has(text, "help", "ヘルプ")) {
            askClient(context, RecipeComponentConfigItemId.HELP, "help",
                    new HelpReverseInvokerInput(HelpReverseInvokerCommand.GET_DATA));
        } else if (has(text, "find my phone", "find phone", "携帯を探")) {
            recipe(context, RecipeComponentConfigItemId.FINDPHONE);
            answer(context, new FindphonePresentationImplement(), "Ringing your phone.", FindphoneFunction.FIND_PHONE,
                    null);
        } else if (search.find()) {
            final WeatherPresentationImplement web = new WeatherPresentationImplement();
            web.setWeatherPresentationCommandType(WeatherPresentationCommandType.WEBSEARCH);
            web.setWebSearchData(search.group(1));
            recipe(context, RecipeComponentConfigItemId.WEATHER);
            answer(context, web, "Searching the web for " + search.group(1) + ".", WeatherFunction.SHOW_WEATHER_REPORT,
                    null);
        } else if (sentence.trim().isEmpty() && !input.hasEvent() && input.getUiDoc() == null) {
            recipe(context, RecipeComponentConfigItemId.DEFAULT);
            dialog.getOutput().addErrorMessage(ErrorPresentation.ErrorType.UNHANDLED_CONVERSATION);
            answer(context, null, null, DefaultFunction.DEFAULT, DefaultFunctionState.DEFAULT);
        } else {
            final UiDoc uiDoc = input.getUiDoc();
            final String said = !sentence.isEmpty() ? sentence
                    : input.hasEvent() ? input.getEvent().getEventType()
                    : uiDoc != null ? uiDoc.toString() : "";
            recipe(context, RecipeComponentConfigItemId.DEFAULT);
            answer(context, null, "You said: " + said, DefaultFunction.DEFAULT, DefaultFunctionState.DEFAULT);
        }
    }

    /**
     * Answer to the "add schedule" question: yes (said, or the first item of the confirm document)
     * asks the client to save the event; anything else cancels.
     */
    private void confirmed(final RecipeProcessorContext context, final String title) {
        final DialogInputObject input = context.getDialogContainer().getInput();
        final UiDoc uiDoc = input.getUiDoc();
        final boolean yes = uiDoc instanceof ConfirmUiDocImplement
                ? Integer.valueOf(0).equals(((ConfirmUiDocImplement) uiDoc).getSelectedItemIndex())
                : has(input.getSentence().toLowerCase(Locale.ROOT), "yes", "はい");
        if (yes) {
            final Calendar start = context.getDialogContainer().getCurrentDatetime();
            final ScheduleItem item = new ScheduleItem();
            item.setTitle(title);
            item.setStartDateInMillis(start.getTimeInMillis());
            item.setEndDateInMillis(start.getTimeInMillis() + 60 * 60 * 1000L);
            final ScheduleApiBox box = new ScheduleApiBox(true, PresentationScheduleType.NEW_SCHEDULE);
            box.getScheduleItems().add(item);
            askClient(context, RecipeComponentConfigItemId.SCHEDULE, "schedulenew",
                    new ScheduleReverseInvokerInput(ScheduleReverseInvokerCommand.NEW, box, null, null, 0));
        } else {
            recipe(context, RecipeComponentConfigItemId.SCHEDULE);
            answer(context, null, "Cancelled.", ScheduleFunction.SCHEDULE, ScheduleFunctionState.CANCELLED);
        }
    }

    /**
     * Second leg: answers the row named by the node key from the client's result.
     */
    private void finish(final RecipeProcessorContext context, final String node, final Object result) {
        final DialogContainer dialog = context.getDialogContainer();
        if ("batterycheck".equals(node)) {
            final BatteryCheckReverseInvokerOutput battery = (BatteryCheckReverseInvokerOutput) result;
            final BatteryCheckPresentationImplement presentation = new BatteryCheckPresentationImplement();
            presentation.setSmartPhoneBatteryLevel(battery.getPhoneLevel());
            presentation.setAccessoryBatteryLevel(battery.getWearLevel());
            String message = battery.getPhoneStatus() == BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS
                    ? "Phone battery " + battery.getPhoneLevel() + " %." : "The phone battery level is unknown.";
            if (battery.getWearStatus() == BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS) {
                message += " Accessory battery " + battery.getWearLevel() + " %.";
            }
            answer(context, presentation, message, BatteryCheckFunction.BATTERY_CHECK, null);
        } else if ("weather".equals(node)) {
            final WeatherReverseInvokerOutput weather = (WeatherReverseInvokerOutput) result;
            if (weather.getResult() == WeatherReportState.SUCCESS) {
                final WeatherPresentationImplement presentation = new WeatherPresentationImplement();
                presentation.setWeatherPresentationCommandType(WeatherPresentationCommandType.SHOW_WEATHER_REPORT);
                presentation.setWeatherReportList(weather.getReports());
                presentation.setWeatherLocationInfo(weather.getLocationInfo());
                presentation.setWeatherTemperatureType(temperatureType(dialog));
                final WeatherReportInfo today = weather.getReports().get(0);
                answer(context, presentation, weather.getLocationInfo().getCityName() + ": "
                        + words(today.getWeatherForecastType().name()) + ", high " + today.getMaxTemperature()
                        + ", low " + today.getMinTemperature() + ".", WeatherFunction.SHOW_WEATHER_REPORT, null);
            } else if (weather.getResult() == WeatherReportState.FAILED_UNKNOWN_LOCATION) {
                answer(context, null, "I could not find that place.", WeatherFunction.SHOW_WEATHER_REPORT,
                        WeatherFunctionState.SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION);
            } else {
                answer(context, null, "No weather report is available.", WeatherFunction.SHOW_WEATHER_REPORT,
                        WeatherFunctionState.SHOWN_RESULT_FAILURE);
            }
        } else if ("weatherhere".equals(node)) {
            // the client's last fix as "lat,lon", or null when it has none
            final String position = ((WeatherReverseInvokerOutput) result).getCurrentLocation();
            if (position == null) {
                answer(context, null, "I do not know where you are.", WeatherFunction.SHOW_WEATHER_REPORT,
                        WeatherFunctionState.SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION);
            } else {
                askClient(context, RecipeComponentConfigItemId.WEATHER, "weather",
                        weather(dialog, WeatherReverseInvokerCommand.GET_WEATHER_REPORT, null, position));
            }
        } else if ("call".equals(node)) {
            final Matcher call = CALL.matcher(dialog.getInput().getSentence());
            call.find();
            if (result instanceof CommunicationReverseInvokerErrorOutput) {
                answer(context, null, "Your contacts are too many to search.", CommunicationFunction.COMMUNICATION_CALL,
                        CommunicationFunctionState.EXCEED_LIMIT_CONTACT);
            } else if (((MessageContactReverseInvokerOutput) result).getContactItems().isEmpty()) {
                answer(context, null, "I could not find " + call.group(1) + " in your contacts.",
                        CommunicationFunction.COMMUNICATION_CALL, CommunicationFunctionState.CANDIDATE_NOT_FOUND);
            } else {
                // the client dials the first number of the first (best) contact
                final List<ContactItem> found = ((MessageContactReverseInvokerOutput) result).getContactItems();
                final CommunicationUiDocImplement uiDoc = new CommunicationUiDocImplement();
                uiDoc.setCommunicationType(CommunicationType.CALL_PHONE);
                uiDoc.setContactItems(found);
                answer(context, communication(uiDoc), "Calling " + found.get(0).getDispName() + ".",
                        CommunicationFunction.COMMUNICATION_CALL, CommunicationFunctionState.CALLING);
            }
        } else if ("missedcall".equals(node)) {
            final List<ContactItem> found = ((MessageContactReverseInvokerOutput) result).getContactItems();
            if (found.isEmpty()) {
                answer(context, null, "You have no missed calls.", CommunicationFunction.COMMUNICATION_MISSED_CALL,
                        CommunicationFunctionState.MISSED_CALL_NOT_FOUND);
            } else {
                // the newest missed call first
                final CommunicationUiDocImplement uiDoc = new CommunicationUiDocImplement();
                uiDoc.setCommunicationType(CommunicationType.MISSED_CALL);
                uiDoc.setContactItems(found);
                uiDoc.setMissedCallItem(found.get(0));
                uiDoc.setCurrentTime(dialog.getCurrentDatetime().getTimeInMillis());
                answer(context, communication(uiDoc), String.format(Locale.ENGLISH, "Missed call from %s at %tR.",
                        found.get(0).getDispName(), found.get(0).getMissedCallTime()),
                        CommunicationFunction.COMMUNICATION_MISSED_CALL, CommunicationFunctionState.MISSED_CALL);
            }
        } else if ("music".equals(node)) {
            final MplayerReverseInvokerOutput music = (MplayerReverseInvokerOutput) result;
            final List<MplayerContainerItem> items = music.getMplayerReverseInvokerContainerList();
            if (items.isEmpty()) {
                answer(context, null, "I could not find that music.", null, null);
            } else if (music.getMusicPlayerPkgName() == null) {
                answer(context, null, "No music player can play " + items.get(0).getMusic() + ".", null, null);
            } else {
                final MplayerUiDocImplement uiDoc = new MplayerUiDocImplement();
                uiDoc.setContainerItems(items);
                final MplayerPresentationImplement presentation = new MplayerPresentationImplement();
                presentation.setMplayerUiDoc(uiDoc);
                answer(context, presentation, "Playing " + items.get(0).getMusic() + " on "
                        + music.getMusicPlayerPkgName() + ".", null, null);
            }
        } else if ("songtitle".equals(node)) {
            final List<MplayerContainerItem> items = ((MplayerReverseInvokerOutput) result)
                    .getMplayerReverseInvokerContainerList();
            answer(context, null, items.isEmpty() ? "I cannot tell what is playing."
                    : "This is " + items.get(0).getTitle() + " by " + items.get(0).getArtist() + ".", null, null);
        } else if ("help".equals(node)) {
            // the help recipe's last history record on the client, if any
            final HistoryObject history = HistoryObject.fromJson(((HelpReverseInvokerOutput) result).getHistoryJson());
            answer(context, new HelpPresentationImplement(), history == null || history.getHistoryItemList().isEmpty()
                    ? "Here is what you can ask me." : "Here is the help again.", HelpFunction.HELP_LIST, null);
        } else if ("schedule".equals(node)) {
            final List<ScheduleItem> items = ((ScheduleReverseInvokerOutput) result).getScheduleApiBox().getScheduleItems();
            final ScheduleUiDocImplement uiDoc = new ScheduleUiDocImplement();
            uiDoc.setScheduleItems(items);
            final SchedulePresentationImplement presentation = new SchedulePresentationImplement();
            presentation.setScheduleUiDoc(uiDoc);
            for (ScheduleItem item : items) {
                presentation.addMessage(new SpeechPresentationMessage(
                        String.format(Locale.ENGLISH, "%tR %s", item.getStartDateInMillis(), item.getTitle())));
            }
            answer(context, presentation, items.isEmpty() ? "You have no plans." : null, ScheduleFunction.SCHEDULE,
                    ScheduleFunctionState.READING);
        } else if ("schedulenew".equals(node)) {
            final ScheduleItem saved = ((ScheduleReverseInvokerOutput) result).getScheduleApiBox().getScheduleItems().get(0);
            // the client sets the new event's id; none means no calendar took it
            if (saved.getEventId() > 0) {
                answer(context, null, "Saved \"" + saved.getTitle() + "\".", ScheduleFunction.SCHEDULE,
                        ScheduleFunctionState.SAVED);
            } else {
                answer(context, null, "The event could not be saved.", ScheduleFunction.SCHEDULE,
                        ScheduleFunctionState.CANCELLED);
            }
        } else if ("clock".equals(node)) {
            final Matcher time = CLOCK_TIME.matcher(dialog.getInput().getSentence());
            time.find();
            final String hour = time.group(1);
            final String minute = time.group(2) == null ? "00" : time.group(2);
            if (((ClockReverseInvokerOutput) result).getStatus() == ClockSlotCheckResultStatus.CHECK_RESULT_SUCCESS) {
                final ClockPresentationImplement alarm = new ClockPresentationImplement();
                alarm.setAlarmType("ALARM_SET");
                alarm.setHour(hour);
                alarm.setMinute(minute);
                alarm.setMessage("Alarm");
                alarm.setStartClockAppBoolean(true);
                answer(context, alarm, "Alarm set for " + hour + ":" + minute + ".", ClockFunction.CLOCK_SET_ALARM_24H,
                        ClockFunctionState.EXEC_ALARM);
            } else {
                answer(context, null, "The alarm could not be set.", ClockFunction.CLOCK_SET_ALARM_24H,
                        ClockFunctionState.NOT_IMPLEMENTED_ALARM);
            }
        } else if ("alarmevent".equals(node)) {
            final AlarmEventReverseInvokerOutput briefing = (AlarmEventReverseInvokerOutput) result;
            final AlarmEventPresentationImplement presentation = new AlarmEventPresentationImplement();
            presentation.setAlarmEventPresentationCommandType(AlarmEventPresentationCommandType.READ_SCHEDULE);
            presentation.setEventId(dialog.getInput().getEvent().getEventOption(Events.EVENT_ID_KEY));
            presentation.setCurrentTimeCalendar(dialog.getCurrentDatetime());
            presentation.setEnabledWeather(briefing.getWeatherItem() != null);
            presentation.setEnabledSchedule(true);
            presentation.setWeatherReportItem(briefing.getWeatherItem());
            presentation.setWeatherTemperatureUnit(dialog.getClientAppInfo().getTemperatureUnit());
            presentation.setScheduleItemList(briefing.getScheduleItems());
            presentation.addMessage(new SpeechPresentationMessage("Good morning."));
            if (briefing.getWeatherItem() != null && !briefing.getWeatherItem().getForecastItems().isEmpty()) {
                final ForecastItem today = briefing.getWeatherItem().getForecastItems().get(0);
                presentation.addMessage(new SpeechPresentationMessage(words(today.getForecastType().name())
                        + ", high " + today.getMaxTemp() + ", low " + today.getMinTemp() + "."));
            }
            final List<ScheduleItemCommon> items = briefing.getScheduleItems();
            presentation.addMessage(new SpeechPresentationMessage(items == null || items.isEmpty()
                    ? "You have no plans today." : "You have " + items.size() + " plans today."));
            answer(context, presentation, null, null, null);
        } else {
            throw new IllegalStateException("unknown node " + node);
        }
    }

    /**
     * Asks the client for one reverse invoke: WAIT_CLIENT with the input, the recipe's component
     * config item and the row's node key. No message goes with it, the client drops them.
     */
    private static void askClient(final RecipeProcessorContext context, final ComponentConfigItemId recipe,
            final String node, final Object reverseInvokerInput) {
        recipe(context, recipe);
        context.setCurrentNodeKey(node);
        final DialogOutputObject output = context.getDialogContainer().getOutput();
        output.setReverseInvokerInput(reverseInvokerInput);
        output.setState(DialogState.WAIT_CLIENT);
    }

    private static void recipe(final RecipeProcessorContext context, final ComponentConfigItemId recipe) {
        context.setComponentConfigItem(new ComponentConfigItem(ComponentConfigItemType.RECIPE, recipe, 1, 1, 1));
    }

    /**
     * Final answer of a turn (DONE): the presentation, if any, carrying the message, or the message
     * alone (if any); the turn's function and state.
     */
    private static void answer(final RecipeProcessorContext context, final BasePresentation presentation,
            final String message, final RecipeFunction function, final RecipeFunctionState state) {
        final DialogContainer dialog = context.getDialogContainer();
        final DialogOutputObject output = dialog.getOutput();
        if (presentation != null) {
            if (message != null) {
                presentation.addMessage(new SpeechPresentationMessage(message));
            }
            output.addPresentation(presentation);
        } else if (message != null) {
            output.addSimpleMessage(message);
        }
        dialog.setRecipeFunction(function);
        dialog.setRecipeFunctionState(state);
        output.setState(DialogState.DONE);
    }

    private static CommunicationPresentationImplement communication(final CommunicationUiDocImplement uiDoc) {
        final CommunicationPresentationImplement presentation = new CommunicationPresentationImplement();
        presentation.setCommunicationUiDoc(uiDoc);
        return presentation;
    }

    private static WeatherReverseInvokerInput weather(final DialogContainer dialog,
            final WeatherReverseInvokerCommand command, final String place, final String position) {
        return new WeatherReverseInvokerInput(command, place, position, dialog.getCurrentDatetime(),
                temperatureType(dialog), WeatherServiceType.ACCUWEATHER);
    }

    private static ClockPresentationImplement dateTime(final RecipeProcessorContext context, final Calendar now) {
        recipe(context, RecipeComponentConfigItemId.CLOCK);
        final ClockPresentationImplement clock = new ClockPresentationImplement();
        clock.setDateTimeType("DATE_TIME_SET");
        clock.setDateTimeCalendar(now);
        return clock;
    }

    private static boolean has(final String text, final String... keywords) {
        for (String keyword : keywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The place of a weather question: what follows "in" ("weather in Paris") or precedes "の天気"
     * ("東京の天気"); null (the client's current location) when there is none.
     */
    private static String place(final String sentence) {
        final Matcher english = Pattern.compile("(?i)\\bin\\s+(.+?)[?.!]*$").matcher(sentence);
        final Matcher japanese = Pattern.compile("^(.+?)の天気").matcher(sentence);
        return english.find() ? english.group(1) : japanese.find() ? japanese.group(1) : null;
    }

    private static WeatherTemperatureType temperatureType(final DialogContainer dialog) {
        return WeatherTemperatureType.getEnum(dialog.getClientAppInfo().getTemperatureUnit().name());
    }

    /** "WEATHER_DAY_MOSTLY_SUNNY" → "mostly sunny". */
    private static String words(final String forecastType) {
        return forecastType.replaceFirst("^WEATHER_(DAY|NIGHT)_", "").replace('_', ' ').toLowerCase(Locale.ROOT);
    }

    /**
     * Fills the parts the request names: the client's version against the versions the server
     * holds, the languages of the keyword table (English, Japanese) are supported, the notices the
     * server holds, no help counts, the server's time. The held values are system properties, read
     * on each request: {@code standin.client.latest} (the latest version code, default 1),
     * {@code standin.client.required} (the lowest version code still served, default 0) and
     * {@code standin.notice.<id>} ("title|text|url", one notice each; none by default).
     */
    @Override
    public RecipeServiceInfo getRecipeServiceInfo(final RecipeServiceInfoRequest request) {
        final RecipeServiceInfo info = new RecipeServiceInfo();
        if (request.contains(RequestType.REQUEST_CLIENT_VERSION)) {
            final int version = request.getClientAppInfo().getVersionCode();
            final SAgentClientUpdateInfo update = new SAgentClientUpdateInfo();
            update.setCompatibility(version < Integer.getInteger("standin.client.required", 0)
                    ? SAgentClientUpdateInfo.ClientCompatibility.REQUIRE_UPDATE
                    : version < Integer.getInteger("standin.client.latest", 1)
                    ? SAgentClientUpdateInfo.ClientCompatibility.NEW_VERSION_AVAILABLE
                    : SAgentClientUpdateInfo.ClientCompatibility.LATEST_VERSION);
            update.setPackageName(request.getClientAppInfo().getPackageName());
            // the client opens it with an update notice: the package's store page
            update.setClientUpdateUri("market://details?id=" + update.getPackageName());
            info.setClientUpdate(new SAgentClientUpdate(new ArrayList<SAgentClientUpdateInfo>(Collections.singletonList(update))));
        }
        if (request.contains(RequestType.REQUEST_LANGUAGE_SUPPORT)) {
            final String language = request.getClientAppInfo().getLocaleForService().getLanguage();
            info.setLanguageSupport(new LanguageSupport("en".equals(language) || "ja".equals(language)
                    ? LanguageSupport.SupportType.SUPPORTED : LanguageSupport.SupportType.NOT_SUPPORTED));
        }
        if (request.contains(RequestType.REQUEST_NOTICE)) {
            final ArrayList<ServiceNoticeItem> notices = new ArrayList<ServiceNoticeItem>();
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("standin.notice.")) {
                    final String[] notice = System.getProperty(name).split("\\|", 3);
                    notices.add(new ServiceNoticeItem(Long.parseLong(name.substring("standin.notice.".length())),
                            notice[0], notice[1], notice[2]));
                }
            }
            Collections.sort(notices);
            info.setServiceNotice(new ServiceNotice(ServiceNotice.ResultType.SUCCEEDED, notices));
        }
        if (request.contains(RequestType.REQUEST_CLIENT_APP_CONFIG)) {
            info.setClientAppConfig(new ClientAppConfig(new ShowHelpConfig(new HashMap<String, Integer>())));
        }
        if (request.contains(RequestType.REQUEST_CURRENT_TIME)) {
            info.setCurrentTime(new CurrentTime(System.currentTimeMillis()));
        }
        return info;
    }
}
