/*
 * Holds two speech-recognizer settings, a recording on/off flag and a recording file path, and
 * stores them as one SIMPLEJSON_1 string under the key "speechRecognizerExSetting" in the
 * DebugPreference for a given language code. load reads and parses that string, or returns a copy
 * of a shared default when nothing can be read. save writes the object's current state back under
 * the same key. Each preference access brackets getInstance between PreferenceManager2.acquire and
 * release. clone copies both fields so that callers can change the returned defaults without
 * touching the shared instance.
 */
package com.draratro.csx.sagent.client.service.lib.preferences;

import android.content.Context;
import android.os.Environment;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

/**
 * 音声認識設定(save, load)を保持するクラス。
 * 内部に持つ設定値はクローン可能。
 */
public final class PreferencesSpeechRecognizerExSettingForService implements Permanent, Cloneable {
    /**
     * Computed once at class initialization from the external storage directory, for example
     * "/storage/emulated/0" becomes "/storage/emulated/0/sagent/voices".
     */
    private static final String INITIAL_SPEECH_RECORDING_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/sagent/voices";

    private boolean mSpeechRecording;
    /**
     * Starts empty, so an object built with the no-argument constructor holds false and "".
     */
    private String mSpeechRecordingFilePath = "";

    /**
     * Static fields initialize in textual order, so the path above is already set here; load hands
     * out clones only, which keeps this instance unchanged.
     */
    private static final PreferencesSpeechRecognizerExSettingForService INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING =
                    new PreferencesSpeechRecognizerExSettingForService(false, INITIAL_SPEECH_RECORDING_FILE_PATH);

    protected PreferencesSpeechRecognizerExSettingForService() {
    }

    protected PreferencesSpeechRecognizerExSettingForService(
                    boolean isSpeechRecording,
                    String speechRecordingFilePath) {
        mSpeechRecording = isSpeechRecording;
        mSpeechRecordingFilePath = speechRecordingFilePath;

    }


    /**
     * 初期値を取得する。
     *
     * @return 初期値
     */
    private static PreferencesSpeechRecognizerExSettingForService getInitialPreferencesSpeechRecognizerExSetting() {
        return INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING;
    }

    /**
     * 指定したプリファレンスから値を読むとともに、その実体を複製し元の実体には勝手に値を設定できないようにして返す。
     *
     * @param context
     *            コンテキスト
     * @param twoDigitLangCode
     *            2桁の言語コード
     * @return 設定値。指定したプリファレンスから値が読めない場合は、初期値。
     */
    public static PreferencesSpeechRecognizerExSettingForService load(final Context context, final String twoDigitLangCode) {
        // acquire must come before getInstance, and release follows right after the read, so the
        // manager is held only while the raw string is fetched.
        PreferenceManager2.acquire(context, twoDigitLangCode);
        final DebugPreference pref = (DebugPreference) PreferenceManager2.getInstance().getPreference(DebugPreference.class);

        String v = pref.getStringValue("speechRecognizerExSetting");
        PreferenceManager2.release();

        // Uses the same format as save, so a value written there can be read back here.
        final CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
        PreferencesSpeechRecognizerExSettingForService ret = null;
        try {
            ret = serializer.read(v, PreferencesSpeechRecognizerExSettingForService.class);
        } catch (SerializeException e) {
            // A malformed stored string is treated the same as a missing one.
            ret = null;
        }
        // Covers both a null result from read and a parse failure; either way the caller gets a
        // fresh copy of the defaults.
        if (ret == null) {
            return getInitialPreferencesSpeechRecognizerExSetting().clone();
        }
        return ret;
    }

    @Override
    public PreferencesSpeechRecognizerExSettingForService clone() {
        try {
            // super.clone makes a field-by-field copy, and the cast narrows it to this type.
            final PreferencesSpeechRecognizerExSettingForService clone = PreferencesSpeechRecognizerExSettingForService.class.cast(super.clone());
            clone.mSpeechRecording = mSpeechRecording;
            // Gives the copy its own String object; the path must be non-null, because new
            // String(null) throws NullPointerException.
            clone.mSpeechRecordingFilePath = new String(mSpeechRecordingFilePath);
            return clone;
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e); // checked exception を unchecked にして再throwするので、呼び出し元で処理しなくともよい。
        }
    }

    public boolean getSpeechRecording() {
        return mSpeechRecording;
    }

    public String getSpeechRecordingFilePath() {
        return mSpeechRecordingFilePath;
    }

    /**
     * 指定したプリファレンスにこの設定値を書き込む。
     *
     * @param context
     *            コンテキスト
     * @param twoDigitLangCode
     *            2桁の言語コード
     */
    public void save(final Context context, final String twoDigitLangCode) {
        final CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
        // Serializes both fields as they are at call time, before the preference is acquired.
        final String value = serializer.write(this);

        PreferenceManager2.acquire(context, twoDigitLangCode);
        final DebugPreference pref = (DebugPreference) PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        pref.setStringValue("speechRecognizerExSetting", value);
        PreferenceManager2.release();
    }

    public void setSpeechRecording(final boolean isSpeechRecording) {
        mSpeechRecording = isSpeechRecording;
    }

    /**
     * Any value is accepted, including null, which clone would then reject.
     */
    public void setSpeechRecordingFilePath(final String path) {
        mSpeechRecordingFilePath = path;
    }

}
