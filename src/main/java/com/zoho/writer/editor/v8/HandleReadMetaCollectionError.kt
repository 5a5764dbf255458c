/*
 * Settles a JS deferred after a meta collection read failed. A missing file or an empty stored
 * collection resolves it with an empty object. Any other case reports a non-fatal carrying the
 * stored content and rejects the deferred.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import java.io.FileNotFoundException
import org.json.JSONObject

internal suspend fun V8Manager.handleReadMetaCollectionError(ex: Exception, deferred: V8Object, v: V8) {
	if (ex is FileNotFoundException) {
		if (!v.isReleased) {
			val emptyObj = JSONObject().toV8Object(v)
			resolve(deferred, emptyObj).closeV8Ref()
			// Releases the local handle to the empty object once it has been passed to resolve.
			emptyObj.release()
		}
	} else {
		val firstMeta = fileAPI.getMetaCollection(zuid)
		if (firstMeta.isEmpty()) {
			if (!v.isReleased) {
				val emptyObj = JSONObject().toV8Object(v)
				resolve(deferred, emptyObj).closeV8Ref()
				emptyObj.release()
				// Closes the deferred here because the return below skips the final close.
				deferred.closeV8Ref()
			}
			return
		} else {
			val s = fileAPI.getMetaCollection(zuid)
			nonFatalLogger.sendNonFatal("V8Manger::Meta Collection Execption", ZWNonFatalData(ex, JSONObject().put("meta", s).toString()))
			if (!v.isReleased) {
				reject(deferred, ex.toV8Object( v)).closeV8Ref()
			}
		}
	}
	if (!v.isReleased) {
		deferred.closeV8Ref()
	}
}
