/*
 * Keeps a set of typed preference values under one SharedPreferences-backed store and notifies
 * Observers whenever a value is written. A subclass registers a PreferenceSetting for each key,
 * giving its default. Getters read through PreferenceStore, using that default when nothing is
 * stored. Setters write only registered keys and then pass the key to observers. Keys that were
 * never registered read as the Java default and are never written.
 */
package com.draratro.csx.sagent.util.preference;

import android.content.Context;

import com.draratro.csx.sagent.common.util.Permanent;

import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

public abstract class Preference extends Observable implements Permanent {

	/**
	 * Registered settings by key; the presence of a key here decides whether getters consult the
	 * store and whether setters write at all.
	 */
	private Map<String, PreferenceSetting<?>> mPreferenceMap;

	private PreferenceStore mDao;

	/**
	 * @param name preference name
	 * @param context
	 */
	public Preference(String name, Context context) {
		// The name becomes the SharedPreferences file name, so two Preference objects built with
		// the same name read and write the same values.
		mDao = new PreferenceStore(name, context);
		mPreferenceMap = new TreeMap<String, PreferenceSetting<?>>();
	}

	/**
	 * Preference変更をNotifyする
	 */
	private void notifyChange(String key) {
		// Observable.notifyObservers does nothing unless the changed flag is set, so the flag must
		// be raised first; each observer receives the changed key as its argument.
		this.setChanged();
		super.notifyObservers(key);
		this.clearChanged();
	}

	/**
	 * @return 登録済みのkeyであれば保存値 (未保存ならPreferenceSettingのデフォルト値)。
	 * <br>未登録のkeyの場合はJavaのdefault value
	 * <br> Boolean : false 
	 * <br> Integer : 0
	 * <br> Long : 0
	 * <br> Float : 0.0
	 * <br> String : ""
	 */
	public boolean getBooleanValue(String key) {
		final PreferenceSetting<?> setting = mPreferenceMap.get(key);
		if (setting != null) {
			// The registered default must be a Boolean: another type throws ClassCastException,
			// and a null default throws NullPointerException on unboxing; the other getters follow
			// the same rule for their types.
			boolean defaultValue = (Boolean) setting.value;
			return mDao.getBoolean(key, defaultValue);
		}
		return false;
	}

	public float getFloatValue(String key) {
		final PreferenceSetting<?> setting = mPreferenceMap.get(key);
		if (setting != null) {
			float defaultValue = (Float) setting.value;
			return mDao.getFloat(key, defaultValue);
		}
		return 0;
	}

	public int getIntValue(String key) {
		final PreferenceSetting<?> setting = mPreferenceMap.get(key);
		if (setting != null) {
			int defaultValue = (Integer) setting.value;
			return mDao.getInt(key, defaultValue);
		}
		return 0;
	}

	public long getLongValue(String key) {
		final PreferenceSetting<?> setting = mPreferenceMap.get(key);
		if (setting != null) {
			long defaultValue = (Long) setting.value;
			return mDao.getLong(key, defaultValue);
		}
		return 0;
	}

	public String getStringValue(String key) {
		final PreferenceSetting<?> setting = mPreferenceMap.get(key);
		if (setting != null) {
			String defaultValue = (String) setting.value;
			return mDao.getString(key, defaultValue);
		}
		return "";
	}

	public void registerSetting(PreferenceSetting<?> setting) {
		// A second setting with the same key replaces the first, so its default value wins.
		mPreferenceMap.put(setting.mKey, setting);
	}

	public void setBooleanValue(String key, boolean value) {
		// Writes to unregistered keys are dropped without storing anything and without notifying
		// observers.
		if (mPreferenceMap.get(key) != null) {
			mDao.setBoolean(key, value);
			notifyChange(key);
		}
	}

	public void setFloatValue(String key, float value) {
		if (mPreferenceMap.get(key) != null) {
			mDao.setFloat(key, value);
			notifyChange(key);
		}
	}

	public void setIntValue(String key, int value) {
		if (mPreferenceMap.get(key) != null) {
			mDao.setInt(key, value);
			notifyChange(key);
		}
	}

	public void setLongValue(String key, long value) {
		if (mPreferenceMap.get(key) != null) {
			mDao.setLong(key, value);
			notifyChange(key);
		}
	}

	public void setStringValue(String key, String value) {
		if (mPreferenceMap.get(key) != null) {
			mDao.setString(key, value);
			notifyChange(key);
		}
	}
}
