package jp.co.selletor.tospeakg2v3.jp.exts;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ITts$Stub$Proxy
  implements ITts
{
  private IBinder mRemote;
  
  ITts$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public void addEarcon(String callingApp, String earcon, String packageName, int resId)
    throws RemoteException
  {
    // Parcels come from a shared pool. The finally block returns both, even when transact or
    // readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(earcon);
      data.writeString(packageName);
      data.writeInt(resId);
      // Flags 0 makes this a two-way call that blocks until the service replies. The code must
      // equal TRANSACTION_addEarcon in the Stub.
      this.mRemote.transact(22, data, reply, 0);
      // Rethrows any exception the service recorded in the reply, so even a void call reports
      // remote failures.
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void addEarconFile(String callingApp, String earcon, String filename)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(earcon);
      data.writeString(filename);
      this.mRemote.transact(23, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void addSpeech(String callingApp, String text, String packageName, int resId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(text);
      data.writeString(packageName);
      data.writeInt(resId);
      this.mRemote.transact(15, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void addSpeechFile(String callingApp, String text, String filename)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(text);
      data.writeString(filename);
      this.mRemote.transact(16, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public IBinder asBinder()
  {
    // Returns the wrapped remote binder itself, not a new object.
    return this.mRemote;
  }
  
  public boolean checkLicensee()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(27, data, reply, 0);
      reply.readException();
      // The service encodes the boolean as 1 or 0, and any nonzero value reads as true.
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean generatePhoneticText(String callingApp, String text, String[] params, String filename)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(text);
      // A null params array is written as a null marker, and the service's createStringArray then
      // yields null.
      data.writeStringArray(params);
      data.writeString(filename);
      this.mRemote.transact(20, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public String getInterfaceDescriptor()
  {
    return "jp.co.selletor.tospeakg2v3.jp.exts.ITts";
  }
  
  public String[] getLanguage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(17, data, reply, 0);
      reply.readException();
      // Can be null if the service wrote a null array.
      String[] language = reply.createStringArray();
      return language;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public String getLibInfo(byte[] info)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // A null info array reaches the service as null.
      data.writeByteArray(info);
      this.mRemote.transact(29, data, reply, 0);
      reply.readException();
      // Can be null if the service wrote a null string.
      String libInfo = reply.readString();
      return libInfo;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public String getVoiceInfo(String callingApp, String voiceName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(voiceName);
      this.mRemote.transact(31, data, reply, 0);
      reply.readException();
      String voiceInfo = reply.readString();
      return voiceInfo;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int isLanguageAvailable(String lang, String country, String variant)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(lang);
      data.writeString(country);
      data.writeString(variant);
      this.mRemote.transact(18, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean isPausing()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(11, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean isSpeaking()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean isStartupError()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(28, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int isVoiceAvailable(String lang, String country, String variant, String[] keys, String[] values)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(lang);
      data.writeString(country);
      data.writeString(variant);
      data.writeStringArray(keys);
      data.writeStringArray(values);
      // keys is written before values, and the Stub reads them in that same order.
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int pause(String callingApp)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      this.mRemote.transact(13, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int playEarcon(String callingApp, String earcon, int queueMode, String[] params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(earcon);
      data.writeInt(queueMode);
      data.writeStringArray(params);
      this.mRemote.transact(21, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int playSilence(String callingApp, long duration, int queueMode, String[] params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      // duration is written as a 64-bit long and read back with readLong. Changing its type on one
      // side only shifts every later field.
      data.writeLong(duration);
      data.writeInt(queueMode);
      data.writeStringArray(params);
      this.mRemote.transact(26, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int registerCallback(String callingApp, ITtsCallback callback)
    throws RemoteException
  {
    IBinder binder = null;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      // A null callback sends a null binder instead of throwing. The service side then receives
      // null.
      if (callback != null) {
        binder = callback.asBinder();
      }
      data.writeStrongBinder(binder);
      this.mRemote.transact(24, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int restart(String callingApp)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      this.mRemote.transact(14, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setDepth(String callingApp, int depth)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeInt(depth);
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setLanguage(String callingApp, String lang, String country, String variant)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(lang);
      data.writeString(country);
      data.writeString(variant);
      this.mRemote.transact(19, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setLibInfo(byte[] info, String[] values)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeByteArray(info);
      data.writeStringArray(values);
      this.mRemote.transact(30, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setPitch(String callingApp, int pitch)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeInt(pitch);
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setReadingMode(String callingApp, int mode, int option)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeInt(mode);
      data.writeInt(option);
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setSpeechRate(String callingApp, int speechRate)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeInt(speechRate);
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setUserLex(String callingApp, boolean[] lexFlags, String lexPath, boolean enable)
    throws RemoteException
  {
    int enableValue = 0;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeBooleanArray(lexFlags);
      data.writeString(lexPath);
      // The boolean is sent as int 1 or 0 because the Stub decodes it with readInt() != 0.
      if (enable) {
        enableValue = 1;
      }
      data.writeInt(enableValue);
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setVoice(String callingApp, String lang, String country, String[] keys, String[] values)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(lang);
      data.writeString(country);
      data.writeStringArray(keys);
      data.writeStringArray(values);
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int setVolume(String callingApp, int volume)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeInt(volume);
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int speak(String callingApp, String text, int queueMode, String[] params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(text);
      data.writeInt(queueMode);
      data.writeStringArray(params);
      this.mRemote.transact(9, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int stop(String callingApp)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      this.mRemote.transact(12, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public int unregisterCallback(String callingApp, ITtsCallback callback)
    throws RemoteException
  {
    IBinder binder = null;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      // Null is handled the same way as in registerCallback.
      if (callback != null) {
        binder = callback.asBinder();
      }
      data.writeStrongBinder(binder);
      this.mRemote.transact(25, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
