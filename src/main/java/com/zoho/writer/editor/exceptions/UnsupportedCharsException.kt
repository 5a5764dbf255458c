package com.zoho.writer.editor.exceptions

/**
 * Thrown when the name holds characters that are not allowed.
 */
class UnsupportedCharsException : Exception()
