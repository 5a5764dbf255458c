package com.zoho.writer.editor.exceptions

/**
 * Thrown when the document is no longer shared with the user.
 */
class UnSharedException : Exception()
