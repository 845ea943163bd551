/*
 * Wraps one SharedPreferences file in static methods. The constructor, reached through
 * getInstance, stores the preferences and a single editor in static fields, and each setter writes
 * one string key and commits. Getters take the key to read and supply their own default. Every
 * static method needs getInstance to have run first, since both fields start null. Each
 * getInstance call replaces both fields with ones for the named file.
 */
package com.zenbevel.cell.phone.finder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {
	public static SharedPreferences sharedpreferences;
	/**
	 * One editor is shared by every setter, so their writes go through the same edit session.
	 */
	public static SharedPreferences.Editor sharedPrefEditor;

	@SuppressLint("CommitPrefEdits")
	public Sharedpref(Context mContext, String sharedPreferenceName, int MODE) {
		sharedpreferences = mContext.getSharedPreferences(sharedPreferenceName,
				MODE);
		sharedPrefEditor = sharedpreferences.edit();
	}

	public static void SetAlarmvalues(String AlarmKey) {
		sharedPrefEditor.putString("AlarmKey", AlarmKey);
		// commit() writes synchronously and its boolean result is not checked.
		sharedPrefEditor.commit();
	}

	public static String GetAlarmvalues(String key) {
		return sharedpreferences.getString(key, "scream");
	}

	public static void SetLanguage(String Language) {
		sharedPrefEditor.putString("Language", Language);
		sharedPrefEditor.commit();
	}

	public static String GetLanguage(String Language) {
		return sharedpreferences.getString(Language, "English");
	}

	public static void SetPredatorvalues(String PredatorKey) {
		sharedPrefEditor.putString("PredatorKey", PredatorKey);
		sharedPrefEditor.commit();
	}

	public static String GetPredatorvalues(String key) {
		return sharedpreferences.getString(key, "locate");
	}

	/**
	 * Writes the key "First_", separate from the "First" key used by SetFirst and GetFirst.
	 */
	public static void Set_First(String First) {
		sharedPrefEditor.putString("First_", First);
		sharedPrefEditor.commit();
	}

	public static String Get_First(String key) {
		return sharedpreferences.getString(key, "my_value");
	}

	public static void SetSimChangeAlert(String SimChangeAlert) {
		sharedPrefEditor.putString("SimChangeAlert", SimChangeAlert);
		sharedPrefEditor.commit();
	}

	public static String GetSimChangeAlert(String key) {
		return sharedpreferences.getString(key, "");
	}

	public static void SetSimNo(String SimNo) {
		sharedPrefEditor.putString("SimNo", SimNo);
		sharedPrefEditor.commit();
	}

	public static String GetSimNo(String key) {
		return sharedpreferences.getString(key, "");
	}

	public static void SetFirst(String First) {
		sharedPrefEditor.putString("First", First);
		sharedPrefEditor.commit();
	}

	public static String GetFirst(String key) {
		// The default "true" makes a missing key read as a first launch.
		return sharedpreferences.getString(key, "true");
	}

	public static Sharedpref getInstance(Context mContext,
			String sharedPreferenceName, int MODE) {
		return new Sharedpref(mContext, sharedPreferenceName, MODE);
	}
}
