/*
 * Wraps a string map of event attributes, which must contain an EVENT_TYPE key, and answers
 * questions about it: the event type, arbitrary options, an optional random delay, and recipe or
 * recipe-version filters. Filter checks are delegated to EventFilters, and the delay key comes
 * from SampleEventConstants, so key spelling is kept in those classes. The map is held by
 * reference, so this object and the caller share one map.
 */
package com.draratro.csx.sagent.recipe.common.api.event;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.Map;

/**
 * イベントの情報を保持するクラスです。
 *
 */
public class Event implements Transportable {
    private final Map<String, String> mEvents;

    public Event(Map<String, String> events) {
        // checkNotNull returns its argument, so a null map fails with NullPointerException before
        // the EVENT_TYPE check runs; a map without EVENT_TYPE then fails with
        // IllegalArgumentException.
        mEvents = Preconditions.checkNotNull(events);
        // EVENT_TYPE は必須値です。
        Preconditions.checkArgument(events.containsKey("EVENT_TYPE"));
    }

    /**
     * ランダムに決定された遅延値を削除します。<br>
     * 遅延値が設定されていない場合は例外となります。
     */
    public void clearRandomShortDelay() {
        Preconditions.checkState(hasRandomShortDelay());
        // Removes the key from the shared map itself, so the caller's map changes as well, and an
        // unmodifiable map would throw here.
        mEvents.remove(SampleEventConstants.RANDOM_DELAY_MILLIS);
    }

    public String getEventOption(String key) {
        Preconditions.checkNotNull(key);
        return mEvents.get(key);
    }

    /**
     * イベント種別を取得します.
     * @return イベント種別
     */
    public String getEventType() {
        return mEvents.get("EVENT_TYPE");
    }

    public Map<String, String> getEvents() {
        return mEvents;
    }

    /**
     * ランダムに決定された遅延値を返します。<br>
     * 遅延値が設定されていない場合は例外となります。
     *
     * @return 遅延値
     */
    public int getRandomShortDelay() {
        Preconditions.checkState(hasRandomShortDelay());
        // Parses the stored string as an int: "1500" gives 1500, while "1.5" or an empty value
        // throws NumberFormatException.
        return Integer.parseInt(mEvents.get(SampleEventConstants.RANDOM_DELAY_MILLIS));
    }

    /**
     * ランダムに決定された遅延値が設定されているかを返します。<br>
     *
     * @return true:設定中、false:未設定
     */
    public boolean hasRandomShortDelay() {
        return mEvents.containsKey(SampleEventConstants.RANDOM_DELAY_MILLIS);
    }

    /**
     * レシピフィルタを含んでいるかを返します。<br>
     *
     * @return true:含んでいる、false:含んでいない
     */
    public boolean hasRecipeFilter() {
        return EventFilters.containsRecipeFilter(mEvents);
    }

    /**
     * レシピバージョンフィルタを含んでいるかを返します。<br>
     *
     * @return true:含んでいる、false:含んでいない
     */
    public boolean hasRecipeVersionFilter() {
        return EventFilters.containsRecipeVersionFilter(mEvents);
    }

    /**
     * 指定されたレシピフィルタかどうかを返します。<br>
     *
     * @return true:一致、false:一致しない
     */
    public boolean isRcipeFilter(ComponentConfigItemId componentId) {
        return EventFilters.isRecipeFilter(mEvents, componentId);
    }

    /**
     * 指定されたレシピバージョンフィルタかどうかを返します。<br>
     *
     * @return true:一致、false:一致しない
     */
    public boolean isRcipeVersionFilter(ComponentConfigItem componentConfig) {
        return EventFilters.isRecipeVersionFilter(mEvents, componentConfig);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(Event.class).add("mEvents", mEvents).toString();
    }
}
