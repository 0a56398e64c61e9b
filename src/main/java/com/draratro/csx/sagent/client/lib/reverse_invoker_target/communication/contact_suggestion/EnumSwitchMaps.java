/*
 * Holds lookup tables that map enum constants to small fixed case numbers for MarkReadType,
 * CommunicationHistoryType and MessageContactReverseInvokerCommand. A number is found by indexing
 * a table with a constant's ordinal, so the result does not depend on declaration order. Each
 * array is sized to its enum's value count at class load, and constants not assigned below read 0.
 * The static block fills each listed constant inside its own catch of NoSuchFieldError. A constant
 * absent from the enum at run time then leaves its slot 0, and class initialization continues.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MarkReadReverseInvokerInput;
import com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1.MessageContactReverseInvokerCommand;

final class EnumSwitchMaps {
    /**
     * MARK_READ_MAIL maps to 1 and MARK_READ_SMS to 2.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MarkReadReverseInvokerInput$MarkReadType = new int[MarkReadReverseInvokerInput.MarkReadType.values().length];
    /**
     * Only CALL_MISSED is mapped, to 1; every other history type reads 0.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$communication$api$a1$CommunicationHistoryType;
    /**
     * The six GET_CONTACT_FROM commands map to 1 through 6 in the order assigned below.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand;

    static {
        // Example: if MARK_READ_SMS had ordinal 0, slot 0 would hold 2, so a lookup still yields
        // 2.
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MarkReadReverseInvokerInput$MarkReadType[MarkReadReverseInvokerInput.MarkReadType.MARK_READ_MAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MarkReadReverseInvokerInput$MarkReadType[MarkReadReverseInvokerInput.MarkReadType.MARK_READ_SMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sony$csx$sagent$recipe$communication$api$a1$CommunicationHistoryType = new int[CommunicationHistoryType.values().length];
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$api$a1$CommunicationHistoryType[CommunicationHistoryType.CALL_MISSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand = new int[MessageContactReverseInvokerCommand.values().length];
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_USER_NAME_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_MISSED_CALL_HISTORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_INCOMING_CALL_HISTORY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$reverse_invoker$r1$MessageContactReverseInvokerCommand[MessageContactReverseInvokerCommand.GET_CONTACT_FROM_ALL_CALL_HISTORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
