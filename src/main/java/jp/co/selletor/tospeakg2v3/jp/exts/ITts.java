package jp.co.selletor.tospeakg2v3.jp.exts;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the speech service. Every call crosses Binder and can throw RemoteException
 * if the service process dies or the transaction fails.
 */
public abstract interface ITts
  extends IInterface
{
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
   * Returns true only when the service replies with a nonzero int.
   */
  public abstract boolean generatePhoneticText(String callingApp, String text, String[] params, String filename)
    throws RemoteException;
  
  public abstract String[] getLanguage()
    throws RemoteException;
  
  public abstract String getLibInfo(byte[] info)
    throws RemoteException;
  
  public abstract String getVoiceInfo(String callingApp, String voiceName)
    throws RemoteException;
  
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
   * The callback is sent as a binder object so the service can call back into the caller's
   * process. A null callback is sent as a null binder.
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
  
  /**
   * lexFlags is sent as a boolean array. enable is sent as an int, 1 or 0.
   */
  public abstract int setUserLex(String callingApp, boolean[] lexFlags, String lexPath, boolean enable)
    throws RemoteException;
  
  /**
   * keys and values are sent as two separate arrays, in that order. Nothing on either side checks
   * that their lengths match.
   */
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
}
