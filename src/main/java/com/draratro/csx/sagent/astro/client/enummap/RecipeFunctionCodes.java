/*
 * Maps recipe function and function-state enum values to integer codes packed into one int.
 * getFunctionCode picks a code by the concrete enum type of the function and returns -1 when the
 * function is null or unmapped. getFunctionStateCode calls it, collects bit flags from the state's
 * concrete type and ORs them together. It then overwrites the low byte with the function code when
 * one exists. Both methods are static and share only a logger, so they can be called in any order.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunction;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunctionState;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunction;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphoneFunction;
import com.draratro.csx.sagent.recipe.greeting.presentation.p1.GreetingFunction;
import com.draratro.csx.sagent.recipe.help.presentation.p1.HelpFunction;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunction;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunctionState;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunction;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunctionState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RecipeFunctionCodes {

    /**
     * Private, so the class is used only through its static methods.
     */
    private RecipeFunctionCodes() {
    }

    private static final Logger logger = LoggerFactory.getLogger(RecipeFunctionCodes.class);

    /**
     * Tests the function's runtime enum class with instanceof, then switches on the constant. The
     * low byte names the feature and bit 0x100 marks its help variant; for example, BATTERY_CHECK
     * is 0xd and BATTERY_CHECK_HELP is 0x10d. Null input and any constant without a case keep the
     * initial -1.
     */
    public static int getFunctionCode(final RecipeFunction recipeFunction) {
        int function = -1;
        if (recipeFunction != null) {

            String message = "updateRecipeFunction = " + recipeFunction.toString();

            // DefaultFunction has only a default branch, so every constant of it yields -1.
            if (recipeFunction instanceof DefaultFunction) {
                DefaultFunction recipeFunctionResult = (DefaultFunction) recipeFunction;
                switch (recipeFunctionResult) {
                default:
                    break;
                }
            } else if (recipeFunction instanceof BatteryCheckFunction) {
                BatteryCheckFunction recipeFunctionResult = (BatteryCheckFunction) recipeFunction;
                // Switches without a default branch leave function at -1 for any constant they do
                // not list.
                switch (recipeFunctionResult) {
                case BATTERY_CHECK:
                    function = 0xd;
                    break;
                case BATTERY_CHECK_HELP:
                    function = 0x10d;
                    break;
                }
            } else if (recipeFunction instanceof GreetingFunction) {
                GreetingFunction recipeFunctionResult = (GreetingFunction) recipeFunction;
                switch (recipeFunctionResult) {
                case GREETING:
                    function = 0x1;
                    break;
                default:
                    break;
                }
            } else if (recipeFunction instanceof WeatherFunction) {
                WeatherFunction recipeFunctionResult = (WeatherFunction) recipeFunction;
                switch (recipeFunctionResult) {
                case SHOW_WEATHER_REPORT:
                    function = 0xc;
                    break;
                case WEATHER_HELP:
                    function = 0x10c;
                    break;
                }
            } else if (recipeFunction instanceof HelpFunction) {
                HelpFunction recipeFunctionResult = (HelpFunction) recipeFunction;
                // Both help constants share 0xf and, unlike the other features, have no separate
                // code with the 0x100 bit.
                switch (recipeFunctionResult) {
                case HELP_LIST:
                case HELP_EXAMPLE:
                    function = 0xf;
                    break;
                }
            } else if (recipeFunction instanceof FindphoneFunction) {
                FindphoneFunction recipeFunctionResult = (FindphoneFunction) recipeFunction;
                switch (recipeFunctionResult) {
                case FIND_PHONE:
                    function = 0x2;
                    break;
                case HELP:
                    function = 0x102;
                    break;
                }
            } else if (recipeFunction instanceof ClockFunction) {
                ClockFunction recipeFunctionResult = (ClockFunction) recipeFunction;
                // All four alarm-setting variants collapse to 0x7, while the three time-telling
                // variants each get their own code from 0x3 to 0x5.
                switch (recipeFunctionResult) {
                case CLOCK_DATE:
                    function = 0x6;
                    break;
                case CLOCK_DATE_HELP:
                    function = 0x106;
                    break;
                case CLOCK_SET_ALARM:
                case CLOCK_SET_ALARM_12H_AM:
                case CLOCK_SET_ALARM_12H_PM:
                case CLOCK_SET_ALARM_24H:
                    function = 0x7;
                    break;
                case CLOCK_SET_ALARM_HELP:
                    function = 0x107;
                    break;
                case CLOCK_SET_TIMER:
                    function = 0x8;
                    break;
                case CLOCK_SET_TIMER_HELP:
                    function = 0x108;
                    break;
                case CLOCK_TIME_12H_AM:
                    function = 0x3;
                    break;
                case CLOCK_TIME_12H_PM:
                    function = 0x4;
                    break;
                case CLOCK_TIME_24H:
                    function = 0x5;
                    break;
                case CLOCK_TIME_HELP:
                    function = 0x105;
                    break;
                default:
                    break;
                }
            } else if (recipeFunction instanceof ScheduleFunction) {
                ScheduleFunction recipeFunctionResult = (ScheduleFunction) recipeFunction;
                switch (recipeFunctionResult) {
                case SCHEDULE:
                    function = 0xe;
                    break;
                case SCHEDULE_HELP:
                    function = 0x10e;
                    break;
                }
            } else if (recipeFunction instanceof CommunicationFunction) {
                CommunicationFunction recipeFunctionResult = (CommunicationFunction) recipeFunction;
                // Call and callback share 0x9, and read-mail help and read-SMS help share 0x10b,
                // so the code alone cannot tell those pairs apart.
                switch (recipeFunctionResult) {
                case COMMUNICATION_CALLBACK:
                case COMMUNICATION_CALL:
                    function = 0x9;
                    break;
                case COMMUNICATION_CALL_HELP:
                case COMMUNICATION_CALLBACK_HELP:
                    function = 0x109;
                    break;
                case COMMUNICATION_MISSED_CALL:
                    function = 0xa;
                    break;
                case COMMUNICATION_MISSED_CALL_HELP:
                    function = 0x10a;
                    break;
                case COMMUNICATION_READ_SMS:
                    function = 0xb;
                    break;
                case COMMUNICATION_READ_MAIL_HELP:
                case COMMUNICATION_READ_SMS_HELP:
                    function = 0x10b;
                    break;
                }
            }
        }
        return function;
    }

    /**
     * Builds one int describing a function in a state. As the code sets them, the bits are: low
     * byte for the function id, 0x200, 0x400, 0x800 and 0x10000 from errorType, and 0x1000 and
     * 0x2000 from errorStatus. Example: SCHEDULE_HELP with ScheduleFunctionState.CANCELLED gives
     * 0x0e | 0x1000 = 0x100e. The low byte is then cleared to 0x1000 and 0x10e is ORed in, giving
     * 0x110e.
     */
    public static int getFunctionStateCode(final RecipeFunction function, final RecipeFunctionState state) {
        // All three parts start at zero, so a state without a matching case contributes no bits.
        int functionState = 0;
        int errorType = 0;
        int errorStatus = 0;
        // function
        int functionCode = RecipeFunctionCodes.getFunctionCode(function);
        {

            // A null state is logged and adds no bits, so the result is just the function code, or
            // 0 when that code is -1 too.
            if (state == null) {
                logger.error("udpateRecipeFunctionState = null");
                errorType = 0;
                errorStatus = 0;
            } else {
                String message = "udpateRecipeFunctionState = " + state.toString();

                // DefaultFunctionState has only a default branch and so adds nothing.
                if (state instanceof DefaultFunctionState) {
                    DefaultFunctionState recipeFunctionState = (DefaultFunctionState) state;
                    switch (recipeFunctionState) {
                    default:
                        break;
                    }
                } else if (state instanceof WeatherFunctionState) {
                    WeatherFunctionState recipeFunctionState = (WeatherFunctionState) state;
                    // Every weather state, including the default placed mid-switch, sets the low
                    // byte to 0x0c; the order of the case labels does not change which one
                    // matches.
                    switch (recipeFunctionState) {
                    case CANCELLED:
                        functionState = 0x0c;
                        errorStatus = 0x1000;
                        break;
                    case ASKED_LOCATION:
                        functionState = 0x0c;
                        errorType = 2 << 10;
                        break;
                    case SHOWN_RESULT_FAILURE:
                        functionState = 0x0c;
                        errorStatus = 0x2000;
                        break;
                    default:
                        functionState = 0x0c;
                        break;
                    case SEARCHING_WEATHER_FORECAST:
                        functionState = 0x0c;
                        errorType = 0;
                        break;
                    case SEARCHING_CURRENT_LOCATION:
                        functionState = 0x0c;
                        errorType = 0;
                        break;
                    case SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION:
                        functionState = 0x0c;
                        errorType = 1 << 10;
                        break;
                    }

                } else if (state instanceof ClockFunctionState) {
                    ClockFunctionState recipeFunctionState = (ClockFunctionState) state;
                    // Clock states never set functionState, so with an unmapped function the low
                    // byte stays 0; for example, a null function with CONFIRM_ALARM_SET yields
                    // 0x200.
                    switch (recipeFunctionState) {
                    case ASK_ALARM_TIME:
                    case ASK_TIMER_TIME:
                        errorType = 2 << 10;
                        break;
                    case CANCELLED_ALARM:
                    case CANCELLED_TIMER:
                        errorStatus = 0x1000;
                        break;
                    case CONFIRM_ALARM_SET:
                    case CONFIRM_TIMER_SET:
                        errorType = 1 << 9;
                        break;
                    case EXEC_ALARM:
                    case EXEC_TIMER:
                        break;
                    case NOT_IMPLEMENTED_ALARM:
                    case NOT_IMPLEMENTED_TIMER:
                        errorStatus = 0x2000;
                        break;

                    default:
                        break;
                    }
                } else if (state instanceof ScheduleFunctionState) {
                    ScheduleFunctionState recipeFunctionState = (ScheduleFunctionState) state;
                    // Set before the switch, so every schedule state carries 0x0e in the low byte,
                    // including states with no case.
                    functionState = 0x0e;
                    switch (recipeFunctionState) {
                    case ASKING_GOAL:
                    case ASKING_TITLE:
                    case ASKING_DTSTART:
                    case ASKING_DTSTART_TIME:
                        errorType = 2 << 10;
                        break;
                    case CONFIRMING_CREATION:
                    case CONFIRMING_READ_ALERT:
                    case CONFIRMING_READ_ALERT_NEXT:
                        errorType = 1 << 9;
                        break;
                    case CANCELLED:
                        errorStatus = 0x1000;
                        break;
                    case NOT_IMPLEMENTED:
                        errorStatus = 0x2000;
                        break;
                    case SAVED:
                    case READING:
                        break;
                    }
                } else if (state instanceof CommunicationFunctionState) {
                    CommunicationFunctionState recipeFunctionState = (CommunicationFunctionState) state;
                    // Set before the switch, so every communication state carries 0x09. Flags are
                    // shared across states: asking states set 0x800, confirming states 0x200, and
                    // missed-call or SMS not-found results 0x400.
                    functionState = 0x09;
                    switch (recipeFunctionState) {
                    case GIVEN_UP:
                    case CANCELLED:
                        errorStatus = 0x1000;
                        break;
                    case NOT_IMPLEMENTED:
                        errorStatus = 0x2000;
                        break;
                    case ASKING_CALLING_TO:
                        errorType = 2 << 10;
                        break;
                    case CALLING:
                        break;
                    case CONFIRMING_CALLING:
                        errorType = 1 << 9;
                        break;
                    case ASKING_SENDING_SMS_TO:
                        errorType = 2 << 10;
                        break;
                    case SENDING_SMS:
                        break;
                    case CONFIRMING_SENDING_SMS:
                        errorType = 1 << 9;
                        break;
                    case READING_SMS:

                        break;
                    case CONFIRMING_READING_SMS:
                        errorType = 1 << 9;
                        break;
                    case MISSED_CALL:
                        break;
                    case MISSED_CALL_NOT_FOUND:
                        errorType = 1 << 10;
                        break;
                    case ASKING_SMS_BODY:
                        errorType = 2 << 10;
                        break;
                    case SMS_NOT_FOUND:
                        errorType = 1 << 10;
                        break;
                    case ASKING_SENDING_MAIL_TO:
                        errorType = 2 << 10;
                        break;
                    case CANDIDATE_NOT_FOUND:
                        // Candidate and contact-limit failures use bit 0x10000, which lies above
                        // every other bit this method sets.
                        errorType = 1 << 16;
                        break;
                    case SELECTING_CANDIDATE:
                        errorType = 2 << 10;
                        break;
                    case EXCEED_LIMIT_CONTACT:
                        errorType = 1 << 16;
                        break;
                    case READING_MAIL:
                        break;
                    case SHOWING_HELP:
                        break;
                    default:
                        break;
                    }
                } else {
                    errorType = 0;
                    errorStatus = 0;
                }
            }

        }

        // The three parts are ORed rather than added, so a bit set in two of them appears only
        // once.
        functionState = functionState | errorType | errorStatus;
        // a known function code replaces the low byte
        if (functionCode != -1) {
            // Clearing the low byte first lets a mapped function override the state's id. For
            // example, WeatherFunctionState.ASKED_LOCATION with ClockFunction.CLOCK_DATE gives
            // 0x80c, which is cleared to 0x800 and becomes 0x806. The 0x100 bit of a help code
            // lies above the cleared byte and is simply ORed in.
            functionState = functionState & ~(0xff);
            functionState = functionState | functionCode;
        }
        return functionState;
    }
}
