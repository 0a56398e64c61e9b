package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the communication recipe.
 */
public enum CommunicationFunctionState implements RecipeFunctionState {
    GIVEN_UP,
    CANCELLED,
    NOT_IMPLEMENTED,
    ASKING_CALLING_TO,
    CALLING,
    CONFIRMING_CALLING,
    ASKING_SENDING_SMS_TO,
    SENDING_SMS,
    CONFIRMING_SENDING_SMS,
    READING_SMS,
    CONFIRMING_READING_SMS,
    MISSED_CALL,
    MISSED_CALL_NOT_FOUND,
    ASKING_SMS_BODY,
    SMS_NOT_FOUND,
    ASKING_SENDING_MAIL_TO,
    CANDIDATE_NOT_FOUND,
    SELECTING_CANDIDATE,
    EXCEED_LIMIT_CONTACT,
    READING_MAIL,
    SHOWING_HELP
}
