/*
 * Variant of the recording settings that reads and writes the same SIMPLEJSON_1 text through the
 * DebugClientRegistry entry for the app's package, not through the app's SharedPreferences. The
 * entry is addressed by DebugPreference and the key speechRecognizerExSetting. load deserializes
 * into this subclass and, when nothing usable is found, wraps a clone of the parent's initial
 * value. save overrides the parent's save, so values changed with the inherited setters go to the
 * registry store.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;

import com.draratro.csx.sagent.client.debug.DebugClientRegistry;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

/**
 * 音声認識(拡張)-「録音」設定のアプリ側設定値を保持するクラスです。
 */
public final class PreferencesSpeechRecognizerExSettingForAppToService extends
        PreferencesSpeechRecognizerExSettingForApp {

    /**
     * デバッグ設定値の初期化完了リスナー。
     */
    public interface OnInitCompletedListener {

        /**
         * 初期化完了時に呼び出されます。
         */
        void onInitCompleted();
    }

    /**
     * コンストラクタ。
     *
     * @param src 設定値
     */
    private PreferencesSpeechRecognizerExSettingForAppToService(
            final PreferencesSpeechRecognizerExSettingForApp src) {
        super(src);
    }

    /**
     * 音声認識(拡張)-「録音」設定が保持する設定値を読み込んで取得します。
     *
     * @param context アプリケーションコンテキスト
     * @return 音声認識(拡張)-「録音」設定が保持する設定値
     */
    public static PreferencesSpeechRecognizerExSettingForAppToService load(final Context context) {
        // The registry is looked up by context.getPackageName(), and the value is read with the
        // same key the parent uses in SharedPreferences, so both stores hold text in one format.
        final String settings =
                DebugClientRegistry.get(context.getPackageName()).getStringPreference(DebugPreference.class,
                        "speechRecognizerExSetting");

        final CharacterBasedSerializer serializer =
                (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
        PreferencesSpeechRecognizerExSettingForAppToService speechRecognizerExSetting = null;
        try {
            // Deserializes straight into the subclass type, so a stored value needs no wrapping; a
            // null result or a SerializeException leaves the variable null.
            speechRecognizerExSetting =
                    serializer.read(settings, PreferencesSpeechRecognizerExSettingForAppToService.class);
        } catch (final SerializeException e) {
            // デシリアライズ失敗時は null のまま
        }
        if (speechRecognizerExSetting == null) {
            // The private copy constructor turns a clone of the parent's initial value into this
            // subclass, so the shared initial instance is never returned or changed.
            speechRecognizerExSetting =
                    new PreferencesSpeechRecognizerExSettingForAppToService(getInitialPreferencesSpeechRecognizerExSetting()
                            .clone());
        }
        return speechRecognizerExSetting;
    }

    @Override
    public final void save(final Context context) {
        final CharacterBasedSerializer serializer =
                (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
        // Serializes this instance with the format load reads, so a later load in the same package
        // gets these values back.
        final String settings = serializer.serialize(this);

        DebugClientRegistry.get(context.getPackageName()).setStringPreference(DebugPreference.class,
                "speechRecognizerExSetting", settings);
    }
}
