/*
 * Deletes the images for resource rID under manager.authenticatorAPI.zuid, then settles the V8
 * deferred: it is resolved on success, or rejected with the exception turned into a V8 object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

internal suspend fun deleteImagesAndCloseV8(manager : V8Manager,rID : String, deferred : V8Object, v : V8){
    try {
        manager.fileAPI.deleteImages(manager.authenticatorAPI.zuid,rID)
        deferred.resolve().closeV8Ref()
    }catch (e : Exception){
        ZWLogger.e(e)
        val error = e.toV8Object(v)
        deferred.reject(error)
        error.release()
    }
    // This runs after both the success and failure paths, so the deferred's reference is closed
    // however it was settled.
    deferred.closeV8Ref()
}
