/*
 * Wraps a bound Android speech service behind a client object whose locale defaults to Japanese.
 * The constructor fills mCachedParams, a flat table of alternating parameter names and values
 * seeded from the "tospeak" shared preferences, then binds the service. The connection callback
 * stores the ITts proxy, asks whether the caller is licensed and reports SUCCESS or ERROR through
 * OnInitListener. Apart from shutdown, public operations run under mStartLock and return an error
 * or empty result until both mStarted and mLicensed hold; on a caught failure they clear mStarted
 * and rebind through initTts. Rate, pitch, volume, depth and reading-mode setters only edit the
 * table, and the whole table is sent with each speak, earcon, silence or phonetic-text request.
 */
package jp.co.selletor.tospeakg2v3.jp.exts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Locale;

/**
 * One instance owns one binding and one parameter table, and its hex hash code is passed to the
 * service as mPackageName.
 */
public class TextToSpeech {

    /**
     * Returned as -1 by most int methods when the service is not ready, when input is rejected or
     * after a caught failure. onInit also receives it when the license check fails.
     */
    public static final int ERROR = -1;

    /**
     * Levels from isLanguageAvailable rise with how much of a locale is supported. setLanguage
     * keeps the country only above LANG_AVAILABLE, and keeps the variant only at
     * LANG_COUNTRY_VAR_AVAILABLE or above.
     */
    public static final int LANG_AVAILABLE = 0;

    public static final int LANG_COUNTRY_AVAILABLE = 1;

    public static final int LANG_COUNTRY_VAR_AVAILABLE = 2;

    public static final int LANG_MISSING_DATA = -1;

    /**
     * Negative levels mean the locale cannot be used. isLanguageAvailable and setLanguage return
     * -2 themselves when not ready, for a null locale or after a caught failure.
     */
    public static final int LANG_NOT_SUPPORTED = -2;

    /**
     * Queue modes are passed unchanged as the queuemode argument of the speak, earcon and silence
     * calls, and this class does not check them.
     */
    public static final int QUEUE_ADD = 1;

    public static final int QUEUE_FLUSH = 0;

    /**
     * onInit receives 0 only when the service reports the caller licensed.
     */
    public static final int SUCCESS = 0;

    /**
     * isVoiceAvailable maps a zero service reply to VOICE_AVAILABLE and any other reply to
     * VOICE_NOT_SUPPORTED. It also returns VOICE_NOT_SUPPORTED for a null or empty voice name
     * without asking the service.
     */
    public static final int VOICE_AVAILABLE = 0;

    public static final int VOICE_NOT_SUPPORTED = 1;

    /**
     * Default locale codes seeded into the table; getLanguage builds its first Locale from them,
     * and setReadingMode compares the language with "JPN" and "ENG" after upper-casing.
     */
    private static final String LOCALE_COUNTRY = "JPN";

    private static final String LOCALE_LANGUAGE = "jpn";

    /**
     * Action of the intent that initTts uses both to bind and to start the speech service.
     */
    private static final String SERVICE_INTENT_NAME = "SAGENT_START_TOSPEAK_TTS_SERVICE_G2V3_JP";

    private static final String TOSPEAK_PACKAGENAME = "jp.co.selletor.tospeakg2v3.jp.exts";

    public static final String ACTION_TTS_QUEUE_PROCESSING_COMPLETED = "com.draratro.csx.sagent.TTS_QUEUE_PROCESSING_COMPLETED";

    /**
     * Name/value table sent whole to the service, with each parameter name at an even index and
     * its current value at the next index. Values written by the setters persist across calls,
     * while resetCachedParams restores stream and utterance id after each request.
     */
    private String[] mCachedParams;

    /**
     * Hex form of this object's hash code, set once in the constructor and passed as the first
     * argument of most service calls.
     */
    private String mPackageName;

    private Context mContext;

    /**
     * Callback stub built by setOnUtteranceCompletedListener and unregistered by shutdown. It
     * stays null until that method runs while the service is ready.
     */
    private ITtsCallback mITtscallback;

    /**
     * Service proxy, set when the binding connects and cleared on disconnect or shutdown. Methods
     * reach it only after the guard; if it is null at that point, the resulting
     * NullPointerException is caught and triggers a rebind.
     */
    ITts mITts;

    /**
     * Answer of checkLicensee at the last connection, where a RemoteException counts as
     * unlicensed. A disconnect does not clear it, so the guards also test mStarted.
     */
    boolean mLicensed;

    /**
     * Receives onInit on each connection while it is set. onServiceDisconnected and shutdown null
     * it, so a later reconnection of the same binding updates the state without notifying anyone.
     */
    TextToSpeech.OnInitListener mInitListener;

    /**
     * True only between onServiceConnected and the next disconnect, shutdown or caught failure.
     * Every guard tests it together with mLicensed.
     */
    boolean mStarted;

    /**
     * Monitor that guards mITts, mStarted, mLicensed and mCachedParams between the caller's
     * threads and the connection callbacks. Java monitors are reentrant, so setVoice can call
     * isVoiceAvailable while holding it.
     */
    final Object mStartLock;

    /**
     * Current binding, replaced by each initTts call and passed to unbindService when rebinding or
     * shutting down.
     */
    private ServiceConnection mServiceConnection;

    /**
     * Told whether the connected service accepted the caller: SUCCESS (0) when licensed, ERROR
     * (-1) otherwise.
     */
    public interface OnInitListener
    {

        public abstract void onInit(int i);
    }

    /**
     * Receives the utterance id passed to the stub registered by setOnUtteranceCompletedListener.
     * As an incoming binder call, it runs on a binder thread rather than on the thread that
     * registered it.
     */
    public interface OnUtteranceCompletedListener
    {

        public abstract void onUtteranceCompleted(String s);
    }

    /**
     * Seeds the parameter table and starts binding, and the listener learns the outcome later from
     * the connection callback. Guarded calls made right after construction therefore return their
     * not-ready values.
     */
    public TextToSpeech(Context context, OnInitListener listener) {
        // Fields are cleared and then filled in below, and mStartLock must exist before initTts
        // runs under it.
        mITts = null;
        mITtscallback = null;
        mContext = null;
        mPackageName = "";
        mInitListener = null;
        mStarted = false;
        mStartLock = new Object();
        mLicensed = false;

        mContext = context;
        // Used as the identifier of this instance in the service calls that take mPackageName.
        mPackageName = Integer.toHexString(hashCode());
        mInitListener = listener;
        // Mode 0 is Context.MODE_PRIVATE. The saved rate, pitch, volume, depth, reading modes and
        // voice come from this file, and the DEFAULT_* constants fill in for keys that are
        // missing.
        SharedPreferences prefs = mContext.getSharedPreferences("tospeak", 0);

        // Each parameter name sits at its position, its value at the position right after it.
        mCachedParams = new String[59*2];

        // Name slots. Positions are even numbers from 0 to 116, so the input tag type value lands
        // in slot 117, the last of the 118.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RATE]                           = "rate";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LANGUAGE]                       = "language";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_COUNTRY]                        = "country";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VARIANT]                        = "variant";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_STREAM]                         = "streamType";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID]                   = "utteranceId";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID_FOR_RESTART]       = "utteranceIdR";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PITCH]                          = "pitch";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOLUME]                         = "volume";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_DEPTH]                          = "depth";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_NUM]               = "readingmode_num";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_ALPHA]             = "readingmode_alpha";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SYMBOL]            = "readingmode_symbol";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SMS]               = "readingmode";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_INPUT_TAG_TYPE]    = "inputtagtype";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEID]                        = "voiceid";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PREFERENCE]                     = "preference";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_INPUT_TYPE]                     = "inputtype";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG1]                   = "userlexflag1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG2]                   = "userlexflag2";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG3]                   = "userlexflag3";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG4]                   = "userlexflag4";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG5]                   = "userlexflag5";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG6]                   = "userlexflag6";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXPREFERENCE]              = "userlexpreference";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_TOFILE_NAME]                    = "tofilename";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyApp]                = "voice_keyApp";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateBegin]          = "voice_keyDateBegin";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateEnd]            = "voice_keyDateEnd";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDate]               = "voice_keyDate";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyUser]               = "voice_keyUser";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDevice]             = "voice_keyDevice";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyModel]              = "voice_keyModel";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyManufacturer]       = "voice_keyManufacturer";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyApp]                 = "pros_keyApp";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateBegin]           = "pros_keyDateBegin";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateEnd]             = "pros_keyDateEnd";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDate]                = "pros_keyDate";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyUser]                = "pros_keyUser";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDevice]              = "pros_keyDevice";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyModel]               = "pros_keyModel";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyManufacturer]        = "pros_keyManufacturer";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RUNNINGKEY]                     = "runningkey";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_ALTINFO]                        = "altinfo";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyApp]                     = "lib_keyApp";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateBegin]               = "lib_keyDateBegin";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateEnd]                 = "lib_keyDateEnd";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDate]                    = "lib_keyDate";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyUser]                    = "lib_keyUser";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDevice]                  = "lib_keyDevice";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyModel]                   = "lib_keyModel";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyManufacturer]            = "lib_keyManufacturer";

        // Rate, pitch, volume and depth are stored as decimal strings of the saved integers; with
        // no saved rate, for example, the slot gets "100" from DEFAULT_RATE.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RATE + 1]                         = String.valueOf(prefs.getInt("default_SpeechRate",       TextToSpeech.Engine.DEFAULT_RATE));
        // The locale starts as jpn/JPN with no variant, the same values getLanguage feeds into a
        // Locale until setLanguage succeeds.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LANGUAGE + 1]                     = LOCALE_LANGUAGE;
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_COUNTRY + 1]                      = LOCALE_COUNTRY;
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VARIANT + 1]                      = "";
        // The default stream goes with every request unless params overrides it, and
        // resetCachedParams puts it back after each request.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_STREAM + 1]                       = String.valueOf(TextToSpeech.Engine.DEFAULT_STREAM);
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1]                 = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID_FOR_RESTART + 1]     = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PITCH + 1]                        = String.valueOf(prefs.getInt("default_Pitch",            TextToSpeech.Engine.DEFAULT_PITCH));
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOLUME + 1]                       = String.valueOf(prefs.getInt("default_Volume",           TextToSpeech.Engine.DEFAULT_VOLUME));
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_DEPTH + 1]                        = String.valueOf(prefs.getInt("default_Depth",            TextToSpeech.Engine.DEFAULT_DEPTH));
        // Reading modes are sent as "1"/"0" flags. Missing preferences fall back to false, so the
        // number, symbol and SMS flags start at "0".
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_NUM + 1]             = ((prefs.getBoolean("default_ReadingMode_NumberDigit",   TextToSpeech.Engine.DEFAULT_READING_MODE_NUM))    ? "1" : "0");
        // The alphabet flag is mapped the other way round: a true preference gives "0", and the
        // false default gives "1".
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_ALPHA + 1]           = ((prefs.getBoolean("default_ReadingMode_Alphabet",      TextToSpeech.Engine.DEFAULT_READING_MODE_ALPHA)) ? "0" : "1");
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SYMBOL + 1]          = ((prefs.getBoolean("default_ReadingMode_Symbol",        TextToSpeech.Engine.DEFAULT_READING_MODE_SYMBOL)) ? "1" : "0");
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SMS + 1]             = ((prefs.getBoolean("default_ReadingMode_Sms",           TextToSpeech.Engine.DEFAULT_READING_MODE_SMS))    ? "1" : "0");
        // Two-step lookup: default_name_ID holds the name of another preference, and that
        // preference's string value is the voice id. "female01" is used when that second key is
        // absent.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEID + 1]                      = String.valueOf(prefs.getString(prefs.getString("default_name_ID", ""), "female01"));
        // Default dictionary preference, the same name that getVoiceInfo, isVoiceAvailable and
        // setVoice fall back to when none is given.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PREFERENCE + 1]             = "tospeak";
        // All six user lexicon flags start on, and setUserLex rewrites them.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG1 + 1]             = "1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG2 + 1]             = "1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG3 + 1]             = "1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG4 + 1]             = "1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG5 + 1]             = "1";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG6 + 1]             = "1";
        // Default lexicon preference, the same one setUserLex falls back to for a null or empty
        // preference.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXPREFERENCE + 1]        = "tospeak_userlex";   
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_TOFILE_NAME + 1]              = "";
        // Voice and prosody dictionary keys start empty and are replaced only when setVoice
        // succeeds.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyApp + 1]          = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateBegin + 1]    = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateEnd + 1]      = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDate + 1]         = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyUser + 1]         = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDevice + 1]       = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyModel + 1]        = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyManufacturer + 1] = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyApp + 1]           = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateBegin + 1]     = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateEnd + 1]       = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDate + 1]          = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyUser + 1]          = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDevice + 1]        = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyModel + 1]         = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyManufacturer + 1]  = "";
        // The running key starts at "0". speak_base and generatePhoneticText overwrite it with
        // each call's key and leave it there.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RUNNINGKEY + 1]               = "0";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_ALTINFO + 1]                  = "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        // Library key slots start empty, and setLibInfo copies the keys it is given into them.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyApp + 1]               = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateBegin + 1]         = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateEnd + 1]           = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDate + 1]              = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyUser + 1]              = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDevice + 1]            = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyModel + 1]             = "";
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyManufacturer + 1]      = "";
        // Each assignment writes its own slot, so placing the highest position last has no effect
        // on the result.
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_INPUT_TAG_TYPE + 1] = ((prefs.getBoolean("default_ReadingMode_InputTagType", TextToSpeech.Engine.DEFAULT_READING_MODE_INPUT_TAG_TYPE)) ? "1" : "0");

        // initTts runs under the lock, like every other caller of it, so the connection callback
        // cannot run until binding setup has finished.
        synchronized (mStartLock) {
            initTts();
        }
    }

    /**
     * Rebinds to the speech service: it drops any older binding, installs a new ServiceConnection,
     * binds with BIND_AUTO_CREATE and starts the service. Callers hold mStartLock, and the outcome
     * arrives later through onServiceConnected rather than as a return value.
     */
    private void initTts() {
        // From here until the new connection reports in, every guard sees the service as
        // unavailable.
        mStarted = false;

        // The previous connection, if any, is released so that only one binding exists.
        if (mServiceConnection != null) {
            // unbindService throws IllegalArgumentException when the connection is not registered;
            // that exception is ignored so the new binding can still be made.
            try {
                mContext.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
            }
        }

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                // Connection callbacks arrive on the main thread. Taking mStartLock makes the
                // switch of mITts, mStarted and mLicensed appear all at once to the other methods.
                synchronized (mStartLock) {
                    mITts = ITts.Stub.asInterface(service);
                    mStarted = true;
                    int result = -1;
                    try {
                        // A RemoteException here counts as unlicensed, so every guarded method
                        // keeps returning its error for as long as this binding lasts.
                        mLicensed = mITts.checkLicensee();
                    } catch (RemoteException e) {
                        mLicensed = false;
                    }
                    // onInit gets 0 (SUCCESS) only for a licensed caller, and -1 (ERROR)
                    // otherwise.
                    if (mLicensed) {
                        result = 0;
                        mLicensed = true;
                    } else {
                        result = -1;
                    }

                    // The listener runs while the lock is held, so a listener that blocks also
                    // holds up every other method. It may still call this object's methods,
                    // because the monitor is reentrant on this thread.
                    if (mInitListener != null) {
                        mInitListener.onInit(result);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the proxy and the listener. mLicensed keeps its old value, but
                // mStarted=false alone makes every guard fail; if the system later reconnects this
                // binding, onServiceConnected runs again without notifying anyone.
                synchronized (mStartLock) {
                    mITts = null;
                    mInitListener = null;
                    mStarted = false;
                }
            }
        };

        // The action and the TOSPEAK_TTS category select the service. setPackage limits the match
        // to the calling app's own package, so the service has to be declared there.
        Intent intent = new Intent(SERVICE_INTENT_NAME);
        intent.addCategory("TOSPEAK_TTS");
        intent.setPackage(mContext.getPackageName());
        // BIND_AUTO_CREATE creates the service when needed. If the binding never connects,
        // mStarted stays false and every guarded method keeps returning its error.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // mStarted was cleared above, and the connection callback cannot run while the caller
        // holds mStartLock. This test therefore passes, and the service is also started
        // explicitly, which keeps it running independently of the binding.
        if (!mStarted) {
            mContext.startService(intent);
        }
    }

    /**
     * Restores the two per-request overrides, stream and utterance id, to their defaults. Request
     * methods call it in finally, so an override never carries into the next call, even after an
     * exception.
     */
    private void resetCachedParams()
    {
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_STREAM + 1]             = String.valueOf(TextToSpeech.Engine.DEFAULT_STREAM);
        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1]       = "";
    }

    /**
     * Shared body of the speak overloads. It writes the input type ("text" or "phonetic") and the
     * running key into the table, applies per-call stream and utterance id overrides, sends the
     * whole table with the text, and records the utterance id for restart. It returns the
     * service's result, or -1 when not ready, for null text or on a caught failure; an empty
     * string is passed on.
     */
    private int speak_base(String text, int queuemode, HashMap<String, String> params, long RunningKey, String Type) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if (null == text) {
                    result = -1;
                } else {
                    // Input type and running key are not reset afterwards. Later requests that
                    // send the table, such as playEarcon or playSilence, therefore carry the
                    // values from the last speak.
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_INPUT_TYPE + 1] = Type;
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RUNNINGKEY + 1] = String.valueOf(RunningKey);
                    try {
                        // Only streamType and utteranceId are read from params, and other keys are
                        // ignored. For example, {streamType=5} sends "5" in slot 9 for this
                        // request only.
                        if ((params != null) && !params.isEmpty()) {
                            String value = null;

                            value = params.get("streamType");
                            if (value != null) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_STREAM + 1] = value;
                            }
                            value = params.get("utteranceId");
                            if (value != null) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1] = value;
                            }
                        }
                        result = mITts.speak(mPackageName, text, queuemode, mCachedParams);
                        // Copies the utterance id just sent, possibly empty, into value slot 61.
                        // That slot is never reset, so it keeps the id from the last speak that
                        // returned without an exception.
                        if(null != mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1])
                        {
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID_FOR_RESTART + 1] = mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1];
                        }
                    } catch (RemoteException e) {
                        // Each caught failure returns -1, clears mStarted and rebinds while the
                        // lock is still held. If the listener is still set, it gets onInit again
                        // when the new binding connects.
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } finally {
                        // Runs on every path through the try, including the catches, so the stream
                        // and utterance id overrides never persist.
                        resetCachedParams();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Passes s and s1 to the service's addEarconFile after requiring both to be non-empty. The
     * result stays 0 unless the guard or an argument check fails or the call throws, in which case
     * it is -1.
     */
    public int addEarcon(String s, String s1) {
        int result = 0;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if (null == s || s.length() == 0) {
                    result = -1;
                } else if (null == s1 || s1.length() == 0) {
                    result = -1;
                }
                else {
                    try {
                        mITts.addEarconFile(mPackageName, s, s1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } 
                }
            }
        }
        return result;
    }

    /**
     * Same checks as the two-string form, but passes s, s1 and i to the service's addEarcon. It
     * returns 0 unless a check fails or the call throws.
     */
    public int addEarcon(String s, String s1, int i) {
        int result = 0;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if (null == s || s.length() == 0) {
                    result = -1;
                } else if (null == s1 || s1.length() == 0) {
                    result = -1;
                } else {
                    try {
                        mITts.addEarcon(mPackageName, s, s1, i);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } 
                }
            }
        }
        return result;
    }

    /**
     * Passes s and s1 to addSpeechFile after requiring both to be non-empty. It returns 0 unless a
     * check fails or the call throws, and -1 in those cases.
     */
    public int addSpeech(String s, String s1) {
        int result = 0;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if ((null == s) || (s.length() == 0)) {
                    result = -1;
                } else if ((null == s1) || (s1.length() == 0)) {
                    result = -1;
                } else {
                    try {
                        mITts.addSpeechFile(mPackageName, s, s1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } 
                }
            }
        }
        return result;
    }

    /**
     * Same checks as the two-string form, but passes s, s1 and i to the service's addSpeech.
     */
    public int addSpeech(String s, String s1, int i) {
        int result = 0;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if (null == s || s.length() == 0) {
                    result = -1; 
                } else if (null == s1 || s1.length() == 0) {
                    result = -1; 
                } else {
                    try {
                        mITts.addSpeech(mPackageName, s, s1, i);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } 
                }
            }
        }
        return result;
    }

    /**
     * Delegates with running key 0.
     */
    public int generatePhoneticText(String s, HashMap<String, String> hashmap, String filename) {
        return generatePhoneticText(s,hashmap,filename,0);
    }

    /**
     * Calls the service's generatePhoneticText with text, the cached table and filename. The table
     * carries this call's running key and, if given, an utteranceId override; streamType is not
     * read here. A true reply becomes 0 and false becomes -1, and null text, an empty filename,
     * the not-ready state and caught failures also give -1.
     */
    public int generatePhoneticText(String text, HashMap<String, String> paramArrayMap, String filename, long RunningKey) {
        int result = -1;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
        } else {
            if (null == text) {
                result = -1;
            } else if ((null == filename) || (filename.length() == 0)) {
                result = -1;
            } else {
               // As in speak_base, the running key stays in the table after this call.
               mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RUNNINGKEY + 1] = String.valueOf(RunningKey);
               try {
                    if ((paramArrayMap != null) && !paramArrayMap.isEmpty()) {
                        String value = null;

                        value = paramArrayMap.get("utteranceId");
                        if (value != null) {
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1] = value;
                        }
                    }
                    result = (mITts.generatePhoneticText(mPackageName, text, mCachedParams, filename) == true ? 0 : -1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } finally {
                    // Restores the utterance id, and the stream, which this method never changes.
                    resetCachedParams();
                }
            }
        }
        }
        return result;
    }

    /**
     * Answers from the table without asking the service: a Locale built from the current language,
     * country and variant values, initially jpn/JPN with an empty variant. It returns null when
     * not ready or after a caught failure.
     */
    public Locale getLanguage() {
        Locale locale = null;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                locale = null;
            } else {
                try {
                    // For example, once setLanguage(Locale.US) is answered with 1, the table holds
                    // eng/USA and an empty variant, and this builds new Locale("eng", "USA", "").
                    locale = new Locale(mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LANGUAGE + 1], mCachedParams[TextToSpeech.Engine.PARAM_POSITION_COUNTRY + 1], mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VARIANT + 1]);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    locale = null;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    locale = null;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return locale;
    }

    /**
     * Asks the service about the license data in LicenseFile and unpacks the reply. A reply
     * starting with 'e' sets status -1; otherwise the first six characters are '1'/'0' flags for
     * app, date, user, device, model and manufacturer, the rest becomes selfinfo, and status is 0.
     * When not ready, for a null LicenseFile, or after a caught failure, the freshly built
     * UseLimitInfo is returned untouched.
     */
    public UseLimitInfo getLibInfo(byte[] LicenseFile) {
       UseLimitInfo info = new UseLimitInfo();
       synchronized (mStartLock)
       {
           if (mStarted && mLicensed) {
               String ret = null;
               if (null == LicenseFile) {
                   return info;
               }
               try {
                   ret = mITts.getLibInfo(LicenseFile);
                   if (ret.charAt(0) == 'e') {
                       info.status = -1;
                   } else {
                       // For example, a reply of "110001rest" sets flgApp, flgDate and
                       // flgManufacturer, and selfinfo becomes "rest".
                       if (ret.charAt(0) == '1') info.flgApp = true;
                       if (ret.charAt(1) == '1') info.flgDate = true;
                       if (ret.charAt(2) == '1') info.flgUser = true;
                       if (ret.charAt(3) == '1') info.flgDevice = true;
                       if (ret.charAt(4) == '1') info.flgModel = true;
                       if (ret.charAt(5) == '1') info.flgManufacturer = true;
                       info.selfinfo = ret.substring(6);
                       info.status = 0;
                   }
               } catch (RemoteException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (NullPointerException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (IllegalStateException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               }
           }
       }
       return info;
    }

    /**
     * Delegates with the default dictionary.
     */
    public UseLimitInfoDic getVoiceInfo (String voiceName) {
        return getVoiceInfo(voiceName, null, null);
    }

    /**
     * Asks the service about the limits of voiceName in a dictionary preference, "tospeak" when
     * none is given. The reply is read by position: characters 0 to 5 are voice dictionary flags
     * and 6 to 11 prosody dictionary flags, each in the order app, date, user, device, model,
     * manufacturer. status stays -1 when not ready, for a null voiceName, on an 'e' at character
     * 12, or after a caught failure.
     */
    public UseLimitInfoDic getVoiceInfo (String voiceName, String preference, String altinfo) {
       UseLimitInfoDic info = new UseLimitInfoDic();
       info.status = -1;
       synchronized (mStartLock)
       {
           if (mStarted && mLicensed && voiceName != null) {
               String dictName;
               String dicinfo;
               if (preference == null || preference.length() == 0) {
                   dictName = "tospeak";
               }
               else {
                   dictName = preference;
               }
               try {
                   dicinfo = mITts.getVoiceInfo(voiceName, dictName);
                   // Character 12 is checked first, so a reply needs at least 13 characters. For
                   // example, "100000000001-" gives status 0 with voiceDic.flgApp and
                   // prosDic.flgManufacturer set.
                   if (dicinfo.charAt(12) == 'e') {
                       return info;
                   } 
                   else {
                       info.status = 0;
                   }
                   if (dicinfo.charAt(0) == '1') info.voiceDic.flgApp = true;
                   if (dicinfo.charAt(1) == '1') info.voiceDic.flgDate = true;
                   if (dicinfo.charAt(2) == '1') info.voiceDic.flgUser = true;
                   if (dicinfo.charAt(3) == '1') info.voiceDic.flgDevice = true;
                   if (dicinfo.charAt(4) == '1') info.voiceDic.flgModel = true;
                   if (dicinfo.charAt(5) == '1') info.voiceDic.flgManufacturer = true;
                   info.voiceDic.status = 0;

                   if (dicinfo.charAt(6) == '1') info.prosDic.flgApp = true;
                   if (dicinfo.charAt(7) == '1') info.prosDic.flgDate = true;
                   if (dicinfo.charAt(8) == '1') info.prosDic.flgUser = true;
                   if (dicinfo.charAt(9) == '1') info.prosDic.flgDevice = true;
                   if (dicinfo.charAt(10) == '1') info.prosDic.flgModel = true;
                   if (dicinfo.charAt(11) == '1') info.prosDic.flgManufacturer = true;
                   info.prosDic.status= 0;
               } catch (RemoteException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (NullPointerException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (IllegalStateException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               }
           }
       }
       return info;
    }

    /**
     * Passes the locale's three-letter language and country codes and its variant to the service
     * and returns the level unchanged; Locale.JAPAN, for example, is sent as jpn, JPN and an empty
     * variant. The cached locale is not changed.
     */
    public int isLanguageAvailable(Locale loc) {
        int result = -2;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -2;
            } else {
                if (null == loc) {
                    result = -2;
                } else {
                    try {
                        result = mITts.isLanguageAvailable(loc.getISO3Language(), loc.getISO3Country(), loc.getVariant());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the service's answer, or false when not ready or after a caught failure, so a false
     * result cannot tell idle from unavailable.
     */
    public boolean isSpeaking() {
        boolean result = false;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = false;
            } else {
                try {
                    result = mITts.isSpeaking();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = false;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = false;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = false;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Delegates with the default dictionary and no keys.
     */
    public int isVoiceAvailable (String voiceName) {
        return isVoiceAvailable(voiceName, null, null, null);
    }

    /**
     * Delegates without keys, so empty key strings are sent.
     */
    public int isVoiceAvailable (String voiceName, String preference, String altinfo) {
        return isVoiceAvailable(voiceName, preference, altinfo, null);
    }

    /**
     * Asks the service whether voiceName can be used with a dictionary preference ("tospeak" by
     * default) and two eight-entry key arrays for the voice and prosody dictionaries. It returns
     * VOICE_AVAILABLE (0) when the service answers 0, and VOICE_NOT_SUPPORTED (1) for any other
     * answer or for a null or empty name. It returns -1 when not ready or after a caught failure,
     * and the table is never changed.
     */
    public int isVoiceAvailable (String voiceName, String preference, String altinfo, UseLimitKeyDic dickey) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                String dictName = null;
                try {
                    if ((preference == null) || (preference.length() == 0)) {
                        dictName = "tospeak";
                    } else {
                        dictName = preference;
                    }
                    
                    if ((voiceName == null) || (voiceName.length() == 0)) {
                        result = VOICE_NOT_SUPPORTED;
                    } else {
                        // Both arrays use the order app, date begin, date end, date, user, device,
                        // model, manufacturer, the same order setLibInfo uses for library keys.
                        String[] voiceDic = new String[8];
                        String[] prosDic = new String[8];

                        // Without keys, every entry is an empty string rather than null.
                        if (dickey == null) {
                            voiceDic[0] = "";
                            voiceDic[1] = "";
                            voiceDic[2] = "";
                            voiceDic[3] = "";
                            voiceDic[4] = "";
                            voiceDic[5] = "";
                            voiceDic[6] = "";
                            voiceDic[7] = "";
                            prosDic[0] = "";
                            prosDic[1] = "";
                            prosDic[2] = "";
                            prosDic[3] = "";
                            prosDic[4] = "";
                            prosDic[5] = "";
                            prosDic[6] = "";
                            prosDic[7] = "";
                        } else {
                            voiceDic[0] = dickey.voiceDic.keyApp;
                            voiceDic[1] = dickey.voiceDic.keyDateBegin;
                            voiceDic[2] = dickey.voiceDic.keyDateEnd;
                            voiceDic[3] = dickey.voiceDic.keyDate;
                            voiceDic[4] = dickey.voiceDic.keyUser;
                            voiceDic[5] = dickey.voiceDic.keyDevice;
                            voiceDic[6] = dickey.voiceDic.keyModel;
                            voiceDic[7] = dickey.voiceDic.keyManufacturer;
                            prosDic[0] = dickey.prosDic.keyApp;
                            prosDic[1] = dickey.prosDic.keyDateBegin;
                            prosDic[2] = dickey.prosDic.keyDateEnd;
                            prosDic[3] = dickey.prosDic.keyDate;
                            prosDic[4] = dickey.prosDic.keyUser;
                            prosDic[5] = dickey.prosDic.keyDevice;
                            prosDic[6] = dickey.prosDic.keyModel;
                            prosDic[7] = dickey.prosDic.keyManufacturer;
                        }

                        // For example, a service reply of 3 maps to VOICE_NOT_SUPPORTED, so
                        // callers only ever see 0, 1 or -1.
                        result = (mITts.isVoiceAvailable(mPackageName, voiceName, dictName, voiceDic, prosDic)== 0 ? VOICE_AVAILABLE : VOICE_NOT_SUPPORTED);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Delegates with the default dictionary and the given keys.
     */
    public int isVoiceAvailable (String voiceName, UseLimitKeyDic dickey) {
        return isVoiceAvailable(voiceName, null, null, dickey);
    }

    /**
     * Passes mPackageName to the service's pause and returns its result, or -1 when not ready or
     * after a caught failure.
     */
    public int pause() {
        int result = 0;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    result = mITts.pause(mPackageName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Plays earcon with queueMode. It applies the same streamType and utteranceId overrides as
     * speak_base, sends the whole table, and undoes the overrides in finally. A null or empty name
     * gives -1 without a service call, and the restart slot is not updated here.
     */
    public int playEarcon(String earcon, int queueMode, HashMap<String, String> params) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if ((earcon == null) || (earcon.length() == 0)) {
                    result = -1;
                } else {
                    try {
                        if (params != null && !params.isEmpty()) {
                            String value = null;

                            value = params.get("streamType");
                            if (value != null) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_STREAM + 1] = value;
                            }
                            value = params.get("utteranceId");
                            if (value != null) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1] = value;
                            }
                        }

                        result = mITts.playEarcon(mPackageName, earcon, queueMode, mCachedParams);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } finally {
                        resetCachedParams();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends duration with queueMode and the table to the service's playSilence. A duration of 0 is
     * accepted and only negative values give -1; only utteranceId is read from params, so the
     * stream stays at its default.
     */
    public int playSilence(long duration, int queueMode, HashMap<String, String> params) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                if (duration < 0) {
                    result = -1;
                } else {
                    try {
                        if ((params != null) && !params.isEmpty()) {
                            String value = null;

                            value = params.get("utteranceId");
                            if (value != null) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_UTTERANCE_ID + 1] = value;
                            }
                        }

                        result = mITts.playSilence(mPackageName, duration, queueMode, mCachedParams);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -1;
                        mStarted = false;
                        initTts();
                    } finally {
                        resetCachedParams();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends only mPackageName to the service's restart and returns its result, or -1 when not
     * ready or after a caught failure.
     */
    public int restart() {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    result = mITts.restart(mPackageName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Clamps depth to MIN_DEPTH..MAX_DEPTH (-4 to 4) and stores it for the next request, with no
     * service call. For example, 7 stores "4", -9 stores "-4" and 2 stores "2". It still returns
     * -1 until the service is connected and licensed.
     */
    public int setDepth(int depth) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                int d = 0;
                try {
                    // The upper bound is applied first and the lower bound to its result, so every
                    // int ends up in range.
                    if (depth > TextToSpeech.Engine.MAX_DEPTH) {
                        d = TextToSpeech.Engine.MAX_DEPTH;
                    } else {
                        d = depth;
                    }
                    if (d < TextToSpeech.Engine.MIN_DEPTH) {
                        d = TextToSpeech.Engine.MIN_DEPTH;
                    }
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_DEPTH + 1] = String.valueOf(d);
                    result = 0;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Asks the service how well the locale is supported. For a non-negative level it always stores
     * the three-letter language, stores the country only from LANG_COUNTRY_AVAILABLE up and the
     * variant only from LANG_COUNTRY_VAR_AVAILABLE up, and blanks the parts not supported. A
     * negative level is returned without touching the table.
     */
    public int setLanguage(Locale loc) {
        int result = -2;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -2;
            } else {
                if (null == loc) {
                    result = -2;
                } else {
                    try {
                        String lang = loc.getISO3Language();
                        String coun = loc.getISO3Country();
                        String varn = loc.getVariant();
                        result = mITts.isLanguageAvailable(lang, coun, varn);
                        if (result >= 0) {
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LANGUAGE + 1] = lang;
                            // For example, Locale("en", "US", "POSIX") answered with 1 stores eng,
                            // USA and an empty variant. An answer of 0 would store eng with an
                            // empty country and variant.
                            if(result > LANG_AVAILABLE) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_COUNTRY + 1] = coun;
                            } else {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_COUNTRY + 1] = "";
                            }
                            if (result >= LANG_COUNTRY_VAR_AVAILABLE) {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VARIANT + 1] = varn;
                            } else {
                                mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VARIANT + 1] = "";
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        result = -2;
                        mStarted = false;
                        initTts();
                    } 
                }
            }
        }
        return result;
    }

    /**
     * Passes license data and eight library keys to the service. The keys are copied into the
     * table's library slots even when LicenseFile is null. Only a non-null LicenseFile also stores
     * its hex form in value slot 99 and calls the service, whose result is returned; every other
     * path, including caught failures, returns -1.
     */
    public int setLibInfo(byte[] LicenseFile, UseLimitKey libkey) {
       int result = -1;
       synchronized (mStartLock)
       {
           if (mStarted && mLicensed) {
               String[] libKeyInfo;
               String sbuffer = "";
               int ecnt = 0;
               try {
                   libKeyInfo = new String[8];
                   ecnt = 0;

                   // A null key set is sent as eight empty strings in the order app, date begin,
                   // date end, date, user, device, model, manufacturer.
                   if ( libkey == null) {
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       libKeyInfo[ecnt] = ""; ++ecnt;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyApp + 1]             = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateBegin + 1]       = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateEnd + 1]         = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDate + 1]            = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyUser + 1]            = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDevice + 1]          = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyModel + 1]           = "";
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyManufacturer + 1]    = "";
                   } else {
                       libKeyInfo[ecnt] = libkey.keyApp; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyDateBegin; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyDateEnd; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyDate; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyUser; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyDevice; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyModel; ++ecnt;
                       libKeyInfo[ecnt] = libkey.keyManufacturer; ++ecnt;

                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyApp + 1]             = libkey.keyApp;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateBegin + 1]       = libkey.keyDateBegin;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDateEnd + 1]         = libkey.keyDateEnd;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDate + 1]            = libkey.keyDate;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyUser + 1]            = libkey.keyUser;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyDevice + 1]          = libkey.keyDevice;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyModel + 1]           = libkey.keyModel;
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LIB_keyManufacturer + 1]    = libkey.keyManufacturer;
                   }
                   if (LicenseFile != null) {
                       // Hex of the first 256 bytes, zero-padded to 256 bytes
                       ecnt = 0;
                       // %02X prints a byte as its unsigned value in two uppercase digits,
                       // (byte)-1 as "FF", so each byte adds exactly two characters. For example,
                       // the three bytes 0x0A, 0xFF, 0x10 give "0AFF10" followed by 253 "00"
                       // pairs, 512 characters in all.
                       while ((ecnt < 256) && (ecnt < LicenseFile.length)) {
                           sbuffer += String.format("%02X", LicenseFile[ecnt]);
                           ++ecnt;
                       }
                       while (ecnt < 256) {
                           sbuffer += "00";
                           ++ecnt;
                       }
                       mCachedParams[TextToSpeech.Engine.PARAM_POSITION_ALTINFO + 1]               = sbuffer;
                       // The service gets the raw array, not the hex string, so here a file longer
                       // than 256 bytes is passed in full.
                       result = mITts.setLibInfo(LicenseFile, libKeyInfo);
                   }
               } catch (RemoteException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (NullPointerException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               } catch (IllegalStateException e) {
                   e.printStackTrace();
                   mStarted = false;
                   initTts();
               }
           }
       }
       return result;
    }

    /**
     * Wraps listener in a new callback stub and registers it with the service under mPackageName,
     * returning the service's result. The field keeps only the newest stub, which is the one
     * shutdown unregisters. A null listener registers a stub that ignores completions, and the
     * method returns -1 when not ready or after a caught failure.
     */
    public int setOnUtteranceCompletedListener(final OnUtteranceCompletedListener listener) {
        int result = -1;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                mITtscallback = new ITtsCallback.Stub() {
                    public void utteranceCompleted(String utteranceId) {
                        if (listener != null) {
                            listener.onUtteranceCompleted(utteranceId);
                        }
                    }
                };

                try {
                    result = mITts.registerCallback(mPackageName, mITtscallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Clamps pitch to 0..1.33 and stores it times 100, truncated to an integer string, which spans
     * MIN_PITCH..MAX_PITCH. For example, 1.0 stores "100", 0.5 stores "50", and 2.0 is clamped and
     * stores "133". Only the table changes, and the next request sends it.
     */
    public int setPitch(float pitch) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                float p = 0;
                try {
                    // A NaN passes both tests and stores "0", because casting NaN to int gives 0.
                    if (pitch < 0) {
                        p = 0;
                    } else  if (pitch > 1.33f) {
                        p = 1.33f;
                    } else {
                        p = pitch;
                    }
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PITCH + 1] = String.valueOf((int)(p * 100.0f));
                    result = 0;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Checks type against the current cached language, then checks value against the two values
     * allowed for that type, and stores value as a string in the matching reading-mode slot, with
     * no service call. It returns 0 on success, and -1 for a rejected language, type or value,
     * when not ready, or after a caught failure.
     */
    public int setReadingMode (int type, int value) {
        int result = -1;
        int langCheck = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    String tLang = mCachedParams[TextToSpeech.Engine.PARAM_POSITION_LANGUAGE + 1];
                    // The language slot holds a three-letter code such as the default "jpn",
                    // compared after upper-casing. Japanese allows every type except TTS_SMS_MODE,
                    // English allows number, SMS and input tag type, and any other language
                    // rejects all types.
                    if (tLang.toUpperCase().equals("JPN")) {
                        if (type == TextToSpeech.Engine.TTS_SMS_MODE) {
                            langCheck = -1;
                        } else {
                            langCheck = 0;
                        }
                    } else if (tLang.toUpperCase().equals("ENG")) {
                        if ((type == TextToSpeech.Engine.TTS_ALPHABET_MODE) || (type == TextToSpeech.Engine.TTS_SYMBOL_MODE)) {
                            langCheck = -1;
                        } else {
                            langCheck = 0;
                        }
                    } else {
                        langCheck = -1;
                    }

                    if (langCheck == -1) {
                        result = -1;
                    } else {
                        // Every type accepts exactly 0 or 1. With the default jpn, for example,
                        // setReadingMode(TTS_NUM_MODE, TTS_NUM_MODE_TELEPHONE) stores "1" in slot
                        // 19 and returns 0, while setReadingMode(TTS_NUM_MODE, 2) returns -1.
                        switch (type) {
                            case TextToSpeech.Engine.TTS_NUM_MODE:
                                if ((value == TextToSpeech.Engine.TTS_NUM_MODE_NUMBER) || (value == TextToSpeech.Engine.TTS_NUM_MODE_TELEPHONE)) {
                                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_NUM + 1] = String.valueOf(value);
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                                break;
                            // The value is stored as given here, whereas the constructor stores
                            // the alphabet preference inverted.
                            case TextToSpeech.Engine.TTS_ALPHABET_MODE:
                                if ((value == TextToSpeech.Engine.TTS_ALPHABET_MODE_ABC) || (value == TextToSpeech.Engine.TTS_ALPHABET_MODE_WORD)) {
                                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_ALPHA + 1] = String.valueOf(value);
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                                break;
                            case TextToSpeech.Engine.TTS_SYMBOL_MODE:
                                if ((value == TextToSpeech.Engine.TTS_SYMBOL_MODE_OFF) || (value == TextToSpeech.Engine.TTS_SYMBOL_MODE_ON)) {
                                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SYMBOL + 1] = String.valueOf(value);
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                                break;
                            case TextToSpeech.Engine.TTS_SMS_MODE:
                                if ((value == TextToSpeech.Engine.TTS_SMS_MODE_OFF) || (value == TextToSpeech.Engine.TTS_SMS_MODE_ON)) {
                                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_SMS + 1] = String.valueOf(value);
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                                break;
                            case TextToSpeech.Engine.TTS_INPUT_TAG_TYPE:
                                if ((value == TextToSpeech.Engine.TTS_INPUT_TAG_TYPE_NONE) || (value == TextToSpeech.Engine.TTS_INPUT_TAG_TYPE_SSML)) {
                                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_READING_MODE_INPUT_TAG_TYPE + 1] = String.valueOf(value);
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                                break;
                            default:
                                result = -1;
                                break;
                        }
                    }
                } catch (NullPointerException e) {
                    result = -1;
                    e.printStackTrace();
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    result = -1;
                    e.printStackTrace();
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Clamps to 0..3.0 and stores the value times 100, truncated, giving the range 0..300 of
     * MIN_RATE..MAX_RATE. For example, 1.5 stores "150", 5.0 stores "300" and -1 stores "0", and a
     * NaN also stores "0".
     */
    public int setSpeechRate(float speechRate) {
        int result = -1;
        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                int r = 0;
                try {
                    float sr = 0;
                    if (speechRate < 0) {
                        sr = 0;
                    } else  if (speechRate > 3.0f) {
                        sr = 3.0f;
                    } else {
                        sr = speechRate;
                    }

                    r = (int)(sr * 100.0f);
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_RATE + 1] = String.valueOf(r);
                    result = 0;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Delegates with the default lexicon preference.
     */
    public int setUserLex (boolean[] UsePref) {
        return setUserLex(UsePref,null,null);
    }

    /**
     * Sets the six user lexicon flags from UsePref and turns on any flag UsePref does not cover.
     * It then picks the lexicon preference ("tospeak_userlex" by default) and passes the flags and
     * preference to the service. It returns the service's result, or -1 when not ready or after a
     * caught failure; the flags stay in the table either way.
     */
    public int setUserLex (boolean[] UsePref, String preference, String[] altinfo) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    int i = 0;
                    int ppos = 0;
                    // The six user lexicon flags sit at every second position from USERLEXFLAG1
                    int lastFlag = (TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG6 - TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG1) / 2;
                    // lastFlag is (44 - 34) / 2 = 5, so indices 0 to 5 map to positions 34, 36,
                    // ..., 44, with each value one slot later.
                    boolean[] userPrefs = new boolean[lastFlag + 1];

                    if (UsePref != null) {
                        // Entries of UsePref past index 5 are ignored. For example, {false, true}
                        // writes "0" to slot 35 and "1" to slot 37, and the next loop turns on
                        // slots 39, 41, 43 and 45.
                        for (i = 0; (i < UsePref.length) && (i <= lastFlag); i++) {
                            ppos = TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG1 + i * 2;
                            mCachedParams[ppos + 1] = (UsePref[i]? "1" : "0");
                            userPrefs[i] = UsePref[i];
                        }
                    }
                    // i continues from where the copy stopped, or from 0 when UsePref is null, so
                    // every flag ends up written.
                    for (; i <= lastFlag; i++) {
                        ppos = TextToSpeech.Engine.PARAM_POSITION_USERLEXFLAG1 + i * 2;
                        mCachedParams[ppos + 1] = "1";
                        userPrefs[i] = true;
                    }

                    if (preference == null || preference.length() == 0) {
                        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXPREFERENCE + 1] = "tospeak_userlex";
                    }
                    else {
                        mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXPREFERENCE + 1] = preference;
                    }
                    // The preference is read back from the table, so the service gets the same
                    // name the table now holds.
                    result = mITts.setUserLex(mPackageName, userPrefs, mCachedParams[TextToSpeech.Engine.PARAM_POSITION_USERLEXPREFERENCE + 1], true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Delegates with the default dictionary and no keys.
     */
    public int setVoice(String voiceName) {
        return setVoice(voiceName,null,null,null);
    }

    /**
     * Delegates without keys.
     */
    public int setVoice(String voiceName, String preference, String altinfo) {
        return setVoice(voiceName,preference,altinfo,null);
    }

    /**
     * Checks voiceName through isVoiceAvailable. Only on VOICE_AVAILABLE does it store the voice
     * id, the dictionary preference and all sixteen voice and prosody dictionary keys in the table
     * for later requests. It returns that answer, which is 1 for a null or empty name or an
     * unsupported voice and -1 when not ready or after a caught failure; a failed check leaves the
     * table unchanged.
     */
    public int setVoice(String voiceName, String preference, String altinfo, UseLimitKeyDic dickey) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    String dictName = null;
                    if ((preference == null) || (preference.length() == 0)) {
                        dictName = "tospeak";
                    }
                    else {
                        dictName = preference;
                    }

                    // A missing key set becomes a new UseLimitKeyDic. isVoiceAvailable then sends
                    // that object's key fields instead of the empty strings it uses for null, and
                    // the same fields are stored on success.
                    if (dickey == null) {
                        dickey = new UseLimitKeyDic();
                    }
                    if ((voiceName == null) || (voiceName.length() == 0)) {
                        result = VOICE_NOT_SUPPORTED;
                    } else {
                        // This calls back into the object while holding mStartLock, which the
                        // reentrant monitor allows. isVoiceAvailable catches RemoteException and
                        // rebinds itself, so this method has no handler for it.
                        result = isVoiceAvailable (voiceName, dictName, altinfo, dickey);
                        if (result == VOICE_AVAILABLE) {
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEID + 1]              = voiceName;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PREFERENCE + 1]           = dictName;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyApp + 1]      = dickey.voiceDic.keyApp;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateBegin+1]  = dickey.voiceDic.keyDateBegin;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDateEnd + 1]  = dickey.voiceDic.keyDateEnd;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDate + 1]     = dickey.voiceDic.keyDate;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyUser + 1]     = dickey.voiceDic.keyUser;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyDevice + 1]   = dickey.voiceDic.keyDevice;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyModel + 1]    = dickey.voiceDic.keyModel;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOICEDIC_keyManufacturer+1]=dickey.voiceDic.keyManufacturer;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyApp + 1]       = dickey.prosDic.keyApp;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateBegin+1]   = dickey.prosDic.keyDateBegin;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDateEnd + 1]   = dickey.prosDic.keyDateEnd;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDate + 1]      = dickey.prosDic.keyDate;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyUser + 1]      = dickey.prosDic.keyUser;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyDevice + 1]    = dickey.prosDic.keyDevice;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyModel + 1]     = dickey.prosDic.keyModel;
                            mCachedParams[TextToSpeech.Engine.PARAM_POSITION_PROSDIC_keyManufacturer+1]= dickey.prosDic.keyManufacturer;
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Delegates with the default dictionary.
     */
    public int setVoice(String voiceName, UseLimitKeyDic dickey) {
        return setVoice(voiceName,null,null,dickey);
    }

    /**
     * Clamps volume to MIN_VOLUME..MAX_VOLUME (0 to 100) and stores it for the next request. For
     * example, 150 stores "100" and -5 stores "0".
     */
    public int setVolume(int volume) {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                int vol = 0;
                try {
                    if (volume > TextToSpeech.Engine.MAX_VOLUME) {
                        vol = TextToSpeech.Engine.MAX_VOLUME;
                    } else {
                        vol = volume;
                    }
                    if (vol < TextToSpeech.Engine.MIN_VOLUME) {
                        vol = TextToSpeech.Engine.MIN_VOLUME;
                    }
                    mCachedParams[TextToSpeech.Engine.PARAM_POSITION_VOLUME + 1] = String.valueOf(vol);
                    result = 0;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Stops speech, unregisters the completion callback, unbinds, and clears the service state.
     * stop takes mStartLock itself, but the remaining steps run without it. Afterwards every
     * guarded method returns early without rebinding, so nothing in this class connects again and
     * a new instance is needed.
     */
    public void shutdown() {
        // stop runs first, while the service is still bound.
        stop();
        // mITts is null if the service never connected or has disconnected, and then there is
        // nothing to unregister.
        if (mITts != null) {
            try {
                mITts.unregisterCallback(mPackageName, mITtscallback);
            } catch (RemoteException e) {
            }
        }
        try {
            // unbindService throws IllegalArgumentException when the connection is no longer
            // registered, and that exception is ignored.
            mContext.unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {

        }
        mITts = null;
        mInitListener = null;
        mStarted = false;
    }

    /**
     * Sends text as plain text with running key 0.
     */
    public int speak(String text, int queuemode, HashMap<String, String> params) {
        return speak_base(text, queuemode, params, 0, "text");
    }

    /**
     * Plain text with the given running key, which stays in the table afterwards.
     */
    public int speak(String text, int queuemode, HashMap<String, String> params, long RunningKey) {
        return speak_base(text, queuemode, params, RunningKey, "text");
    }

    /**
     * Sends s as phonetic input with running key 0.
     */
    public int speakPhoneticText(String s, int i, HashMap<String, String> hashmap) {
        return speak_base(s, i, hashmap, 0, "phonetic");
    }

    /**
     * Phonetic input with the given running key.
     */
    public int speakPhoneticText(String s, int i, HashMap<String, String> hashmap, long RunningKey) {
        return speak_base(s, i, hashmap, RunningKey, "phonetic");
    }

    /**
     * Passes mPackageName to the service's stop and returns its result, or -1 when not ready or
     * after a caught failure. shutdown calls it first.
     */
    public int stop() {
        int result = -1;

        synchronized (mStartLock)
        {
            if (!mStarted || !mLicensed) {
                result = -1;
            } else {
                try {
                    result = mITts.stop(mPackageName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    result = -1;
                    mStarted = false;
                    initTts();
                }
            }
        }
        return result;
    }

    /**
     * Holds the constants the client shares: public reading-mode values and data-check intent
     * strings, protected slot positions into mCachedParams, and private defaults, limits and
     * parameter names. Each PARAM_POSITION is the even index of a name, and its value sits in the
     * next slot.
     */
    public static class Engine {

        public static final String ACTION_CHECK_TTS_DATA = "android.speech.tts.engine.CHECK_TTS_DATA";

        public static final int CHECK_VOICE_DATA_BAD_DATA = -1;

        public static final int CHECK_VOICE_DATA_FAIL = 0;

        public static final int CHECK_VOICE_DATA_MISSING_DATA = -2;

        public static final int CHECK_VOICE_DATA_MISSING_VOLUME = -3;

        public static final int CHECK_VOICE_DATA_PASS = 1;

        /**
         * Stream sent with each request unless params overrides it, and restored by
         * resetCachedParams.
         */
        public static final int DEFAULT_STREAM = 3;

        /**
         * The setReadingMode types 0 to 4 choose the slot, and each type's two allowed values, 0
         * and 1, are what gets stored.
         */
        public static final int TTS_ALPHABET_MODE = 1;

        public static final int TTS_ALPHABET_MODE_ABC = 0;

        public static final int TTS_ALPHABET_MODE_WORD = 1;

        public static final int TTS_INPUT_TAG_TYPE = 4;

        public static final int TTS_INPUT_TAG_TYPE_NONE = 0;

        public static final int TTS_INPUT_TAG_TYPE_SSML = 1;

        public static final int TTS_NUM_MODE = 0;

        public static final int TTS_NUM_MODE_NUMBER = 0;

        public static final int TTS_NUM_MODE_TELEPHONE = 1;

        public static final int TTS_SMS_MODE = 3;

        public static final int TTS_SMS_MODE_OFF = 0;

        public static final int TTS_SMS_MODE_ON = 1;

        public static final int TTS_SYMBOL_MODE = 2;

        public static final int TTS_SYMBOL_MODE_OFF = 0;

        public static final int TTS_SYMBOL_MODE_ON = 1;

        private static final String DEFAULT_SYNTH = "com.svox.pico";

        /**
         * Number of name/value pairs. The table has twice as many slots, 118, and the highest
         * position, 116, plus one is its last index.
         */
        protected static final int NB_CACHED_PARAMS = 59;

        /**
         * Value slot 99 receives the 512-character hex string built by setLibInfo.
         */
        protected static final int PARAM_POSITION_ALTINFO = 98;

        protected static final int PARAM_POSITION_COUNTRY = 4;

        protected static final int PARAM_POSITION_DEPTH = 16;

        protected static final int PARAM_POSITION_INPUT_TYPE = 28;

        protected static final int PARAM_POSITION_LANGUAGE = 2;

        protected static final int PARAM_POSITION_LIB_keyApp = 100;

        protected static final int PARAM_POSITION_LIB_keyDate = 106;

        protected static final int PARAM_POSITION_LIB_keyDateBegin = 102;

        protected static final int PARAM_POSITION_LIB_keyDateEnd = 104;

        protected static final int PARAM_POSITION_LIB_keyDevice = 110;

        protected static final int PARAM_POSITION_LIB_keyManufacturer = 114;

        protected static final int PARAM_POSITION_LIB_keyModel = 112;

        protected static final int PARAM_POSITION_LIB_keyUser = 108;

        protected static final int PARAM_POSITION_PASSPHRASE = 32;

        protected static final int PARAM_POSITION_PITCH = 12;

        protected static final int PARAM_POSITION_PREFERENCE = 30;

        protected static final int PARAM_POSITION_PROSDIC_keyApp = 80;

        protected static final int PARAM_POSITION_PROSDIC_keyDate = 86;

        protected static final int PARAM_POSITION_PROSDIC_keyDateBegin = 82;

        protected static final int PARAM_POSITION_PROSDIC_keyDateEnd = 84;

        protected static final int PARAM_POSITION_PROSDIC_keyDevice = 90;

        protected static final int PARAM_POSITION_PROSDIC_keyManufacturer = 94;

        protected static final int PARAM_POSITION_PROSDIC_keyModel = 92;

        protected static final int PARAM_POSITION_PROSDIC_keyUser = 88;

        protected static final int PARAM_POSITION_RATE = 0;

        protected static final int PARAM_POSITION_READING_MODE_ALPHA = 20;

        protected static final int PARAM_POSITION_READING_MODE_INPUT_TAG_TYPE = 116;

        protected static final int PARAM_POSITION_READING_MODE_NUM = 18;

        protected static final int PARAM_POSITION_READING_MODE_SMS = 24;

        protected static final int PARAM_POSITION_READING_MODE_SYMBOL = 22;

        protected static final int PARAM_POSITION_RUNNINGKEY = 96;

        protected static final int PARAM_POSITION_STREAM = 8;

        protected static final int PARAM_POSITION_TOFILE_NAME = 62;

        /**
         * The six flag positions are two apart, which setUserLex relies on when it computes each
         * position as 34 + 2i.
         */
        protected static final int PARAM_POSITION_USERLEXFLAG1 = 34;

        protected static final int PARAM_POSITION_USERLEXFLAG2 = 36;

        protected static final int PARAM_POSITION_USERLEXFLAG3 = 38;

        protected static final int PARAM_POSITION_USERLEXFLAG4 = 40;

        protected static final int PARAM_POSITION_USERLEXFLAG5 = 42;

        protected static final int PARAM_POSITION_USERLEXFLAG6 = 44;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE1 = 48;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE2 = 50;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE3 = 52;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE4 = 54;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE5 = 56;

        protected static final int PARAM_POSITION_USERLEXPASSPHRASE6 = 58;
        protected static final int PARAM_POSITION_USERLEXPREFERENCE = 46;

        protected static final int PARAM_POSITION_UTTERANCE_ID = 10;

        /**
         * speak_base writes the utterance id just sent into this pair's value slot after each
         * request.
         */
        protected static final int PARAM_POSITION_UTTERANCE_ID_FOR_RESTART = 60;

        protected static final int PARAM_POSITION_VARIANT = 6;

        protected static final int PARAM_POSITION_VOICEDIC_keyApp = 64;

        protected static final int PARAM_POSITION_VOICEDIC_keyDate = 70;

        protected static final int PARAM_POSITION_VOICEDIC_keyDateBegin = 66;

        protected static final int PARAM_POSITION_VOICEDIC_keyDateEnd = 68;

        protected static final int PARAM_POSITION_VOICEDIC_keyDevice = 74;

        protected static final int PARAM_POSITION_VOICEDIC_keyManufacturer = 78;

        protected static final int PARAM_POSITION_VOICEDIC_keyModel = 76;

        protected static final int PARAM_POSITION_VOICEDIC_keyUser = 72;

        protected static final int PARAM_POSITION_VOICEID = 26;

        protected static final int PARAM_POSITION_VOLUME = 14;

        /**
         * Fallbacks for integer preferences in the constructor. The MIN/MAX pairs bound setDepth
         * and setVolume directly, while setPitch and setSpeechRate clamp with float limits that
         * give the same 0..133 and 0..300 after scaling by 100.
         */
        private static final int DEFAULT_DEPTH=                   0;
        private static final int DEFAULT_PITCH=                   100;
        private static final int DEFAULT_RATE=                    100;
        private static final int DEFAULT_VOLUME=                  75;
        private static final int MAX_DEPTH=                       4;
        private static final int MAX_PITCH=                       133;
        private static final int MAX_RATE=                        300;
        private static final int MAX_VOLUME=                      100;
        private static final int MIN_DEPTH=                      -4;
        private static final int MIN_PITCH=                       0;
        private static final int MIN_RATE=                        0;
        private static final int MIN_VOLUME=                      0;
        private static final int USE_DEFAULTS =                   0; 

        /**
         * Fallbacks for missing boolean preferences. With all of them false, every reading flag
         * starts at "0" except alphabet, which the constructor inverts to "1".
         */
        private static final boolean DEFAULT_READING_MODE_NUM   = false;
        private static final boolean DEFAULT_READING_MODE_ALPHA = false;
        private static final boolean DEFAULT_READING_MODE_SYMBOL = false;
        private static final boolean DEFAULT_READING_MODE_SMS = false;
        private static final boolean DEFAULT_READING_MODE_INPUT_TAG_TYPE = false;

        public static final String ACTION_INSTALL_TTS_DATA = "android.speech.tts.engine.INSTALL_TTS_DATA";
        public static final String ACTION_TTS_DATA_INSTALLED = "android.speech.tts.engine.TTS_DATA_INSTALLED";

        public static final String EXTRA_TTS_DATA_INSTALLED = "dataInstalled";

        public static final String EXTRA_VOICE_DATA_FILES = "dataFiles";
        public static final String EXTRA_VOICE_DATA_FILES_INFO = "dataFilesInfo";

        public static final String EXTRA_VOICE_DATA_ROOT_DIRECTORY = "dataRoot";

        /**
         * These are the only two keys that the request methods read from callers' params maps.
         */
        public static final String KEY_PARAM_STREAM = "streamType";
        public static final String KEY_PARAM_UTTERANCE_ID = "utteranceId";
        /**
         * Same strings as the names the constructor writes into the even slots of mCachedParams.
         */
        private static final String KEY_PARAM_ALTINFO = "altinfo";
        private static final String KEY_PARAM_COUNTRY = "country";
        private static final String KEY_PARAM_DEPTH = "depth";
        private static final String KEY_PARAM_ENGINE = "engine";
        private static final String KEY_PARAM_INPUT_TYPE = "inputtype";
        private static final String KEY_PARAM_LANGUAGE = "language";
        private static final String KEY_PARAM_LIB_keyApp = "lib_keyApp";
        private static final String KEY_PARAM_LIB_keyDate = "lib_keyDate";
        private static final String KEY_PARAM_LIB_keyDateBegin = "lib_keyDateBegin";
        private static final String KEY_PARAM_LIB_keyDateEnd = "lib_keyDateEnd";
        private static final String KEY_PARAM_LIB_keyDevice = "lib_keyDevice";
        private static final String KEY_PARAM_LIB_keyManufacturer = "lib_keyManufacturer";
        private static final String KEY_PARAM_LIB_keyModel = "lib_keyModel";
        private static final String KEY_PARAM_LIB_keyUser = "lib_keyUser";
        private static final String KEY_PARAM_PITCH = "pitch";
        private static final String KEY_PARAM_PREFERENCE = "preference";
        private static final String KEY_PARAM_PROSDIC_keyApp = "pros_keyApp";
        private static final String KEY_PARAM_PROSDIC_keyDate = "pros_keyDate";
        private static final String KEY_PARAM_PROSDIC_keyDateBegin = "pros_keyDateBegin";
        private static final String KEY_PARAM_PROSDIC_keyDateEnd = "pros_keyDateEnd";
        private static final String KEY_PARAM_PROSDIC_keyDevice = "pros_keyDevice";
        private static final String KEY_PARAM_PROSDIC_keyManufacturer = "pros_keyManufacturer";
        private static final String KEY_PARAM_PROSDIC_keyModel = "pros_keyModel";
        private static final String KEY_PARAM_PROSDIC_keyUser = "pros_keyUser";
        private static final String KEY_PARAM_RATE = "rate";
        private static final String KEY_PARAM_READING_MODE_ALPHA = "readingmode_alpha";
        private static final String KEY_PARAM_READING_MODE_INPUT_TAG_TYPE = "inputtagtype";
        private static final String KEY_PARAM_READING_MODE_NUM = "readingmode_num";
        private static final String KEY_PARAM_READING_MODE_SMS = "readingmode";
        private static final String KEY_PARAM_READING_MODE_SYMBOL = "readingmode_symbol";
        private static final String KEY_PARAM_RUNNINGKEY = "runningkey";
        private static final String KEY_PARAM_TOFILE_NAME = "tofilename";
        private static final String KEY_PARAM_USERLEXFLAG1 = "userlexflag1";
        private static final String KEY_PARAM_USERLEXFLAG2 = "userlexflag2";
        private static final String KEY_PARAM_USERLEXFLAG3 = "userlexflag3";
        private static final String KEY_PARAM_USERLEXFLAG4 = "userlexflag4";
        private static final String KEY_PARAM_USERLEXFLAG5 = "userlexflag5";
        private static final String KEY_PARAM_USERLEXFLAG6 = "userlexflag6";
        private static final String KEY_PARAM_USERLEXPREFERENCE = "userlexpreference";
        private static final String KEY_PARAM_UTTERANCE_ID_FOR_RESTART = "utteranceIdR";
        private static final String KEY_PARAM_VARIANT = "variant";
        private static final String KEY_PARAM_VOICEDIC_keyApp = "voice_keyApp";
        private static final String KEY_PARAM_VOICEDIC_keyDate = "voice_keyDate";
        private static final String KEY_PARAM_VOICEDIC_keyDateBegin = "voice_keyDateBegin";
        private static final String KEY_PARAM_VOICEDIC_keyDateEnd = "voice_keyDateEnd";
        private static final String KEY_PARAM_VOICEDIC_keyDevice = "voice_keyDevice";
        private static final String KEY_PARAM_VOICEDIC_keyManufacturer = "voice_keyManufacturer";
        private static final String KEY_PARAM_VOICEDIC_keyModel = "voice_keyModel";
        private static final String KEY_PARAM_VOICEDIC_keyUser = "voice_keyUser";
        private static final String KEY_PARAM_VOICEID = "voiceid";
        private static final String KEY_PARAM_VOLUME = "volume";


        /**
         * The TextToSpeech instance given to the constructor.
         */
        final TextToSpeech speech;

        public Engine(TextToSpeech speech) {

            this.speech = speech;
        }
    }
}
