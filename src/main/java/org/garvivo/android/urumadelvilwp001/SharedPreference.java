/*
 * Static helpers over the default SharedPreferences. Each read returns the stored value of its
 * type, or the given default. Each write saves one key at once.
 */
package org.garvivo.android.urumadelvilwp001;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default SharedPreferences.
 */
public class SharedPreference {
	/**
	 * Looks the preferences up again on every call, so callers never hold a SharedPreferences
	 * object.
	 */
	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int read(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static String read(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static boolean read(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	/**
	 * The overload is picked by the type of the default, so a long key such as the play time must
	 * be read with 0L. A plain 0 would call getInt on a stored long, which throws
	 * ClassCastException.
	 */
	public static long read(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static void write(Context context, String key, int value) {
		// commit writes synchronously, so the next read, even in another activity, sees the value.
		// Its boolean result is ignored.
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void write(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void write(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void write(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}
}
