package jp.co.selletor.tospeakg2v3.jp.exts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base class. Subclasses implement the ITts methods, and onTransact turns each
 * incoming code into the matching call and writes the result back.
 */
public abstract class ITts$Stub
  extends Binder
  implements ITts
{
  private static final String DESCRIPTOR = "jp.co.selletor.tospeakg2v3.jp.exts.ITts";
  /**
   * These codes are the wire contract with ITts$Stub$Proxy. Renumbering one breaks every client
   * still sending the old value.
   */
  static final int TRANSACTION_addEarcon = 22;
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
  
  public ITts$Stub()
  {
    // Registers this object under the descriptor so that queryLocalInterface in asInterface finds
    // it for callers in the same process.
    attachInterface(this, "jp.co.selletor.tospeakg2v3.jp.exts.ITts");
  }
  
  /**
   * Returns null for a null binder. Returns the local object when the service is in the caller's
   * process, which skips Parcel marshaling so arrays are passed by reference. Otherwise returns a
   * Proxy.
   */
  public static ITts asInterface(IBinder binder)
  {
    ITts tts;
    if (binder == null) {
      tts = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // A local interface of another type under the same descriptor falls back to a Proxy instead
      // of a bad cast.
      if ((localInterface != null) && ((localInterface instanceof ITts))) {
        tts = (ITts)localInterface;
      } else {
        tts = new ITts$Stub$Proxy(binder);
      }
    }
    return tts;
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  /**
   * Every handled code returns true. Codes outside the switch get Binder's default handling.
   */
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean result = true;
    switch (code)
    {
    case 1: 
      // enforceInterface rejects a parcel whose token does not match the descriptor, before any
      // argument is read.
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Java evaluates arguments left to right, so reads inside the call follow parameter order,
      // which matches the Proxy's write order.
      int speechRateResult = setSpeechRate(data.readString(), data.readInt());
      // The no-exception marker must come before the result because the Proxy calls readException
      // before reading the value.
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
      int readingModeResult = setReadingMode(data.readString(), data.readInt(), data.readInt());
      reply.writeNoException();
      reply.writeInt(readingModeResult);
      break;
    case 6: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int voiceResult = setVoice(data.readString(), data.readString(), data.readString(), data.createStringArray(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(voiceResult);
      break;
    case 7: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      // Arguments are read into locals here, in the same order the Proxy wrote them.
      String callingApp = data.readString();
      boolean[] lexFlags = data.createBooleanArray();
      String lexPath = data.readString();
      // The int is decoded as a boolean, where nonzero means true.
      boolean enable = data.readInt() != 0;
      int userLexResult = setUserLex(callingApp, lexFlags, lexPath, enable);
      reply.writeNoException();
      reply.writeInt(userLexResult);
      break;
    case 8: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int voiceAvailable = isVoiceAvailable(data.readString(), data.readString(), data.readString(), data.createStringArray(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(voiceAvailable);
      break;
    case 9: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int speakResult = speak(data.readString(), data.readString(), data.readInt(), data.createStringArray());
      reply.writeNoException();
      reply.writeInt(speakResult);
      break;
    case 10: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      boolean speaking = isSpeaking();
      reply.writeNoException();
      // Booleans go back as 1 or 0, and the Proxy treats any nonzero value as true.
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
      // Void methods write only the no-exception marker, and the Proxy reads nothing more.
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
      // A null binder makes asInterface return null, so the implementation can receive a null
      // callback.
      int registerResult = registerCallback(data.readString(), ITtsCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(registerResult);
      break;
    case 25: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      int unregisterResult = unregisterCallback(data.readString(), ITtsCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(unregisterResult);
      break;
    case 26: 
      data.enforceInterface("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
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
      // Answered without enforceInterface, since the caller is asking which descriptor this binder
      // has.
      reply.writeString("jp.co.selletor.tospeakg2v3.jp.exts.ITts");
      break;
    default: 
      // The return value of the default handler tells the caller whether the code was recognized.
      result = super.onTransact(code, data, reply, flags);
      break;
    }
    return result;
  }
}
