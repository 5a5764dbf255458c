/*
 * Reads and writes single values in one private SharedPreferences file named WRITER_PREFERENCES
 * (mode 0), fetched by name on every call. When a key is missing, getters return an empty string,
 * false, 0 or an empty set. Setters write synchronously with commit, and those that return a
 * boolean report whether the write succeeded.
 */
package com.zoho.writer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefUtil {

    //STRING
    public static String getPrefValueString(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        // A missing key and a stored empty string both give an empty string, and
        // getStrictPrefValueString tells them apart. Reading a key stored under another type
        // throws ClassCastException.
        return preferences.getString(name, "");
    }

    public static String getStrictPrefValueString(Context context, String name) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        if (preferences.contains(name)) {
            return preferences.getString(name, "");
        } else {
            // The key's absence is signalled by a plain Exception with no message, so callers must
            // catch Exception.
            throw new Exception();
        }
    }

    public static boolean setPrefValueString(Context context, String name, String string) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        // Storing null through putString removes the key, so later reads return the default.
        edit.putString(name, string);
        // commit writes on the calling thread and blocks until done, so a call from the main
        // thread waits on storage.
        return edit.commit();
    }

    public static boolean setPrefValueBoolean(Context context, String name, boolean value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(name, value);
        return edit.commit();
    }

    //LONG
    public static boolean setPrefValueLong(Context context, String name, long value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putLong(name, value);
        return edit.commit();
    }

    //INT
    public static boolean setPrefValueInt(Context context, String name, int value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putInt(name, value);
        return edit.commit();
    }

    public static boolean getPrefValueBoolean(Context context, String name) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        return sharedPrefs.getBoolean(name, false);
    }

    public static long getPrefValueLong(Context context, String name) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        return sharedPrefs.getLong(name, 0L);
    }

    public static int getPrefValueInt(Context context, String name) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        return sharedPrefs.getInt(name, 0);
    }

    public static void deletePrefValue(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(name);
        // The commit result is discarded, so a failed removal is not reported.
        edit.commit();
    }

    public static void setPrefValueStringSet(Context context, String name, Set<String> value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putStringSet(name, value).commit();
    }

    public static Set<String> getPrefValueStringSet(Context context, String name) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("WRITER_PREFERENCES", 0);
        // Each call's default is a new empty HashSet. A set returned from storage should not be
        // modified; pass a new set to setPrefValueStringSet instead.
        return sharedPrefs.getStringSet(name, new HashSet<>());
    }
}
