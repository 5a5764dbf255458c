package com.zoho.writer.editor.exceptions

/**
 * Thrown when the script engine is not started yet.
 */
class V8NotInitialized : Exception()
