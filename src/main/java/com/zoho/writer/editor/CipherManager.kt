/*
 * Supplies keys and random values for the app's encryption. A passphrase string is created once as
 * a Base64-encoded 256-bit AES key, kept through PreferenceAPI and returned on later calls. It can
 * be handed to SQLCipher as bytes. A separate Jetpack Security MasterKey is built on request.
 */
package com.zoho.writer.editor

import android.content.Context
import android.os.Build
import android.util.Base64

import androidx.security.crypto.MasterKey

import com.zoho.writer.editor.delegates.PreferenceAPI

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom

import javax.crypto.KeyGenerator

import net.sqlcipher.database.SQLiteDatabase

object CipherManager {
    fun getOrCreateMasterKey(preferenceAPI: PreferenceAPI): String {
        // A stored value wins; otherwise a key is generated, saved and read back, so the result is
        // whatever the preference holds.
        return preferenceAPI.masterKey ?: run {
            val key = generateSecureKey()
            preferenceAPI.masterKey = key
            preferenceAPI.masterKey!!
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getMasterKey(context: Context): MasterKey {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    fun getMasterKeyBytes(preferenceAPI: PreferenceAPI): ByteArray {
        return SQLiteDatabase.getBytes(getOrCreateMasterKey(preferenceAPI).toCharArray())
    }

    private fun generateSecureKey(): String {
        val secureRandom = getSecureRandom()

        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256, secureRandom)

        val secretKey = keyGenerator.generateKey()
        val encodedKey = secretKey.encoded

        // The 32 key bytes encode to a 44-character string; NO_WRAP keeps it free of line breaks.
        return Base64.encodeToString(encodedKey, Base64.NO_WRAP)
    }

    fun getSecureRandom(): SecureRandom {
        // getInstanceStrong exists only from API 26.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            SecureRandom()
        }
    }

    fun getRandom(min: Int, max: Int): Int {
        // Returns a value from min up to but not including max, e.g. 3 and 7 give 3 to 6; reversed
        // bounds give 0.
        if (min > max) return 0
        if (min == max) return min
        return min + getSecureRandom().nextInt(max - min)
    }
}
