/*
 * Settles a JS deferred after a meta collection write by resolving it, or by rejecting it with the
 * exception if resolving throws.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

internal fun finishWriteMetaCollection(deferred: V8Object, v: V8) {
    try {
	    if (!v.isReleased) {
		    resolve(deferred).closeV8Ref()
	    }
    } catch (e: Exception) {
        ZWLogger.e(e)
        ZWLogger.i("write meta collection resolve failed.")
	    if (!v.isReleased) {
		    reject(deferred, e.toV8Object( v)).closeV8Ref()
	    }
    }
	// Closes the deferred handle on both paths, but only while the runtime is still alive.
	if (!v.isReleased) {
		deferred.closeV8Ref()
	}
}
