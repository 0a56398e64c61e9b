package com.draratro.csx.sagent.client.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;

/**
 * Client-side binder proxy for IClientManagerService. Every method follows one sequence: write the
 * interface token, write the arguments in a fixed order, make a blocking transact with a fixed
 * code, rethrow any remote exception, then read a presence flag and an optional
 * SAgentErrorCodeParcelable. A null return means the service sent a zero flag. Failures arrive as
 * RemoteException or as an exception rethrown by readException.
 */
class IClientManagerService$Stub$Proxy implements IClientManagerService {
   /**
    * All calls go through this binder. It is set once in the constructor and never reassigned in
    * this class.
    */
   private IBinder mRemote;

   /**
    * The binder is stored as given. Nothing here checks that it really serves this interface; the
    * token written at the start of each request is what identifies the call.
    */
   IClientManagerService$Stub$Proxy(IBinder remote) {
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
            isSuccess.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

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
            config.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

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

         if(0 != _reply.readInt()) {
            state.readFromParcel(_reply);
         }
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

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

   @Override
   public final SAgentErrorCodeParcelable setJson(String agentName, JsonParcelable jsonList) throws RemoteException {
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

   @Override
   public final SAgentErrorCodeParcelable setStringPairStringValue(String agentName, String stringKey, String stringKey2, String stringValue) throws RemoteException {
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

   @Override
   public final SAgentErrorCodeParcelable setStringPairBooleanValue(String agentName, String stringKey, String stringKey2, boolean booleanValue) throws RemoteException {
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
