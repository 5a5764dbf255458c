package com.zoho.writer.editor.v8

/**
 * Rethrows the given throwable unchanged to the caller.
 */
internal suspend fun rethrowBlock(e: Throwable) {
    throw e
}
