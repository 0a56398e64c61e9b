/*
 * Defines a closed registry of recipe configuration identifiers as public constants. Each constant
 * is built through the private constructor, which records an explicit ordinal and registers the
 * instance in a static map keyed by code. Registration happens during construction, so the map
 * fills in declaration order as the class initializes. fromCode, fromName and values all read that
 * same map. The class is final and its constructor private, so no other code can add identifiers
 * after initialization. toString derives its text from the code, not from the constant name.
 */
package com.draratro.csx.sagent.recipe.common.api.component_config;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * レシピ共通で使用可能なコンポーネントの設定ファイル名.
 */
public final class RecipeComponentConfigItemId extends ComponentConfigItemId {

    /**
     * コンストラクタ.
     *
     * @param code 設定ファイルのコード
     * @param ordinal ordinal value
     */
    private RecipeComponentConfigItemId(String code, int ordinal) {
        // Java requires the parent constructor to run first, so the code is handed to the parent
        // before this instance is registered.
        super(code);
        // Registering inside the constructor puts each constant in the map as soon as its field is
        // initialized. A second instance with the same code would replace the first in lookups but
        // keep the first one's position in iteration order, because LinkedHashMap keeps the
        // original insertion order when a key is re-inserted.
        sCodeToId.put(code, this);
        // Each constant supplies its own ordinal instead of having one counted, so ordinals need
        // not follow declaration order or be continuous. For example, HELP has 25, the next
        // constant ADDRESSBOOK has 28, and OOYLIKO has 1000.
        mOrdinal = ordinal;
    }

    /**
     * Static fields initialize in textual order, so this map must stay declared above every
     * constant. If it were moved below them, the first constructor call would find it null and
     * class initialization would fail with a NullPointerException. LinkedHashMap keeps insertion
     * order, so iteration starts at COMMON and ends at OOYLIKO.
     */
    private static final Map<String, ComponentConfigItemId> sCodeToId = new LinkedHashMap<String, ComponentConfigItemId>();

    /**
     * 全ItemIdに共通の設定ファイルで使用します。
     */
    public static final ComponentConfigItemId COMMON = new RecipeComponentConfigItemId("common", 1);

    /**
     * defaultの設定ファイル名を定義.
     */
    public static final ComponentConfigItemId DEFAULT = new RecipeComponentConfigItemId("default", 2);

    /**
     * message関連で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId MESSAGE = new RecipeComponentConfigItemId("message", 3);

    /**
     * カメラ関連で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId CAMERAEX = new RecipeComponentConfigItemId("cameraex", 4);

    /**
     * 電話関連で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId PHONE = new RecipeComponentConfigItemId("phone", 5);

    /**
     * snsレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId SNS = new RecipeComponentConfigItemId("sns", 6);

    /**
     * applaunch関連レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId APPLAUNCH = new RecipeComponentConfigItemId("applaunch", 7);

    /**
     * websearchレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId WEBSEARCH = new RecipeComponentConfigItemId("websearch", 8);

    /**
     * albumレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId ALBUM = new RecipeComponentConfigItemId("album", 9);

    /**
     * communicationレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId COMMUNICATION = new RecipeComponentConfigItemId("communication", 10);

    /**
     * mplayerレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId MPLAYER = new RecipeComponentConfigItemId("mplayer", 11);

    /**
     * trainレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TRAIN = new RecipeComponentConfigItemId("train", 12);

    /**
     * しりとりレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId SHIRITORI = new RecipeComponentConfigItemId("shiritori", 13);

    /**
     * デバッグ用で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TEST = new RecipeComponentConfigItemId("test", 14);

    /**
     * デバッグ用で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TEST2 = new RecipeComponentConfigItemId("test2", 15);

    /**
     * デバッグ用で使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TEST3 = new RecipeComponentConfigItemId("test3", 16);

    /**
     * スケジューラレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId SCHEDULE = new RecipeComponentConfigItemId("schedule", 17);
    
    /**
     * TVS レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TVS = new RecipeComponentConfigItemId("tvs", 18);
    
    /**
     * 天気予報レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId WEATHER = new RecipeComponentConfigItemId("weather", 19);

    /**
     * 挨拶レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId GREETING = new RecipeComponentConfigItemId("greeting", 20);

    /**
     * 地図レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId MAP = new RecipeComponentConfigItemId("map", 21);
    
    /**
     * RecipeClockレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId CLOCK = new RecipeComponentConfigItemId("clock", 22);

    /**
     * バッテリーチェックレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId BATTERYCHECK = new RecipeComponentConfigItemId("batterycheck", 23);

    /**
     * 携帯電話の場所探すレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId FINDPHONE = new RecipeComponentConfigItemId("findphone", 24);

    /**
     * ヘルプレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId HELP = new RecipeComponentConfigItemId("help", 25);

    /**
     * 標準のアドレスブックレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId ADDRESSBOOK = new RecipeComponentConfigItemId("addressbook", 28);

    /**
     * TodoRecipeで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TODO = new RecipeComponentConfigItemId("todo", 29);

    /**
     * 機器制御レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId DEVICECONTROL = new RecipeComponentConfigItemId("devicecontrol", 30);

    /**
     * ニュースレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId NEWS = new RecipeComponentConfigItemId("news", 31);

    /**
     * メモレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId MEMO = new RecipeComponentConfigItemId("memo", 32);

    /**
     * エリアガイドレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId AREAGUIDE = new RecipeComponentConfigItemId("areaguide", 33);

    /**
     * 占いレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId FORTUNE = new RecipeComponentConfigItemId("fortune", 34);

    /**
     * タクシーレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId TAXI = new RecipeComponentConfigItemId("taxi", 35);

    /**
     * 株式市況レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId STOCKINFO = new RecipeComponentConfigItemId("stockinfo", 36);

    /**
     * 録音メッセージレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId VOICEMESSAGE = new RecipeComponentConfigItemId("voicemessage", 37);

    /**
     * ビデオチャットレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId VIDEOCHAT = new RecipeComponentConfigItemId("videochat", 38);

    /**
     * 自転車レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId CYCLING = new RecipeComponentConfigItemId("cycling", 39);

    /**
     * 道路状況レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId ROADINFO = new RecipeComponentConfigItemId("roadinfo", 40);

    /**
     * 食レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId FOOD = new RecipeComponentConfigItemId("food", 41);

    /**
     * 緑化レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId GARDEN = new RecipeComponentConfigItemId("garden", 42);

    /**
     * ランニングレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId RUNNING = new RecipeComponentConfigItemId("running", 43);

    /**
     * ファミリーレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId FAMILY = new RecipeComponentConfigItemId("family", 44);

    /**
     * 紙芝居レシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId KAMISHIBAI = new RecipeComponentConfigItemId("kamishibai", 45);

    /**
     * うらないレシピで使用する設定ファイルを定義.
     */
    public static final ComponentConfigItemId URANAI = new RecipeComponentConfigItemId("uranai", 46);

    /**
     * おはようレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId MORNING = new RecipeComponentConfigItemId("morning", 47);

    /**
     * クイズレシピで使用する設定ファイルを定義.
     */
    public static final ComponentConfigItemId QUIZ = new RecipeComponentConfigItemId("quiz", 48);

    /**
     * プロジェクタレシピで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId PROJECTOR = new RecipeComponentConfigItemId("projector", 49);

    /**
     * アラームイベントで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId ALARMEVENT = new RecipeComponentConfigItemId("alarmevent", 50);

    /**
     * ooyeventで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId OOYEVENT = new RecipeComponentConfigItemId("ooyevent", 51);

    /**
     * ooygreetingで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId OOYGREETING = new RecipeComponentConfigItemId("ooygreeting", 52);

    /**
     * ooyで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId OOY = new RecipeComponentConfigItemId("ooy", 53);

   /**
     * ooylikoで使用する設定ファイル名を定義.
     */
    public static final ComponentConfigItemId OOYLIKO = new RecipeComponentConfigItemId("ooyliko", 1000);
    
    /**
     * Looks the code up exactly as given, with no case change, so "weather" returns WEATHER.
     * "WEATHER" returns null because every registered code is lower case. Unknown codes and null
     * return null rather than throwing.
     */
    public static ComponentConfigItemId fromCode(String aCode) {
        return sCodeToId.get(aCode);
    }

    /**
     * Deprecated alias that treats the name as a code and runs the same case-sensitive lookup, so
     * the upper-case toString form does not resolve here either.
     */
    @Deprecated
    public static ComponentConfigItemId fromName(String aName) {
        return fromCode(aName);
    }

    /**
     * Returns the map's values view directly rather than a copy, in declaration order. Every
     * element is typed as ComponentConfigItemId, the type all the constants are declared with.
     */
    public static Collection<ComponentConfigItemId> values() {
        return sCodeToId.values();
    }

    /**
     * Assigned only in the constructor and has no initializer, so the value passed there is the
     * one ordinal() reports.
     */
    @Deprecated
    private int mOrdinal;

    /**
     * Reports the ordinal given at construction, not a declaration position. Because the values
     * run 1 to 25, 28 to 53 and then 1000, they cannot serve as dense array indexes.
     */
    @Override
    @Deprecated
    public final int ordinal() {
        return mOrdinal;
    }

    @Override
    public final String toString() {
        // Upper-cases with Locale.US so the result does not depend on the default locale; under a
        // Turkish locale the i in a code such as "uranai" would become a dotted capital. For a
        // code of "cameraex" the result is "CAMERAEX".
        return getCode().toUpperCase(Locale.US);
    }
}
