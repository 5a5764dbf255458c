package com.zoho.work.drive.kit.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Moves the entries of a plain preferences file into the encrypted one (through its editor), then
 * empties the plain file, so values saved before encryption are kept and are read from one place.
 */
object ZSharedPreferenceMigrationUtil {

    fun migrateToEncryptedSharedPreferences(context: Context, oldPrefName: String, encryptedEditor: SharedPreferences.Editor) {
        val oldPref = context.getSharedPreferences(oldPrefName, Context.MODE_PRIVATE)
        val entries = oldPref.all
        if (entries.isEmpty()) return
        for ((key, value) in entries) {
            when (value) {
                is String -> encryptedEditor.putString(key, value)
                is Boolean -> encryptedEditor.putBoolean(key, value)
                is Int -> encryptedEditor.putInt(key, value)
                is Long -> encryptedEditor.putLong(key, value)
                is Float -> encryptedEditor.putFloat(key, value)
                is Set<*> -> encryptedEditor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        if (encryptedEditor.commit()) oldPref.edit().clear().apply()
    }
}
