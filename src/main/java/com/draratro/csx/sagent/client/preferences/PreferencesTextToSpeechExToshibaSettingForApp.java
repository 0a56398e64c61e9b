/*
 * Deprecated holder for the Toshiba text-to-speech settings: an array of named voice presets, each
 * wrapping a ToshibaTextToSpeechExSpeakParam, and the index of the selected preset. Values are
 * stored as SIMPLEJSON_1 text in the user_pref SharedPreferences, under a key made from
 * PREF_KEY_PREFIX and the locale's language, so each language keeps its own set. init loads the
 * stored set and writes the six built-in presets back when the stored count differs. load falls
 * back to a deep clone of the built-in set, and getSelectedSpeechParam falls back to the initial
 * selection when the stored index is unusable.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * テキスト読み上げ(拡張)— 「Toshiba」設定のアプリ側設定値を保持するクラスです。
 * <p>
 * Preferenceに格納するため、書き込み時には{@link PreferencesTextToSpeechExToshibaSettingForApp}を
 * インスタンス化している必要があります。
 */
@Deprecated
public class PreferencesTextToSpeechExToshibaSettingForApp implements Permanent, Cloneable {

    /** SharedPreferences の名前 */
    private static final String PREFERENCE_NAME = "user_pref";

    /** テキスト読み上げ(拡張)-「Toshiba」設定の JSON 形式のシリアライズされた設定値の preference 保存キー接頭辞 */
    protected static final String PREF_KEY_PREFIX = "text_to_speech_ex_setting_set.";


    /**
     * テキスト読み上げ(拡張)-「Toshiba」設定のテキスト読み上げ(拡張)プロパティの初期値群
     */
    private static final TextToSpeechExToshibaProperty[] INITIAL_TEXT_TO_SPEECH_EX_PROPERTIES = {
            new TextToSpeechExToshibaProperty("女性 (標準)", "female01", 1.0f, 1.0f, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (標準)", "male01", 1.0f, 1.0f, 0, 75),
            new TextToSpeechExToshibaProperty("女性 (山田花子さん)", "femaleSpecial01", 1.0f, 1.0f, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (山田太郎さん)", "maleSpecial01", 1.0f, 1.0f, 0, 75),
            new TextToSpeechExToshibaProperty("女性 (佐藤花子さん)", "femaleSpecial02", 1.0f, 1.0f, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (佐藤太郎さん)", "maleSpecial02", 1.0f, 1.0f, 0, 75)
    };

    /** テキスト読み上げ(拡張)-「Toshiba」設定の初期値  */
    private static final PreferencesTextToSpeechExToshibaSettingForApp INITIAL_PREFERENCES_TEXT_TO_SPEECH_EX_TOSHIBA_SETTING =
            new PreferencesTextToSpeechExToshibaSettingForApp(
                    INITIAL_TEXT_TO_SPEECH_EX_PROPERTIES, 0);

    /** テキスト読み上げ(拡張)プロパティの設定値 */
    private TextToSpeechExToshibaProperty[] mTextToSpeechExProperties;

    /** 選択中のプロパティのインデックスの設定値 */
    private int mSelectedTextToSpeechExPropertyIndex;

    /**
     * コンストラクタ。
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp() {
    }

    /**
     * クローンコンストラクタ。
     *
     * @param src 元データ
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp(
            final PreferencesTextToSpeechExToshibaSettingForApp src) {
        // 設定値をコピー
        mTextToSpeechExProperties = src.mTextToSpeechExProperties;
        // Copies the array reference, not its elements, so this object and src share the same
        // preset objects; clone gives an independent copy.
        mSelectedTextToSpeechExPropertyIndex = src.mSelectedTextToSpeechExPropertyIndex;
    }

    /**
     * コンストラクタ。
     * 
     * @param textToSpeechExProperties テキスト読み上げ(拡張)プロパティ
     * @param selectedTextToSpeechExPropertyIndex {@link TextToSpeechExToshibaProperty} の指定インデックス
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp(
            final TextToSpeechExToshibaProperty[] textToSpeechExProperties,
            final int selectedTextToSpeechExPropertyIndex) {
        // Keeps the given array itself, so the initial instance holds
        // INITIAL_TEXT_TO_SPEECH_EX_PROPERTIES directly.
        mTextToSpeechExProperties = textToSpeechExProperties;
        mSelectedTextToSpeechExPropertyIndex = selectedTextToSpeechExPropertyIndex;
    }

    /**
     * テキスト読み上げ(拡張)-「Toshiba」設定の初期値を取得します。
     *
     * @return テキスト読み上げ(拡張)-「Toshiba」設定の初期値
     */
    protected static PreferencesTextToSpeechExToshibaSettingForApp getInitialPreferencesTextToSpeechExToshibaSetting() {
        // Returns the shared instance, not a copy; changing its array or presets would change the
        // defaults seen by every caller.
        return INITIAL_PREFERENCES_TEXT_TO_SPEECH_EX_TOSHIBA_SETTING;
    }

    /**
     * 初期化を行います。
     * <p>
     * 既存の設定値をロードし、プロパティ数がプリセット値と異なる場合には初期値で上書きします。
     *
     * @param context アプリケーションコンテキスト
     * @param callback コールバック
     * @param locale 言語・地域
     */
    @Deprecated
    public static void init(final Context context, final ClientCallback callback, final Locale locale) {

        // load never returns null here, because it falls back to a clone of the defaults.
        final PreferencesTextToSpeechExToshibaSettingForApp setting = load(context, locale);
        TextToSpeechExToshibaProperty[] propertys = setting.getTextToSpeechExProperties();
        TextToSpeechExToshibaProperty[] dfltPropertys = getInitialPreferencesTextToSpeechExToshibaSetting().getTextToSpeechExProperties();

        // エントリ数が異なる場合にはデフォルトで保存する
        final boolean doSave = (propertys.length != dfltPropertys.length);
        // Only the counts are compared, so a stored set of six presets is kept even if its
        // contents differ. Example: a stored set of 4 presets gives 4 != 6, so this language's
        // entry is overwritten with the six defaults and selected index 0.
        if (doSave) {
            // Saves the shared initial instance as it is, under the key for the given locale's
            // language.
            getInitialPreferencesTextToSpeechExToshibaSetting().save(context, callback, locale);
        }
    }

    /**
     * SharedPreferences からテキスト読み上げ(拡張)-「Toshiba」設定が保持する設定値を読み込んで取得します。
     *
     * @param context アプリケーションコンテキスト
     * @param locale 言語・地域
     * @return テキスト読み上げ(拡張)-「Toshiba」設定が保持する設定値
     */
    @Deprecated
    public static PreferencesTextToSpeechExToshibaSettingForApp load(final Context context, final Locale locale) {

        // ロケールごとに異なるキーで保存データを探索する
        String key = PREF_KEY_PREFIX + locale.getLanguage();

        // テキスト読み上げ(拡張)の「Toshiba」設定が保持する設定値の読み込み
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Example: a locale whose language is "ja" gives the key
        // "text_to_speech_ex_setting_set.ja"; getString returns null when that key has no entry.
        String settings = preferences.getString(key, null);

        final CharacterBasedSerializer serializer =
                (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);

        // 設定値のデシリアライズ
        PreferencesTextToSpeechExToshibaSettingForApp textToSpeechExSetting = null;
        try {
            // A null result and a SerializeException both leave the setting null and lead to the
            // defaults below.
            textToSpeechExSetting =
                    serializer.read(settings, PreferencesTextToSpeechExToshibaSettingForApp.class);
        } catch (final SerializeException e) {
            // 読み込みに失敗した場合の為、ここではなにもしない
        }

        if (textToSpeechExSetting == null) {
            // Returns a deep clone, so a caller that edits presets or the index does not change
            // the shared initial instance.
            return getInitialPreferencesTextToSpeechExToshibaSetting().clone();
        }
        return textToSpeechExSetting;
    }

    @Override
    @Deprecated
    public PreferencesTextToSpeechExToshibaSettingForApp clone() {

        try {
            // 浅いコピーを生成する
            PreferencesTextToSpeechExToshibaSettingForApp setting =
                    PreferencesTextToSpeechExToshibaSettingForApp.class.cast(super.clone());

            // プロパティの複製
            List<TextToSpeechExToshibaProperty> listTextToSpeechExProperties = new ArrayList<TextToSpeechExToshibaProperty>();
            // Each preset is cloned, and each preset's clone in turn clones its speak parameters,
            // so the copy shares no preset object with this instance.
            for (TextToSpeechExToshibaProperty property : mTextToSpeechExProperties) {
                listTextToSpeechExProperties.add(property.clone());
            }
            TextToSpeechExToshibaProperty[] cloned = new TextToSpeechExToshibaProperty[listTextToSpeechExProperties.size()];
            // The target array is sized to the list, so toArray fills it and returns that same
            // array.
            setting.mTextToSpeechExProperties = listTextToSpeechExProperties.toArray(cloned);
            // The index is copied as it is, even when it is out of range for the array.
            setting.mSelectedTextToSpeechExPropertyIndex = mSelectedTextToSpeechExPropertyIndex;
            return setting;

        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 選択されたTextToSpeechExToshibaPropertySpeechParamを取得します。
     *
     * @return ToshibaTextToSpeechExSpeakParam 選択されたテキスト読み上げ(拡張)プロパティ
     */
    @Deprecated
    public final ToshibaTextToSpeechExSpeakParam getSelectedSpeechParam() {

        PreferencesTextToSpeechExToshibaSettingForApp setting = this;
        // The loop body runs at most once, because every path breaks or returns; it serves as a
        // block with early exits to the fallback below.
        for (;;) {
            if (setting.mTextToSpeechExProperties == null) {
                break;
            }
            // A negative index, including the -1 that the index setter can store, or one at or
            // past the array length, sends control to the fallback.
            if (setting.mSelectedTextToSpeechExPropertyIndex < 0
                    || setting.mSelectedTextToSpeechExPropertyIndex >= setting.mTextToSpeechExProperties.length) {
                break;
            }
            return setting.mTextToSpeechExProperties[setting.mSelectedTextToSpeechExPropertyIndex].getSpeakParam();
        }

        // プロパティを保管するコンテナが未設定の場合の例外回避のために初期値を代理使用
        setting = getInitialPreferencesTextToSpeechExToshibaSetting();
        // The fallback reads the shared initial instance, whose index is 0, so it returns the
        // parameter object of the female01 preset, shared and not copied.
        return setting.mTextToSpeechExProperties[setting.mSelectedTextToSpeechExPropertyIndex].getSpeakParam();
    }

    /**
     * 選択中のプロパティのインデックスを取得します。
     *
     * @return int 選択中のプロパティのインデックス
     */
    @Deprecated
    public final int getSelectedTextToSpeechExPropertyIndex() {
        return mSelectedTextToSpeechExPropertyIndex;
    }

    /**
     * テキスト読み上げ(拡張)プロパティの設定値を取得します
     *
     * @return テキスト読み上げ(拡張)プロパティの設定値
     */
    @Deprecated
    public final TextToSpeechExToshibaProperty[] getTextToSpeechExProperties() {
        // Returns the internal array, not a copy; edits to it change this instance and, for the
        // initial instance, the defaults.
        return mTextToSpeechExProperties;
    }

    /**
     * 設定値を Preference に登録します。
     *
     * @param context アプリケーションコンテキスト
     * @param callback コールバック
     * @param locale 言語・地域
     */
    @Deprecated
    public void save(final Context context, final ClientCallback callback, final Locale locale) {
        // インスタンスの設定値をJSON形式にシリアライズ
        final CharacterBasedSerializer serializer =
                (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
        // The format and key scheme match load, so text written here reads back there for the same
        // language.
        final String settings = serializer.serialize(this);

        // シリアライズしたJSON形式の設定値を保存
        final String key = PREF_KEY_PREFIX + locale.getLanguage();
        final SharedPreferences preferences =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, settings);
        // commit writes synchronously and blocks until done; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 選択中のプロパティのインデックスを指定します。
     * <p>
     * プロパティ数を越えて指定した場合は上限値に、負の値は -1 に丸められます。
     *
     * @param value 選択中のプロパティのインデックス
     */
    @Deprecated
    public final void setSelectedTextToSpeechExPropertyIndex(final int value) {
        // Clamps the value to the range -1 to length - 1. Example: with 6 presets, 9 becomes 5 and
        // -3 becomes -1; with an empty array every value becomes -1.
        mSelectedTextToSpeechExPropertyIndex = Math.min(mTextToSpeechExProperties.length - 1, Math.max(-1, value));
    }

    /**
     * テキスト読み上げ(拡張)プロパティの設定値を指定します。
     * <p>
     * プロパティを保持するためのContainerとして使用します。
     *
     * @param value プロパティコンテナ
     */
    @Deprecated
    public final void setTextToSpeechExProperties(final TextToSpeechExToshibaProperty[] value) {

        // 初期値より要素数が少ない場合のみ置き換える
        if (value != null) {
            // Example: an array of 3 presets replaces the current one, while null or an array of 6
            // or 7 is ignored and the index is still checked below against the unchanged array.
            if (value.length < getInitialPreferencesTextToSpeechExToshibaSetting().getTextToSpeechExProperties().length) {
                mTextToSpeechExProperties = value;
            }
        }

        if (mTextToSpeechExProperties.length == 0) {
            // An empty set has nothing to select, so -1 marks no selection.
            mSelectedTextToSpeechExPropertyIndex = -1;

        } else if (mSelectedTextToSpeechExPropertyIndex < 0
                || mTextToSpeechExProperties.length <= mSelectedTextToSpeechExPropertyIndex) {
            // Any out-of-range index is reset to the first preset. Example: with 3 presets and
            // index 5, the index becomes 0.
            mSelectedTextToSpeechExPropertyIndex = 0;
        }
    }

    /**
     * テキスト読み上げ(拡張)プロパティ
     */
    @Deprecated
    public final static class TextToSpeechExToshibaProperty implements Cloneable {

        /** プロパティの表示名 */
        private String mName;

        /** 読み上げパラメータ */
        private ToshibaTextToSpeechExSpeakParam mSpeakParam;

        /**
         * コンストラクタ。
         *
         * @param name プロパティNAME
         * @param speaker 読上スピーカーのID (パラメータ文字列)
         * @param speed 読上速度
         * @param pitch 読上ピッチ
         * @param soundVolume サウンドボリューム
         * @param emphasis 読上アクセント
         */
        @Deprecated
        public TextToSpeechExToshibaProperty(final String name,
                final String speaker, final float speed, final float pitch,
                final int soundVolume, final int emphasis) {
            this.mName = name;
            // The display name is kept apart from the speech settings; speed, pitch, volume and
            // emphasis are passed first and the speaker id last.
            this.mSpeakParam = new ToshibaTextToSpeechExSpeakParam(
                    speed, pitch, soundVolume , emphasis, speaker);
        }

        /**
         * 現在のオブジェクトのクローンを生成します。
         * <p>
         * フィールドのデータは新規オブジェクトにコピーされます。
         *
         * @return TextToSpeechExToshibaPropertyCopy
         */
        @Override
        @Deprecated
        public final TextToSpeechExToshibaProperty clone() {
            // Object.clone copies the fields one by one; the speak parameters are then replaced by
            // their own clone, so editing the copy leaves this preset unchanged, while the
            // immutable name String stays shared.
            try {
                // クローンインスタンス生成
                TextToSpeechExToshibaProperty property = TextToSpeechExToshibaProperty.class.cast(super.clone());

                // テキストのコピー
                property.mName = mName;
                // パラメータの複製
                property.mSpeakParam = mSpeakParam.clone();
                return property;

            } catch (CloneNotSupportedException e) {
                // This class implements Cloneable, so Object.clone does not throw here; the
                // checked exception is only wrapped as unchecked.
                throw new RuntimeException(e);
            }
        }

        /**
         * プロパティNAMEを返します。
         *
         * @return プロパティNAME
         */
        @Deprecated
        public final String getName() {
            return mName;
        }

        /**
         * 読み上げパラメータを返します。
         *
         * @return 読み上げパラメータ
         */
        @Deprecated
        public final ToshibaTextToSpeechExSpeakParam getSpeakParam() {
            // Returns the preset's own parameter object, not a copy, so changes to it change this
            // preset.
            return mSpeakParam;
        }

        @Override
        @Deprecated
        public final String toString() {
            // The display name is the string form; for example, the second initial preset prints
            // as "男性 (標準)".
            return mName;
        }
    }
}
