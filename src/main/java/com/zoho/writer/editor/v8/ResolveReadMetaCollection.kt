/*
 * Resolves a JS deferred with the meta object that was read, or rejects it with the exception if
 * resolving throws. Each step runs only while the runtime is unreleased.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

internal fun resolveReadMetaCollection(deferred: V8Object, metaV8Obj: V8Object, v: V8) {
    try {
	    if (!v.isReleased) {
		    resolve(deferred, metaV8Obj).closeV8Ref()
		    // Frees the meta object's handle after it has been passed to resolve.
		    metaV8Obj.release()
	    }

    } catch (e: Exception) {
        ZWLogger.e(e)
        ZWLogger.i("read meta collection resolve/toV8Object() failed.")
	    if (!v.isReleased) {
		    reject(deferred, e.toV8Object( v)).closeV8Ref()
	    }
    }
	// Closes the deferred on both paths.
	if (!v.isReleased) {
		deferred.closeV8Ref()
	}
}
