/*
 * Throws the receiver unchanged, so a call never returns normally.
 */
package com.zoho.writer.editor.v8

internal fun Throwable.rethrowMetaCollectionError(): Unit = throw this
