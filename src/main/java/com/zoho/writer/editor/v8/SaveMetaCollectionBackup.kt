/*
 * Writes a backup copy of the given meta collection content for the authenticator's zuid.
 */
package com.zoho.writer.editor.v8

internal suspend fun V8Manager.saveMetaCollectionBackup(content: String) {
	fileAPI.performMetaCollectionBackup(authenticatorAPI.zuid, content)
}
