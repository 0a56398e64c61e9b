/*
 * Defines a Binder IPC contract for a text-to-speech service, with both ends of it. Callers get an
 * ITts from Stub.asInterface. In the same process that is the service object itself; otherwise it
 * is a Proxy that packs each call into a Parcel. Proxy writes the interface token, then the
 * arguments in declaration order, and sends them under a numeric transaction code. Stub.onTransact
 * checks the token, reads the arguments back in the same order, calls the subclass's
 * implementation, and writes an exception header followed by any result. Both ends must agree on
 * codes, argument order and the descriptor string, since nothing else identifies a call on the
 * wire.
 */
package jp.co.selletor.tospeakg2v3.jp.exts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through a Proxy, each call is a blocking
 * cross-process transaction that can fail when the remote process dies or the transaction cannot
 * be delivered.
 */
public abstract interface ITts
  extends IInterface
{
  /**
   * One of four void methods, along with addEarconFile, addSpeech and addSpeechFile. For each of
   * them the reply Parcel carries only the exception header, so a caller learns of success only by
   * not getting an exception.
   */
  public abstract void addEarcon(String callingApp, String earcon, String packageName, int resId)
    throws RemoteException;
  
  public abstract void addEarconFile(String callingApp, String earcon, String filename)
    throws RemoteException;
  
  public abstract void addSpeech(String callingApp, String text, String packageName, int resId)
    throws RemoteException;
  
  public abstract void addSpeechFile(String callingApp, String text, String filename)
    throws RemoteException;
  
  public abstract boolean checkLicensee()
    throws RemoteException;
  
  /**
   * The boolean result travels as an int: the Stub writes 1 or 0, and the Proxy treats any nonzero
   * value as true.
   */
  public abstract boolean generatePhoneticText(String callingApp, String text, String[] params, String filename)
    throws RemoteException;
  
  public abstract String[] getLanguage()
    throws RemoteException;
  
  /**
   * The byte array is sent with writeByteArray and read with createByteArray, so the service works
   * on its own copy rather than the caller's array.
   */
  public abstract String getLibInfo(byte[] info)
    throws RemoteException;
  
  public abstract String getVoiceInfo(String callingApp, String voiceName)
    throws RemoteException;
  
  /**
   * Unlike most methods here, this one and isVoiceAvailable take no callingApp string, so the
   * first string on the wire is the language.
   */
  public abstract int isLanguageAvailable(String lang, String country, String variant)
    throws RemoteException;
  
  public abstract boolean isPausing()
    throws RemoteException;
  
  public abstract boolean isSpeaking()
    throws RemoteException;
  
  public abstract boolean isStartupError()
    throws RemoteException;
  
  public abstract int isVoiceAvailable(String lang, String country, String variant, String[] keys, String[] values)
    throws RemoteException;
  
  public abstract int pause(String callingApp)
    throws RemoteException;
  
  public abstract int playEarcon(String callingApp, String earcon, int queueMode, String[] params)
    throws RemoteException;
  
  public abstract int playSilence(String callingApp, long duration, int queueMode, String[] params)
    throws RemoteException;
  
  /**
   * The callback crosses the process boundary as a binder object, not by value. The service gets a
   * handle it can later call back through, and the same handle is sent again by
   * unregisterCallback.
   */
  public abstract int registerCallback(String callingApp, ITtsCallback callback)
    throws RemoteException;
  
  public abstract int restart(String callingApp)
    throws RemoteException;
  
  public abstract int setDepth(String callingApp, int depth)
    throws RemoteException;
  
  public abstract int setLanguage(String callingApp, String lang, String country, String variant)
    throws RemoteException;
  
  public abstract int setLibInfo(byte[] info, String[] values)
    throws RemoteException;
  
  public abstract int setPitch(String callingApp, int pitch)
    throws RemoteException;
  
  public abstract int setReadingMode(String callingApp, int mode, int option)
    throws RemoteException;
  
  public abstract int setSpeechRate(String callingApp, int speechRate)
    throws RemoteException;
  
  public abstract int setUserLex(String callingApp, boolean[] lexFlags, String lexPath, boolean enable)
    throws RemoteException;
  
  public abstract int setVoice(String callingApp, String lang, String country, String[] keys, String[] values)
    throws RemoteException;
  
  public abstract int setVolume(String callingApp, int volume)
    throws RemoteException;
  
  public abstract int speak(String callingApp, String text, int queueMode, String[] params)
    throws RemoteException;
  
  public abstract int stop(String callingApp)
    throws RemoteException;
  
  public abstract int unregisterCallback(String callingApp, ITtsCallback callback)
    throws RemoteException;

/**
 * Server-side base. A service subclasses Stub, implements the ITts methods, and returns the Stub
 * from its binding. Incoming transactions arrive in onTransact, which unpacks them and calls those
 * implementations.
 */
public static abstract class Stub
  extends Binder
  implements ITts
{
  /**
   * This is the token Proxy writes at the head of every request and enforceInterface checks. The
   * string literals used throughout both classes must stay equal to it, character for character,
   * or every call fails the interface check.
   */
  private static final String DESCRIPTOR = "jp.co.selletor.tospeakg2v3.jp.exts.ITts";
  /**
   * These codes are the wire contract with Proxy. Renumbering one breaks every client
   * still sending the old value.
   */
  static final int TRANSACTION_addEarcon = 22;
  /**
   * The thirty-one codes cover 1 through 31 exactly once. onTransact's case labels and Proxy's
   * transact calls repeat these numbers as literals, so a change to one constant must be copied by
   * hand to both places.
   */
  static final int TRANSACTION_addEarconFile = 23;
  static final int TRANSACTION_addSpeech = 15;
  static final int TRANSACTION_addSpeechFile = 16;
  static final int TRANSACTION_checkLicensee = 27;
  static final int TRANSACTION_generatePhoneticText = 20;
  static final int TRANSACTION_getLanguage = 17;
  static final int TRANSACTION_getLibInfo = 29;
  static final int TRANSACTION_getVoiceInfo = 31;
  static final int TRANSACTION_isLanguageAvailable = 18;
  static final int TRANSACTION_isPausing = 11;
  static final int TRANSACTION_isSpeaking = 10;
  static final int TRANSACTION_isStartupError = 28;
  static final int TRANSACTION_isVoiceAvailable = 8;
  static final int TRANSACTION_pause = 13;
  static final int TRANSACTION_playEarcon = 21;
  static final int TRANSACTION_playSilence = 26;
  static final int TRANSACTION_registerCallback = 24;
  static final int TRANSACTION_restart = 14;
  static final int TRANSACTION_setDepth = 3;
  static final int TRANSACTION_setLanguage = 19;
  static final int TRANSACTION_setLibInfo = 30;
  static final int TRANSACTION_setPitch = 2;
  static final int TRANSACTION_setReadingMode = 5;
  static final int TRANSACTION_setSpeechRate = 1;
  static final int TRANSACTION_setUserLex = 7;
  static final int TRANSACTION_setVoice = 6;
  static final int TRANSACTION_setVolume = 4;
  static final int TRANSACTION_speak = 9;
  static final int TRANSACTION_stop = 12;
  static final int TRANSACTION_unregisterCallback = 25;
  
  /**
   * attachInterface records this object under the descriptor. Without it, queryLocalInterface in
   * asInterface would return null even in-process, and local callers would needlessly go through a
   * Proxy and Parcels.
   */
  public Stub()
  {
    attachInterface(this, "jp.co.selletor.tospeakg2v3.jp.exts.ITts");
  }
  
  /**
   * Returns the ITts to use for a binder obtained from a service connection. A null binder gives
   * null, a binder from this process gives the service object directly, and any other binder is
   * wrapped in a new Proxy.
   */
  public static ITts asInterface(IBinder binder)
  {
    ITts tts;
    if (binder == null) {
      tts = null;
    } else {
      // queryLocalInterface returns the object passed to attachInterface only when the binder
      // lives in this process; for a remote binder it returns null.
      IInterface localInterface = binder.queryLocalInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // The instanceof check guards against a local object that registered the same descriptor
      // without implementing ITts; such an object falls through to a Proxy instead of a bad cast.
      if ((localInterface != null) && ((localInterface instanceof ITts))) {
        tts = (ITts)localInterface;
      } else {
        // A new Proxy is made on each call; it holds only the binder, so several proxies for one
        // binder all reach the same remote service.
        tts = new Proxy(binder);
      }
    }
    return tts;
  }
  
  /**
   * The Stub is itself the Binder, so passing asBinder() to another process hands over this
   * object, which arrives there as a remote binder.
   */
  public IBinder asBinder()
  {
    return this;
  }
  
  /**
   * Runs on a Binder thread of the service process for each incoming call. It returns true when
   * the code was handled here, and otherwise defers to the base class. Any exception an
   * implementation throws past this method is not written as a result by these cases.
   */
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Starts true because every numbered case below handles its code itself; only the default
    // branch can change it.
    boolean result = true;
    switch (code)
    {
    // Every case follows the same order. It checks the token, reads arguments, calls the
    // implementation, writes the no-exception header, and only then writes any result. Proxy calls
    // readException before reading the result, so the header must come first.
    case 1: 
      // enforceInterface reads the token Proxy wrote and throws SecurityException if it differs
      // from this descriptor, which rejects Parcels built for another interface.
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Java evaluates arguments left to right, so the nested reads consume the Parcel in the
      // order written: callingApp string first, then the rate int.
      int speechRateResult = setSpeechRate(data.readString(), data.readInt());
      reply.writeNoException();
      reply.writeInt(speechRateResult);
      break;
    case 2: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int pitchResult = setPitch(data.readString(), data.readInt());
      reply.writeNoException();
      reply.writeInt(pitchResult);
      break;
    case 3: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int depthResult = setDepth(data.readString(), data.readInt());
      reply.writeNoException();
      reply.writeInt(depthResult);
      break;
    case 4: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int volumeResult = setVolume(data.readString(), data.readInt());
      reply.writeNoException();
      reply.writeInt(volumeResult);
      break;
    case 5: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // The two ints are read as mode then option, matching the order Proxy.setReadingMode writes
      // them; swapping the writes on either side would silently swap the values.
      int readingModeResult = setReadingMode(data.readString(), data.readInt(), data.readInt());
      reply.writeNoException();
      reply.writeInt(readingModeResult);
      break;
    case 6: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Reads callingApp, lang and country, then keys and values as string arrays. Unlike
      // isVoiceAvailable, no variant string is in between, so the two voice calls do not share a
      // layout.
      int voiceResult = setVoice(data.readString(), data.readString(), data.readString(), data.createStringArray(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(voiceResult);
      break;
    case 7: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // This case reads into locals first because the boolean needs converting from its int wire
      // form before the call.
      String callingApp = data.readString();
      boolean[] lexFlags = data.createBooleanArray();
      String lexPath = data.readString();
      // Any nonzero int is taken as true; Proxy.setUserLex only ever sends 1 or 0.
      boolean enable = data.readInt() != 0;
      int userLexResult = setUserLex(callingApp, lexFlags, lexPath, enable);
      reply.writeNoException();
      reply.writeInt(userLexResult);
      break;
    case 8: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Reads lang, country and variant with no leading callingApp, then the two arrays, mirroring
      // Proxy.isVoiceAvailable.
      int voiceAvailable = isVoiceAvailable(data.readString(), data.readString(), data.readString(), data.createStringArray(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(voiceAvailable);
      break;
    case 9: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Arguments are callingApp, text, queueMode and params, in that order; the int result from
      // the implementation is returned to the caller unchanged.
      int speakResult = speak(data.readString(), data.readString(), data.readInt(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(speakResult);
      break;
    case 10: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      boolean speaking = isSpeaking();
      reply.writeNoException();
      // Booleans are sent as 1 or 0; for example, isSpeaking returning true writes 1, which Proxy
      // turns back into true.
      reply.writeInt(speaking ? 1 : 0);
      break;
    case 11: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      boolean pausing = isPausing();
      reply.writeNoException();
      reply.writeInt(pausing ? 1 : 0);
      break;
    case 12: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int stopResult = stop(data.readString());
      reply.writeNoException();
      reply.writeInt(stopResult);
      break;
    case 13: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int pauseResult = pause(data.readString());
      reply.writeNoException();
      reply.writeInt(pauseResult);
      break;
    case 14: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int restartResult = restart(data.readString());
      reply.writeNoException();
      reply.writeInt(restartResult);
      break;
    case 15: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Void call: after writeNoException nothing else is written, and Proxy reads nothing
      // further.
      addSpeech(data.readString(), data.readString(), data.readString(), data.readInt());
      reply.writeNoException();
      break;
    case 16: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      addSpeechFile(data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 17: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // A null array from getLanguage is written as a length of -1, which createStringArray on the
      // caller's side turns back into null.
      String[] language = getLanguage();
      reply.writeNoException();
      reply.writeStringArray(language);
      break;
    case 18: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int languageAvailable = isLanguageAvailable(data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      reply.writeInt(languageAvailable);
      break;
    case 19: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int languageResult = setLanguage(data.readString(), data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      reply.writeInt(languageResult);
      break;
    case 20: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // The filename string comes after the params array, so Proxy must write the array before the
      // filename.
      boolean phoneticGenerated = generatePhoneticText(data.readString(), data.readString(), data.createStringArray(), data.readString());
      reply.writeNoException();
      reply.writeInt(phoneticGenerated ? 1 : 0);
      break;
    case 21: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int earconResult = playEarcon(data.readString(), data.readString(), data.readInt(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(earconResult);
      break;
    case 22: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      addEarcon(data.readString(), data.readString(), data.readString(), data.readInt());
      reply.writeNoException();
      break;
    case 23: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      addEarconFile(data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 24: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // The raw binder is read and turned into an ITtsCallback through that interface's own
      // Stub.asInterface, so the implementation receives an ITtsCallback rather than an IBinder.
      int registerResult = registerCallback(data.readString(), ITtsCallback.Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(registerResult);
      break;
    case 25: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // The callback is rebuilt from the binder exactly as in registerCallback, so both calls hand
      // the implementation a wrapper around the same binder.
      int unregisterResult = unregisterCallback(data.readString(), ITtsCallback.Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(unregisterResult);
      break;
    case 26: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // duration is read with readLong to match Proxy's writeLong; reading it as an int would
      // misalign queueMode and params.
      int silenceResult = playSilence(data.readString(), data.readLong(), data.readInt(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(silenceResult);
      break;
    case 27: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      boolean licensee = checkLicensee();
      reply.writeNoException();
      reply.writeInt(licensee ? 1 : 0);
      break;
    case 28: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      boolean startupError = isStartupError();
      reply.writeNoException();
      reply.writeInt(startupError ? 1 : 0);
      break;
    case 29: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // getLibInfo takes the byte array as written by Proxy, which may be null if the caller
      // passed null.
      String libInfo = getLibInfo(data.createByteArray());
      reply.writeNoException();
      reply.writeString(libInfo);
      break;
    case 30: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int libInfoResult = setLibInfo(data.createByteArray(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(libInfoResult);
      break;
    case 31: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      String voiceInfo = getVoiceInfo(data.readString(), data.readString());
      reply.writeNoException();
      reply.writeString(voiceInfo);
      break;
    // Binder interface descriptor query
    case 1598968902: 
      // Answers the platform's interface-descriptor query by writing the descriptor. No token is
      // checked here, because such queries carry none.
      reply.writeString("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      break;
    default: 
      // Codes outside 1 to 31 go to Binder's own handling, which covers the platform's standard
      // transactions and returns false for unknown codes.
      result = super.onTransact(code, data, reply, flags);
      break;
    }
    return result;
  }

static class Proxy
  implements ITts
{
  /**
   * Binder of the service process; every call is forwarded through it.
   */
  private IBinder mRemote;
  
  Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  /**
   * Represents the pattern that every Proxy method follows; the later methods differ only in which
   * arguments and results they marshal and in their transaction code.
   */
  public void addEarcon(String callingApp, String earcon, String packageName, int resId)
    throws RemoteException
  {
    // Parcels come from a pool and must be recycled exactly once; the finally block below does
    // that on every path.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token must be the first thing written, because onTransact's enforceInterface reads it
      // before any argument.
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      data.writeString(earcon);
      data.writeString(packageName);
      data.writeInt(resId);
      // Flags 0 makes the call synchronous: this thread blocks until the service's onTransact
      // returns and the reply is filled. 22 is the addEarcon code.
      this.mRemote.transact(22, data, reply, 0);
      // Rethrows any exception the service wrote into the reply. On success it consumes the header
      // that writeNoException wrote, leaving the reply positioned at the result.
      reply.readException();
      return;
    }
    finally
    {
      // Both Parcels are recycled even when transact or readException throws, so a failed call
      // does not leak pooled Parcels.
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
  
  /**
   * Returns the remote binder, not this Proxy, so the object passed on to other code or processes
   * is the service's own binder.
   */
  public IBinder asBinder()
  {
    return this.mRemote;
  }
  
  public boolean checkLicensee()
    throws RemoteException
  {
    // Defaults to false and flips only on a nonzero reply value, matching the Stub's 1 or 0
    // encoding.
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      this.mRemote.transact(27, data, reply, 0);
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
      // writeStringArray accepts null and writes a -1 length, which the service reads back as a
      // null params array.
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
  
  /**
   * Returns the same descriptor string that each request writes as its token.
   */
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
      // The result is read after readException, so an exception from getLanguage surfaces as a
      // thrown exception rather than being read as an array.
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
      // The byte array is copied into the Parcel here; the service cannot change the caller's
      // array.
      data.writeByteArray(info);
      this.mRemote.transact(29, data, reply, 0);
      reply.readException();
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
  
  /**
   * No callingApp is sent, so the first string on the wire is lang; this matches case 18 of
   * onTransact.
   */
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
      // No arguments follow the token; the reply holds the exception header then a 1 or 0 int.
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
      // keys and values go as two separate arrays, in that order; the service reads them back in
      // the same order.
      data.writeStringArray(keys);
      data.writeStringArray(values);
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
      // queueMode is written between the earcon string and the params array, matching the read
      // order in case 21.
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
      // The duration goes as a 64-bit long; case 26 reads it with readLong.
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
    // Stays null when no callback is given, so a null ITtsCallback is sent as a null binder.
    IBinder binder = null;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      // Only the callback's binder goes over the wire; the service side rebuilds an ITtsCallback
      // from it.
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
    // The boolean is sent as an int: 1 for true, 0 for false; case 7 treats any nonzero value as
    // true.
    int enableValue = 0;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      data.writeString(callingApp);
      // lexFlags is written before lexPath; the service reads the boolean array, then the string,
      // then the enable int.
      data.writeBooleanArray(lexFlags);
      data.writeString(lexPath);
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
  
  /**
   * Sends callingApp, lang and country, with no variant, before the two arrays; this layout
   * differs from isVoiceAvailable, which has a variant and no callingApp.
   */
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
      // 9 is the speak code; queueMode and params are passed through without any check here, so
      // their meaning is up to the service.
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
  
  /**
   * Sends callback.asBinder(), the same binder registerCallback sends for the same callback
   * object, so the service receives a handle to the same binder it got at registration.
   */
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
      // As in registerCallback, a null callback is sent as a null binder rather than failing on
      // the client side.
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
}
}
