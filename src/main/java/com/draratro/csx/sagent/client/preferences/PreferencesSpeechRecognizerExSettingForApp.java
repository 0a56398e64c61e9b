/*
 * Holds the app-side recording settings of the extended speech recognizer, a recording on/off flag
 * and a target file path. They are stored as SIMPLEJSON_1 text under the key
 * speechRecognizerExSetting in a private SharedPreferences file. load reads and deserializes that
 * text, and returns a clone of the shared initial value when nothing usable is stored. save
 * serializes the current instance back under the same key. Changes made through the setters
 * persist only once save is called.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

/**
 * 音声認識(拡張)— 「録音」設定のアプリ側設定値を保持するクラスです。
 */
public class PreferencesSpeechRecognizerExSettingForApp implements Permanent, Cloneable {

    /** SharedPreferences の名前 */
    private static final String PREFERENCE_NAME = DebugPreference.class.getSimpleName();

    /** 音声録音先ディレクトリの初期値 */
    private static final String INITIAL_SPEECH_RECORDING_FILE_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/sagent/voices";

    /** 音声録音(拡張)の録音設定に関する初期値 */
    private static final PreferencesSpeechRecognizerExSettingForApp INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING =
            new PreferencesSpeechRecognizerExSettingForApp(
                    false,
                    INITIAL_SPEECH_RECORDING_FILE_PATH);

    /** 音声録音(拡張)の録音有効／無効の設定値  */
    private boolean mSpeechRecording;

    /** 音声録音(拡張)の録音先ファイルパスの設定値 */
    private String mSpeechRecordingFilePath = "";

    /**
     * コンストラクタ。
     */
    protected PreferencesSpeechRecognizerExSettingForApp() {
    }

    /**
     * クローンコンストラクタ。
     *
     * @param speechRecognizerExSetting 複製したい設定値
     */
    protected PreferencesSpeechRecognizerExSettingForApp(
            final PreferencesSpeechRecognizerExSettingForApp speechRecognizerExSetting) {
        // 設定値をコピー
        mSpeechRecording = speechRecognizerExSetting.mSpeechRecording;
        // Field values are copied directly; the path String reference is shared, which leaves the
        // two objects independent because String is immutable.
        mSpeechRecordingFilePath = speechRecognizerExSetting.mSpeechRecordingFilePath;
    }

    /**
     * コンストラクタ。
     *
     * @param speechRecording 音声録音の録音有効／無効を表すフラグ
     * @param speechRecordingFilePath 音声録音先ファイルパス
     */
    protected PreferencesSpeechRecognizerExSettingForApp(
            final boolean speechRecording,
            final String speechRecordingFilePath) {
        mSpeechRecording = speechRecording;
        mSpeechRecordingFilePath = speechRecordingFilePath;
    }

    /**
     * 音声録音(拡張)の初期値を取得します。
     *
     * @return 音声録音(拡張)の初期値
     */
    protected static PreferencesSpeechRecognizerExSettingForApp getInitialPreferencesSpeechRecognizerExSetting() {
        // Returns the shared static instance itself, not a copy; load clones it before handing it
        // out so callers cannot alter the defaults.
        return INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING;
    }

    /**
     * SharedPreferences から音声認識(拡張)の「録音」設定が保持する設定値を読み込んで取得します。
     *
     * @param context アプリケーションコンテキスト
     * @return 音声認識(拡張)の「録音」設定が保持する設定値
     */
    public static PreferencesSpeechRecognizerExSettingForApp load(final Context context) {

        // The file name comes from DebugPreference's simple class name, and MODE_PRIVATE limits
        // the file to this app; getString below yields null when the key has never been written.
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // 音声認識(拡張)の録音設定が保持する設定値の読み込み(String)
        final String settings =
                preferences.getString("speechRecognizerExSetting", null);

        // The cast relies on the SIMPLEJSON_1 serializer being text based; save uses the same
        // format, so text it writes reads back here.
        final CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers
                .newSerializer(SerializationFormat.SIMPLEJSON_1);

        // 設定値のデシリアライズ
        PreferencesSpeechRecognizerExSettingForApp speechRecognizerExSetting = null;
        try {
            // A missing entry leaves settings null; a null result and a SerializeException both
            // leave the local variable null and lead to the defaults below.
            speechRecognizerExSetting =
                    serializer.read(settings, PreferencesSpeechRecognizerExSettingForApp.class);
        } catch (final SerializeException e) {
            // 読み込みに失敗した場合の為、ここではなにもしない
        }

        // 取得できなかった場合は初期値の複製を返す
        if (speechRecognizerExSetting == null) {
            // A clone is returned so a caller's edits never reach the shared initial instance; the
            // defaults are recording off and the path sagent/voices under the external storage
            // directory.
            return getInitialPreferencesSpeechRecognizerExSetting().clone();
        }
        return speechRecognizerExSetting;
    }

    @Override
    public PreferencesSpeechRecognizerExSettingForApp clone() {
        try {
            // 浅いコピーを生成する
            final PreferencesSpeechRecognizerExSettingForApp speechRecognizerExSetting =
                    PreferencesSpeechRecognizerExSettingForApp.class.cast(super.clone());

            // 設定値をコピー
            speechRecognizerExSetting.mSpeechRecording = this.mSpeechRecording;
            // new String makes a distinct String object; a null path makes this line throw
            // NullPointerException.
            speechRecognizerExSetting.mSpeechRecordingFilePath = new String(this.mSpeechRecordingFilePath);
            return speechRecognizerExSetting;
        } catch (final CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; the wrap only
            // turns the checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    /**
     * 「録音」設定の「録音」設定値を取得します。
     *
     * @return 録音設定(音声録音)のON/OFFの設定値
     */
    public final boolean getSpeechRecording() {
        return mSpeechRecording;
    }

    /**
     * 音声録音(拡張)の録音先ディレクトリ設定の設定値を取得します。
     *
     * @return 録音先ディレクトリ設定の設定値
     */
    public final String getSpeechRecordingFilePath() {
        return mSpeechRecordingFilePath;
    }

    /**
     * 設定値を Preference に登録します。
     *
     * @param context アプリケーションコンテキスト
     */
    public void save(final Context context) {
        // インスタンスの設定値をJSON形式にシリアライズ
        final CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers
                .newSerializer(SerializationFormat.SIMPLEJSON_1);
        // All instance fields are serialized into one text value, which load turns back into an
        // object of this class.
        final String settings = serializer.serialize(this);

        // シリアライズしたJSON形式の設定値を保存
        final SharedPreferences preferences =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("speechRecognizerExSetting", settings);
        // commit writes synchronously and blocks the calling thread until the write ends; its
        // boolean result is ignored.
        editor.commit();
    }

    /**
     * 音声録音(拡張)の録音有効／無効の設定値を設定します。
     *
     * @param recording 録音有効／無効の設定値
     */
    public final void setSpeechRecording(final boolean recording) {
        mSpeechRecording = recording;
    }

    /**
     * 音声録音(拡張)の録音ディレクトリ設定の設定値を設定します。
     *
     * @param filePath 録音ディレクトリ設定の設定値
     */
    public final void setSpeechRecordingFilePath(final String filePath) {
        // No check is made, so null or an empty path is stored exactly as given.
        mSpeechRecordingFilePath = filePath;
    }
}
