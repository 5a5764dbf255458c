/*
 * Reads a resource's backup and resolves the deferred with it as a V8 object. If no backup file
 * exists, it resolves with an empty object; any other failure rejects with the converted
 * exception.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object

import java.io.FileNotFoundException

import org.json.JSONObject

suspend fun V8Manager.getBackupAndClose(v8: V8, resID: String, deferred: V8Object) {
    try {
        val backupDetails = fileAPI.getBackup(authenticatorAPI.zuid, resID)
        val v8Obj = backupDetails.toV8Object(v8)
        deferred.resolve(v8Obj).closeV8Ref()
        // Each V8 object made in this function is released after the deferred has taken it.
        v8Obj.release()
    } catch (e: FileNotFoundException) {
        // No backup stored: resolve with an empty object instead of rejecting
        val v8Obj = JSONObject().toV8Object(v8)
        deferred.resolve(v8Obj).closeV8Ref()
        v8Obj.release()
    } catch (e: Exception) {
        val v8Object = e.toV8Object(v8)
        deferred.reject(v8Object)
        v8Object.release()
    }
    // Reached after each of the three branches, so the deferred reference is closed once it is
    // settled.
    deferred.closeV8Ref()
}
