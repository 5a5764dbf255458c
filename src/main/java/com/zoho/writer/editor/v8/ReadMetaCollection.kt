/*
 * Returns the stored meta collection text for the current zuid.
 */
package com.zoho.writer.editor.v8

internal suspend fun V8Manager.readMetaCollection(): String {
	return fileAPI.getMetaCollection(zuid)
}
