/*
 * Stand-in for the vendor's Japanese TTS service (ToSpeak G2V3), which cannot be had. It is bound
 * by action SAGENT_START_TOSPEAK_TTS_SERVICE_G2V3_JP in the app's own package. It holds no engine,
 * no voice data and no licence, so it refuses the licence check and every request.
 */
package jp.co.selletor.tospeakg2v3.jp.exts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Speech service without an engine: checkLicensee() is false and every call fails.
 */
public class ToSpeakTtsService extends Service {

    /** Error result of the service calls. */
    private static final int ERROR = -1;

    private final ITts.Stub mBinder = new ITts.Stub() {
        @Override
        public boolean checkLicensee() {
            // There is no licence to check against.
            return false;
        }

        @Override
        public boolean isStartupError() {
            return true;
        }

        @Override
        public void addEarcon(String callingApp, String earcon, String packageName, int resId) {
        }

        @Override
        public void addEarconFile(String callingApp, String earcon, String filename) {
        }

        @Override
        public void addSpeech(String callingApp, String text, String packageName, int resId) {
        }

        @Override
        public void addSpeechFile(String callingApp, String text, String filename) {
        }

        @Override
        public boolean generatePhoneticText(String callingApp, String text, String[] params, String filename) {
            return false;
        }

        @Override
        public String[] getLanguage() {
            return null;
        }

        @Override
        public String getLibInfo(byte[] info) {
            return "e";
        }

        @Override
        public String getVoiceInfo(String callingApp, String voiceName) {
            return "eeeeeeeeeeeee";
        }

        @Override
        public int isLanguageAvailable(String lang, String country, String variant) {
            return TextToSpeech.LANG_NOT_SUPPORTED;
        }

        @Override
        public boolean isPausing() {
            return false;
        }

        @Override
        public boolean isSpeaking() {
            return false;
        }

        @Override
        public int isVoiceAvailable(String lang, String country, String variant, String[] keys, String[] values) {
            return ERROR;
        }

        @Override
        public int pause(String callingApp) {
            return ERROR;
        }

        @Override
        public int playEarcon(String callingApp, String earcon, int queueMode, String[] params) {
            return ERROR;
        }

        @Override
        public int playSilence(String callingApp, long duration, int queueMode, String[] params) {
            return ERROR;
        }

        @Override
        public int registerCallback(String callingApp, ITtsCallback callback) {
            return ERROR;
        }

        @Override
        public int restart(String callingApp) {
            return ERROR;
        }

        @Override
        public int setDepth(String callingApp, int depth) {
            return ERROR;
        }

        @Override
        public int setLanguage(String callingApp, String lang, String country, String variant) {
            return TextToSpeech.LANG_NOT_SUPPORTED;
        }

        @Override
        public int setLibInfo(byte[] info, String[] values) {
            return ERROR;
        }

        @Override
        public int setPitch(String callingApp, int pitch) {
            return ERROR;
        }

        @Override
        public int setReadingMode(String callingApp, int mode, int option) {
            return ERROR;
        }

        @Override
        public int setSpeechRate(String callingApp, int speechRate) {
            return ERROR;
        }

        @Override
        public int setUserLex(String callingApp, boolean[] lexFlags, String lexPath, boolean enable) {
            return ERROR;
        }

        @Override
        public int setVoice(String callingApp, String lang, String country, String[] keys, String[] values) {
            return ERROR;
        }

        @Override
        public int setVolume(String callingApp, int volume) {
            return ERROR;
        }

        @Override
        public int speak(String callingApp, String text, int queueMode, String[] params) {
            return ERROR;
        }

        @Override
        public int stop(String callingApp) {
            return ERROR;
        }

        @Override
        public int unregisterCallback(String callingApp, ITtsCallback callback) {
            return ERROR;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
