package com.draratro.csx.sagent.recipe.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Parcel;

import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodInvocationMessage;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentationImplement;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerInput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1.BatteryCheckSlotCheckResultStatus;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunctionState;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.container.PresentationContainer;
import com.draratro.csx.sagent.recipe.container.ReverseInvokerContainer;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.NodeState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** One dialog turn as it crosses the wire to the recipe server and back (JSON_1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecipeProcessorContextWireTest {

    private final CharacterBasedSerializer mSerializer =
            Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);

    private RecipeProcessorContext sendAndReadBack(RecipeProcessorContext context) throws Exception {
        MethodInvocationMessage message = new MethodInvocationMessage(
                RecipeService.class.getMethod("execute", RecipeProcessorContext.class), new Object[] {context});
        String json = mSerializer.serialize(message, SAgentMessage.class);
        MethodInvocationMessage back = (MethodInvocationMessage) mSerializer.deserialize(json, SAgentMessage.class);
        return (RecipeProcessorContext) back.getArguments()[0];
    }

    @Test
    public void turnWithPresentationsAndReverseInvokerRoundTrips() throws Exception {
        RecipeProcessorContext context = new RecipeProcessorContext(null, null,
                new ComponentConfigItem(ComponentConfigItemType.RECIPE, RecipeComponentConfigItemId.BATTERYCHECK, 1, 1, 1, null),
                Calendar.getInstance());
        context.setNodeState(NodeState.NEW);
        DialogContainer dialog = context.getDialogContainer();
        DialogOutputObject out = dialog.getOutput();
        BatteryCheckPresentationImplement battery = new BatteryCheckPresentationImplement();
        battery.setSmartPhoneBatteryLevel(80);
        battery.setAccessoryBatteryLevel(40);
        out.addPresentation(battery);
        out.addSimpleMessage("Phone 80 %");
        out.setReverseInvokerInput(new BatteryCheckReverseInvokerInput(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_A3));
        out.setState(DialogState.WAIT_CLIENT);
        dialog.setRecipeFunction(BatteryCheckFunction.BATTERY_CHECK);
        // The client's answer to the reverse invoke rides on the input.
        dialog.getInput().setReverseInvokerOutput(new BatteryCheckReverseInvokerOutput(
                BatteryCheckSlotCheckResultStatus.CHECK_RESULT_SUCCESS, 80,
                BatteryCheckSlotCheckResultStatus.NO_CHECK, -1));

        RecipeProcessorContext back = sendAndReadBack(context);

        assertEquals(context.getRecipeContextId(), back.getRecipeContextId());
        assertEquals(NodeState.NEW, back.getNodeState());
        assertEquals("batterycheck", back.getComponentConfigItem().getId().getCode());
        DialogContainer backDialog = back.getDialogContainer();
        assertEquals(BatteryCheckFunction.BATTERY_CHECK, backDialog.getRecipeFunction());
        DialogOutputObject backOut = backDialog.getOutput();
        assertEquals(DialogState.WAIT_CLIENT, backOut.getState());
        List<PresentationContainer> containers = backOut.getPresentationContainers();
        assertEquals(2, containers.size());
        Presentation first = containers.get(0).getPresentation();
        assertTrue(first instanceof BatteryCheckPresentationImplement);
        assertEquals(40, ((BatteryCheckPresentationImplement) first).getAccessoryBatteryLevel());
        assertEquals("Phone 80 %", containers.get(1).getPresentation().getMessages().get(0).getSentence());
        BatteryCheckReverseInvokerInput input = (BatteryCheckReverseInvokerInput) backOut.getReverseInvokerInput();
        assertEquals(BatteryCheckReverseInvokerCommand.BATTERY_CHECK_A3, input.getCommandType());
        BatteryCheckReverseInvokerOutput result =
                (BatteryCheckReverseInvokerOutput) backDialog.getInput().getReverseInvokerOutput();
        assertEquals(80, result.getPhoneLevel());
        assertEquals(BatteryCheckSlotCheckResultStatus.NO_CHECK, result.getWearStatus());
    }

    @Test
    public void presentationListIsDeliveredWithFunctionAndState() throws Exception {
        RecipeProcessorContext context = new RecipeProcessorContext(null, null, null, Calendar.getInstance());
        DialogContainer sent = context.getDialogContainer();
        sent.getOutput().addSimpleMessage("Alarm set for 7:30");
        sent.setRecipeFunction(ClockFunction.CLOCK_SET_ALARM_24H);
        sent.setRecipeFunctionState(ClockFunctionState.EXEC_ALARM);
        DialogContainer dialog = sendAndReadBack(context).getDialogContainer();

        // As the service hands the turn to the UI: one parcel with the presentations, the
        // function and the state.
        ArrayList<PresentationParcelable> list = new ArrayList<PresentationParcelable>();
        for (PresentationContainer container : dialog.getOutput().getPresentationContainers()) {
            list.add(new PresentationParcelable(container.getClassName(), container.getObject()));
        }
        Parcel parcel = Parcel.obtain();
        new PresentationListParcelable(list, dialog.getRecipeFunctionInfo(), dialog.getRecipeFunctionStateInfo())
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List<Presentation> delivered = PresentationListParcelable.CREATOR.createFromParcel(parcel).getPresentations();

        assertEquals(1, delivered.size());
        assertEquals("Alarm set for 7:30", delivered.get(0).getMessages().get(0).getSentence());
        assertEquals(ClockFunction.CLOCK_SET_ALARM_24H, delivered.get(0).getRecipeFunction());
        assertEquals(ClockFunctionState.EXEC_ALARM, delivered.get(0).getRecipeFunctionState());
    }

    @Test
    public void containersRejectWhatCannotBeRebuilt() {
        PresentationContainer unknown = new PresentationContainer();
        ReverseInvokerContainer reverse = new ReverseInvokerContainer();
        try {
            reverse.setObject(null);
            fail();
        } catch (IllegalArgumentException e) {
            // a reverse invoke that gave no result
        }
        try {
            unknown.getPresentation();
            fail();
        } catch (IllegalArgumentException e) {
            // no class name
        }
    }
}
