package com.zoho.writer.editor.exceptions

/**
 * The engine's script misbehaved (a callback missing).
 */
class JSException(message: String) : Exception(message)
