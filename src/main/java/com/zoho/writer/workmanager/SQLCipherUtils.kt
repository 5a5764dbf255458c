/*
 * Turns a plain database file into an encrypted one in place. encryptIfNot resolves the app
 * database path, loads the native libraries, and encrypts only when getDatabaseState reports
 * UNENCRYPTED. encrypt exports all content into a new encrypted temp file in the cache directory
 * through an attached database, then moves that file over the original.
 */
package com.zoho.writer.workmanager

import android.content.Context
import com.zoho.writer.zutils.ZWLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import net.sqlcipher.database.SQLiteDatabase

object SQLCipherUtils {

    enum class State { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    /**
     * Replaces file with an encrypted version if it is not encrypted yet
     */

    @Throws(IOException::class)
    fun encryptIfNot(context: Context, dbName: String, passphrase: ByteArray?) {
        val database: File = context.getDatabasePath(dbName)
        SQLiteDatabase.loadLibs(context)
        if (getDatabaseState(database) == State.UNENCRYPTED) {
            encrypt(context, database, passphrase)
        }
    }

    @Throws(IOException::class)
    fun encrypt(context: Context, originalFile: File, passphrase: ByteArray?) {
        ZWLogger.d("original File is exist  "+ originalFile.exists())
        if (!originalFile.exists()) {
            throw FileNotFoundException(originalFile.absolutePath + " not found")
        }

        val newFile = File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)

        val db = SQLiteDatabase.openDatabase(originalFile.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE)
        // The version is saved here and set on the new file after the export, so the encrypted
        // copy keeps the original version number.
        val version = db.version
        db.close()

        val dbNew = SQLiteDatabase.openOrCreateDatabase(newFile.absolutePath, passphrase, null)
        val st = dbNew.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
        st.bindString(1, originalFile.absolutePath)
        st.execute()
        dbNew.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
        dbNew.rawExecSQL("DETACH DATABASE plaintext")
        dbNew.version = version
        st.close()
        dbNew.close()

        // The original is removed before the temp file is renamed onto its path.
        originalFile.delete()
        newFile.renameTo(originalFile)
    }

    fun getDatabaseState(dbPath: File): State {
        if (!dbPath.exists()) {
            return State.DOES_NOT_EXIST
        }
        var db: SQLiteDatabase? = null
        return try {
            db = SQLiteDatabase.openDatabase(dbPath.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY)
            // Reading the version forces the file to be read; any failure in opening or reading
            // lands in the catch as ENCRYPTED.
            db.version
            State.UNENCRYPTED
        } catch (e: Exception) {
            State.ENCRYPTED
        } finally {
            db?.close()
        }
    }

}
