/*
 * Defines the binder contract between clients and the agent service, where every call returns a
 * nullable SAgentErrorCodeParcelable. The nested Stub takes an incoming transaction, checks the
 * descriptor token, reads the arguments and calls the implementation. It then writes the exception
 * header, the result block and, for out-parameters, a holder block. The nested Proxy does the
 * mirror image on the caller's side. The two sides share nothing but the descriptor string, the
 * code of each method and the byte order of its arguments, so all three must change together.
 * asInterface chooses between calling a same-process stub directly and wrapping a remote binder in
 * Proxy.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;

/**
 * Every method returns the error-code parcelable, or null when the service sent none. Transport
 * failures and rethrown service exceptions arrive as RemoteException or as the exception
 * readException raises. Several holder-typed parameters are out-parameters: the proxy sends
 * nothing for them and fills them from the reply by calling readFromParcel on them, so callers
 * must pass a non-null holder. In a same-process call the implementation receives the caller's own
 * objects directly.
 */
public interface IClientManagerService extends android.os.IInterface {
    /**
     * Code 27. Only the id string is sent, and the reply carries just the exception header and the
     * result block.
     */
    SAgentErrorCodeParcelable clearCache(String clientId) throws android.os.RemoteException;
    /**
     * Code 5. initParam travels behind a presence int, so passing null is allowed and the
     * implementation receives null.
     */
    SAgentErrorCodeParcelable initService(String clientId,
            ServiceInitParmParcelable initParam) throws android.os.RemoteException;
    /**
     * Code 7. Its layout is a single string, the same as every other one-string call, so only the
     * code tells the service which method to run.
     */
    SAgentErrorCodeParcelable pauseService(String clientId) throws android.os.RemoteException;
    /**
     * Code 28. It sends one string and reads back only the result block.
     */
    SAgentErrorCodeParcelable refreshService(String clientId) throws android.os.RemoteException;
    /**
     * Code 32. It sends one string and reads back only the result block.
     */
    SAgentErrorCodeParcelable resetService(String clientId) throws android.os.RemoteException;
    /**
     * Code 12, with the same one-string layout as pauseService.
     */
    SAgentErrorCodeParcelable resumeService(String clientId) throws android.os.RemoteException;
    /**
     * Code 3. The locale is input only: a null locale is sent as presence 0, and nothing about it
     * is read back.
     */
    SAgentErrorCodeParcelable setLocale(String clientId, LocaleParcelable locale)
            throws android.os.RemoteException;
    /**
     * Code 25. The locale is input and the flag is output: the proxy never writes the flag and
     * only fills it from the reply, so the flag must not be null.
     */
    SAgentErrorCodeParcelable setLocaleWithFlag(
            String clientId,
            LocaleParcelable locale,
            BooleanParcelable flag)
            throws android.os.RemoteException;
    /**
     * Code 20. The unit is a nullable input behind a presence int.
     */
    SAgentErrorCodeParcelable setTemperatureUnit2(
            String clientId,
            TemperatureUnitParcelable unit)
            throws android.os.RemoteException;
    /**
     * Code 40. Three strings and then the int are sent by value, and there is no output block.
     */
    SAgentErrorCodeParcelable setStringPairInt(
            String clientId,
            String first,
            String second,
            int value)
            throws android.os.RemoteException;
    /**
     * Code 36. The three strings are input and the value is output only. The stub starts from a
     * new BooleanParcelable and sends back whatever the implementation left in it.
     */
    SAgentErrorCodeParcelable setStringPairBoolean(
            String clientId,
            String first,
            String second,
            BooleanParcelable value)
            throws android.os.RemoteException;
    /**
     * Code 37. Value is output only. Because the service starts from a new IntParcelable, the
     * caller's holder comes back as 0 if the implementation never calls setInt.
     */
    SAgentErrorCodeParcelable setStringPairIntParam(
            String clientId,
            String first,
            String second,
            IntParcelable value)
            throws android.os.RemoteException;
    /**
     * Code 38. The three strings are input and the StringParcelable is an output holder filled
     * from the reply.
     */
    SAgentErrorCodeParcelable setStringPairStringParam(
            String clientId,
            String first,
            String second,
            StringParcelable value)
            throws android.os.RemoteException;
    /**
     * Code 35. The JSON holder is a nullable input, encoded exactly as for updateJson, so the two
     * calls differ only in their code.
     */
    SAgentErrorCodeParcelable setJsonValue(String clientId, JsonParcelable json)
            throws android.os.RemoteException;
    /**
     * Code 19. The nullable list goes first and the int after it, and no output block follows.
     */
    SAgentErrorCodeParcelable speak(
            String clientId,
            SpeechMessageListParcelable messages,
            int value)
            throws android.os.RemoteException;

    /**
     * Code 24. The items are input: they are sent behind a presence int, so null is allowed, and
     * nothing is read back into them.
     */
    SAgentErrorCodeParcelable updateObject(
            String clientId,
            LexItemListParcel items)
            throws android.os.RemoteException;

    /**
     * Code 23. The same list type is output here: the caller's items are never sent, and the list
     * is filled from the reply through its readFromParcel.
     */
    SAgentErrorCodeParcelable setObjectValue(
            String clientId,
            LexItemListParcel items)
            throws android.os.RemoteException;

    /**
     * Code 39. The flag travels as the int 1 or 0 after the three strings.
     */
    SAgentErrorCodeParcelable updateFlag(
            String clientId,
            String first,
            String second,
            boolean flag)
            throws android.os.RemoteException;

    /**
     * Code 15. The command is a nullable input behind a presence int.
     */
    SAgentErrorCodeParcelable sendControlCommand(
            String clientId,
            ControlCommandParcelable command)
            throws android.os.RemoteException;

    /**
     * Code 30. The two ints are sent in parameter order. Neither side checks how they relate, so a
     * first value larger than the second passes through unchanged.
     */
    SAgentErrorCodeParcelable setIntRange(
            String clientId,
            int first,
            int second)
            throws android.os.RemoteException;

    /**
     * Code 26. The states holder is output only and must be non-null.
     */
    SAgentErrorCodeParcelable setBluetoothHeadsetStates(
            String clientId,
            BluetoothHeadsetStatesParcelable states)
            throws android.os.RemoteException;

    /**
     * Code 4. Value is an output holder: nothing is sent for it, and it is filled from the reply
     * after the call.
     */
    SAgentErrorCodeParcelable setBooleanValue(
            String clientId,
            BooleanParcelable value)
            throws android.os.RemoteException;

    /**
     * Code 52. Value is an output holder, filled from the reply.
     */
    SAgentErrorCodeParcelable setStringParam(
            String clientId,
            StringParcelable value)
            throws android.os.RemoteException;

    /**
     * Code 18. The value is written as a long, and the service reads it as a long.
     */
    SAgentErrorCodeParcelable setLongValue(
            String clientId,
            long value)
            throws android.os.RemoteException;

    /**
     * Code 22. The value is written and read as a float.
     */
    SAgentErrorCodeParcelable setFloatValue(
            String clientId,
            float value)
            throws android.os.RemoteException;

    /**
     * Code 21. Value is an output holder, filled from the reply.
     */
    SAgentErrorCodeParcelable setFloatParam(
            String clientId,
            FloatParcelable value)
            throws android.os.RemoteException;

    /**
     * Code 8. State is output only. The service starts from a new SAgentClientStateParcelable,
     * whose state is UNINITIALIZED, so that value comes back when the implementation sets nothing.
     */
    SAgentErrorCodeParcelable setClientState(
            String clientId,
            SAgentClientStateParcelable state
    ) throws android.os.RemoteException;

    /**
     * Code 34. The dialog type is output only.
     */
    SAgentErrorCodeParcelable setDialogType(
            String clientId,
            DialogTypeParcelable dialogType
    ) throws android.os.RemoteException;

    /**
     * Code 14. The event and the parameter are each nullable and each has its own presence int,
     * written in that order.
     */
    SAgentErrorCodeParcelable sendDialogEvent(
            String clientId,
            EventParcelable event,
            DialogParamParcelable dialogParam
    ) throws android.os.RemoteException;

    /**
     * Code 53. This is the only method that sends no id string: the request holds just the token,
     * and config is an output holder.
     */
    SAgentErrorCodeParcelable setComponentConfig(
            ComponentConfigParcelable config
    ) throws android.os.RemoteException;

    /**
     * Code 9. The start parameter is a nullable input.
     */
    SAgentErrorCodeParcelable startService(
            String clientId,
            StartParamParcelable startParam
    ) throws android.os.RemoteException;

    /**
     * Code 16. The UI document is a nullable input.
     */
    SAgentErrorCodeParcelable showUiDoc(
            String clientId,
            UiDocParcelable uiDoc
    ) throws android.os.RemoteException;

    /**
     * Code 33. The capability holder is output only.
     */
    SAgentErrorCodeParcelable setDeviceCapability(
            String clientId,
            DeviceCapabilityParcelable capability
    ) throws android.os.RemoteException;
    /**
     * Code 6. The update parameter is a nullable input.
     */
    SAgentErrorCodeParcelable updateService(
            String clientId,
            UpdateParamParcelable updateParam
    ) throws android.os.RemoteException;

    /**
     * Code 17. Two strings are sent, then the int.
     */
    SAgentErrorCodeParcelable setStringInt(
            String clientId,
            String name,
            int value
    ) throws android.os.RemoteException;

    /**
     * Code 13. The name string is written right after the id, before the presence int of the
     * nullable parameter.
     */
    SAgentErrorCodeParcelable showDialog(
            String clientId,
            String name,
            DialogParamParcelable dialogParam
    ) throws android.os.RemoteException;

    /**
     * Code 41. All four strings are sent in parameter order, and the reply has no output block.
     */
    SAgentErrorCodeParcelable setStringTriple(
            String clientId,
            String first,
            String second,
            String third
    ) throws android.os.RemoteException;

    /**
     * Code 42. Each boolean is sent as its own int of 1 or 0, first before second.
     */
    SAgentErrorCodeParcelable setFlags(
            String clientId,
            boolean first,
            boolean second
    ) throws android.os.RemoteException;

    /**
     * Code 2. It sends one string and reads back only the result block.
     */
    SAgentErrorCodeParcelable stopService(
            String clientId
    ) throws android.os.RemoteException;

    /**
     * Code 43. It sends one string and reads back only the result block.
     */
    SAgentErrorCodeParcelable stopSpeech(
            String clientId
    ) throws android.os.RemoteException;

    /**
     * Code 44. It sends one string and reads back only the result block.
     */
    SAgentErrorCodeParcelable finishSession(
            String clientId
    ) throws android.os.RemoteException;

    /**
     * Code 45. Like every get method here, the reply carries only the result block, so any status
     * information must come inside the returned parcelable.
     */
    SAgentErrorCodeParcelable getStatus(
            String clientId
    ) throws android.os.RemoteException;

    /**
     * Code 46. The single string is sent in the same slot that the other methods use for the
     * client id.
     */
    SAgentErrorCodeParcelable cancelRequest(
            String requestId
    ) throws android.os.RemoteException;

    /**
     * Code 47. It sends one string, and the returned parcelable is the only data that comes back.
     */
    SAgentErrorCodeParcelable getVersion(
            String requestId
    ) throws android.os.RemoteException;

    /**
     * Code 48. It sends one string, and the returned parcelable is the only data that comes back.
     */
    SAgentErrorCodeParcelable getSettings(
            String requestId
    ) throws android.os.RemoteException;

    /**
     * Code 49. It sends one string, and the returned parcelable is the only data that comes back.
     */
    SAgentErrorCodeParcelable getCapabilities(
            String requestId
    ) throws android.os.RemoteException;

    /**
     * Code 50. It sends one string, and the returned parcelable is the only data that comes back.
     */
    SAgentErrorCodeParcelable getState(
            String requestId
    ) throws android.os.RemoteException;

    /**
     * Code 29. The value goes as a long, with no range check on either side.
     */
    SAgentErrorCodeParcelable setTimeout(
            String clientId,
            long value
    ) throws android.os.RemoteException;

    /**
     * Code 51. This has the same layout as setJsonValue: the id string, a presence int, then the
     * JSON holder.
     */
    SAgentErrorCodeParcelable updateJson(
            String clientId,
            JsonParcelable json
    ) throws android.os.RemoteException;

    /**
     * Code 10. The flag is sent as 1 or 0.
     */
    SAgentErrorCodeParcelable enableFeature(
            String clientId,
            boolean flag
    ) throws android.os.RemoteException;

    /**
     * Code 11. Its layout is identical to enableFeature, so a swapped code on one side would call
     * the other method without any parse error.
     */
    SAgentErrorCodeParcelable disableFeature(
            String clientId,
            boolean flag
    ) throws android.os.RemoteException;

    /**
     * Code 31. The int is sent unchanged.
     */
    SAgentErrorCodeParcelable setPriority(
            String clientId,
            int value
    ) throws android.os.RemoteException;

    /**
     * Code 1. The plain binder is passed through as is, while the callback travels as its binder
     * and is rebuilt into a callback on the receiving side. A null callback is written as a null
     * binder.
     */
    SAgentErrorCodeParcelable registerCallback(
            String clientId,
            android.os.IBinder binder,
            IClientManagerServiceCallback callback
    ) throws android.os.RemoteException;

/** Binder stub that dispatches incoming IClientManagerService calls. */
public static abstract class Stub extends Binder implements
        IClientManagerService {
    /**
     * Registers this object under the interface descriptor, so queryLocalInterface on the same
     * binder returns it directly. asInterface relies on that to skip the proxy within one process.
     */
    public Stub() {
        // The descriptor string here must equal the one every case enforces and every proxy writes
        // as its token. If it differed, local lookups would miss and every remote call would be
        // rejected.
        this.attachInterface(this, "com.draratro.csx.sagent.client.aidl.IClientManagerService");
    }

    /**
     * Turns a binder received from elsewhere into the service interface. Null input gives null. A
     * binder in this process that was attached under the same descriptor is returned as is, so its
     * calls run directly without any parcel. Any other binder is wrapped in a proxy that marshals
     * every call.
     */
    public static IClientManagerService asInterface(IBinder input) {
        IClientManagerService service;
        // A null binder yields a null interface rather than a proxy that would fail on its first
        // call.
        if (input == null)
            service = null;
        else {
            IInterface localInterface = input
                    .queryLocalInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
            // The instanceof check stops a local object of another type, attached under this
            // descriptor, from being cast. Such a binder falls back to the proxy instead.
            if ((localInterface != null)
                    && ((localInterface instanceof IClientManagerService)))
                service = (IClientManagerService) localInterface;
            else
                service = new Proxy(
                        input);
        }
        // The caller gets either the same-process object or a new Proxy, never a cached instance,
        // so two calls with the same binder can return different Proxy objects.
        return service;
    }

    /**
     * The stub is itself the binder, so one object is both the local service and what is handed to
     * other processes.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    // Calls with an out-parameter write it to the reply after the result.
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Every listed code leaves this true. Only the default branch can change it, by taking
        // whatever Binder reports.
        boolean result = true;
        // Each of the 53 interface methods owns exactly one code from 1 to 53, and the proxy side
        // uses the same numbers.
        switch (code) {
            // Codes not listed here go to Binder, which handles its own system transactions and
            // reports the rest as not handled.
            default:
                // super.onTransact gives false for unknown codes, and that false is what
                // onTransact then returns.
                result = super.onTransact(code, data, reply, flags);
                break;

            // This value is IBinder.INTERFACE_TRANSACTION. Replying with the descriptor lets a
            // caller ask which interface this binder implements. There is no token check here,
            // because that question is exactly what the caller is asking.
            case 1598968902:
                // Only the descriptor is written here, with no exception header, because this
                // reply is read by the Binder framework rather than by a Proxy method.
                reply.writeString("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                break;

            // Code 1 is registerCallback. It reads one string and then two binders, in the order
            // the proxy writes them.
            case 1:
                // Every call below starts by checking the interface token the proxy wrote first. A
                // mismatched token makes enforceInterface throw before any argument is read.
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");

                // Arguments are read in exactly the order the proxy writes them. The parcel
                // carries no field names, so reordering reads on one side only shifts every later
                // value.
                String strValue_1 = data.readString();
                IBinder strongBinderValue_1 = data.readStrongBinder();
                // The callback arrives as a raw binder and is converted through the callback
                // stub's asInterface.
                IClientManagerServiceCallback strValue2_1 = IClientManagerServiceCallback.Stub
                        .asInterface(data.readStrongBinder());
                // The first binder is passed on as a raw IBinder. Only the second one is converted
                // to a callback.
                SAgentErrorCodeParcelable parcelableValue_1 = registerCallback(
                        strValue_1, strongBinderValue_1, strValue2_1);
                // The exception header is written only after the implementation returned. The
                // proxy reads this header before anything else in the reply.
                reply.writeNoException();
                // Nullable parcelables travel behind a presence int: 1 followed by the object, or
                // 0 alone for null. The reader must take the int first to know whether an object
                // follows.
                if (parcelableValue_1 != null) {
                    // For a non-null result the reply ends up as the header, then 1, then the
                    // error-code body. For null it is the header and then 0.
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE and marks the object as a
                    // return value rather than an argument.
                    parcelableValue_1.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                // No output block follows, because registerCallback has no out-parameter.
                break;

            // Cases are matched by code, not by position, so their order in the switch does not
            // matter. Each code must stay paired with the same method and argument layout on the
            // proxy side.
            case 27:
                // Code 27 maps to clearCache. An exception thrown by the implementation skips
                // writeNoException and the result block, so the reply then holds only what the
                // Binder framework writes for the failure.
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_2 = clearCache(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_2 != null) {
                    reply.writeInt(1);
                    parcelableValue_2.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 44 maps to finishSession. The id string may be null, because writeString(null)
            // on the proxy side comes back as null from readString.
            case 44:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_3 = finishSession(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_3 != null) {
                    reply.writeInt(1);
                    parcelableValue_3.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 46 maps to cancelRequest. It has the same one-string layout.
            case 46:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_4 = cancelRequest(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_4 != null) {
                    reply.writeInt(1);
                    parcelableValue_4.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 28 maps to refreshService.
            case 28:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_5 = refreshService(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_5 != null) {
                    reply.writeInt(1);
                    parcelableValue_5.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 49 maps to getCapabilities. The reply has no data beyond the result block.
            case 49:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_6 = getCapabilities(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_6 != null) {
                    reply.writeInt(1);
                    parcelableValue_6.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 47 maps to getVersion. The reply has no data beyond the result block.
            case 47:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_7 = getVersion(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_7 != null) {
                    reply.writeInt(1);
                    parcelableValue_7.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 48 maps to getSettings. The reply has no data beyond the result block.
            case 48:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_8 = getSettings(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_8 != null) {
                    reply.writeInt(1);
                    parcelableValue_8.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 45 maps to getStatus. The reply has no data beyond the result block.
            case 45:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_9 = getStatus(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_9 != null) {
                    reply.writeInt(1);
                    parcelableValue_9.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 50 maps to getState. The reply has no data beyond the result block.
            case 50:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_10 = getState(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_10 != null) {
                    reply.writeInt(1);
                    parcelableValue_10.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 39 maps to updateFlag. The proxy writes the flag as exactly 1 or 0, so a round
            // trip keeps the value.
            case 39:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // The reads sit inside the argument list. Java evaluates arguments left to right,
                // so the parcel is still consumed in order: three strings, then the flag. Any
                // nonzero int reads as true.
                SAgentErrorCodeParcelable parcelableValue_11 = updateFlag(
                        data.readString(), data.readString(), data.readString(),
                        data.readInt() != 0);
                reply.writeNoException();
                if (parcelableValue_11 != null) {
                    reply.writeInt(1);
                    parcelableValue_11.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 40 maps to setStringPairInt. The int is passed through without any conversion.
            case 40:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // As above, the argument order fixes the read order: three strings, then the int.
                SAgentErrorCodeParcelable parcelableValue_12 = setStringPairInt(
                        data.readString(), data.readString(), data.readString(),
                        data.readInt());
                reply.writeNoException();
                if (parcelableValue_12 != null) {
                    reply.writeInt(1);
                    parcelableValue_12.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 42 maps to setFlags. The proxy writes the first boolean first, so true and
            // false arrive as 1 and then 0.
            case 42:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // Two flags follow the string, each as its own int. The first one read becomes the
                // first boolean parameter.
                SAgentErrorCodeParcelable parcelableValue_13 = setFlags(
                        data.readString(), data.readInt() != 0,
                        data.readInt() != 0);
                reply.writeNoException();
                if (parcelableValue_13 != null) {
                    reply.writeInt(1);
                    parcelableValue_13.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 29 maps to setTimeout.
            case 29:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // The timeout is read as a long, so the sender must write a long as well. An int
                // written on the other side would misalign the read.
                SAgentErrorCodeParcelable parcelableValue_14 = setTimeout(
                        data.readString(), data.readLong());
                reply.writeNoException();
                if (parcelableValue_14 != null) {
                    reply.writeInt(1);
                    parcelableValue_14.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 32 maps to resetService.
            case 32:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_15 = resetService(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_15 != null) {
                    reply.writeInt(1);
                    parcelableValue_15.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 2 maps to stopService.
            case 2:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_16 = stopService(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_16 != null) {
                    reply.writeInt(1);
                    parcelableValue_16.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 12 maps to resumeService.
            case 12:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_17 = resumeService(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_17 != null) {
                    reply.writeInt(1);
                    parcelableValue_17.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 7 maps to pauseService.
            case 7:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_18 = pauseService(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_18 != null) {
                    reply.writeInt(1);
                    parcelableValue_18.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 43 maps to stopSpeech.
            case 43:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                SAgentErrorCodeParcelable parcelableValue_19 = stopSpeech(data
                        .readString());
                reply.writeNoException();
                if (parcelableValue_19 != null) {
                    reply.writeInt(1);
                    parcelableValue_19.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 5 maps to initService. The string is read before the presence int because the
            // proxy writes it first.
            case 5:
                ServiceInitParmParcelable initParam;
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String initTarget = data.readString();
                // An optional input parcelable: presence 0 passes null to initService, so the
                // implementation must accept a null parameter.
                if (data.readInt() != 0)
                    initParam = ServiceInitParmParcelable.CREATOR
                            .createFromParcel(data);
                else
                    initParam = null;
                SAgentErrorCodeParcelable initResult = initService(
                        initTarget, initParam);
                reply.writeNoException();
                if (initResult != null) {
                    reply.writeInt(1);
                    initResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 35 maps to setJsonValue. When presence is nonzero, JsonParcelable's CREATOR
            // reads the class name and then the data string.
            case 35:
                JsonParcelable jsonParam;
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String jsonTarget = data.readString();
                if (data.readInt() != 0)
                    jsonParam = JsonParcelable.CREATOR
                            .createFromParcel(data);
                else
                    jsonParam = null;
                SAgentErrorCodeParcelable jsonResult = setJsonValue(
                        jsonTarget, jsonParam);
                reply.writeNoException();
                if (jsonResult != null) {
                    reply.writeInt(1);
                    jsonResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 37 maps to setStringPairIntParam. Three strings are read, and nothing is read
            // for the int holder.
            case 37:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target = data.readString();
                String feature = data.readString();
                String strValue2 = data.readString();
                // This is an out-parameter. The stub creates the holder itself and never reads it
                // from data, and the implementation fills it during the call.
                IntParcelable intParcelable = new IntParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable = setStringPairIntParam(
                        target, feature, strValue2, intParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                // The out value always follows the result block, flagged 1 and never null, even
                // when the result itself was null. The proxy must read the result first and then
                // the holder.
                reply.writeInt(1);
                intParcelable.writeToParcel(reply, 1);
                break;

            // Code 22 maps to setFloatValue. The float is read right after the string, matching
            // the proxy's writeFloat.
            case 22:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_20 = data.readString();
                float floatValue_1 = data.readFloat();
                SAgentErrorCodeParcelable parcelableValue_20 = setFloatValue(
                        strValue_20, floatValue_1);
                reply.writeNoException();
                if (parcelableValue_20 != null) {
                    reply.writeInt(1);
                    parcelableValue_20.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 36 maps to setStringPairBoolean. It reads three input strings, and the boolean
            // holder goes out only.
            case 36:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target2 = data.readString();
                String feature2 = data.readString();
                String strValue2_3 = data.readString();
                // Same out-parameter pattern: the holder starts empty, and is filled by the
                // implementation and written after the result.
                BooleanParcelable booleanParcelable = new BooleanParcelable();
                SAgentErrorCodeParcelable parcelableValue_22 = setStringPairBoolean(
                        target2, feature2, strValue2_3, booleanParcelable);
                reply.writeNoException();
                if (parcelableValue_22 != null) {
                    reply.writeInt(1);
                    parcelableValue_22.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                // The presence int is always 1 here, because the holder created above is never
                // null.
                reply.writeInt(1);
                booleanParcelable.writeToParcel(reply, 1);
                break;

            // Code 41 maps to setStringTriple. The four strings become the four parameters in read
            // order, and no output block is written.
            case 41:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");

                String strValue1_5 = data.readString();
                String strValue2_5 = data.readString();
                String strValue3 = data.readString();
                String strValue4 = data.readString();
                SAgentErrorCodeParcelable parcelableValue_24 = setStringTriple(
                        strValue1_5, strValue2_5, strValue3, strValue4);
                reply.writeNoException();
                if (parcelableValue_24 != null) {
                    reply.writeInt(1);
                    parcelableValue_24.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 38 maps to setStringPairStringParam. The holder created here starts empty, and
            // whatever the implementation puts in it is what the caller receives.
            case 38:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target3 = data.readString();
                String feature22 = data.readString();
                String strValue2_7 = data.readString();
                StringParcelable stringParcelable = new StringParcelable();
                SAgentErrorCodeParcelable parcelableValue_26 = setStringPairStringParam(
                        target3, feature22, strValue2_7, stringParcelable);
                reply.writeNoException();
                if (parcelableValue_26 != null) {
                    reply.writeInt(1);
                    parcelableValue_26.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                reply.writeInt(1);
                stringParcelable.writeToParcel(reply, 1);
                break;

            // Code 34 maps to setDialogType.
            case 34:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target4 = data.readString();
                // The dialog type is output only. Nothing is read for it from data, and only the
                // token and the target string are consumed.
                DialogTypeParcelable dialog = new DialogTypeParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable4 = setDialogType(
                        target4, dialog);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable4 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable4.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                dialog.writeToParcel(reply, 1);
                break;
            // Code 30 maps to setIntRange.
            case 30:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue1_9 = data.readString();
                int intValue1_2 = data.readInt();
                int intValue2_8 = data.readInt();
                // The two ints are passed in the order they were read. Nothing in the parcel tells
                // them apart, so both sides must agree which comes first.
                SAgentErrorCodeParcelable parcelableValue_28 = setIntRange(
                        strValue1_9, intValue1_2, intValue2_8);
                reply.writeNoException();
                if (parcelableValue_28 != null) {
                    reply.writeInt(1);
                    parcelableValue_28.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;
            // Code 24 maps to updateObject.
            case 24:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // The same LexItemListParcel type is an input here, read from data and nullable.
                // In the next case it is an output instead.
                String lexTarget = data.readString();
                LexItemListParcel lexItemList;
                if (data.readInt() != 0) {
                    lexItemList = LexItemListParcel.CREATOR
                            .createFromParcel(data);
                } else {
                    lexItemList = null;
                }
                SAgentErrorCodeParcelable  lexResult = updateObject(
                        lexTarget, lexItemList);
                reply.writeNoException();
                if (lexResult != null) {
                    reply.writeInt(1);
                    lexResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 23 maps to setObjectValue.
            case 23:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target11 = data.readString();
                // Unlike the previous case, the list is created empty and only written back, so
                // whatever the caller holds is never read.
                LexItemListParcel lexItem = new LexItemListParcel();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable11 = setObjectValue(target11,lexItem);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable11 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable11.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                lexItem.writeToParcel(reply, 1);
                break;

            // Code 6 maps to updateService. The parameter is optional and is read only when the
            // presence int is nonzero.
            case 6:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String updateTarget = data.readString();
                UpdateParamParcelable updateParam;
                if (data.readInt() != 0) {
                    updateParam = UpdateParamParcelable.CREATOR
                            .createFromParcel(data);
                } else {
                    updateParam = null;
                }
                SAgentErrorCodeParcelable updateResult = updateService(
                        updateTarget, updateParam);
                reply.writeNoException();
                if (updateResult != null) {
                    reply.writeInt(1);
                    updateResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 25 maps to setLocaleWithFlag. The reply carries two blocks: the result, then
            // the flag holder.
            case 25:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target13 = data.readString();
                LocaleParcelable locale;
                if (data.readInt() != 0) {
                    // This case mixes both directions. The locale is read from data before the
                    // call, and the flag holder is only written after it.
                    locale = LocaleParcelable.CREATOR.createFromParcel(data);
                } else {
                    locale = null;
                }
                BooleanParcelable flagParcelable = new BooleanParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable1 = setLocaleWithFlag(
                        target13, locale, flagParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable1 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable1.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                flagParcelable.writeToParcel(reply, 1);
                break;
            // Code 21 maps to setFloatParam. Only the string is read, and the float holder is
            // output only.
            case 21:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_32 = data.readString();
                FloatParcelable floatParcelable = new FloatParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable2 = setFloatParam(strValue_32, floatParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable2 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable2.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                // This is written even when the implementation ignores the holder, so the proxy
                // always finds presence 1 and reads the holder's current contents.
                reply.writeInt(1);
                floatParcelable.writeToParcel(reply, 1);
                break;

            // Code 3 maps to setLocale.
            case 3:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target15 = data.readString();
                LocaleParcelable newLocale;
                if (data.readInt() != 0) {
                    newLocale = LocaleParcelable.CREATOR.createFromParcel(data);
                } else {
                    newLocale = null;
                }
                // The locale is input only, so nothing follows the result block in this reply.
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable3 = setLocale(target15, newLocale);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable3 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable3.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 4 maps to setBooleanValue.
            case 4:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target17 = data.readString();
                // An out holder, filled by the implementation and always written after the result.
                BooleanParcelable boolenaParcelable = new BooleanParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable16 = setBooleanValue(target17, boolenaParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable16 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable16.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                boolenaParcelable.writeToParcel(reply, 1);
                break;

            // Code 52 maps to setStringParam.
            case 52:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_36 = data.readString();
                StringParcelable stringParcelable2 = new StringParcelable();
                // An out holder for a string, written after the result with presence 1.
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable5 = setStringParam(strValue_36, stringParcelable2);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable5 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable5.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                stringParcelable2.writeToParcel(reply, 1);
                break;

            // Code 18 maps to setLongValue.
            case 18:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_38 = data.readString();
                // A long follows the string. The proxy must write a long here, not an int.
                long longValue_1 = data.readLong();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable6 = setLongValue(strValue_38, longValue_1);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable6 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable6.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 11 maps to disableFeature.
            case 11:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_39 = data.readString();
                // The flag is sent as an int, and any nonzero value reads as true.
                boolean boolValue_1 = data.readInt() != 0;
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable7 = disableFeature(strValue_39, boolValue_1);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable7 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable7.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 10 maps to enableFeature.
            case 10:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_40 = data.readString();
                boolean boolValue_2 = data.readInt() != 0;
                // Same layout as the previous case: a string, then an int flag where nonzero means
                // true.
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable8 = enableFeature(strValue_40, boolValue_2);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable8 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable8.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 31 maps to setPriority. A single int follows the string.
            case 31:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_41 = data.readString();
                int intValue1_5 = data.readInt();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable9 = setPriority(strValue_41, intValue1_5);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable9 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable9.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 17 maps to setStringInt.
            case 17:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String strValue_42 = data.readString();
                String strValue2_11 = data.readString();
                // Two strings come before the int. The order of the two strings is fixed only by
                // the order the proxy writes them.
                int intValue3 = data.readInt();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable10 = setStringInt(strValue_42, strValue2_11, intValue3);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable10 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable10.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;

            // Code 8 maps to setClientState. If the implementation leaves the new holder
            // untouched, UNINITIALIZED is what gets written back.
            case 8:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target43 = data.readString();
                // The client state is output only. The holder is filled by the implementation and
                // written after the result.
                SAgentClientStateParcelable sAgentClientStateParcelable = new SAgentClientStateParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable17 = setClientState(target43, sAgentClientStateParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable17 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable17.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                sAgentClientStateParcelable.writeToParcel(reply, 1);
                break;

            // Code 26 maps to setBluetoothHeadsetStates.
            case 26:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target45 = data.readString();
                // The headset states holder is output only, created empty here.
                BluetoothHeadsetStatesParcelable bluetoothHeadsetStatesParcelable = new BluetoothHeadsetStatesParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable12 = setBluetoothHeadsetStates(target45,bluetoothHeadsetStatesParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable12 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable12.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                bluetoothHeadsetStatesParcelable.writeToParcel(reply, 1);

                break;

            // Code 33 maps to setDeviceCapability.
            case 33:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target47 = data.readString();
                // The device capability holder is output only, created empty here.
                DeviceCapabilityParcelable deviceCapabilityParcelable = new DeviceCapabilityParcelable();
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable13 = setDeviceCapability(target47, deviceCapabilityParcelable);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable13 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable13.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                deviceCapabilityParcelable.writeToParcel(reply, 1);
                break;

            // Code 14 maps to sendDialogEvent. Example: with a null event and a present parameter,
            // the data after the string reads 0, 1, then the parameter body.
            case 14:
                // eventData is only another name for data, so reads continue at the same parcel
                // position.
                Parcel eventData = data;
                eventData.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String eventTarget = eventData.readString();
                EventParcelable event;
                if (eventData.readInt() != 0) {
                    event = EventParcelable.CREATOR
                            .createFromParcel(eventData);
                } else {
                    event = null;
                }
                DialogParamParcelable eventDialogParam;
                // The second optional parcelable has its own presence int, read only after the
                // first object has been fully consumed. A createFromParcel that reads too few or
                // too many bytes shifts this flag and everything after it.
                if (eventData.readInt() != 0) {
                    eventDialogParam = DialogParamParcelable.CREATOR
                            .createFromParcel(eventData);
                } else {
                    eventDialogParam = null;
                }
                SAgentErrorCodeParcelable eventResult = sendDialogEvent(
                        eventTarget, event, eventDialogParam);
                reply.writeNoException();
                if (eventResult != null) {
                    reply.writeInt(1);
                    eventResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 19 maps to speak.
            case 19:
                Parcel speakData = data;
                speakData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String speakTarget = speakData.readString();
                // Declared as Object and cast at the call. A null reference passes the cast
                // unchanged, so an absent list reaches speak as null.
                Object speechMessages = null;

                if (speakData.readInt() != 0)
                    speechMessages = SpeechMessageListParcelable.CREATOR
                            .createFromParcel(speakData);
                // The option int comes after the list, so it can only be read once the list has
                // been consumed. Reading it earlier would take the list's presence flag instead.
                int speakOption = speakData.readInt();
                SAgentErrorCodeParcelable speakResult = speak(
                        speakTarget, (SpeechMessageListParcelable) speechMessages, speakOption);
                reply.writeNoException();
                if (speakResult != null) {
                    reply.writeInt(1);
                    speakResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 20 maps to setTemperatureUnit2.
            case 20:
                Parcel unitData = data;
                unitData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String unitTarget = unitData.readString();
                Object temperatureUnit = null;

                if (unitData.readInt() != 0)
                    temperatureUnit = TemperatureUnitParcelable.CREATOR
                            .createFromParcel(unitData);
                // An absent unit arrives as presence 0 and reaches the implementation as null
                // through the cast.
                SAgentErrorCodeParcelable unitResult = setTemperatureUnit2(
                        unitTarget, (TemperatureUnitParcelable) temperatureUnit);
                reply.writeNoException();
                if (unitResult != null) {
                    reply.writeInt(1);
                    unitResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 53 maps to setComponentConfig. It is the only case that reads no id string.
            case 53:
                Parcel configData = data;
                configData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                // Only the token is read. The config is purely an out value, filled by the
                // implementation and written after the result.
                ComponentConfigParcelable componentConfig = new ComponentConfigParcelable();

                SAgentErrorCodeParcelable configResult = setComponentConfig(componentConfig);
                reply.writeNoException();
                if (configResult != null) {
                    reply.writeInt(1);
                    configResult.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                reply.writeInt(1);
                componentConfig.writeToParcel(reply, 1);
                break;

            // Code 13 maps to showDialog.
            case 13:
                Parcel dialogData = data;
                dialogData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String dialogTarget = dialogData.readString();
                // Two strings come before the optional parameter, and their order is fixed by the
                // proxy's write order.
                String dialogArgument = dialogData.readString();
                Object dialogParam = null;

                if (dialogData.readInt() != 0)
                    dialogParam = DialogParamParcelable.CREATOR
                            .createFromParcel(dialogData);
                // A null dialog parameter passes the cast unchanged and reaches showDialog as
                // null.
                SAgentErrorCodeParcelable dialogResult = showDialog(
                        dialogTarget, dialogArgument, (DialogParamParcelable) dialogParam);
                reply.writeNoException();
                if (dialogResult != null) {
                    reply.writeInt(1);
                    dialogResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 16 maps to showUiDoc.
            case 16:
                Parcel uiDocData = data;
                uiDocData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String uiDocTarget = uiDocData.readString();
                Object uiDoc = null;

                if (uiDocData.readInt() != 0)
                    uiDoc = UiDocParcelable.CREATOR
                            .createFromParcel(uiDocData);
                // The UI document is optional input. Presence 0 hands null to showUiDoc.
                SAgentErrorCodeParcelable uiDocResult = showUiDoc(
                        uiDocTarget, (UiDocParcelable) uiDoc);
                reply.writeNoException();
                if (uiDocResult != null) {
                    reply.writeInt(1);
                    uiDocResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 15 maps to sendControlCommand.
            case 15:
                Parcel commandData = data;
                commandData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String commandTarget = commandData.readString();
                Object controlCommand = null;

                if (commandData.readInt() != 0)
                    controlCommand = ControlCommandParcelable.CREATOR
                            .createFromParcel(commandData);
                // The command is optional input. Presence 0 hands null to sendControlCommand.
                SAgentErrorCodeParcelable commandResult = sendControlCommand(
                        commandTarget, (ControlCommandParcelable) controlCommand);
                reply.writeNoException();
                if (commandResult != null) {
                    reply.writeInt(1);
                    commandResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 9 maps to startService.
            case 9:
                Parcel startData = data;
                startData
                        .enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String startTarget = startData.readString();
                Object startParam = null;

                if (startData.readInt() != 0)
                    startParam = StartParamParcelable.CREATOR
                            .createFromParcel(startData);
                // The start parameter is optional input. Presence 0 hands null to startService.
                SAgentErrorCodeParcelable startResult = startService(
                        startTarget, (StartParamParcelable) startParam);
                reply.writeNoException();
                if (startResult != null) {
                    reply.writeInt(1);
                    startResult.writeToParcel(reply, 1);
                } else
                    reply.writeInt(0);
                break;

            // Code 51 maps to updateJson.
            case 51:
                data.enforceInterface("com.draratro.csx.sagent.client.aidl.IClientManagerService");
                String target51= data.readString();
                JsonParcelable param;
                if (data.readInt() != 0) {
                    // JsonParcelable is also the input type of setJsonValue. Both cases read it
                    // the same way: a presence int, then the object.
                    param = JsonParcelable.CREATOR.createFromParcel(data);
                } else {
                    param = null;
                }
                SAgentErrorCodeParcelable paramSAgentErrorCodeParcelable15 = updateJson(target51, param);
                reply.writeNoException();
                if (paramSAgentErrorCodeParcelable15 != null) {
                    reply.writeInt(1);
                    paramSAgentErrorCodeParcelable15.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;
        }

        // This is true for every listed code, and the default branch alone decides it for any
        // other code.
        return result;
    }

/**
 * Client-side binder proxy for IClientManagerService. Every method follows one sequence: write the
 * interface token, write the arguments in a fixed order, make a blocking transact with a fixed
 * code, rethrow any remote exception, then read a presence flag and an optional
 * SAgentErrorCodeParcelable. A null return means the service sent a zero flag. Failures arrive as
 * RemoteException or as an exception rethrown by readException.
 */
private static class Proxy implements IClientManagerService {
   /**
    * All calls go through this binder. It is set once in the constructor and never reassigned in
    * this class.
    */
   private IBinder mRemote;

   /**
    * The binder is stored as given. Nothing here checks that it really serves this interface; the
    * token written at the start of each request is what identifies the call.
    */
   Proxy(IBinder remote) {
      this.mRemote = remote;
   }

   @Override
   public IBinder asBinder() {
      // Returns the same binder the proxy was built with, not a wrapper.
      return this.mRemote;
   }

   @Override
   public final SAgentErrorCodeParcelable registerCallback(String agentName, IBinder key, IClientManagerServiceCallback callback) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      SAgentErrorCodeParcelable _result = null;

      SAgentErrorCodeParcelable result;
      try {
         // The token must be the first item of every request and must equal the descriptor the
         // receiving stub enforces. If it does not match, the stub rejects the call before reading
         // any argument.
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeStrongBinder(key);
         // The callback's binder is sent, not the callback object. A null callback must still
         // write a slot so that the reply layout and the stub's reads stay aligned.
         _data.writeStrongBinder(callback != null?callback.asBinder():null);
         // Flags 0 make this a blocking two-way call, so _reply is filled before transact returns.
         // Code 1 must equal the code the service dispatches this method on. Changing the number
         // on only one side sends the call to a different method.
         this.mRemote.transact(1, _data, _reply, 0);
         // This must run before any other reply read. It consumes the exception header and
         // rethrows a service-side exception, so a failed call never reaches the parsing below.
         _reply.readException();
         // Zero means the service wrote no error-code object. _result then stays null and null is
         // returned.
         if(0 != _reply.readInt()) {
            _result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         }

         result = _result;
      } finally {
         // This runs on both return and throw, so both pooled parcels go back even when transact
         // fails. Neither parcel may be used after recycling, which is why the result is parsed
         // out before this point.
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 3. The string and the presence-flagged locale are sent, and the reply is read only up to
    * the result block because setLocale has no out-parameter.
    */
   @Override
   public final SAgentErrorCodeParcelable setLocale(String agentName, LocaleParcelable locale) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         // Writing 1 and then the body, or 0 alone, lets the stub tell a null locale apart before
         // it tries to unmarshal one.
         if(locale != null) {
            _data.writeInt(1);
            locale.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(3, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            // Returning inside try still runs the finally block, so the parcels are recycled
            // before the caller gets the already-parsed result.
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 25. The locale goes out and the flag comes back. isSuccess must be non-null, because the
    * stub always sends presence 1 for it and this method then calls readFromParcel on it.
    */
   @Override
   public final SAgentErrorCodeParcelable setLocaleWithFlag(String agentName, LocaleParcelable locale, BooleanParcelable isSuccess) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(locale != null) {
            _data.writeInt(1);
            locale.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(25, _data, _reply, 0);
         _reply.readException();
         // There is no early return here, unlike the single-result methods, because the output
         // value that follows the error code must still be read.
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         // The read order is fixed: error-code flag, error-code body, output flag, output body.
         // Reading these in any other order misparses the reply.
         if(0 != _reply.readInt()) {
            // The flag is filled in place, so the caller sees the service's value in the object it
            // passed rather than in the return value.
            isSuccess.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 53. Only the token is written, because the stub reads nothing else for this code. config
    * receives the implementation's values through readFromParcel.
    */
   @Override
   public final SAgentErrorCodeParcelable setComponentConfig(ComponentConfigParcelable config) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         this.mRemote.transact(53, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            // If the stub sent presence 0 here, config would keep whatever it held before the
            // call.
            config.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 10. The boolean is written as 1 for true and 0 for false, and the stub turns any nonzero
    * value back into true.
    */
   @Override
   public final SAgentErrorCodeParcelable enableFeature(String agentName, boolean isSuccess) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeInt(isSuccess?1:0);
         this.mRemote.transact(10, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 11. The layout is the same as enableFeature, so the transact code alone picks the
    * method.
    */
   @Override
   public final SAgentErrorCodeParcelable disableFeature(String agentName, boolean isSuccess) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeInt(isSuccess?1:0);
         this.mRemote.transact(11, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 2. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable stopService(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(2, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 7. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable pauseService(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(7, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 12. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable resumeService(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(12, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 27. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable clearCache(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(27, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 5. A null parm is sent as presence 0 and becomes null in the implementation. Otherwise
    * parm writes itself right after the 1.
    */
   @Override
   public final SAgentErrorCodeParcelable initService(String agentName, ServiceInitParmParcelable parm) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(parm != null) {
            _data.writeInt(1);
            // Flag 0 marks an argument, as opposed to the return-value flag the stub uses for
            // results.
            parm.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(5, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 6. The update parameter travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable updateService(String agentName, UpdateParamParcelable param) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(param != null) {
            _data.writeInt(1);
            param.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(6, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 32. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable resetService(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(32, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 28. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable refreshService(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(28, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 9. The start parameter travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable startService(String agentName, StartParamParcelable param) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(param != null) {
            _data.writeInt(1);
            param.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(9, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 8. Only the id is sent. state is refilled from the reply and must be non-null.
    * SAgentClientStateParcelable.readFromParcel turns an unknown name into null.
    */
   @Override
   public final SAgentErrorCodeParcelable setClientState(String agentName, SAgentClientStateParcelable state) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(8, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         // The result block is always consumed first, whether it held an object or not, so this
         // read lands on the holder's presence int.
         if(0 != _reply.readInt()) {
            state.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 50. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable getState(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(50, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 45. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable getStatus(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(45, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 44. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable finishSession(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(44, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 46. The method's first parameter is written into the id slot that the stub reads first.
    */
   @Override
   public final SAgentErrorCodeParcelable cancelRequest(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(46, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 47. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable getVersion(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(47, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 49. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable getCapabilities(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(49, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 48. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable getSettings(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(48, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 43. Sends the id string alone.
    */
   @Override
   public final SAgentErrorCodeParcelable stopSpeech(String agentName) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(43, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 19. The layout is: id, list presence, list body if present, then the int, which is
    * always written, even when the list is null.
    */
   @Override
   public final SAgentErrorCodeParcelable speak(String agentName, SpeechMessageListParcelable messageList, int priority) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(messageList != null) {
            _data.writeInt(1);
            messageList.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // The int is sent unchanged. No range is enforced on this side, so any int, including
         // negatives, reaches the service.
         _data.writeInt(priority);
         this.mRemote.transact(19, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 16. The UI document travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable showUiDoc(String agentName, UiDocParcelable uiDocList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(uiDocList != null) {
            _data.writeInt(1);
            uiDocList.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(16, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 51. This is byte for byte the same layout as setJsonValue, so only the code
    * distinguishes the two.
    */
   @Override
   public final SAgentErrorCodeParcelable updateJson(String agentName, JsonParcelable jsonList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(jsonList != null) {
            _data.writeInt(1);
            // JsonParcelableBase writes the class name and then the data string, and the stub's
            // CREATOR reads them back in that order.
            jsonList.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(51, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 35. The JSON holder travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable setJsonValue(String agentName, JsonParcelable jsonList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(jsonList != null) {
            _data.writeInt(1);
            jsonList.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(35, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 29. Written with writeLong, so all 64 bits reach the stub's readLong. An int write here
    * would misalign the read.
    */
   @Override
   public final SAgentErrorCodeParcelable setTimeout(String agentName, long timeout) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeLong(timeout);
         this.mRemote.transact(29, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 42. enableFlag and disableFlag go as two ints in that order. The reply has no output
    * block, so result is taken from the result block alone.
    */
   @Override
   public final SAgentErrorCodeParcelable setFlags(String agentName, boolean enableFlag, boolean disableFlag) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeInt(enableFlag?1:0);
         _data.writeInt(disableFlag?1:0);
         this.mRemote.transact(42, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 15. The command travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable sendControlCommand(String agentName, ControlCommandParcelable command) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(command != null) {
            _data.writeInt(1);
            command.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(15, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 31. The priority goes as a plain int, with no range check.
    */
   @Override
   public final SAgentErrorCodeParcelable setPriority(String agentName, int priority) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeInt(priority);
         this.mRemote.transact(31, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 13. modeId is written between the id and the parameter's presence int, which matches the
    * stub reading two strings before the int.
    */
   @Override
   public final SAgentErrorCodeParcelable showDialog(String agentName, String modeId, DialogParamParcelable param) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(modeId);
         if(param != null) {
            _data.writeInt(1);
            param.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(13, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 14. The event block is written before the parameter block. Example: both present gives
    * 1, event body, 1, parameter body.
    */
   @Override
   public final SAgentErrorCodeParcelable sendDialogEvent(String agentName, EventParcelable event, DialogParamParcelable param) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(event != null) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         if(param != null) {
            _data.writeInt(1);
            param.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(14, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 34. Only the id is sent. The type holder must be non-null, and it is refilled from the
    * reply.
    */
   @Override
   public final SAgentErrorCodeParcelable setDialogType(String agentName, DialogTypeParcelable type) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(34, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            type.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 22. The float is written bit for bit with writeFloat.
    */
   @Override
   public final SAgentErrorCodeParcelable setFloatValue(String agentName, float local) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeFloat(local);
         this.mRemote.transact(22, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 33. The capability holder is output only and must be non-null.
    */
   @Override
   public final SAgentErrorCodeParcelable setDeviceCapability(String agentName, DeviceCapabilityParcelable capabilityList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(33, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            capabilityList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 23. The caller's item list is not sent. Its contents are replaced through readFromParcel
    * with what the service wrote.
    */
   @Override
   public final SAgentErrorCodeParcelable setObjectValue(String agentName, LexItemListParcel itemList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(23, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            itemList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 24. The item list is sent as input behind a presence int, and nothing is read back into
    * it.
    */
   @Override
   public final SAgentErrorCodeParcelable updateObject(String agentName, LexItemListParcel itemList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(itemList != null) {
            _data.writeInt(1);
            itemList.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(24, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 21. The float holder is output only and must be non-null.
    */
   @Override
   public final SAgentErrorCodeParcelable setFloatParam(String agentName, FloatParcelable floatList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(21, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            floatList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 52. The string holder is output only and must be non-null.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringParam(String agentName, StringParcelable stringList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(52, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            stringList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 30. min is written before max, and the stub passes the first int it reads as the first
    * argument.
    */
   @Override
   public final SAgentErrorCodeParcelable setIntRange(String agentName, int min, int max) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeInt(min);
         _data.writeInt(max);
         this.mRemote.transact(30, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 17. The order on the wire is the id, then stringKey, then intValue.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringInt(String agentName, String stringKey, int intValue) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeInt(intValue);
         this.mRemote.transact(17, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 40. Three strings go first, then the int.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringPairInt(String agentName, String stringKey, String stringKey2, int intKey) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         _data.writeInt(intKey);
         this.mRemote.transact(40, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 36. Three strings are sent. isSuccess is filled from the reply and must be non-null.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringPairBoolean(String agentName, String stringKey, String stringKey2, BooleanParcelable isSuccess) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         this.mRemote.transact(36, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            isSuccess.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 37. Three strings are sent. intList receives one int from the reply, and that int is 0
    * if the implementation never set it.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringPairIntParam(String agentName, String stringKey, String stringKey2, IntParcelable intList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         this.mRemote.transact(37, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            intList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 38. Three strings are sent, and stringList is filled from the reply.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringPairStringParam(String agentName, String stringKey, String stringKey2, StringParcelable stringList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         this.mRemote.transact(38, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            stringList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 41. Four strings are sent in parameter order.
    */
   @Override
   public final SAgentErrorCodeParcelable setStringTriple(String agentName, String stringKey, String stringKey2, String stringValue) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         _data.writeString(stringValue);
         this.mRemote.transact(41, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 39. Three strings and then the flag as 1 or 0.
    */
   @Override
   public final SAgentErrorCodeParcelable updateFlag(String agentName, String stringKey, String stringKey2, boolean booleanValue) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeString(stringKey);
         _data.writeString(stringKey2);
         _data.writeInt(booleanValue?1:0);
         this.mRemote.transact(39, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 26. The states holder is output only and must be non-null.
    */
   @Override
   public final SAgentErrorCodeParcelable setBluetoothHeadsetStates(String agentName, BluetoothHeadsetStatesParcelable states) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(26, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            states.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 4. Only the id is sent, and booleanList is filled from the reply.
    */
   @Override
   public final SAgentErrorCodeParcelable setBooleanValue(String agentName, BooleanParcelable booleanList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         this.mRemote.transact(4, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
         } else {
            SAgentErrorCodeParcelable _result = null;
            result = _result;
         }

         if(0 != _reply.readInt()) {
            booleanList.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 18. The value goes with writeLong, matching the stub's readLong.
    */
   @Override
   public final SAgentErrorCodeParcelable setLongValue(String agentName, long value) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         _data.writeLong(value);
         this.mRemote.transact(18, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   /**
    * Code 20. The unit travels behind a presence int.
    */
   @Override
   public final SAgentErrorCodeParcelable setTemperatureUnit2(String agentName, TemperatureUnitParcelable value) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      SAgentErrorCodeParcelable result;
      try {
         _data.writeInterfaceToken("com.draratro.csx.sagent.client.aidl.IClientManagerService");
         _data.writeString(agentName);
         if(value != null) {
            _data.writeInt(1);
            value.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         this.mRemote.transact(20, _data, _reply, 0);
         _reply.readException();
         if(0 != _reply.readInt()) {
            result = SAgentErrorCodeParcelable.CREATOR.createFromParcel(_reply);
            return result;
         }

         SAgentErrorCodeParcelable _result = null;
         result = _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }
}
}
}
