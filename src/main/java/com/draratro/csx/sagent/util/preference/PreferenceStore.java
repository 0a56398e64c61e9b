/*
 * Reads and writes single typed values in one named, private SharedPreferences file. Each call
 * fetches the SharedPreferences object again from the Context. With a null Context every getter
 * returns the default it was given, and every setter does nothing. All methods synchronize on the
 * store instance, so reads and writes through one store never overlap.
 */
package com.draratro.csx.sagent.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
	private String mName;
	private Context mContext;

	public PreferenceStore(final String name, Context context) {
		mName = name;
		mContext = context;
	}

	/**
	 * Called on every access, so no SharedPreferences reference is kept between calls;
	 * MODE_PRIVATE limits the file to this app.
	 */
	private SharedPreferences readPreferences() {
		if (mContext != null) {
			return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
		} else {
			return null;
		}
	}

	/**
	 * Returns the same object as readPreferences; the read and write paths differ only by name.
	 */
	private SharedPreferences writePreferences() {
		if (mContext != null) {
			return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
		} else {
			return null;
		}
	}

	public synchronized final boolean getBoolean(final String key,
			final boolean defaultValue) {
		final SharedPreferences sp = readPreferences();
		if (sp != null) {
			// SharedPreferences throws ClassCastException if the key holds a value of a different
			// type, for example an int written with setInt.
			return sp.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}

	public synchronized final float getFloat(final String key,
			final float defaultValue) {
		final SharedPreferences sp = readPreferences();
		if (sp != null) {
			return sp.getFloat(key, defaultValue);
		}
		return defaultValue;
	}

	public synchronized final int getInt(final String key,
			final int defaultValue) {
		final SharedPreferences sp = readPreferences();
		if (sp != null) {
			return sp.getInt(key, defaultValue);
		}
		return defaultValue;
	}

	public synchronized final long getLong(final String key,
			final long defaultValue) {
		final SharedPreferences sp = readPreferences();
		if (sp != null) {
			return sp.getLong(key, defaultValue);
		}
		return defaultValue;
	}

	public synchronized final String getString(final String key,
			final String defValue) {
		final SharedPreferences sp = readPreferences();
		if (sp != null) {
			return sp.getString(key, defValue);
		}
		return defValue;
	}

	public synchronized final void setBoolean(final String key,
			final boolean value) {
		final SharedPreferences sp = writePreferences();

		if (sp != null) {
			final SharedPreferences.Editor editer = sp.edit();
			editer.putBoolean(key, value);
			// commit writes to storage before returning, so the calling thread blocks until the
			// value is saved.
			editer.commit();
		}
	}

	public synchronized final void setFloat(final String key, final float value) {
		final SharedPreferences sp = writePreferences();

		if (sp != null) {
			final SharedPreferences.Editor editer = sp.edit();
			editer.putFloat(key, value);
			editer.commit();
		}
	}

	public synchronized final void setInt(final String key, final int value) {
		final SharedPreferences sp = writePreferences();

		if (sp != null) {
			final SharedPreferences.Editor editer = sp.edit();
			editer.putInt(key, value);
			editer.commit();
		}
	}

	public synchronized final void setLong(final String key, final long value) {
		final SharedPreferences sp = writePreferences();

		if (sp != null) {
			final SharedPreferences.Editor editer = sp.edit();
			editer.putLong(key, value);
			editer.commit();
		}
	}

	public synchronized final void setString(final String key,
			final String value) {
		final SharedPreferences sp = writePreferences();

		if (sp != null) {
			final SharedPreferences.Editor editer = sp.edit();
			editer.putString(key, value);
			editer.commit();
		}
	}

}
