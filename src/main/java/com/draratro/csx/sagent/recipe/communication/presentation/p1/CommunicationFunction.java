package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the communication recipe.
 */
public enum CommunicationFunction implements RecipeFunction {
    COMMUNICATION_CALL,
    COMMUNICATION_CALL_HELP,
    COMMUNICATION_CALLBACK,
    COMMUNICATION_CALLBACK_HELP,
    COMMUNICATION_MISSED_CALL,
    COMMUNICATION_MISSED_CALL_HELP,
    COMMUNICATION_READ_SMS,
    COMMUNICATION_READ_SMS_HELP,
    COMMUNICATION_READ_MAIL_HELP
}
