package com.zoho.writer.editor.exceptions

/**
 * A failure not worth reporting (no network, no URL): callers drop it without logging.
 */
class IgnorableException(message: String) : Exception(message)
