package com.draratro.csx.sagent.util.preference;

/**
 * Pairs a key with its default value; the runtime type of the default decides which typed getter
 * of Preference can read it.
 */
public final class PreferenceSetting<T> {
	
	//member variable
	String mKey;
	/** default values for each preference.*/
	T value;
	
	public PreferenceSetting(String key, T value) {
		mKey = key;
		this.value = value;
	}
}
